/*
 * Claims one coupon from a list for a member identified by a phone number. The list form of
 * getCoupon first looks for a saved phone number. If one exists it goes straight to loadCoupon;
 * otherwise it shows a dialog describing the coupon and waits for an 11-character entry.
 * loadCoupon looks up the member by phone, and the member form of getCoupon asks the server to
 * grant the coupon's rule to that member's user id. The outcome is reported through dialogs and a
 * CouponEvent carrying the list position. Fields set in the list form are read by all later calls,
 * so it must run first on each instance.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.LoadingDialog;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.tsh.dialog.CouponCentreDialog;
import com.telmevel.tsh.purchasemobile.tsh.dialog.CouponStateDialog;
import com.telmevel.tsh.purchasemobile.tsh.event.CouponEvent;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.MemberVo;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

public class GetCouponUtil {
    LoadingDialog loadDialog;
    Context context;
    Activity activity;

    public void getCoupon(Context cn, Activity ac, List list, final int position) {
        dataList = list;
        // This cast and the one for loadDialog require cn to be an Activity, not just any Context.
        shopInfoHttp = new ShopInfoHttp((Activity) cn);
        activity = ac;
        context = cn;
        loadDialog = new LoadingDialog((Activity) context);
        String tel = (String) SPUtils.get(cn, Const.TEL, "");
        // Created even when a saved number means it is never shown, because the grant response
        // dismisses it.
        dialog = new CouponCentreDialog(activity, context);
        if (tel != null && tel.length() > 0) {
            loadCoupon(tel, position);
        } else {
            // no saved phone number: ask for one first
            dialog.showDailog();
            if (dataList.get(position).getMoney() != null) {
                dialog.tv_coupon_centre_money.setText("" + dataList.get(position).getMoney());
            }
            if (dataList.get(position).getCouponType() != null) {
                dialog.tv_coupon_centre_couponType.setText(dataList.get(position).getCouponType());
            }
            if (dataList.get(position).getUseLinmit() != null) {
                dialog.tv_coupon_centre_useLinmit.setText(dataList.get(position).getUseLinmit());
            }
            dialog.ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tel = dialog.pwd_edt.getText().toString().trim();
                    // Entries that are not exactly 11 characters after trimming get a toast and no
                    // request.
                    if (!TextUtils.isEmpty(tel) && tel.length() == 11) {
                        loadCoupon(tel, position);
                    } else {
                        MyToast.showToast(context, "请输入正确手机号");
                    }
                }
            });
        }
    }

    ShopInfoHttp shopInfoHttp;

    public void loadCoupon(final String tel, final int position) {
        // The loading dialog stays up across both requests. It is dismissed only in the grant
        // response or on an error.
        loadDialog.show();
        shopInfoHttp.getMemberInfoForApp(tel, tel, new ReturnCallback(context, "getMemberInfoForApp") {
            @Override
            public void onResponse(ReturnVo rv) {
                MemberVo memberVo = JSON.parseObject(rv.getData(), MemberVo.class);
                getCoupon(memberVo, position, tel);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Errors whose message is Canceled or Socket closed get no handling here. Any
                // other error closes the loading dialog and shows the failure dialog.
                if (!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage())) {
                    loadDialog.dismiss();
                    new CouponStateDialog(activity).showPayFailed();
                }
            }
        });
    }

    public void getCoupon(final MemberVo memberVo, final int position, final String tel) {
        // dataList must still hold the same coupon at position. The user id and rule id are sent
        // as strings by concatenating each with an empty string.
        shopInfoHttp.receiveCoupon("" + memberVo.getUserID(), "" + dataList.get(position).getRuleID(), new ReturnCallback(context, "receiveCoupon") {
            @Override
            public void onResponse(ReturnVo rv) {
                loadDialog.dismiss();
                CouponVo couponVo = JSON.parseObject(rv.getData(), CouponVo.class);
                String type = couponVo.getType();
                // There are three outcomes. SUCCESS saves the number, shows the success dialog and
                // posts an event. GRANTUITIED posts an event saying the coupon was already taken
                // and shows no state dialog. Any other type shows the server message in the
                // failure dialog and leaves the coupon dialog open.
                if (!"SUCCESS".equals(type)) {
                    if ("GRANTUITIED".equals(type)) {
                        CouponEvent ce = new CouponEvent("已经领取过该优惠券");
                        ce.setIndex(position);
                        EventBus.getDefault().post(ce);
                        dialog.dismiss();
                    } else {
                        CouponStateDialog couponStateDialog = new CouponStateDialog(activity);
                        couponStateDialog.tv_faile.setText(couponVo.getMessage());
                        couponStateDialog.showPayFailed();
                    }
                } else {
                    // Because the number is saved only on success, a number whose claim did not
                    // succeed is asked for again on the next call.
                    SPUtils.put(context, Const.TEL, tel);
                    CouponStateDialog couponStateDialogdialog = new CouponStateDialog(activity);
                    couponStateDialogdialog.showPaySuccess();
                    CouponEvent ce = new CouponEvent("领取优惠券成功");
                    ce.setIndex(position);
                    EventBus.getDefault().post(ce);
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage())) {
                    loadDialog.dismiss();
                    new CouponStateDialog(activity).showPayFailed();
                }
            }
        });
    }

    /**
     * Set by the list form of getCoupon and read later by the callbacks of both requests.
     */
    CouponCentreDialog dialog;
    List<CouponVo> dataList;
}
