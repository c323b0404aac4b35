/*
 * Shows the coupon centre. On creation it reads sysType from the intent, sets up the title bar,
 * requests the coupon list and registers with the default EventBus. When the response arrives, the
 * parsed CouponVo list replaces dataList and, if it is non-empty, is wrapped in a CouponAdapter
 * for the list view. A CouponEvent later marks one entry as held with a new use status and redraws
 * the rows. On destroy the activity unregisters from the bus and clears the value stored under
 * Const.TEL.
 */
package com.telmevel.tsh.purchasemobile.tsh.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.NewCouponActivity;
import com.telmevel.tsh.purchasemobile.tsh.dialog.CouponCentreDialog;
import com.telmevel.tsh.purchasemobile.tsh.event.CouponEvent;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CouponCentreActivity extends BaseActivity {
    @Bind(R.id.topView)
    TopView mTopView;
    @Bind(R.id.lv_coupon_contre_content)
    MyListView lv_coupon_contre_content;

    private List<CouponVo> dataList;

    ShopInfoHttp shopInfoHttp;
    private String sysType;

    CouponAdapter adapter;
    private CouponCentreDialog dialog;
    /**
     * First visible row, recorded each time scrolling stops.
     */
    int mPosition;
    private Context mContext;
    public EventBus eventBus;

    @Override
    protected int setLayout() {
        return R.layout.activity_coupon_centre;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // mContext is set before initData, whose callback and adapter use it.
        mContext = this;
        shopInfoHttp = new ShopInfoHttp(this);
        // sysType is read here, but initCoupon builds the adapter with "1" regardless.
        sysType=getIntent().getStringExtra("sysType");
        initTop();
        initData();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    private void initEvent() {
        lv_coupon_contre_content.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Records the position only once scrolling has stopped, not on every scroll frame.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    mPosition = lv_coupon_contre_content.getFirstVisiblePosition();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 注销EventBus
     */
    public void unEventBus() {
        // The null check covers a destroy that happens before initViews registered the bus.
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    /**
     * Runs on the main thread for each posted CouponEvent. It expects the response to have built
     * the adapter and the event index to address an entry of dataList, the same list the adapter
     * renders, so the change shows on redraw.
     */
    public void onEventMainThread(CouponEvent event) {
        dataList.get(event.getIndex()).setHave(true);
        dataList.get(event.getIndex()).setUseStatus(event.getUseStatus());
        adapter.notifyDataSetChanged();
    }


    private void initCoupon() {
        // An empty or missing list leaves the list view without an adapter, so nothing is shown.
        if (dataList != null && dataList.size() > 0) {
            // Passing "1" makes claims on this screen go through getB2BCoupon, whatever sysType
            // the intent carried.
            adapter = new CouponAdapter(mContext,"1", dataList);
            lv_coupon_contre_content.setAdapter(adapter);
        }
    }

    private void initTop() {
        mTopView.getMidView().setText("领券中心");
        mTopView.getRightView().setPadding(0, 0, 25, 0);
        // The right view's params are cast to RelativeLayout.LayoutParams, so the title bar must
        // lay that view out in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTopView.getRightView().getLayoutParams();
        layoutParams.setMargins(0, 0, 40, 0);
        mTopView.getRightView().setLayoutParams(layoutParams);
        mTopView.getRightView().setBackgroundResource(R.drawable.coupon_centre_person);

        mTopView.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到优惠券
                startActivity(new Intent(mContext, NewCouponActivity.class));
            }
        });


        mTopView.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponCentreActivity.this.finish();
            }
        });
    }


    private void initData() {
        // Starts with an empty list so dataList is non-null until the response replaces it.
        dataList = new ArrayList<>();
        shopInfoHttp.getCouponList("1", 1,
                new ReturnCallback(mContext, "CouponCentreActivity_getCouponList") {
                    @Override
                    public void onResponse(ReturnVo rv) {
                        // The data array is parsed into CouponVo items, replacing the earlier list
                        // object.
                        dataList = JSON.parseArray(rv.getData(), CouponVo.class);
                        initCoupon();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unEventBus();
        // Clears the preference stored under Const.TEL by writing an empty string.
        SPUtils.put(context, Const.TEL,"");
    }
}
