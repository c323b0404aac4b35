/*
 * Shows a bottom sheet that lists bank cards in a ListView and hands row taps to a listener the
 * caller supplies. The list constructor stores the cards and the listener. onCreate builds or
 * refreshes the PopChoiceBankCardAdapter and binds it. show stretches the window to screen width
 * at the bottom.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.PopChoiceBankCardAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ListUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ScreenUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AccBanklistVo;

import java.util.ArrayList;
import java.util.List;

public class SelectBankCardDialog extends Dialog {
    public PopChoiceBankCardAdapter adapter;

    private Context mContext;
    private ListView mListView;
    /**
     * Starts as an empty list, so the adapter gets an empty list rather than null when no cards
     * are passed.
     */
    private java.util.List<AccBanklistVo> mData = new ArrayList<>();
    private AdapterView.OnItemClickListener itemListener;

    public SelectBankCardDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public SelectBankCardDialog(Context context, List<AccBanklistVo> list,
                                AdapterView.OnItemClickListener itemClickListener) {
        super(context, R.style.AddressDialogStyle);
        mContext = context;
        this.itemListener = itemClickListener;
        if (!ListUtils.isEmpty(list)) {
            // The caller's list is kept by reference, not copied, so rows show that list's
            // contents at the time the adapter is created or refreshed.
            mData = list;
        }
    }

    public SelectBankCardDialog(Context context, boolean cancelable,
                                DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_bank_card);
        mListView = (ListView) findViewById(R.id.listview);
        // An adapter assigned to the public field beforehand is reused and only refreshed;
        // otherwise a new one is built over mData.
        if (adapter == null) {
            adapter = new PopChoiceBankCardAdapter(mContext, mData);
        } else {
            adapter.notifyDataSetChanged();
        }
        mListView.setAdapter(adapter);
        // With the theme or cancelable constructors, itemListener stays null, so the rows react to
        // no taps.
        mListView.setOnItemClickListener(itemListener);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        findViewById(R.id.iv_choice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        super.show();
        Window mWindow = getWindow();
        // 获取当前窗口参数
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Written back after super.show(), the full screen width and bottom gravity turn the
        // dialog into a bottom sheet.
        lp.width = ScreenUtils.getScreenWidth(mContext);
        lp.gravity = Gravity.BOTTOM;

        mWindow.setAttributes(lp);

    }
}
