/*
 * Both paySuccessJump overloads open a screen of the host app by explicit class name inside ctx's
 * package; the second also passes the sub-order id as the "orderid" extra. A null ctx does
 * nothing. Any exception from startActivity, such as a missing activity, is logged as a warning
 * and swallowed.
 */
package com.telmevel.cashierlibrary.utils;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.utils.Log;

public class PayUtil {

    /**
     * 支付成功跳转
     * @param ctx
     */
    public static void paySuccessJump(Context ctx){
        if (ctx != null){
            Intent intent = new Intent();
            try {
                intent.setClassName(ctx.getPackageName(), "com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity");
                ctx.startActivity(intent);
            }catch (Exception e){
                Log.w("PayUtil", e.getMessage());
            }
        }
    }

    /**
     * 支付成功跳转（有参跳转到订单详情）
     * @param ctx
     */
    public static void paySuccessJump(Context ctx, String subOrderId){
        if (ctx != null){
            Intent intent = new Intent();
            intent.putExtra("orderid", subOrderId);
            intent.setClassName(ctx.getPackageName(), "com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderDetailsActivity");
            try {
                ctx.startActivity(intent);
            }catch (Exception e){
                Log.w("PayUtil", e.getMessage());
            }
        }
    }
}
