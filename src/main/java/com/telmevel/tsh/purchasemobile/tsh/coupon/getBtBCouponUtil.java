/*
 * Claims a B2B coupon by rule ID and reports the outcome with a dialog and an EventBus CouponEvent
 * tagged with the caller's position. Both methods share the LoadingDialog made in the constructor,
 * send the same receiveB2BCoupon request, and branch on the returned type: SUCCESS, GRANTUITIED,
 * or anything else as a failure. getB2BCoupon reports through CouponStateDialog, while
 * getB2BCoupon2 shows a ThemeCouponDialog built from the CouponVo it is given.
 */
package com.telmevel.tsh.purchasemobile.tsh.coupon;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.LoadingDialog;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.tsh.dialog.CouponStateDialog;
import com.telmevel.tsh.purchasemobile.tsh.dialog.ThemeCouponDialog;
import com.telmevel.tsh.purchasemobile.tsh.event.CouponEvent;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class getBtBCouponUtil {
    private Context context;

    /**
     * The context is cast to Activity here and in each request, so it must be an Activity
     * instance.
     */
    public getBtBCouponUtil(Context context) {
        this.context = context;
        dialog=new LoadingDialog((Activity) context);
    }
    LoadingDialog dialog;
    /**
     * position is only copied into the posted events, while ruleID is sent as the coupon rule to
     * claim.
     */
    public void getB2BCoupon(final int position,String ruleID) {
        dialog.show();

        ShopInfoHttp shopInfoHttp=new ShopInfoHttp((Activity) context);
        shopInfoHttp.receiveB2BCoupon(ruleID,new ReturnCallback(context,"receiveB2BCoupon") {
            @Override
            public void onResponse(ReturnVo rv) {
                dialog.dismiss();
                // The response data is parsed into a CouponVo whose type field selects the branch
                // below.
                CouponVo couponVo= JSON.parseObject(rv.getData(),CouponVo.class);
                String type=couponVo.getType();
                if ("SUCCESS".equals(type)) {
                    CouponStateDialog couponStateDialogdialog = new CouponStateDialog(((Activity) context));
                    couponStateDialogdialog.showPaySuccess();
                    CouponEvent ce=new CouponEvent("领取优惠券成功");
                    // On success the event carries the position but no use status.
                    ce.setIndex(position);
                    EventBus.getDefault().post(ce);
                } else if("GRANTUITIED".equals(type)){
                    CouponEvent ce=new CouponEvent("已经领取过该优惠券");
                    ce.setIndex(position);
                    ce.setUseStatus(couponVo.getUseStatus());  //0是未使用  1是已使用
                    EventBus.getDefault().post(ce);
                    CouponStateDialog couponStateDialogdialog = new CouponStateDialog(((Activity) context));
                    // A use status other than 0 or 1 leaves the dialog's default text in place.
                    if(couponVo.getUseStatus()==0){
                        couponStateDialogdialog.tv_succes.setText("您已经领取过此优惠券\n请直接使用");
                    }else if(couponVo.getUseStatus()==1){
                        couponStateDialogdialog.tv_succes.setText("您已领取并使用过此优惠券");
                    }
                    couponStateDialogdialog.showPaySuccess();
                    dialog.dismiss();
                }
                else{
                    // Any other type, including null, shows the server's message in the failure
                    // dialog.
                    CouponStateDialog couponStateDialog=new CouponStateDialog((Activity) context);
                    couponStateDialog.tv_faile.setText(couponVo.getMessage());
                    couponStateDialog.showPayFailed();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Cancelled calls and closed sockets show nothing and leave the loading dialog
                // open.
                if(!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage())){
                    dialog.dismiss();
                    CouponStateDialog couponStateDialog=new CouponStateDialog((Activity) context);
                    couponStateDialog.showPayFailed();
                }

            }
        });
    }
    /**
     * Follows the same claim flow as getB2BCoupon, but takes the rule ID from cVo, turned into a
     * string by concatenation, and uses cVo to build the ThemeCouponDialog shown on success or on
     * GRANTUITIED.
     */
    public void getB2BCoupon2(final int position,final CouponVo cVo) {
        dialog.show();
        ShopInfoHttp shopInfoHttp=new ShopInfoHttp((Activity) context);
        shopInfoHttp.receiveB2BCoupon(""+cVo.getRuleID(),new ReturnCallback(context,"receiveB2BCoupon") {
            @Override
            public void onResponse(ReturnVo rv) {
                dialog.dismiss();
                CouponVo couponVo= JSON.parseObject(rv.getData(),CouponVo.class);
                String type=couponVo.getType();
                if ("SUCCESS".equals(type)) {
                    ThemeCouponDialog couponStateDialogdialog = new ThemeCouponDialog(((Activity) context),cVo);
                    couponStateDialogdialog.show();
                    CouponEvent ce=new CouponEvent("领取优惠券成功");
                    ce.setIndex(position);
                    EventBus.getDefault().post(ce);
                } else if("GRANTUITIED".equals(type)){
                    CouponEvent ce=new CouponEvent("已经领取过该优惠券");
                    ce.setIndex(position);
                    ce.setUseStatus(couponVo.getUseStatus());  //0是未使用  1是已使用
                    EventBus.getDefault().post(ce);
                    ThemeCouponDialog couponStateDialogdialog = new ThemeCouponDialog(((Activity) context),cVo);
                    // As above, only 0 and 1 replace the message; other values keep whatever the
                    // ThemeCouponDialog shows by default.
                    if(couponVo.getUseStatus()==0){
                        couponStateDialogdialog.setMsg("您已经领取过此优惠券\n请直接使用");
                    }else if(couponVo.getUseStatus()==1){
                        couponStateDialogdialog.setMsg("您已领取并使用过此优惠券");
                    }
                    couponStateDialogdialog.show();
                    dialog.dismiss();
                }
                else{
                    // Failures still use CouponStateDialog rather than the themed dialog.
                    CouponStateDialog couponStateDialog=new CouponStateDialog((Activity) context);
                    couponStateDialog.tv_faile.setText(couponVo.getMessage());
                    couponStateDialog.showPayFailed();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage())){
                    dialog.dismiss();
                    CouponStateDialog couponStateDialog=new CouponStateDialog((Activity) context);
                    couponStateDialog.showPayFailed();
                }

            }
        });
    }
}
