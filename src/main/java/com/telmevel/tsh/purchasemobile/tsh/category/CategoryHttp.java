/*
 * Builds POST requests for category trees, category bindings, storefront decoration, hot goods and
 * supplier lists, and hands each one with its callback to the inherited post method. Most endpoint
 * paths are joined to the HttpUrls.GSS base, and the supplier list is joined to HttpUrls.BIS. Each
 * call builds a fresh parameter map, so an instance keeps no per-request state beyond its fixed
 * endpoint paths.
 */
package com.telmevel.tsh.purchasemobile.tsh.category;

import android.app.Activity;

import com.telmevel.common.base.BaseHttp;
import com.telmevel.common.net.HttpUrls;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class CategoryHttp extends BaseHttp {
    /**
     * The Activity goes straight to BaseHttp; this class keeps no reference of its own.
     */
    public CategoryHttp(Activity context) {
        super(context);
    }

    /**
     * These are relative endpoint paths; each is appended to a base URL constant when a request is
     * made, not stored as a full URL.
     */
    private String getGuideCatetoryTree = "guide/getGuideCatetoryTree.do";                          // 获取二级类目树形结构
    private String getGuideCatetoryTreeByFilter = "guide/getGuideCatetoryTreeByFilter.do";          // 根据商圈筛选本地商品
    private String getBindCategory = "guide/getBindCategory.do";                                    // 查询导购类目下所有绑定的类别
    private String getGuide2GoodsCategoryIdMap = "guide/getGuide2GoodsCategoryIdMap.do";            // 查询类目的关系树
    private String getGoodsCategoryByGuideCategory = "guide/getGoodsCategoryByGuideCategory.do";    // 通过guide导购分类ID查询可用的商品分类
    private String getFitmentInfo = "fitment/getFitmentInfo.do";                                    // [门店装修] 门店装修信息
    private String getHotGoods = "sortGoods/getHotGoods.do";                                        // 查询热销商品
    private String getSupplierPageList = "android/shopApp/getSupplierPageList.do";                  // 查询供应商列表

    /**
     * 查询二级类目树形结构
     */
    public void getGuideCatetoryTree(Callback callback) {
        // An empty map is still passed to post, so this request carries no parameters.
        Map<String, String> requestParams = new HashMap<String, String>();
        post(HttpUrls.GSS + getGuideCatetoryTree, requestParams, callback);
    }

    /**
     * 根据商圈筛选本地商品
     */
    public void getGuideCatetoryTreeByFilter(Callback callback) {
        Map<String, String> requestParams = new HashMap<String, String>();
        post(HttpUrls.GSS + getGuideCatetoryTreeByFilter, requestParams, callback);
    }

    /**
     * 查询导购类目下所有绑定的类别
     */
    public void getBindCategory(long categoryId, Callback callback) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // The id is sent as its decimal string form, so 12 is sent as "12".
        requestParams.put("categoryId", categoryId + "");
        post(HttpUrls.GSS + getBindCategory, requestParams, callback);
    }

    /**
     * 查询类目的关系树
     */
    public void getGuide2GoodsCategoryIdMap(long categoryId, Callback callback) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // The argument is named categoryId but is sent under the key "guideId".
        requestParams.put("guideId", categoryId + "");
        post(HttpUrls.GSS + getGuide2GoodsCategoryIdMap, requestParams, callback);
    }

    /**
     * 通过guide导购分类ID查询可用的商品分类
     */
    public void getGoodsCategoryByGuideCategory(String categoryIds, Callback callback) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // The string is passed through unchanged, with no formatting or null check here.
        requestParams.put("guideCategoryIds", categoryIds);
        post(HttpUrls.GSS + getGoodsCategoryByGuideCategory, requestParams, callback);
    }

    /**
     * [门店装修] 门店装修信息
     */
    public void getFitmentInfo(Callback callback) {
        Map<String, String> requestParams = new HashMap<String, String>();
        post(HttpUrls.GSS + getFitmentInfo, requestParams, callback);
    }

    /**
     * 查询热销商品
     */
    public void getHotGoods(Callback callback) {
        Map<String, String> requestParams = new HashMap<String, String>();
        post(HttpUrls.GSS + getHotGoods, requestParams, callback);
    }

    /**
     * 查询供应商列表
     */
    public void getSupplierPageList(String supplierName, String pageNo, Callback callback) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("supplierName", supplierName);    // 供应商名称，用于模糊查询
        requestParams.put("pageNo", pageNo);                // 分页页号
        // The page size comes from the shared Const.PAGESIZE constant, so callers choose only the
        // name filter and the page number.
        requestParams.put("pageSize", Const.PAGESIZE + "");                    // 分页大小
        // Unlike the other requests in this class, this one goes to the HttpUrls.BIS base.
        post(HttpUrls.BIS + getSupplierPageList, requestParams, callback);
    }
}
