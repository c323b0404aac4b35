/*
 * Shows the order confirmation screen for either a fresh cart or a pending unpaid order, then
 * hands the result to payment. onCreate reads the intent, and initData starts a chain of
 * asynchronous requests. The success callbacks move the flow forward: member info, order split,
 * shipping money, activity and coupon info, then the server coupon total. Each step fills the
 * shared orderVo, and updateYhMoney recomputes the payable amounts and labels from it. On submit,
 * the order is either created on the server or the pending one is reused in commVo. payWay then
 * routes to a B2B or B2C cashier screen, or to a pay-password dialog whose IPayOrder callbacks
 * report the outcome.
 */
package com.telmevel.cashierlibrary.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.cashierlibrary.R;
import com.telmevel.cashierlibrary.adapter.OrderStoreAdapter;
import com.telmevel.cashierlibrary.dialog.PayPwdDialog;
import com.telmevel.cashierlibrary.dialog.PriceChangeDialog;
import com.telmevel.cashierlibrary.dialog.SelectYHQDialog;
import com.telmevel.cashierlibrary.impl.ActivityConponInfoHttp;
import com.telmevel.cashierlibrary.impl.IActivityCouponInfo;
import com.telmevel.cashierlibrary.impl.IMemberInfo;
import com.telmevel.cashierlibrary.impl.INotPaidOrder;
import com.telmevel.cashierlibrary.impl.IPayOrder;
import com.telmevel.cashierlibrary.impl.ISplitOrGreateOrder;
import com.telmevel.cashierlibrary.impl.MemberInfoHttp;
import com.telmevel.cashierlibrary.impl.NotPaidOrderHttp;
import com.telmevel.cashierlibrary.impl.PayOrderHttp;
import com.telmevel.cashierlibrary.impl.SplitOrGreateOrderHttp;
import com.telmevel.cashierlibrary.utils.OkCallback;
import com.telmevel.cashierlibrary.utils.Utils;
import com.telmevel.cashierlibrary.utils.WebankCallback;
import com.telmevel.cashierlibrary.utils.WebankHttp;
import com.telmevel.cashierlibrary.utils.WebankUtil;
import com.telmevel.cashierlibrary.vo.CartGoodsItemVo;
import com.telmevel.cashierlibrary.vo.ChangeGoodsVo;
import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.cashierlibrary.vo.CouponActivityVo;
import com.telmevel.cashierlibrary.vo.CouponVO;
import com.telmevel.cashierlibrary.vo.MemberInfoVo;
import com.telmevel.cashierlibrary.vo.OrderVO;
import com.telmevel.cashierlibrary.vo.PresaleActivityVo;
import com.telmevel.cashierlibrary.vo.ReceivingInfoVO;
import com.telmevel.cashierlibrary.vo.ReturnVo;
import com.telmevel.cashierlibrary.vo.ShippingMoneyVo;
import com.telmevel.cashierlibrary.vo.SubOrderVO;
import com.telmevel.cashierlibrary.vo.SupplierInfos;
import com.telmevel.cashierlibrary.vo.UseCoupons;
import com.telmevel.cashierlibrary.vo.WebankGetTicketVO;
import com.telmevel.common.view.MyToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity implements IPayOrder, IMemberInfo, INotPaidOrder, ISplitOrGreateOrder, IActivityCouponInfo,

View.OnClickListener {
	private SoundPool soundPool;
	/**
	 * Order being confirmed. It is replaced by each successful split or unpaid-order response and
	 * changed by the coupon, freight and amount steps. It stays null until the first response,
	 * which the submit handler checks.
	 */
	private OrderVO orderVo;
	private OrderStoreAdapter adapter;
	private TextView tv_back, tv_title, tv_name, tv_tel, tv_address, tv_deitMoney, tv_sifuMoney, tv_ths_yhq_count, tv_ths_yhq_money, tv_submit, tv_shipping_money;
	private LinearLayout ll_tsh_yhq;
	private ListView mListView;
	/**
	 * Payment payload handed to the cashier screens. It is built locally for a pending order or
	 * parsed from the create-order response.
	 */
	private CommitResultVO commVo;
	/**
	 * True when the screen reopens a pending unpaid order. It switches the amounts to the server's
	 * figures and makes the order-level coupon row display-only.
	 */
	private boolean hasOrder = false;
	/**
	 * Cart items parsed from cart_goods_list, read only by updateOrderList to look up seller names
	 * by goods and SKU id.
	 */
	private List<CartGoodsItemVo> cartGoodsItemVos;
	private String cartGoodsList;
	/**
	 * Set by OnMemberInfo for retail orders; no member request is made on the wholesale paths, so
	 * it stays null there.
	 */
	private MemberInfoVo memberInfoVo;
	private Context ctx;
	private String sysType = "2";// 1为B端批发，2为C端零售，此默认为零售。
	/**
	 * Asks the server to recalculate the coupon total whenever the adapter reports a data change,
	 * except while the adapter flags a change message.
	 */
	private DataSetObserver sumObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			if (!adapter.getHasChangeMessage()) {
				calOrderCouponMoney(TOKEN, orderVo.toJson().toString());
			}
		}
	};
	private WebankHttp mWebankHttp = new WebankHttp();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
		ctx = this;
		initView();
		addListener();
		// Every value comes from the launching intent; on the pending-order path initData replaces
		// sysType with the order's own type.
		Intent i = getIntent();
		if (i != null) {
			String token = i.getStringExtra("token");
			String not_pay_Order = i.getStringExtra("not_pay_Order");
			cartGoodsList = i.getStringExtra("cart_goods_list");
			String user_id = i.getStringExtra("user_id");
			sysType = i.getStringExtra("sysType");

			cartGoodsItemVos = JSON.parseArray(cartGoodsList, CartGoodsItemVo.class);
			// Without a token no request starts and the screen stays empty.
			if (TextUtils.isEmpty(token)) {
				Utils.showToast(ctx, "token不能为空");
			} else {
				// TOKEN is reused by every later request in this class.
				TOKEN = token;
				initData(not_pay_Order, cartGoodsList, user_id);
			}
		}
	}

	/**
	 * Chooses the loading path. A pending order is fetched by id and continues in OnNotPaidOrder.
	 * A new wholesale order is split at once, while a new retail order first needs member info and
	 * continues in OnMemberInfo.
	 */
	private void initData(String not_pay_Order, String cartGoodsList, String user_id) {
		// 是否是从待支付订单过来的
		if (!TextUtils.isEmpty(not_pay_Order)) {
			Log.e("info", "未支付订单：" + not_pay_Order);
			hasOrder = true;
			try {
				JSONObject json = new JSONObject(not_pay_Order);
				String orderId = json.getString("orderId");
				// The pending order's own type overrides the one passed in the intent.
				sysType = json.getString("sysType");
				if (TextUtils.isEmpty(orderId)) {
					Utils.showToast(ctx, "待支付订单获取失败，请稍后重试");
				} else {
					if (TextUtils.isEmpty(sysType)) {
						Utils.showToast(ctx, "订单类型获取失败，请稍后重试");
					} else {
						new NotPaidOrderHttp(this).getNotPaidOrderList(TOKEN, orderId, sysType);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Utils.showToast(ctx, "待支付订单获取失败，请稍后重试");
			}

		} else {
			// 非从待支付过来
			Log.e("info", "购物车商品列表：" + cartGoodsList);
			Log.e("info", "1批发或者2零售：" + sysType);
			hasOrder = false;
			if (TextUtils.isEmpty(cartGoodsList)) {
				Utils.showToast(ctx, "获取购物车内的商品失败，请稍后重试");
			} else {
				if (TextUtils.isEmpty(sysType)) {
					Utils.showToast(ctx, "订单类型获取失败，请稍后重试");
				} else {

					if (sysType.equals("1")) {// B端批发
						// Wholesale orders are split with "0" for both member arguments; retail
						// orders pass the ids from OnMemberInfo instead.
						new SplitOrGreateOrderHttp(this).commintBuyService(TOKEN, "0", "0", sysType, cartGoodsList);
					} else {// C端零售
						if (TextUtils.isEmpty(user_id)) {
							Utils.showToast(ctx, "获取会员信息失败，请稍后重试");
						} else {
							// 先获取会员信息
							new MemberInfoHttp(this).getMemberInfo(user_id);
						}
					}
				}
			}
		}
	}

	protected void initView() {
		tv_back = (TextView) findViewById(R.id.top_leftbutton);
		tv_title = (TextView) findViewById(R.id.top_titletext);
		tv_title.setText("确认订单");
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_deitMoney = (TextView) findViewById(R.id.tv_deitMoney);
		tv_sifuMoney = (TextView) findViewById(R.id.tv_sifuMoney);
		ll_tsh_yhq = (LinearLayout) findViewById(R.id.ll_tsh_yhq);
		tv_ths_yhq_count = (TextView) findViewById(R.id.tv_ths_yhq_count);
		tv_ths_yhq_money = (TextView) findViewById(R.id.tv_ths_yhq_money);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		mListView = (ListView) findViewById(R.id.rv_list);
		tv_shipping_money = (TextView) findViewById(R.id.tv_shipping_money);
	}

	private void addListener() {
		tv_back.setOnClickListener(this);
		ll_tsh_yhq.setOnClickListener(this);
		tv_deitMoney.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
	}

	/**
	 * Fills the header from the order: wholesale orders show the buyer contact, retail orders the
	 * member's name and mobile, left blank when no member is attached. A pending order already has
	 * its freight and amounts, so it goes straight to updateYhMoney. A new order first asks for
	 * shipping money and continues in OnShippingMoneySuccess.
	 */
	private void initAddress() {
		ReceivingInfoVO receVo = orderVo.getReceivingInfoVO();
		tv_address.setText("网点名称：" + receVo.getShopName());
		if (sysType.equals("1")) {
			tv_name.setText("收货人姓名：" + receVo.getBuyersContact());
			tv_tel.setText("电话：" + receVo.getBuyersTel());
		} else {
			MemberInfoVo member = orderVo.getMemberInfoVo();
			if (member != null) {
				tv_name.setText("收货人姓名：" + member.getMemberName());
				tv_tel.setText("电话：" + member.getMobileNumber());
			}
		}

		if (hasOrder) {
			updateYhMoney();
		} else {
			new SplitOrGreateOrderHttp(this).findShippingMoney(TOKEN, orderVo.getShippingMoneyJson(), sysType);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == tv_back) {
			finish();
		} else if (v == ll_tsh_yhq) {
			// The dialog reads orderVo's coupon list. The chosen index is stored on the order, and
			// the server total is recalculated, which redraws the amounts.
			SelectYHQDialog dialog = new SelectYHQDialog(ConfirmOrderActivity.this, orderVo);
			dialog.setOnOkBtnClickListener(new SelectYHQDialog.OnOkBtnClickListener() {

				@Override
				public void onOkBtnClick(int index) {
					orderVo.setUsedTshConPonVoIndex(index);
					calOrderCouponMoney(TOKEN, orderVo.toJson().toString());
				}
			});
			dialog.show();
		} else if (v == tv_submit) {// 提交订单
			MobclickAgent.onEvent(ctx, "order_submit");
			if (orderVo == null) {
				Utils.showToast(ctx, "订单数据获取失败，请稍后重试");
			} else {
				retryCount = 5;
				if (hasOrder) {
					// A pending order already exists on the server, so the payload is assembled
					// from orderVo instead of creating an order.
					commVo = new CommitResultVO();
					commVo.setMoney(orderVo.getSifuMoney());
					commVo.setOrderId(orderVo.getOrderId());
					commVo.setOrderNO(orderVo.getOrderNO());
					commVo.setUserCoupons(orderVo.getAllUseCouponList());
					// Payment type defaults to 0 and takes the first presale activity's status
					// when the order has any.
					commVo.setPaymentType(0);
					if (orderVo.getPresaleActivityList() != null && orderVo.getPresaleActivityList().size() > 0) {
						PresaleActivityVo pav = orderVo.getPresaleActivityList().get(0);
						commVo.setPaymentType(pav.getPresaleStatus());
					}
					initSupplier();

					payByWebank();


				} else {

					// For a new order, the device IP and SSID go into the create request.
					orderVo.setIp(Utils.getIP(this));
					orderVo.setSsid(Utils.getSSID(this));
					// Refuses to submit when coupon total, activity total and payable amount all
					// parse to zero. Each getter must hold a numeric string, since parseDouble
					// throws on null or anything else.
					if (Double.parseDouble(orderVo.getTotalCouponMoney()) == 0 && Double.parseDouble(orderVo.getActivitySumMoney()) == 0 && Double.parseDouble(orderVo.getSifuMoney()) == 0) {
						Utils.showToast(ctx, "应付金额发生错误，无法提交订单！请返回购物车确认");
					} else {
						Log.e("info", "下单参数：" + orderVo.toJson().toString());
						String orderList = orderVo.toJson().toString();
						// Continues in OnGreateOrderSuccess, or in OnGoodsStateChange, which shows
						// the change dialog.
						new SplitOrGreateOrderHttp(this).greateOrderService(TOKEN, orderVo.toJson().toString());
					}
				}
			}
		}
	}

	/**
	 * Builds one SupplierInfos per sub order from its supply id, with type "5"; an order without
	 * sub orders yields an empty list. commVo must already exist.
	 */
	private void initSupplier() {
		List<SubOrderVO> mData = orderVo.getSubOrderVOList();
		List<SupplierInfos> supplierInfos = new ArrayList<SupplierInfos>();
		if (mData != null) {
			for (int i = 0; i < mData.size(); i++) {
				SupplierInfos bean = new SupplierInfos();
				String supplierId = mData.get(i).getSupplyID();
				bean.setSupplierId(supplierId);
				bean.setSupplierType("5");
				supplierInfos.add(bean);
			}
		}
		commVo.setSupplierInfos(supplierInfos);
	}

	/**
	 * Recomputes and shows all amounts from orderVo. For a new order, payable is goods total plus
	 * freight minus (coupon total plus activity total), floored at 0. For example, goods 100.00
	 * plus freight 10.00 with coupons 15.00 and activity 5.00 gives 90.00, while coupons of 120.00
	 * give 0. For a pending order, the server's sum and payable are kept, and the coupon total is
	 * their difference.
	 */
	private void updateYhMoney() {
		// Also sets the visibility and clickability of the order-level coupon row.
		String tshMoney = getTshDeitMoney();
		getSupplierDeitMoney();
		String sumMoney = getTotalMoney();
		// 添加运费
		sumMoney = Utils.moneyAdd(sumMoney, orderVo.getFreight());
		if (!hasOrder) {
			String sifu = Utils.moneySub(sumMoney, Utils.moneyAdd2(orderVo.getTotalCouponMoney(), orderVo.getActivitySumMoney()));
			if (Double.valueOf(sifu) < 0) {// 应付款为负则改为0
				sifu = "0";
			}
			orderVo.setSumMoney(sumMoney);// 商品总额+运费
			orderVo.setDeitMoney(tshMoney);
			orderVo.setSifuMoney(sifu);
		} else {
			orderVo.setTotalCouponMoney(Utils.moneySub(orderVo.getSumMoney(), orderVo.getSifuMoney()));// 应付款+运费-实付=抵扣
		}
		if (hasOrder) {
			tv_ths_yhq_count.setTextColor(getResources().getColor(R.color.bg_cheng));
			tv_ths_yhq_count.setText("");
		} else {
			tv_ths_yhq_count.setTextColor(getResources().getColor(R.color.bg_cheng));
			if (orderVo.getCouponVOList() != null) {
				tv_ths_yhq_count.setText(orderVo.getCouponVOList().size() + "张可用");
			}
		}
		tv_shipping_money.setText("￥" + Utils.formatMoney(orderVo.getFreight()));
		tv_ths_yhq_money.setText("-￥" + Utils.formatMoney(orderVo.getDeitMoney()));
		// The shown deduction is coupon total plus activity total; payWay later compares this text
		// with "-￥0.00".
		tv_deitMoney.setText("-￥" + Utils.formatMoney(Utils.moneyAdd2(orderVo.getTotalCouponMoney(), orderVo.getActivitySumMoney())));
		tv_sifuMoney.setText("￥" + Utils.formatMoney(orderVo.getSifuMoney()));
	}

	/**
	 * Sums salesPrice times getWarehouseStock() over every item of every sub order, skipping null
	 * items. For example, price "12.5" with 3 gives 37.5, and two such lines give 75. salesPrice
	 * must be numeric, since Double.valueOf throws otherwise.
	 */
	private String getTotalMoney() {
		String sumMoney = "0";
		for (SubOrderVO vo : orderVo.getSubOrderVOList()) {
			for (CartGoodsItemVo goods : vo.getCartGoodsItemVoList()) {
				if (goods == null) {
					continue;
				}
				sumMoney = Utils.moneyAdd2(sumMoney, String.valueOf(Double.valueOf(goods.getSalesPrice()) * goods.getWarehouseStock()));
			}
		}
		sumMoney = Utils.formatMoney(sumMoney);
		return sumMoney;
	}

	/**
	 * Adds up sub-order coupon money. A pending order sums each sub order's used coupons; a new
	 * order takes the coupon at each sub order's selected index, where a negative index means
	 * none. A null coupon at the selected index skips that sub order.
	 */
	private String getSupplierDeitMoney() {
		String deitMoney = "0";
		for (final SubOrderVO vo : orderVo.getSubOrderVOList()) {
			if (hasOrder) {// 已有订单
				if (vo.getUserCoupons() != null && vo.getUserCoupons().size() > 0) {
					for (UseCoupons ucs : vo.getUserCoupons()) {
						if (ucs == null) {
							continue;
						}
						deitMoney = Utils.moneyAdd2(deitMoney, ucs.getCouponMoneyYuan());
					}
				}
			} else {
				if (vo.getCouponVOList() != null && vo.getCouponVOList().size() > 0) {
					int index = vo.getUsedConPonVoIndex();
					if (index >= 0) {
						CouponVO cv = vo.getCouponVOList().get(index);
						if (cv == null) {
							continue;
						}
						deitMoney = Utils.moneyAdd2(deitMoney, cv.getMoney().toString());
					}
				}
			}
		}
		deitMoney = Utils.formatMoney(deitMoney);
		return deitMoney;
	}

	private String getTshDeitMoney() {
		String tshMoney = "0";
		if (hasOrder) {// 已有订单
			if (orderVo.getUserCoupons() != null && orderVo.getUserCoupons().size() > 0) {
				for (UseCoupons ucs : orderVo.getUserCoupons()) {
					if (ucs == null) {
						continue;
					}
					tshMoney = Utils.moneyAdd2(tshMoney, ucs.getCouponMoneyYuan());
				}
				ll_tsh_yhq.setVisibility(View.VISIBLE);
				// The row stays visible for display, but its click handler is removed so a pending
				// order's used coupons cannot be changed.
				ll_tsh_yhq.setOnClickListener(null);
			} else {
				ll_tsh_yhq.setVisibility(View.GONE);
			}
		} else {
			if (orderVo.getCouponVOList() != null && orderVo.getCouponVOList().size() > 0) {// 如果可用优惠券集合不为空
				// A negative index means no coupon is selected; otherwise the index must lie
				// within the list.
				if (orderVo.getUsedTshConPonVoIndex() >= 0) {
					tshMoney = orderVo.getCouponVOList().get(orderVo.getUsedTshConPonVoIndex()).getMoney().toString();
				} else {
					tshMoney = "0";
				}
				ll_tsh_yhq.setVisibility(View.VISIBLE);
				// Re-attaches the click handler, so the coupon dialog opens only for new orders
				// that have coupons.
				ll_tsh_yhq.setOnClickListener(this);
			}
		}
		tshMoney = Utils.formatMoney(tshMoney);
		return tshMoney;
	}

	/**
	 * Lists the images of the affected items; its only button closes this screen so the cart can
	 * be edited.
	 */
	private void showChangeDialog(String msg, ArrayList<String> imgList) {
		final PriceChangeDialog dialog = new PriceChangeDialog(this);
		dialog.setOkBtnText("返回购物车修改");
		dialog.setText(msg);
		dialog.showImageList(imgList);
		dialog.setOKListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Asks for the pay password for retail members whose getVipCard() is 0. An empty password
	 * keeps the dialog open; otherwise the payment starts and its result arrives through the
	 * IPayOrder callbacks. Cancel closes the screen without paying.
	 */
	private void showPayPwdDialog(final CommitResultVO vo) {
		final PayPwdDialog dialog = new PayPwdDialog(this);
		dialog.setTotalMoney(Utils.formatMoney(orderVo.getSifuMoney()));
		dialog.setEdtHintText("请输入网点支付密码");
		dialog.setOKBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(ctx, "order_paypwd_now");
				String pwd = dialog.getPwd();
				if (TextUtils.isEmpty(pwd)) {
					Utils.showToast(ctx, "请输入您的支付密码");
				} else {
					new PayOrderHttp(ConfirmOrderActivity.this).payOrder(vo, pwd, 1, false);
					dialog.dismiss();
				}
			}
		});
		dialog.setCancleBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(ctx, "order_paypwd_later");
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

	/**
	 * Broadcasts order progress. State 1 is sent after the order is created; state 2 carries the
	 * changed-goods JSON in "msg"; other states carry no extra.
	 */
	private void sendOrderBroadcast(int state, String data) {
		Intent i = new Intent("tsh.greate.order.state");
		i.putExtra("state", state);
		if (state == 2) {
			i.putExtra("msg", data);
		}
		sendBroadcast(i);
	}

	/**
	 * Closes the screen 1000 ms later through a Handler on the calling thread's looper, after the
	 * failure toast shown by its callers.
	 */
	private void delayFinish() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 1000);
	}

	/**
	 * Turns a split response into orderVo. Only status 200 is used; any other status shows the
	 * server message, and a null parse result leaves the screen unchanged. Exceptions propagate to
	 * OnSplitOrderSuccess, which reports them as a network failure.
	 */
	private void updateOrderList(ReturnVo rv) throws Exception {
		if (rv.getStatus() == 200) {
			orderVo = JSON.parseObject(rv.getData(), OrderVO.class);
			if (orderVo != null) {
				// The batch flag mirrors sysType "1" and later decides which cashier screen payWay
				// opens.
				orderVo.setBatch(sysType.equals("1"));
				orderVo.setMemberInfoVo(memberInfoVo);
				// Each sub order is named after the seller of its first item, matched against the
				// cart by concatenated goods id and SKU id. A sub order with no items or no cart
				// match keeps its existing name.
				for (SubOrderVO sub : orderVo.getSubOrderVOList()) {
					if (sub.getCartGoodsItemVoList() != null && sub.getCartGoodsItemVoList().size() > 0) {
						CartGoodsItemVo goods = sub.getCartGoodsItemVoList().get(0);
						String str = goods.getGoodsId() + goods.getSkuId();
						for (CartGoodsItemVo item : cartGoodsItemVos) {
							if (str.equals(item.getGoodsId() + item.getSkuId())) {
								// An empty seller name, or one containing the fixed brand text, is
								// shown with a fixed supplier label instead.
								if (TextUtils.isEmpty(item.getSellerName()) || item.getSellerName().contains("淘实惠")) {
									sub.setStoreName("惠选供应商");
								} else {
									sub.setStoreName(item.getSellerName());
								}
								break;
							}
						}
					}
				}

				adapter = new OrderStoreAdapter(ctx, orderVo.getSubOrderVOList(), hasOrder);
				mListView.setAdapter(adapter);
				// Registered before initAddress, so later notifyDataSetChanged calls from
				// setActivityCoupon reach sumObserver.
				adapter.registerDataSetObserver(sumObserver);
				initAddress();
			}
		} else {
			Utils.showToast(ctx, "" + rv.getMsg());
		}
	}

	/**
	 * Asks the server for coupon amounts and adds up every value in the returned data object,
	 * whatever its key. For example, {"a":"3.00","b":"2.50"} gives 5.50 as the coupon total before
	 * updateYhMoney redraws. Submit is enabled only by a usable response. A null response, a parse
	 * error or a request failure disables it and shows the network toast.
	 */
	private void calOrderCouponMoney(String token, String orderVoJson) {
		showLoading();
		mCashierHttp.calOrderCouponMoney(token, orderVoJson, new OkCallback() {

			@Override
			public void onResponse(ReturnVo rv) {
				try {
					tv_submit.setEnabled(true);
					dismissLoading();
					if (rv != null) {
						JSONObject json = new JSONObject(rv.getData());
						Iterator<String> iterator = json.keys();
						String value = "0";
						while (iterator.hasNext()) {
							String key = iterator.next();
							value = Utils.moneyAdd2(value, json.getString(key));
						}
						orderVo.setTotalCouponMoney(Utils.formatMoney(value));
						updateYhMoney();
					} else {
						tv_submit.setEnabled(false);
						Utils.showNetWorkFaileToast(ctx);
					}
				} catch (Exception e) {
					e.printStackTrace();
					tv_submit.setEnabled(false);
					Utils.showNetWorkFaileToast(ctx);
				}
			}

			@Override
			public void onFailure(Throwable e) {
				e.printStackTrace();
				dismissLoading();
				tv_submit.setEnabled(false);
				Utils.showNetWorkFaileToast(ctx);
			}
		});
	}

	/**
	 * Compares the server's changed-goods list with the order. A non-zero status marks a stock
	 * change, and a different sales price for the same goods and SKU id marks a price change. Each
	 * affected image URL is collected once, and the dialog text names whichever kinds were seen.
	 */
	private void stockPiceChange(String data) {
		ArrayList<ChangeGoodsVo> list = (ArrayList<ChangeGoodsVo>) JSON.parseArray(data, ChangeGoodsVo.class);
		boolean kc = false, pice = false;
		ArrayList<String> imgList = new ArrayList<String>();
		for (ChangeGoodsVo g : list) {
			if (g.getStatus() != 0) {
				kc = true;
				if (!imgList.contains(g.getImgUrl())) {
					imgList.add(g.getImgUrl());
				}
			}
			for (SubOrderVO sub : orderVo.getSubOrderVOList()) {
				for (CartGoodsItemVo cart : sub.getCartGoodsItemVoList()) {
					if (g.getGoodsId().equals(cart.getGoodsId()) && g.getSkuId().equals(cart.getSkuId())) {
						if (!g.getSalesPrice().equals(cart.getSalesPrice())) {
							pice = true;
							if (!imgList.contains(g.getImgUrl())) {
								imgList.add(g.getImgUrl());
							}
						}
					}
				}
			}
		}
		// imgList gains entries only when kc or pice is set, so a non-empty list always names at
		// least one kind of change.
		if (imgList.size() > 0) {
			StringBuilder text = new StringBuilder();
			text.append("您所选商品的");
			if (kc && pice) {
				text.append("库存、交易价格");
			} else if (kc) {
				text.append("库存");
			} else if (pice) {
				text.append("交易价格");
			}

			text.append("发生变化\n请您重新确认。");
			showChangeDialog(text.toString(), imgList);
		}
	}

	/**
	 * Merges activity and coupon info into orderVo. Presale orders get no coupons or activity
	 * discounts, and the coupon row is hidden. Otherwise couponMaps is a JSON object keyed by
	 * order number for order-level coupons and by sub-order number for each sub order's coupons;
	 * missing keys leave those lists unchanged. The final notifyDataSetChanged also fires
	 * sumObserver.
	 */
	private void setActivityCoupon(CouponActivityVo vo) {
		orderVo.setActivityDiscountList(vo.getActivityDiscountList());
		orderVo.setPresaleActivityList();
		if (orderVo.getPresaleActivityList() != null && orderVo.getPresaleActivityList().size() > 0) {// 是否是预售
			ll_tsh_yhq.setVisibility(View.GONE);
			orderVo.setCouponVOList(null);
			orderVo.setActivityDiscountList(null);
		} else {
			com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(vo.getCouponMaps());
			if (json.containsKey(orderVo.getOrderNO())) {
				ArrayList<CouponVO> list = (ArrayList<CouponVO>) JSON.parseArray(json.getString(orderVo.getOrderNO()), CouponVO.class);
				orderVo.setCouponVOList(list);// 订单的优惠券
			}
			for (SubOrderVO subOrderVO : orderVo.getSubOrderVOList()) {
				if (json.containsKey(subOrderVO.getSubOrderNo())) {
					ArrayList<CouponVO> list = (ArrayList<CouponVO>) JSON.parseArray(json.getString(subOrderVO.getSubOrderNo()), CouponVO.class);
					subOrderVO.setCouponVOList(list);
				}
			}
		}
		if (orderVo.getCouponVOList() != null && orderVo.getCouponVOList().size() > 0) {
			ll_tsh_yhq.setVisibility(View.VISIBLE);
		} else {
			ll_tsh_yhq.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Routes the payload to payment. A deduction label other than "-￥0.00" marks commVo as having
	 * coupons. Wholesale orders open CashierB2BActivity with the system type. Retail orders open
	 * CashierB2CActivity, except that members with getVipCard() of 0 get the pay-password dialog.
	 * It is re-entered after a wrong password to show the dialog again.
	 */
	private void payWay() {
		commVo.setOrderVo(orderVo);
		if (!"-￥0.00".equals(tv_deitMoney.getText().toString().trim()))
			commVo.setHasCoupons(true);
		if (orderVo.isBatch()) {// B端
			Intent intentS = new Intent(ctx, CashierB2BActivity.class);
			intentS.putExtra("commitresultvo", commVo);
			intentS.putExtra("systemType", sysType);
			startActivity(intentS);
			finish();
		} else {// C端
			// Retail orders must carry a member here, as attached in updateOrderList or
			// OnMemberInfo.
			if (orderVo.getMemberInfoVo().getVipCard() == 0) {
				showPayPwdDialog(commVo);
			} else {
				Intent intentS = new Intent(ctx, CashierB2CActivity.class);
				intentS.putExtra("commitresultvo", commVo);
				startActivity(intentS);
				finish();
			}
		}
	}

	/**
	 * Opens PayOrderActivity with the payload; retail orders first play sound id 1, which needs
	 * soundPool from initSound.
	 */
	private void accH5Cashier() {
		commVo.setOrderVo(orderVo);
		if (!orderVo.isBatch()) {
			soundPool.play(1, 1, 1, 0, 0, 1);
		}
		Intent intent = new Intent(this, PayOrderActivity.class);
		intent.putExtra("commitresultvo", commVo);
		startActivity(intent);
		finish();
	}

	// IPayOrder=========================================>>>>>>>>>>>>
	@Override
	public void showPayLoading() {
		showLoading();
	}

	@Override
	public void closePayLoading() {
		dismissLoading();
	}

	@Override
	public void onSuccessPay(ReturnVo rv) {
		// Status 200 means paid. A message containing the wrong-password text reruns payWay so the
		// password can be entered again; any other failure opens the order list.
		if (rv.getStatus() == 200) {
			showPaySuccess();
		} else {
			if (rv.getMsg().contains("密码错误")) {
				Utils.showToast(ctx, "支付密码错误");
				payWay();
			} else {// 支付失败
				Utils.showToast(ctx, "支付失败：" + rv.getMsg());
				toOrderListActivity();
			}
		}
	}

	@Override
	public void onPaying() {
		showPaying();
	}

	@Override
	public void onFailurePay(String msg) {
		// Same split as onSuccessPay, applied to the message of a failed request.
		if (msg.contains("密码错误")) {
			Utils.showToast(ctx, "支付密码错误");
			payWay();
		} else {
			Utils.showToast(ctx, msg);
			toOrderListActivity();
		}
	}

	/**
	 * Opens IndicatorActivity by its full class name within this app's package, passing the token,
	 * system type and status "1", then closes this screen.
	 */
	private void toOrderListActivity() {
		Intent intentYF = new Intent("android.intent.action.VIEW");
		intentYF.addCategory("android.intent.category.DEFAULT");
		ComponentName cn = new ComponentName(getPackageName(), "com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.IndicatorActivity");
		intentYF.setComponent(cn);
		intentYF.putExtra("token", TOKEN);
		intentYF.putExtra("systemType", sysType);
		intentYF.putExtra("status", "1");
		startActivity(intentYF);
		finish();
	}

	/**
	 * Writes the current music volume back unchanged and loads call_boss into a one-stream
	 * SoundPool used by accH5Cashier.
	 */
	private void initSound() {
		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
		soundPool.load(this, R.raw.call_boss, 1);
	}

	// IMemberInfo=========>>>>>>>>>>>>>>>>>
	@Override
	public void OnMemberInfo(MemberInfoVo vo) {
		// For a pending order, attaches the member and draws the screen; this adapter gets no
		// sumObserver, so list changes do not trigger a recalculation. For a new order, the
		// member's id and user id go into the split request.
		memberInfoVo = vo;
		if (hasOrder) {// 恢复待支付订单
			if (orderVo != null) {
				orderVo.setMemberInfoVo(memberInfoVo);
				initAddress();
				adapter = new OrderStoreAdapter(ctx, orderVo.getSubOrderVOList(), hasOrder);
				mListView.setAdapter(adapter);
			}
		} else {// 下新订单
			new SplitOrGreateOrderHttp(this).commintBuyService(TOKEN, memberInfoVo.getId(), memberInfoVo.getUserId(), sysType, cartGoodsList);
		}
	}

	@Override
	public void OnMemberInfoFailure(String msg) {
		// Without member info neither path can continue, so the screen closes shortly after the
		// toast.
		Utils.showToast(ctx, msg);
		delayFinish();
	}

	// ISplitOrGreateOrder==============================>>>>>>>>>>>>
	@Override
	public void OnGreateOrderSuccess(ReturnVo vo) {
		// The create response becomes the payment payload, and state 1 is broadcast before payment
		// routing starts.
		commVo = JSON.parseObject(vo.getData(), CommitResultVO.class);
		sendOrderBroadcast(1, null);
		payByWebank();
	}

	private int retryCount = 5;

	/**
	 * Both submit paths end here and reach payWay through payByOld.
	 */
	private void payByWebank() {
		payByOld();
	}

	/**
	 * Fetches a ticket and starts the WePay cashier with it, the given sequence id and commVo's
	 * order number, so commVo must be set. A failure shows the error message, or a fallback
	 * network text when the message is empty.
	 */
	private void jumpWebankCashierDesk(final String sequenceId) {
		mWebankHttp.getTicket(new WebankCallback<WebankGetTicketVO>(WebankGetTicketVO.class) {
			@Override
			public void onSuccess(WebankGetTicketVO webankGetTicketVO) {
				dismissLoading();
				WebankUtil.startWePay(ConfirmOrderActivity.this, webankGetTicketVO, sequenceId, commVo.getOrderNO());
			}

			@Override
			public void onFailure(Throwable e) {
				dismissLoading();
				String message = e.getMessage();
				if (TextUtils.isEmpty(message)) {
					MyToast.showToast(ConfirmOrderActivity.this, "支付失败，请检查网络后重试！");
				} else {
					MyToast.showToast(ConfirmOrderActivity.this, message);
				}
			}
		});
	}

	private Handler mHandler = new Handler();

	private void payByOld() {
		payWay();
	}

	@Override
	public void OnGreateOrderFailure(String msg) {
		Utils.showToast(ctx, msg);
	}

	@Override
	public void OnGoodsStateChange(String data) {
		// Goods changed since the cart was built: state 2 is broadcast with the change data, and
		// the change dialog is shown.
		sendOrderBroadcast(2, data);
		stockPiceChange(data);
	}

	@Override
	public void OnSplitOrderSuccess(ReturnVo rv) {
		try {
			// Any exception while building the list, such as a malformed response, is reported as
			// a network failure.
			updateOrderList(rv);
		} catch (Exception e) {
			e.printStackTrace();
			OnSplitOrderFailure("网络异常，请检查您的网络");
		}
	}

	@Override
	public void OnSplitOrderFailure(String msg) {
		Utils.showToast(ctx, msg);
	}

	@Override
	public void OnShippingMoneySuccess(ReturnVo vo) {
		// Freight is the sum of every supplier's total; for example, 5.00 and 8.00 give 13.00.
		// Each sub order whose supply id matches a supplier also gets that supplier's total.
		// Submit is then enabled, and activity and coupon info is requested with the updated order
		// JSON.
		ArrayList<ShippingMoneyVo> sm = (ArrayList<ShippingMoneyVo>) JSON.parseArray(vo.getData(), ShippingMoneyVo.class);
		String total = "0.00";
		if (sm != null) {
			for (ShippingMoneyVo smv : sm) {
				total = Utils.moneyAdd2(total, smv.getTotalMoeny());
				for (SubOrderVO sov : orderVo.getSubOrderVOList()) {
					if (smv.getSupplierId().equals(sov.getSupplyID())) {
						sov.setFreight(smv.getTotalMoeny());
					}
				}
			}
		}
		orderVo.setFreight(total);
		tv_submit.setEnabled(true);
		new ActivityConponInfoHttp(this).getActivityCouponInfo(TOKEN, sysType, orderVo.toJson().toString());
	}

	@Override
	public void OnShippingMoneyFailure(String msg) {
		Utils.showToast(ctx, "运费：" + msg);
		// Without freight the amounts are incomplete, so submit stays disabled.
		tv_submit.setEnabled(false);
	}

	@Override
	public void OnNotPaidOrder(ReturnVo vo) {
		try {
			// Retail pending orders need the member first and continue in OnMemberInfo with
			// hasOrder set; wholesale ones draw the screen at once.
			orderVo = JSON.parseObject(vo.getData(), OrderVO.class);
			if (sysType.equals("2")) {
				new MemberInfoHttp(this).getMemberInfo(orderVo.getUserID());
			} else {
				initAddress();
				adapter = new OrderStoreAdapter(ctx, orderVo.getSubOrderVOList(), hasOrder);
				mListView.setAdapter(adapter);
				adapter.registerDataSetObserver(sumObserver);
			}
		} catch (Exception e) {
			e.printStackTrace();
			OnNotPaidOrderFailure("网络异常，请检查您的网络");
		}
	}

	@Override
	public void OnNotPaidOrderFailure(String msg) {
		Utils.showToast(ctx, msg);
		delayFinish();
	}

	@Override
	public void OnActivityCouponInfoSuccess(ReturnVo vo) {
		// Coupon data is merged into orderVo first, so the recalculation request includes it.
		CouponActivityVo cav = JSON.parseObject(vo.getData(), CouponActivityVo.class);
		setActivityCoupon(cav);
		calOrderCouponMoney(TOKEN, orderVo.toJson().toString());
	}

	@Override
	public void OnActivityCouponInfoFailure(String msg) {
		Utils.showToast(ctx, msg);
	}

}
