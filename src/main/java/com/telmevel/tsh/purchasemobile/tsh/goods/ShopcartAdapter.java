/*
 * Binds a two-level shopping cart to an expandable list. Each group row is a store with a select
 * box and a coupon label, and each child row is one cart item with its image, tiered price,
 * quantity buttons and a delete action. Rows read and change the CartStore and CartGoods objects
 * in the groups list in place, so the list passed in is shared with the caller. Selection changes
 * are reported through CheckInterface, and each accepted quantity change or deletion through
 * TotalInterface, so both must be set before rows can be tapped. The context is cast to Activity
 * in several places and must be one.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.dialog.NumPopuWindow;
import com.telmevel.tsh.purchasemobile.tsh.dialog.SelectYHQDialog;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartGoods;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartStore;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SkuActPriceVo;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

public class ShopcartAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Shared with the caller: deletions remove entries from this same list, and quantity, price
	 * and checked state are written into its elements.
	 */
	private List<CartStore> groups;
	private Context context=null;
	private CheckInterface checkInterface;
	private TotalInterface totalInterface;
	public  int flag=0;
	/**
	 * Always two decimals; formatPrice then drops a zero fraction.
	 */
	private DecimalFormat format = new DecimalFormat("0.00");
	/**
	 * Keeps the list reference itself, so the caller sees every change the rows make.
	 */
	public ShopcartAdapter(List<CartStore> groups, Context context) {
		this.groups = groups;
		this.context = context;
	}
	
	public List<CartStore> getGroups() {
		return groups;
	}


	public void setCheckInterface(CheckInterface mCheckInterface) {
		this.checkInterface = mCheckInterface;
	}

	public void setTotalInterface(TotalInterface mTotalInterface) {
		this.totalInterface = mTotalInterface;
	}
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getGoods().size();
	}

	@Override
	public CartStore getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public CartGoods getChild(int groupPosition, int childPosition) {
		List<CartGoods> childs = groups.get(groupPosition).getGoods();
		return childs.get(childPosition);
	}

	public List<CartGoods> getChilds(int groupPosition) {
		return groups.get(groupPosition).getGoods();
	}
	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions; since hasStableIds returns false, the list does not rely on them
		// across data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	private void getCoupon(final TextView tv_lingjuang, final String supplyId){
		// The supply id is stored as the view's tag before the request, so a late reply can tell
		// whether this recycled label still belongs to the same store.
		tv_lingjuang.setTag(supplyId);
		new ShopInfoHttp((Activity) context).getCouponList(supplyId, 3, new ReturnCallback("getCouponList") {
			@Override
			public void onResponse(ReturnVo rv) {
				// Drops the reply when the label was rebound to another store while the request
				// was in flight, so one store's coupons never show under another.
				if(!supplyId.equals(tv_lingjuang.getTag())){
					return;
				}
				// The label is shown only when the parsed list has at least one coupon; a null or
				// empty result hides it.
				final List<CouponVo> couponList=JSON.parseArray(rv.getData(),CouponVo.class);
				if(couponList==null||couponList.size()==0){
					tv_lingjuang.setVisibility(View.GONE);
				}else{
					tv_lingjuang.setVisibility(View.VISIBLE);
				}
				// The click handler captures this reply's list, so the dialog shows the coupons
				// fetched for the current store.
				tv_lingjuang.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(context, "cart_coupon");
						SelectYHQDialog dialog = new SelectYHQDialog((Activity)context, context, 3, supplyId+"",couponList);
						dialog.show();
					}
				});
			}
		});
	}
	/**
	 * 供应商
	 */
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Holder pattern: a new row inflates the layout and caches its views in the tag, and a
		// recycled row reuses them.
		GroupViewHolder gholder = null;
		if (convertView == null) {
			gholder = new GroupViewHolder();
			convertView = View.inflate(context, R.layout.cart_store_item, null);
			gholder.store_cb = (CheckBox) convertView.findViewById(R.id.store_cb);
			gholder.store_name_tv = (TextView) convertView.findViewById(R.id.store_name_tv);
			gholder.tv_lingjuang = (TextView) convertView.findViewById(R.id.tv_lingjuang);
			convertView.setTag(gholder);
		} else {
			gholder = (GroupViewHolder) convertView.getTag();
		}
		final CartStore group = getGroup(groupPosition);
		// Runs on every bind, so scrolling repeats the coupon request for each store that comes
		// into view.
		getCoupon(gholder.tv_lingjuang,group.getSupplyId()+"");
		if(!TextUtils.isEmpty(group.getStoreName())){
			gholder.store_name_tv.setText(group.getStoreName());
		}else{
			// A store without a name gets a fixed placeholder label.
			gholder.store_name_tv.setText("惠选供应商");
		}
		
		gholder.store_name_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent storeIntent = new Intent(context, StoreActivity.class);
				storeIntent.putExtra("supplyId", group.getSupplyId() + "");
				storeIntent.putExtra("umengPage", "购物车-供应商");
				context.startActivity(storeIntent);
				
			}
		});
		// This is a click listener, not a change listener, so the setChecked call below, which
		// syncs a recycled box to the model, does not report a selection back to the caller.
		gholder.store_cb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The model is updated before the callback, so the handler sees the store's new
				// state.
				group.setChecked(((CheckBox) v).isChecked());
				checkInterface.checkGroup(groupPosition,((CheckBox) v).isChecked());// 暴露组选接口
			}
		});

		gholder.store_cb.setChecked(group.isChecked());

		return convertView;
	}

	/**
	 * 条目
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder cholder = null;
		
		if (convertView == null) {
			cholder = new ChildViewHolder();
			convertView = View.inflate(context, R.layout.cart_goods_item, null);
			cholder.goods_img_iv = (ImageView) convertView.findViewById(R.id.goods_img_iv);
			cholder.goods_name_tv = (TextView) convertView.findViewById(R.id.goods_name_tv);
			cholder.goods_price_tv = (TextView) convertView.findViewById(R.id.goods_price_tv);
			cholder.goods_price_tv1 = (TextView) convertView.findViewById(R.id.goods_price_tv1);
			cholder.goods_num_des = (Button) convertView.findViewById(R.id.goods_num_des);
			cholder.goods_num_add = (Button) convertView.findViewById(R.id.goods_num_add);
			cholder.delete_tv = (TextView) convertView.findViewById(R.id.delete_tv);
			cholder.failure_iv = (TextView) convertView.findViewById(R.id.failure_iv);
			cholder.price_change_tv = (TextView) convertView.findViewById(R.id.price_change_tv);
			// Set once when the row is created; the flag stays on the reused view's paint, so the
			// market price always shows struck through.
			cholder.goods_price_tv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
			cholder.goods_sku_tv = (TextView) convertView.findViewById(R.id.goods_sku_tv);
			cholder.goods_item_count = (TextView) convertView.findViewById(R.id.goods_item_count);
			cholder.yuan_tv = (TextView) convertView.findViewById(R.id.yuan_tv);
			cholder.goods_cb = (CheckBox) convertView.findViewById(R.id.goods_cb);
			cholder.bottom_line = convertView.findViewById(R.id.bottom_line);
			cholder.bottom_line1 = convertView.findViewById(R.id.bottom_line1);
			cholder.super_return_tv=(TextView) convertView.findViewById(R.id.super_return_tv);
			cholder.goods_validate_tv=(TextView) convertView.findViewById(R.id.goods_validate_tv);
			convertView.setTag(cholder);
		} else {
			cholder = (ChildViewHolder) convertView.getTag();
		}
		final CartGoods sg = getChild(groupPosition, childPosition);
		if(sg!=null){
			ImageLoaderUtil.displayImage(sg.getGoodsImg() + ImageLoaderUtil.SIZE494, cholder.goods_img_iv);
			cholder.goods_name_tv.setText(sg.getGoodsName());
			cholder.goods_cb.setChecked(sg.isChecked());
			
			// Only the last item of a store shows bottom_line1, separating it from the next store.
			if(childPosition==getChildrenCount(groupPosition)-1){
				cholder.bottom_line1.setVisibility(View.VISIBLE);
			}else{
				cholder.bottom_line1.setVisibility(View.GONE);
			}
			
			if(sg.isChecked()){
				cholder.goods_cb.setBackgroundResource(R.drawable.cart_select_yes);
			}else{
				cholder.goods_cb.setBackgroundResource(R.drawable.cart_select_no);
			}
			// Copied to a final local so the anonymous listeners can reach this row's views.
			final ChildViewHolder holder = cholder;
			holder.goods_cb.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					sg.setChecked(((CheckBox) v).isChecked());
					holder.goods_cb.setChecked(((CheckBox) v).isChecked());
					checkInterface.checkChild(groupPosition, childPosition,((CheckBox) v).isChecked());//暴露条目选中接口
				}
			});

			// Whole-row taps open the goods detail; isChildSelectable returns false, so the list's
			// own child click is not used.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent goodsIntent = new Intent(context, GoodsDetailActivity.class);
					// The goods id is held as a string and parsed to a long for the detail screen.
					goodsIntent.putExtra("goodsId", Long.parseLong(sg.getGoodsId()));
					goodsIntent.putExtra("umengPage", "购物车-商品");
					context.startActivity(goodsIntent);
					
				}
			});
			
			// 阶梯价格格式: 起批数量:价格;起批数量:价格
			if(sg.getPlpv()!=null){
				// Picks the price tier for the current quantity. Tier j covers quantities from its
				// start up to, but not including, the next tier's start, and the last tier is
				// open-ended. With "1:1000;10:900;50:800" and quantity 12, tier 0 fails (12 is not
				// below 10) and tier 1 matches (10 ≤ 12 < 50), so 900 becomes "9" after
				// formatPrice. A quantity below the first start matches no tier and leaves the
				// stored price unchanged.
				String vals[]=sg.getPlpv().getSalePriceArr().split(";");
				for (int j = 0; j < vals.length; j++) {
					int nowCount=sg.getQuantity();
					boolean result=false;
					final String[] str=vals[j].split(":");
					int count1=Integer.parseInt(str[0]);
					if(j+1<vals.length){
						int count2=Integer.parseInt(vals[j+1].split(":")[0]);
						if(nowCount>=count1&&nowCount<count2){
							result=true;
						}else{
							result=false;
						}
					}else{
						if(nowCount>=count1){
							result=true;
						}else{
							result=false;
						}
					}
					if(result){
						// Tier prices are in cents, hence isB2B is true; the activity lookup below
						// may override this value.
						sg.setSalePrice(formatPrice(true,str[1]));
						if (!TextUtils.isEmpty(sg.getPlpv().getActPrice())) {
							try {
								// An activity price applies only when its batch count equals this
								// tier's start quantity. It then becomes the sale price, and the
								// tier price becomes the struck-through market price. Parse errors
								// are caught, so a bad activity string leaves the tier price in
								// place.
								List<SkuActPriceVo> actPriceVos= JSON.parseArray(sg.getPlpv().getActPrice(),SkuActPriceVo.class);
								if (actPriceVos != null && actPriceVos.size() > 0) {
									for (SkuActPriceVo vo:actPriceVos) {
										if (str[0].equals(vo.getBatchCount() + "")) {
											sg.setSalePrice(formatPrice(true, vo.getActPrice() + ""));
											sg.setMarketPrice(formatPrice(true, str[1]));
										}
									}
								}
							} catch (Exception ex) {
							ex.printStackTrace();
						}
					}						break;
					}
				}
			}
			// Shown whether or not a tier matched; with no tiers, this is the price already stored
			// on the item.
			cholder.goods_price_tv.setText(sg.getSalePrice());
			if (!TextUtils.isEmpty(sg.getMarketPrice())) {
				cholder.goods_price_tv1.setText(sg.getMarketPrice() + "元");
			} else {
				cholder.goods_price_tv1.setText("");
			}
			cholder.goods_sku_tv.setText(sg.getSku_names());
			cholder.goods_item_count.setText(sg.getQuantity() + "");
			// Every enable flag, color, filter and visibility is reset here because the row may be
			// a recycled view left disabled or grayed by another item; the checks below then apply
			// only this item's restrictions.
			cholder.goods_num_add.setEnabled(true);
			cholder.goods_num_des.setEnabled(true);
			cholder.goods_item_count.setEnabled(true);
			cholder.goods_item_count.setTextColor(context.getResources().getColor(R.color.bg_cheng));
			cholder.goods_name_tv.setTextColor(context.getResources().getColor(R.color.txt_color1));
			cholder.price_change_tv.setVisibility(View.GONE);
			cholder.yuan_tv.setVisibility(View.VISIBLE);
			cholder.goods_img_iv.setColorFilter(null);
			cholder.goods_cb.setEnabled(true);
			cholder.goods_price_tv.setVisibility(View.VISIBLE);
			cholder.goods_price_tv1.setVisibility(View.VISIBLE);
			cholder.failure_iv.setVisibility(View.GONE);
			// The rebate label needs all three conditions: the screen's intent extra sysType equal
			// to "1", a positive rate, and Const.ShopType 0. The rate is divided by 100.0, so 250
			// shows as 返2.5%.
			if("1".equals(((Activity)context).getIntent().getStringExtra("sysType")) && sg.getReBateRate()>0 && Const.getInstance().ShopType==0){
				cholder.super_return_tv.setText("返"+ (sg.getReBateRate()/100.0) +"%");
				cholder.super_return_tv.setVisibility(View.VISIBLE);
			}else{
				cholder.super_return_tv.setVisibility(View.GONE);
			}
			// A validation text is shown as given, except when the purchasable count is zero. In
			// that case the over-limit notice replaces it, a zero-saturation matrix grays the
			// image and the quantity controls are disabled, while the select box stays usable.
			if(!TextUtils.isEmpty(sg.getGoodsValidateStr())){
				cholder.goods_validate_tv.setVisibility(View.VISIBLE);
				cholder.goods_validate_tv.setText(sg.getGoodsValidateStr());
				if(sg.getCanCounts().intValue() == 0){
					cholder.goods_validate_tv.setText("该商品购买数量已超过限购数，请删除");
					ColorMatrix matrix =new ColorMatrix();
					matrix.setSaturation(0);
					ColorMatrixColorFilter filter =new ColorMatrixColorFilter(matrix);
					cholder.goods_img_iv.setColorFilter(filter);
					cholder.goods_num_add.setEnabled(false);
					cholder.goods_num_des.setEnabled(false);
					cholder.goods_item_count.setEnabled(false);
					cholder.goods_item_count.setTextColor(context.getResources().getColor(R.color.txt_color2));
					cholder.goods_name_tv.setTextColor(context.getResources().getColor(R.color.txt_color2));
				}
			}else{
				cholder.goods_validate_tv.setVisibility(View.GONE);
			}
			// Status 1 grays the row like the over-limit case, also disables the select box, and
			// hides all price views in favour of the off-shelf notice.
			if (sg.getStatus() == 1) {//商家下架
				cholder.failure_iv.setVisibility(View.VISIBLE);
				ColorMatrix matrix =new ColorMatrix();
				 matrix.setSaturation(0);
				ColorMatrixColorFilter filter =new ColorMatrixColorFilter(matrix);
				cholder.goods_img_iv.setColorFilter(filter);
				cholder.goods_num_add.setEnabled(false);
				cholder.goods_num_des.setEnabled(false);
				cholder.goods_item_count.setEnabled(false);
				cholder.goods_cb.setEnabled(false);
				cholder.goods_item_count.setTextColor(context.getResources().getColor(R.color.txt_color2));
				cholder.goods_name_tv.setTextColor(context.getResources().getColor(R.color.txt_color2));
                cholder.price_change_tv.setVisibility(View.VISIBLE);
                cholder.price_change_tv.setText("商品已下架");
                cholder.goods_price_tv.setVisibility(View.GONE);
                cholder.goods_price_tv1.setVisibility(View.GONE);
                cholder.yuan_tv.setVisibility(View.GONE);
			}
			
			// Checked after status 1, so a non-empty price_change text replaces the off-shelf
			// notice in the same view.
			if (sg.getStatus() == 2||!TextUtils.isEmpty(sg.getPrice_change())) {//价格变动
                cholder.price_change_tv.setVisibility(View.VISIBLE);
                cholder.price_change_tv.setText(sg.getPrice_change());
			}
			final ChildViewHolder holder1 = cholder;
			// A new popup is built on each bind for this row's count field; its dismiss listener
			// commits whatever number was entered.
			NumPopuWindow pop=new NumPopuWindow(context, holder1.goods_item_count);
			pop.setDismiss(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					MobclickAgent.onEvent(context , "cart_num");
					// An emptied field falls back to the text stored in the field's tag before
					// parsing.
					if(holder1.goods_item_count.getText().length()<1){
						holder1.goods_item_count.setText(holder1.goods_item_count.getTag().toString());
					}
					int count = Integer.parseInt(holder1.goods_item_count.getText().toString());
					// Zero or negative input becomes 1.
					if(count<1){count=1;}
					// A maxBuyNum of 0 or less means no limit. Above the limit, the count is cut
					// down with a toast and the total is refreshed at once.
					if(sg.getMaxBuyNum()>0&&count>sg.getMaxBuyNum()){
						MyToast.showToast(context, "每人限购"+sg.getMaxBuyNum()+"件");
						count =sg.getMaxBuyNum();
						sg.setQuantity(count);
						holder1.goods_item_count.setText(count + "");
						totalInterface.setTotalTxt();//重新计算总价
					}
					{
						if(sg.getPlpv()!=null){
							String vals[]=sg.getPlpv().getSalePriceArr().split(";");
								boolean result=false;
								if(vals.length>0){
									// The first tier's start is the minimum order. A smaller count
									// reverts the field from its tag and returns without touching
									// the item, its price or the total.
									int count1=Integer.parseInt(vals[0].split(":")[0]);
									if(count1>0){
										if(count1>count){
											MyToast.showToast(context, "不能少于起批数量");
											holder1.goods_item_count.setText(holder1.goods_item_count.getTag().toString());
											return;
										}
									}
								}
							// Same tier and activity-price selection as at bind time, here run on
							// the new count so the visible price follows the quantity.
							for (int j = 0; j < vals.length; j++) {
								int nowCount=count;
								String[] str=vals[j].split(":");
								int count1=Integer.parseInt(str[0]);
								if(j+1<vals.length){
									int count2=Integer.parseInt(vals[j+1].split(":")[0]);
									if(nowCount>=count1&&nowCount<count2){
										result=true;
									}else{
										result=false;
									}
								}else{
									if(nowCount>=count1){
										result=true;
									}else{
										result=false;
									}
								}
								if(result){
									sg.setSalePrice(formatPrice(true, str[1]));
									if (!TextUtils.isEmpty(sg.getPlpv().getActPrice())) {
										try {
											List<SkuActPriceVo> actPriceVos =JSON.parseArray(sg.getPlpv().getActPrice(),SkuActPriceVo.class);
											if (actPriceVos != null && actPriceVos.size() > 0) {
												for (SkuActPriceVo vo : actPriceVos) {
													if (str[0].equals(vo.getBatchCount() + "")) {
														sg.setSalePrice(formatPrice(true, vo.getActPrice()
																+ ""));
														sg.setMarketPrice(formatPrice(true, str[1]));
													}
												}
											}
										} catch (Exception ex) {
											ex.printStackTrace();
										}
									}
									holder1.goods_price_tv.setText(sg.getSalePrice());
									break;
								}
							}
						}
						// Reached for every count that passes the minimum check, including one
						// already clamped above, so the total callback can run twice in one
						// dismissal.
						sg.setQuantity(count);
						holder1.goods_item_count.setText(count + "");
						totalInterface.setTotalTxt();//重新计算总价
					}
				}
			});

			cholder.goods_num_des.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					MobclickAgent.onEvent(context , "cart_des");
					// Reads the count from the field rather than the model, so the field must hold
					// a whole number.
					int count = Integer.parseInt(holder1.goods_item_count.getText().toString());
					// Counts never go below 1; at 1 only a toast appears.
					if (count > 1) {
						count--;
						if(sg.getPlpv()!=null){
							String vals[]=sg.getPlpv().getSalePriceArr().split(";");
								boolean result=false;
								if(vals.length>0){
									// Lowering below the first tier's start is refused: the toast
									// shows, and the field, price and model keep the old count.
									// With tiers starting at 10, tapping minus at 10 changes
									// nothing.
									int count1=Integer.parseInt(vals[0].split(":")[0]);
									if(count1>0){
										if(count1>count){
											MyToast.showToast(context, "不能少于起批数量");
											return;
										}
									}
								}
							// Re-selects the tier for the lowered count. Going from 10 to 9 under
							// "1:1000;10:900" moves back to the 1000 tier, shown as "10".
							for (int j = 0; j < vals.length; j++) {
								int nowCount=count;
								String[] str=vals[j].split(":");
								int count1=Integer.parseInt(str[0]);
								if(j+1<vals.length){
									int count2=Integer.parseInt(vals[j+1].split(":")[0]);
									if(nowCount>=count1&&nowCount<count2){
										result=true;
									}else{
										result=false;
									}
								}else{
									if(nowCount>=count1){
										result=true;
									}else{
										result=false;
									}
								}
								if(result){
									sg.setSalePrice(formatPrice(true, str[1]));
									if (!TextUtils.isEmpty(sg.getPlpv().getActPrice())) {
										try {
											List<SkuActPriceVo> actPriceVos =JSON.parseArray(sg.getPlpv().getActPrice(),SkuActPriceVo.class);
											if (actPriceVos != null && actPriceVos.size() > 0) {
												for (SkuActPriceVo vo : actPriceVos) {
													if (str[0].equals(vo.getBatchCount() + "")) {
														sg.setSalePrice(formatPrice(true, vo.getActPrice()
																+ ""));
														sg.setMarketPrice(formatPrice(true, str[1]));
													}
												}
											}
										} catch (Exception ex) {
											ex.printStackTrace();
										}
									}
									holder1.goods_price_tv.setText(sg.getSalePrice());
									break;
								}
							}
						}
						// Only reached when the count changed, so the total is recomputed once per
						// accepted tap.
						sg.setQuantity(count);
						holder1.goods_item_count.setText(count + "");
						totalInterface.setTotalTxt();//重新计算总价
					}else{
						MyToast.showToast(context, "很抱歉，购买数量不能小于1");
					}
				}
			});

			cholder.goods_num_add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					MobclickAgent.onEvent(context , "cart_add");
					// The next count is checked against the per-person limit first, then against
					// the fixed cap of 99999; either refusal leaves the count unchanged.
					int count = Integer.parseInt(holder1.goods_item_count.getText().toString());
                    count+=1;
					if(sg.getMaxBuyNum()>0&&count>sg.getMaxBuyNum()){
						MyToast.showToast(context, "每人限购"+sg.getMaxBuyNum()+"件");
					}else{
						if(count>99999){
							MyToast.showToast(context, "最多购买99999件");
						}else{
							// Raising the count needs no minimum check; only tier selection runs,
							// so crossing a tier start, such as 9 to 10, switches to that tier's
							// price.
							if(sg.getPlpv()!=null){
								String vals[]=sg.getPlpv().getSalePriceArr().split(";");
									boolean result=false;
								for (int j = 0; j < vals.length; j++) {
									int nowCount=count;
									String[] str=vals[j].split(":");
									int count1=Integer.parseInt(str[0]);
									if(j+1<vals.length){
										int count2=Integer.parseInt(vals[j+1].split(":")[0]);
										if(nowCount>=count1&&nowCount<count2){
											result=true;
										}else{
											result=false;
										}
									}else{
										if(nowCount>=count1){
											result=true;
										}else{
											result=false;
										}
									}
									if(result){
										sg.setSalePrice(formatPrice(true, str[1]));
										if (!TextUtils.isEmpty(sg.getPlpv().getActPrice())) {
											try {
												List<SkuActPriceVo> actPriceVos =JSON.parseArray(sg.getPlpv().getActPrice(),SkuActPriceVo.class);
												if (actPriceVos != null && actPriceVos.size() > 0) {
													for (SkuActPriceVo vo : actPriceVos) {
														if (str[0].equals(vo.getBatchCount() + "")) {
															sg.setSalePrice(formatPrice(true, vo.getActPrice()
																	+ ""));
															sg.setMarketPrice(formatPrice(true, str[1]));
														}
													}
												}
											} catch (Exception ex) {
												ex.printStackTrace();
											}
										}							
										holder1.goods_price_tv.setText(sg.getSalePrice());
										break;
									}
								}
							}
							sg.setQuantity(count);
							holder1.goods_item_count.setText(count + "");
							totalInterface.setTotalTxt();//重新计算总价
						}
					}
				}
			});

			cholder.delete_tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(context , "cart_del_btn");
					// show() runs first because ok_tv is only looked up in the dialog's onCreate,
					// which show triggers; before that, the field is still null.
					final DeleteDialog dialog = new DeleteDialog(context);
					dialog.show();
					dialog.ok_tv.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(context , "cart_del_ok_btn");
							dialog.dismiss();
							// childPosition was captured when the row was bound;
							// notifyDataSetChanged below rebinds rows, so their captured positions
							// follow the shortened list.
							getGroup(groupPosition).getGoods().remove(childPosition);
							// A store left with no items is removed too, and only then is the cart
							// saved through Const; removing one item from a store that still has
							// others does not call saveCart.
							if(getGroup(groupPosition).getGoods().size() ==0){
								groups.remove(getGroup(groupPosition));
								Const.getInstance().saveCart((Activity) context);
							}
							notifyDataSetChanged();
							totalInterface.setTotalTxt();//重新计算总价
						}
					});
					
				}
			});

		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false leaves child taps to the row's own click listener set in getChildView.
		return false;
	}

	/**
	 * Cached views of one store row, kept in the row's tag.
	 */
	private class GroupViewHolder {
		CheckBox store_cb;
		TextView store_name_tv;
		TextView tv_lingjuang;
	}

	/**
	 * Cached views of one item row, reused when the list recycles the row.
	 */
	private class ChildViewHolder {
		ImageView goods_img_iv;
		TextView goods_name_tv;
		TextView goods_price_tv;
		TextView goods_price_tv1;
		Button goods_num_des;
		Button goods_num_add;
		TextView delete_tv;
		TextView failure_iv;
		TextView price_change_tv;
		TextView goods_sku_tv;
		TextView goods_item_count;
		TextView yuan_tv;
		View bottom_line;
		View bottom_line1;
		CheckBox goods_cb;
		TextView super_return_tv;
		TextView goods_validate_tv;
	}
	
	/**
	 * Implemented by the screen that owns the list; called after the adapter has already updated
	 * the model's checked flag.
	 */
	public interface CheckInterface{
		/** 选中组条目 */
		public void checkGroup(int groupPosition, boolean isChecked);
		/** 选中子条目 */
		public void checkChild(int groupPosition, int childPosition,boolean isChecked);
	}
	/**
	 * Called after each accepted quantity change and each deletion, so the owner can recompute the
	 * cart total.
	 */
	public interface TotalInterface{
		public void setTotalTxt();
	}

	/**
	 * Delete confirmation. Only cancel is wired here; the adapter sets the confirm action on ok_tv
	 * after showing the dialog.
	 */
	class DeleteDialog extends Dialog {
		public TextView ok_tv;
		public TextView cancel_tv;
		public DeleteDialog(Context context){
			super(context, R.style.DialogStyleRight);
		}
		
		 @Override  
		    protected void onCreate(Bundle savedInstanceState) {  
		        super.onCreate(savedInstanceState); 
		        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		        		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		        // Window features must be requested before setContentView, which is why this call
		        // precedes it.
		        requestWindowFeature(Window.FEATURE_NO_TITLE);  
		        setContentView(R.layout.cart_goods_del_dialog);
		        
		        ok_tv = (TextView) findViewById(R.id.ok_tv);
		        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
		        
		        cancel_tv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(context, "cart_del_cancel_btn");
						dismiss();
					}
				});
		 }
	}
	// B2B 价格以分为单位
	private String formatPrice(boolean isB2B, String price) {
		// With isB2B, the input is taken as cents and divided by 100: "1250" gives "12.50", while
		// "1200" gives "12.00", whose zero fraction is then dropped to leave "12". A non-numeric
		// price makes parseDouble throw NumberFormatException.
		String str = "";
		if (isB2B) {
			str = format.format(Double.parseDouble(price)/100.0);
		} else {
			str = format.format(Double.parseDouble(price));
		}
		// Splits on the dot; only a fraction of exactly "00" or "0" is removed, so "12.50" stays
		// as it is.
		String[] price_arry = str.split("\\.");
		if (price_arry.length > 1) {
			if ("00".equals(price_arry[1]) || "0".equals(price_arry[1])) {
				str = price_arry[0];
			}
		}
		return str;
	}
	
}
