/*
 * Shows the user's favourited goods grouped by shop, fetched page by page from
 * getFavoriteGoodsList and appended to shoppingCartDataVos, which QuickAdapter renders. The page
 * counter is shared by the pull listeners and the response callbacks: pull-down and onResume reset
 * it to 1, pull-up raises it, and the callbacks step it back when nothing loads. Each shop row
 * inflates one child view per goods entry, and a child's cancel button confirms through
 * DeletCollectDialog, calls delFavoriteGoods and then prunes the local data. The fetch callbacks
 * use scrollview and tv_no_jl, which initView and initPull assign only after the first request is
 * sent.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.recycler.BaseQuickAdapter;
import com.telmevel.common.adapter.recycler.BaseViewHolder;
import com.telmevel.common.base.BaseFragment;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.caigou.http.CaiGouHttp;
import com.telmevel.tsh.purchasemobile.tsh.caigou.vo.ShoppingCartDataVo;
import com.telmevel.tsh.purchasemobile.tsh.dialog.DeletCollectDialog;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 收藏商品
 */
public class CollectGoodsFragment extends BaseFragment {
    private View view;

    private Context mContext;
    /**
     * Shop groups parsed from responses. Only groups with at least one goods entry are added, and
     * the list is cleared when a page-1 response arrives. The adapter's constructor receives it as
     * its data.
     */
    private List<ShoppingCartDataVo> shoppingCartDataVos = new ArrayList<>();
    private QuickAdapter quickAdapter;
    private RecyclerView lv_sc_goods;
    /**
     * Page number sent as a string. Callbacks read it when the response arrives, not when the
     * request was sent. It is rolled back when a later page comes back empty or fails. Example:
     * pulling up from 2 sends 3, and an empty reply sets it back to 2, so the next pull-up asks
     * for 3 again.
     */
    public int page = 1;
    private PullToRefreshScrollView scrollview;
    private LinearLayout tv_no_jl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        // With a null parent, the layout_* attributes on the root of fragment_sc_goods are not
        // applied.
        view = LayoutInflater.from(mContext).inflate(R.layout.fragment_sc_goods, null);
        quickAdapter = new QuickAdapter(mContext);
        // No loading dialog here. onResume follows in the lifecycle and requests page 1 again with
        // the dialog.
        initData(false);
        initView();
        initPull();
        return view;
    }

    private void initPull() {
        scrollview = (PullToRefreshScrollView) view.findViewById(R.id.goods_scrollview);
        ImageView go_top_iv = (ImageView) view.findViewById(R.id.goods_go_top_iv);
        // 设置拉动模式
        scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        // 可以在刷新时候也滚动
        scrollview.setScrollingWhileRefreshingEnabled(true);
        // 回弹
        scrollview.setPullToRefreshOverScrollEnabled(false);
        scrollview.getRefreshableView().listenerFlowViewScrollState(go_top_iv);
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // The page-1 response clears the list, so a refresh replaces the rows instead of
                // appending them.
                page = 1;
                initData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Stepped before the request. The callbacks undo the step if the page is empty or
                // the call fails.
                page++;
                initData(false);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 and shows the loading dialog.
        page = 1;
        initData(true);
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    /**
     * isFirst only decides whether the loading dialog is shown. Both callbacks dismiss it either
     * way.
     */
    public void initData(boolean isFirst) {
        if (isFirst) {
            showLoading();
        }
        // The cast requires the fragment's context to be an Activity.
        new CaiGouHttp((Activity) mContext).getFavoriteGoodsList("" + page, new ReturnCallback(mContext, "getFavoriteGoodsList") {
            @Override
            public void onResponse(ReturnVo rv) {
                dismissLoading();
                scrollview.onRefreshComplete();
                // Clears both the fragment's list and the adapter's data before the new rows are
                // appended.
                if (page == 1) {
                    shoppingCartDataVos.clear();
                    quickAdapter.getData().clear();
                    quickAdapter.notifyDataSetChanged();
                }

                if (rv.getData() != null && rv.getData().length() > 0) {
                    // The data string is parsed as a JSON array of shop groups.
                    List<ShoppingCartDataVo> list = JSON.parseArray(rv.getData(), ShoppingCartDataVo.class);
                    for (ShoppingCartDataVo vo : list) {
                        // getGoodsData() must be non-null here. Groups with an empty goods list
                        // are dropped, so they never render as an empty shop row.
                        if (vo.getGoodsData().size() >= 1)
                            shoppingCartDataVos.add(vo);
                    }
                    // Tests the accumulated list, not this page. Example: page 2 returning only
                    // empty groups still leaves the earlier rows and hides the empty view.
                    if (shoppingCartDataVos != null && shoppingCartDataVos.size() > 0) {
                        tv_no_jl.setVisibility(View.GONE);
                        quickAdapter.notifyDataSetChanged();
                    } else
                        tv_no_jl.setVisibility(View.VISIBLE);
                } else {
                    // An empty payload on a later page steps the page back. On page 1 the list was
                    // already cleared above, so the empty view is shown.
                    if (page > 1)
                        page--;
                    else if (page == 1)
                        tv_no_jl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dismissLoading();
                scrollview.onRefreshComplete();
                // A failed pull-up rolls back its page step; the empty view shows only with no rows.
                if (page > 1)
                    page--;
                tv_no_jl.setVisibility(shoppingCartDataVos.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
    private void initView() {
        tv_no_jl = (LinearLayout) view.findViewById(R.id.tv_no_jl);
        // The local named view shadows the field, so the lookups that follow go through this.view.
        TextView view = (TextView) this.view.findViewById(R.id.tv_goto);

        lv_sc_goods = (RecyclerView) this.view.findViewById(R.id.lv_sc_goods);
        lv_sc_goods.setLayoutManager(new LinearLayoutManager(mContext));
        lv_sc_goods.setAdapter(quickAdapter);
    }


    /**
     * Inner class, so it reads the fragment's mContext, list and tv_no_jl and calls the fragment's
     * startActivity and loading methods.
     */
    public class QuickAdapter extends BaseQuickAdapter<ShoppingCartDataVo,BaseViewHolder>{

        public QuickAdapter(Context context) {
            super(R.layout.collect_goods_item, shoppingCartDataVos);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ShoppingCartDataVo item) {

            // Captured at bind time. The delete callback uses it later to remove the whole shop
            // group.
            final int position=helper.getPosition();
            // Shop names containing 淘实惠 are labelled with this default, while tv_more always shows
            // the raw name. Example: 淘实惠旗舰 shows 惠选供应商 and any other name shows unchanged.
            String shopName="惠选供应商";
            if (!item.getShopingName().contains("淘实惠")) {
                shopName=item.getShopingName();
            }
            helper.setText(R.id.store_name_tv, shopName);
            helper.setText(R.id.tv_more,""+item.getShopingName());
            // Tapping the shop row opens StoreActivity with supplyId as a string. The clickable
            // goods children handle their own taps first.
            helper.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent storeIntent= new Intent(mContext, StoreActivity.class);
                    storeIntent.putExtra("supplyId", "" + item.getSupplyId());
                    startActivity(storeIntent);
                }
            });


            LinearLayout goods_ll= (LinearLayout) helper.getView(R.id.goods_ll);
            // Recycled holders still carry the children of a previous group, so these are removed
            // before inflating one child per goods entry.
            goods_ll.removeAllViews();
            for (int i = 0; i < item.getGoodsData().size(); i++) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.sc_goods_item, null);

                final ImageView iv_scgoods_goodspic = (ImageView) v.findViewById(R.id.iv_scgoods_goodspic);
                final TextView tv_goods_name = (TextView) v.findViewById(R.id.tv_goods_name);
                final TextView tv_scgoods_saleprice = (TextView) v.findViewById(R.id.tv_scgoods_saleprice);
                final TextView tv_scgoods_paricechange = (TextView) v.findViewById(R.id.tv_scgoods_paricechange);
                final Button bt_scgoods_qxsc = (Button) v.findViewById(R.id.bt_scgoods_qxsc);
                final LinearLayout ll_priceandchange = (LinearLayout) v.findViewById(R.id.ll_priceandchange);
                final  TextView tv_guoqi= (TextView) v.findViewById(R.id.tv_guoqi);

                tv_goods_name.setText(item.getGoodsData().get(i).getGoodsName()+"");
                tv_scgoods_saleprice.setText("￥"+item.getGoodsData().get(i).getCurrentPrice());
                ImageLoaderUtil.displayImage(item.getGoodsData().get(i).getGoodsImgUr() + ImageLoaderUtil.SIZE494, iv_scgoods_goodspic);

                // Status "1" shows the expired label and hides the price. The else branch tests
                // getGoodsStatus instead. If neither matches, both views keep their inflated
                // visibility, because each child is freshly inflated.
                if ("1".equals(item.getGoodsData().get(i).getStatus())) {

                    ll_priceandchange.setVisibility(View.GONE);
                    tv_guoqi.setVisibility(View.VISIBLE);

                } else if ("2".equals(item.getGoodsData().get(i).getGoodsStatus())) {

                    ll_priceandchange.setVisibility(View.VISIBLE);
                    tv_guoqi.setVisibility(View.GONE);
                }

                String changePrice = item.getGoodsData().get(i).getChangePrice();
                // The change-price text is shown only when it is non-null and non-empty.
                if(changePrice!=null&&changePrice.length()>0){
                    tv_scgoods_paricechange.setVisibility(View.VISIBLE);
                    tv_scgoods_paricechange.setText(item.getGoodsData().get(i).getChangePrice()+"");
                }else{
                    tv_scgoods_paricechange.setVisibility(View.GONE);
                }

                // Both handlers look up the goods entry by this index at click time, not at bind
                // time.
                final int finalI = i;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status "1" blocks opening the detail screen and shows a
                        // removed-from-sale toast instead.
                        if ("1".equals(item.getGoodsData().get(finalI).getStatus())){
                            MyToast.showToast(mContext,"商品已下架！");
                        }else {
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", item.getGoodsData().get(finalI).getGoodsId());
                            intent.putExtra("status",item.getGoodsData().get(finalI).getStatus());
                            startActivity(intent);
                        }

                    }
                });
                bt_scgoods_qxsc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is created per tap, and its buttons are wired after show.
                        final DeletCollectDialog deletCollectDialog=new DeletCollectDialog(mContext);
                        deletCollectDialog.show();
                        deletCollectDialog.cancel_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deletCollectDialog.dismiss();
                            }
                        });
                        deletCollectDialog.ok_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading();
                                // Deletion is keyed by the favourite's getId(), not its goodsId.
                                new CaiGouHttp(getActivity()).delFavoriteGoods(""+item.getGoodsData().get(finalI).getId(), new ReturnCallback(mContext,"delFavoriteGoods") {
                                    @Override
                                    public void onResponse(ReturnVo rv) {
                                        dismissLoading();
                                        deletCollectDialog.dismiss();
                                        // Removes the goods entry by its bound index.
                                        // notifyDataSetChanged rebinds every row, so the remaining
                                        // children get fresh indices. Example: deleting index 1 of
                                        // three goods leaves two, which are rebound as 0 and 1.
                                        item.getGoodsData().remove(finalI);
                                        quickAdapter.notifyDataSetChanged();
                                        if(item.getGoodsData().size()==0){
                                            // When a group's last goods entry is removed, the
                                            // group itself is dropped at the position captured at
                                            // bind.
                                            quickAdapter.remove(position);
                                            quickAdapter.notifyDataSetChanged();
                                        }
                                        // The empty view is driven by the adapter's data after the
                                        // removal.
                                        if(quickAdapter.getData().size()==0){
                                            tv_no_jl.setVisibility(View.VISIBLE);
                                        }else {
                                            tv_no_jl.setVisibility(View.GONE);
                                        }
                                        MyToast.showToast(mContext,"取消收藏成功");
                                    }
                                    @Override
                                    public void onError(Call call, Exception e){
                                        super.onError(call,e);
                                        dismissLoading();
                                        // On failure the dialog stays open, so the user can retry
                                        // or cancel.
                                        MyToast.showToast(mContext,"取消收藏失败");
                                    }
                                });
                            }
                        });

                    }
                });

                goods_ll.addView(v);
            }
        }
    }
}
