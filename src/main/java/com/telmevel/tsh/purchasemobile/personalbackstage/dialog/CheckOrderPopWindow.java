/*
 * A full-screen popup that lists order statuses from the given strings, using an
 * OrderStatusListAdapter in a MyListView over a translucent dark background. The list and the
 * cancel view are public so the caller can attach item and cancel handlers. Because it is
 * focusable and outside-touchable and has a background drawable, a tap outside its window or the
 * back key dismisses it.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmevel.common.view.MyListView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.OrderStatusListAdapter;

import java.util.List;

public class CheckOrderPopWindow extends PopupWindow {
    private List<String> mList;
    private Context mContext;

    public OrderStatusListAdapter popAdapter;
    public MyListView pop_listview;
    public TextView  check_order_stutas_cancle;

    public CheckOrderPopWindow(Context context, List<String> list) {
        super(context);
        this.mContext = context;
        this.mList = list;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_orderstutas_list, null);
        pop_listview = (MyListView) view.findViewById(R.id.order__stutas_listview);
        check_order_stutas_cancle = (TextView) view.findViewById(R.id.check_order_stutas_cancle);
        // init runs only from the constructor, so the adapter is still null at this point and is
        // created over the given list.
        if (popAdapter == null) {
            popAdapter = new OrderStatusListAdapter(mContext, mList);
        } else {
            popAdapter.notifyDataSetChanged();
        }
        pop_listview.setAdapter(popAdapter);

        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Lets touches outside the popup window dismiss it.
        this.setOutsideTouchable(true);
        // 半透明背景
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#7f000000")));
        this.setAnimationStyle(R.style.animfade);
        initEvent();
    }

    private void initEvent() {
    }



    @Override
    public void dismiss() {
        super.dismiss();
    }
}
