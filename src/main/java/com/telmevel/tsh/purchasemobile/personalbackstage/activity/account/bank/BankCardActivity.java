/*
 * Shows the user's bound bank cards and offers a way to add one. onCreate inflates the layout and
 * binds the views. initView then styles the top bar, and initEvent routes the bar's right button
 * and the add-card text to onClick. Every onResume queries the bound card list again through
 * AccountHttpUtil, and its callback fills mList and switches between the empty view and the list.
 * Both add entry points and the empty view's retry open the same dialog, which is created on first
 * use.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.NewBankCardAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChoiceHuiNongPayWayDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttpUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AccBanklistVo;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends BaseActivity {

    @Bind(R.id.card_topview)
    TopView card_topview;

    @Bind(R.id.card_pull_scrollview)
    PullToRefreshScrollView card_pull_scrollview;
    @Bind(R.id.bank_card_listview)
    MyListView bank_card_listview;
    @Bind(R.id.rl_ll_no_bank_card)
    RelativeLayout rl_ll_no_bank_card;
    @Bind(R.id.tv_add_new_bank_card)
    TextView tv_add_new_bank_card;
    @Bind(R.id.bankcard_emptyview)
    EmptyView bankcard_emptyview;

    /**
     * Holds the activity itself. It is passed to the top bar, the dialog, the HTTP call and the
     * adapter.
     */
    private Context mContext;
    private NewBankCardAdapter mAdapter;
    ChoiceHuiNongPayWayDialog choiceHuiNongPayWayDialog;

    private int[] bg_image = {R.drawable.zhongguo_bank_bg, R.drawable.zhongguo_bank_two, R.drawable.zhongguo_bank_bg_three,
            R.drawable.zhongguo_bank_five, R.drawable.zhongguo_bank_four, R.drawable.zhongguo_bank_two};
    /**
     * This list object is never replaced. Each query result clears it and refills it in place, and
     * the adapter is built over it.
     */
    private List<AccBanklistVo> mList = new ArrayList<AccBanklistVo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        mContext = BankCardActivity.this;
        // Binding must follow setContentView so the ids resolve in the inflated layout, and must
        // precede initView, which reads the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call is the first load as well as the
        // refresh when the user returns to the screen.
        queryBoundBankList();
    }

    /**
     * @Description: 初始化view
     */
    private void initView() {
        card_topview.getLeftView(mContext);
        card_topview.getMidView().setText("银行卡");
        card_topview.getRightView().setPadding(0, 0, 25, 0);
        // The cast assumes the right view sits in a RelativeLayout; any other parent would throw a
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_topview.getRightView().getLayoutParams();
        layoutParams.setMargins(0, 0, 40, 0);
        card_topview.getRightView().setLayoutParams(layoutParams);
        card_topview.getRightView().setTextSize(14);
        card_topview.getRightView().setBackgroundResource(R.drawable.add_bank_icon);
    }

    /**
     * @Description:  初始化事件
     */
    private void initEvent() {
        // The activity itself is the listener for both views, so onClick must tell the two sources
        // apart.
        card_topview.getRightView().setOnClickListener(this);
        tv_add_new_bank_card.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so only these two exact views start the add flow.
        if (v == card_topview.getRightView() || v == tv_add_new_bank_card) {
            addBankCard();
        }
    }

    private void addBankCard() {
        // The dialog is built once and reused, so repeated taps show the same instance instead of
        // stacking new ones.
        if (choiceHuiNongPayWayDialog == null) {
            choiceHuiNongPayWayDialog = new ChoiceHuiNongPayWayDialog(mContext);
        }
        choiceHuiNongPayWayDialog.show();
    }

    /**
     * @Description:  查询绑定银行卡列表
     */
    public void queryBoundBankList() {
        AccountHttpUtil.queryBoundBankList(mContext, new AccountHttpUtil.GetBankListListener() {
            @Override
            public void getBankList(List<AccBanklistVo> list) {
                // A null result leaves the screen and mList unchanged. An empty list shows the
                // empty view, and a non-empty list shows the cards.
                if (null != list) {
                    mList.clear();
                    mList.addAll(list);
                    if (mList.size() == 0) {
                        bankcard_emptyview.setVisibility(View.VISIBLE);
                        // The empty view's retry action opens the add-card dialog rather than
                        // repeating the query.
                        bankcard_emptyview.bankListEmpty(new EmptyView.RetryListener() {
                            @Override
                            public void retry() {
                                BankCardActivity.this.addBankCard();
                            }
                        });
                        bank_card_listview.setVisibility(View.GONE);
                    } else {
                        bankcard_emptyview.setVisibility(View.GONE);
                        bank_card_listview.setVisibility(View.VISIBLE);
                        // A new adapter is created on each non-empty result, over the same
                        // refilled mList.
                        mAdapter = new NewBankCardAdapter(mContext, mList);
                        bank_card_listview.setAdapter(mAdapter);
                    }
                }
            }
        });

    }
}
