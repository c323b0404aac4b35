/*
 * Shows the result of binding a bank card and sends the user on from it. onCreate reads two string
 * extras, resultStatus and type, sets the layout and binds the views. initView then picks the
 * icon, message and button text from those two values, and initEvent makes the button act on the
 * same values. When resultStatus is "1", the button opens the account screen (type "1") or the
 * bank card screen (type "2") and then closes this one. When it is "2", the button only closes
 * this screen; any other status keeps the layout's texts and makes the button do nothing.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.AccountActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank.BankCardActivity;

public class BindingBankCardResulitActivity extends BaseActivity {

	@Bind(R.id.huinongfu_binding_card_topview)TopView huinongfu_binding_card_topview;
	@Bind(R.id.huinongfu_binding_card_iv_success)ImageView huinongfu_binding_card_iv_success;
	@Bind(R.id.tv_huinongfu_binding_card_discribe)TextView tv_huinongfu_binding_card_discribe;
	@Bind(R.id.next_freeregistertwo_btn)TextView next_freeregistertwo_btn;
	
	private Context mContext;
	String resultStatus;
	String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_huinongfu_banding_card_resulit);
		resultStatus=getIntent().getStringExtra("resultStatus");//1表示成功//2表示失败
		type=getIntent().getStringExtra("type");//1表示绑定银行卡，2表示_账户中心绑定银行卡
		
		// Binding must follow setContentView, because the views are looked up in the layout just
		// set; initView and initEvent depend on the fields it fills.
		ButterKnife.bind(this);
		initView();
		initEvent();
	}
	
	private void initView() {
		huinongfu_binding_card_topview.getMidView().setText("绑卡");
		huinongfu_binding_card_topview.getLeftView(mContext);
		if("1".equals(resultStatus)){//成功
			huinongfu_binding_card_iv_success.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.success_icon));
			// A success whose type is neither "1" nor "2" keeps the layout's description text but
			// still sets the button to 完成.
			if("1".equals(type)){//首次绑卡
				tv_huinongfu_binding_card_discribe.setText("绑卡成功,开户完成");
			}else if("2".equals(type)){//_账户中心里绑卡
				tv_huinongfu_binding_card_discribe.setText("绑卡成功");
			}
			next_freeregistertwo_btn.setText("完成");
		}else if("2".equals(resultStatus)){//失败
			huinongfu_binding_card_iv_success.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.recharge_failer));
			tv_huinongfu_binding_card_discribe.setText("绑卡失败，请重新操作");
			next_freeregistertwo_btn.setText("重新绑卡");
		}
	}

	private void initEvent() {
		next_freeregistertwo_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The branches mirror initView, so the button's action matches the text it shows.
				if("1".equals(resultStatus)){//成功
					if("1".equals(type)){//首次绑卡
						startActivity(new Intent(mContext,AccountActivity.class));
					}else if("2".equals(type)){//_账户中心里绑卡
						startActivity(new Intent(mContext,BankCardActivity.class));
					}
					// finish runs for every success type, so an unknown type just closes this
					// screen without opening another.
					finish();
				}else if("2".equals(resultStatus)){//失败 就返回上一级界面
					finish();
				}
			}
		});
	}
}
