/*
 * Lists the current user's winning records. On creation it uses the contact phone cached in
 * BaseApplication, or first fetches the shop details to obtain and cache that phone. It then
 * queries draw records by phone, sorts them newest first and binds them to a RecyclerView through
 * SearchWinListAdapter. When nothing is found it shows the no-record text. Each start broadcasts
 * both hide-cart actions, and the top bar's left view closes the screen.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ShopInfoVo;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter.SearchWinListAdapter;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter.SpaceItemDecoration;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.WinListVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Call;

public class SearchWinActivity extends BaseActivity implements View.OnClickListener{

    private TopView topview;
    private RecyclerView mRecyclerView;
    private SearchWinListAdapter adapter;
    private TextView tv_noWin;
    private ArrayList<WinListVo> mList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_search_win_b2b;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Views are looked up before addListener attaches the click handler; initView also starts
        // the network lookup.
        initView();
        addListener();
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Sent from onStart, so both carts are hidden again each time this screen returns to the
        // foreground, not only on creation.
        sendBroadcast(new Intent(Const.HIDE_B2C_CART));//隐藏购物车
        sendBroadcast(new Intent(Const.HIDE_B2B_CART));//隐藏购物车
    }

    private void initView(){
        topview = (TopView) findViewById(R.id.topview);
        tv_noWin = (TextView) findViewById(R.id.tv_noWin);
        topview.getMidView().setText("我的中奖记录");
        //设置RecyclerView
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(18, SpaceItemDecoration.TYPE_LIST));
        //获取联系方式并查询中奖信息
        if (TextUtils.isEmpty(BaseApplication.getInstance().contactTel)){
            getAreaDetail();
        }
        else {
            getDrawrecordByPhone(BaseApplication.getInstance().contactTel);
        }
    }

    private void addListener(){
        topview.getLeftView().setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Compared by identity, so only the top bar's left view closes the screen.
        if (v == topview.getLeftView()){
            finish();
        }
    }

    private void hideInputMethod() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        // getCurrentFocus() is dereferenced directly, so this may run only while a view in the
        // window has focus.
        manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 获取店铺联系电话
     */
    private void getAreaDetail() {
        // Status "200" stores the phone and runs the record query. "403" clears stored
        // preferences, shows a toast and opens login. Any other status or exception queries
        // nothing and shows the no-record text.
        new PersonalHttp(context).getShopDetail(new ReturnVoCallback() {
            @Override
            public void onResponse(com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        ShopInfoVo vo = JSON.parseObject(rv.getData(), ShopInfoVo.class);
                        // Caching the phone in the application object lets later visits go
                        // straight to getDrawrecordByPhone.
                        BaseApplication.getInstance().contactTel = vo.getContactTel();
                        getDrawrecordByPhone(BaseApplication.getInstance().contactTel);
                    } else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(context);
                        MyToast.showToast(context, getString(R.string.account_unusual));
                        startActivity(new Intent(context, LoginActivity.class));

                    } else {
                        tv_noWin.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_noWin.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Only the parent handling runs here; the no-record text is not shown on a network
                // error.
                super.onError(call, e);
            }
        });
    }

    /**
     * 根据手机号获取中奖记录
     */
    private void getDrawrecordByPhone(String phone) {
        // The loading indicator is dismissed on every response and on most errors; see onError
        // below.
        showLoading();
        new EggHttp(this).getDrawrecordByPhone(phone, new ReturnCallback(this, "getDrawrecordByPhone") {
            @Override
            public void onResponse(com.telmevel.common.vo.ReturnVo rv) {
                dismissLoading();
                // mList is replaced by the parsed result, which may be null, so the check below
                // covers both null and empty.
                mList = (ArrayList<WinListVo>) JSON.parseArray(rv.getData(), WinListVo.class);
                if (mList != null && mList.size() > 0){

                    Collections.sort(mList, new Comparator<WinListVo>() {//按时间降序排列
                        @Override
                        public int compare(WinListVo o1, WinListVo o2) {
                            // Arguments are swapped, so larger draw times come first: times 100,
                            // 300, 200 sort to 300, 200, 100.
                            return o2.getDrawTimeLong().compareTo(o1.getDrawTimeLong());
                        }
                    });

                    // A new adapter is built for each successful query instead of updating an
                    // existing one.
                    adapter = new SearchWinListAdapter(SearchWinActivity.this, mList);
                    mRecyclerView.setAdapter(adapter);
                }
                else {
                    MyToast.showLongToast(SearchWinActivity.this, "没有查询到您的中奖记录");
                    tv_noWin.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A "Canceled" or "Socket closed" message leaves the loading indicator as it is;
                // any other error dismisses it.
                if ("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage())) {
                } else {
                    dismissLoading();
                }

            }
        });

    }

}
