/*
 * Builds form-parameter maps for the recharge, cart, member and order endpoints, and posts each
 * one with the inherited post(...) method. Results come back only through the caller's callback.
 * Each relative path is joined to one of three prefixes from HttpUrls: OP for bindCode and
 * getMember, POS for goToPayPre, and LIFE for all the others. The device id, franchisee number,
 * store ids and cart code are read from static Const members at the moment of each call. So
 * addCart, the two order-creating calls and goToPayPre send whatever Const.getCartCode() returns
 * at that time, and bindCode is the call documented as obtaining that code.
 */
package com.telmevel.tsh.purchasemobile.tsh.recharge;

import android.app.Activity;

import com.telmevel.common.base.BaseHttp;
import com.telmevel.common.net.HttpUrls;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 生活缴费、话费、流量请求Http
 */

public class LifeHttp extends BaseHttp {

    /**
     * The activity is only passed on to BaseHttp; no method here uses it directly.
     */
    public LifeHttp(Activity activity){
        super(activity);
    }

    //绑定售货机获的cartCode
    private String getBindCode = "system/bindCode.do";
    //选择号码(如：获取归属地的套餐类型等)
    String getPhoneInfo = "calls/getPhoneInfo.do";
    //获取话费产品列表
    String getCallsGoodsList = "calls/getCallsGoodsList.do";
    //创建话费充值单
    String createCallsOrder = "calls/createCallsOrder.do";
    //加入购物车
    String addCart = "calls/addCart.do";
    //获取流量api
    String getCallsFlowList = "calls/getCallsFlowList.do";
    //查询流量产品
    String queryFlowInfo = "calls/queryFlowInfo.do";
    //创建流量充值单
    String createPhoneFlowOrder = "calls/createPhoneFlowOrder.do";
    //查询用户信息
    String getMemberByMobileNo = "train/getMemberByMobileNo.do";
    //创建订单
    String goToPayPre = "order/goToPayPre.do";
    String getMember = "member/getMember.do";


    /**
     * 绑定售货机获的cartId
     * @param callback
     */
    public void bindCode(Callback callback){
        Map<String,String> map = new HashMap<>();
        // The device id is sent under both "machineCode" and "machine"; other calls send the same
        // id as "machine" or "equipmentNum".
        map.put("machineCode", Const.ANDROID_ID);
        map.put("machine", Const.ANDROID_ID);
        post(HttpUrls.OP + getBindCode, map, callback);
    }
    /**
     * 获取话费产品列表
     */

    public void getCallsGoodsList(Callback callback){
        Map<String,String> map = new HashMap<>();
        // An empty map is posted, so the product list request carries no parameters from this
        // side.
        post(HttpUrls.LIFE + getCallsGoodsList, map, callback);


    }

    /**
     * 创建话费充值单
     * @param mobileNum
     * @param userName
     * @param rechargeAmount
     * @param managerLoginPW
     * @param callback
     */
    public void createCallsOrder(String mobileNum,String userName,String rechargeAmount,String managerLoginPW,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("franchiseeCode", Const.FranchiseNo);
        map.put("equipmentNum", Const.ANDROID_ID);
        // This endpoint gets the cart code under "carId", while addCart sends the same value as
        // "cartCode"; renaming either key changes what that endpoint receives.
        map.put("carId", Const.getCartCode());
        map.put("managerLoginPW", managerLoginPW);
        map.put("mobileNum", mobileNum);
        // The recharged number is also sent as the member phone.
        map.put("memberMobilePhone", mobileNum);
        map.put("userName", userName);
        map.put("rechargeAmount", rechargeAmount);
        // orderType and memberID are fixed strings. storeID comes only from SelfStoreId, turned
        // into text by "" +, unlike goToPayPre, which falls back to StoreId.
        map.put("orderType", "1");
        map.put("memberID", "0");
        map.put("storeID", "" + Const.SelfStoreId);
        post(HttpUrls.LIFE + createCallsOrder, map, callback);
    }
    /**
     * 选择号码(如：获取归属地的套餐类型等)
     */

    public void getPhoneInfo(String mobileNo,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("mobileNo",mobileNo);
        post(HttpUrls.LIFE + getPhoneInfo, map, callback);


    }


    /**
     * 加入购物车
     * @param bmType
     * @param cartInfo
     * @param callback
     */
    public void addCart(int bmType,String cartInfo,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("machine", Const.ANDROID_ID);
        map.put("cartCode", Const.getCartCode());
        // bmType is converted to text by concatenation, and cartInfo is sent exactly as the caller
        // built it, with no encoding here.
        map.put("bmType", "" + bmType);
        map.put("cartInfo", cartInfo);
        map.put("orderType", "1");
        post(HttpUrls.LIFE + addCart, map, callback);
    }

    /**
     * 获取流量api
     * @param callback
     */
    public void getCallsFlowList(Callback callback){
        Map<String,String> map = new HashMap<>();
        post(HttpUrls.LIFE + getCallsFlowList, map, callback);
    }

    /**
     * 查询流量产品
     * @param mobileNum
     * @param type
     * @param province
     * @param operator
     * @param flowCounts
     * @param callback
     */
    public void queryFlowInfo(String mobileNum, int type, String province, String operator, String flowCounts, Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("mobileNum", mobileNum);
        // The int type is sent as its decimal text, so 2 becomes "2".
        map.put("type", "" + type);
        map.put("province", province);
        map.put("operator", operator);
        map.put("flowCounts", flowCounts);
        post(HttpUrls.LIFE + queryFlowInfo, map, callback);
    }
    /**
     * Sends the same fields as createCallsOrder, except that itemId replaces rechargeAmount and no
     * memberID or storeID are sent.
     */
    public void createPhoneFlowOrder(String mobileNum, String userName, String itemId, String managerLoginPW, Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("franchiseeCode", Const.FranchiseNo);
        map.put("equipmentNum", Const.ANDROID_ID);
        map.put("carId", Const.getCartCode());
        map.put("managerLoginPW", managerLoginPW);
        map.put("mobileNum", mobileNum);
        map.put("memberMobilePhone", mobileNum);
        map.put("userName", userName);
        map.put("itemId", itemId);
        map.put("orderType", "1");
        post(HttpUrls.LIFE + createPhoneFlowOrder, map, callback);
    }

    /**
     * 查询用户信息
     * @param mobileNo
     * @param callback
     */
    public void getMemberByMobileNo(String mobileNo,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("mobileNo",mobileNo);
        post(HttpUrls.LIFE + getMemberByMobileNo, map, callback);
    }


    /**
     * 创建订单
     * @param cartItemList
     * @param orderAmount
     * @param type
     * @param callback
     */
    public void goToPayPre(String cartItemList,String orderAmount,String type,Callback callback){
        Map<String,String> map = new HashMap<>();
        map.put("cartItemList", cartItemList);
        map.put("orderAmount", orderAmount);
        map.put("type", type);
        map.put("carId", Const.getCartCode());
        map.put("franchiseeCode", Const.FranchiseNo);
        map.put("machine", Const.ANDROID_ID);
        // The store id falls back when SelfStoreId is 0. For example, SelfStoreId 0 with StoreId
        // 12 sends "12", while SelfStoreId 5 sends "5" whatever StoreId is.
        map.put("storeId", "" + (Const.SelfStoreId == 0 ? Const.StoreId : Const.SelfStoreId));
        post(HttpUrls.POS + goToPayPre, map, callback);
    }
    /**
     * Sends the number under "mobile" and uses the OP prefix, unlike getMemberByMobileNo, which
     * sends "mobileNo" to LIFE.
     */
    public void getMember(String mobile, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        post(HttpUrls.OP + getMember, map, callback);
    }

}
