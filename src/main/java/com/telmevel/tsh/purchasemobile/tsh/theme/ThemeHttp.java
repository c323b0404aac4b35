/*
 * Builds POST requests for theme, goods, reminder, rebate-rate, shop-message, banner and
 * purchase-check queries, and hands each to the inherited post method with the caller's Callback,
 * which receives the response. Every method fills a fresh String-to-String map. Numbers become
 * text through string concatenation, and lists become JSON text through fastjson. The method then
 * joins one of two base URLs from HttpUrls (SHLQ or TMPS) to a relative path held in a field. The
 * methods share no per-request state, and the constructor only passes the Activity up to BaseHttp.
 */
package com.telmevel.tsh.purchasemobile.tsh.theme;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseHttp;
import com.telmevel.common.net.HttpUrls;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.RemindVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ShopValidateAppVo;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeHttp extends BaseHttp {
    
    /**
     * Relative endpoint paths. Each one is appended to HttpUrls.SHLQ or HttpUrls.TMPS by the
     * method that uses it. The getThemeGoodsList path is sent to both bases: SHLQ by
     * getThemeGoodsList1 and TMPS by getThemeGoodsList.
     */
    private String getThemeInfo = "app/themeinfo/getThemeInfo.do";
    private String getThemeCategory = "app/themeinfo/getThemeCategory.do";
    // 添加到提醒
    private String addRemind = "app/remind/addRemind.do";
    // 获取返利率
    private String getRebateRateByGoodsIds = "app/themeinfo/getRebateRateByGoodsIds.do";
    /**
     * Single-goods variant, which sends one goodsId as plain text. The plural paths below receive
     * a JSON array string instead.
     */
    private String getRebateRateByGoodsId = "app/themeinfo/getRebateRateByGoodsId.do";
    private String getRebateRateBySkuIds = "app/themeinfo/getRebateRateBySkuIds.do";
    
    private String getThemeAllInfo = "app/theme/getThemeAllInfo.do";
    private String getShopMsgByThemeId = "app/shopMsg/getShopMsgByThemeId.do";
    private String getShopMsgPageByThemeId = "app/shopMsg/getShopMsgPageByThemeId.do";
    private String getThemeGoodsListForThemeTypeId = "app/theme/getThemeGoodsListForThemeTypeId.do";
    private String getBannerInfo = "app/banner/getBannerInfo.do";
    
    /**
     * The only path here without the app/ prefix. checkCanBuy posts it to the SHLQ base.
     */
    private String checkCanBuy = "activity/checkCanBuy.do";
    
    private String getFirThemeInfoAndGoodsList="app/themequery/getFirThemeInfoAndGoodsList.do";
    // 获取主题信息（新版）
    private String getThemeList = "app/themequery/getThemeList.do";
    // 根据主题、时间分类ID获取主题下商品列表（新版）
    private String getFirThemeGoodsListForThemeTypeId = "app/themequery/getFirThemeGoodsListForThemeTypeId.do";
    // 根据主题id获取主题信息（新版）
    private String getThemeInfoById = "app/themequery/getThemeInfoById.do";

    // 根据主题副标题获取主题信息（新版）
    private String getThemeInfoForAdv = "app/themequery/getThemeInfoForAdv.do";
    // 根据主题id获取主题商品列表（新版）
    private String getThemeGoodsList = "app/themequery/getThemeGoodsList.do";
    // 根据主题id获取子主题列表（新版）
    private String getSubThemeList = "app/themequery/getSubThemeList.do";
    
    // 根据主题id及时间分类id获取主题框架（新版）
    private String getThemeFrameByTimeId = "app/themequery/getThemeFrameByTimeId.do";


    /**
     * The Activity goes to BaseHttp unchanged, and this class keeps no field of its own for it.
     */
    public ThemeHttp(Activity context) {
        super(context);
    }
    
    /**
     * 根据主题ID，获取主题全部信息
     * @param themeId
     * @param cb
     */
    public void getThemeInfo(long themeId, Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // themeId + "" turns the long into its decimal text, so 1024 is sent as "1024".
        requestParams.put("themeId", themeId + "");
        post(HttpUrls.SHLQ + getThemeInfo, requestParams, cb);
    }
    
    /**
     * 根据主题ID，获取主题分类
     * @param themeId
     * @param cb
     */
    public void getThemeCategory(Long themeId, Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // themeId is a boxed Long, so a null id is sent as the text "null" rather than throwing.
        requestParams.put("themeId", themeId + "");
        // The page number is always 1 and the page size is Const.PAGESIZE; this method has no
        // paging parameter.
        requestParams.put("pageNo", "1");
        requestParams.put("pageSize", "" + Const.PAGESIZE);
        post(HttpUrls.SHLQ + getThemeCategory, requestParams, cb);
    }
    
    /**
     * 添加到提醒
     * @param themeId
     * @param goods
     * @param remindTel
     * @param startTime
     * @param cb
     */
    public void addRemind(Long themeId, GoodsInfoAppVo goods, String remindTel, long startTime,
        Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("themeId", themeId + "");
        // goods must be non-null because its getters are called directly. goodsName is put as
        // returned, without the + "" conversion applied to the other values.
        requestParams.put("goodsId", goods.getGoodsId() + "");
        requestParams.put("goodsName", goods.getGoodsName());
        // remindTel + "" turns a null phone number into the text "null".
        requestParams.put("remindTel", remindTel + "");
        requestParams.put("startTime", startTime + "");
        // Posted to the TMPS base, while the two theme queries above use SHLQ.
        post(HttpUrls.TMPS + addRemind, requestParams, cb);
    }

    /**
     * 添加到提醒：主题开始前 advancedMin 分钟提醒 remindTel
     * @param remindVo
     * @param cb
     */
    public void addRemind(RemindVo remindVo, Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // Shares the addRemind path with the goods-based overload but sends advancedMin in place
        // of the goods fields and startTime.
        requestParams.put("themeId", remindVo.getThemeId() + "");
        requestParams.put("remindTel", remindVo.getRemindTel() + "");
        // getAdvancedMin already yields the String form, so no conversion is applied here.
        requestParams.put("advancedMin", remindVo.getAdvancedMin());
        post(HttpUrls.TMPS + addRemind, requestParams, cb);
    }

    /**
     * 获取主题商品的返利率
     * @param cb
     */
    public void getRebateRateByGoodsIds(List<String> goodsIds, Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // The whole list becomes one JSON array string under a single key, e.g. ["11","12"] is
        // sent as the text ["11","12"].
        requestParams.put("goodsIds", JSON.toJSONString(goodsIds));
        post(HttpUrls.SHLQ + getRebateRateByGoodsIds, requestParams, cb);
    }

    /**
     * 获取主题商品的返利率-单个
     * 
     * @param cb
     */
    public void getRebateRateByGoodsId(long goodsId, Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("goodsId", goodsId + "");
        post(HttpUrls.SHLQ + getRebateRateByGoodsId, requestParams, cb);
    }

    /**
     * 获取主题商品的返利率
     * @param cb
     */
    public void getRebateRateBySkuIds(List<String> skuIds, Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // Same encoding as getRebateRateByGoodsIds, but keyed skuIds and sent to its own path.
        requestParams.put("skuIds", JSON.toJSONString(skuIds));
        post(HttpUrls.SHLQ + getRebateRateBySkuIds, requestParams, cb);
    }

    /**
     * 获取主题全部信息
     * @param themeId
     * @param cb
     */
    public void getThemeAllInfo(String themeId, String status, Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // Both values pass through as given Strings with no conversion, so a null stays null in
        // the map.
        requestParams.put("themeId", themeId);
        requestParams.put("status", status);
        post(HttpUrls.SHLQ + getThemeAllInfo, requestParams, cb);
    }

    /**
     * 获取主题对象的商铺推荐语
     * @param themeId
     * @param cb
     */
    public void getShopMsgByThemeId(String themeId, Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("themeId", themeId);
        // Sends Const.PAGESIZE under the key counts rather than using pageNo/pageSize.
        requestParams.put("counts",Const.PAGESIZE+"");
        post(HttpUrls.SHLQ + getShopMsgByThemeId, requestParams, cb);
    }
    
    /**
     * Paged counterpart of getShopMsgByThemeId: the caller supplies pageNo, and the page size
     * stays Const.PAGESIZE.
     */
    public void getShopMsgPageByThemeId(String themeId,int pageNo,  Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("themeId", themeId);
        requestParams.put("pageNo", pageNo + "");
        requestParams.put("pageSize", Const.PAGESIZE + "");
        post(HttpUrls.SHLQ + getShopMsgPageByThemeId, requestParams, cb);
    }

    /**
     * 根据主题、时间分类id获取主题下商品列表
     * @param themeId
     * @param pageNo
     * @param cb
     */
    public void getThemeGoodsListForThemeTypeId(Long themeId, int pageNo, Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("themeId", themeId + "");
        requestParams.put("pageNo", pageNo + "");
        // Page sizes differ by page: pageNo 1 sends 45, and pageNo 2 or later sends
        // Const.PAGESIZE.
        if (pageNo == 1) {
            requestParams.put("pageSize", "45");
        } else {
            requestParams.put("pageSize", "" + Const.PAGESIZE);
        }
        // queryType, themeType and positionCode are fixed here. getFirThemeGoodsListForThemeTypeId
        // takes the same three keys from its caller.
        requestParams.put("queryType", "1");
        requestParams.put("themeType", "6");
        requestParams.put("positionCode", "FIX_001");
        post(HttpUrls.SHLQ + getThemeGoodsListForThemeTypeId, requestParams, cb);
    }

    /**
     * 检测秒杀、砸单、拍卖营销商品是否能购买
     * @param list
     * @param mobile
     * @param cb
     */
    public void checkCanBuy(List<ShopValidateAppVo> list, String mobile, Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("phone",mobile);
        // The ShopValidateAppVo list goes as one JSON string under goodsSkuInfos, with the phone
        // number under phone.
        requestParams.put("goodsSkuInfos",JSON.toJSONString(list));
        post(HttpUrls.SHLQ + checkCanBuy, requestParams, cb);
    }
    
    /**
     * 根据主题ID，获取主题商品
     * @param pageNo
     * @param themeId
     * @param categoryId   主题分类
     * @param cb
     */
    public void getThemeGoodsList1(int pageNo, long themeId, int categoryId, Callback cb) {
        // Uses the getThemeGoodsList path on the SHLQ base, with an int categoryId and a page size
        // fixed at 150.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("themeId", themeId + "");
        requestParams.put("categoryId", categoryId + "");
        requestParams.put("pageNo", pageNo + "");
        requestParams.put("pageSize", "150");
        post(HttpUrls.SHLQ + getThemeGoodsList, requestParams, cb);
    }
    
    //根据分块编码和主题类型以及专区类型获取主题列表
    public void getFirThemeInfoAndGoodsList(String positionCode,int themeType,int queryType,int pageNo,int pageSize,Callback cb) {
        // Every filter and both paging values come from the caller. getThemeList builds the same
        // five keys but posts to a different path.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("positionCode", positionCode);
        requestParams.put("themeType", themeType + "");
        requestParams.put("queryType", queryType + "");
        requestParams.put("pageNo", pageNo + "");
        requestParams.put("pageSize", pageSize + "");
        post(HttpUrls.TMPS + getFirThemeInfoAndGoodsList, requestParams, cb);
    }
    
    //根据主题类型和时间分类id获取主题商品（新版）
    public void getFirThemeGoodsListForThemeTypeId(String positionCode,int themeType,int queryType,int pageNo,Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("positionCode", positionCode);
        requestParams.put("themeType", themeType + "");
        requestParams.put("queryType", queryType + "");
        requestParams.put("pageNo", pageNo + "");
        // Only pageNo varies; the page size is always Const.PAGESIZE.
        requestParams.put("pageSize", Const.PAGESIZE + "");
        post(HttpUrls.TMPS + getFirThemeGoodsListForThemeTypeId, requestParams, cb);
    }
    
    /**
     * 获取指定分块自营主题
     * 二级页面：获取指定位置SHA、MT的所有主题带返利率；
     * 二级页面：根据时间获取指定MT，SHA主题列表带返利率；
     * 指定位置：获取指定分块的SHA、MT主题；
     * 主题列表中：获取指定分类SHA类型的主题的信息.
     * @param positionCode
     * @param cb
     */
    public void getThemeList(String positionCode, int themeType,int queryType,int pageNo,int pageSize,Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("positionCode", positionCode);
        requestParams.put("themeType", themeType + "");
        requestParams.put("queryType", queryType + "");
        requestParams.put("pageNo", pageNo + "");
        requestParams.put("pageSize", pageSize + "");
        post(HttpUrls.TMPS + getThemeList, requestParams, cb);
    }
    
    /**
     * 根据主题ID获取主题信息（新版）
     * @param themeId
     * @param status
     * @param cb
     */
    public void getThemeInfoById(long themeId,int status,Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("themeId", themeId+"");
        requestParams.put("status","100");
        post(HttpUrls.TMPS + getThemeInfoById, requestParams, cb);
    }
    
    //根据副标题获取主题信息（新版）
    public void getThemeInfoForAdv(String themeCode,  Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // themeCode is passed through as given, with no conversion.
        requestParams.put("themeCode", themeCode);
        post(HttpUrls.TMPS + getThemeInfoForAdv, requestParams, cb);
    }
    
    
    /**
     * 获取母主题商品（新版）
     * @param themeId
     * @param categoryId
     * @param time
     * @param pageNo
     * @param pageSize
     * @param cb
     */
    public void getThemeGoodsList(long themeId,long categoryId,long time,int pageNo, int pageSize, Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // All five values are numbers turned into decimal text by concatenation and posted to the
        // TMPS base.
        requestParams.put("themeId", themeId+"");
        requestParams.put("categoryId", categoryId+"");
        requestParams.put("time", time+"");
        requestParams.put("pageNo", pageNo + "");
        requestParams.put("pageSize", pageSize + "");
        post(HttpUrls.TMPS + getThemeGoodsList, requestParams, cb);
    }
    
    //获取广告信息
    public void getBannerInfo(String bannerId, Callback cb) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // bannerId + "" turns a null bannerId into the text "null".
        requestParams.put("bannerId", bannerId + "");
        post(HttpUrls.TMPS + getBannerInfo, requestParams, cb);
    }
    
    /**
     * 获取子主题列表
     * @param themeId
     * @param subThemeCategoryId
     * @param pageNo
     * @param pageSize
     * @param cb
     */
    public void getSubThemeList(long themeId,long subThemeCategoryId,int pageNo,int pageSize,Callback cb){
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("themeId", themeId+"");
        requestParams.put("subThemeCategoryId", subThemeCategoryId+"");
        requestParams.put("pageNo", pageNo+"");
        requestParams.put("pageSize", pageSize+"");
        post(HttpUrls.TMPS + getSubThemeList, requestParams, cb);
    }
    
    /**
     * 根据主题id及时间分类id获取主题框架（新版）
     * @param themeId
     * @param timeCategroryId
     * @param cb
     */
    public void getThemeFrameByTimeId(long themeId,long timeCategroryId,Callback cb){
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("themeId", themeId+"");
        // The map key is sent exactly as written, so renaming the Java parameter changes nothing,
        // but editing the string key changes the request.
        requestParams.put("timeCategroryId", timeCategroryId+"");
        post(HttpUrls.TMPS + getThemeFrameByTimeId, requestParams, cb);
    }
}
