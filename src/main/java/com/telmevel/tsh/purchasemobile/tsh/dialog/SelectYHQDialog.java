/*
 * Shows a bottom-styled coupon list dialog whose rows come from a network request for the given id
 * and type. The constructor starts the request right away, and each response with data is parsed
 * from JSON into CouponVo objects and shown through a new CouponAdapter. onCreate registers the
 * dialog on the default EventBus, so every CouponEvent triggers a fresh request. dismiss
 * unregisters it and blanks the phone number saved under Const.TEL. The first visible row is
 * remembered whenever scrolling stops and is restored after each reload.
 */
package com.telmevel.tsh.purchasemobile.tsh.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.coupon.CouponAdapter;
import com.telmevel.tsh.purchasemobile.tsh.event.CouponEvent;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券的dialog
 */
public class SelectYHQDialog extends Dialog implements View.OnClickListener {
    private Context ctx;
    private ImageView iv_close;
    private View touch_view;
    private TextView tv_title;
    private ListView mListView;
    private Activity activity;
    private List<CouponVo> dataList = new ArrayList<>();
    private CommonAdapter<CouponVo> adapter;
    public OnOkBtnClickListener listener;
    private int type;
    public EventBus eventBus;
    private String Id;
    private String sysType;
    /**
     * Holds the first visible row recorded when scrolling stops; initData scrolls back to it after
     * replacing the adapter.
     */
    int mPosition;

    public SelectYHQDialog(Activity ac, Context context, int ty, String goodsid, List<CouponVo> dataList) {
        super(context, R.style.DialogStyleBottom);
        this.type = ty;
        this.ctx = context;
        this.activity = ac;
        this.Id = goodsid;
        getCouponList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_yhq_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        addListener();
        sysType = activity.getIntent().getStringExtra("sysType");
        //注册事件总线
        eventBus = EventBus.getDefault();
        // Registering is what lets EventBus deliver CouponEvent to onEventMainThread. Without it,
        // coupon changes would not refresh the list.
        eventBus.register(this);
    }

    /**
     * eventBus is set only in onCreate, so the null check covers a dismiss on a dialog that was
     * never created.
     */
    public void unEventBus() {
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    /**
     * greenrobot EventBus finds this method by name and calls it on the main thread. Each event
     * causes a full network reload rather than a local update.
     */
    public void onEventMainThread(CouponEvent event) {
        getCouponList();
    }

    /**
     * onCreate runs once per dialog instance, so after this unregister a re-shown instance no
     * longer receives CouponEvent.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unEventBus();
        //置空手机号
        SPUtils.put(ctx, Const.TEL, "");
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        touch_view = findViewById(R.id.touch_view);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mListView = (ListView) findViewById(R.id.lv_list);
        initData();
        initEven();
    }

    private void initEven() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Saving only when scrolling goes idle avoids updating on every scroll frame while
                // still catching where the user stopped.
                if (scrollState == SCROLL_STATE_IDLE) {
                    mPosition = mListView.getFirstVisiblePosition();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    //拿到优惠券的集合
    private void getCouponList() {
        ShopInfoHttp http = new ShopInfoHttp(activity);
        // Concatenating with an empty string passes Id as text, so a null Id is sent as "null".
        http.getCouponList("" + Id, type, new ReturnCallback(getContext(), "getCouponList") {
            @Override
            public void onResponse(ReturnVo rv) {
                // Null data keeps the previous list. An empty array replaces it, and initData
                // then clears the old rows from the screen.
                if (rv.getData() != null) {
                    dataList = JSON.parseArray(rv.getData(), CouponVo.class);

                    // 填充数据
                    initData();
                }
            }
        });
    }

    private void initData() {
        if (dataList != null) {
            // A new adapter is built on each reload instead of updating the old one, which is why
            // the scroll position has to be restored on the next line.
            mListView.setAdapter(new CouponAdapter(ctx, sysType, dataList));
            mListView.setSelection(mPosition);
        }
    }

    private void addListener() {
        iv_close.setOnClickListener(this);
        touch_view.setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.touch_view:
                dismiss();
                break;
        }
    }

    public void setOnOkBtnClickListener(OnOkBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * setOnOkBtnClickListener stores the implementation in the public listener field, and it
     * receives a single int.
     */
    public interface OnOkBtnClickListener {
        public void onOkBtnClick(int number);
    }

}
