/*
 * Sends the cashier's server requests as asynchronous form-encoded POSTs: order preview, coupon
 * calculation, order creation, unpaid-order lookup, payment and print data, plus wallet, credit,
 * member, activity, shipping and registration checks. Each public method fills a FormBody, posts
 * it to one endpoint and enqueues the call on the single shared OkHttpClient. Every method except
 * getMemberInfo adds token and reqSource "mobile_b2b" to that body. Results reach the caller's
 * Callback on an OkHttp worker thread; OkCallback in this package is one Callback that moves them
 * to the main thread. Most endpoint URLs are fixed per instance from static base strings, so those
 * bases must be set before construction.
 */
package com.telmevel.cashierlibrary.utils;

import com.telmevel.common.net.HttpUrls;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class CashierHttp {
    /**
     * Built from CashierUrls when the instance is created, like the other CashierUrls-based fields
     * here. So URL_ORDER, URL_CASHACC, URL_MEMBER and URL_ACC must hold their values before new
     * CashierHttp(); a later change to them does not reach an existing instance.
     */
    private final String commintBuyService = CashierUrls.URL_ORDER+"order/commintBuyService.do";    //提交订单预览
    private final String calOrderCouponMoney = CashierUrls.URL_ORDER+"order/calOrderCouponMoney.do"; //优惠卷预览
    private final String greateOrderService = CashierUrls.URL_ORDER+"order/greateOrderService.do";  //创建订单
    private final String getNotPaidOrderList = CashierUrls.URL_ORDER+"order/getNotPaidOrderList.do"; //根据子订单查询未付款的订单列表
    private final String payOrder = CashierUrls.URL_ORDER+"order/payOrder.do";//支付订单（支持多个子订单）
    private final String getOrderForPrint = CashierUrls.URL_ORDER+"order/getOrderForPrint.do"; //打印订单查询
    private final String isEnoughMoney = CashierUrls.URL_CASHACC + "cashacc/isEnoughMoney.do";
    private final String getPrepayAccount = CashierUrls.URL_CASHACC + "prepay/getPrepayAccount.do";            //获取店主钱包余额
    private final String getCashAccount = CashierUrls.URL_CASHACC + "cashacc/getCashAccount.do";            //获取钱包余额
    private final String getMemberInfoByUserId = CashierUrls.URL_MEMBER + "member/admin/getMemberInfoByUserId.do"; //根据userId获取会员信息
    private final String canUseCreditPay = CashierUrls.URL_ACC + "creditapi/canUseCreditPay.do";
    private final String getRemainingCreditLimit = CashierUrls.URL_ACC + "creditapi/getRemainingCreditLimit.do";
    //获取活动信息
    private final String getActivityInfo = HttpUrls.SHLQ + "get/available/activity.do";


    /**
     * These are relative paths, unlike the fields above: findShippingMoney and isCompelRegister
     * join them with HttpUrls.WSGMS and HttpUrls.ACC at each call, so those bases are read at
     * request time.
     */
    private final String findShippingMoney = "goodsApp/findGoodsShipping.do"; //获取运费
    private final String isCompelRegister = "ucsmy/isCompelRegister.do"; //判断是否强制注册

    /**
     * Shared by every request of this instance, so calls reuse one connection pool, one set of
     * timeouts and one interceptor chain.
     */
    private OkHttpClient client;

    public CashierHttp() {
        //打印日志
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE makes the interceptor log nothing; at BODY it would print every form field,
        // token and password included.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // With retries off, OkHttp does not resend a request after a connection failure, so a POST
        // such as payOrder or greateOrderService reports the failure to its callback instead.
        // Connect, read and write each allow 60 seconds.
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logging).build();
    }

    /**
     * 提交订单预览
     * @param token
     * @param itemListJson
     * @param sysType
     * @param callback
     */
    public void commintBuyService(String token, String memberId, String memberUserId,
                                  String itemListJson, String sysType, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", token);
        // itemListJson is passed through as one form field; its JSON is not checked here.
        body.add("itemListJson", itemListJson);
        body.add("reqSource", "mobile_b2b");
        body.add("sysType", sysType);
        // Compares against the literal, so a null sysType takes the else branch and sends the
        // given memberId and memberUserId.
        if("1".equals(sysType)){//加盟店的memberId和memberUserId传0
            body.add("memberId", "0");
            body.add("memberUserId", "0");
        }else {
            body.add("memberId", memberId);
            body.add("memberUserId", memberUserId);
        }
        Request request = new Request.Builder().url(commintBuyService).post(body.build()).build();
        // enqueue returns at once. Later, on an OkHttp thread, the callback gets onFailure for
        // network or timeout errors and onResponse for any HTTP status, error codes included.
        // Every method below ends the same way.
        client.newCall(request).enqueue(callback);
    }

    /**
     * 优惠卷预览
     * @param token
     * @param orderVoJson
     * @param callback
     */
    public void calOrderCouponMoney(String token, String orderVoJson, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", token);
        body.add("orderVoJson", orderVoJson);
        body.add("reqSource", "mobile_b2b");
        Request request = new Request.Builder().url(calOrderCouponMoney).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 创建订单
     * @param token
     * @param orderVoJson
     * @param callback
     */
    public void greateOrderService(String token, String orderVoJson, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", token);
        body.add("orderVoJson", orderVoJson);
        body.add("reqSource", "mobile_b2b");
        Request request = new Request.Builder().url(greateOrderService).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 根据子订单查询未付款的订单列表
     * @param token
     * @param orderId
     * @param callback
     */
    public void getNotPaidOrderList(String token, String orderId, String sysType, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", token);
        body.add("orderId", orderId);
        body.add("sysType", sysType);
        body.add("reqSource", "mobile_b2b");
        Request request = new Request.Builder().url(getNotPaidOrderList).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 根据子订单
     * @param token
     * @param payOrderVoJson
     * @param mobile
     * @param password
     * @param payperson 支付方式（1：微信，2:支付宝，3：钱包，4：WEB，5：储值卡 ，6：内购，7：内购异业返佣）
     * @param callback
     */
    public void payOrder(String token, String payOrderVoJson, String userId, String memberId, String mobile
                        , String password,int payperson, Callback callback){
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", token);
        body.add("payOrderVoJson", payOrderVoJson);
        body.add("memberId", memberId);
        // userId is sent under the field name memberUserId, the same name commintBuyService uses.
        body.add("memberUserId", userId);
        body.add("mobile", mobile);
        body.add("password", password);
        // The int goes as decimal text, e.g. 3 becomes "3".
        body.add("payperson", payperson+"");
        body.add("reqSource", "mobile_b2b");
        Request request = new Request.Builder().url(payOrder).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 打印订单查询
     * @param token
     * @param orderNo
     * @param callback
     */
    public void getOrderForPrint(String token, String orderNo,Callback callback){
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", token);
        // orderNo is sent under the field name totalOrderNo.
        body.add("totalOrderNo", orderNo);
        body.add("reqSource", "mobile_b2b");
        Request request = new Request.Builder().url(getOrderForPrint).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }


    /**
     *查询钱包余额是否充足
     * @param token
     * @param money 元
     * @param callback
     */
    public void isEnoughMoney(String token, String money,Callback callback){
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", token);
        // Converts yuan to whole cents before sending, rounding to the nearest cent: "12.34"
        // becomes 1234. A null or non-numeric money throws from Double.valueOf on the caller's
        // thread, before any request is queued.
        body.add("money",  Math.round(Double.valueOf(money)*100)+"");
        body.add("reqSource", "mobile_b2b");
        Request request = new Request.Builder().url(isEnoughMoney).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 获取店主钱包余额
     * @param token
     * @param callback
     */
    public void getPrepayAccount(String token,Callback callback){
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", token);
        body.add("reqSource", "mobile_b2b");
        Request request = new Request.Builder().url(getPrepayAccount).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }
    /**
     * 获取钱包余额
     * @param token
     * @param callback
     */
    public void getCashAccount(String token,Callback callback){
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", token);
        body.add("reqSource", "mobile_b2b");
        Request request = new Request.Builder().url(getCashAccount).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }
    /**
     * 根据userId获取会员信息
     * @param userId
     * @param callback
     */
    public void getMemberInfo(String userId,Callback callback){
        FormBody.Builder body = new FormBody.Builder();
        // Only userId is posted, with no token and no reqSource, unlike every other request in
        // this class.
        body.add("userId", userId);
        Request request = new Request.Builder().url(getMemberInfoByUserId).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 判断是否可以用信用付
     * @param token
     * @param guarantorBizId
     * @param callback
     */
    public void canUseCreditPay(String token,String guarantorBizId,Callback callback){
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", token);
        body.add("reqSource", "mobile_b2b");
        // guarantorBizId is the only request-specific field here; getRemainingCreditLimit sends it
        // too, plus guarantorBizType.
        body.add("guarantorBizId", guarantorBizId);
        Request request = new Request.Builder().url(canUseCreditPay).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 获取剩余可用信用额度
     * @param token
     * @param guarantorBizId
     * @param callback
     */
    public void getRemainingCreditLimit(String token,String guarantorBizId,String guarantorBizType ,Callback callback){
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", token);
        body.add("reqSource", "mobile_b2b");
        body.add("guarantorBizId", guarantorBizId);
        body.add("guarantorBizType",guarantorBizType);
        Request request = new Request.Builder().url(getRemainingCreditLimit).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }
    //获取活动信息
    /**
     * @param token
     * @param orderVoJson
     * @param sysType *系统类型(1:零售系统；2：电销系统；3：U店系统；4：个人内购；5：公司内购；6：质保金补贴;9:异业内购)
     * @param callback
     */
    public void getActivityInfo(String token,String orderVoJson,String sysType,Callback callback){
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", token);
        // orderVoJson is sent under the field name orderJson, not orderVoJson as in
        // calOrderCouponMoney.
        body.add("orderJson", orderVoJson);
        body.add("sysType", sysType);
        body.add("reqSource", "mobile_b2b");
        // This URL was fixed at construction from HttpUrls.SHLQ, unlike findShippingMoney below,
        // which reads HttpUrls.WSGMS per call.
        Request request = new Request.Builder().url(getActivityInfo).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }
    //获取运费
    /**
     * @param token
     * @param goodsParam
     * @param sysType *系统类型(1:零售系统；2：电销系统；3：U店系统；4：个人内购；5；公司内购；6：质保金补贴)
     * @param callback
     */
    public void findShippingMoney(String token, String goodsParam,String sysType,Callback callback){
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", token);
        body.add("goodsParam", goodsParam);
        body.add("sysType", sysType);
        body.add("reqSource", "mobile_b2b");
        Request request = new Request.Builder().url(HttpUrls.WSGMS + findShippingMoney).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }

    //判断是否强制注册
    /**
     * @param token
     * @param sysType
     * @param callback
     */
    public void isCompelRegister(String token,String sysType,Callback callback){
        FormBody.Builder body = new FormBody.Builder();
        body.add("token", token);
        body.add("sysType", sysType);
        body.add("reqSource", "mobile_b2b");
        Request request = new Request.Builder().url(HttpUrls.ACC + isCompelRegister).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }


}
