/*
 * A full-screen filter popup for recharge records, with a grid of type options and a flow layout
 * of status labels. Each section has a heading that is hidden when its list is empty. The
 * constructor inflates the views and sets up the type grid, but the status labels appear only
 * after initData is called. Because outside-touch dismissal is off, taps on llay_container are
 * what dismiss it. backgroundAlpha also uses the activity passed in to change that activity's
 * window transparency.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.GridListAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.FlowLayout;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.MyGridView;

import java.util.List;

public class CheckRechargePop extends PopupWindow {
    public MyGridView check_screen_gv_type;
    public FlowLayout check_screen_gv_status;
    public TextView pop_check_type, pop_check_status;

    private List<String> mListType;
    private List<String> mListStatus;
    private Activity mContext;

    public GridListAdapter popAdapterTpye;
    public GridListAdapter popAdapterStatus;
    public TextView check_screen_comfirm;

    public CheckRechargePop(Activity context, List<String> typeList, List<String> statusList) {
        super(context);
        this.mContext = context;
        this.mListType = typeList;
        this.mListStatus = statusList;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_recharge_screen, null);
        check_screen_gv_type = (MyGridView) view.findViewById(R.id.check_screen_gv_type);
        check_screen_gv_status = (FlowLayout) view.findViewById(R.id.flowlayout_b2b_search_lishi);
        check_screen_comfirm = (TextView) view.findViewById(R.id.check_screen_comfirm);
        pop_check_type = (TextView) view.findViewById(R.id.pop_check_type);
        pop_check_status = (TextView) view.findViewById(R.id.pop_check_status);
        // Only a non-null empty list hides a heading, and a null list leaves it shown.
        if (mListType != null && mListType.size() == 0) pop_check_type.setVisibility(View.GONE);
        if (mListStatus != null && mListStatus.size() == 0) pop_check_status.setVisibility(View.GONE);

        // type gridview
            popAdapterTpye = new GridListAdapter(mContext, mListType);
            check_screen_gv_type.setAdapter(popAdapterTpye);



            // popAdapterStatus is built from the status list and kept as a public field.
            popAdapterStatus = new GridListAdapter(mContext, mListStatus);


        view.findViewById(R.id.llay_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置CheckRechargePop的View
        this.setContentView(view);
        // 设置CheckRechargePop弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置CheckRechargePop弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置CheckRechargePop弹出窗体可点击
        this.setFocusable(true);
        // Outside touches do not dismiss the popup, so it closes through llay_container or the
        // back key.
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#7f000000")));
        this.setAnimationStyle(R.style.animfade);

        AnimationUtils.addTouchDrak(check_screen_comfirm);
    }

    /**
     * 为每个状态添加一个标签
     */
    public void initData() {
        // Adds one TextView per status entry, labelled with that status. A null status list throws here.
        for (int i = 0; i < mListStatus.size(); i++) {
            final TextView mTextView = new TextView(mContext);
            mTextView.setText(mListStatus.get(i));
            check_screen_gv_status.addView(mTextView);
        }

    }

    /**
     * Sets a click handler that gives the view new_color text and the orange square background.
     * The value returned is the local -1, which is fixed before any click happens.
     */
    public int initClick(final TextView view) {
        final int incomeStatus = -1;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setTextColor(mContext.getResources().getColor(R.color.new_color));
                view.setBackgroundResource(R.drawable.shape_square_orange_white);
                switch (view.getId()) {

                }
            }
        });
        return incomeStatus;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host activity's whole window, for example 0.5 for half
        // transparent or 1.0 for opaque.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
