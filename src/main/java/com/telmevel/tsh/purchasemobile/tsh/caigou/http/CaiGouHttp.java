/*
 * Sends the purchase-history and favorites requests for the purchasing screens. Each public method
 * builds a fresh HashMap of string form parameters and passes it with the caller's Callback to the
 * inherited post. The URL is HttpUrls.GSS plus one of the relative paths held in the private
 * fields. The class keeps no state between calls apart from those fixed paths. Any response is
 * handled by the Callback the caller supplies.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou.http;

import android.app.Activity;

import com.telmevel.common.base.BaseHttp;
import com.telmevel.common.net.HttpUrls;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class CaiGouHttp extends BaseHttp {

    /**
     * 门店采购历史接口接口
     */
    private String shopHistoryList = "shopHistory/shopHistoryList.do";
    /**
     * 获取供应商商品列表增加供应商收藏状态 "1为收藏 0 为未收藏"
     */
    private String getFavoriteShopList = "favoriteShop/getFavoriteShopList.do";
    /**
     * 获取商品列表 增加收藏显示
     */
    private String getFavoriteGoodsList = "favoriteGoods/getFavoriteGoodsList.do";
    /**
     * 加入常用商品
     */
    private String addFavoriteGoods = "favoriteGoods/addFavoriteGoods.do";
    /**
     * 加入常用供应商
     */
    private String addFavoriteShop = "favoriteShop/addFavoriteShop.do";
    /**
     * 删除最近采购商品
     */
    private String delShopHistoryGoods = "shopHistory/delShopHistoryGoods.do";

    /**
     * 批量删除最近采购
     */
    private String batchDelShopHistoryGoods = "shopHistory/batchDelShopHistoryGoods.do";
    
    /**
     * 取消收藏供应商
     */
    private String delFavoriteShop = "favoriteShop/delFavoriteShop.do";
    
    /**
     * 取消商品收藏
     */
    private String delFavoriteGoods = "favoriteGoods/delFavoriteGoods.do";
    
    /**
     * 根据商品id如果未收藏不显示如果收藏显示
     */
    private String getFavoriteGoodsByGoodsId = "favoriteGoods/getFavoriteGoodsByGoodsId.do";

    /**
     * The activity is only handed on to the BaseHttp constructor.
     */
    public CaiGouHttp(Activity context) {
        super(context);
    }

    /**
     * 采购最近采购列表
     */
    public void shopHistoryList(String pageNo, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // This list uses a fixed page size of 10, while the favorites lists use Const.PAGESIZE.
        params.put("rows", "10");
        post(HttpUrls.GSS + shopHistoryList, params, callback);
    }
    
    /**
     * 获取供应商商品列表增加供应商收藏状态 "1为收藏 0 为未收藏"
     */
    public void getFavoriteShopList(String pageNo,String showGoodsNum, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("showGoodsNum", showGoodsNum);
        params.put("pageNo", pageNo);
        // Appending "" turns the page-size constant into the string the map needs.
        params.put("rows",  Const.PAGESIZE + "");
        post(HttpUrls.GSS + getFavoriteShopList, params, callback);
    }
    
    /**
     * 获取商品列表 增加收藏显示
     */
    public void getFavoriteGoodsList(String pageNo, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("rows",  Const.PAGESIZE + "");
        post(HttpUrls.GSS + getFavoriteGoodsList, params, callback);
    }
    
    /**
     * 加入常用商品
     */
    public void addFavoriteGoods(String supplyId, String goodsId,String favoritePrice, Callback callback) {
        Map<String, String> params = new HashMap<>();
        // The "" + concatenation turns a null argument into the text "null", so a value is always
        // present in the map.
        params.put("supplyId", "" + supplyId);
        params.put("goodsId", "" + goodsId);
        params.put("favoritePrice", "" + favoritePrice);
        post(HttpUrls.GSS + addFavoriteGoods, params, callback);
    }
    
    /**
     * 加入常用供应商接口
     */
    public void addFavoriteShop(String supplyId, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("supplyId", "" + supplyId);
        post(HttpUrls.GSS + addFavoriteShop, params, callback);
    }
    
    /**
     * 删除最近采购商品
     */
    public void delShopHistoryGoods(String id,  Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        post(HttpUrls.GSS + delShopHistoryGoods, params, callback);
    }
    
    /**
     * 批量删除最近采购
     */
    public void batchDelShopHistoryGoods(String ids,  Callback callback) {
        // ids goes in as given, without the "" + used elsewhere, so a null stays null in the map,
        // and the caller decides how the ids are joined.
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        post(HttpUrls.GSS + batchDelShopHistoryGoods, params, callback);
    }
    
    /**
     * 取消收藏供应商
     */
    public void delFavoriteShop(String id,  Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        post(HttpUrls.GSS + delFavoriteShop, params, callback);
    }
    
    /**
     * 取消商品收藏
     */
    public void delFavoriteGoods(String id,  Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        post(HttpUrls.GSS + delFavoriteGoods, params, callback);
    }
    
    /**
     * 根据商品Id 如果商品为收藏 则不显示否则显示
     */
    public void getFavoriteGoodsByGoodsId(String goodsId,  Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", "" + goodsId);
        post(HttpUrls.GSS + getFavoriteGoodsByGoodsId, params, callback);
    }
}
