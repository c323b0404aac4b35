/*
 * Home tab: builds its views, wires the entries and loads four parts — the advert carousel,
 * purchase-limit themes, bargain goods and recommended goods. The three requests are independent.
 * Each callback replaces its section's data and hides the section when the reply parses to
 * nothing. Pull-down reruns loadData, and only the recommended-goods callback closes the refresh
 * indicator, on both success and error. onDestroyView nulls the section references, so replies
 * arriving later return early.
 */
package com.telmevel.tsh.purchasemobile.tsh.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.telmevel.advertplugins.SlideShowView;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.base.BaseFragment;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.common.view.LineXGridView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.caigou.CaiGouActivity;
import com.telmevel.tsh.purchasemobile.tsh.caigou.CollectActivity;
import com.telmevel.tsh.purchasemobile.tsh.coupon.CouponCentreActivity;
import com.telmevel.tsh.purchasemobile.tsh.game.GameListActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.SearchActivity;
import com.telmevel.tsh.purchasemobile.tsh.message.MessageListActivity;
import com.telmevel.tsh.purchasemobile.tsh.panic.HuiqianggouActivity;
import com.telmevel.tsh.purchasemobile.tsh.panic.XianshiActivity;
import com.telmevel.tsh.purchasemobile.tsh.recharge.RechargeActivity;
import com.telmevel.tsh.purchasemobile.tsh.store.NoticeActivity;
import com.telmevel.tsh.purchasemobile.tsh.theme.SeckillActivity;
import com.telmevel.tsh.purchasemobile.tsh.theme.ThemeDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.zxing.activity.SearchBuyGoodsNowActivity;
import com.telmevel.utils.ShowAdvertUtil;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * First tab of MainPageActivity, the home page: search entry, advert carousel, shortcut entries
 * (egg game, coupons, favourites, purchase list), the purchase-limit themes, today's bargain goods
 * (MainHttp.getFirHQGThemeGoodsList) and the recommended goods of the home theme
 * (MainHttp.getFirThemeGoodsList). Pulling down loads everything again; a section whose request
 * brings nothing is hidden.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {

    /** queryType of getFirThemeGoodsList: goods for sale (2 would be wanted goods). */
    private static final int QUERY_TYPE_SALE = 1;
    /** themeType of the home page's recommended goods. */
    private static final int THEME_TYPE_HOME = 1;

    /**
     * Root view inflated in onCreateView. initView, initBrowseEntries and openOnClick look up
     * children from it.
     */
    private View view;
    private SlideShowView ssv;
    private LinearLayout searchLl;
    private PullToRefreshScrollView scrollView;
    private ImageView go_top_iv;
    private LinearLayout ll_hitegg;
    private LinearLayout ll_yhq;
    private LinearLayout ll_wdsc;
    private LinearLayout ll_yjbh;
    private LinearLayout ll_purchase_theme;
    private LinearLayout ll_bargain;
    private LineXGridView lv_bargain;
    private LinearLayout ll_recommend;
    private LineXGridView lv_recommend;

    /**
     * Both adapters start empty and are kept for the fragment's life. showGoods swaps their
     * contents on each reply.
     */
    private CommonAdapter<GoodsInfoAppVo> bargainAdapter;
    private CommonAdapter<GoodsInfoAppVo> recommendAdapter;
    /**
     * Replaced as a whole on each reply, then rebuilt into rows by initPurchaseTheme.
     */
    private final List<ThemeInfoAppVo> purchaseThemeData = new ArrayList<>();
    /**
     * Must exist before loadData, since every request goes through it.
     */
    private MainHttp mainHttp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_fragment, container, false);
        mainHttp = new MainHttp(getActivity());
        // Order matters: the request callbacks use the sections and adapters that initView sets
        // up, so loadData comes last.
        initView();
        initBrowseEntries();
        loadData();
        return view;
    }

    private void initView() {
        ssv = (SlideShowView) view.findViewById(R.id.ssv);
        searchLl = (LinearLayout) view.findViewById(R.id.search_ll);
        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.main_scrollview);
        go_top_iv = (ImageView) view.findViewById(R.id.go_top_iv);
        ll_hitegg = (LinearLayout) view.findViewById(R.id.ll_hitegg);
        ll_yhq = (LinearLayout) view.findViewById(R.id.ll_yhq);
        ll_wdsc = (LinearLayout) view.findViewById(R.id.ll_wdsc);
        ll_yjbh = (LinearLayout) view.findViewById(R.id.ll_yjbh);
        ll_purchase_theme = (LinearLayout) view.findViewById(R.id.ll_purchase_theme);
        ll_bargain = (LinearLayout) view.findViewById(R.id.ll_bargain);
        lv_bargain = (LineXGridView) view.findViewById(R.id.lv_bargain);
        ll_recommend = (LinearLayout) view.findViewById(R.id.ll_recommend);
        lv_recommend = (LineXGridView) view.findViewById(R.id.lv_recommend);

        searchLl.setOnClickListener(this);
        ll_hitegg.setOnClickListener(this);
        ll_yhq.setOnClickListener(this);
        ll_wdsc.setOnClickListener(this);
        ll_yjbh.setOnClickListener(this);
        view.findViewById(R.id.tv_message).setOnClickListener(this);

        // Both sections use the same adapter factory with an empty list. Their data arrives in
        // showGoods.
        bargainAdapter = GoodsInfoAppVo.getGoodsAdapter1(getContext(), new ArrayList<GoodsInfoAppVo>(), MainFragment.class);
        lv_bargain.setAdapter(bargainAdapter);
        recommendAdapter = GoodsInfoAppVo.getGoodsAdapter1(getContext(), new ArrayList<GoodsInfoAppVo>(), MainFragment.class);
        lv_recommend.setAdapter(recommendAdapter);

        // Pull-down only; the indicator closes when the recommended goods (the last section)
        // have answered.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The page stays scrollable while a refresh is running.
        scrollView.setScrollingWhileRefreshingEnabled(true);
        scrollView.setPullToRefreshOverScrollEnabled(false);
        scrollView.getRefreshableView().listenerFlowViewScrollState(go_top_iv);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // The mode is pull-from-start only. If this ever fires, it just closes the
                // indicator.
                scrollView.onRefreshComplete();
            }
        });
    }

    private void loadData() {
        // Fills the carousel ssv, which startAD and stopAD later start and stop.
        new ShowAdvertUtil().showAdvert(getActivity(), ssv, GoodsDetailActivity.class, "1000000001", 2, 2);// 广告轮播
        // The three requests run in parallel, and their replies may arrive in any order.
        getPurchaseThemes();// 限购专场
        getBargainGoods();// 当日砍价
        getRecommendGoods();// 推荐商品
    }

    /**
     * 限购专场: the section shows one picture row per theme and is hidden when there is none.
     */
    private void getPurchaseThemes() {
        mainHttp.getPurchaseSaleThemeList(new ReturnCallback("MainFragment_getPurchaseSaleThemeList") {
            @Override
            public void onResponse(ReturnVo rv) {
                // Null after onDestroyView; a reply for a destroyed view is ignored.
                if (ll_purchase_theme == null) {
                    return;
                }
                // parseList returns an empty list rather than null, so clear and addAll are always
                // safe to call.
                List<ThemeInfoAppVo> themes = parseList(rv.getData(), ThemeInfoAppVo.class);
                purchaseThemeData.clear();
                purchaseThemeData.addAll(themes);
                initPurchaseTheme();
            }
        });
    }

    private void initPurchaseTheme() {
        // Old rows are removed first, so repeated refreshes do not stack duplicates.
        ll_purchase_theme.removeAllViews();
        ll_purchase_theme.setVisibility(purchaseThemeData.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < purchaseThemeData.size(); i++) {
            // Inflated with the parent for layout params but not attached; the row is added at the
            // end of the loop.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.main_theme_layout1, ll_purchase_theme, false);
            ImageView iv_img = (ImageView) row.findViewById(R.id.iv_img);
            // Final, so each row's click listener keeps its own theme.
            final ThemeInfoAppVo theme = purchaseThemeData.get(i);
            ImageLoaderUtil.displayImage(theme.getThemeImgUrl() + ImageLoaderUtil.SIZE494, iv_img);
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEvent("main_theme_item");
                    Intent it = new Intent(getActivity(), ThemeDetailActivity.class);
                    // The clicked theme's id is the only extra ThemeDetailActivity receives.
                    it.putExtra("themeId", theme.getThemeId());
                    startActivity(it);
                }
            });
            ll_purchase_theme.addView(row);
        }
    }

    /** 当日砍价购商品 */
    private void getBargainGoods() {
        mainHttp.getFirHQGThemeGoodsList(new ReturnCallback("MainFragment_getFirHQGThemeGoodsList") {
            @Override
            public void onResponse(ReturnVo rv) {
                // showGoods returns early on its own if the view is gone.
                showGoods(ll_bargain, bargainAdapter, rv.getData());
            }
        });
    }

    /** 首页推荐商品 */
    private void getRecommendGoods() {
        mainHttp.getFirThemeGoodsList(QUERY_TYPE_SALE, THEME_TYPE_HOME, new ReturnCallback(getContext(), "MainFragment_getFirThemeGoodsList") {
            @Override
            public void onError(Call call, Exception e) {
                // The base handling runs first, then the indicator is closed, so a failed refresh
                // does not stay spinning.
                super.onError(call, e);
                if (scrollView != null) {
                    scrollView.onRefreshComplete();
                }
            }

            @Override
            public void onResponse(ReturnVo rv) {
                if (scrollView != null) {
                    // Closed before the reply is parsed, whatever the data turns out to be.
                    scrollView.onRefreshComplete();
                }
                showGoods(ll_recommend, recommendAdapter, rv.getData());
            }
        });
    }

    /** Replaces the goods of a section; the section is hidden when there are none. */
    private void showGoods(LinearLayout section, CommonAdapter<GoodsInfoAppVo> adapter, String data) {
        // Null after onDestroyView; the adapter is left untouched in that case.
        if (section == null) {
            return;
        }
        List<GoodsInfoAppVo> goods = parseList(data, GoodsInfoAppVo.class);
        adapter.clear();
        adapter.addAllDatas(goods);
        // A reply of "[]" or unparsable text gives an empty list, so the section is set to GONE.
        section.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The data of a list reply: a JSON array; empty when there is none. */
    private static <T> List<T> parseList(String data, Class<T> cls) {
        // null or "" returns an empty list without calling the parser.
        if (TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        try {
            List<T> list = JSON.parseArray(data, cls);
            // A null result from the parser is replaced by an empty list.
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            // Malformed JSON yields an empty list, so the section is hidden instead of the
            // exception reaching the callback.
            return new ArrayList<>();
        }
    }

    @Override
    public void onClick(View v) {
        // Most entries are matched by the field holding the view. The message entry has no field,
        // so it is matched by id.
        if (v == searchLl) {
            onEvent("main_search");
            startActivity(new Intent(getContext(), SearchActivity.class));
        } else if (v == ll_hitegg) {//嗨蛋网游
            startActivity(new Intent(getContext(), GameListActivity.class));
        } else if (v == ll_yhq) {//优惠券
            startActivity(new Intent(getContext(), CouponCentreActivity.class));
        } else if (v == ll_wdsc) {//我的收藏
            startActivity(new Intent(getContext(), CollectActivity.class));
        } else if (v == ll_yjbh) {//一键补货
            startActivity(new Intent(getContext(), CaiGouActivity.class));
        } else if (v.getId() == R.id.tv_message) {//消息: the four lists of MessageListActivity
            new android.app.AlertDialog.Builder(getContext()).setItems(R.array.message_types, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is 0-based and messageType is 1-based: the first item sends 1.
                    startActivity(new Intent(getContext(), MessageListActivity.class).putExtra("messageType", which + 1));
                }
            }).show();
        }
    }

    /** Entries to the sales screens, store notices and mobile recharge (话费充值), and scan to buy. */
    private void initBrowseEntries() {
        // Each of these opens its screen with no extras.
        openOnClick(R.id.ll_recharge, RechargeActivity.class);
        openOnClick(R.id.tv_seckill, SeckillActivity.class);
        openOnClick(R.id.tv_huiqianggou, HuiqianggouActivity.class);
        openOnClick(R.id.tv_xianshi, XianshiActivity.class);
        openOnClick(R.id.tv_notice, NoticeActivity.class);
        view.findViewById(R.id.tv_scan_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanToBuy();
            }
        });
    }

    /**
     * screen is final so the anonymous listener can use it. Every click starts a new instance of
     * that activity.
     */
    private void openOnClick(int id, final Class<?> screen) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), screen));
            }
        });
    }

    /**
     * Scan to buy: there is no camera here, so the bar code is typed in; SearchBuyGoodsNowActivity
     * lists the goods that carry it. An empty code is refused.
     */
    private void scanToBuy() {
        // Built in code as the dialog's only content.
        final EditText code = new EditText(getContext());
        code.setHint(R.string.browse_scan_hint);
        new AlertDialog.Builder(getContext()).setTitle(R.string.browse_scan_buy).setView(code)
                .setPositiveButton(R.string.browse_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Whitespace-only input is refused as well. The dialog still closes on the
                        // button, so the user must open it again.
                        if (TextUtils.isEmpty(code.getText().toString().trim())) {
                            MyToast.showToast(getContext(), getString(R.string.browse_scan_empty));
                            return;
                        }
                        Intent it = new Intent(getContext(), SearchBuyGoodsNowActivity.class);
                        // The trimmed code is passed, so spaces around it never reach the search.
                        it.putExtra("goodsCode", code.getText().toString().trim());
                        startActivity(it);
                    }
                }).show();
    }

    @Override
    public void onDestroyView() {
        // Nulling these makes pending callbacks and startAD/stopAD skip their work once the view
        // is gone.
        ssv = null;
        scrollView = null;
        ll_purchase_theme = null;
        ll_bargain = null;
        ll_recommend = null;
        super.onDestroyView();
    }

    @Override
    protected void startAD() {
        // Does nothing when the view has been destroyed.
        if (ssv != null) {
            ssv.startPlay();
        }
    }

    @Override
    protected void stopAD() {
        if (ssv != null) {
            ssv.stopPlay();
        }
    }
}
