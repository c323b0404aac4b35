/*
 * Builds form-encoded POST requests for five account-service endpoints and sends them
 * asynchronously through one OkHttpClient. Each public method starts from a common form body
 * holding a token and a fixed request source, adds any call-specific fields, and hands the body,
 * the endpoint URL and the caller's callback to doRequst. doRequst enqueues the call, so the
 * result reaches the callback later on an OkHttp worker thread. WebankCallback is passed where an
 * okhttp3 Callback is expected, so it must implement that interface. The token comes from
 * BaseActivity.TOKEN first, then the application object, then shared preferences, and a token
 * found by that fallback is cached back on the application.
 */
package com.telmevel.cashierlibrary.utils;

import android.text.TextUtils;

import com.telmevel.cashierlibrary.view.BaseActivity;
import com.telmevel.cashierlibrary.vo.ReturnVo;
import com.telmevel.cashierlibrary.vo.WebankAccAvailableVO;
import com.telmevel.cashierlibrary.vo.WebankGetTicketVO;
import com.telmevel.cashierlibrary.vo.WebankIsOpenVO;
import com.telmevel.cashierlibrary.vo.WebankUserInfoVO;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.utils.SPUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class WebankHttp {


    /**
     * Each endpoint field holds a full URL, built once in the constructor from CashierUrls.URL_ACC
     * plus a fixed path.
     */
    private String isOpenAccount;
    private String getWebankUserInfo;
    private String addPersonalInfo;
    private String getWebankAvailable;
    private String getTicket;


    /**
     * One client per instance; its timeouts and retry setting apply to every request sent from
     * this object.
     */
    private OkHttpClient client;

    public WebankHttp() {
        isOpenAccount = CashierUrls.URL_ACC + "webankMobile/isOpenAccount.do";
        getWebankUserInfo = CashierUrls.URL_ACC + "webankMobile/getWebankUserInfo.do";
        addPersonalInfo = CashierUrls.URL_ACC + "webankMobile/addPersonalInfo.do";
        getWebankAvailable = CashierUrls.URL_ACC + "webankMobile/getWebankAvailable.do";
        getTicket = CashierUrls.URL_ACC + "webankMobile/getTicket.do";

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE the interceptor logs nothing, so this one line is the switch for request
        // logging on all calls.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // With connection retry off, a failed connection goes straight to the callback's failure
        // path instead of the POST being sent again.
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logging).build();
    }

    //请求默认参数
    private static FormBody.Builder getCommonBodyBuilder() {
        // Call-specific fields are always appended after these two, so every endpoint receives
        // token and reqSource.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", getToken());
        builder.add("reqSource", "mobile_b2b");
        return builder;
    }

    /**
     * The lookup stops at the first non-empty source, so a set BaseActivity.TOKEN always wins over
     * the application and preferences.
     */
    private static String getToken() {
        String token = BaseActivity.TOKEN;
        if (TextUtils.isEmpty(token)) {
            BaseApplication app = BaseApplication.getInstance();
            token = app.token;
            if (TextUtils.isEmpty(token))
                token = (String) SPUtils.get(app, "token", "");
            // Only the application copy is updated; BaseActivity.TOKEN is left as it was, so later
            // calls check it again before reusing the cached value.
            BaseApplication.getInstance().token = token;

        }
        return token;
    }

    /**
     * 获取默认的表单请求body构造器，并添加传入的请求参数
     */
    private static FormBody.Builder getBodyBuilder(Map<String, String> requestParams) {
        // 获取默认参数
        FormBody.Builder builder = getCommonBodyBuilder();
        // 获取自定义参数
        Set<Map.Entry<String, String>> entries = requestParams.entrySet();
        // FormBody.Builder.add appends, so a map key such as "token" becomes a second field with
        // that name rather than replacing the common one.
        for (Map.Entry<String, String> entry : entries) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    /**
     * 发起请求
     *
     * @param callback 回调
     * @param body     body
     * @param reqPath  请求路径
     */
    private void doRequst(Callback callback, FormBody body, String reqPath) {
        // Request.Builder.url throws IllegalArgumentException if the endpoint string is not a
        // valid http or https URL.
        Request request = new Request.Builder()
                .url(reqPath)
                .post(body)
                .build();
        // enqueue returns at once; the callback runs off the main thread, so it must switch
        // threads before touching views.
        client.newCall(request).enqueue(callback);
    }

    /**
     * 获取微众卡账户可用余额
     */
    public void getWebankAvailable(String bizOrderNo, WebankCallback<WebankAccAvailableVO> callback) {
        // Only this endpoint adds the order number and the fixed fromWay value to the common
        // fields.
        FormBody body = getCommonBodyBuilder()
                .add("bizOrderNo", bizOrderNo)
                .add("fromWay", "android_jby")
                .build();

        String reqPath = getWebankAvailable;
        doRequst(callback, body, reqPath);
    }

    /**
     * 判断是否绑定微众卡
     */
    public void isOpenWebankAccount(WebankCallback<WebankIsOpenVO> callback) {
        FormBody body = getCommonBodyBuilder().build();
        String reqPath = isOpenAccount;
        doRequst(callback, body, reqPath);
    }

    /**
     * 获取微众卡用户信息
     */
    public void getWebankUserInfo(WebankCallback<WebankUserInfoVO> callback) {
        FormBody body = getCommonBodyBuilder().build();
        String reqPath = getWebankUserInfo;
        doRequst(callback, body, reqPath);
    }


    /**
     * 提交个人信息
     */
    public void addPersonalInfo(Map<String, String> params, WebankCallback<ReturnVo> callback) {
        // The caller's map supplies every extra field; a null map fails at entrySet with a
        // NullPointerException.
        FormBody body = getBodyBuilder(params).build();
        String reqPath = addPersonalInfo;
        doRequst(callback, body, reqPath);
    }


    /**
     * 获取票据
     */
    public void getTicket(WebankCallback<WebankGetTicketVO> callback) {
        FormBody body = getCommonBodyBuilder().build();
        String reqPath = getTicket;
        doRequst(callback, body, reqPath);
    }

}
