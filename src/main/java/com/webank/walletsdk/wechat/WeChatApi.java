/*
 * Wraps the WeChat open SDK in one shared instance for sending a pay request and getting its
 * response back. initApi or initWithSdkAppId must run before sendPayRequest, which stores a
 * one-shot callback. onPayResult fires that callback once and then clears it.
 */
package com.webank.walletsdk.wechat;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.webank.mbank.wepower.WeBaseSdk;
import com.webank.walletsdk.WeWalletSDK;

public class WeChatApi {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static WeChatApi INSTANCE = new WeChatApi();

    public static WeChatApi getInstance() {
        return INSTANCE;
    }

    private IWXAPI api;
    private PayResultCallback callback;


    /**
     * The callback is cleared after one use, so a repeated or stray response with no pending
     * request is only logged.
     */
    public void onPayResult(BaseResp resp) {
        Log.d("WeChatApi", "onPayResult: " + resp + ",mWePayResultCallBack=" + callback);
        if (callback != null) {
            callback.onResult(resp);
            callback = null;
        }
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * @param sdkAppId WeChat appId
     */
    public void initApi(Context context, String sdkAppId) {
        WeBaseSdk.get().sdk("wechat", "android 4.0.2");
        IWXAPI iwxapi = WeWalletSDK.getInstance().getIWXAPI();
        if (iwxapi != null) {
            api = iwxapi;
        } else {
            api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp(sdkAppId);
        }
    }

    public void initWithSdkAppId(Context context) {
        initApi(context, WeWalletSDK.getInstance().getWechatAppId());
    }

    /**
     * A new request replaces any callback still waiting, so only the latest caller hears the
     * result.
     */
    public void sendPayRequest(PayReq request, PayResultCallback callback) {
        checkInitialized();
        this.callback = callback;
        api.sendReq(request);
    }

    private void checkInitialized() {
        if (api == null) {
            throw new IllegalStateException("You must call WeChatApi.init() first.");
        }
    }

    public interface PayResultCallback {
        void onResult(BaseResp resp);
    }
}
