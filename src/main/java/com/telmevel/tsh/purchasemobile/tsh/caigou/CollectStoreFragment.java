/*
 * Shows the user's favourite shops as a paged list that supports pull-down reload and pull-up
 * paging, with each row linking to the shop and showing up to three of its goods. onCreateView
 * builds the views, then initData requests the page held in page, and the response either replaces
 * the list (page 1) or appends to it. The pull listeners in initPull only adjust page before
 * calling initData, and the response and error handlers adjust it again, so page is state shared
 * by all three. A row's cancel button removes the shop from favourites on the server, then from
 * the adapter.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.adapter.ViewHolder;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.common.view.LoadingDialog;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.RoundImageView;
import com.telmevel.common.view.XGridView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.caigou.http.CaiGouHttp;
import com.telmevel.tsh.purchasemobile.tsh.caigou.vo.FavoriteShopDataVo;
import com.telmevel.tsh.purchasemobile.tsh.caigou.vo.ShoppingCartGoodsInfo;
import com.telmevel.tsh.purchasemobile.tsh.dialog.DeletCollectDialog;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CollectStoreFragment extends Fragment {

	private Context mContext;
	private LoadingDialog loadingDialog;
	private View view;
	private LinearLayout tv_no_jl;
	private List<FavoriteShopDataVo> shoppingCartDataList;
	private MyListView lv_sc_store;
	private CommonAdapter<FavoriteShopDataVo> adapter;
	private PullToRefreshScrollView scrollview;
	/**
	 * One-based page number for the next request; the pull listeners set it and the response and
	 * error handlers correct it, so it can drop to 0 after a short first page.
	 */
	public int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getContext();
		loadingDialog = new LoadingDialog((Activity) mContext);
		this.view = LayoutInflater.from(mContext).inflate(R.layout.fragment_sc_store, null);
		// initView must run before initData because the response handler uses adapter and
		// tv_no_jl; scrollview, which the handler also uses, is assigned only in initPull.
		initView();
		initData(true);
		initPull();
		return view;

	}

	private void initPull() {
		scrollview = (PullToRefreshScrollView) view.findViewById(R.id.store_scrollview);
		ImageView go_top_iv = (ImageView) view.findViewById(R.id.store_go_top_iv);
		// BOTH enables pulling down to reload from page 1 and pulling up to fetch the next page.
		scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		scrollview.setScrollingWhileRefreshingEnabled(true);
		scrollview.setPullToRefreshOverScrollEnabled(false);
		scrollview.getRefreshableView().listenerFlowViewScrollState(go_top_iv);
		scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				page = 1;
				initData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				page++;
				initData(false);
			}
		});

	}

	/**
	 * isLoading only decides whether the blocking loading dialog is shown; the first load passes
	 * true and pull refreshes pass false.
	 */
	public void initData(boolean isLoading) {
		if (isLoading) {
			loadingDialog.show();
		}
		CaiGouHttp caiGouHttp = new CaiGouHttp(getActivity());
		caiGouHttp.getFavoriteShopList(page + "", "4", new ReturnCallback(mContext, "getFavoriteShopList") {
			@Override
			public void onResponse(ReturnVo rv) {
				loadingDialog.dismiss();
				scrollview.onRefreshComplete();
				// Holds only the page just received; the accumulated rows live in adapter.
				shoppingCartDataList = JSON.parseArray(rv.getData(), FavoriteShopDataVo.class);
				// An empty page 1 clears the list and shows the empty view; an empty later page
				// returns without touching the list or page, so page stays at its advanced value.
				if (shoppingCartDataList == null || shoppingCartDataList.size() == 0) {
					if (page == 1||page<1) {
						tv_no_jl.setVisibility(View.VISIBLE);
						adapter.clear();
						adapter.notifyDataSetChanged();
					}
					return;
				}
				// Page 1 replaces the list rather than appending, which is how a pull-down
				// discards the rows already shown.
				if (page == 1||page<1) {
					adapter.clear();
					adapter.notifyDataSetChanged();
				}

				// When page 1 returns fewer rows than Const.PAGESIZE, page is stepped back, so the
				// next pull-up reloads page 1 in place instead of appending it again.
				if (shoppingCartDataList.size() < Const.PAGESIZE && page == 1) {
					page--;
				}
				if (shoppingCartDataList != null && shoppingCartDataList.size() > 0) {
					tv_no_jl.setVisibility(View.GONE);
					adapter.addAllDatas(shoppingCartDataList);
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				loadingDialog.dismiss();
				scrollview.onRefreshComplete();
				// Undoes the pull-up increment so the failed page is requested again next time,
				// e.g. a failed page 3 leaves page at 2 and the next pull-up asks for 3 again;
				// page 1 is left alone.
				if (page > 1) {
					page--;
				}
			}
		});

	}

	private void initView() {
		tv_no_jl = (LinearLayout) view.findViewById(R.id.tv_no_jl);
		TextView tv_goto = (TextView) view.findViewById(R.id.tv_goto);
		lv_sc_store = (MyListView) view.findViewById(R.id.lv_sc_store);
		adapter = new CommonAdapter<FavoriteShopDataVo>(mContext, new ArrayList<FavoriteShopDataVo>(),
				R.layout.sc_store_item) {
			@Override
			public void convert(ViewHolder holder, final FavoriteShopDataVo shopVo) {
				// Shop names containing the fixed marker text are shown under a fixed label
				// instead; all other shops show their own name. The contact line below uses the
				// same rule.
				String store_name = "惠选供应商";
				if (shopVo.getShopingName().contains("淘实惠")) {
					store_name = "惠选供应商";
				} else {
					store_name = shopVo.getShopingName();
				}
				holder.setText(R.id.tv_store_name, store_name);

				String contacts_name = "惠选小二";
				if (shopVo.getShopingName().contains("淘实惠")) {
					contacts_name = "惠选小二";
				} else {
					contacts_name = shopVo.getShopingName();
				}
				holder.setText(R.id.tv_store_contact, contacts_name);

				// Concatenating with an empty string turns a null value into the text "null"
				// rather than throwing.
				holder.setText(R.id.tv_store_phone, shopVo.getTelPhone() + "");
				holder.setText(R.id.tv_store_address, shopVo.getAddress() + "");
				holder.setText(R.id.tv_store_allgoods, shopVo.getGoodsTotals() + "");
				holder.setText(R.id.tv_store_sales, shopVo.getGoodsSaleVolume() + "");
				XGridView gv_goods = (XGridView) holder.getView(R.id.gv_goods);
				List<ShoppingCartGoodsInfo> goodsData = shopVo.getGoodsData();
				List<ShoppingCartGoodsInfo> goodsList = new ArrayList<ShoppingCartGoodsInfo>();
				// Keeps at most the first three goods: five goods show three, two show both, and
				// null or empty leaves the grid empty.
				if (goodsData != null && goodsData.size() > 0) {
					if (goodsData.size() >= 3) {
						for (int i = 0; i < 3; i++) {
							goodsList.add(goodsData.get(i));
						}
					} else {
						goodsList.addAll(goodsData);
					}
				}

				CommonAdapter<ShoppingCartGoodsInfo> messageAdapter = new CommonAdapter<ShoppingCartGoodsInfo>(
						mContext, goodsList, R.layout.caigou_category_item) {
					@Override
					public void convert(ViewHolder holder, final ShoppingCartGoodsInfo info) {
						RoundImageView goods_img = (RoundImageView) holder.getView(R.id.goods_img);
						TextView goods_CurrentPrice = (TextView) holder.getView(R.id.goods_CurrentPrice);
						TextView goods_SalePrice = (TextView) holder.getView(R.id.goods_SalePrice);
						ImageLoaderUtil.displayImage(info.getGoodsImgUr() + ImageLoaderUtil.SIZE494, goods_img);
						goods_CurrentPrice.setText("￥" + info.getCurrentPrice());
						double salePrice = info.getSalePrice();
						// The sale price is shown, struck through, only when it is positive and
						// differs from the current price; otherwise its view is hidden.
						if (salePrice > 0 && salePrice != info.getCurrentPrice()) {
							goods_SalePrice.setText("￥" + info.getSalePrice());
						} else {
							goods_SalePrice.setVisibility(View.GONE);
						}
						goods_SalePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 中间划线
						// Each goods tile opens that item's detail page by goodsId, separate from
						// the row's own click below.
						holder.getConvertView().setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {// 跳转到商品详情页
								Intent intent = new Intent(mContext, GoodsDetailActivity.class);
								intent.putExtra("goodsId", info.getGoodsId());
								mContext.startActivity(intent);
							}
						});
					}
				};

				gv_goods.setAdapter(messageAdapter);

				// Tapping anywhere else on the row opens the shop page, passing supplyId as a
				// string.
				holder.getConvertView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, StoreActivity.class);
						intent.putExtra("supplyId", shopVo.getSupplyId() + "");
						mContext.startActivity(intent);
					}
				});

				holder.getView(R.id.bt_store_qxsc).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final Context context = mContext;
						// Removal is confirmed through a dialog; cancel just closes it without any
						// request.
						final DeletCollectDialog dcDialog = new DeletCollectDialog(context);
						dcDialog.show();
						dcDialog.cancel_btn.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dcDialog.dismiss();
							}
						});
						dcDialog.ok_btn.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								loadingDialog.show();
								CaiGouHttp caiGouHttp = new CaiGouHttp((Activity) context);
								caiGouHttp.delFavoriteShop(shopVo.getSupplyId() + "",
										new ReturnCallback(context, "delFavoriteShop") {
											@Override
											public void onResponse(ReturnVo rv) {
												loadingDialog.dismiss();
												// The shop is removed locally only after the server
												// call succeeds, and the empty view appears when
												// that leaves no rows; page is not adjusted.
												adapter.removeItem(shopVo);
												adapter.notifyDataSetChanged();
												if (adapter.getDatas().size() == 0) {
													tv_no_jl.setVisibility(View.VISIBLE);
												} else {
													tv_no_jl.setVisibility(View.GONE);
												}
												dcDialog.dismiss();
											}

											@Override
											public void onError(Call call, Exception e) {
												super.onError(call, e);
												loadingDialog.dismiss();
												MyToast.showToast(mContext, "取消失败！");
											}
										});
							}
						});
					}
				});
			}
		};

		lv_sc_store.setAdapter(adapter);

	}

}
