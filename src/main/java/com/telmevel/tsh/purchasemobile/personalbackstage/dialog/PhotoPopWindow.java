package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.SpinnerAdapter;

import java.util.List;

/**
 * Drop-down list of text choices (e.g. refund reasons) shown under a field; the caller sets its
 * width, shows it and handles clicks on pop_listview.
 */
public class PhotoPopWindow extends PopupWindow {
    public ListView pop_listview;

    public PhotoPopWindow(Context context, List<String> list) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_photo, null);
        pop_listview = (ListView) view.findViewById(R.id.pop_listview);
        pop_listview.setAdapter(new SpinnerAdapter(context, list));
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
