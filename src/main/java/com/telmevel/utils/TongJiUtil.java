/*
 * Sends advertising statistics JSON to the click-record and daily-count endpoints and ignores the
 * replies. Each call creates a new HttpUtil on the given context, which must be an Activity, and
 * stores it in the shared static field.
 */
package com.telmevel.utils;

import android.app.Activity;
import android.content.Context;

import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.vo.ReturnVo;

public class TongJiUtil {

	/**
	 * Replaced on every call, so it holds the helper from the latest request.
	 */
	public static HttpUtil hu ;
	public static void TongJi(Context mContext, String jsonStr) {
		hu = new HttpUtil((Activity) mContext);
		hu.recordClick(jsonStr, new ReturnCallback("recordClick") {
			@Override
			public void onResponse(ReturnVo rv) {
			}
		});
	}
	
	public static void TimeTongJi(Context mContext, String jsonStr) {
		hu = new HttpUtil((Activity) mContext);
		hu.addAdvCountDay(jsonStr, new ReturnCallback("addAdvCountDay"){
			@Override
			public void onResponse(ReturnVo rv) {
			}
		});
	}
}
