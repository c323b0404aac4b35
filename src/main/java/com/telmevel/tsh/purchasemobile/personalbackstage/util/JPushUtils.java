/*
 * Registers the device for push delivery under the logged-in shop. initJPush requests login info
 * over HTTP. On status "200", the bizId and belongId in the returned JSON become the push alias
 * and a single tag. Other statuses toast the server message, and request errors or parse failures
 * toast the network anomaly text.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import android.content.Context;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Call;

public class JPushUtils {
	
	private Context context;
	public JPushUtils(Context context) {
		this.context=context;
	}
	public void initJPush(){
		getLoginInfo();
	}
	/**
	 * Alias and tag are built by prefixing, e.g. bizId 12 and belongId 3 give alias Shop12 and
	 * tags {Area3}. A null id becomes the text null in the name.
	 */
	private void setJPushTag(String bizId,final String belongId){
		final Set<String> set = new LinkedHashSet<String>();
		set.add("Area"+belongId);
		final String aliasName="Shop"+bizId;
		JPushInterface.setAliasAndTags(context.getApplicationContext(), aliasName, set,
				new TagAliasCallback() {
					@Override
					public void gotResult(int responseCode, String alias, Set<String> tags) {
					}
				});
	}
	private void getLoginInfo(){
		new PersonalHttp(context).getLoginInfo(new ReturnVoCallback () {
			@Override
			public void onResponse(ReturnVo retVo) {
				try{
					if ("200".equals(retVo.getStatus())) {
						// Any exception from parsing the data or reading its fields lands in the
						// catch below, which shows the network anomaly toast.
						JSONObject json=JSONObject.parseObject(retVo.getData());
						String bizId=json.getString("bizId");
						String belongId=json.getString("belongId");
						setJPushTag(bizId,belongId);
					}else{
						Toast.makeText(JPushUtils.this.context, retVo.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(JPushUtils.this.context, JPushUtils.this.context.getString(R.string.network_anomaly), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onError(Call call, Exception e) {
				Toast.makeText(JPushUtils.this.context, JPushUtils.this.context.getString(R.string.network_anomaly), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
