/*
 * Shows a fixed list of supported banks, each with a line of text describing its transaction
 * limits. onCreate sets the layout, binds the views, and sets the title and back control in
 * initView. initData then builds the whole list in code and hands it to a BankListAdapter. No data
 * is fetched, so changing the banks or limits means editing initData. Rows are shown in the order
 * they are added.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank;

import android.content.Context;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.BankListAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.BanklistVo;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: BankListActivity
 * @Description: 支持银行列表
 */
public class BankListActivity extends BaseActivity {
    @Bind(R.id.banklist_topview)
    TopView banklist_topview;
    @Bind(R.id.banklist_listview)
    MyListView banklist_listview;
    private Context mContext;
    /**
     * Filled once by initData and owned by the adapter from then on; nothing adds to it later.
     */
    private List<BanklistVo> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banklist);
        mContext = BankListActivity.this;
        // Binding must happen after setContentView and before initView and initData, which both
        // use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * @Description:  初始化view
     */
    private void initView() {
        banklist_topview.getMidView().setText("支持银行列表");
        // The title is set first, then the left view is set up with the activity as context.
        banklist_topview.getLeftView(mContext);
    }

    /**
     * @Description:  初始化数据
     */
    private void initData() {
        // The list is created new on each call, so a second call would not append to old rows.
        mData = new ArrayList<BanklistVo>();

        // Each bank takes one BanklistVo with two fields: the display name and the limit text,
        // which is shown as written.
        BanklistVo vo = new BanklistVo();
        vo.setBankName("工商银行");
        // The limit is free text, not a number, so the app cannot compute or compare it.
        vo.setBankMoney("单笔最高5万,单账户每日3笔");
        mData.add(vo);

        BanklistVo vo1 = new BanklistVo();
        vo1.setBankName("农业银行");
        vo1.setBankMoney("单笔最高5万");
        mData.add(vo1);

        BanklistVo vo2 = new BanklistVo();
        vo2.setBankName("中国银行");
        vo2.setBankMoney("单笔最高5万，单账户每日3笔");
        mData.add(vo2);

        BanklistVo vo3 = new BanklistVo();
        vo3.setBankName("建设银行");
        vo3.setBankMoney("单笔最高5万，单日最高5万，单账户每日3笔");
        mData.add(vo3);

        BanklistVo vo4 = new BanklistVo();
        vo4.setBankName("邮储银行");
        vo4.setBankMoney("单笔5000");
        mData.add(vo4);

        BanklistVo vo6 = new BanklistVo();
        vo6.setBankName("招商银行");
        vo6.setBankMoney("单笔最高5万，单账户每日3笔");
        mData.add(vo6);

        BanklistVo vo7 = new BanklistVo();
        vo7.setBankName("平安银行");
        vo7.setBankMoney("单笔最高5万");
        mData.add(vo7);

        BanklistVo vo8 = new BanklistVo();
        vo8.setBankName("华夏银行");
        vo8.setBankMoney("单笔最高5万");
        mData.add(vo8);

        BanklistVo vo9 = new BanklistVo();
        vo9.setBankName("光大银行");
        vo9.setBankMoney("单笔2万，单日累计2万");
        mData.add(vo9);

        BanklistVo vo11 = new BanklistVo();
        vo11.setBankName("浦发银行");
        vo11.setBankMoney("单笔最高5万");
        mData.add(vo11);

        BanklistVo vo13 = new BanklistVo();
        vo13.setBankName("中信银行");
        vo13.setBankMoney("单笔最高5万");
        mData.add(vo13);

        BanklistVo vo15 = new BanklistVo();
        vo15.setBankName("民生银行");
        vo15.setBankMoney("单笔最高5万，单账户每日3笔");
        mData.add(vo15);

        BanklistVo vo16 = new BanklistVo();
        vo16.setBankName("兴业银行");
        vo16.setBankMoney("单笔最高5万");
        mData.add(vo16);

        BanklistVo vo17 = new BanklistVo();
        vo17.setBankName("交通银行");
        vo17.setBankMoney("单笔最高5万，单账户每日3笔");
        mData.add(vo17);

        BanklistVo vo18 = new BanklistVo();
        vo18.setBankName("光大银行");
        vo18.setBankMoney("单笔最高5万，单账户每日3笔");
        mData.add(vo18);

        BanklistVo vo19 = new BanklistVo();
        vo19.setBankName("广发银行");
        vo19.setBankMoney("单笔最高5万，单账户每日3笔");
        mData.add(vo19);

        BanklistVo vo20 = new BanklistVo();
        vo20.setBankName("大连银行");
        vo20.setBankMoney("单笔最高5万");
        mData.add(vo20);

        BanklistVo vo21 = new BanklistVo();
        vo21.setBankName("宁波银行");
        vo21.setBankMoney("单笔最高5万");
        mData.add(vo21);

        BanklistVo vo22 = new BanklistVo();
        vo22.setBankName("南京银行");
        vo22.setBankMoney("单笔最高5万");
        mData.add(vo22);

        BanklistVo vo23 = new BanklistVo();
        vo23.setBankName("山东农信");
        vo23.setBankMoney("单笔最高5万");
        mData.add(vo23);

        BanklistVo vo24 = new BanklistVo();
        vo24.setBankName("安徽农信");
        vo24.setBankMoney("单笔最高5万");
        mData.add(vo24);


        BanklistVo vo25 = new BanklistVo();
        vo25.setBankName("福建农信");
        vo25.setBankMoney("单笔最高5万");
        mData.add(vo25);

        BanklistVo vo26 = new BanklistVo();
        vo26.setBankName("江西农信");
        vo26.setBankMoney("单笔最高5万");
        mData.add(vo26);

        BanklistVo vo27 = new BanklistVo();
        vo27.setBankName("湖南农信");
        vo27.setBankMoney("单笔最高5万");
        mData.add(vo27);

        // The adapter is attached only after every row has been added, so the list is complete
        // when it is first drawn.
        BankListAdapter baAdapter = new BankListAdapter(mContext, mData);
        banklist_listview.setAdapter(baAdapter);
    }
}
