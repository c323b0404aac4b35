/*
 * Client for the store, goods search, coupon, notice and member endpoints. Each method builds a
 * new map of string form parameters, joins a base URL constant with one of the relative path
 * fields below, and passes the map and the caller's Callback to the inherited post. The result
 * comes back only through that callback. No mutable state is shared between calls, so the methods
 * can be called in any order and each call stands alone. Paged requests take their page size from
 * Const.PAGESIZE rather than from the caller.
 */
package com.telmevel.tsh.purchasemobile.tsh.store;

import android.app.Activity;

import com.telmevel.common.base.BaseHttp;
import com.telmevel.common.net.HttpUrls;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.MyHttpUrls;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * The only instance state is the relative endpoint paths. Which base URL constant a path is joined
 * to is decided in each method, not stored with the path.
 */
public class ShopInfoHttp extends BaseHttp {
	/**
	 * A path is appended to a base URL at call time, so editing one changes every method that uses
	 * it. For example, getSupplierGoodsList is used by both supplier goods list methods, and
	 * getCouponList by both coupon list methods.
	 */
	private String getShopInfo = "shop/getShopInfo.do";
	private String getSupplierGoodsList= "goodsApp/getSupplierGoodsList.do";
	private String getSupplierGoodsDetails= "goodsApp/getSupplierGoodsDetails.do";
	private String getNoticePageByIds = "noticeApi/getNoticePageByIds";
	private String getNoticeById = "noticeApi/getNoticeById";
	private String countRead = "noticeApi/countRead";
	private String getActivityList = "get/goodsid/activitys.do";
	private String getCouponList = "app/coupon/getCouponList.do";
	private String getMemberInfoForApp = "member/app/getMemberInfoForApp.do";
	private String receiveCoupon = "app/coupon/receiveCoupon.do";
    private String receiveB2BCoupon = "app/coupon/receiveB2BCoupon.do";
    private String getBySearchWordLike = "goodsApp/getBySearchWordLike.do";
    private String findGoodsByLike = "goodsApp/findGoodsByLike.do";
    private String getBySearchWordLikeForBiz = "goodsApp/getBySearchWordLikeForBiz.do";
    private String findGoodsByLikeForBiz = "goodsApp/findGoodsByLikeForBiz.do";
    private String getMemberUserInfo = "member/app/getMemberUserInfo.do";
    private String getGoodsForCouponBind = "guide/getGoodsForCouponBind.do";
    private String getOrderActivityFavorable = "app/coupon/getOrderActivityFavorable.do";
    private String getActivityGoodsByPage = "app/coupon/getActivityGoodsByPage.do";
    private String getShopInfoById = "android/shopApp/getShopInfoById.do";
	

	/**
	 * The Activity is handed to BaseHttp; none of the request methods here use it directly.
	 */
	public ShopInfoHttp(Activity context) {
		super(context);
	}
	
	/**
	 * 通过商品名称 模糊查询商品
	 * @param searchContent
	 * @param callback
	 */
	public void getBySearchWordLike(String searchContent,Callback callback){
		// A fresh map per call keeps parameters from leaking between concurrent requests on the
		// same instance.
		Map<String, String> params = new HashMap<String, String>();
		params.put("searchContent", searchContent);
		post(HttpUrls.WSGMS + getBySearchWordLike, params, callback);
	}
	

	/**
	 * 搜索商品页面
	 * @param sortRule 排序规则
	 * @param searchContent 模糊查询的内容
	 * @param type 普通商品为0  B2B商品为1
	 * @param page 当前页码
	 * @param callback
	 */
	public void findGoodsByLike(String sortRule,String searchContent,String type,int page, Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("sortRule", sortRule);
		params.put("type", type);
		params.put("searchContent", searchContent);
		// Numbers are turned into strings by concatenation, e.g. page 3 becomes "3". Rows is
		// always Const.PAGESIZE, so callers cannot choose the page size.
		params.put("page", "" + page);
		params.put("rows", "" + Const.PAGESIZE);
		post(HttpUrls.WSGMS + findGoodsByLike, params, callback);
	}
	
	/**
	 * 通过商品名称 模糊查询商品(B2B)
	 * @param searchContent
	 * @param callback
	 */
	public void getBySearchWordLikeForBiz(String searchContent,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("searchContent", searchContent);
		post(HttpUrls.WSGMS + getBySearchWordLikeForBiz, params, callback);
	}
	

	/**
	 * 搜索商品页面(B2B)
	 * @param sortRule 排序规则
	 * @param searchContent 模糊查询的内容
	 * @param type 普通商品为0  B2B商品为1
	 * @param page 当前页码
	 * @param callback
	 */
	public void findGoodsByLikeForBiz(String sortRule,String searchContent,String type,int page, Callback callback){
		// Sends the same five parameters as findGoodsByLike; only the endpoint path differs.
		Map<String, String> params = new HashMap<String, String>();
		params.put("sortRule", sortRule);
		params.put("type", type);
		params.put("searchContent", searchContent);
		params.put("page", "" + page);
		params.put("rows", "" + Const.PAGESIZE);
		post(HttpUrls.WSGMS + findGoodsByLikeForBiz, params, callback);
	}

	/**
	 * 获取商品关联的活动列表
	 * @param goodsId 商品ID
	 * @param callback
	 */
	public void getActivityList(String goodsId,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("goodsId", goodsId);
		// Activity and coupon calls go to the SHLQ base, while goods search goes to WSGMS.
		post(HttpUrls.SHLQ + getActivityList, params, callback);
	}
	
	/**
	 * 优惠券模块
	 * @param objectID
	 * @param type(针对的是活动，此处为1，其它地方0)
	 * @param callback
	 */
	public void getCouponList(String objectID,int type,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("objectID", objectID);
		// The int type is sent as its decimal text, e.g. 1 becomes "1".
		params.put("type",""+type);
		post(HttpUrls.SHLQ + getCouponList, params, callback);
	}
	
	/**
	 * 优惠券模块，专门为主题商品详情获取优惠券添加的
	 * @param objectID
	 * @param ruleIds
	 * @param callback
	 */
	public void getThemeCouponList(String objectID,String ruleIds,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("objectID", objectID);
		// Strips list brackets so a list's toString text becomes a plain comma list, e.g. "[12,
		// 34]" becomes "12, 34". ruleIds must not be null, because replace would throw a
		// NullPointerException.
		params.put("ruleIds",""+ruleIds.replace("[", "").replace("]", ""));
		// Uses the same endpoint as getCouponList, with type always 0 plus the extra ruleIds
		// filter.
		params.put("type",""+0);
		post(HttpUrls.SHLQ + getCouponList, params, callback);
	}
	
	/**
	 * 领券
	 * @param userID
	 * @param ruleID
	 * @param callback
	 */
	public void receiveCoupon(String userID,String ruleID,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", userID);
		// Both IDs are passed through unchanged; no check is made for null or empty values.
		params.put("ruleID",ruleID);
		post(HttpUrls.SHLQ + receiveCoupon, params, callback);
	}
	
	/**
	 * 领B2B优惠券
	 * @param ruleID
	 * @param callback
	 */
	public void receiveB2BCoupon(String ruleID,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		// Unlike receiveCoupon, no user ID is sent; only the rule is identified.
		params.put("ruleID",ruleID);
		post(HttpUrls.SHLQ + receiveB2BCoupon, params, callback);
	}
	
    /**
	 *  查询营业员的折扣和code
	 * @param mobile
	 * @param memberName
	 * @param callback
	 */
	public void getMemberInfoForApp(String mobile,String memberName,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("memberName", memberName);
		// Member lookups use the MBR base URL.
		post(HttpUrls.MBR + getMemberInfoForApp, params, callback);
			
	}

    /**
     * 获取存在的通知
     * @param callback
     */
    public void getNoticePageByIds(int page,Callback callback){
        Map<String, String> params = new HashMap<String, String>();
        // Notices are paged with the page and rows keys, with rows fixed at Const.PAGESIZE.
        params.put("page", "" + page);
        params.put("rows", "" + Const.PAGESIZE);
        post(HttpUrls.IA + getNoticePageByIds, params, callback);
    }
    /**
     * 获取存在的通知
     * @param callback
     */
    public void getNoticeById(String id,Callback callback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",id);
        // Fetches a single notice by its id on the same IA base as the notice list.
        post(HttpUrls.IA + getNoticeById, params, callback);
    }
    /**
     *  每看一条是想要新增一条数据
     * @param callback
     */
    public void countRead(String noticeId,String role,String roleId,Callback callback){
        Map<String, String> params = new HashMap<String, String>();

        // Records one read by sending the notice together with the reader's role and role id.
        params.put("noticeId", noticeId);
        params.put("role", role);
        params.put("roleId", roleId);
        post(HttpUrls.IA + countRead, params, callback);
    }
	
    /**
     * 门店简介
     * @param supplyId
     * @param callback
     */
	public void getShopInfo(String supplyId,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("supplyId",supplyId);
		// Store profile data comes from the GSS base, not WSGMS.
		post(HttpUrls.GSS + getShopInfo, params, callback);
	}
	
	/**
	 * Pages the supplier's goods with sortRule, page and a fixed rows count.
	 */
	public void getSupplierGoodsList(int sysType,String supplyId,String sortRule,int pageNo,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("supplyId",supplyId);
		params.put("sortRule",sortRule);
		params.put("page",""+pageNo);
		params.put("rows",""+Const.PAGESIZE);
		post(HttpUrls.WSGMS + getSupplierGoodsList, params, callback);
	}
	
	/**
	 * Hits the same endpoint as getSupplierGoodsList but sends only supplyId, with no sortRule,
	 * page or rows.
	 */
	public void getSupplierMainGoodsList(String supplyId,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("supplyId",supplyId);
		post(HttpUrls.WSGMS + getSupplierGoodsList, params, callback);
	}
	
	/**
	 * Only supplyId is put into the request.
	 */
	public void getSupplierGoodsDetails(String supplyId,String sysType,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("supplyId",supplyId);
		post(HttpUrls.WSGMS + getSupplierGoodsDetails, params, callback);
	}
	
	/**
	 * 屏幕上进行的预约提醒，获取用户预约的会员信息
	 * @param mobile
	 * @param callback
	 */
	public void getMemberUserInfo(String mobile,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile",mobile);
		// The mobile number is the only lookup key sent.
		post(HttpUrls.MBR + getMemberUserInfo, params, callback);
	}
	
	/**
	 * 优惠券新增关联商品
	 * @param type
	 * @param sortRule
	 * @param ids
	 * @param pageNo
	 * @param callback
	 */
	public void getGoodsForCouponBind(int type,String sortRule,String ids,int pageNo,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("type",type+"");
		params.put("sortRule",sortRule);
		params.put("ids",ids);
		// gsType is always "0". Note that this endpoint pages with pageNo and pageSize, not page
		// and rows.
		params.put("gsType","0");
		params.put("pageNo",pageNo+"");
		params.put("pageSize",""+Const.PAGESIZE);
		post(HttpUrls.GSS + getGoodsForCouponBind, params, callback);
	}
	
	/**
	 * 跟据货品，获取其所绑定的优惠券和活动信息
	 * @param orderVO
	 * @param callback
	 */
	public void getOrderActivityFavorable(String orderVO,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		// Wraps the caller's text as the value of subOrderVOList, e.g. "[{...}]" becomes
		// {"subOrderVOList":[{...}]}. The text is inserted unescaped, so it must already be a
		// valid JSON array.
		params.put("orderVO","{\"subOrderVOList\":"+orderVO+"}");
		post(HttpUrls.SHLQ + getOrderActivityFavorable, params, callback);
	}
	
	/**
	 * 获取活动的所有商品信息
	 * @param activityId
	 * @param pageLastGoodsId
	 * @param themePageNo
	 * @param pageNo
	 * @param callback
	 */
	public void getActivityGoodsByPage(long activityId,int pageLastGoodsId,int themePageNo,int pageNo,Callback callback){
		Map<String, String> params = new HashMap<String, String>();
		// The long activity id and the int cursors are sent as decimal text.
		params.put("activityId",activityId+"");
		params.put("pageLastGoodsId",pageLastGoodsId+"");
		params.put("themePageNo",themePageNo+"");
		params.put("pageNo",pageNo+"");
		// Paging keys here are pageNo and pageSize, with the size fixed at Const.PAGESIZE.
		params.put("pageSize",Const.PAGESIZE+"");
		post(HttpUrls.SHLQ + getActivityGoodsByPage, params, callback);
	}

	public void getShopInfoById(Callback callback){
		// Sends an empty parameter map. The base URL comes from MyHttpUrls.YP rather than
		// HttpUrls.
		Map<String, String> requestParams = new HashMap<String, String>();
		post(MyHttpUrls.YP + getShopInfoById, requestParams, callback);
	}
}
