/*
 * Wraps an AlertDialog around an inflated coupon layout and, on confirm, sends the user to the
 * screen where the given coupon can be used. The constructor inflates the view, creates the dialog
 * and wires both buttons, while show() displays it and only then installs the view. goUser decides
 * the destination from the coupon's use status, start date, coupon status and scope type, and it
 * can also finish the host Activity or do nothing.
 */
package com.telmevel.tsh.purchasemobile.tsh.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.coupon.CouponGoodsActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;
import com.telmevel.tsh.purchasemobile.tsh.theme.ThemeDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ThemeCouponDialog {
	
	private TextView tv_msg;
	private TextView tv_cancle;
	private TextView tv_ok;
	private CouponVo couponVo;
	private Dialog dialog;
	private Activity ctx;
	private View view;
	/**
	 * couponVo may be null, and in that case confirming only dismisses the dialog.
	 */
	public ThemeCouponDialog(Activity ctx,CouponVo couponVo){
		this.ctx = ctx;
		this.couponVo = couponVo;
		view = LayoutInflater.from(ctx).inflate(R.layout.theme_coupon_dialog, null);
		dialog = new AlertDialog.Builder(ctx).create();
		// A touch outside the dialog closes it, with the same effect as pressing cancel.
		dialog.setCanceledOnTouchOutside(true);// 点击对话框外部时关闭
		initView();
		addListener();
	}
	private void initView(){
		 tv_msg = (TextView)view.findViewById(R.id.tv_msg);
		 tv_cancle = (TextView)view.findViewById(R.id.tv_cancle);
		 tv_ok = (TextView)view.findViewById(R.id.tv_ok);
	}
	private void addListener(){
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
			
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Navigation starts before the dialog is dismissed, and the dialog is dismissed
				// whether or not any navigation happened.
				if (couponVo != null) {
					goUser(couponVo);
				}
				dismiss();
			}
			
		});
	}
	public void setMsg(String msg){
		tv_msg.setText(msg);
	}
	public void show(){
		dialog.show();
		// An AlertDialog from the Builder installs its own layout when first shown, so the custom
		// view is set afterwards to replace it.
		dialog.setContentView(view);
	}
	public boolean isShowing(){
		return dialog.isShowing();
	}
	public void dismiss(){
		dialog.dismiss();
	}
	
	private void goUser(CouponVo couponVo) {
		// A use status of 1 makes the confirm button do nothing beyond closing the dialog.
		if (couponVo.getUseStatus() != 1) {
			// The start date is parsed as yyyy-MM-dd, which gives midnight of that day, so on the
			// start day itself the current time is already after it and the coupon is allowed.
			if (couponVo.getUseBeginTime() != null) {
				Date now_date = new Date();
				Date start_date = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				try {
					start_date = sdf.parse(couponVo.getUseBeginTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (now_date.before(start_date)) {
					MyToast.showLongToast(ctx, "此优惠券未到使用时间，请在有效时间内使用");
					return;
				}
			}
			// Only coupon status 0 leads to navigation, and any other status does nothing.
			if (couponVo.getCouponStatus() == 0) {
				
				if (couponVo.getScopeType() == null) {
					MyToast.showToast(ctx, "数据异常，请重试");
				}else {
				
					// The comma-split ids decide between single-target and list screens, so "12"
					// gives one element and "12,15" gives two.
					String[] strs = couponVo.getScopeIds().split(",");
					Intent intent = new Intent();
					switch (couponVo.getScopeType()) {
					// Scope 0 finishes the current Activity, and scopes 1 and 2 open the coupon
					// goods list with types 4 and 2 and the raw id string.
					case 0:
						ctx.finish();
						return;
					case 1:
						intent = new Intent(ctx, CouponGoodsActivity.class);
						intent.putExtra("type", 4);
						intent.putExtra("ids", couponVo.getScopeIds());
						break;
					case 2:
						intent = new Intent(ctx, CouponGoodsActivity.class);
						intent.putExtra("type", 2);
						intent.putExtra("ids", couponVo.getScopeIds());
						break;
					case 3:
						// A single id opens that supplier's store, so "12" opens StoreActivity
						// with supplyId "12", while several ids open the list with type 1.
						if (strs.length == 1) {
							intent = new Intent(ctx, StoreActivity.class);
							intent.putExtra("supplyId", strs[0]);
							
							intent.putExtra("umengPage", "优惠券-立即使用-供应商");
							
						}else {
							intent = new Intent(ctx, CouponGoodsActivity.class);
							intent.putExtra("type", 1);
							intent.putExtra("ids", couponVo.getScopeIds());
						}
						break;
					case 4:
						intent = new Intent(ctx, ThemeDetailActivity.class);
						// The theme scope parses the whole id string as one long, so it expects
						// exactly one number.
						intent.putExtra("themeId", Long.parseLong(couponVo.getScopeIds()));
						break;
					// Scope 5 returns with no navigation, and scope 6 always opens the store of
					// the first id even when there are several.
					case 5:
						return;
					case 6:
						intent = new Intent(ctx, StoreActivity.class);
						intent.putExtra("supplyId", strs[0]);
						
						intent.putExtra("umengPage", "优惠券-立即使用-供应商");
						
						break;
					case 7:
						// A single id opens goods detail with that id parsed as a long, and
						// several ids open the list with type 3.
						if (strs.length == 1) {
							intent = new Intent(ctx, GoodsDetailActivity.class);
							intent.putExtra("goodsId", Long.parseLong(strs[0]));
							
							intent.putExtra("umengPage", "优惠券-供应商-单个商品");
							
						}else {
							intent = new Intent(ctx, CouponGoodsActivity.class);
							intent.putExtra("type", 3);
							intent.putExtra("ids", couponVo.getScopeIds());
						}
						break;
					}
					ctx.startActivity(intent);
			
				}
			}
		}
		
	}
	

	
}
