/*
 * Shows a popup list of bank cards, built from the list given to the constructor and displayed
 * through a PopChoiceBankCardAdapter. Everything is set up in init during construction. The list
 * view and adapter are public so that callers can attach item handling and show the window
 * themselves.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telmevel.common.view.MyListView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.PopChoiceBankCardAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AccBanklistVo;

import java.util.List;

public class ChoiceBankCardPopWindow extends PopupWindow {

    private Context mContext;
    /**
     * No item clicks are handled in this class; callers attach them to this list.
     */
    public MyListView pop_listview;
    public PopChoiceBankCardAdapter mAdapter;
    private List<AccBanklistVo> mList;

    public ChoiceBankCardPopWindow(Context context, List<AccBanklistVo> list) {
        super(context);
        this.mContext = context;
        this.mList = list;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_choice_bank_card, null);

        pop_listview = (MyListView) view.findViewById(R.id.pop_listview);
        mAdapter = new PopChoiceBankCardAdapter(mContext, mList);
        pop_listview.setAdapter(mAdapter);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is a fixed pixel value, not dp, so the visible height differs between screen
        // densities.
        setHeight(400);// 设置PopupWindow的弹窗高度
        setBackgroundDrawable(new BitmapDrawable());// 设置弹出窗体的背景
        setOutsideTouchable(true);// 触摸外部区域自动退出
        setFocusable(true);// 设置返回键可以退出
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
