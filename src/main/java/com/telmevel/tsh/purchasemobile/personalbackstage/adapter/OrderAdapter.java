/*
 * Binds a list of sub-orders to list rows, showing each order's time, status text, amount, item
 * count and up to three goods thumbnails, and picks the row's buttons by matching the status text
 * against fixed strings. Button taps open detail, logistics, cancel or payment screens, log a
 * Umeng analytics event, or call showDialog, which builds a confirmation dialog and keeps it in
 * the shared dialog field. The dialog's sure button leads to receiveOrder or DeleteOrder. Both
 * send a request through OrderHttp and, on a 200 status, dismiss that stored dialog and post a
 * RefreshOrder event so subscribers reload. Both request methods therefore expect showDialog to
 * have set the dialog first.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.CancleOrderActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderDetailsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ShouHuoDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshOrder;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.PagerEnter;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.OrderGoodsInfo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.SubOrderVO;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 订单页面适配器
 */
public class OrderAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows, start every screen and show every toast; the request callbacks also
	 * use it once their response arrives.
	 */
	private Context mContext;
	/**
	 * The constructor assigns the caller's list reference, so the adapter reads that same list
	 * rather than a copy; a null list makes getCount report 0 rows.
	 */
	private List<SubOrderVO> mData = new ArrayList<SubOrderVO>();
	/**
	 * Replaced on each showDialog call; the response handlers dismiss whichever dialog was shown
	 * last.
	 */
	private ShouHuoDiaglog dialog;

	public OrderAdapter(Context ctx, List<SubOrderVO> list) {
		this.mContext = ctx;
		this.mData = list;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list yields null; with a list, an out-of-range position throws from List.get.
		return mData != null ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView holder;
		// Inflates the row and caches its child views in a HoldView tag only when no recycled view
		// is offered; recycled rows reuse the tag, so the lookups run once per row view.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.order_adapter, null);
			holder = new HoldView();
			holder.tv_creat_time = (TextView) convertView.findViewById(R.id.tv_order_create_time);
			holder.orderType = (TextView) convertView.findViewById(R.id.tv_type);
			holder.iv_good_iamge_one = (ImageView) convertView.findViewById(R.id.iv_good_iamge_one);
			holder.iv_good_iamge_two = (ImageView) convertView.findViewById(R.id.iv_good_iamge_two);
			holder.iv_good_iamge_three = (ImageView) convertView.findViewById(R.id.iv_good_iamge_three);
			holder.tv_show_more = (TextView) convertView.findViewById(R.id.tv_show_more);
			holder.TvFuKuang = (TextView) convertView.findViewById(R.id.tv_order_fukuang);
			holder.GoodsMoney = (TextView) convertView.findViewById(R.id.tv_good_sum_money);
			holder.GoodsSum = (TextView) convertView.findViewById(R.id.tv_good_sum);
			holder.TvComfirm = (TextView) convertView.findViewById(R.id.tv_order_comfirm);
			holder.rl_submit = (RelativeLayout) convertView.findViewById(R.id.rl_order_sumbit);
			holder.view_last = convertView.findViewById(R.id.view_last);
			holder.ll_one = (LinearLayout) convertView.findViewById(R.id.ll_one);
            holder.ll_two = (LinearLayout) convertView.findViewById(R.id.ll_two);
			holder.ll_three = (LinearLayout) convertView.findViewById(R.id.ll_three);
			holder.rl_order_presale = (RelativeLayout) convertView.findViewById(R.id.rl_order_presale);
			holder.tv_order_actualPayment = (TextView) convertView.findViewById(R.id.tv_order_actualPayment);
			holder.cancle_presaleOrder = (TextView) convertView.findViewById(R.id.cancle_presaleOrder);
			holder.tv_order_pay_retainage = (TextView) convertView.findViewById(R.id.tv_order_pay_retainage);
			convertView.setTag(holder);
		} else {
			holder = (HoldView) convertView.getTag();
		}
		// Unlike getItem, this assumes mData is non-null, which holds whenever getCount returned a
		// positive count.
		final SubOrderVO subOrderVO = mData.get(position);
		if (subOrderVO != null) {
			holder.tv_creat_time.setText(subOrderVO.getCreateTime());
			holder.orderType.setText(subOrderVO.getStatusText());
			holder.GoodsMoney.setText("￥" + subOrderVO.getActualAmount());
			holder.GoodsSum.setText("共" + subOrderVO.getTotalNumber() + "件商品");

			List<OrderGoodsInfo> goodsInfos = subOrderVO.getGoodsInfos();
			//商品图片压缩
			String style = "?x-oss-process=image/resize,w_120,h_120/quality,q_80";
			// The suffix added to each image URL asks the image server for a 120 by 120 resize at
			// quality 80. Goods counts map to slots: 0 or 1 shows slot one, 2 shows two, 3 shows
			// three, and 4 or more shows three plus the show-more label. Every branch sets each
			// slot's visibility because a recycled row may still carry another order's layout.
			if (goodsInfos != null && goodsInfos.size() < 2) {
				holder.ll_one.setVisibility(View.VISIBLE);
				holder.iv_good_iamge_one.setVisibility(View.VISIBLE);
				holder.ll_two.setVisibility(View.GONE);
				holder.ll_three.setVisibility(View.GONE);
				holder.iv_good_iamge_two.setVisibility(View.GONE);

				holder.iv_good_iamge_three.setVisibility(View.GONE);
				holder.tv_show_more.setVisibility(View.GONE);
				// A size below 2 includes an empty list; slot one then stays visible with no image
				// requested, and this check keeps get(0) from running on an empty list.
				if (!goodsInfos.isEmpty()) {
					ImageLoaderUtil.displayImage(goodsInfos.get(0).getGoodsImg() + style,
							holder.iv_good_iamge_one);
				}
			} else if (goodsInfos != null && goodsInfos.size() < 3) {
				holder.ll_one.setVisibility(View.VISIBLE);
				holder.ll_two.setVisibility(View.VISIBLE);
				holder.ll_three.setVisibility(View.GONE);

				holder.iv_good_iamge_one.setVisibility(View.VISIBLE);
				holder.iv_good_iamge_two.setVisibility(View.VISIBLE);
				holder.iv_good_iamge_three.setVisibility(View.GONE);
				holder.tv_show_more.setVisibility(View.GONE);

				ImageLoaderUtil.displayImage(goodsInfos.get(0).getGoodsImg() + style,
						holder.iv_good_iamge_one);
				ImageLoaderUtil.displayImage(goodsInfos.get(1).getGoodsImg() + style,
						holder.iv_good_iamge_two);
			} else if (goodsInfos != null && goodsInfos.size() == 3) {
				holder.ll_one.setVisibility(View.VISIBLE);
				holder.ll_two.setVisibility(View.VISIBLE);
				holder.ll_three.setVisibility(View.VISIBLE);

				holder.iv_good_iamge_one.setVisibility(View.VISIBLE);
				holder.iv_good_iamge_two.setVisibility(View.VISIBLE);
				holder.iv_good_iamge_three.setVisibility(View.VISIBLE);
				holder.tv_show_more.setVisibility(View.GONE);

				ImageLoaderUtil.displayImage(goodsInfos.get(0).getGoodsImg() + style,
						holder.iv_good_iamge_one);
				ImageLoaderUtil.displayImage(goodsInfos.get(1).getGoodsImg() + style,
						holder.iv_good_iamge_two);

				ImageLoaderUtil.displayImage(goodsInfos.get(2).getGoodsImg() + style,
						holder.iv_good_iamge_three);
			} else if (goodsInfos != null && goodsInfos.size() > 3) {
				holder.ll_one.setVisibility(View.VISIBLE);
				holder.ll_two.setVisibility(View.VISIBLE);
				holder.ll_three.setVisibility(View.VISIBLE);

				holder.iv_good_iamge_one.setVisibility(View.VISIBLE);
				holder.iv_good_iamge_two.setVisibility(View.VISIBLE);
				holder.iv_good_iamge_three.setVisibility(View.VISIBLE);
				holder.tv_show_more.setVisibility(View.VISIBLE);

				ImageLoaderUtil.displayImage(goodsInfos.get(0).getGoodsImg() + style,
						holder.iv_good_iamge_one);
				ImageLoaderUtil.displayImage(goodsInfos.get(1).getGoodsImg() + style,
						holder.iv_good_iamge_two);
				ImageLoaderUtil.displayImage(goodsInfos.get(2).getGoodsImg() + style,
						holder.iv_good_iamge_three);
			}

			AnimationUtils.addTouchDrak(holder.TvComfirm);
			AnimationUtils.addTouchDrak(holder.TvFuKuang);


			// The submit bar and both buttons are hidden first so a recycled row does not keep
			// buttons from another status; the branches below turn on only what their status
			// needs.
			holder.rl_submit.setVisibility(View.GONE);

			holder.TvComfirm.setVisibility(View.GONE);
			holder.TvFuKuang.setVisibility(View.GONE);

			// A tap anywhere else on the row opens the order details, passing the order id under
			// the key orderid.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent in = new Intent(mContext, OrderDetailsActivity.class);
					in.putExtra("orderid", subOrderVO.getOrderId());
					mContext.startActivity(in);
				}
			});

			// Statuses are matched on the display text itself, so a text outside these eight
			// strings leaves the row with no buttons.
			if ("支付中".equals(subOrderVO.getStatusText())) {
				holder.rl_submit.setVisibility(View.GONE);
				holder.view_last.setVisibility(View.VISIBLE);
			} else if ("待发货".equals(subOrderVO.getStatusText())) {
				holder.orderType.setText(subOrderVO.getStatusText());
				holder.view_last.setVisibility(View.GONE);
				holder.rl_submit.setVisibility(View.GONE);
			} else if ("已发货".equals(subOrderVO.getStatusText())) {
				holder.orderType.setText(subOrderVO.getStatusText());
				// Shipped orders get two buttons: TvComfirm opens logistics for the order number
				// and type, and TvFuKuang starts receipt confirmation.
				holder.rl_submit.setVisibility(View.VISIBLE);
				holder.TvComfirm.setVisibility(View.VISIBLE);
				holder.TvFuKuang.setVisibility(View.VISIBLE);
				holder.view_last.setVisibility(View.VISIBLE);
				holder.TvComfirm.setText("查看物流");
				holder.TvFuKuang.setText("确认收货");
				holder.TvComfirm.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						HashMap<String, String> map = new HashMap<>();
						map.put("orderId", String.valueOf(subOrderVO.getOrderId()));
						MobclickAgent.onEvent(mContext, "yifahuo_Logistics", map);
						PagerEnter.gotoLogisticsDetailsActivity(mContext, String.valueOf(subOrderVO.getOrderNo()), String.valueOf(subOrderVO.getOrderType()));
					}
				});

				holder.TvFuKuang.setOnClickListener(new View.OnClickListener() {
					private Integer backStatus;

					@Override
					public void onClick(View v) {

						// Order id and number are read from the list by position at tap time,
						// while the type and goods come from the item bound when the row was
						// drawn.
						long orderId = mData.get(position).getOrderId();

						String orderNo = mData.get(position).getOrderNo();

						String type = String.valueOf(subOrderVO.getOrderType());

						List<OrderGoodsInfo> goodsInfos = subOrderVO.getGoodsInfos();
						// Stops at the first goods entry with a non-null after-sale status; if
						// every entry is null, the loop ends with null, which showDialog treats as
						// no after-sale in progress. For example, statuses null, 3, null stop at
						// 3.
						for (int i = 0; goodsInfos != null && i < goodsInfos.size(); i++) {

							//售后状态
							backStatus = goodsInfos.get(i).getBackStatus();

							if (backStatus != null) {
								break;
							}
						}

						// The after-sale warning is always passed, but showDialog makes it visible
						// only when a non-null backStatus other than 7 or 8 was found.
						String title = "确认收货";
						String msg = "该订单中有商品正在退款/退货中，确认收货将关闭所有退款和退货。";
						//弹出确认收货的框
						showDialog(title, msg, type, orderId, orderNo, backStatus);

					}
				});
			} else if ("待付款".equals(subOrderVO.getStatusText())) {


				// Copied to a final local so the cancel listener below can capture it.
				final long orderId = subOrderVO.getOrderId();

				holder.view_last.setVisibility(View.VISIBLE);
				holder.rl_submit.setVisibility(View.VISIBLE);
				holder.TvComfirm.setVisibility(View.VISIBLE);
				holder.TvFuKuang.setVisibility(View.VISIBLE);
				holder.TvComfirm.setText("取消订单");
				holder.TvFuKuang.setText("付款");
				holder.TvFuKuang.setBackgroundResource(R.drawable.shape_square_fillet_white_bg_orange_frame);
				holder.TvFuKuang.setTextColor(mContext.getResources().getColor(R.color.new_color));


				// Cancelling sends no request here; it logs the event and hands the order id, as a
				// long under the key orderId, to the cancel screen.
				holder.TvComfirm.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						HashMap<String, String> map = new HashMap<>();
						map.put("orderId", String.valueOf(subOrderVO.getOrderId()));
						MobclickAgent.onEvent(mContext, "OrderAdapter_cancle", map);
						Intent in = new Intent(mContext, CancleOrderActivity.class);
						in.putExtra("orderId", orderId);
						mContext.startActivity(in);
					}
				});

				// Paying logs an analytics event and opens the confirm-order screen with the order
				// id.
				holder.TvFuKuang.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						HashMap<String, String> map = new HashMap<>();
						map.put("orderId", String.valueOf(subOrderVO.getOrderId()));
						MobclickAgent.onEvent(mContext, "OrderAdapter_fukuang", map);
						// 付款的页面
						PagerEnter.gotoConfirmOrderActivity(mContext, subOrderVO.getOrderId());
					}
				});
			} else if ("交易完成".equals(subOrderVO.getStatusText())
					|| "交易关闭".equals(subOrderVO.getStatusText())) {
				holder.orderType.setText(subOrderVO.getStatusText());
				holder.view_last.setVisibility(View.VISIBLE);
				holder.rl_submit.setVisibility(View.VISIBLE);
				holder.TvFuKuang.setVisibility(View.VISIBLE);
				holder.TvFuKuang.setText("删除订单");

				// Deletion passes an empty type and a null backStatus. Any title other than the
				// receipt title makes the sure button delete, so those two values go unused on
				// this path.
				holder.TvFuKuang.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						long orderId = subOrderVO.getOrderId();

						String orderNo = subOrderVO.getOrderNo();

						String title = "确认删除订单";
						String msg = "订单删除后将无法恢复，确认要删除订单？";
						showDialog(title, msg, "", orderId, orderNo, null);
					}
				});
			} else if ("部分发货".equals(subOrderVO.getStatusText())) {
				holder.view_last.setVisibility(View.VISIBLE);
				holder.rl_submit.setVisibility(View.VISIBLE);
				holder.TvFuKuang.setVisibility(View.VISIBLE);
				holder.TvFuKuang.setText("查看物流");
				// Partially shipped orders get only a logistics button, logged under its own event
				// name.
				holder.TvFuKuang.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						HashMap<String, String> map = new HashMap<>();
						map.put("orderId", String.valueOf(subOrderVO.getOrderId()));
						MobclickAgent.onEvent(mContext, "bufeng_Logistics", map);
						PagerEnter.gotoLogisticsDetailsActivity(mContext, String.valueOf(subOrderVO.getOrderNo()), String.valueOf(subOrderVO.getOrderType()));
					}
				});
			} else if ("交易取消".equals(subOrderVO.getStatusText())) {
				//取消订单删除
				holder.TvFuKuang.setVisibility(View.VISIBLE);
				holder.orderType.setText(subOrderVO.getStatusText());
				holder.view_last.setVisibility(View.VISIBLE);
				holder.TvFuKuang.setText("删除订单");
				// Cancelled orders reuse the same delete confirmation as completed or closed ones.
				holder.TvFuKuang.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						long orderId = subOrderVO.getOrderId();

						String orderNo = subOrderVO.getOrderNo();

						String title = "确认删除订单";
						String msg = "订单删除后将无法恢复，确认要删除订单？";
						showDialog(title, msg, "", orderId, orderNo, null);
					}
				});
			}

			/*
			在 DeterminePaymentActivity 中不显示底部操作按钮
		 */
			String name = mContext.toString();
			// Context.toString defaults to the class name, an @ and a hash, so the text between
			// the last dot and the @ is the simple class name; for example
			// com.example.DeterminePaymentActivity@1a2b gives DeterminePaymentActivity.
			int point = name.lastIndexOf("."); // 点的位置
			int end = name.indexOf("@"); // @的位置
			String name2 = name.substring(point + 1, end); // 以@为结束点的字符串
			// Because this runs after the status branches, it overrides whatever buttons they
			// turned on.
			if ("DeterminePaymentActivity".equals(name2)) {
				holder.rl_submit.setVisibility(View.GONE);
				holder.TvFuKuang.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Counts "sure" taps in the receive dialog while after-sale goods are present. It is shared by
	 * all dialogs from this adapter and reset when a dialog opens and by cancel.
	 */
	int count = 0;

	/**
	 * 删除订单
	 */
	protected void DeleteOrder(final long orderId, final String orderNo) {
		// Sends the delete request; the callback runs when the response arrives and uses the
		// dialog field as it stands at that moment.
		new OrderHttp(mContext).deleteOrder(orderId, orderNo, new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				try {
					// Status 200 dismisses the dialog, posts RefreshOrder so subscribers reload
					// the list, and confirms with a toast. Status 403 clears the values kept by
					// SPUtils, reports an unusual account and opens login. Any other status shows
					// the server's message.
					if ("200".equals(rv.getStatus())) {
						dialog.dismiss();
						EventBus.getDefault().post(new RefreshOrder("refreshorder"));
						MyToast.showToast(mContext, "删除订单成功");
					} else if ("403".equals(rv.getStatus())) {
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						mContext.startActivity(new Intent(mContext, LoginActivity.class));
					} else {
						MyToast.showToast(mContext, rv.getMsg());
					}
				} catch (Exception e) {
					// Any exception thrown while handling the response is printed and goes no
					// further.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// The failure toast depends on connectivity: with a network present the error is
				// reported as a data problem, otherwise as a network problem.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));// 数据异常
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));// 网络异常
				}
			}
		});
	}

	/**
	 * Caches a row's child views and is stored as the row view's tag, so recycled rows skip the
	 * lookups.
	 */
	private class HoldView {
		TextView tv_creat_time;
		TextView orderType;
		TextView TvComfirm;
		TextView TvFuKuang;
		TextView tv_show_more;
		TextView GoodsMoney;
		TextView GoodsSum;
		ImageView iv_good_iamge_one;
		ImageView iv_good_iamge_two;
		ImageView iv_good_iamge_three;
		RelativeLayout rl_submit;
		RelativeLayout rl_order_presale;
		View view_last;
		TextView tv_order_actualPayment;
		TextView cancle_presaleOrder;
		TextView tv_order_pay_retainage;
		LinearLayout ll_one, ll_two, ll_three;
	}

	/**
	 * 显示dialog
	 *
	 * @param title
	 * @param msg2
	 * @param type
	 * @param orderId
	 * @param orderno
	 * @param backStatus
	 */
	protected void showDialog(final String title, final String msg2, final String type, final long orderId, final String orderno, final Integer backStatus) {
		// Each call builds a fresh dialog that replaces the stored one, and count restarts at 0 so
		// the two-tap flow begins again.
		dialog = new ShouHuoDiaglog(mContext);
		count = 0;
		dialog.show();
		dialog.setTitle(title);
		dialog.setMessage(msg2);

		//检验是否需要输入支付密码
		if ("确认收货".equals(title)) {
			// For receipt confirmation, a null after-sale status shows the password field at once,
			// and so does status 7 or 8. Any other status shows the after-sale warning instead,
			// until the first sure tap.
			if (backStatus == null) {
				dialog.ll_pwdc.setVisibility(View.VISIBLE);
				dialog.tv_describe_message.setVisibility(View.INVISIBLE);
			} else {
				//如果有退款管理和退货
				//检查是否需要支付密码
				if (8 == backStatus.intValue() ||
						7 == backStatus.intValue()) {
					dialog.ll_pwdc.setVisibility(View.VISIBLE);
					dialog.tv_describe_message.setVisibility(View.INVISIBLE);
				} else {
					dialog.ll_pwdc.setVisibility(View.INVISIBLE);
					dialog.tv_describe_message.setVisibility(View.VISIBLE);
				}
			}
		}


		// Cancel resets count and closes the dialog without sending any request.
		dialog.are_tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				count = 0;
				dialog.dismiss();
			}
		});
		dialog.are_tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the title picks the action: the receipt title confirms receipt, and every
				// other title deletes.
				if ("确认收货".equals(title)) {
					if (backStatus == null) {
						// A password is required and must be at least 6 characters after trimming.
						// Empty or shorter input only shows a toast and leaves the dialog open.
						String pwd = dialog.et_input_pwd.getText().toString().trim();
						if (TextUtils.isEmpty(pwd)) {
							MyToast.showToast(mContext, "支付密码不能为空");
						} else if (pwd.length() < 6) {
							MyToast.showToast(mContext, "密码长度不能小于6");
						} else {
							receiveOrder(pwd, type, orderId, orderno);
						}
					} else {
						//如果有退款管理和退货
						//检查是否需要支付密码
						if (count == 0 || count == 1) {
							count++;
						}
						// With goods in after-sale, count climbs to at most 2. The first tap
						// reveals the password field and submits nothing, and the second and any
						// later tap validate and submit. For example, with backStatus 3, tap one
						// shows the field, and tap two with a six-character password calls
						// receiveOrder.
						if (count == 1) {
							dialog.ll_pwdc.setVisibility(View.VISIBLE);
							dialog.tv_describe_message.setVisibility(View.INVISIBLE);
						} else if (count == 2) {

							String pwd = dialog.et_input_pwd.getText().toString().trim();
							if (TextUtils.isEmpty(pwd)) {
								MyToast.showToast(mContext, "支付密码不能为空");
							} else if (pwd.length() < 6) {
								MyToast.showToast(mContext, "密码长度不能小于6");
							} else {
								HashMap<String, String> map = new HashMap<>();
								map.put("orderId", String.valueOf(orderId));
								MobclickAgent.onEvent(mContext, "OrderAdapter_receiveOrder", map);
								receiveOrder(pwd, type, orderId, orderno);
							}
						}
					}
				} else {
					// Deletion needs no password; it logs the event and sends the request, and the
					// dialog stays open until a 200 response dismisses it.
					HashMap<String, String> map = new HashMap<>();
					map.put("orderId", String.valueOf(orderId));
					MobclickAgent.onEvent(mContext, "OrderAdapter_deleteOrder", map);
					DeleteOrder(orderId, orderno);
				}
			}
		});
	}

	/**
	 * 确定收货
	 *
	 * @param pwd
	 * @param type
	 * @param orderId
	 * @param orderNo
	 */
	protected void receiveOrder(String pwd, final String type, final long orderId, String orderNo) {
		// The order id and type are sent as strings; the type is the order type captured when the
		// receipt button was tapped.
		new OrderHttp(mContext).receiveOrder("" + orderId, "" + type, pwd, new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				try {
					if ("200".equals(rv.getStatus())) {
						// On success, the details screen opens first, then the dialog closes and
						// RefreshOrder is posted; the 403 and other statuses are handled as in
						// DeleteOrder.
						Intent in = new Intent(mContext, OrderDetailsActivity.class);
						in.putExtra("orderid", orderId);
						mContext.startActivity(in);
						dialog.dismiss();
						EventBus.getDefault().post(new RefreshOrder("refreshorder"));

					} else if ("403".equals(rv.getStatus())) {
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						mContext.startActivity(new Intent(mContext, LoginActivity.class));
					} else {
						MyToast.showToast(mContext, rv.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// Errors are reported the same way as in DeleteOrder: a data problem when a
				// network is present, otherwise a network problem.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));// 数据异常
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));// 网络异常
				}
			}
		});
	}


}
