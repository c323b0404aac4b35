/*
 * Starts a UnionPay payment for the given tn through the UPPayAssistEx library. If the payment
 * plugin is absent, or startPay rejects it, the user is asked whether to install it.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.unionpay.UPPayAssistEx;

/**
 * 银联支付
 */
public class YinLianApp {
    /**
     * 银联支付环境模式
     */
    public final static String PAYMODE = "00";

    /**
     * Return codes of UPPayAssistEx.startPay that chongzhi compares against. Only
     * PLUGIN_NOT_INSTALLED and PLUGIN_NEED_UPGRADE lead to the install prompt.
     */
    public final static int PLUGIN_VALID = 0;
    public final static int PLUGIN_NOT_INSTALLED = -1;
    public final static int PLUGIN_NEED_UPGRADE = 2;
	
	/*
	 * 银联支付
	 */
    public static void chongzhi(Activity mActivity, String tn) {
        boolean isInstalled = UPPayAssistEx.checkInstalled(mActivity);

            if (!isInstalled) {
                // 对话框弹出
                installPluginDialog(mActivity);
            } else {
                // tn is forwarded unchanged and the two nulls are passed as given. startPay still
                // checks the plugin itself, so a failure reported here also shows the install
                // dialog.
                int ret = UPPayAssistEx.startPay(mActivity, null, null, tn, PAYMODE);
                if (ret == PLUGIN_NEED_UPGRADE
                        || ret == PLUGIN_NOT_INSTALLED) {
                    Log.e("", " plugin not found or need upgrade!!!");
                    installPluginDialog(mActivity);
                }
            }
    }


	/**
	 * 弹出对话框提示安装控件
	 */
	private static void installPluginDialog(final Activity mActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("提示");
        builder.setMessage("需要安装银联支付控件，是否安装？");
        // The negative button is the one that starts plugin installation, while the positive
        // button has no listener and only closes the dialog.
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // 安装银联支付控件
                        UPPayAssistEx.installUPPayPlugin(mActivity);

                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton("取消", null);
        builder.show();
    }
}
