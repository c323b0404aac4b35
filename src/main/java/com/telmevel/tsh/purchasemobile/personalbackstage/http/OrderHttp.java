/*
 * Wraps the order, shipment, return, comment and payment endpoints of the purchasing backend, with
 * one method per request. Each method fills a fresh HashMap of string form fields. It joins a base
 * prefix from MyHttpUrls to a relative path held in one of the private string fields, then hands
 * the URL, the map and the caller's okhttp Callback to MyHttpUrls.post. Nothing is returned, so
 * the response reaches the caller only through that Callback. Most calls use the DD prefix, the
 * two member lookups use YL, the supplier list uses YP, and the logistics query picks its host at
 * call time. The shown code never reassigns any field, so the methods need no call order.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.submit.BackOrderVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.submit.SendOutScreenOrderVo;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class OrderHttp {
    private String TAG = "TaoHttp";
    /**
     * getLogisticsDetails posts to this route-query path under whichever host it picks, and not to
     * the getLogisticsDetails field further down.
     */
    private String getLogisticsDetails2 = "routeApi/queryRoute";//物流信息
    private String sendOutGoods = "receiveorder/sendOutGoods.do";//发货接口
    private String getSendLogistics = "receiveorder/getSendLogistics.do";//查询物流信息
    private String receiveOrder = "receiveorder/receiveOrder.do";//确认收货
    private String getLogisticsDetails = "receiveorder/getLogisticsDetails.do";//物流详情
    private String getBackDet = "back/getBackDet.do";//退货单详情
    private String applyBackorder = "back/applyBackorder.do";//退货
    private String againBackorder = "back/againBackorder.do";//重新申请
    private String arryAllBackorderService = "back/applyAllBackorder.do";//订单整单退货退款
    private String cancelBackorder = "back/cancelBackorder.do";//取消退单
    private String rangeBackorder = "back/rangeBackorder.do";//不能退单原因
    private String getComments = "back/getComments.do";//商家留言
    private String saveComments = "back/saveComments.do";//买家留言
    private String cancelOrder = "order/cancelOrder.do";//取消订单
    private String deleteOrder = "order/deleteOrder.do";//删除订单
    private String getAppOrderList = "order/getAppOrderList.do";//获取商城订单列表
    private String getAppOrderDetail = "order/getAppOrderDetail.do";//获取商城订单详情
    private String getNotPaidOrderList = "order/getNotPaidOrderList.do";//获取商城特价/限量 待支付订单
    private String getMemberInfoByUserId = "member/admin/getMemberInfoByUserId.do";//获取yl
    private String getMemberInfoByMemberId = "member/admin/getMemberInfoByMemberId.do";//获取yl
    private String getPaidDetail = "order/getPaidDetail.do";//支付详情
    private String getOrderStatusCount = "order/getOrderStatusCount.do";//获取订单数量
    private String getSelectSupplierList = "android/supplier/getSupplierList.do";//获取供应商
    private String getDetailByTotalOrderId = "order/getDetailByTotalOrderId.do";//获取订单号
    private String getTotalOrderList = "order/getTotalOrderList.do";//订单列表分页
    private String applyOrderArbitration = "back/applyOrderArbitration.do";//申请仲裁
    private String receiveOrderList = "receiveorder/receiveOrderList.do";//退货物流单号
    private String getOrderBackFreight = "back/getOrderBackFreight.do";//是否退运费
    private Context mContext;


    public OrderHttp(Context context) {
        this.mContext = context;
    }

    /**
     * 发货接口
     *
     * @param itemListJson     sendOutScreenOrderVo
     * @param stringHttpString
     */
    public void sendOutGoods(SendOutScreenOrderVo itemListJson, Callback stringHttpString) {
        // fastjson turns the whole shipment object into one JSON string and sends it as the single
        // itemListJson field, so the field names the server sees come from the VO's getters.
        Map<String, String> params = new HashMap<>();
        params.put("itemListJson", JSON.toJSONString(itemListJson));
        MyHttpUrls.post(MyHttpUrls.DD + sendOutGoods, params, stringHttpString);
    }

    /**
     * 查询物流信息
     *
     * @param name
     * @param stringHttpString
     */
    public void getSendLogistics(String name, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The name argument is sent as given, and a null value stays null in the map.
        params.put("name", name);
        MyHttpUrls.post(MyHttpUrls.DD + getSendLogistics, params, stringHttpString);
    }


    /**
     * 退货单详情
     *
     * @param backOrderNo      退货单号
     * @param stringHttpString
     */
    public void getBackDet(String backOrderNo, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // Only the return number is sent; compare cancelBackorder, which identifies the return by
        // its id instead.
        params.put("backOrderNo", backOrderNo);
        MyHttpUrls.post(MyHttpUrls.DD + getBackDet, params, stringHttpString);
    }


    /**
     * 退货
     *
     * @param vos
     * @param stringHttpString
     */
    public void applyBackorder(BackOrderVo vos, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The entire BackOrderVo travels as JSON text in one vos field. arryAllBackorderService
        // takes the same VO type but sends selected properties as separate fields instead.
        params.put("vos", JSON.toJSONString(vos));
        MyHttpUrls.post(MyHttpUrls.DD + applyBackorder, params, stringHttpString);
    }

    /**
     * 确认收货
     *
     * @param orderid
     * @param type
     */
    public void receiveOrder(String orderid, String type, String password, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        // Concatenation with an empty string turns a null type into the four-letter text null
        // rather than a null field. orderid and password are put unchanged, so a null stays null.
        params.put("type", "" + type);
        params.put("password", password);
        MyHttpUrls.post(MyHttpUrls.DD + receiveOrder, params, stringHttpString);
    }

    /**
     * 取消退单
     *
     * @param stringHttpString
     */
    public void cancelBackorder(String backOrderId, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The id is passed straight through as a string; this method does no check that a return
        // exists.
        params.put("backOrderId", backOrderId);
        MyHttpUrls.post(MyHttpUrls.DD + cancelBackorder, params, stringHttpString);
    }


    /**
     * 重新申请
     *
     * @param vos
     * @param stringHttpString
     */
    public void againBackorder(BackOrderVo vos, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The request is encoded exactly like applyBackorder, with the VO serialized into the vos
        // field; only the path differs.
        params.put("vos", JSON.toJSONString(vos));
        MyHttpUrls.post(MyHttpUrls.DD + againBackorder, params, stringHttpString);
    }

    /**
     * 订单整单退货退款
     *
     * @param vos
     * @param stringHttpString
     */
    public void arryAllBackorderService(BackOrderVo vos, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // Only four properties of the VO are read and sent as flat fields, not the JSON form used
        // by applyBackorder. A null vos throws a NullPointerException here, before any request is
        // built.
        params.put("orderId", vos.getOrderId());
        // The order type is sent under the shorter key ordType, and whatever getOrderType returns
        // is turned into text by concatenation, so 3 becomes "3".
        params.put("ordType", "" + vos.getOrderType());
        params.put("reason", vos.getReason());
        // A missing explanation is sent as an empty reasonexplain field rather than null.
        // orderId and reason get no such substitution.
        params.put("reasonexplain", vos.getReasonexplain() == null ? "" : vos.getReasonexplain());
        MyHttpUrls.post(MyHttpUrls.DD + arryAllBackorderService, params, stringHttpString);
    }

    /**
     * 不能退单原因
     *
     * @param orderDetailId    订单明细ID
     * @param orderType        1:特价订单 2：限量订单 3：普通订单
     * @param stringHttpString
     */
    public void rangeBackorder(String orderDetailId, int orderType, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // Concatenation turns a null orderDetailId into the text null. The int orderType is always
        // converted, so 2 (limited order) is sent as "2".
        params.put("orderDetailId", "" + orderDetailId);
        params.put("orderType", "" + orderType);
        MyHttpUrls.post(MyHttpUrls.DD + rangeBackorder, params, stringHttpString);
    }


    /**
     * 获取商城订单列表
     *
     * @param status   状态码
     * @param pageSind 第几页
     */
    public void getAppOrderList(String status, int type, String key, int pageSind, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The status string is forwarded as given.
        params.put("status", status);
        // The type field is always 1, and the caller's type argument goes out as searchType
        // instead.
        params.put("type", "1");
        // The search keyword goes out as goodsName, and a null key stays null.
        params.put("goodsName", key);
        params.put("searchType", "" + type);
        params.put("page", "" + pageSind);
        // Each page request asks for a fixed 5 rows, so a page number picks the next block of
        // five. getTotalOrderList uses the keys pageNo and pageSize instead of page and rows.
        params.put("rows", "5");
        MyHttpUrls.post(MyHttpUrls.DD + getAppOrderList, params, stringHttpString);
    }

    /**
     * 商家留言
     *
     * @param backOrderNo
     * @param stringHttpString
     */
    public void getComments(String backOrderNo, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // This reads the merchant's messages for one return; saveComments writes the buyer's side
        // of the same thread.
        params.put("backOrderNo", backOrderNo);
        MyHttpUrls.post(MyHttpUrls.DD + getComments, params, stringHttpString);
    }

    /**
     * 买家留言
     *
     * @param backOrderNo
     * @param content:留言内容
     * @param stringHttpString
     */
    public void saveComments(String backOrderNo, String backOrderId, String content, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // Both the number and the id of the same return are sent; the caller must supply a
        // matching pair.
        params.put("backOrderNo", backOrderNo);
        params.put("backOrderId", backOrderId);
        params.put("content", content);
        MyHttpUrls.post(MyHttpUrls.DD + saveComments, params, stringHttpString);
    }

    /**
     * 取消订单
     *
     * @param orderNo
     * @param reason:取消原因
     * @param stringHttpString
     */
    public void cancelOrder(String orderNo, String reason, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The caller's orderNo is sent under the key totalOrderNo, and reason is forwarded as
        // given.
        params.put("totalOrderNo", orderNo);
        params.put("reason", reason);
        MyHttpUrls.post(MyHttpUrls.DD + cancelOrder, params, stringHttpString);
    }

    /**
     * 删除订单
     *
     * @param orderId          订单ID
     * @param orderNo
     * @param stringHttpString
     */
    public void deleteOrder(long orderId, String orderNo, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The long id becomes text, so 1024 is sent as "1024". The order number goes alongside it
        // unchanged.
        params.put("orderId", "" + orderId);
        params.put("orderNo", orderNo);
        MyHttpUrls.post(MyHttpUrls.DD + deleteOrder, params, stringHttpString);
    }

    /**
     * 获取商城订单详情
     *
     * @param orderId          订单ID
     * @param stringHttpString
     */
    public void getAppOrderDetail(String totalOrderNo, long orderId, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + totalOrderNo);
        // The long orderId is turned into text by concatenation, for example 77 becomes "77".
        params.put("orderId", "" + orderId);
        MyHttpUrls.post(MyHttpUrls.DD + getAppOrderDetail, params, stringHttpString);
    }

    /**
     * 获取商城特价/限量 待支付订单
     *
     * @param type             1商城
     * @param orderId          订单ID
     * @param stringHttpString
     */
    public void getNotPaidOrderList(String type, String orderId, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The type argument goes out as sysType. Both values are concatenated with an empty
        // string, so null arguments are sent as the text null.
        params.put("sysType", "" + type);
        params.put("orderId", "" + orderId);
        MyHttpUrls.post(MyHttpUrls.DD + getNotPaidOrderList, params, stringHttpString);
    }

    /**
     * 物流信息，测试环境走 RT，其余走物流服务地址
     *
     * @param orderNo
     * @param orderType 类型:1.订单物流 2.退货物流
     * @param httpData
     */
    public void getLogisticsDetails(String orderNo, String orderType, Callback httpData) {
        Map<String, String> params = new HashMap<>();
        // Only orderNo is put into the map for this request.
        params.put("orderNo", orderNo);
        // The host is chosen on every call by comparing the current DD prefix with one fixed base.
        // On a match the request goes to the RT prefix; otherwise it goes to a separate fixed
        // logistics host. Either way the path is getLogisticsDetails2, and the comparison runs
        // each time, so a different DD value picks a different host.
        if ("http://172.16.1.23:8060/".equals(MyHttpUrls.DD)) {
            MyHttpUrls.post(MyHttpUrls.RT + getLogisticsDetails2, params, httpData);
        } else {
            MyHttpUrls.post("http://logistics.example/" + getLogisticsDetails2, params, httpData);
        }
    }

    /**
     * 获取金额
     *
     * @param memberId
     * @param stringHttpString
     */
    public void getMemberInfoByMemberId(long memberId, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", "" + memberId);
        // The long memberId is sent as text to the YL prefix. getMemberInfoByUserId posts the same
        // way, keyed by userId.
        MyHttpUrls.post(MyHttpUrls.YL + getMemberInfoByMemberId, params, stringHttpString);
    }

    /**
     * 获取金额
     *
     * @param userId
     * @param stringHttpString
     */
    public void getMemberInfoByUserId(long userId, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        // The same lookup as getMemberInfoByMemberId, except the account is found by its user id.
        MyHttpUrls.post(MyHttpUrls.YL + getMemberInfoByUserId, params, stringHttpString);
    }

    /**
     * 获取支付详情
     *
     * @param totalOrderNo
     * @param stringHttpString
     */
    public void getPaidDetail(String totalOrderNo, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        params.put("totalOrderNo", totalOrderNo);
        // sysType is always 1 here, as in getOrderStatusCount.
        params.put("sysType", "1");
        // The static BaseApplication.payType is read at call time, so the request carries whatever
        // value was last stored there.
        params.put("payType", BaseApplication.payType);
        MyHttpUrls.post(MyHttpUrls.DD + getPaidDetail, params, stringHttpString);
    }

    /**
     * 获取订单数量
     *
     * @param stringHttpString
     */
    public void getOrderStatusCount(Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // No caller input is sent; the only field is the fixed sysType of 1.
        params.put("sysType", "1");
        MyHttpUrls.post(MyHttpUrls.DD + getOrderStatusCount, params, stringHttpString);
    }

    /**
     * 获取供应商
     *
     * @param stringHttpString
     */
    public void getSelectSupplierList(String supplierIds, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The caller's id list goes out as selectIds under the YP prefix, and this method does not
        // parse or split it.
        params.put("selectIds", supplierIds);
        MyHttpUrls.post(MyHttpUrls.YP + getSelectSupplierList, params, stringHttpString);
    }


    /**
     * 获取订单号
     *
     * @param orderId          订单ID
     * @param stringHttpString
     */
    public void getDetailByTotalOrderId(long orderId, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The long id is converted to text before posting; this is one of the few order calls that
        // take a numeric id.
        params.put("orderId", "" + orderId);
        MyHttpUrls.post(MyHttpUrls.DD + getDetailByTotalOrderId, params, stringHttpString);
    }

    /**
     * 申请仲裁
     *
     * @param backOrderId
     * @param stringHttpString
     */
    public void applyOrderArbitration(String backOrderId, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The caller's backOrderId value is sent under the key backOrderNo.
        params.put("backOrderNo", backOrderId);
        MyHttpUrls.post(MyHttpUrls.DD + applyOrderArbitration, params, stringHttpString);
    }

    /**
     * 订单列表分页
     *
     * @param type             订单类型:0,1,2
     * @param pageSind         第几页
     * @param stringHttpString
     */
    public void getTotalOrderList(String type, String pageSind, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // bizType is always 1 and pageSize is always 5. The page number stays a caller-supplied
        // string, so its format is not checked here.
        params.put("bizType", "1");
        params.put("pageSize", "5");
        params.put("pageNo", pageSind);
        MyHttpUrls.post(MyHttpUrls.DD + getTotalOrderList, params, stringHttpString);
    }

    /**
     * 退货物流单号
     *
     * @param stringHttpString
     */
    public void receiveOrderList(String jsonReceviceVo, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The caller passes JSON text it has already built, whereas sendOutGoods serializes its VO
        // inside the method.
        params.put("jsonReceviceVo", jsonReceviceVo);
        MyHttpUrls.post(MyHttpUrls.DD + receiveOrderList, params, stringHttpString);
    }

    /**
     * 是否退运费
     *
     * @param orderDetailId    订单明细ID
     * @param orderType        1:特价订单 2：限量订单 3：普通订单
     * @param fullBack         0:否 1:是
     * @param reason           退货原因
     * @param stringHttpString
     */
    public void getOrderBackFreight(String orderDetailId, String orderType, String fullBack, String reason,
                                    Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        params.put("orderDetailId", orderDetailId);
        params.put("orderType", orderType);
        // The fullBack flag goes out under the key backPolicy. All four values are strings
        // forwarded unchanged.
        params.put("backPolicy", fullBack);
        params.put("reason", reason);
        MyHttpUrls.post(MyHttpUrls.DD + getOrderBackFreight, params, stringHttpString);
    }
}
