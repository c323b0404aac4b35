/*
 * Wraps home-screen HTTP requests: each method builds a fresh parameter map and posts it through
 * BaseHttp.post. The URL is a HttpUrls base joined with one of the relative path fields. Requests
 * share no parameter state between calls, and the caller's callback receives the response. Paged
 * requests always ask for page 1 with Const.PAGESIZE items. The stored Activity is needed only by
 * applog to read the device id.
 */
package com.telmevel.tsh.purchasemobile.tsh.main;

import android.app.Activity;

import com.telmevel.common.base.BaseHttp;
import com.telmevel.common.net.HttpUrls;
import com.telmevel.common.utils.AppUtils;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class MainHttp extends BaseHttp {

    // 首页砍价购接口
    private String getFirHQGThemeGoodsList = "app/themeinfo/getFirHQGThemeGoodsList.do";
    // 首页其他推荐商品
    private String getFirThemeGoodsList = "app/themeinfo/getFirThemeGoodsList.do";
    // 99特卖
    private String get99TM = "app/themeinfo/get99TM.do";
    // 一元购
    private String getSuperReturn = "app/themeinfo/getSuperReturn.do";

    // 获取服务器app版本号
    private String checkVerson = "share/getVersion.do";

    /**
     * Unlike the other paths this one has no ".do" suffix, and it is joined to HttpUrls.IA rather
     * than SHLQ.
     */
    String isExistGovernment = "government/isExistGovernment";

    // 账户中心数据
    private String getAccountCentreData = "acc/getAccountCentreData.do";
    // 唯一标识提交
    private String applog = "monitor/applog.do";

    // 判断是个体商户还是企业商户 - 易捷推判断
    private String checkShopType = "app/checkShopType.do";

    // 限购商品
    private String getPurchaseSaleThemeList = "app/themequery/getPurchaseSaleThemeList.do";


    /**
     * applog uses this to call AppUtils.getDeviceID, separately from whatever the superclass keeps
     * from the same constructor argument.
     */
    Activity context;

    public MainHttp(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * 当日砍价购商品
     *
     * @param call
     */
    public void getFirHQGThemeGoodsList(Callback call) {
        Map<String, String> requestParams = new HashMap<>();
        // Only the first page is ever requested. The size is Const.PAGESIZE turned into a string,
        // since every parameter value is a String.
        requestParams.put("pageNo", "1");
        requestParams.put("pageSize", Const.PAGESIZE + "");
        post(HttpUrls.SHLQ + getFirHQGThemeGoodsList, requestParams, call);

    }

    /**
     * 首页其他商品
     *
     * @param call
     */
    public void getFirThemeGoodsList(int queryType, int themeType, Callback call) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("pageNo", "1");
        requestParams.put("pageSize", Const.PAGESIZE + "");
        // Both ints are sent as decimal strings, for example queryType 2 becomes "2".
        requestParams.put("queryType", queryType + "");// 1出售 2求购
        requestParams.put("themeType", themeType + "");
        post(HttpUrls.SHLQ + getFirThemeGoodsList, requestParams, call);
    }

    /**
     * 99特卖
     *
     * @param callback
     */
    public void get99TM(Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        // The theme type is fixed here; callers pass no filter of their own.
        requestParams.put("themeType", "2");
        post(HttpUrls.SHLQ + get99TM, requestParams, callback);
    }

    /**
     * 获取政采云
     *
     * @param call
     */
    public void isExistGovernment(Callback call) {
        Map<String, String> params = new HashMap<>();
        // No parameters are sent; the request relies on whatever BaseHttp.post adds.
        this.post(HttpUrls.IA + isExistGovernment, params, call);
    }

    /**
     * 一元购商品列表
     *
     * @param callback
     */
    public void getSuperReturn(Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        // themeType, positionCode and the paging values are all fixed constants, so every call
        // sends the same body.
        requestParams.put("themeType", "5");
        requestParams.put("positionCode", "FIX_001");
        requestParams.put("pageNo", "1");
        requestParams.put("pageSize", Const.PAGESIZE + "");
        post(HttpUrls.SHLQ + getSuperReturn, requestParams, callback);
    }

    /**
     * 检查版本
     *
     * @param callback
     */
    public void checkVerson(Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("type", "22");
        post(HttpUrls.SHARE + checkVerson, requestParams, callback);
    }

    /**
     * 账户中心数据
     *
     * @param callback
     */
    public void getAccountCentreData(Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        post(HttpUrls.ACC + getAccountCentreData, requestParams, callback);
    }

    /**
     * 上传唯一标识
     *
     * @param callback
     */
    public void applog(String content, Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        // The device id is read on every call and sent together with the caller's content string.
        requestParams.put("clientcode", AppUtils.getDeviceID(context));
        requestParams.put("content", content);
        post(HttpUrls.CMS + applog, requestParams, callback);
    }

    /**
     * 判断是个体商户还是企业商户 - 易捷推判断
     * @param callback
     */
    public void checkShopType(Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        post(HttpUrls.AUC + checkShopType, requestParams, callback);
    }

    /**
     * 限购商品
     * @param callBack
     */
    public void getPurchaseSaleThemeList(Callback callBack) {
        Map<String, String> requestParams = new HashMap<>();
        // B2BMainFragment.getPurchaseThemequery treats this response's data as a JSON array of
        // themes, with the exact text "[]" meaning none.
        post(HttpUrls.TMPS + getPurchaseSaleThemeList, requestParams, callBack);
    }
}
