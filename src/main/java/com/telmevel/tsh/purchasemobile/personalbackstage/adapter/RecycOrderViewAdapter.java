/*
 * Binds a list of AppTotalOrderVo orders into cards. Each card shows the creation time, a status
 * label, the total amount, an item count and a horizontal strip of product thumbnails drawn by a
 * nested adapter. The card's action row depends on totalStatus: pay and cancel for status 1, and
 * receipt confirmation for status 5. Confirmation fills the shared shouhuoList with one ShouHuoVo
 * per order detail and may ask for a password. It then posts the list as JSON through OrderHttp,
 * and on a "200" reply it removes the row and makes the attached fragment reload. Clicks on the
 * card root go to an OnItemClickListener with the position stored in the view tag. setFragment and
 * setStatus must be called before these paths run, because they read fragment and status directly.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyRecyclerView;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.AllOrderFragment;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.CancleOrderActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.NewOrderDetailsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.PiLiangShouHuoDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ShouHuoDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.PagerEnter;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.LinearLayoutManagerWrapper;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AppTotalOrderVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.OrderPresaleVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.orderDetailImgNumber;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.orderDetailsVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.submit.ShouHuoVo;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as its own click handler for every row root view; onCreateViewHolder registers it, and
 * onClick turns the tag into a position.
 */
public class RecycOrderViewAdapter extends RecyclerView.Adapter<RecycOrderViewAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Replaced with a new instance on each confirmation of an order where useWebankPay() is true,
     * so it only ever refers to the most recent one.
     */
    private ShouHuoDiaglog dialog;
    private AllOrderFragment fragment;
    /**
     * Created lazily in showDialog and reused for every row; receiveOrderList clears its password
     * field and dismisses it when any server reply arrives.
     */
    PiLiangShouHuoDiaglog piLiangShouHuoDiaLog;
    /**
     * Sent to the details screen and also parsed with Integer.valueOf, so it must hold a decimal
     * integer such as "3" before a thumbnail or blank area is clicked.
     */
    private String status;

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The cast works because onBindViewHolder stores the position as an autoboxed Integer
            // through setTag.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * 刷新也传参数
     *
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 修改fragment 的方法实例
     *
     * @param fragment
     */
    public void setFragment(AllOrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 点击删除，马上刷新
     *
     * @param position
     */
    public void remove(int position) {
        // Removes the row from the same list object the caller passed to the constructor.
        mData.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from position onward, so their tags and captured positions move down by
        // one; after remove(2) on five rows, the old rows 3 and 4 are rebound as 2 and 3.
        notifyItemRangeChanged(position, getItemCount());
        // Then reloads the list through the fragment, so setFragment must have been called first.
        fragment.initData();
    }

    /**
     * 添加数据，马上刷新
     *
     * @param subOrderVO
     * @param position
     */
    public void add(AppTotalOrderVo subOrderVO, int position) {
        // position must lie between 0 and the current size inclusive, or List.add throws
        // IndexOutOfBoundsException.
        mData.add(position, subOrderVO);
        notifyItemInserted(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the XML root layout params resolve,
        // while RecyclerView itself attaches the view.
        View view = mLayoutInflater.inflate(R.layout.order_new_adapter, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // Routes root clicks to this adapter's onClick, which reads the tag set at the end of
        // binding.
        view.setOnClickListener(this);

        return myViewHolder;

    }

    int count = 0;
    /**
     * Shared by all rows: each confirmation click clears and refills it, and the password dialog
     * later writes into the same list, so a request always carries the entries of the last row
     * whose confirm button was clicked.
     */
    List<ShouHuoVo> shouhuoList = new ArrayList<>();
    List<Integer> ordreType = new ArrayList<>();
    HashSet<Integer> newOrdreType = new HashSet<>();

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        if (mData.size() > 0) {
            final AppTotalOrderVo subOrderVO = mData.get(position);
            if (subOrderVO != null) {
                // getCreateTime().getTime() gives epoch milliseconds, which TimeUtils formats for
                // display.
                myViewHolder.tv_creat_time.setText(TimeUtils.getTime(subOrderVO.getCreateTime().getTime()));
                // 按订单状态显示文案
                int totalStatus = subOrderVO.getTotalStatus();
                if (1 == totalStatus) {
                    myViewHolder.orderType.setText("待付款");
                } else if (2 == totalStatus) {
                    myViewHolder.orderType.setText("待付款");
                } else if (3 == totalStatus) {
                    myViewHolder.orderType.setText("待发货");
                } else if (4 == totalStatus) {
                    myViewHolder.orderType.setText("部分发货");
                } else if (5 == totalStatus) {
                    myViewHolder.orderType.setText("待收货");
                } else if (6 == totalStatus) {
                    myViewHolder.orderType.setText("交易完成");
                } else if (7 == totalStatus) {
                    myViewHolder.orderType.setText("交易关闭");
                }

                //预售订单显示  状态 - 目标
                OrderPresaleVo orderPresale = subOrderVO.getOrderDetails().get(0).getOrderPresale();
                // For statuses 1, 2 and 7, a presale record replaces the label. Types 1 and 2 show
                // the presale status name, and types 3 and 4 append the target, so name "A" with
                // target 50 shows "A-目标50".
                if ((totalStatus == 1 || totalStatus == 2 || totalStatus == 7) && orderPresale != null) {
                    if (orderPresale.getPresaleType() == 1 || orderPresale.getPresaleType() == 2) {
                        myViewHolder.orderType.setText(orderPresale.getPresaleStatusName());
                    } else if (orderPresale.getPresaleType() == 3 || orderPresale.getPresaleType() == 4) {
                        myViewHolder.orderType.setText(orderPresale.getPresaleStatusName() + "-目标" + orderPresale.getPresaleTarget());
                    }
                }

                // Rounds half up to two decimals, so 12.345 displays as 12.35 and 12.3 as 12.30.
                myViewHolder.GoodsMoney.setText("合计：￥" + subOrderVO.getActualAmount().setScale(2, BigDecimal.ROUND_HALF_UP));
                myViewHolder.GoodsSum.setText("共" + subOrderVO.getGoodsNumber() + "件商品");

                if (1 == totalStatus) {
                    //待付款
                    myViewHolder.rl_submit.setVisibility(View.VISIBLE);
                    myViewHolder.TvComfirm.setVisibility(View.VISIBLE);
                    myViewHolder.TvFuKuang.setVisibility(View.VISIBLE);

                    myViewHolder.TvComfirm.setText("取消订单");
                    myViewHolder.TvFuKuang.setText("付款");
                    myViewHolder.TvFuKuang.setBackgroundResource(R.drawable.shape_square_fillet_white_bg_orange_frame);
                    myViewHolder.TvFuKuang.setTextColor(mContext.getResources().getColor(R.color.new_color));
                    // Payment logs an analytics event and opens the confirm screen with the id of
                    // the first order detail, not the total order id.
                    myViewHolder.TvFuKuang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            long id = subOrderVO.getOrderDetails().get(0).getId();
                            map.put("orderId", String.valueOf(id));
                            MobclickAgent.onEvent(mContext, "OrderAdapter_fukuang", map);
                            PagerEnter.gotoConfirmOrderActivity(mContext, id);
                        }
                    });
                    myViewHolder.TvComfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            long id = subOrderVO.getOrderDetails().get(0).getId();
                            map.put("orderId", String.valueOf(id));
                            MobclickAgent.onEvent(mContext, "OrderAdapter_cancle", map);
                            // The cancel screen receives that same first-detail id as a long extra
                            // named "orderId".
                            Intent in = new Intent(mContext, CancleOrderActivity.class);
                            in.putExtra("orderId", id);
                            mContext.startActivity(in);
                        }
                    });
                } else if (5 == totalStatus) {
                    // For status 5 only the confirm-receipt button is visible; the cancel button
                    // is hidden.
                    myViewHolder.rl_submit.setVisibility(View.VISIBLE);
                    myViewHolder.TvComfirm.setVisibility(View.GONE);
                    //采购商永远可以确认收货
                    subOrderVO.getSalemanPayType();
                    myViewHolder.TvFuKuang.setVisibility(View.VISIBLE);

                    myViewHolder.TvFuKuang.setText("确认收货");
                    myViewHolder.TvFuKuang.setBackgroundResource(R.drawable.shape_square_fillet_white_bg_orange_frame);
                    myViewHolder.TvFuKuang.setTextColor(mContext.getResources().getColor(R.color.new_color));
                    myViewHolder.TvFuKuang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds one entry per detail. For example, details 11 and 12 with
                            // orderType 2 give two entries with orderid "11" and "12", type "2"
                            // and an empty password.
                            shouhuoList.clear();
                            List<orderDetailsVo> orderIds = subOrderVO.getOrderDetails();
                            for (int i = 0; i < orderIds.size(); i++) {
                                ShouHuoVo vo = new ShouHuoVo();
                                vo.setOrderid(String.valueOf(orderIds.get(i).getId()));
                                vo.setType(String.valueOf(subOrderVO.getOrderType()));
                                vo.setPassword("");
                                shouhuoList.add(vo);
                            }
                            // When useWebankPay() is true, a plain confirmation dialog is shown
                            // and the list is sent with empty passwords; otherwise showDialog asks
                            // for a password.
                            if (subOrderVO.useWebankPay()) {
                                String title = "确认收货";
                                String msg = "该单是微众支付订单，不需要输入支付密码，您确认要继续操作吗？";
                                dialog = new ShouHuoDiaglog(mContext);
                                dialog.show();
                                dialog.setTitle(title);
                                dialog.setMessage(msg);
                                dialog.are_tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.are_tv_sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Uses the position captured when this row was bound,
                                        // which remove later uses to pick the row to delete.
                                        receiveOrderList(JSON.toJSONString(shouhuoList), position);
                                    }
                                });
                            } else {
                                showDialog(position);
                            }
                        }
                    });
                } else {
                    // Any status other than 1 or 5 hides the whole action row.
                    myViewHolder.rl_submit.setVisibility(View.GONE);
                }
                // A new layout manager and nested adapter are created on every bind; the total
                // order id is passed in so thumbnail clicks open the same order.
                myViewHolder.rv_list_pic.setLayoutManager(new LinearLayoutManagerWrapper(mContext, LinearLayoutManager.HORIZONTAL, false));
                List<orderDetailImgNumber> list = subOrderVO.getOrderDetailImgNumber();
                MyRecycOrderViewAdapter mLinearAdapter = new MyRecycOrderViewAdapter(mContext, list, subOrderVO.getId());
                myViewHolder.rv_list_pic.setAdapter(mLinearAdapter);
                // Opens the details screen with the total order id. It also writes the parsed
                // status into the global BaseApplication.orderTypeStatus before starting, so the
                // screen can read it.
                myViewHolder.rv_list_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(mContext, NewOrderDetailsActivity.class);
                        BaseApplication.orderTypeStatus = Integer.valueOf(status);
                        in.putExtra("status", status);
                        in.putExtra("orderid", subOrderVO.getId());
                        mContext.startActivity(in);

                    }
                });
                // Gives the blank area the same navigation as the thumbnail strip.
                myViewHolder.null_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(mContext, NewOrderDetailsActivity.class);
                        BaseApplication.orderTypeStatus = Integer.valueOf(status);
                        in.putExtra("status", status);
                        in.putExtra("orderid", subOrderVO.getId());
                        mContext.startActivity(in);

                    }
                });
            }
        }
        // The tag is set even when the list is empty or the item is null, so onClick always finds
        // an Integer.
        myViewHolder.itemView.setTag(position);
    }

    /**
     * Reattaches both listeners on each call, so the sure button always submits with the latest
     * row's position while the dialog instance is reused.
     */
    private void showDialog(final int position) {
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
                // An empty password shows a toast and keeps the dialog open without sending
                // anything.
                if (TextUtils.isEmpty(pass)) {
                    MyToast.showToast(mContext, "密码不能为空");
                } else {
                    // Copies the typed password into every entry built by the last confirmation
                    // click before serializing.
                    for (int i = 0; i < shouhuoList.size(); i++) {
                        shouhuoList.get(i).setPassword(pass);
                    }
                    receiveOrderList(JSON.toJSONString(shouhuoList), position);
                }
            }
        });
    }

    /**
     * 提交确认收货，成功后移除该条订单
     *
     * @param jsonReceviceVo
     */
    protected void receiveOrderList(String jsonReceviceVo, final int position) {
        // Creates a new OrderHttp for each request; the callback decides what to show from the
        // status string in the reply.
        OrderHttp http = new OrderHttp(mContext);
        http.receiveOrderList(jsonReceviceVo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                // Resets and dismisses the password dialog before checking the status, so a failed
                // attempt needs the password typed again.
                if (piLiangShouHuoDiaLog != null) {
                    piLiangShouHuoDiaLog.et_input_pwd.setText("");
                    piLiangShouHuoDiaLog.dismiss();
                }
                if ("200".equals(rv.getStatus())) {
                    // On success the row is removed, which also triggers the fragment reload.
                    remove(position);
                } else if ("403".equals(rv.getStatus())) {
                    // A "403" clears the preferences stored through SPUtils, shows the account
                    // message and opens the login screen.
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    MyToast.showToast(mContext, rv.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // The error toast depends on the network check: a data message while connected, a
                // network message otherwise.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list so RecyclerView can draw without data.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the card's child views once per inflated row, so binding avoids repeated findViewById
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_creat_time;
        TextView orderType;
        TextView TvFuKuang;
        TextView TvComfirm;
        TextView TvCancle;
        TextView GoodsMoney;
        TextView GoodsSum;
        RelativeLayout rl_submit;
        TextView null_view;
        MyRecyclerView rv_list_pic;
        TextView tvFirst;

        public MyViewHolder(View mHolder) {
            super(mHolder);
            tv_creat_time = (TextView) mHolder.findViewById(R.id.tv_order_create_time);
            orderType = (TextView) mHolder.findViewById(R.id.tv_type);
            TvFuKuang = (TextView) mHolder.findViewById(R.id.tv_order_fukuang);
            TvComfirm = (TextView) mHolder.findViewById(R.id.tv_order_comfirm);
            GoodsMoney = (TextView) mHolder.findViewById(R.id.tv_good_sum_money);
            GoodsSum = (TextView) mHolder.findViewById(R.id.tv_good_sum);
            rl_submit = (RelativeLayout) mHolder.findViewById(R.id.rl_order_sumbit);
            null_view = (TextView) mHolder.findViewById(R.id.null_view);
            tvFirst = (TextView) mHolder.findViewById(R.id.tv_first);
            rv_list_pic = (MyRecyclerView) mHolder.findViewById(R.id.fragmnet_all_orders_listview_pic);

        }
    }

    /**
     * recyclerview的adapter适配器
     */
    private class MyRecycOrderViewAdapter extends RecyclerView.Adapter<MyRecycOrderViewAdapter.MyPicViewHolder> {
        private final Context mContext;
        private final List<orderDetailImgNumber> list;
        /**
         * The total order id, sent to the details screen when a thumbnail is clicked.
         */
        private final long id;


        public MyRecycOrderViewAdapter(Context mContext, List<orderDetailImgNumber> list, long id) {
            this.mContext = mContext;
            this.list = list;
            this.id = id;
        }

        @Override
        public MyPicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates with no parent, so RecyclerView supplies default layout params when it
            // attaches the cell.
            View view = mLayoutInflater.inflate(R.layout.order_adapter_item_pic, null, false);
            MyPicViewHolder myViewHolder = new MyPicViewHolder(view);
            return myViewHolder;
        }


        @Override
        public void onBindViewHolder(MyPicViewHolder myPicViewHolder, int position) {
            final orderDetailImgNumber o = list.get(position);
            // Shows the quantity followed by the unit, so number 3 with unit "kg" shows "×3kg".
            myPicViewHolder.goodNumber.setText("×" + o.getNumber() + o.getUnit());
            ImageLoaderUtil.displayImage(o.getImg(), myPicViewHolder.goodPic);
            myPicViewHolder.goodPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(mContext, NewOrderDetailsActivity.class);
                    // Same navigation as the outer card: it sets the global status and sends the
                    // total order id and status string.
                    BaseApplication.orderTypeStatus = Integer.valueOf(status);
                    in.putExtra("orderid", id);
                    in.putExtra("status", status);
                    mContext.startActivity(in);
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null thumbnail list yields an empty strip.
            return list == null ? 0 : list.size();
        }


        /**
         * Caches the image and quantity views of one thumbnail cell for reuse across binds.
         */
        public class MyPicViewHolder extends RecyclerView.ViewHolder {
            ImageView goodPic;
            TextView goodNumber;

            public MyPicViewHolder(View itemView) {
                super(itemView);
                goodPic = (ImageView) itemView.findViewById(R.id.iv_item_pic);
                goodNumber = (TextView) itemView.findViewById(R.id.tv_item_number);


            }
        }
    }

    /**
     * Built from the constructor context and reused by the nested adapter to inflate thumbnail
     * cells.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Replaced by the constructor argument, so add and remove change the caller's list directly.
     */
    private List<AppTotalOrderVo> mData = new ArrayList<>();
    private List<AppTotalOrderVo> mTitle = new ArrayList<>();
    private Context mContext;

    /**
     * The context is used for inflation, starting activities, dialogs and toasts, so it must be
     * able to start activities.
     */
    public RecycOrderViewAdapter(Context context, List<AppTotalOrderVo> data) {
        mContext = context;
        mData = data;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    /**
     * Receives the clicked row root and the position read from its tag.
     */
    public static interface OnItemClickListener {
        /**
         * 当某一个View被点击的时候执行该方法
         */
        void onItemClick(View view, int postion);
    }

    // view被点击的时候的回调对象
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Passing null turns off row click forwarding, since onClick checks the listener first.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }
}
