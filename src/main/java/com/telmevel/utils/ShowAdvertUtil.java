/*
 * Loads the adverts for one position and shows them in a SlideShowView, hiding the view when the
 * request fails or returns nothing. Both showAdvert overloads store the position code, type and
 * play system in fields and create a HttpUtil on the given context, which the cast requires to be
 * an Activity. They then request the advert list. The callback parses the data into imageList and
 * passes it to ssv.initData. The second overload also notifies a LoadListener after handling an
 * error or a non-null reply. Each overload returns imageList as it stands when the method returns.
 * The callback then replaces that field with the parsed list.
 */
package com.telmevel.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.telmevel.advertplugins.SlideShowView;
import com.telmevel.common.adapter.recycler.BaseViewHolder;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.vo.AdvertVo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShowAdvertUtil {
	private BaseViewHolder holder;
	private LinearLayout ll;
	private Context mContext;
	public HttpUtil hu;
	protected final int SUCCESS = 0;
	private LoadListener loadListener;

	public interface LoadListener {
		void onLoadFinish();
	}

	public void setBaseViewHolder(BaseViewHolder holder) {
		this.holder = holder;
	}

	public void setTopView(LinearLayout ll) {
		this.ll = ll;
	}
	public List<AdvertVo> imageList = new ArrayList<AdvertVo>();
	/**
	 * These fields are set on each call and read by the callback when it hands the list to the
	 * slide show.
	 */
	public int mAdvertPlaySystem;
	public String mAdvertPositionCode;
	public int mAdvertisType;

	public List<AdvertVo> showAdvert(final Context mContext, final SlideShowView ssv, final Class clas, String advertPositionCode, int advertisType, int advertPlaySystem) {
		// A null context stops the call before any request is made, and null is returned instead
		// of a list.
		if (mContext == null)
			return null;
		hu = new HttpUtil((Activity) mContext);
		mAdvertPositionCode = advertPositionCode;
		mAdvertisType = advertisType;
		mAdvertPlaySystem = advertPlaySystem;

		hu.getStandAdvertList(advertPositionCode, advertisType, advertPlaySystem, new ReturnCallback("getStandAdvertList") {

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				ssv.setVisibility(View.GONE);
			}

			@Override
			public void onResponse(ReturnVo rv) {
				// A reply with null data leaves the slide show's visibility unchanged.
				if (rv.getData() != null) {
					// 请求成功
					if ("200".equals(rv.getStatus()) && !"".equals(rv.getData())) {
						// The list is parsed only for status "200" with non-empty data; any other
						// reply hides the slide show.
						imageList = JSON.parseArray(rv.getData(), AdvertVo.class);
						if (imageList != null && imageList.size() > 0) {
							ssv.setVisibility(View.VISIBLE);
							ssv.initData(imageList, mAdvertPositionCode, mAdvertisType);
						} else
							ssv.setVisibility(View.GONE);
					} else
						ssv.setVisibility(View.GONE);

				}
			}
		});
		// The callback assigns a new list to imageList, so the list returned here is the one held
		// before that assignment.
		return imageList;

	}

	public List<AdvertVo> showAdvert(final Context mContext, final SlideShowView ssv, final Class clas, String advertPositionCode, int advertisType, int advertPlaySystem, LoadListener listener) {
		if (mContext == null)
			return null;
		// The callbacks read this field when they run, so they notify the listener from the most
		// recent call.
		loadListener = listener;
		hu = new HttpUtil((Activity) mContext);
		mAdvertPositionCode = advertPositionCode;
		mAdvertisType = advertisType;
		mAdvertPlaySystem = advertPlaySystem;

		hu.getStandAdvertList(advertPositionCode, advertisType, advertPlaySystem, new ReturnCallback("getStandAdvertList") {

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				ssv.setVisibility(View.GONE);
				loadListener.onLoadFinish();
			}

			@Override
			public void onResponse(ReturnVo rv) {
				// The null check covers the whole reply, so a null reply neither changes the view
				// nor notifies the listener.
				if (rv != null) {
					// 请求成功
					if ("200".equals(rv.getStatus()) && !"".equals(rv.getData())) {
						imageList = JSON.parseArray(rv.getData(), AdvertVo.class);
						if (imageList != null && imageList.size() > 0) {
							ssv.setVisibility(View.VISIBLE);
							ssv.initData(imageList, mAdvertPositionCode, mAdvertisType);
						} else
							ssv.setVisibility(View.GONE);
					} else
						ssv.setVisibility(View.GONE);
					// Runs after every branch for a non-null reply, whether the slide show ended
					// up visible or hidden.
					loadListener.onLoadFinish();
				}
			}
		});
		return imageList;

	}

}
