/*
 * Holds app-wide cart state and shared helpers in one lazily created singleton plus static fields.
 * The B2B cart is a list of CartStore objects, each with a main goods list and activity goods
 * lists. The add, clear and count methods walk both kinds of list. saveCart persists the lists as
 * JSON through SPUtils and posts a CartPriceEvent with the new total and line count. Checkout runs
 * goToCashierClickListener, then goToCashier to compare cart lines with server snapshots and
 * purchase limits, then goToCashier1 to validate and open the order screen, reporting each outcome
 * to CartGoodsListener. Version checks, URL setup from string arrays, device id capture and
 * analytics events complete the helpers.
 */
package com.telmevel.tsh.purchasemobile.tsh.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.cashierlibrary.utils.CashierUrls;
import com.telmevel.cashierlibrary.view.ConfirmOrderActivity;
import com.telmevel.cashierlibrary.view.PreSaleOrderActivity;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.net.HttpUrls;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.DoubleUtil;
import com.telmevel.common.utils.MobileNoUtil;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.LoadingDialog;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.MyHttpUrls;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ListUtils;
import com.telmevel.tsh.purchasemobile.tsh.dialog.SubStoreDialog;
import com.telmevel.tsh.purchasemobile.tsh.dialog.UpdateDialog;
import com.telmevel.tsh.purchasemobile.tsh.event.CartPriceEvent;
import com.telmevel.tsh.purchasemobile.tsh.goods.CartFragment1;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsHttp;
import com.telmevel.tsh.purchasemobile.tsh.main.MainHttp;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.theme.ThemeHttp;
import com.telmevel.tsh.purchasemobile.tsh.vo.ActivityInfos;
import com.telmevel.tsh.purchasemobile.tsh.vo.ActivityPresaleVO;
import com.telmevel.tsh.purchasemobile.tsh.vo.ActivityTypeEnum;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartGoods;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartStore;
import com.telmevel.tsh.purchasemobile.tsh.vo.CashierGoods;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoParamVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoSnapshotVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.MemberVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ShopValidateAppVo;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import rx.functions.Action1;

/**
 * 放置全局常量
 * 
 */
public class Const {
	/**
	 * Two-decimal pattern that formatPrice applies before trimming a zero fraction.
	 */
	private DecimalFormat format = new DecimalFormat("0.00");

	public static String TEL="tel";
	public static String ITEMNUM="itemNum";
	public static int PAGESIZE = 10;
	/**
	 * Filled by setDeviceId from Settings.Secure.ANDROID_ID; it stays empty until that call runs.
	 */
	public static String ANDROID_ID = "";

	public static String SHOW_B2C_CART = "SHOW_B2C_CART";
	public static String SHOW_B2B_CART = "SHOW_B2B_CART";

	public static String HIDE_B2C_CART = "HIDE_B2C_CART";
	public static String HIDE_B2B_CART = "HIDE_B2B_CART";

	/**
	 * Badge counters kept as text. addGoodsNum parses them with Integer.parseInt, so they must
	 * always hold integer text such as "0". goods_num_b2b is used when the activity's sysType
	 * extra is "1", and goods_num for any other value, null included.
	 */
	public static String goods_num = "0";
	public static String goods_num_b2b = "0";

	public static int SelfStoreId;
	public static int StoreId;
 	private UpdateDialog updateDialog;
	/**
	 * In-memory carts. Only B2B_CARTSTORES is loaded back by getCart and edited by the cart
	 * methods here; saveCart writes both lists.
	 */
	public List<CartStore> B2C_CARTSTORES=new ArrayList<>();
	public List<CartStore> B2B_CARTSTORES=new ArrayList<>();

	public int ShopType=1;
	public static Const instance;

	/**
	 * Lazily creates the single instance. It checks for null again inside the lock on
	 * BaseApplication.class, so a caller that waited on the lock does not build a second object.
	 */
	public static Const getInstance() {
		if (instance == null) {
			synchronized (BaseApplication.class) {
				if (instance == null) {
					instance = new Const();
				}
			}
		}
		return instance;
	}

	/**
	 * Callbacks from the checkout flow. setSdia receives the contact dialog right after it is
	 * shown. canContinue runs once the snapshot and limit checks pass. goodsSnapshot receives the
	 * dialog, or null, with the server snapshots when status, price or purchase limits no longer
	 * match.
	 */
	public interface CartGoodsListener{
		void canContinue();
		void goodsSnapshot(SubStoreDialog sdia , List<GoodsInfoSnapshotVo> goodsInfos);
		void setSdia(SubStoreDialog sdia);
	}

	/**
	 * Returns the live B2B list, reloading it from the b2b_cart entry only when the list is empty.
	 * The default "[]" gives an empty list on first run, and an emptied cart is re-read from
	 * storage on every call.
	 */
	public List<CartStore> getCart(Activity context){
		if(ListUtils.isEmpty(B2B_CARTSTORES)){
			Object b2b = SPUtils.get(context, "b2b_cart", "[]");
			B2B_CARTSTORES = JSON.parseArray(b2b.toString(), CartStore.class);
		}
		return B2B_CARTSTORES;
	}
	/**
	 * Merges an incoming store into the B2B cart; a null store is ignored. A store already present
	 * (by CartStore.equals) takes the incoming coupons, gains or overwrites supply ids key by key,
	 * and has each incoming line merged into its main or activity lists. A store with no match
	 * goes to the head of the list.
	 */
	public void addCartStore(Activity context, CartStore cs){
		if(cs!=null){
			boolean isEquals = false;
			for (CartStore cartStore : B2B_CARTSTORES) {
				if(cartStore.equals(cs)){
					isEquals=true;
					cartStore.setCouponVos(cs.getCouponVos());
					for (Map.Entry<String,Long> entry: cs.getOriginalSupplyId().entrySet()) {
						cartStore.getOriginalSupplyId().put(entry.getKey(), entry.getValue());
					}
					// addCartGoods returns true when it found an equal line, having already raised
					// that line's quantity. Only unmatched lines reach the activity lists and the
					// head insertion.
					for (CartGoods cg : cs.getGoods()) {
						if(!addCartGoods(context, cg, cartStore.getGoods())){
							// When the line is not in the store's main goods, it is offered to
							// each activity list; only a line that none of them merged is put at
							// the head of the main list.
							boolean merged = false;
							for (ActivityInfos infos : cartStore.getActivityInfoses()) {
								merged = merged || addCartGoods(context, cg, infos.getCartGoodses());
							}
							if(merged){
								continue;
							}
							// Head insertion keeps the newest line first. The CART_CHANGE_ACTION
							// broadcast and the save are the same two steps addCartGoods performs
							// on a merge.
							cartStore.getGoods().add(0, cg);
							context.sendBroadcast(new Intent(CartFragment1.CART_CHANGE_ACTION));
							saveCart(context);
						}

					}
				}
			}
			// Reached when no stored store equals cs. A matched store is saved only when one of
			// its lines changed above.
			if(!isEquals){
				B2B_CARTSTORES.add(0, cs);
				saveCart(context);
			}
		}
	}

	/**
	 * Finds the line equal to cg in goodsList, adds cg's quantity to it, and copies cg's theme,
	 * prices, limits, tier table and checked flag. When a tier table is present, the sale price is
	 * then recomputed from the new quantity. Returns true when a line matched, even when the
	 * minimum-quantity toast cuts the work short. Returns false when no line matched, leaving the
	 * list untouched.
	 */
	private boolean addCartGoods(Activity context, CartGoods cg, List<CartGoods> goodsList) {
		for (CartGoods goods : goodsList) {
			if(goods.equals(cg)){
				goods.setGoodsThemeId(cg.getGoodsThemeId());
				goods.setQuantity(goods.getQuantity()+cg.getQuantity());
				goods.setSalePrice(cg.getSalePrice());
				goods.setMarketPrice(cg.getMarketPrice());
				goods.setOriginalPrice(cg.getOriginalPrice());
				goods.setMaxCount(cg.getMaxCount());
				goods.setMaxBuyNum(cg.getMaxBuyNum());
				goods.setPlpv(cg.getPlpv());
				goods.setChecked(cg.isChecked());
				if(goods.getPlpv()!=null){
					// The tier table is text of count:price pairs, split by ';' and then by ':'.
					// The tier search below relies on the counts rising from pair to pair.
					String[] vals = goods.getPlpv().getSalePriceArr().split(";");
					if(0 < vals.length){
						String[] key_val = vals[0].split(":");
						int count1 = Integer.parseInt(key_val[0]);
						// The first pair's count is the minimum order quantity. Below it the
						// method toasts and returns true, skipping the broadcast and save that
						// follow.
						if (0  == 0 && goods.getQuantity() < count1) {
							MyToast.showToast(context, "不能少于起批数量");
							return true;
						}
					}
					// Picks the tier whose count is at most the quantity and whose next tier's
					// count is above it; the last tier has no upper bound. Example: with table
					// 10:500;50:450, quantity 30 matches the first tier, giving 500/100 formatted
					// as "5". Quantity 60 matches 450, giving "4.50".
					for (int j = 0; j < vals.length; j++) {
						int nowCount = goods.getQuantity();
						String str = vals[j];
						String[] s = str.split(":");
						int count1 = Integer.parseInt(s[0]);
						boolean result = false; 
						if (j  + 1 < vals.length) {
							String str2 = vals[j + 1];
							String[] s2 = str2.split(":");
							int count2 = Integer.parseInt(s2[0]);
							if (nowCount >= count1 && nowCount < count2) {
								result = true;
							}
						} else {
							if (nowCount >= count1) {
								result = true;
							}
						}
						if (result) {
							goods.setSalePrice(formatPrice(true,s[1]));
							break;
						}
					}
				}
				// Broadcast and save run on every merge, so each merged line writes the whole cart
				// to storage once.
				context.sendBroadcast(new Intent(CartFragment1.CART_CHANGE_ACTION));
				saveCart(context);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Persists both carts as JSON under b2b_cart and b2c_cart. Then posts a CartPriceEvent on the
	 * default EventBus carrying the B2B checked total and the status-0 line count. If the B2B list
	 * is empty, getCart reloads it here, reading back what was just written.
	 */
	public void saveCart(Activity context) {
		SPUtils.put(context, "b2b_cart", JSON.toJSONString(B2B_CARTSTORES));
		SPUtils.put(context, "b2c_cart", JSON.toJSONString(B2C_CARTSTORES));
		CartPriceEvent event = new CartPriceEvent(getTotal(getCart(context)));
		event.setCount(getTotalNum(getCart(context)));
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Counts lines, not quantities, with status 0, in both the main and activity lists. Example:
	 * lines of 3 and 5 with status 0 give 2.
	 */
	public int getTotalNum(List<CartStore> cartStores){
		int total=0;
		for (CartStore cs : cartStores) {
			for (CartGoods goods : cs.getGoods()) {
				if(goods.getStatus()==0){
					total++;
				}
			}
			for (ActivityInfos infos : cs.getActivityInfoses()) {
				for (CartGoods goods : infos.getCartGoodses()) {
					if(goods.getStatus()==0){
						total++;
					}
				}
			}
		}
		return total;
	}
	/**
	 * Sums quantity times sale price over checked lines with status 0. Main lines go through
	 * DoubleUtil add and mul; activity lines use plain double arithmetic. Example: a checked line
	 * of 3 at "2.50" adds 7.5. A sale price that is not numeric text makes Double.parseDouble
	 * throw.
	 */
	public double getTotal(List<CartStore> cartStores){
		double total=0;
		DoubleUtil du = new DoubleUtil();
		for (CartStore cs : cartStores) {
			for (CartGoods goods : cs.getGoods()) {
				if(goods.getStatus()==0&&goods.isChecked()){
					total = du.add(total, du.mul(goods.getQuantity(), Double.parseDouble(goods.getSalePrice())));
				}
			}
			for (ActivityInfos infos : cs.getActivityInfoses()) {
				 for (CartGoods goods : infos.getCartGoodses()) {
					 if(goods.getStatus()==0&&goods.isChecked()){
							total += goods.getQuantity()*Double.parseDouble(goods.getSalePrice());
						}
				}
			}

		}
		return total;
	}



	/**
	 * Sets the badge counter chosen by the sysType extra to count, then saves the cart, which also
	 * posts fresh totals.
	 */
	public void setGoodsNum(Activity context,int count){
		String sysType = context.getIntent().getStringExtra("sysType");
		if("1".equals(sysType)){
			goods_num_b2b=""+count;
		}else{
			goods_num=""+count;
		}
		saveCart(context);
	}
	
	/**
	 * 购物车中添加商品，不是从购物车中下单
	 * @param context
	 * @param qun
	 */
	public void addGoodsNum(Activity context,int qun) {
		// Adds qun to the chosen counter without saving the cart; a negative qun lowers it.
		// Example: goods_num "4" with qun 2 gives "6".
		String sysType = context.getIntent().getStringExtra("sysType");
		if("1".equals(sysType)){
			goods_num_b2b=""+(Integer.parseInt(goods_num_b2b)+qun);
		}else{
			goods_num=""+(Integer.parseInt(goods_num)+qun);
		}
		MyToast.showToast(context, "加入采购单成功");
	}
	
	public void clearGoodsNum(Activity context){
		// Resets only the chosen counter to "0". clearCartGoods calls this before removing lines.
		String sysType = context.getIntent().getStringExtra("sysType");
		if("1".equals(sysType)){
			goods_num_b2b="0";
		}else{
			goods_num="0";
		}
	}
	
	/**
	 * Removes checked stores whole. From unchecked stores it removes the checked lines in the main
	 * list and in each activity list. Lines are first gathered into separate lists and removed
	 * afterwards, because removing from a list while a for-each loop walks it throws
	 * ConcurrentModificationException.
	 */
	public void clearCartGoods(Activity context){
		clearGoodsNum(context);
		List<CartStore> list = getCart(context);
		List<CartStore> toBeDeleteList = new ArrayList<>();
		for (CartStore cartStore : list) {
			List<CartGoods> toBeDeleteList1 = new ArrayList<>();
			if(cartStore.isChecked()){
				toBeDeleteList.add(cartStore);
			}else{
				for (CartGoods cg : cartStore.getGoods()) {
					if(cg.isChecked()){
						toBeDeleteList1.add(cg);
					}
				}
				cartStore.getGoods().removeAll(toBeDeleteList1);
				for (ActivityInfos infos : cartStore.getActivityInfoses()) {
					List<CartGoods> toBeDeleteList2 = new ArrayList<>();
					 for (CartGoods goods : infos.getCartGoodses()) {
						 if(goods.isChecked()){
							 toBeDeleteList2.add(goods);
						 }
					}
					 infos.getCartGoodses().removeAll(toBeDeleteList2);
				}
			}
		}
		list.removeAll(toBeDeleteList);
		// One save after all removals writes the trimmed list and posts the new totals.
		saveCart(context);
	}
	/**
	 * 获取购物车中第一个同商品同规格的商品数量
	 * @param goods
	 * @return
	 */
	public int getSameGoodsCount(Activity context,CartGoods goods){
		// Returns the quantity of the first line with the same goods id and sku id, searching
		// store by store and checking the main list before the activity lists. Returns 0 when
		// nothing matches. The comparison is called on the cart line, so a cart line with a null
		// goods id or sku id throws NullPointerException.
		List<CartStore> list = getCart(context);
		for (CartStore cartStore : list) {
			for (CartGoods vo : cartStore.getGoods()) {
				if(vo.getGoodsId().equals(goods.getGoodsId())&&vo.getSkuid().equals(goods.getSkuid())){
					return vo.getQuantity();
				}
			}
			for (ActivityInfos infos : cartStore.getActivityInfoses()) {
				for (CartGoods vo : infos.getCartGoodses()) {
					if(vo.getGoodsId().equals(goods.getGoodsId())&&vo.getSkuid().equals(goods.getSkuid())){
						return vo.getQuantity();
					}
				}
			}
		}
		return 0;
	}
	/**
	 * 根据goodsId获取这个商品的总数，只统计被选中的商品
	 * @param context
	 * @param list
	 * @param goodsId
	 * @return
	 */
	public int getCountByGoodsId(Activity context,List<CartStore> list ,String goodsId){
		// Sums the quantities of checked lines with this goods id across every store's main and
		// activity lists, whatever the sku. goToCashier1 compares this sum with a line's minimum
		// batch.
		int count = 0;
		for (CartStore cartStore : list) {
			for (CartGoods vo : cartStore.getGoods()) {
				if(vo.getGoodsId().equals(goodsId)&&vo.isChecked()){
					count += vo.getQuantity();
				}
			}
			List<ActivityInfos> infos = cartStore.getActivityInfoses();
			for (ActivityInfos activityInfos : infos) {
				List<CartGoods> goodsList = activityInfos.getCartGoodses();
				for (CartGoods vo : goodsList) {
					if(vo.getGoodsId().equals(goodsId)&&vo.isChecked()){
						count += vo.getQuantity();
					}
				}
			}

		}
		return count ;
	}

	public static	String ScreenNo;
	public static	String FranchiseNo;
	public static	int CartNo;

	public static void setDeviceId(Context context) {
		// Call this before anything reads ANDROID_ID.
		ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	// 获取编号
	public static String getCartCode() {
		// Joins ScreenNo with CartNo padded to three digits. Example: ScreenNo "A1" and CartNo 7
		// give "A1007". A null ScreenNo is concatenated as the text "null".
		return ScreenNo + Shopping_cart_length(CartNo);
	}

	/* 购物车编号两位变三位 */
	public static String Shopping_cart_length(int num) {
		String str_num = null;
		// Pads by digit count: 7 becomes "007", 42 becomes "042", 123 stays "123". Four or more
		// digits match no case, so null is returned. A negative one-digit number such as -5 has
		// length 2 and becomes "0-5".
		int len = String.valueOf(num).length();
		switch (len) {
		case 1:
			str_num = "00" + num;
			break;
		case 2:
			str_num = "0" + num;
			break;
		case 3:
			str_num = num + "";
			break;
		}

		return str_num;
	}
	/**
	 * Starts checkout. For sysType "2", a SubStoreDialog collects a phone number and name, the
	 * member is looked up, and goToCashier runs with that member and dialog. Any other sysType
	 * goes straight to goToCashier with neither. The tapped view stays disabled while the dialog
	 * is open and is re-enabled on dismiss. The context must be a BaseActivity, since the loading
	 * calls cast it.
	 */
	public void goToCashierClickListener(final View view, final Activity context, final List<CartStore> cartStores, final CartGoodsListener listener){
		String sysType = context.getIntent().getStringExtra("sysType");
		if("2".equals(sysType)){
			view.setEnabled(false);
			final SubStoreDialog sdia = new SubStoreDialog(context, true);
			sdia.show();
			listener.setSdia(sdia);
			// The dialog shows the checked total of the given stores as plain double text.
			sdia.total_tv.setText(""+getTotal(cartStores));
			sdia.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					view.setEnabled(true);
				}
			});
			sdia.ok_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					String phoneNum = sdia.phone_edt.getText().toString();
					String name = sdia.name_edt.getText().toString();

					MobileNoUtil mu = new MobileNoUtil();
					// The phone number is checked before the name. Only when both pass is the
					// button disabled and the member request sent.
					if (!mu.isMobilePhoneNumber(phoneNum)) {
						MyToast.showToast(context, "请输入正确的联系电话");
					} else {
						if (name.length() < 1) {
							MyToast.showToast(context, "请输入联系人姓名");
						} else {
							v.setEnabled(false);
							((BaseActivity) context).showLoading();
							ShopInfoHttp http = new ShopInfoHttp(context);
							http.getMemberInfoForApp(phoneNum, name, new ReturnCallback(context, "getMemberInfoForApp") {
								@Override
								public void onResponse(ReturnVo rv) {
									((BaseActivity)context).dismissLoading();
									final MemberVo memberVo = JSON.parseObject(rv.getData(), MemberVo.class);
									// The OK button stays disabled here; goToCashier re-enables it
									// when its snapshot request fails or answers with data.
									goToCashier(context,memberVo,cartStores,sdia,listener,true);
								}

								@Override
								public void onError(Call call, Exception e) {
									super.onError(call, e);
									// A canceled call or a closed socket returns before the
									// loading indicator is dismissed or the button re-enabled.
									if ("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage())) {
										return;
									}
									((BaseActivity) context).dismissLoading();
									sdia.ok_btn.setEnabled(true);
								}
							});
						}
					}
				}
			});
		}else{
			goToCashier(context,null,cartStores,null,listener,true);
		}
	}
	/**
	 * Sends each cart line's goods id, sku id and quantity to the snapshot service, then checks
	 * the answer. Main lines are sent whether checked or not; activity lines only when checked.
	 * The flow continues when every line matches and either no themed line needs a limit check or
	 * the limit check returns no entries. It then closes the dialog, runs goToCashier1 if
	 * isGoCashier, and fires canContinue. Otherwise goodsSnapshot reports the changes.
	 */
	public void goToCashier(final Activity context, final MemberVo memberVo, final List<CartStore> cartStores, final SubStoreDialog sdia,final CartGoodsListener listener,final boolean isGoCashier){
		List<GoodsInfoParamVo> list = new ArrayList<>();
		for (CartStore cs : cartStores) {
			for (CartGoods cg : cs.getGoods()) {
				GoodsInfoParamVo gpv = new GoodsInfoParamVo();
				gpv.setGoodsId(Long.valueOf(cg.getGoodsId()));
				gpv.setSkuId(Long.valueOf(cg.getSkuid()));
				gpv.setNumber(Long.valueOf(cg.getQuantity()));
				list.add(gpv);
			}
			for (ActivityInfos infos : cs.getActivityInfoses()) {
				for (CartGoods cg : infos.getCartGoodses()) {
					if(cg.isChecked()){
						GoodsInfoParamVo gpv = new GoodsInfoParamVo();
						gpv.setGoodsId(Long.valueOf(cg.getGoodsId()));
						gpv.setSkuId(Long.valueOf(cg.getSkuid()));
						gpv.setNumber(Long.valueOf(cg.getQuantity()));
						list.add(gpv);
					}
				}
			}
		}
		// With no lines to send, the method returns without calling the listener.
		if(list==null || list.size()<1){
			return;
		}
		GoodsHttp http = new GoodsHttp(context);
		http.findGoodsInfoSnapshotVo(list, new ReturnCallback(context, "findGoodsInfoSnapshotVo") {

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				if ("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage())) {
					return;
				}
				if(sdia!=null){
					sdia.ok_btn.setEnabled(true);
				}
			}

			@Override
			 public void onResponse(ReturnVo rv) {
				// A null data field ends the callback with no listener call.
				if(rv.getData()!=null){
					if(sdia!=null){
						sdia.ok_btn.setEnabled(true);
					}
					List<GoodsInfoSnapshotVo> goodsInfos = JSON.parseArray(rv.getData(), GoodsInfoSnapshotVo.class);
					List<ShopValidateAppVo> shopValidateAppVos = new ArrayList<ShopValidateAppVo>();
					// Each snapshot is matched against every store's main and activity lists. The
					// first mismatch reported by initSnapshot ends the whole callback, since
					// goodsSnapshot has already been told.
					for (GoodsInfoSnapshotVo info : goodsInfos) {
						for (CartStore cs : cartStores) {
							List<CartGoods> goodsList = cs.getGoods();
							if(initSnapshot(goodsInfos, shopValidateAppVos, info, goodsList)){
								return;
							}
							for (ActivityInfos infos : cs.getActivityInfoses()) {
								goodsList = infos.getCartGoodses();
								if(initSnapshot(goodsInfos, shopValidateAppVos, info, goodsList)){
									return;
								}
							}
						}
					}
					// Only lines whose snapshot carries a positive theme id were queued, so a cart
					// without themed goods skips the limit check.
					if(shopValidateAppVos.size()>0){
						// Without a dialog, the limit check is sent with an empty mobile number.
						if(sdia==null){
							ThemeHttp http = new ThemeHttp(context);
							http.checkCanBuy(shopValidateAppVos, "", new ReturnCallback(context, "checkCanBuy") {

								@Override
								public void onResponse(ReturnVo rv) {
									List<ShopValidateAppVo> list =  JSON.parseArray(rv.getData(),ShopValidateAppVo.class);
									// An empty answer lets checkout continue. A non-empty one
									// marks the listed goods and sku on the matching snapshots
									// before goodsSnapshot runs.
									if(list.size()<1){
										if(sdia!=null){
											sdia.dismiss();
										}
										if(isGoCashier){
											goToCashier1(context, memberVo, cartStores);
										}
										listener.canContinue();
									}else{
										for (ShopValidateAppVo vo : list) {
											for (GoodsInfoSnapshotVo info : goodsInfos) {
												if(vo.getGoodsId().equals(info.getGoodsId())&&vo.getSkuId().equals(info.getSkuId())){
													info.setLimitCounts(vo.getLimitCounts());
													info.setCanCounts(vo.getCanCounts());
													info.setGoodsValidateStr("该商品限购"+vo.getLimitCounts()+"件" );
													// Example: limit 5 and can-count 3 append that 2
													// were bought; when both are 5, only the limit text
													// remains.
													if(vo.getLimitCounts()-vo.getCanCounts()!=0){
														info.setGoodsValidateStr(info.getGoodsValidateStr()+"，您已购买"+(vo.getLimitCounts()-vo.getCanCounts())+"件");
													}
												}
											}
										}
										MyToast.showToast(context, "商品信息变动，请检查");
										listener.goodsSnapshot(sdia, goodsInfos);
									}

								}

								@Override
								public void onError(Call call, Exception e) {
									super.onError(call, e);
								}

							});
							return;
						}
						// With a dialog, the phone number entered there is sent with the limit
						// check.
						String mobile = sdia.phone_edt.getText().toString();
						ThemeHttp http = new ThemeHttp(context);
						http.checkCanBuy(shopValidateAppVos, mobile, new ReturnCallback(context, "checkCanBuy") {

							@Override
							public void onResponse(ReturnVo rv) {
								List<ShopValidateAppVo> list =  JSON.parseArray(rv.getData(),ShopValidateAppVo.class);
								if(list.size()<1){
									if(sdia!=null){
										sdia.dismiss();
									}
									if(isGoCashier){
										goToCashier1(context, memberVo, cartStores);
									}
									listener.canContinue();
								}else{
									for (ShopValidateAppVo vo : list) {
										for (GoodsInfoSnapshotVo info : goodsInfos) {
											if(vo.getGoodsId().equals(info.getGoodsId())&&vo.getSkuId().equals(info.getSkuId())){
												info.setLimitCounts(vo.getLimitCounts());
												info.setCanCounts(vo.getCanCounts());
												// Unlike the dialog-less branch, the bought count is
												// always appended, even when it is 0. The dialog
												// also closes before goodsSnapshot runs.
												info.setGoodsValidateStr("该商品限购"+vo.getLimitCounts()+"件，您已购买"+(vo.getLimitCounts()-vo.getCanCounts())+"件");
											}
										}
									}
									if(sdia!=null){
										sdia.dismiss();
									}
									MyToast.showToast(context, "商品信息变动，请检查");
									listener.goodsSnapshot(sdia, goodsInfos);
								}

							}

							@Override
							public void onError(Call call, Exception e) {
								super.onError(call, e);
							}

						});
					}else{
						if(sdia!=null){
							sdia.dismiss();
						}
						if(isGoCashier){
							goToCashier1(context, memberVo, cartStores);
						}
						listener.canContinue();
					}
				}
			}
			// Updates every cart line whose goods and sku id, compared as text, match the
			// snapshot. It copies sales model, warehouse, initial set values and, when non-zero,
			// original price. It returns true after telling the listener if the status differs, a
			// non-zero snapshot sale price differs from the cart's, or both snapshot prices are 0.
			// Example: cart "12.50" against snapshot 12.0 is a mismatch. Themed lines that pass
			// are queued for the limit check.
			private boolean initSnapshot(List<GoodsInfoSnapshotVo> goodsInfos, List<ShopValidateAppVo> shopValidateAppVos, GoodsInfoSnapshotVo info, List<CartGoods> goodsList) {
				for (CartGoods vo : goodsList) {
					if(vo.getGoodsId().equals(""+info.getGoodsId())&&vo.getSkuid().equals(""+info.getSkuId())){
						vo.setSalesModelValue(info.getSalesModelValue());
						vo.setWarehouseCode(info.getStorageId());
						if(info.getOriginalPrice()!=0.0){
							vo.setOriginalPrice(""+info.getOriginalPrice());
						}
						vo.setInitialSetValues(info.getInitialSetValues());
						if(info.getStatus()!=vo.getStatus()||(info.getSalesPrice()!=0&&info.getSalesPrice()!=Double.parseDouble(vo.getSalePrice()))||(info.getSalesPrice()==0&&info.getOriginalPrice()==0)){
							MyToast.showLongToast(context, "商品信息变动，请检查");
							listener.goodsSnapshot(sdia, goodsInfos);
							return true;
						}
						if(info.getThemeId()!=null&&info.getThemeId()>0){
							ShopValidateAppVo shopValidateAppVo = new ShopValidateAppVo();
							shopValidateAppVo.setActivityId(info.getThemeId());
							shopValidateAppVo.setGoodsId(info.getGoodsId());
							shopValidateAppVo.setCounts(vo.getQuantity());
							shopValidateAppVo.setGoodsName(vo.getGoodsName());
							shopValidateAppVo.setSkuId(Long.parseLong(vo.getSkuid()));
							shopValidateAppVo.setSkuMsg(vo.getSku_names());
							shopValidateAppVos.add(shopValidateAppVo );
						}
					} 
				}
				return false;
			}
		});

	}

	/**
	 * Builds the order payload from checked lines and opens the order screen; a null or empty list
	 * falls back to the stored B2B cart. Each store's main list, then each activity list, is
	 * checked for minimum batch and converted by initCashierGoods. Any failure toasts and returns
	 * without starting a screen.
	 */
	private void goToCashier1(Activity context,MemberVo memberVo,List<CartStore> cartStores){
		if(cartStores==null||cartStores.size()==0){
			cartStores = getInstance().getCart(context);
		}
		List<CashierGoods> cashierGoods = new ArrayList<CashierGoods>();
		int goodsCount = 0;
		String str;
		for (CartStore cs : cartStores) {
			List<CartGoods> goodsList = cs.getGoods();
			// goodsCount counts every line, checked or not, and only decides whether the presale
			// check below runs.
			goodsCount+=goodsList.size();
			for (CartGoods cg : goodsList) {
				if(cg.isChecked()){
					if(cg.getBuyLimitNum()!=null && cg.getBuyLimitNum() > 0){ //限制起批量提交时校验
						// The minimum is compared against the checked total for that goods id
						// across all stores. Example: minimum 10 with checked lines of 4 and 5
						// gives 9, so checkout stops.
						int count = getCountByGoodsId(context, cartStores, cg.getGoodsId());
						if(count<cg.getBuyLimitNum()){
							MyToast.showToast(context,cg.getGoodsName() + " 商品未达到最低起批量" + cg.getBuyLimitNum());
							return;
						}
					}
				}
			}
			if(initCashierGoods(context, cashierGoods, cs, goodsList)){
				return;
			}
			for (ActivityInfos infos : cs.getActivityInfoses()) {
				goodsList = infos.getCartGoodses();
				goodsCount+=goodsList.size();
				for (CartGoods cg : goodsList) {
					if(cg.isChecked()){
						if(cg.getBuyLimitNum()!=null && cg.getBuyLimitNum() > 0){ //限制起批量提交时校验
							int count = getCountByGoodsId(context, cartStores, cg.getGoodsId());
							if(count<cg.getBuyLimitNum()){
								MyToast.showToast(context,cg.getGoodsName() + " 商品未达到最低起批量" + cg.getBuyLimitNum());
								return;
							}
						}
					}
				}
				if(initCashierGoods(context, cashierGoods, cs, goodsList)){
					return;
				}
			}
		}
		if (cashierGoods.size() < 1) {
			MyToast.showToast(context, "没有选中的商品");
		} else {
			String json = JSON.toJSONString(cashierGoods);
			// reqSource defaults to "b2c"; the batch extra is true for any other value.
			if (context.getIntent().getStringExtra("reqSource") != null) {
				str = context.getIntent().getStringExtra("reqSource");
			} else {
				str = "b2c";
			}

			Intent intent = new Intent(context, ConfirmOrderActivity.class);
			// With only one line in the whole cart, the search finds that line whichever list
			// holds it. A presale activity whose payment method is not 1 routes to
			// PreSaleOrderActivity. activityType must be stored as an Integer, because the (int)
			// cast unboxes it.
			if(goodsCount==1){ //判断当采购车中只有一件商品时，判断是否为预售商品
				CartGoods preGoods=null;
				for (CartStore cs : cartStores) {
					List<CartGoods> goodsList = cs.getGoods();
					if(goodsList!=null&& goodsList.size()>0){
						preGoods = goodsList.get(0);
						break;
					}else{
						for (ActivityInfos infos : cs.getActivityInfoses()) {
							goodsList = infos.getCartGoodses();
							if(goodsList!=null&& goodsList.size()>0){
								preGoods = goodsList.get(0);
								break;
							}
						}
					}
				}
				if(preGoods!=null&& preGoods.getExtendMaps()!=null&&preGoods.getExtendMaps().get("activityPresale")!=null){
					ActivityPresaleVO apVo = JSON.parseObject(preGoods.getExtendMaps().get("activityPresale").toString(), ActivityPresaleVO.class);
					int activityType = (int)preGoods.getExtendMaps().get("activityType");
					if(activityType==ActivityTypeEnum.ACTIVITY_TYPE_PRESALE.getType()&&apVo.getPaymentMethod()!=1){
						intent = new Intent(context, PreSaleOrderActivity.class);
					}
				}
			}
			intent.putExtra("cart_goods_list", json);
			if(memberVo!=null){
				// user_id is added only when a member was looked up through the dialog.
				intent.putExtra("user_id",memberVo.getUserID()+"");
			}
			intent.putExtra("batch",!(str.equals("b2c")?true:false));
			context.startActivity(intent);
		}
	}

	/**
	 * Converts each checked line to CashierGoods; unchecked lines are skipped. A checked line with
	 * a sale price or quantity at or below 0 shows a long toast and returns true, which makes
	 * goToCashier1 stop before opening any screen. The original price defaults to the sale price
	 * and is replaced by the line's own original price when that text is not empty.
	 */
	private boolean initCashierGoods(Activity context, List<CashierGoods> cashierGoods, CartStore cs, List<CartGoods> goodsList) {
		for (CartGoods cg : goodsList) {
			if (cg.isChecked()) {
				if(Double.parseDouble(cg.getSalePrice())<=0){
					MyToast.showLongToast(context, "商品价格异常，请检查");
					return true;
				}
				if(cg.getQuantity()<=0){
					MyToast.showLongToast(context, "购买数量不能小于1");
					return true;
				}
				CashierGoods goods = new CashierGoods();
				goods.setGoodsId(Long.parseLong(cg.getGoodsId()));
				goods.setGoodsImg(cg.getGoodsImg());
				goods.setGoodsName(cg.getGoodsName());
				goods.setNumber(cg.getQuantity());
				goods.setOriginalPrice(Double.parseDouble(cg.getSalePrice()));
				if(!TextUtils.isEmpty(cg.getOriginalPrice())){
					goods.setOriginalPrice(Double.parseDouble(cg.getOriginalPrice()));
				}
				goods.setSalesPrice(Double.parseDouble(cg.getSalePrice()));
				goods.setSellerName(cs.getStoreName());
				goods.setSellerId(cg.getOriginalSupplyId());
				goods.setAgentSellerId(cg.getAgentSellerId());
				goods.setSkuId(Integer.parseInt(cg.getSkuid()));
				goods.setSkuMsg(cg.getSku_names());
				goods.setSalesModelValue(cg.getSalesModelValue());
				goods.setThemeId(cg.getGoodsThemeId());
				goods.setActiveModel(cg.getActiveModel());
				goods.setCommissionRatio(cg.getCommissionRatio());
				goods.setWarehouseCode(cg.getWarehouseCode());
				cashierGoods.add(goods);
			}
		}
		return false;
	}

	/**
	 *
	 * @param isB2B true:b2b,false:b2c
	 * @param price
	 * @return
	 */
	private String formatPrice(boolean isB2B,String price){
		// Parses the price, divides it by 100 for B2B, formats it to two decimals and drops a zero
		// fraction. Examples with isB2B true: "1250" gives "12.50" and "500" gives "5".
		String str = "";
		if(isB2B){
			str = format.format(Double.parseDouble(price)/100);
		}else{
			str= format.format(Double.parseDouble(price));
		}
		String[] price_arry = str.split("\\.");
		if (price_arry.length>1&&("00".equals(price_arry[1])||"0".equals(price_arry[1]))) {
			str = price_arry[0];
		}
		return str;
	}

	public void dismissUpdateDailog() {
		// Closes only the dialog stored by checkVersion's success path, and only while it is
		// showing.
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
	}
	/**
	 * Shows a loading dialog, asks the server for the latest version, and compares its code with
	 * the installed versionCode. A higher code requests storage permission, then shows the update
	 * dialog whether or not the grant succeeded; a denial only adds a toast. isForceUpdate "1"
	 * makes the dialog forced. An equal or lower code shows nothing.
	 */
	public void checkVersion(final Activity activity) {
		final LoadingDialog ld = new LoadingDialog(activity);
		ld.show();
		MainHttp http = new MainHttp(activity);
		http.checkVerson(new ReturnCallback(activity, "checkVersion") {
			@Override
			public void onResponse(ReturnVo rv) {
				KLog.e("--------------response:", rv.toString());
				ld.dismiss();
				JSONObject jsonObject = JSON.parseObject(rv.getData());
				final String name = jsonObject.getString("name");
				final String url = jsonObject.getString("url");
				int code = jsonObject.getIntValue("code");
				String info = jsonObject.getString("info");
				String isForceUpdate = jsonObject.getString("isForceUpdate");
				try {
					PackageManager packageManager = activity.getPackageManager();
					PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
					int versionCode = packageInfo.versionCode;
					if (code > versionCode) {
						RxPermissions.getInstance(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
							@Override
							public void call(Boolean granted) {
								if (granted != null) {
									if (!granted) {
										MyToast.showToast(activity, "访问SD卡权限失败，无法自动下载APP升级，请去权限管理中开启SD卡访问权限");
									}
								}
								// Stored in the field so that dismissUpdateDailog can close it
								// later.
								updateDialog = new UpdateDialog(activity, R.style.MyDialog, url, name, info);
								if ("1".equals(isForceUpdate)) {
									updateDialog.setForceUpdate(true);
								} else {
									updateDialog.setForceUpdate(false);
								}
								updateDialog.show();
							}
						});
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				ld.dismiss();
				// This error dialog is a local variable, not the field, so dismissUpdateDailog
				// does not close it. It carries no URL or name, only the network message.
				UpdateDialog updateDialog = new UpdateDialog(activity, R.style.MyDialog, null, null, "网络异常无法更新\n请检查网络");
				updateDialog.show();
			}

		});
	}
	/**
	 * Copies entry 0 of each string array into the static URL holders of HttpUrls, MyHttpUrls and
	 * CashierUrls, so every array needs at least one entry. Several arrays feed more than one
	 * holder; acc, for example, fills HttpUrls.ACC, MyHttpUrls.ZH and both cashier account URLs.
	 * Changing index therefore switches all of them together. A null context leaves every holder
	 * unchanged.
	 */
	public void initUrls(Context context){
		if (context != null) {
			int index = 0;
			String[] gss = context.getResources().getStringArray(R.array.gss);
			String[] shlq = context.getResources().getStringArray(R.array.shlq);
			String[] auc = context.getResources().getStringArray(R.array.auc);
			String[] bis = context.getResources().getStringArray(R.array.bis);
			String[] wsgms = context.getResources().getStringArray(R.array.wsgms);
			String[] mbr = context.getResources().getStringArray(R.array.mbr);
			String[] adms = context.getResources().getStringArray(R.array.adms);
			String[] ia = context.getResources().getStringArray(R.array.ia);
			String[] share = context.getResources().getStringArray(R.array.share);
			String[] acc = context.getResources().getStringArray(R.array.acc);
			String[] cms = context.getResources().getStringArray(R.array.cms);
			String[] orderapp = context.getResources().getStringArray(R.array.orderapp);
			String[] fina = context.getResources().getStringArray(R.array.fina);
			String[] tmps = context.getResources().getStringArray(R.array.tmps);
			HttpUrls.GSS = gss[index];
			HttpUrls.SHLQ = shlq[index];
			HttpUrls.AUC = auc[index];
			HttpUrls.BIS = bis[index];
			HttpUrls.WSGMS = wsgms[index];
			HttpUrls.MBR = mbr[index];
			HttpUrls.ADMS = adms[index];
			HttpUrls.IA = ia[index];
			HttpUrls.SHARE = share[index];
			HttpUrls.ACC = acc[index];
			HttpUrls.CMS = cms[index];
			HttpUrls.TMPS = tmps[index];
			MyHttpUrls.ZX = share[index];
			MyHttpUrls.DS = auc[index];
			MyHttpUrls.YP = bis[index];
			MyHttpUrls.ZH = acc[index];
			MyHttpUrls.DD = orderapp[index];
			MyHttpUrls.CW = fina[index];
			MyHttpUrls.YL = mbr[index];
			MyHttpUrls.NO = ia[index];
			CashierUrls.URL_ORDER = orderapp[index];
			CashierUrls.URL_CASHACC = acc[index];
			CashierUrls.URL_MEMBER = mbr[index];
			CashierUrls.URL_ACC = acc[index];
		}
	}

	/**
	 * 上报友盟自定义事件
	 * @param context
	 * @param eventId
	 */
	public void onEvent(Context context , String eventId){
		// Reports a custom event through MobclickAgent, always tagged with reqSource mobile_b2b.
		Map<String, String> map = new HashMap<>();
		map.put("reqSource", "mobile_b2b");
		MobclickAgent.onEvent(context, eventId, map);
	}
}
