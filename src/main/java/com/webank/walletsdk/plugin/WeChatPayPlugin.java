/*
 * Lets H5 start WeChat Pay and receive the outcome. On "wechat_pay", if WeChat is not installed, a
 * toast is shown and a result with errCode -100 goes back to JS. Otherwise a PayReq is built from
 * param and sent through the WeChatApi singleton with this plugin as the callback. onResult later
 * packs the response into JSON, and sendResultToJs wraps every result as {action, param} in a
 * single-quoted string for sendToJs.
 */
package com.webank.walletsdk.plugin;

import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.webank.mbank.web.BrowserActivity;
import com.webank.mbank.web.webview.NativeJsActionPlugin;
import com.webank.walletsdk.wechat.WeChatApi;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPayPlugin extends NativeJsActionPlugin implements WeChatApi.PayResultCallback {

    private BrowserActivity activity;

    public WeChatPayPlugin(BrowserActivity activity) {
        super(activity.getWeBridge());
        this.activity = activity;
        // Initializes the shared WeChatApi with this activity each time a plugin is built, before
        // any action can run.
        WeChatApi.getInstance().initWithSdkAppId(activity);
    }

    @Override
    public boolean onAction(String action, JSONObject param) {
        boolean handled = false;
        // Replacing null lets the optString calls below run on an empty object.
        if (null == param) {
            param = new JSONObject();
        }
        if ("wechat_pay".equals(action)) {
            startWeChatPay(param);
            handled = true;
        } else if ("wechat_recharge".equals(action)) {
            // handled stays false for this action.
            handleRecharge(param);
        }
        return handled;
    }

    private void handleRecharge(JSONObject param) {

    }

    private void startWeChatPay(JSONObject param) {
        if (!WeChatApi.getInstance().getApi().isWXAppInstalled()) {
            Toast.makeText(activity, "您未安装微信，无法使用微信支付！", Toast.LENGTH_SHORT).show();
            notifyNotInstalled();
        } else {
            PayReq req = new PayReq();
            // optString returns "" for absent keys, so missing fields are sent empty instead of
            // failing here.
            req.appId = param.optString("appid");
            req.nonceStr = param.optString("noncestr");
            req.packageValue = param.optString("package");
            req.partnerId = param.optString("partnerid");
            req.prepayId = param.optString("prepayid");
            req.nonceStr = param.optString("noncestr");
            req.timeStamp = param.optString("timestamp");
            req.sign = param.optString("sign");
            WeChatApi.getInstance().sendPayRequest(req,this);
        }
    }

    /**
     * 通知js 微信未安装
     */
    private void notifyNotInstalled() {
        JSONObject result = new JSONObject();
        try {
            // errCode is an int here but a string in onResult.
            result.put("errCode",-100);
            result.put("errStr","微信未安装");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendResultToJs(result);
    }

    @Override
    public void onResult(BaseResp resp) {
        JSONObject result = new JSONObject();
        try {
            result.put("errCode",String.valueOf(resp.errCode));
            result.put("errStr",resp.errStr);
            result.put("type",String.valueOf(resp.getType()));
            // org.json drops any key whose value is put as null, so a null openId or transaction
            // does not appear in the result.
            result.put("openId",resp.openId);
            result.put("transaction",resp.transaction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendResultToJs(result);
    }

    private void sendResultToJs(JSONObject result){
        JSONObject finalResult = new JSONObject();
        try {
            finalResult.put("action","wechat_pay");
            finalResult.put("param",result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Wraps the JSON in single quotes and escapes backslashes and inner quotes, e.g. {"a":"it's"} becomes
        // '{"a":"it\'s"}'.
        String jsonStr = "'"+finalResult.toString().replace("\\","\\\\").replace("'","\\'")+"'";
        Log.d("WeChatPayPlugin","sendJsonStr: "+jsonStr);
        sendToJs(jsonStr);
    }
}
