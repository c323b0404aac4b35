/*
 * Entry point of a wallet SDK that opens a web wallet page inside the library's BrowserActivity
 * and passes the page's results back to the host app. The singleton holds all state: the base URL,
 * the pay and confirm mode flags, the flag strings and the registered callbacks. Each start method
 * fills a Bundle with credentials, picks a base URL and a hash-route suffix, sets the mode flags
 * and then calls buildAndLaunch. buildAndLaunch runs init lazily, builds the URL, checks the
 * parameters and starts the activity for a result. Code running while the browser is open reads
 * isPay or isConfirm and reports results through the exec* methods.
 */
package com.webank.walletsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.bugly.wemarket.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.WebView;
import com.webank.mbank.web.BrowserActivity;
import com.webank.mbank.web.BrowserHandler;
import com.webank.mbank.web.ErrorHandle;
import com.webank.mbank.web.SDKParam;
import com.webank.mbank.web.ThemeConfig;
import com.webank.mbank.web.WebViewStatus;
import com.webank.mbank.web.debug.NetConfig;
import com.webank.mbank.web.utils.AndroidUtils;
import com.webank.mbank.web.webview.WeBridgeLogger;
import com.webank.mbank.wepower.BuglyCrashReport;
import com.webank.mbank.wepower.WeBankLogger;
import com.webank.mbank.wepower.WeBaseSdk;
import com.webank.mbank.wepower.WeSdkConfig;
import com.webank.walletsdk.bankparam.BankParam;
import com.webank.walletsdk.bankparam.BankParamInfo;
import com.webank.walletsdk.browser.BrowserConfig;
import com.webank.walletsdk.file.Logger;
import com.webank.walletsdk.wechat.WeChatApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微信钱包入口类
 */

public class WeWalletSDK {
    /**
     * Registered with the base SDK under this name in init, and the returned config is kept in
     * sdkConfig.
     */
    public static final String SDK_NAME = "wewallet";

    /**
     * The %s is filled with the user type, so "person" gives "#/person/main/".
     */
    public static final String URL_SUFFIX_MAIN = "#/%s/main/";
    /**
     * Used in place of the formatted main suffix for company users, along with a different base
     * URL.
     */
    public static final String URL_SUFFIX_COMPANY_MAIN = "#!/company/main/";
    public static final String URL_SUFFIX_PAY = "#/pay/pay/";
    public static final String URL_SUFFIX_CONFIRM = "#/pay/paySubmit/";

    public static final String BUGLY_SDK_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * Created lazily by getInstance under the class lock, so every caller shares one set of
     * fields.
     */
    private static WeWalletSDK instance = null;

    /**
     * Overwritten by every start method before buildAndLaunch reads it, so each launch uses the
     * URL its own start method chose.
     */
    private String baseUrl;             //wechat wallet server url

    /**
     * Passed to startActivityForResult, so the caller's onActivityResult can tell the wallet's
     * result apart by this code.
     */
    public static final int REQUEST_CODE_H5_APP = 103;

    private WeBaseSdk baseSdk;
    /**
     * Stays null until init runs, so debug() called earlier has no effect.
     */
    private WeSdkConfig sdkConfig;

    /**
     * Set only as the last step of init; if init throws first, it stays false and the next launch
     * runs init again.
     */
    private boolean initialized;

    /**
     * Reads the launch Bundle, checks it and builds the final start URL; the one instance is
     * reused for every launch.
     */
    private SDKParam<BankParamInfo> sdkParam = new BankParam();

    private String payFlag;
    private String confirmFlag;
    private String payOpenFlag;
    /**
     * Mode flags set by each start method: pay mode, confirm mode, or both false for the plain
     * wallet.
     */
    private boolean pay;
    private boolean confirm;
    private WalletPayCallBack payCallBack;
    private WalletConfirmCallback confirmCallback;
    private WalletRegisterCallback registerCallback;
    private WalletCallback walletCallback;
    /**
     * JSON stored by setAppCallbackInfo and delivered once by execWalletCallback, which then
     * clears it.
     */
    private JSONObject appCallbackInfo;

    private IWXAPI iwxapi;
    private String wechatAppId;

    private OnSdkListener sdkListener;

    public static synchronized WeWalletSDK getInstance() {
        if (instance == null) {
            instance = new WeWalletSDK();
        }
        return instance;
    }

    /**
     * Applies only after init has created sdkConfig; returns this so calls can be chained.
     */
    public WeWalletSDK debug(boolean debug) {
        if (sdkConfig != null) {
            sdkConfig.debug(debug);
        }
        return this;
    }

    public WeWalletSDK wechatAppId(String appId){
        this.wechatAppId = appId;
        return this;
    }

    public WeWalletSDK wxApi(IWXAPI iwxAPI) {
        this.iwxapi = iwxAPI;
        return this;
    }

    public IWXAPI getIWXAPI(){
        return this.iwxapi;
    }

    public String getWechatAppId(){
        return this.wechatAppId;
    }

    /**
     * Hands the pay response to the WeChatApi singleton, which does the actual handling.
     */
    public void onWXPayResp(PayResp resp) {
        WeChatApi.getInstance().onPayResult(resp);
    }

    /**
     * Uses the application context so the base SDK does not keep the caller's activity. Crash
     * reporting is set up before the loggers are closed, so its version log line is still written.
     */
    public void init(Context context) {

        baseSdk = WeBaseSdk.get().context(context.getApplicationContext());
        // Debug starts off here; debug() called after init can change it through sdkConfig.
        baseSdk.debug(false);

        // Registers the wallet and the named components with version strings; only the wallet's
        // config is kept.
        sdkConfig = baseSdk.sdk(SDK_NAME, "v1.3.21");
        baseSdk.sdk("webridge", "v2.4.1");
        baseSdk.sdk("weweb", "v2.4.20");
        baseSdk.sdk("webugly", CrashReport.getBuglyVersion(context));
        baseSdk.sdk("tbs", "2.5.0.1037_36880");

        initCrashReporting(context);

        Logger.disableLogging();
        WeBridgeLogger.closeLog();
        WeBankLogger.closeLog();

        // initialized is set only after this returns, so a failure here makes the next launch call
        // init again.
        baseSdk.initTbs();
        initialized = true;
    }

    /**
     * 启动web wallet sdk
     *
     * @param activity caller activity
     * @param appId business app id
     * @param userId user id uniquely
     * @param nonce
     * @param signature
     */
    public void startWeWallet(Activity activity, String appId, String userId, String nonce,
                              String signature) {
        // Defaults to a personal user with no extra query, so the URL gets no "?" part.
        startWeWallet(activity, appId, userId, nonce, signature, "person", Collections.<String, String>emptyMap());
    }

    /**
     * 启动web wallet sdk
     *
     * @param activity caller activity
     * @param appId business app id
     * @param userId user id uniquely
     * @param nonce
     * @param signature
     * @param userType user type(company,person) company=企业用户，person=个人用户
     * @param otherQuery other query param
     */
    public void startWeWallet(Activity activity, String appId, String userId, String nonce,
                              String signature, String userType, Map<String, String> otherQuery) {

        // These keys are read later by sdkParam to check and build the start URL, and the user id
        // is also given to the crash reporter.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NONCE, nonce);
        bundle.putString(KEY_USER_ID, userId);
        bundle.putString(KEY_SIGNATURE, signature);
        bundle.putString(KEY_APP_ID, appId);

        // Reset on every call because the company branch below changes it.
        baseUrl = "https://open.wallet.example/s/web-wallet-wx/";
        // A null or empty type falls back to "person".
        if (TextUtils.isEmpty(userType)) {
            userType = "person";
        }
        // Any type other than company is put into the route; for example "vip" gives
        // "#/vip/main/".
        String urlSuffix = String.format(URL_SUFFIX_MAIN, userType);
        if("company".equals(userType)){
            urlSuffix = URL_SUFFIX_COMPANY_MAIN;
            baseUrl = "https://open.wallet.example/s/web-wallet-mobile/";
        }

        // Clears any mode left from an earlier pay or confirm launch, so isPay and isConfirm both
        // report false.
        pay = false;
        confirm = false;

        buildAndLaunch(activity, bundle, otherQuery,urlSuffix);
    }

    /**
     * 确认订单
     */
    public void startWeWalletConfirm(Activity activity, String appId, String userId, String nonce,
                                   String signature, String sequenceId, String orderId,
                                   WalletConfirmCallback callback) {

        Bundle bundle = new Bundle();
        bundle.putString(KEY_NONCE, nonce);
        bundle.putString(KEY_USER_ID, userId);
        bundle.putString(KEY_SIGNATURE, signature);
        bundle.putString(KEY_APP_ID, appId);
        bundle.putString(KEY_SEQUENCE_ID, sequenceId);
        bundle.putString(KEY_ORDER_ID, orderId);

        this.baseUrl = "https://open.wallet.example/s/web-wallet-wx/";
        // Kept after the launch ends; execConfirmCallBack calls whichever callback was set last.
        this.confirmCallback = callback;
        this.pay = false;
        this.confirm = true;

        // Confirm launches add no extra query, only the confirm route suffix.
        buildAndLaunch(activity, bundle, Collections.<String, String>emptyMap(), URL_SUFFIX_CONFIRM);
    }

    /**
     * 支付
     */
    public void startWeWalletPay(Activity activity, String appId, String userId, String nonce,
                                 String signature, String sequenceId, String orderId,
                                 WalletPayCallBack callback) {

        Bundle bundle = new Bundle();
        bundle.putString(KEY_NONCE, nonce);
        bundle.putString(KEY_USER_ID, userId);
        bundle.putString(KEY_SIGNATURE, signature);
        bundle.putString(KEY_APP_ID, appId);
        bundle.putString(KEY_SEQUENCE_ID, sequenceId);
        bundle.putString(KEY_ORDER_ID, orderId);

        this.baseUrl = "https://open.wallet.example/s/web-wallet-wx/";
        // Replaces any earlier pay callback; execPayCallBack calls this one.
        this.payCallBack = callback;
        this.pay = true;
        this.confirm = false;

        buildAndLaunch(activity, bundle, Collections.<String, String>emptyMap(), URL_SUFFIX_PAY);
    }

    public NetConfig getNetConfig() {
        return NetConfig.get();
    }

    public ThemeConfig getThemeConfig(Context context) {
        return ThemeConfig.getThemeConfig(context);
    }

    public ThemeConfig getThemeConfig(Context context, String themeName) {
        return ThemeConfig.getThemeConfig(context, themeName);
    }

    /**
     * Requires init to have run, directly or through a launch, because baseSdk is set only there.
     */
    public void endSdk() {
        baseSdk.endSdk();
    }

    public boolean isPay() {
        return pay;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public String getPayOpenFlag() {
        return this.payOpenFlag;
    }

    public void setPayOpenFlag(String payOpenFlag){
        this.payOpenFlag = payOpenFlag;
    }

    public String getPayFlag(){
        return this.payFlag;
    }
    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public String getConfirmFlag(){
        return this.confirmFlag;
    }
    public void setConfirmFlag(String confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    /**
     * 设置action 回调
     * */
    public WeWalletSDK callback(WalletCallback callback) {
        this.walletCallback = callback;
        return this;
    }

    public WeWalletSDK walletRegisterCallback(WalletRegisterCallback callback){
        this.registerCallback = callback;
        return this;
    }

    /**
     * Does nothing when no register callback has been set.
     */
    public void exePayOpenCallback(String code){
        if (registerCallback != null){
            Log.i("wallet action", "execPayOpenCallBack"+code);
            registerCallback.payOpen(code);
        }
    }

    public void execPayCallBack(String jsAction){
        if (payCallBack != null){
            Log.i("wallet action", "execPayCallBack1"+jsAction);
            payCallBack.payCallback(jsAction);
        }
    }

    public void execConfirmCallBack(String jsAction){
        if (confirmCallback != null){
            Log.i("wallet action", "execSubmitCallBack1"+jsAction);
            confirmCallback.confirmCallback(jsAction);
        }
    }

    /**
     * Clearing afterwards means a second call finds null, and execWalletCallBack then skips it.
     */
    public void execWalletCallback() {
        execWalletCallBack(appCallbackInfo);

        //reset
        appCallbackInfo = null;
    }

    public void execWalletCallBack(JSONObject jsAction) {
        // Both the callback and the JSON must be non-null; otherwise nothing happens.
        if(walletCallback != null && jsAction != null) {
            Log.i("WeSdkStartup", "execWalletCallBack");
            Log.d("WeSdkStartup", "execWalletCallBack: " + jsAction.toString());
            walletCallback.callback(jsAction);
        }
    }

    /**
     * Replaces any pending info that was not yet delivered.
     */
    public void setAppCallbackInfo(JSONObject jsAction) {
        this.appCallbackInfo = jsAction;
    }

    private void initCrashReporting(Context context) {
        final Context appContext = context.getApplicationContext();
        baseSdk.setCrashReport(new BuglyCrashReport(baseSdk));
        baseSdk.initBugly(BUGLY_SDK_APP_ID);
        // Runs at crash time, so the device and web-view details are read when the crash happens.
        // The LinkedHashMap keeps insertion order, and a registered version with the same key
        // overwrites an earlier entry.
        baseSdk.addWhenCrash(new WeBaseSdk.WhenCrash() {
                    @Override
                    public Map<String, String> onCrash() {
                        Map<String, String> crashInfo = new LinkedHashMap<>();
                        crashInfo.put("imei", AndroidUtils.getIMEI(appContext));
                        crashInfo.put("x5 sdk version", "" + WebView.getTbsSDKVersion(appContext));
                        crashInfo.put("x5 version",  ""+ WebView.getTbsCoreVersion(appContext));
                        crashInfo.put("x5 status", WebViewStatus.getX5());
                        crashInfo.putAll(WeBaseSdk.get().versions());
                        return crashInfo;
                    }
                });

        // indexOf('v') is 0, so substring(1) turns "v1.3.21" into "1.3.21".
        String sdkVersion = "v1.3.21"
                .substring("v1.3.21".indexOf('v') + 1);
        WeBankLogger.d("WeSdkStartup", "sdk version=" + sdkVersion);
        baseSdk.addBuglySdk(BUGLY_SDK_APP_ID, sdkVersion);

        // Exceptions that the web library catches are passed to the crash reporter instead of
        // being dropped.
        ErrorHandle.setHandler(new ErrorHandle.ErrorHandler() {
            @Override
            public void post(Throwable e) {
                CrashReport.postCatchedException(e);
            }
        });
    }

    public WeWalletSDK setOnSdkListener(OnSdkListener listener){
        this.sdkListener = listener;
        return this;
    }

    public OnSdkListener getOnSdkListener(){
        return this.sdkListener;
    }

    public void closeSdk(){
        // Asks the browser to exit; the meaning of the arguments is set by BrowserHandler.
        BrowserHandler.requireBrowserExit(true, null);
    }

    /**
     * build intent and launch {@link BrowserActivity}
     * @param activity
     * @param extraBundle
     * @param otherQuery
     */
    private void buildAndLaunch(Activity activity, Bundle extraBundle, Map<String, String> otherQuery, String urlSuffix) {

        Logger.log("WeSdkStartup", "launch webank sdk.");

        // init uses the application context, so passing the activity here is enough.
        if (!initialized) {
            init(activity);
        }
        Intent intent = new Intent(activity, BrowserActivity.class);
        if (extraBundle != null) {
            intent.putExtras(extraBundle);
        }

        /**
         * invoke crash report sdk, to distinct different user
         */
        if (extraBundle != null) {
            // Tags crash reports with the user id from the bundle; if the key is absent, the value
            // is null.
            CrashReport.setUserId(activity, extraBundle.getString(KEY_USER_ID));
        }
        StringBuilder buffer = new StringBuilder();

        buffer.append(baseUrl);
        // Example: {"a":"x y","b":""} gives "?a=x+y&". The entry "b" is skipped because it is
        // empty, and the trailing "&" is removed below. Keys are added as given; only values are
        // encoded.
        if (otherQuery != null && otherQuery.size() > 0) {

            buffer.append("?");

            Iterator<Map.Entry<String, String>> iterator = otherQuery.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                if(!TextUtils.isEmpty(entry.getValue())) {
                    String value = null;
                    try {
                        // UTF-8 is always supported by Java, so the fallback to the raw value is
                        // not reached in practice.
                        value = URLEncoder.encode(entry.getValue(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        value = entry.getValue();
                    }
                    buffer.append(entry.getKey()).append("=").append(value)
                            .append("&");
                }
            }
        }
        String url = buffer.toString();
        // If every value was empty, the URL ends in a bare "?", which is left in place.
        if (url.endsWith("&")) {
            url = url.substring(0, url.length() - 1);
        }

        // The hash route goes after the query string, so the query stays in the URL's query part
        // and not in the fragment.
        url += urlSuffix;

        // With invalid parameters the user sees a toast and no activity starts, but the mode flags
        // and callbacks set by the start method stay as they are.
        sdkParam.get(extraBundle);
        if (!sdkParam.isValid()) {
            Toast.makeText(activity, "缺少足够的参数", Toast.LENGTH_SHORT).show();
        } else {
            launch(activity, intent, sdkParam.getStartUrl(url));
        }
    }

    /**
     * The config class travels in the intent as a Serializable Class object, and the debug flag is
     * read from the base SDK at launch time.
     */
    public  void launch(Activity context, Intent intent, String startUrl) {
        Log.d("WeSdkStartup", "launch: url" + startUrl);
        intent.putExtra("KEY_APP_URI", startUrl);
        intent.putExtra("KEY_CONFIG", BrowserConfig.class);
        intent.putExtra("KEY_DEBUG", WeBaseSdk.get().isDebug());
        context.startActivityForResult(intent, REQUEST_CODE_H5_APP);
    }

    /**
     * Bundle keys filled by the start methods and read by sdkParam and buildAndLaunch.
     */
    public static final String KEY_SIGNATURE = "signature";
    public static final String KEY_NONCE = "nonce";
    public static final String KEY_SEQUENCE_ID = "sequence_id";
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_APP_ID = "app_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String QUERY_TRANS_RECORD_URL = "transRecordUrl";
    public static final String QUERY_REDIRECT = "redirect";
    public static final String QUERY_STAMP = "stamp";

    public static final String QUERY_EXTRA = "extra";
    public static final String QUERY_TARGET = "target";

    /**
     * Only stored and returned here; when it is called depends on the code that reads it.
     */
    public interface OnSdkListener {
        void enterSdk();

        void exitSdk();
    }

    public interface WalletConfirmCallback{
        public void confirmCallback(String jsAction);
    }

    public interface WalletPayCallBack{
        public void payCallback(String jsAction);
    }

    public interface WalletRegisterCallback{
        public void payOpen(String jsAction);
    }

    /**
     * The constants are the JSON field names that WeWalletCallback reads.
     */
    public static interface WalletCallback {
        String ACTION_NAME = "name";
        String VALUE = "value";
        String STAMP = "stamp";

        //原始的callback,包含实时获取到的JSON数据
        void callback(JSONObject jsAction);
    }

    /**
     * Adapter that splits the raw JSON into its name, value and stamp strings; a missing field
     * becomes "".
     */
    public static abstract class WeWalletCallback implements WalletCallback {

        /**
         * 实现该方法便可解析 {@link WalletCallback#ACTION_NAME}、{@link WalletCallback#VALUE}、{@link WalletCallback#STAMP}字段
         */
        public abstract void callback(String actionName, String value, String stamp);

        @Override
        public void callback(JSONObject info) {
            // Null info is logged and dropped, so the three-string callback is never called with
            // it.
            if (info != null) {
                callback(info.optString(WalletCallback.ACTION_NAME, ""), info.optString(WalletCallback.VALUE, ""), info.optString(WalletCallback.STAMP, ""));
            } else {
                Log.i("WeSdkStartup", "callback: info=null");
            }
        }
    }
}
