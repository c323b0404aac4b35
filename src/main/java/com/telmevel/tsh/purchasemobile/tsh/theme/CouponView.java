/*
 * Shows a horizontal row of theme coupons and lets the user claim them. initView inflates the
 * layout and at once calls getCouponList. That sends themeId and ruleIds through
 * ShopInfoHttp.getThemeCouponList. A successful response is parsed into couponList and handed to
 * initCoupon, which rebuilds the row. On each tap, sysType decides whether the B2B helper or
 * GetCouponUtil claims the coupon. getCouponList can be called again to refresh, since initCoupon
 * clears the old views first.
 */
package com.telmevel.tsh.purchasemobile.tsh.theme;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseView;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.coupon.getBtBCouponUtil;
import com.telmevel.tsh.purchasemobile.tsh.goods.GetCouponUtil;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;

import java.util.List;

import okhttp3.Call;

public class CouponView extends BaseView {
    LinearLayout ll_store_coupon;
    HorizontalScrollView hlv_store_coupon;
    private List<CouponVo> couponList ;
    /**
     * "1" selects the B2B claim helper and "2" selects GetCouponUtil; any other value makes taps
     * do nothing.
     */
    private String sysType;
    private long themeId;
    /**
     * Passed through to getThemeCouponList, which strips square brackets before sending.
     */
    String ruleIds;
    public CouponView(Context context,String sysType,long themeId,String ruleIds) {
        super(context);
        this.sysType = sysType;
        this.themeId=themeId;
        this.ruleIds=ruleIds;
    }

    @Override
    public void initView() {
        mainView = inflater.inflate(R.layout.coupon_fragment,null,false);
        ll_store_coupon = (LinearLayout) mainView.findViewById(R.id.ll_store_coupon);
        hlv_store_coupon = (HorizontalScrollView) mainView.findViewById(R.id.hlv_store_coupon);
        getCouponList();
    }
    public void getCouponList(){
        // themeId is sent as its decimal text.
        new ShopInfoHttp((Activity) context).getThemeCouponList(themeId+"", ruleIds,new ReturnCallback(context,"getCouponList"){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // a cancelled or closed request keeps the coupon row as it is
                if("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage())){
                }else{
                    // Any other failure hides the whole coupon row.
                    hlv_store_coupon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(ReturnVo rv) {
                // The previous list is cleared before the reference is replaced by the freshly
                // parsed one.
                if (couponList != null)
                    couponList.clear();
                couponList = JSON.parseArray(rv.getData(),CouponVo.class);
                initCoupon(couponList);
            }
        });
    }

    private void initCoupon(final List<CouponVo> couponList) {
        if(ll_store_coupon != null){
            // Removing the old views first means a refresh replaces the row instead of appending
            // duplicates.
            ll_store_coupon.removeAllViews();
        }
        // A null parse result or an empty list hides the row.
        if(couponList!=null && couponList.size()>0){
            hlv_store_coupon.setVisibility(View.VISIBLE);
            for(int i=0;i<couponList.size();i++){
                // A final copy of the loop index is kept so each click listener reads its own
                // coupon.
                final int idx = i;
                // Inflated against ll_store_coupon for layout params but not attached, because
                // addView adds it at the end of the loop body.
                View view= LayoutInflater.from(context).inflate(R.layout.store_conpon_item, ll_store_coupon,false);
                TextView tv_store_account_money = (TextView) view.findViewById(R.id.tv_store_account_money);
                TextView tv_useScope = (TextView) view.findViewById(R.id.tv_useScope);
                TextView iv_lingqu = (TextView) view.findViewById(R.id.iv_lingqu);
                TextView tv_dolor = (TextView) view.findViewById(R.id.tv_dolor);
                ImageView iv_store_qiangwan = (ImageView) view.findViewById(R.id.iv_store_qiangwan);
                ImageView iv_store_coupon_bg = (ImageView) view.findViewById(R.id.iv_store_coupon_bg);
                ImageView iv_store_couponed_bg = (ImageView) view.findViewById(R.id.iv_store_couponed_bg);
                TextView iv_lingwan = (TextView)view.findViewById(R.id.iv_lingwan);
                // Status 1 draws the used-up style: the claimed background, the claim label
                // hidden, the other label shown, grey txt_color2 text and the stamp image visible.
                if (couponList.get(idx).getCouponStatus() == 1) {
                    iv_store_couponed_bg.setVisibility(View.VISIBLE);
                    iv_store_coupon_bg.setVisibility(View.GONE);
                    iv_lingqu.setVisibility(View.GONE);
                    iv_lingwan.setVisibility(View.VISIBLE);
                    tv_store_account_money.setTextColor(context.getResources().getColor(R.color.txt_color2));
                    tv_useScope.setTextColor(context.getResources().getColor(R.color.txt_color2));
                    tv_dolor.setTextColor(context.getResources().getColor(R.color.txt_color2));
                    iv_store_qiangwan.setVisibility(View.VISIBLE);
                    iv_lingqu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.lingquwan));
                } else {
                    // Any other status draws the normal claimable style.
                    iv_store_couponed_bg.setVisibility(View.GONE);
                    iv_store_coupon_bg.setVisibility(View.VISIBLE);
                    iv_lingqu.setVisibility(View.VISIBLE);
                    iv_lingwan.setVisibility(View.GONE);
                }
                tv_useScope.setText(couponList.get(idx).getUseScope());
                // The amount is shown as the plain string form of getMoney.
                tv_store_account_money.setText("" + couponList.get(idx).getMoney());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Status is read at tap time from the list. 0 claims the coupon, 1 shows
                        // an "all claimed" toast, and other values do nothing.
                        if (couponList.get(idx).getCouponStatus() == 0) {
                            if ("1".equals(sysType)) {
                                // The B2B helper gets the index and the single coupon.
                                new getBtBCouponUtil(context).getB2BCoupon2(idx,couponList.get(idx));
                            } else if ("2".equals(sysType)) {
                                GetCouponUtil getCouponUtil = new GetCouponUtil();
                                // GetCouponUtil gets the whole list and the index, and context is
                                // cast to Activity.
                                getCouponUtil.getCoupon(context,(Activity) context,couponList,idx);
                            }
                        } else if(couponList.get(idx).getCouponStatus() == 1){
                            MyToast.showToast(context, "优惠券已领完");
                        }
                    }
                });
                ll_store_coupon.addView(view);
            }
        }else{
            hlv_store_coupon.setVisibility(View.GONE);
        }
    }

}
