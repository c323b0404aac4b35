/*
 * Builds form parameter maps for goods, shop and purchase requests and passes each to the
 * inherited post method. The full URL is a base from HttpUrls joined with one of the relative
 * paths held in the fields. Each method returns void, and the response goes only to the Callback
 * passed in. Numbers are turned into text by string concatenation. The three paged list methods
 * all send Const.PAGESIZE as rows, so the page size is fixed for them.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseHttp;
import com.telmevel.common.net.HttpUrls;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoParamVo;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Activity given to the constructor goes straight to BaseHttp, and this class keeps no state
 * of its own beyond the path fields.
 */
public class GoodsHttp extends BaseHttp {

    /**
     * Each path is relative and gets its base at call time: getShopInfo uses HttpUrls.GSS,
     * saveBuyGoodsInfo uses HttpUrls.BIS, and all the others use HttpUrls.WSGMS. The fields are
     * not final, so changing one affects every later call on this instance.
     */
    String getRecommendGoodsList = "goodsApp/getRecommendGoodsList.do";
    String getGoodsInfoVo = "goodsApp/getGoodsInfoVo.do";
    String getGoodsInfoGetails = "goodsApp/getGoodsInfoGetails.do";
    String getSkuList = "goodsApp/getSkuList.do";
    String getGoodsAppList = "goodsApp/getGoodsAppList.do";
    String getShopInfo = "shop/getShopInfo.do";
    String getSupplierGoodsDetails = "goodsApp/getSupplierGoodsDetails.do";
    String findGoodsInfoSnapshotVo = "goodsApp/findGoodsInfoSnapshotVo.do";    //获取购物车商品快照信息
    /**
     * The field is named findGoodsShipping but holds a path ending in findGoodsMinShipping.do; the
     * path, not the name, decides the endpoint.
     */
    String findGoodsShipping = "goodsApp/findGoodsMinShipping.do";
    String saveBuyGoodsInfo = "android/shopApp/saveBuyGoodsInfo.do";
    String getGoodsInfoByBarCode = "goodsApp/getGoodsInfoByBarCode.do";

    public GoodsHttp(Activity context) {
        super(context);
    }

    /**
     * 获取推荐商品
     *
     * @param page
     * @param sortRule
     * @param call
     */
    public void getRecommendGoodsList(int page, String sortRule, Callback call) {
        Map<String, String> params = new HashMap<String, String>();
        // page is sent as text, so page 2 becomes "2"; rows is always Const.PAGESIZE.
        params.put("page", page + "");
        params.put("rows", Const.PAGESIZE + "");
        params.put("sortRule", sortRule);
        post(HttpUrls.WSGMS + getRecommendGoodsList, params, call);
    }


    /**
     * 获取商品详情
     *
     * @param goodsId
     * @param goodsCode
     * @param call
     */
    public void getGoodsInfoVo(long goodsId, String goodsCode, Callback call) {
        Map<String, String> params = new HashMap<String, String>();
        // Only one key is sent: goodsCode when it is neither null nor empty, otherwise goodsId.
        // For example, goodsCode "A1" with goodsId 5 sends only goodsCode=A1, while a null
        // goodsCode sends goodsId=5. getGoodsInfoGetails and getSkuList repeat the same rule.
        if (!TextUtils.isEmpty(goodsCode)) {
            params.put("goodsCode", goodsCode);
        }else {
            params.put("goodsId", goodsId + "");
        }
        post(HttpUrls.WSGMS + getGoodsInfoVo, params, call);
    }

    /**
     * 获取商品详情
     *
     * @param goodsId
     * @param goodsCode
     * @param call
     */
    public void getGoodsInfoGetails(long goodsId, String goodsCode, Callback call) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(goodsCode)) {
            params.put("goodsCode", goodsCode);
        }else {
            params.put("goodsId", goodsId + "");
        }
        post(HttpUrls.WSGMS + getGoodsInfoGetails, params, call);
    }

    /**
     * 获取Sku列表
     *
     * @param goodsId
     * @param goodsCode
     * @param call
     */
    public void getSkuList(long goodsId, String goodsCode, Callback call) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(goodsCode)) {
            params.put("goodsCode", goodsCode);
        }else {
            params.put("goodsId", goodsId + "");
        }
        post(HttpUrls.WSGMS + getSkuList, params, call);
    }


    /**
     * 获取商品列表
     *
     * @param gsType
     * @param cateIds
     * @param sortRule
     * @param pageNo
     * @param callback
     */
    public void getGoodsAppList(String gsType, String cateIds, String sortRule, int pageNo, Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cateIds", cateIds);
        params.put("sortRule", sortRule);
        params.put("page", pageNo + "");
        params.put("rows", Const.PAGESIZE + "");
        params.put("gsType", gsType);
        post(HttpUrls.WSGMS + getGoodsAppList, params, callback);
    }

    /**
     * 获取店铺信息
     *
     * @param supplyId
     * @param callback
     */
    public void getShopInfo(Long supplyId, Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // supplyId is a Long object, and concatenation turns a null value into the text "null"
        // instead of throwing.
        params.put("supplyId", supplyId + "");
        post(HttpUrls.GSS + getShopInfo, params, callback);
    }

    /**
     * 获取供应商商品详情
     *
     * @param supplyId
     * @param callback
     */
    public void getSupplierGoodsDetails(int supplyId, Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("supplyId", supplyId + "");
        post(HttpUrls.WSGMS + getSupplierGoodsDetails, params, callback);
    }

    /**
     * 获取购物车商品快照信息
     *
     * @param vos
     * @param callback
     */
    public void findGoodsInfoSnapshotVo(List<GoodsInfoParamVo> vos, Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // fastjson serializes the whole list into one JSON array in the single vos field, so an
        // empty list goes out as [] and no per-item form fields are sent.
        params.put("vos", JSON.toJSONString(vos));
        post(HttpUrls.WSGMS + findGoodsInfoSnapshotVo, params, callback);
    }

    /**
     * 获取商品运费
     *
     * @param goodsId
     * @param goodsSaleModel
     * @param shopId
     * @param callback
     */
    public void findGoodsShipping(long goodsId, int goodsSaleModel, long shopId, Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsId", goodsId + "");
        params.put("goodsSaleModel", goodsSaleModel + "");
        params.put("shopId", shopId + "");
        post(HttpUrls.WSGMS + findGoodsShipping, params, callback);
    }

    /**
     * 提交商品购买信息
     *
     * @param goodsCode
     * @param goodsName
     * @param buyNum
     * @param buyAmount
     * @param comment
     * @param callback
     */
    public void saveBuyGoodsInfo(String goodsCode, String goodsName,
                                 String buyNum, String buyAmount, String comment,
                                 Callback callback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsCode", goodsCode);
        params.put("goodsName", goodsName);
        params.put("buyNum", buyNum);
        params.put("buyAmount", buyAmount);
        params.put("comment", comment);
        // The five strings are sent unchanged, so buyNum and buyAmount must already be in the form
        // the server expects; nothing here parses or checks them.
        post(HttpUrls.BIS + saveBuyGoodsInfo, params, callback);
    }

    /**
     * 商品扫码搜索
     * @param sortRule
     * @param barCode
     * @param page
     * @param callback
     */
    public void getGoodsInfoByBarCode(String sortRule,String barCode,int page,Callback callback){
        Map<String,String> params = new HashMap<>();
        params.put("sortRule",sortRule);
        // type is the fixed text "3" on every barcode search, and the caller cannot change it.
        params.put("type","3");
        params.put("barCode",barCode);
        params.put("page",page+"");
        params.put("rows", Const.PAGESIZE+"");
        post(HttpUrls.WSGMS+getGoodsInfoByBarCode,params,callback);
    }



}
