/*
 * Builds one advertising statistics record as a JSON object string for the statistics requests.
 * Each method fills a single TongJiVo, with the device serial as its imei. It wraps the record in
 * a list and serializes it pretty-printed with fastjson. It then strips the list brackets, so the
 * output is the object text alone. listToJson2 differs only in leaving out the play time length.
 */
package com.telmevel.utils;

import android.annotation.SuppressLint;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.telmevel.vo.TongJiVo;

import java.util.ArrayList;
import java.util.List;

public class ListToJsonUtil {

	@SuppressLint("NewApi")
	public static String listToJson(String playTimeLength, String id, String AdvertPositionCode, String AdvertisType) {
		List<TongJiVo> mTongJiList = new ArrayList<TongJiVo>();
		TongJiVo t = new TongJiVo();
		// Build.SERIAL is the value sent in the imei field.
		t.setImei(Build.SERIAL);
		t.setPlayTimeLength(playTimeLength);
		t.setAdvId(id);
		t.setAdvertPositionCode(AdvertPositionCode);
		t.setAdvertisType(AdvertisType);
		mTongJiList.add(t);
		String mJsonTongJi = JSON.toJSONString(mTongJiList, true);
		// Removing the brackets turns the one-element array into the bare object. replace acts on
		// every '[' and ']' character in the output, not only the outer pair.
		mJsonTongJi = mJsonTongJi.replace("[", "").replace("]", "");
		return mJsonTongJi;
	}

	@SuppressLint("NewApi")
	public static String listToJson2( String id, String AdvertPositionCode, String AdvertisType) {
		List<TongJiVo> mTongJiList = new ArrayList<TongJiVo>();
		TongJiVo t = new TongJiVo();
		t.setImei(Build.SERIAL);
		t.setAdvId(id);
		t.setAdvertPositionCode(AdvertPositionCode);
		t.setAdvertisType(AdvertisType);
		mTongJiList.add(t);
		String mJsonTongJi = JSON.toJSONString(mTongJiList, true);
		mJsonTongJi = mJsonTongJi.replace("[", "").replace("]", "");
		return mJsonTongJi;
	}

}
