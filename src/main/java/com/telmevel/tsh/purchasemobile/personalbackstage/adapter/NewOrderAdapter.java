/*
 * Binds each total order to one list row, showing its creation time, a status label, up to three
 * goods thumbnails, the amount and goods count, and action buttons chosen by the order's total
 * status. getView works out the label from the set of distinct sub-order statuses and lets a
 * presale status replace it. The confirm-receipt path runs in a fixed order. The button click
 * fills the shared shouhuoList, showDialog opens one reused password dialog, and its confirm
 * button stamps the password onto every entry and sends the list as JSON through receiveOrderList.
 * On a "200" reply an EventBus RefreshOrder event is posted. shouhuoList, ordreType and
 * newOrdreType are adapter-wide fields that every row overwrites in turn.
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

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.CancleOrderActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.NewOrderDetailsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.PiLiangShouHuoDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ShouHuoDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshOrder;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.PagerEnter;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AppTotalOrderVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.OrderPresaleVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.orderDetailsVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.submit.ShouHuoVo;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;

public class NewOrderAdapter extends BaseAdapter {

    private Context mContext;
    private List<AppTotalOrderVo> mData = new ArrayList<>();
    private ShouHuoDiaglog dialog;
    int count = 0;
    /**
     * Receipt request entries for the order whose confirm-receipt button was last tapped. They are
     * rebuilt on each such tap and read later by the dialog's confirm button, so the dialog always
     * submits the latest tapped order.
     */
    List<ShouHuoVo> shouhuoList = new ArrayList<>();
    /**
     * Scratch list that getView clears and refills for each row. It holds only the sub-order
     * statuses equal to 5, so its size is the count of shipped sub-orders.
     */
    List<Integer> ordreType = new ArrayList<>();
    /**
     * Distinct sub-order statuses of the row being bound. Being a set, duplicates collapse, so its
     * size tells whether the sub-orders share one status.
     */
    HashSet<Integer> newOrdreType = new HashSet<Integer>();

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * once the adapter is refreshed.
     */
    public NewOrderAdapter(Context ctx, List<AppTotalOrderVo> list) {
        mContext = ctx;
        mData = list;
    }


    @Override
    public int getCount() {
        // A null list yields zero rows.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id; the adapter has no stable ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView hv = null;
        // Views are inflated and looked up only when no recycled row exists. The HoldView stored
        // as the tag spares later findViewById calls, so every field below must be reset on each
        // bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.order_new_adapter, null);
            hv = new HoldView();
            hv.tv_creat_time = (TextView) convertView.findViewById(R.id.tv_order_create_time);
            hv.orderType = (TextView) convertView.findViewById(R.id.tv_type);
            hv.iv_good_iamge_one = (ImageView) convertView.findViewById(R.id.iv_good_iamge_one);
            hv.iv_good_iamge_two = (ImageView) convertView.findViewById(R.id.iv_good_iamge_two);
            hv.iv_good_iamge_three = (ImageView) convertView.findViewById(R.id.iv_good_iamge_three);
            hv.tv_show_more = (TextView) convertView.findViewById(R.id.tv_show_more);
            hv.TvFuKuang = (TextView) convertView.findViewById(R.id.tv_order_fukuang);
            hv.TvComfirm = (TextView) convertView.findViewById(R.id.tv_order_comfirm);
            hv.GoodsMoney = (TextView) convertView.findViewById(R.id.tv_good_sum_money);
            hv.GoodsSum = (TextView) convertView.findViewById(R.id.tv_good_sum);
            hv.rl_submit = (RelativeLayout) convertView.findViewById(R.id.rl_order_sumbit);
            hv.view_last = convertView.findViewById(R.id.view_last);
            hv.ll_one = (LinearLayout) convertView.findViewById(R.id.ll_one);
            hv.ll_two = (LinearLayout) convertView.findViewById(R.id.ll_two);
            hv.ll_three = (LinearLayout) convertView.findViewById(R.id.ll_three);

            convertView.setTag(hv);
        } else {
            hv = (HoldView) convertView.getTag();
        }

        final AppTotalOrderVo subOrderVO = mData.get(position);
        //订单主状态 :1:已提交待付款 2:未提交待付款 3:已付款待发货 4:部分发货 5:已发货 6:交易完成 7:交易关闭
        if (subOrderVO != null) {
            hv.tv_creat_time.setText(TimeUtils.dateToString(subOrderVO.getCreateTime()));
            final List<orderDetailsVo> orderIds = subOrderVO.getOrderDetails();
            if (newOrdreType != null) {
                // The set is shared by all rows, so it must be emptied before the current order's
                // statuses are collected.
                newOrdreType.clear();

            }
            int totalStatus = subOrderVO.getTotalStatus();
            // Example: sub-order statuses [5, 5, 3] give the set {5, 3}, of size 2, so the label
            // comes from the total status instead.
            for (int i = 0; i < orderIds.size(); i++) {
                newOrdreType.add(orderIds.get(i).getStatus());//小订单种类
            }
            if (orderIds != null && newOrdreType != null) {
                // With mixed sub-order statuses the label follows totalStatus, and statuses 2 to 5
                // all collapse to the same label.
                if (newOrdreType.size() > 1) {
                    if (1 == totalStatus) {
                        hv.orderType.setText("待付款");
                    } else if (2 == totalStatus || 3 == totalStatus || 4 == totalStatus || 5 == totalStatus) {
                        hv.orderType.setText("待收货");
                    } else if (6 == totalStatus) {
                        hv.orderType.setText("交易完成");
                    } else if (7 == totalStatus) {
                        hv.orderType.setText("交易关闭");
                    }

                } else if (newOrdreType.size() == 1) {
                    //子订单状态：1-已提交待付款；2-未提交待付款；3-已付款待发货；4-部分发货；5-已发货；6-交易完成；7-交易关闭
                    if (1 == orderIds.get(0).getStatus()) {
                        // All sub-orders share one status here, so the first sub-order stands for
                        // all. For example [3, 3] gives {3} and the label for 3. Statuses 1 and 2
                        // get the same label.
                        hv.orderType.setText("待付款");
                    } else if (2 == orderIds.get(0).getStatus()) {
                        hv.orderType.setText("待付款");
                    } else if (3 == orderIds.get(0).getStatus()) {
                        hv.orderType.setText("待发货");
                    } else if (4 == orderIds.get(0).getStatus()) {
                        hv.orderType.setText("部分发货");
                    } else if (5 == orderIds.get(0).getStatus()) {
                        hv.orderType.setText("已发货");
                    } else if (6 == orderIds.get(0).getStatus()) {
                        hv.orderType.setText("交易完成");
                    } else if (7 == orderIds.get(0).getStatus()) {
                        hv.orderType.setText("交易关闭");
                    }
                }
            }

            //预售
            OrderPresaleVo orderPresale = subOrderVO.getOrderDetails().get(0).getOrderPresale();
            // A presale on the first sub-order replaces the label just set, but only while the
            // total status is 1, 2 or 7. Types 1 and 2 show the presale status name, and types 3
            // and 4 append the target. Any other type keeps the earlier label.
            if ((1 == totalStatus || 2 == totalStatus || 7 == totalStatus) && orderPresale != null) {
                if (orderPresale.getPresaleType() == 1 || orderPresale.getPresaleType() == 2) {
                    hv.orderType.setText(orderPresale.getPresaleStatusName());
                } else if (orderPresale.getPresaleType() == 3 || orderPresale.getPresaleType() == 4) {
                    hv.orderType.setText(orderPresale.getPresaleStatusName() + "-目标" + orderPresale.getPresaleTarget());
                }
            }

            // Rounds to two decimals half-up after the currency sign, e.g. 12.345 becomes 12.35.
            hv.GoodsMoney.setText("￥" +subOrderVO.getActualAmount().setScale(2, BigDecimal.ROUND_HALF_UP));

            hv.GoodsSum.setText("共" + subOrderVO.getGoodsNumber() + "件商品");
            List<String> goodsInfos = subOrderVO.getGoodsImgList();
            // Query suffix appended to every thumbnail URL. Read literally, it asks for a 120 by
            // 120 resize at quality 80.
            String imageStyle = "?x-oss-process=image/resize,w_120,h_120/quality,q_80";
            // The thumbnail layout depends on the image count. With 0 or 1 images only the first
            // slot is shown, with 2 or 3 images that many slots are shown, and with more than 3
            // images all three slots plus the more indicator are shown.
            if (goodsInfos != null && goodsInfos.size() < 2) {
                hv.ll_one.setVisibility(View.VISIBLE);
                hv.iv_good_iamge_one.setVisibility(View.VISIBLE);
                hv.ll_two.setVisibility(View.GONE);
                hv.ll_three.setVisibility(View.GONE);

                hv.iv_good_iamge_two.setVisibility(View.GONE);
                hv.iv_good_iamge_three.setVisibility(View.GONE);
                hv.tv_show_more.setVisibility(View.GONE);
                if (!goodsInfos.isEmpty()) {
                    ImageLoaderUtil.displayImage(goodsInfos.get(0) + imageStyle, hv.iv_good_iamge_one);
                } else {
                    // An empty list clears the first slot so a recycled row does not keep an
                    // earlier order's picture.
                    hv.iv_good_iamge_one.setImageDrawable(null);
                }
            } else if (goodsInfos != null && goodsInfos.size() < 3) {
                hv.ll_one.setVisibility(View.VISIBLE);
                hv.ll_two.setVisibility(View.VISIBLE);
                hv.ll_three.setVisibility(View.GONE);

                hv.iv_good_iamge_one.setVisibility(View.VISIBLE);
                hv.iv_good_iamge_two.setVisibility(View.VISIBLE);
                hv.iv_good_iamge_three.setVisibility(View.GONE);
                hv.tv_show_more.setVisibility(View.GONE);
                ImageLoaderUtil.displayImage(goodsInfos.get(0) + imageStyle, hv.iv_good_iamge_one);
                ImageLoaderUtil.displayImage(goodsInfos.get(1) + imageStyle, hv.iv_good_iamge_two);
            } else if (goodsInfos != null && goodsInfos.size() == 3) {
                hv.ll_one.setVisibility(View.VISIBLE);
                hv.ll_two.setVisibility(View.VISIBLE);
                hv.ll_three.setVisibility(View.VISIBLE);

                hv.iv_good_iamge_one.setVisibility(View.VISIBLE);
                hv.iv_good_iamge_two.setVisibility(View.VISIBLE);
                hv.iv_good_iamge_three.setVisibility(View.VISIBLE);
                hv.tv_show_more.setVisibility(View.GONE);
                ImageLoaderUtil.displayImage(goodsInfos.get(0) + imageStyle, hv.iv_good_iamge_one);
                ImageLoaderUtil.displayImage(goodsInfos.get(1) + imageStyle, hv.iv_good_iamge_two);
                ImageLoaderUtil.displayImage(goodsInfos.get(2) + imageStyle, hv.iv_good_iamge_three);
            } else if (goodsInfos != null && goodsInfos.size() > 3) {
                hv.ll_one.setVisibility(View.VISIBLE);
                hv.ll_two.setVisibility(View.VISIBLE);
                hv.ll_three.setVisibility(View.VISIBLE);

                hv.iv_good_iamge_one.setVisibility(View.VISIBLE);
                hv.iv_good_iamge_two.setVisibility(View.VISIBLE);
                hv.iv_good_iamge_three.setVisibility(View.VISIBLE);
                hv.tv_show_more.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayImage(goodsInfos.get(0) + imageStyle, hv.iv_good_iamge_one);
                ImageLoaderUtil.displayImage(goodsInfos.get(1) + imageStyle, hv.iv_good_iamge_two);
                ImageLoaderUtil.displayImage(goodsInfos.get(2) + imageStyle, hv.iv_good_iamge_three);
            }

            AnimationUtils.addTouchDrak(hv.TvFuKuang);
            AnimationUtils.addTouchDrak(hv.TvFuKuang);
            // The pay button starts hidden on every bind; only the fully-shipped branch below
            // makes it visible again.
            hv.TvFuKuang.setVisibility(View.GONE);


            // Tapping anywhere on the row opens the order details, passing the total order id
            // under the "orderid" key.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(mContext, NewOrderDetailsActivity.class);
                    in.putExtra("orderid", subOrderVO.getId());
                    mContext.startActivity(in);
                }

            });
            //订单主状态 :1:已提交待付款 2:未提交待付款 3:已付款待发货 4:部分发货 5:已发货 6:交易完成 7:交易关闭
            if (1 == totalStatus) {
                // For status 1 the whole action bar is hidden, though the button texts, style and
                // click handlers for pay and cancel are still set.
                hv.view_last.setVisibility(View.GONE);
                hv.rl_submit.setVisibility(View.GONE);
                hv.TvComfirm.setVisibility(View.GONE);
                hv.TvFuKuang.setVisibility(View.GONE);
                hv.TvComfirm.setText("取消订单");
                hv.TvFuKuang.setText("付款");
                hv.TvFuKuang.setBackgroundResource(R.drawable.shape_square_fillet_white_bg_orange_frame);
                hv.TvFuKuang.setTextColor(mContext.getResources().getColor(R.color.new_color));

                // Logs an analytics event tagged with the order id before opening the
                // confirm-order page for this total order.
                hv.TvFuKuang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("orderId", String.valueOf(subOrderVO.getId()));
                        MobclickAgent.onEvent(mContext, "OrderAdapter_fukuang", map);
                        PagerEnter.gotoConfirmOrderActivity(mContext, subOrderVO.getId());
                    }
                });
                // Cancellation passes the order id under "orderId", a key that differs in case
                // from the details page's "orderid".
                hv.TvComfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("orderId", String.valueOf(subOrderVO.getId()));
                        MobclickAgent.onEvent(mContext, "OrderAdapter_cancle", map);
                        Intent in = new Intent(mContext, CancleOrderActivity.class);
                        in.putExtra("orderId", subOrderVO.getId());
                        mContext.startActivity(in);
                    }
                });

            } else if (6 == totalStatus || 7 == totalStatus) {
                // Completed and closed orders have no actions, so the bar and its divider are
                // removed.
                hv.view_last.setVisibility(View.GONE);
                hv.rl_submit.setVisibility(View.GONE);
            } else if ((2 == totalStatus || 3 == totalStatus || 4 == totalStatus || 5 == totalStatus) && orderIds != null) {

                // The list must be cleared first because it is shared by all rows.
                ordreType.clear();
                for (int i = 0; i < orderIds.size(); i++) {
                    if (5 == orderIds.get(i).getStatus()) {
                        ordreType.add(orderIds.get(i).getStatus());//已经发货
                    }
                }
                // The receipt button appears only when every sub-order is shipped. For example,
                // with 3 sub-orders of which 2 are shipped, 2 is not 3, so the bar is hidden.
                if (ordreType.size() == orderIds.size()) {
                    hv.rl_submit.setVisibility(View.VISIBLE);
                    hv.TvFuKuang.setVisibility(View.VISIBLE);
                    hv.TvComfirm.setVisibility(View.GONE);
                    hv.view_last.setVisibility(View.VISIBLE);
                    hv.TvFuKuang.setText("确认收货");
                    hv.TvFuKuang.setBackgroundResource(R.drawable.shape_square_fillet_white_bg_orange_frame);
                    hv.TvFuKuang.setTextColor(mContext.getResources().getColor(R.color.new_color));
                    hv.TvFuKuang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // subOrderVO is captured per row, so this rebuilds the shared list
                            // from the order that was tapped. Each entry gets one sub-order id and
                            // the total order's type; the password is added later by the dialog.
                            shouhuoList.clear();
                            List<orderDetailsVo> orderIds = subOrderVO.getOrderDetails();
                            for (int i = 0; i < orderIds.size(); i++) {
                                ShouHuoVo vo = new ShouHuoVo();
                                vo.setOrderid(String.valueOf(orderIds.get(i).getId()));
                                vo.setType(String.valueOf(subOrderVO.getOrderType()));
                                shouhuoList.add(vo);
                            }
                            showDialog();
                        }
                    });
                } else {
                    // Some sub-orders are not yet shipped, so no receipt action is offered.
                    hv.rl_submit.setVisibility(View.GONE);
                    hv.TvFuKuang.setVisibility(View.GONE);
                    hv.TvComfirm.setVisibility(View.GONE);
                    hv.view_last.setVisibility(View.GONE);
                }
            }

        }
        return convertView;
    }

    /**
     * Caches the row's child views. One instance lives in each inflated row's tag.
     */
    private class HoldView {
        TextView tv_creat_time, orderType, GoodsMoney, TvFuKuang, TvComfirm, GoodsSum;
        RelativeLayout rl_submit;
        ImageView iv_good_iamge_one, iv_good_iamge_two, iv_good_iamge_three;
        TextView tv_show_more;
        View view_last;
        LinearLayout ll_one, ll_two, ll_three;
    }

    //收货dialog
    PiLiangShouHuoDiaglog piLiangShouHuoDiaLog;

    /**
     * A single dialog is created lazily and reused for every order. Its button listeners are set
     * again on each call; the confirm button reads shouhuoList when tapped, so it always sends the
     * entries built by the last receipt tap.
     */
    private void showDialog() {
        if (piLiangShouHuoDiaLog == null) {
            piLiangShouHuoDiaLog = new PiLiangShouHuoDiaglog(mContext);
        }
        piLiangShouHuoDiaLog.show();
        piLiangShouHuoDiaLog.are_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                piLiangShouHuoDiaLog.dismiss();
            }
        });
        piLiangShouHuoDiaLog.are_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = piLiangShouHuoDiaLog.et_input_pwd.getText().toString();

                // An empty password is refused with a toast, and the dialog stays open.
                if (TextUtils.isEmpty(pass)) {
                    MyToast.showToast(mContext, "密码不能为空");
                    return;
                }
                // The same password is written into every entry so each sub-order's receipt
                // carries it.
                for (int i = 0; i < shouhuoList.size(); i++) {
                    shouhuoList.get(i).setPassword(pass);
                }

                receiveOrderList(JSON.toJSONString(shouhuoList));
            }
        });
    }

    /**
     * 订单收货接口
     */
    protected void receiveOrderList(String jsonReceviceVo) {
        // Sends the JSON list of receipt entries in one request. The reply status is a string
        // compared against "200" and "403".
        new OrderHttp(mContext).receiveOrderList(jsonReceviceVo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                // The password field is cleared whatever status comes back, so a retry needs fresh
                // input.
                piLiangShouHuoDiaLog.et_input_pwd.setText("");
                if ("200".equals(rv.getStatus())) {
                    piLiangShouHuoDiaLog.dismiss();
                    // A RefreshOrder event is posted after the dialog closes so that subscribers
                    // can reload the order list.
                    EventBus.getDefault().post(new RefreshOrder("refreshorder"));
                } else if ("403".equals(rv.getStatus())) {
                    // A 403 wipes the stored preferences and sends the user to login. This branch
                    // does not dismiss the dialog.
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Any other status shows the server's message and closes the dialog.
                    MyToast.showToast(mContext, rv.getMsg());
                    piLiangShouHuoDiaLog.dismiss();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // The toast depends on the network check, showing the data-anomaly text when the
                // network is available and the network-anomaly text otherwise. An error leaves the
                // dialog open and the password unchanged.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }
}
