/*
 * Renders each coupon in a list as a row and decides what tapping the row does. getView inflates a
 * fresh row, styles the amount, type, rule, scope and validity views from the coupon's status
 * flags, and fills in their text. Coupons the user does not hold get a click handler that claims
 * them through a utility chosen by sysType. Held coupons get a handler that checks the start date
 * and opens the screen matching the coupon's scope type. The adapter keeps the caller's list
 * object itself, so changes the caller makes to those items show on the next notifyDataSetChanged.
 */
package com.telmevel.tsh.purchasemobile.tsh.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.goods.GetCouponUtil;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;
import com.telmevel.tsh.purchasemobile.tsh.theme.ThemeDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The context is used for resources and is also cast to Activity, to finish it or to hand it to
 * GetCouponUtil, so it must be an Activity when rows are tapped.
 */
public class CouponAdapter extends BaseAdapter {
    private Context ctx;
    /**
     * Selects the claim path: "1" uses getBtBCouponUtil and "2" uses GetCouponUtil; any other
     * value makes tapping an unclaimed, still-available coupon do nothing.
     */
    private String sysType;

    private List<CouponVo> mList;

    private LayoutInflater inflater;

    public CouponAdapter(Context ctx, String sysType, List<CouponVo> mList) {
        this.ctx = ctx;
        this.sysType = sysType;
        this.mList = mList;
        this.inflater = LayoutInflater.from(this.ctx);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no styling from
        // another coupon can carry over; a coupon status other than 0 or 1 keeps the layout's
        // default look.
        View view = inflater.inflate(R.layout.coupon_centre_item, null);

        ViewHolder holde = new ViewHolder(view);
        view.setTag(holde);
        final CouponVo vo = mList.get(position);


        // Status 1 shows the claimed-out badge and greys every text, while the button keeps the
        // claim label on the inactive background.
        if (vo.getCouponStatus() == 1) {//1表示优惠券已领完
            holde.coupon_iv_lingwan.setVisibility(View.VISIBLE);
            holde.tv_coupon_centre_money.setTextColor(ctx.getResources().getColor(R.color.txt_color2));
            holde.tv_dolor.setTextColor(ctx.getResources().getColor(R.color.txt_color2));
            holde.tv_coupon_centre_couponType.setBackgroundColor(ctx.getResources().getColor(R.color.txt_color2));
            holde.tv_coupon_centre_useLinmit.setTextColor(ctx.getResources().getColor(R.color.txt_color2));
            holde.tv_coupon_centre_useScope.setTextColor(ctx.getResources().getColor(R.color.txt_color2));
            holde.tv_coupon_centre_time.setTextColor(ctx.getResources().getColor(R.color.txt_color2));
            holde.btn_used.setTextColor(ctx.getResources().getColor(R.color.txt_color2));
            holde.btn_used.setBackgroundDrawable((ctx.getResources().getDrawable(R.drawable.pass_yhq_btn_bg)));
            holde.btn_used.setText("立\n即\n领\n取");
        } else if (vo.getCouponStatus() == 0) {
            holde.coupon_iv_lingwan.setVisibility(View.GONE);
            holde.tv_coupon_centre_money.setTextColor(ctx.getResources().getColor(R.color.pice_color));
            holde.tv_dolor.setTextColor(ctx.getResources().getColor(R.color.pice_color));
            holde.tv_coupon_centre_couponType.setTextColor(ctx.getResources().getColor(R.color.white));
            holde.tv_coupon_centre_useLinmit.setTextColor(ctx.getResources().getColor(R.color.txt_color1));
            holde.tv_coupon_centre_useScope.setTextColor(ctx.getResources().getColor(R.color.bg_cheng));
            holde.tv_coupon_centre_time.setTextColor(ctx.getResources().getColor(R.color.txt_color2));

            //第一次领取,领取优惠券
            if (!vo.isHave()) {
                holde.btn_used.setTextColor(ctx.getResources().getColor(R.color.bg_cheng));
                holde.btn_used.setBackgroundDrawable((ctx.getResources().getDrawable(R.drawable.select_yhq_btn_bg)));
                holde.btn_used.setText("立\n即\n领\n取");
            } else {  //useStatus为"0"表示未使用,"1"表示已使用
                // For a held coupon the button reads "use now" when use status is 0 and "used"
                // when it is 1; any other use status keeps the layout's button look.
                if (vo.getUseStatus() == 0) {
                    holde.btn_used.setTextColor(ctx.getResources().getColor(R.color.white));
                    holde.btn_used.setBackgroundDrawable((ctx.getResources().getDrawable(R.drawable.select_yhq_btn_bg1)));
                    holde.btn_used.setText("去\n使\n用");
                } else if (vo.getUseStatus() == 1) {
                    holde.btn_used.setTextColor(ctx.getResources().getColor(R.color.txt_color2));
                    holde.btn_used.setBackgroundDrawable((ctx.getResources().getDrawable(R.drawable.pass_yhq_btn_bg)));
                    holde.btn_used.setText("已\n使\n用");
                }
            }
        }
        // intValue drops the fractional part, so an amount of 10.5 shows as 10.
        holde.tv_coupon_centre_money.setText("" + vo.getMoney().intValue());
        holde.tv_coupon_centre_couponType.setText("" + vo.getCouponType());


        //优惠卷使用规则
        holde.tv_coupon_centre_useLinmit.setText(vo.getUseLinmit() + "");
        holde.tv_coupon_centre_useScope.setText("" + vo.getUseScope());

        //优惠卷使用时间规则
        if ("1".equals(vo.getUseTimeType())) {
            // Time type "1" shows a fixed begin-to-end range; any other value, including null,
            // shows how many days the coupon stays valid after being claimed.
            holde.tv_coupon_centre_time.setText("有效期:" + vo.getUseBeginTime() + " 至 " + vo.getUseEndTime());
        } else {
            holde.tv_coupon_centre_time.setText("有效期:领取后" + vo.getReceivedDays() + "天内使用有效");
        }


        // The handler is chosen from isHave when the row is built and captures vo, so a later
        // change to the item takes effect only after the list redraws.
        if (!vo.isHave()) {
            //第一次点击，领取优惠券
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vo.getCouponStatus() == 0) {
                        if ("1".equals(sysType)) {
                            // Passes the row position and the rule id as a string.
                            new getBtBCouponUtil(ctx).getB2BCoupon(position, vo.getRuleID() + "");
                        } else if ("2".equals(sysType)) {
                            // Receives the whole list and the position, which lets it reach this
                            // coupon's entry; ctx must be an Activity here.
                            new GetCouponUtil().getCoupon(ctx, (Activity) ctx, mList, position);  //发送请求，领取优惠卷
                        }
                    } else if (vo.getCouponStatus() == 1) {
                        MyToast.showToast(ctx, "优惠券已领完");
                    }
                }
            });
        } else {
            //页面跳转
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A coupon with use status 1 does nothing on tap; any other use status goes on
                    // to the date check.
                    if (vo.getUseStatus() != 1) {
                        Date nowDate = new Date();
                        Date beginDate = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // Only the yyyy-MM-dd part is read, so a coupon starting today parses
                            // to midnight and is already usable; if parsing fails, beginDate keeps
                            // the moment it was created, which is never earlier than nowDate.
                            beginDate = sdf.parse(vo.getUseBeginTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        //判断是否已到使用时间
                        if (nowDate.before(beginDate)) {
                            MyToast.showLongToast(ctx, "此优惠券未到使用时间，请在有效时间内使用");
                        } else {
                            // Only coupons with status 0 lead anywhere; a held coupon whose status
                            // is 1 does nothing after the date check.
                            if (vo.getCouponStatus() == 0) {
                                if (vo.getScopeType() == null) {
                                    //优惠券没有ScopeType则提示数据异常
                                    MyToast.showToast(ctx, "数据异常，请重试");
                                } else {
                                    // Splits the id list once for the cases that choose between
                                    // one id and many; "12,34" gives two entries and "12" gives
                                    // one. getScopeIds must not be null here.
                                    String[] strs = vo.getScopeIds().split(",");
                                    Intent intent = new Intent();
                                    // The null check above must come first, because switching on a
                                    // null boxed scope type would throw.
                                    switch (vo.getScopeType()) {
                                        //	0.全平台商品
                                        case 0:
                                            ((Activity) ctx).finish();
                                            break;
                                        //	1.专题
                                        case 1:
                                            // The CouponGoodsActivity type code differs from the
                                            // scope type: themes pass 4, categories 2, several
                                            // suppliers 1 and several goods 3, each with the full
                                            // id string.
                                            intent = new Intent(ctx, CouponGoodsActivity.class);
                                            intent.putExtra("type", 4);
                                            intent.putExtra("ids", vo.getScopeIds());
                                            ctx.startActivity(intent);
                                            break;
                                        //	2.分类
                                        case 2:
                                            intent = new Intent(ctx, CouponGoodsActivity.class);
                                            intent.putExtra("type", 2);
                                            intent.putExtra("ids", vo.getScopeIds());
                                            ctx.startActivity(intent);
                                            break;
                                        // One supplier id opens that store directly, so "12" opens
                                        // store 12, while "12,34" lists goods with type 1 and the
                                        // whole string "12,34".
                                        case 3:
                                            //	3.供应商(多个)
                                            if (strs.length == 1) {
                                                intent = new Intent(ctx, StoreActivity.class);
                                                intent.putExtra("supplyId", strs[0]);
                                                intent.putExtra("umengPage", "优惠券-立即使用-供应商");
                                            } else {
                                                intent = new Intent(ctx, CouponGoodsActivity.class);
                                                intent.putExtra("type", 1);
                                                intent.putExtra("ids", vo.getScopeIds());
                                            }
                                            ctx.startActivity(intent);

                                            break;
                                        //	4.专题商品
                                        case 4:
                                            intent = new Intent(ctx, ThemeDetailActivity.class);
                                            // The whole scope string is parsed as one number
                                            // without splitting, so it must hold exactly one
                                            // numeric theme id.
                                            intent.putExtra("themeId", Long.parseLong(vo.getScopeIds()));
                                            ctx.startActivity(intent);
                                            break;
                                        //	5.单个商品的优惠券
                                        case 5:
                                            // Single-goods coupons have no destination, and the
                                            // tap does nothing.
                                            break;
                                        //	6.单个供应商
                                        case 6:
                                            intent = new Intent(ctx, StoreActivity.class);
                                            // Only the first id is used, even if several are
                                            // listed.
                                            intent.putExtra("supplyId", strs[0]);
                                            intent.putExtra("umengPage", "优惠券-立即使用-供应商");
                                            ctx.startActivity(intent);
                                            break;
                                        //	7.商品(多个)
                                        case 7:
                                            // One goods id opens its detail page with the id
                                            // parsed as a long; several ids are listed with type
                                            // 3.
                                            if (strs.length == 1) {
                                                intent = new Intent(ctx, GoodsDetailActivity.class);
                                                intent.putExtra("goodsId", Long.parseLong(strs[0]));
                                                intent.putExtra("umengPage", "优惠券-供应商-单个商品");
                                            } else {
                                                intent = new Intent(ctx, CouponGoodsActivity.class);
                                                intent.putExtra("type", 3);
                                                intent.putExtra("ids", vo.getScopeIds());
                                            }
                                            ctx.startActivity(intent);
                                            break;
                                        default:
                                            ctx.startActivity(intent);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }


        return view;
    }


    /**
     * Looks up each row view once by id; getView stores the holder as the row's tag.
     */
    private class ViewHolder {
        private LinearLayout rl_coupon;//优惠券背景
        private TextView tv_coupon_centre_money;//优惠券金额
        private TextView tv_dolor;
        private TextView tv_coupon_centre_couponType;//优惠券类型
        private TextView tv_coupon_centre_useLinmit;//优惠券使用限制
        private TextView tv_coupon_centre_useScope;//优惠券使用范围
        private TextView tv_coupon_centre_time;//优惠券使用时间
        private TextView btn_used;//领取优惠券的按钮
        private ImageView coupon_iv_lingwan;//优惠券领完logo

        public ViewHolder(View view) {
            rl_coupon = (LinearLayout) view.findViewById(R.id.rl_coupon);
            tv_coupon_centre_money = (TextView) view.findViewById(R.id.tv_coupon_centre_money);
            tv_dolor = (TextView) view.findViewById(R.id.tv_dolor);
            tv_coupon_centre_couponType = (TextView) view.findViewById(R.id.tv_coupon_centre_couponType);
            tv_coupon_centre_useLinmit = (TextView) view.findViewById(R.id.tv_coupon_centre_useLinmit);
            tv_coupon_centre_useScope = (TextView) view.findViewById(R.id.tv_coupon_centre_useScope);
            tv_coupon_centre_time = (TextView) view.findViewById(R.id.tv_coupon_centre_time);
            btn_used = (TextView) view.findViewById(R.id.btn_used);
            coupon_iv_lingwan = (ImageView) view.findViewById(R.id.coupon_iv_lingwan);
        }

    }

}
