/*
 * Shows a product's detail screen: it fills in default request extras on the launching intent and
 * hosts two fragments built from one shared argument bundle. It routes the add-to-cart and buy-now
 * clicks to the goods fragment's submit method. A cart-count event from the default EventBus
 * drives a badge on the cart button. A favourite toggle queries and flips its state through
 * CaiGouHttp calls and keeps the result in temp. initViews registers with the bus and onDestroy
 * unregisters, so the two must stay paired.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.caigou.http.CaiGouHttp;
import com.telmevel.tsh.purchasemobile.tsh.event.CartPriceEvent;
import com.telmevel.tsh.purchasemobile.tsh.utils.BadgeView;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoVo;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 商品详情页面
 */
public class GoodsDetailActivity extends BaseActivity {
    @Bind(R.id.top_view)
    TopView topView;
    @Bind(R.id.add_cart_tv1)
    public TextView add_cart_tv1;
    @Bind(R.id.buy_now_tv1)
    public TextView buy_now_tv1;
    @Bind(R.id.collect_wenzi)
    TextView collect_wenzi;

    /**
     * Target of both purchase buttons: either the instance restored after recreation or a new one
     * built in initViews.
     */
    GoodsFragment goodsFragment;
    public EventBus eventBus;

    private long goodsId;
    private String goodsCode;
    private long goodsThemeId;
    boolean isJiJiang;
    boolean isSaleFinish;//商品是否销售结束
    /**
     * Favourite state as last reported by the server, 0 for not collected and 1 for collected; the
     * click handler picks add or delete from it.
     */
    private int temp = 0;
    public GoodsInfoVo goods;

    @Bind(R.id.car_tv)
    TextView car_tv;
    BadgeView badgeView;

    private String status;

    @Override
    protected int setLayout() {
        return R.layout.goods_detail_activity;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        topView.getMidView().setText("商品详情");
        topView.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Defaults are written back into the intent, so later readers of getIntent see sysType
        // "1", reqSource "mobile_b2b" and the token stored in SPUtils when the launcher supplied
        // none.
        getIntent().putExtra("sysType", getIntent().getStringExtra("sysType") != null ? getIntent().getStringExtra("sysType") : "1");
        getIntent().putExtra("reqSource", getIntent().getStringExtra("reqSource") != null ? getIntent().getStringExtra("reqSource") : "mobile_b2b");
        getIntent().putExtra("token", getIntent().getStringExtra("token") != null ? getIntent().getStringExtra("token") : (String) SPUtils.get(context, "token", ""));

        // Missing ids default to 0 and missing flags to false.
        goodsId = getIntent().getLongExtra("goodsId", 0L);
        goodsCode=getIntent().getStringExtra("goodsCode");
        isSaleFinish = getIntent().getBooleanExtra("isSaleFinish", false);
        isJiJiang = getIntent().getBooleanExtra("isJiJiang",false);
        goodsThemeId = getIntent().getLongExtra("goodsThemeId",0L);
        String umengPage = getIntent().getStringExtra("umengPage");
        // An absent or empty umengPage falls back to the screen title, so the goods_detail event
        // always carries a page name.
        if(TextUtils.isEmpty(umengPage)){
            umengPage = "商品详情";
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("umengPage",umengPage);
        onEvent("goods_detail",map);
        Bundle bundle = new Bundle();
        bundle.putLong("goodsId", goodsId);
        bundle.putBoolean("isSaleFinish",isSaleFinish);
        bundle.putBoolean("isJiJiang",isJiJiang);
        bundle.putLong("goodsThemeId",goodsThemeId);
        // When goodsCode is empty the key is left out, so the fragments read null for it.
        if(!TextUtils.isEmpty(goodsCode))
            bundle.putString("goodsCode",goodsCode);
        bundle.putString("preheatStr",getIntent().getStringExtra("preheatStr"));
        //1:不能加入购物车、不能加入订单
        status=getIntent().getStringExtra("status");
        // Only status "1" disables purchasing here; any other value, including null, enables both
        // buttons.
        if ("1".equals(status)) {
            add_cart_tv1.setEnabled(false);
            buy_now_tv1.setEnabled(false);
        } else {
            add_cart_tv1.setEnabled(true);
            buy_now_tv1.setEnabled(true);
        }

        // The bus delivers CartPriceEvent to onEventMainThread on the main thread; onDestroy
        // undoes this registration through unEventBus.
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        badgeView = new BadgeView(this,car_tv);
        // Unit 0 is pixels, so the badge copies car_tv's text size exactly.
        badgeView.setTextSize(0,car_tv.getTextSize());
        badgeView.setTextColor(0xFFFFFFFF);
        badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badgeView.setBadgeMargin(12,0);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On recreation both fragments are restored; keep the restored goodsFragment so the
        // buttons delegate to the one that is shown.
        goodsFragment = (GoodsFragment) fragmentManager.findFragmentById(R.id.content_ll);
        if (goodsFragment == null) {
            goodsFragment = new GoodsFragment();
            goodsFragment.setArguments(bundle);
            DetailFragment detailFragment = new DetailFragment();
            detailFragment.setArguments(bundle);
            transaction.add(R.id.content_ll,goodsFragment);
            transaction.add(R.id.content_ll1,detailFragment);
        }
        // On the restored path nothing was added, so this commits an empty transaction.
        transaction.commit();

        add_cart_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent("goods_add_cart");
                // false asks submit for add-to-cart; buy-now passes true.
                goodsFragment.submit(v,false);
            }
        });
        buy_now_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent("goods_buy_now");
                goodsFragment.submit(v,true);
            }
        });

        car_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GoodsDetailActivity.this,CartActivity.class));
            }
        });

        // This runs after the status check and never re-enables anything, so isAuth 0, the default
        // when unset, disables both buttons whatever status said.
        int isAuth = (int) (SPUtils.get(this,"isAuth",0));
        if(isAuth==0){
            add_cart_tv1.setEnabled(false);
            buy_now_tv1.setEnabled(false);
        }
        Const.getInstance().saveCart(this);

        //收藏
        initCollect();

    }



    public void unEventBus() {
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    public void onEventMainThread(CartPriceEvent event) {
        // A count of 0 or less hides the badge; a count of 3 shows "3".
        if (event.getCount() > 0) {
            //购物车数量
            badgeView.setText(event.getCount()+"");
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }


    /**
     * Fetches product info by id and code and parses the response data into goods; errors get only
     * the callback's default handling.
     */
    private void loadGoods() {
        new GoodsHttp(this).getGoodsInfoVo(goodsId, goodsCode,new ReturnCallback(this, "getGoodsInfoVo") {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(ReturnVo rv) {
                goods = JSON.parseObject(rv.getData(), GoodsInfoVo.class);
            }
        });
    }



    /**
     * BaseActivity hooks left empty on this screen.
     */
    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }
    private void initCollect() {//点击收藏

        // Sets the initial state: response data equal to "" shows the uncollected icon and sets
        // temp to 0; any other data shows the collected icon and sets temp to 1.
        new CaiGouHttp(this).getFavoriteGoodsByGoodsId("" + goodsId, new ReturnCallback(getBaseContext(), "getFavoriteGoodsByGoodsId") {
            @Override
            public void onResponse(ReturnVo rv) {
                if ("".equals(rv.getData())){
                    Drawable goodscollect = getResources().getDrawable(R.drawable.icon_un_collect);
                    collect_wenzi.setCompoundDrawablesWithIntrinsicBounds(null,goodscollect,null,null);
                    collect_wenzi.setText("未收藏");
                    temp=0;
                }else {
                    Drawable goodscollected = getResources().getDrawable(R.drawable.icon_collected);
                    collect_wenzi.setCompoundDrawablesWithIntrinsicBounds(null,goodscollected,null,null);
                    collect_wenzi.setText("已收藏");
                    temp=1;
                }
            }
        });
        collect_wenzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showLoading();
                // The view is disabled for 1000 ms to absorb repeated taps; a timer re-enables it
                // whether or not the request has finished.
                v.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                },1000);
                // temp chooses the direction: 0 adds a favourite, 1 deletes it.
                if(temp==0){

                    String salePrice = goods.getSalePrice();

                    final String price;
                    // For a price range only the lower bound is sent, so "12.50-18.00" gives
                    // "12.50"; a single price is sent unchanged.
                    if(salePrice.contains("-")){
                        price= salePrice.substring(0,salePrice.indexOf("-"));
                    }else{
                        price=salePrice;
                    }

                    new CaiGouHttp(GoodsDetailActivity.this).addFavoriteGoods("" + goods.getSupplyId(), "" + goods.getGoodsId(), "" + price, new ReturnCallback(getBaseContext(), "addFavoriteGoods") {
                        @Override
                        public void onResponse(ReturnVo rv) {
                            // Loading is dismissed on success and on error, but temp changes only
                            // on success, so a failed call leaves the toggle as it was.
                            GoodsDetailActivity.this.dismissLoading();
                            Drawable goodscollected = getResources().getDrawable(R.drawable.icon_collected);
                            collect_wenzi.setCompoundDrawablesWithIntrinsicBounds(null,goodscollected,null,null);
                            collect_wenzi.setText("已收藏");
                            temp=1;
                        }
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            GoodsDetailActivity.this.dismissLoading();
                        }
                    });
                }else if(temp==1){
                    new CaiGouHttp(GoodsDetailActivity.this).delFavoriteGoods( "" + goods.getGoodsId(),new ReturnCallback(getBaseContext(), "delFavoriteGoods") {
                        @Override
                        public void onResponse(ReturnVo rv) {
                            // Mirrors the add path: success shows the uncollected icon and resets
                            // temp to 0.
                            GoodsDetailActivity.this.dismissLoading();
                            Drawable goodscollect = getResources().getDrawable(R.drawable.icon_un_collect);
                            collect_wenzi.setCompoundDrawablesWithIntrinsicBounds(null,goodscollect,null,null);
                            collect_wenzi.setText("未收藏");
                            temp=0;
                        }
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            GoodsDetailActivity.this.dismissLoading();
                        }
                    });

                }
            }
        });
    }



    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in initViews, so the bus stops delivering
        // events to the destroyed activity.
        super.onDestroy();
        unEventBus();
    }
}
