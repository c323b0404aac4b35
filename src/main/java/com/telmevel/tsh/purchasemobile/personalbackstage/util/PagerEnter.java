/*
 * Builds intents for other screens and launches them. Each goto method fills extras that the
 * target screen reads by key, then passes the intent to startActivity. Order and payment screens
 * get the session token from the base application, sometimes with a JSON payload made by fastjson.
 * Two methods open screens of another installed package by explicit component, and show a toast
 * when that package is missing.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telmevel.cashierlibrary.view.ConfirmOrderActivity;
import com.telmevel.cashierlibrary.view.PreSaleOrderActivity;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.applyreturn.BeforeDelivergoodsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.logistics.LogisticsDetailsActivity2;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister.FreeRegisterTwo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.BuyAgainVo;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PagerEnter {
	/**
	 * None of the goto methods add FLAG_ACTIVITY_NEW_TASK, so the context passed in should be an
	 * Activity. The platform requires that flag when starting from other contexts.
	 */
	public static void startActivity(Context activity, Intent intent) {
		activity.startActivity(intent);
	}

	public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
		// The result comes back to that activity's onActivityResult with the same requestCode.
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void gotoLogisticsDetailsActivity(Context context, String orderNo, String orderType) {
		Intent intent = new Intent();
		intent.setClass(context, LogisticsDetailsActivity2.class);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("type", orderType);
		PagerEnter.startActivity(context, intent);
	}
	
	public static void gotoBeforeDelivergoodsActivity(Context context, String orderId, String orderNo, int orderStatus, String orderDetailId, int orderType, String goodsstatus, String reApply, int sumNunber, String backOrderId, String backOrderNo,String actualAmount,String totalNumber,String applyReason,String quality_refund,boolean isWebankPay){
		// Maps the raw status to the code the return screen expects: "3" gives "1", "4" or "5"
		// give "2", and "6" gives "3". Anything else, null included, ends up as an empty string
		// below.
		String goodsStatus = null;
		if ("3".equals(goodsstatus)) {
			goodsStatus = "1";
		} else if ("4".equals(goodsstatus) || "5".equals(goodsstatus)) {
			goodsStatus = "2";
		} else if ("6".equals(goodsstatus)) {
			goodsStatus = "3";
		}
		Intent intent = new Intent(context, BeforeDelivergoodsActivity.class);
		// Null id and number strings are sent as empty strings. actualAmount, totalNumber,
		// applyReason and quality_refund go through exactly as passed.
		intent.putExtra("orderId", orderId == null ? "" : orderId);
		intent.putExtra("orderNo", orderNo == null ? "" : orderNo);
		intent.putExtra("orderStatus", orderStatus);
		intent.putExtra("orderDetailId", orderDetailId == null ? "" : orderDetailId);
		intent.putExtra("orderType", orderType);
		intent.putExtra("goodsStatus", goodsStatus == null ? "" : goodsStatus);
		intent.putExtra("reApply", reApply == null ? "" : reApply);
		intent.putExtra("sumNunber", sumNunber);
		intent.putExtra("backOrderId", backOrderId == null ? "" : backOrderId);
		intent.putExtra("backOrderNo", backOrderNo == null ? "" : backOrderNo);
		intent.putExtra("actualAmount", actualAmount);
		intent.putExtra("totalNumber", totalNumber);
		// Here the extra keys differ from the parameter names: applyReason goes under applyType
		// and quality_refund under quality.
		intent.putExtra("applyType", applyReason);
		intent.putExtra("quality", quality_refund);
		intent.putExtra("isWebankPay", isWebankPay);
		PagerEnter.startActivity(context, intent);
	}
	
	public static void gotoConfirmOrderActivity(Context context, long orderid) {
		Intent intent = new Intent(context, ConfirmOrderActivity.class);
		intent.putExtra("token", BaseApplication.getInstance().token);
		intent.putExtra("storeUserId", String.valueOf(BaseApplication.getInstance().userId));
		// The payload is a JSON object of two strings, e.g. orderid 42 gives orderId "42" and
		// sysType "1". storeUserId is also sent as text.
		Map<String, String> not_pay_Order = new HashMap<String, String>();
		not_pay_Order.put("orderId", String.valueOf(orderid));
		not_pay_Order.put("sysType", "1");
		intent.putExtra("not_pay_Order", JSON.toJSONString(not_pay_Order));
		PagerEnter.startActivity(context, intent);
	}
	
	public static void gotoPreSaleOrderActivity(Context context, long orderid) {
		Intent intent = new Intent(context, PreSaleOrderActivity.class);
		intent.putExtra("token", BaseApplication.getInstance().token);
		intent.putExtra("storeUserId", String.valueOf(BaseApplication.getInstance().userId));
		// Same payload and extras as gotoConfirmOrderActivity, but sent to PreSaleOrderActivity.
		Map<String, String> not_pay_Order = new HashMap<String, String>();
		not_pay_Order.put("orderId", String.valueOf(orderid));
		not_pay_Order.put("sysType", "1");
		intent.putExtra("not_pay_Order", JSON.toJSONString(not_pay_Order));
		PagerEnter.startActivity(context, intent);
	}
	
	public static void gotoNewConfirmOrderActivity(Context context, List<BuyAgainVo> list) {
		Intent confirmOrderIntent = new Intent(context, ConfirmOrderActivity.class);
		confirmOrderIntent.putExtra("token", BaseApplication.getInstance().token);
		// Unlike gotoConfirmOrderActivity, sysType is its own extra here, the goods list travels
		// as a JSON array under cart_goods_list, and user_id is empty.
		confirmOrderIntent.putExtra("sysType", "1");
		confirmOrderIntent.putExtra("user_id", "");
		confirmOrderIntent.putExtra("cart_goods_list", JSON.toJSONString(list));
		PagerEnter.startActivity(context, confirmOrderIntent);
	}
	
	public static void gotoStoreActivity(Context context, String supplierId, String goodsId) {
		Intent intent2 = new Intent();
		// The supplier id goes under the key supplyId, along with a fixed umengPage label.
		intent2.putExtra("supplyId", supplierId);
		intent2.putExtra("umengPage", "订单详情-供应商");
		intent2.setClass(context, StoreActivity.class);
		PagerEnter.startActivity(context, intent2);
	}
	
	public static void gotoGoodsDetailActivity(Context context, String supplierId, long goodsId) {
		Intent intent = new Intent();
		// goodsId goes in as a long extra here, while the String overload below sends it as a
		// String along with supplierId. The detail screen must read the type that matches the
		// caller.
		intent.putExtra("goodsId", goodsId);
		intent.putExtra("umengPage", "订单详情-商品");
		intent.setClass(context, GoodsDetailActivity.class);
		PagerEnter.startActivity(context, intent);
	}
	
	/**
	 * 打开外部应用主页
	 */
	public static void gotoB2CMainActivity(Context context, String supplierId, String goodsId) {
		// The other app's screen is started by explicit package and class name, with the token,
		// supplyId and goodsId as extras. When the package is absent, a short toast is shown
		// instead.
		if(AppUtil.isAppInstalled(context, "dtds.tao_affordable")){
			ComponentName compont = new ComponentName("dtds.tao_affordable", "com.telmevel.tsh.main.MainActivity");
			Intent intent2 = new Intent();
			intent2.putExtra("token", BaseApplication.getInstance().token);
			intent2.putExtra("supplyId", supplierId);
			intent2.putExtra("goodsId", goodsId);
			intent2.setComponent(compont);
			PagerEnter.startActivity(context, intent2);
		}else{
			Toast.makeText(context, "应用未安装", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 打开本地商品详情
	 */
	public static void gotoGoodsDetailActivity(Context context, String supplierId, String goodsId) {
		Intent intent2 = new Intent();
		intent2.putExtra("supplierId", supplierId);
		intent2.putExtra("goodsId", goodsId);
		intent2.setClass(context, GoodsDetailActivity.class);
		PagerEnter.startActivity(context, intent2);
	}
	
	/**
	 * 打开外部应用消息
	 */
	public static void gotoNoticeActivity(Context context) {
		// Same installed check as gotoB2CMainActivity, passing only the token.
		if(AppUtil.isAppInstalled(context, "dtds.tao_affordable")){
			ComponentName compont = new ComponentName("dtds.tao_affordable", "com.telmevel.tsh.store.NoticeActivity");
			Intent intent2 = new Intent();
			intent2.putExtra("token", BaseApplication.getInstance().token);
			intent2.setComponent(compont);
			PagerEnter.startActivity(context, intent2);
		}else{
			Toast.makeText(context, "应用未安装", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void gotoFreeRegisterTwo(Context context,String phone,String id,String areaName,String shopAccount,String mProvince,String mCity,String mDistrict) {
		Intent intent2 = new Intent();
		// Each argument is passed under a key of its own name, nulls included.
		intent2.putExtra("phone", phone);
		intent2.putExtra("id", id);
		intent2.putExtra("areaName", areaName);
		intent2.putExtra("shopAccount", shopAccount);
		intent2.putExtra("mProvince", mProvince);
		intent2.putExtra("mCity", mCity);
		intent2.putExtra("mDistrict", mDistrict);
		intent2.setClass(context, FreeRegisterTwo.class);
		PagerEnter.startActivity(context, intent2);
	}
}
