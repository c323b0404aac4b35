/*
 * Shows the negotiation messages for one return order and lets the user post a new one. onCreate
 * reads the order id and number from the Intent, binds the views, wires the submit button and
 * loads the list through getComments. Submitting sends the typed text through saveComments, which
 * on success reloads the list and clears the input. Both requests share the inherited
 * progressDialog and handle a "403" status by clearing stored preferences and opening
 * LoginActivity.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.NegotiationAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.NegotiationVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 协商详情
 */
public class NegotiationDetailsActivity extends BaseActivity implements View.OnClickListener{

	@Bind(R.id.negotiation_topview)
	TopView negotiation_topview;		//topview

	@Bind(R.id.negotiation_listview)
	MyListView negotiation_listview;	//listview

	@Bind(R.id.negotiation_et_info)
	EditText negotiation_et_info;		//输入框

	@Bind(R.id.negotiation_et_queding)
	Button negotiation_et_queding;		//确定

	@Bind(R.id.negotiation_emptyview)
	EmptyView negotiation_emptyview;

	/**
	 * Replaced together with mList on every successful load, not updated in place.
	 */
	private NegotiationAdapter mAdater;
	private Context mContext;

	/**
	 * Both are overwritten in onCreate by the Intent extras, which are null if the caller omits
	 * them; backOrderNo keys both requests, while backOrderId is sent only when saving.
	 */
	private String backOrderId = "";
	private String backOrderNo = "";	//退货单号
	private List<NegotiationVo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mContext = this;
        setContentView(R.layout.activity_negotiation_details);
		backOrderId = getIntent().getStringExtra("backOrderId");
		backOrderNo = getIntent().getStringExtra("backOrderNo");
		// Must run before initView and getComments, because both use the bound fields, which would
		// still be null.
		ButterKnife.bind(this);

		initView();
		getComments();
    }

	/**
	 *
	 *   协商详情
	 */
	private void getComments(){
		// Both callbacks dismiss this dialog, so it closes on success and on failure.
		progressDialog.show();
		new OrderHttp(mContext).getComments(backOrderNo,new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo returnVo) {
				progressDialog.dismiss();
				// Any response hides the empty view, whatever its status; only the offline branch
				// of onError shows it.
				negotiation_emptyview.setVisibility(View.GONE);
				try {
					if ("200".equals(returnVo.getStatus())) {
						// A new list and adapter replace the old ones on each successful load, so
						// the reload after a save redraws the whole list.
						mList = JSON.parseArray(returnVo.getData(),NegotiationVo.class);
						mAdater = new NegotiationAdapter(mContext,mList);
						negotiation_listview.setAdapter(mAdater);
					} else if ("403".equals(returnVo.getStatus())) {
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					} else {
						MyToast.showToast(mContext, returnVo.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				progressDialog.dismiss();
				// With the network up, only a data-error toast appears. When offline, the empty
				// view is shown with a retry that calls getComments again.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					negotiation_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					negotiation_emptyview.setVisibility(View.VISIBLE);	//显示网络异常
					negotiation_emptyview.netError(new EmptyView.RetryListener() {
						@Override
						public void retry() {
							getComments();
						}
					});
				}
			}
		});
	}

    /**
     * 初始化布局，点击事件
     */
    private void initView(){
		negotiation_topview.getMidView().setText("协商详情");
		negotiation_topview.getLeftView(mContext);  			  //左边返回
		AnimationUtils.addTouchDrak(negotiation_et_info);

		negotiation_et_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> map = new HashMap<>();
				// String.valueOf turns a null backOrderId into the text "null", so the map value
				// is never null.
				map.put("backOrderId", String.valueOf(backOrderId));
				onEvent("NegotiationDetails_sumbit", map);
				saveComments();
			}
		});
	}

	/**
	 * 保存协商信息
	 */
	private void saveComments() {
		// The text is sent as typed, with no check for empty input.
		String cont = negotiation_et_info.getText().toString();
		progressDialog.show();
		new OrderHttp(mContext).saveComments(backOrderNo,backOrderId,cont,new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo returnVo) {
				progressDialog.dismiss();
				try {
					if ("200".equals(returnVo.getStatus())) {
						// getComments only starts an asynchronous request, so clearing the input
						// here does not wait for the reload.
						getComments();
						negotiation_et_info.setText("");
					} else if ("403".equals(returnVo.getStatus())) {
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					} else {
						MyToast.showToast(mContext,returnVo.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				progressDialog.dismiss();
				// Unlike getComments, a failed save never shows the empty view or a retry, and the
				// typed text stays in the input.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
				}
			}
		});

	}
    @Override
    public void onClick(View v) {
		}

}
