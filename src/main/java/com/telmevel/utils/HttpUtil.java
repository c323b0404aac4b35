/*
 * Sends the advertising, goods-detail and theme requests as form parameters. Each method builds a
 * string map and posts it, through BaseHttp.post, to a path appended to a base address from
 * HttpUrls; the caller's Callback receives the reply. getHomeStartUp instead logs the request and
 * posts it directly through OkHttpUtils, tagged with the activity.
 */
package com.telmevel.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.telmevel.common.base.BaseHttp;
import com.telmevel.common.net.HttpUrls;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告接口
 */
public class HttpUtil extends BaseHttp {

    /**
     * The activity is kept so getHomeStartUp can tag its request with it; the other methods go
     * through the superclass.
     */
    Activity context;

    public HttpUtil(Activity activity) {
        super(activity);
        this.context = activity;
    }

	/**
	 * Relative paths appended to the base address given by HttpUrls.ADMS, WSGMS or TMPS.
	 */
	public String getStandAdvertList = "getStandAdvertList";
	public String getHomeStartUp = "getHomeStartUp";
	public String recordClick = "recordClick";

	String addAdvCountDay="addAdvCountDay";
	String getGoodsInfoVo="goodsApp/getGoodsInfoVo.do";

	private String getThemeInfoForAdv = "app/themequery/getThemeInfoForAdv.do";


	public void getStandAdvertList(String advertPositionCode, int advertisType, int advertPlaySystem, Callback call) {
		Map<String, String> params = new HashMap<>();
		params.put("advertPositionCode", advertPositionCode);
		// Numeric arguments are sent as decimal strings, since the parameter map holds only
		// strings.
		params.put("advertisType", advertisType + "");
		params.put("advertPlaySystem", advertPlaySystem + "");
		post(HttpUrls.ADMS + getStandAdvertList, params, call);
	}

	public void getHomeStartUp(Callback call) {
		Map<String, String> params = new HashMap<>();
		params.put("advertPositionCode", "0000000037");
		// The log line turns the map's toString into a query string. For example, "{a=1, b=2}"
		// loses its braces and has ", " replaced by "&", which gives "a=1&b=2".
		KLog.e("post", HttpUrls.ADMS + getHomeStartUp + "?" + params.toString().substring(1, params.toString().length() - 1).replaceAll(", ", "&"));
		OkHttpUtils.post().url(HttpUrls.ADMS + getHomeStartUp).params(params).tag(context).build().execute(call);

	}

	public void recordClick(String jsonStr, Callback call) {
		Map<String, String> params = new HashMap<>();
		params.put("jsonStr", jsonStr);
		post(HttpUrls.ADMS + recordClick, params, call);
	}
	public void addAdvCountDay(String jsonStr, Callback call) {
		Map<String, String> params = new HashMap<>();
		params.put("jsonStr", jsonStr);
		post(HttpUrls.ADMS + addAdvCountDay, params, call);
	}

	//获取商品详细信息
	public void getGoodsInfoVo(long goodsId, String goodsCode, Callback call) {
		Map<String, String> params = new HashMap<>();
		// goodsCode takes precedence: goodsId is sent only when goodsCode is null or empty. For
		// example, goodsCode "" with goodsId 5 sends goodsId=5.
		if(!TextUtils.isEmpty(goodsCode)){
			params.put("goodsCode", goodsCode);
		}else{
			params.put("goodsId", goodsId+"");
		}
		post(HttpUrls.WSGMS + getGoodsInfoVo, params, call);
	}

	public void getThemeInfoForAdv(String themeCode,Callback callback){
		Map<String, String> requestParams = new HashMap<>();
		requestParams.put("themeCode", themeCode);
		post(HttpUrls.TMPS + getThemeInfoForAdv, requestParams, callback);
	}

}
