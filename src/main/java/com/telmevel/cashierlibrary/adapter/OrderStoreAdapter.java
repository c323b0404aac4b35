/*
 * Renders one row per store sub-order on an order confirmation screen: the store name, an optional
 * coupon row, the buyer's remark and a nested goods list. The hasOrder flag picks the mode. Before
 * the order is placed, the coupon row and the remark open dialogs. Their results are written into
 * the SubOrderVO in the caller's list, and the whole list is redrawn. After the order is placed,
 * the same fields are shown read-only, so callers read the user's choices back from their own list
 * items.
 */
package com.telmevel.cashierlibrary.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;
import com.telmevel.cashierlibrary.dialog.InputMsgDialog;
import com.telmevel.cashierlibrary.dialog.SelectYHQDialog;
import com.telmevel.cashierlibrary.utils.Utils;
import com.telmevel.cashierlibrary.vo.SubOrderVO;

import java.util.List;

public class OrderStoreAdapter extends BaseAdapter{
	private Context ctx;
	private LayoutInflater inflater;
	private List<SubOrderVO> mList;
	/**
	 * Fixed at construction. False means the editable pre-order mode and true means read-only
	 * display of a placed order.
	 */
	private boolean hasOrder;
	/**
	 * Set true when the remark dialog closes and reset to false when a coupon is confirmed, so it
	 * reflects only the latest edit.
	 */
	private boolean hasChangeMessage = false;
	public OrderStoreAdapter(Context ctx, List<SubOrderVO> mList,boolean hasOrder){
		this.ctx = ctx;
		this.mList = mList;
		this.hasOrder = hasOrder;
		inflater = LayoutInflater.from(this.ctx);
	}
	@Override
	public int getCount() {
		// A null list reports zero rows, so getView and getItem are never called on it.
		return mList==null?0:mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public boolean getHasChangeMessage(){
		return hasChangeMessage;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holde;
		if(convertView==null){
			// The holder is kept in the view's tag, so a recycled row skips the findViewById
			// lookups.
			convertView = inflater.inflate(R.layout.ui_confirm_order_store_item, null);
			holde = new ViewHolder(convertView);
			convertView.setTag(holde);
		}
		else{
			holde = (ViewHolder) convertView.getTag();
		}
		// Final so the listeners below can capture it. Recycled views get fresh listeners on every
		// bind, so each click acts on the store bound last.
		final SubOrderVO store = mList.get(position);
		holde.tv_store_name.setText(store.getStoreName());
		if(!hasOrder){//下单前
			// No coupons hides the row. Three coupons show "3张可用".
			if(store.getCouponVOList()== null || store.getCouponVOList().size()== 0){
				holde.ll_select_yhq.setVisibility(View.GONE);
			}else{
				holde.ll_select_yhq.setVisibility(View.VISIBLE);
				holde.tv_yhq_count.setText(store.getCouponVOList().size()+"张可用");
				// The stored value is an index into getCouponVOList. A negative index means no
				// coupon is chosen and shows -￥0.00.
				if (store.getUsedConPonVoIndex()>=0) {
	                holde.tv_yhq_money.setText("-￥"+store.getCouponVOList().get(store.getUsedConPonVoIndex()).getMoneyStr());
	            } else {
	                holde.tv_yhq_money.setText("-￥0.00");
	            }
				holde.ll_select_yhq.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SelectYHQDialog dialog = new SelectYHQDialog(ctx, store);
						dialog.setOnOkBtnClickListener(new SelectYHQDialog.OnOkBtnClickListener() {
							
							@Override
							public void onOkBtnClick(int index) {
								// Saves the chosen index and redraws, which re-enters getView and
								// refreshes the money text.
								store.setUsedConPonVoIndex(index);
								hasChangeMessage = false;
								notifyDataSetChanged();
							}
						});
						dialog.show();
					}
				});
			}
			holde.tv_ly.setText(store.getBuyersRemark());
			holde.tv_ly.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The cast requires the adapter to be built with an Activity context in this
					// mode.
					final InputMsgDialog input = new InputMsgDialog((Activity)ctx, store.getBuyersRemark());
					input.setOnDismissListener(new DialogInterface.OnDismissListener() {
						
						@Override
						public void onDismiss(DialogInterface dialog) {
							// The remark is overwritten with the dialog's text on every dismissal.
							String text = input.getInputString();
							store.setBuyersRemark(text);
							hasChangeMessage = true;
							notifyDataSetChanged();
						}
					});
					input.show();
				}
			});
		}else{//下单后
			// An empty remark displays "无".
			holde.tv_ly.setText(TextUtils.isEmpty(store.getBuyersRemark())?"无":store.getBuyersRemark());//留言
			if(store.getUserCoupons() == null || store.getUserCoupons().size()==0){//优惠券
				holde.ll_select_yhq.setVisibility(View.GONE);
			}else{
				holde.ll_select_yhq.setVisibility(View.VISIBLE);
				// Only the first user coupon is shown. Its yuan string is parsed to a double and
				// reformatted by Utils.double2decimal.
				holde.tv_yhq_money.setText("-￥"+Utils.double2decimal(Double.parseDouble(store.getUserCoupons().get(0).getCouponMoneyYuan())));
			}
		}
		// A new goods adapter is built on every bind, so the nested list always shows this store's
		// items.
		OrderGoodsAdapter adapter = new OrderGoodsAdapter(ctx, store.getCartGoodsItemVoList());
		holde.goods_lv.setAdapter(adapter);
		return convertView;
	}
	/**
	 * Caches a row's child views so binding does not repeat findViewById.
	 */
	private class ViewHolder{
		private TextView tv_store_name;
		private TextView tv_yhq_count;
		private TextView tv_yhq_money;
		private LinearLayout ll_select_yhq;
		private ListView goods_lv;
		private TextView tv_ly;
		public ViewHolder(View view){
			tv_store_name = ((TextView) view.findViewById(R.id.store_name_tv));
			tv_yhq_count = ((TextView) view.findViewById(R.id.tv_yhq_count));
			tv_yhq_money = ((TextView) view.findViewById(R.id.tv_yhq_money));
			ll_select_yhq = (LinearLayout) view.findViewById(R.id.ll_select_yhq);
			goods_lv = (ListView) view.findViewById(R.id.goods_lv);
			tv_ly = (TextView) view.findViewById(R.id.tv_ly);
		}
	}
}
