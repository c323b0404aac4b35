/*
 * Lets a user top up a prepaid balance. onCreate binds the views, puts fixed values on preVo,
 * wires the listeners and loads the user's bound bank cards. The checkbox listener stops one
 * pay-method box from being checked while the other is, and records the choice in choiceMode; a
 * third box sets isCashMoney. On confirm, checkInput validates the input and fills preVo, then
 * getOrderNum fetches an order number. Only on status "200" does it call preRecharge, which sends
 * preVo and either closes the screen or hands the reply data to YinLianApp.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.YinLianApp;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChoiceBankCardPopWindow;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttpUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AccBanklistVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.PayRecordDTOVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 预付费 充值
 */
public class NoVipPrepaymentActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	private Context mContext;
	@Bind(R.id.yufufei_chongzhi_topview)
	TopView yufufei_chongzhi_topview;
	@Bind(R.id.ll_vip_fangan)
	LinearLayout ll_vip_fangan;//选择充值方案
	@Bind(R.id.tv_method_one)
	CheckBox tv_method_one;//通联通
	@Bind(R.id.tv_method_two)
	CheckBox tv_method_two;//银联
	@Bind(R.id.tv_method_three)
	CheckBox tv_method_three;//使用余额
	@Bind(R.id.no_vip_pre_ll_bank)
	LinearLayout no_vip_pre_ll_bank;//点击选择绑定银行卡的布局
	@Bind(R.id.no_vip_pre_confirm)
	TextView no_vip_pre_confirm;//立即充值
	@Bind(R.id.no_vip_pre_money)
	EditText no_vip_pre_money;//充值金额
	@Bind(R.id.no_vip_pre_bank_name)
	TextView no_vip_pre_bank_name;//银行名称
	@Bind(R.id.no_vip_pre_bank_code)
	TextView no_vip_pre_bank_code;//银行卡号
	@Bind(R.id.no_vip_pre_pay_password)
	EditText no_vip_pre_pay_password;//支付密码
	@Bind(R.id.no_vip_pre_give_money)
	TextView no_vip_pre_give_money;//获赠金额
	@Bind(R.id.no_vip_pre_phone)
	EditText no_vip_pre_phone;//手机号
	/**
	 * Filled by queryBoundBankList and read by the card popup. It stays empty until that request
	 * returns a non-null list, so the popup can open with no cards in it.
	 */
	private List<AccBanklistVo> mBankList = new ArrayList<>();//绑定的银行卡
	/**
	 * bankName and bankCode are reread from the labels in checkInput. cardId and bankAccountName
	 * are set only by a pick in the card popup and stay null until one is made. choiceMode stays
	 * null until a pay-method box changes.
	 */
	private String bankName, bankCode, bankAccountName, cardId, choiceMode;
	private String money, payPassword;//充值金额、支付密码
	/**
	 * One instance serves the whole activity. Values from an earlier confirm stay on it unless a
	 * later confirm overwrites them.
	 */
	private PayRecordDTOVo preVo = new PayRecordDTOVo();//用于封装预付费充值的数据
	private boolean isCashMoney = false;//是否使用现金余额
	private String giveDetailId = "";//充值方案标识
	private String couponMoney = "";//获赠金额
	private String memberPhone = "";//手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_vip_prepayment);
        mContext = this;
        // Must run after setContentView so the views exist, and before initView and initEvent,
        // which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
        // Starts the card request without waiting for it, so the screen is usable before the list
        // arrives.
        queryBoundBankList();
    }

    private void initView() {
        yufufei_chongzhi_topview.getLeftView(mContext);
        yufufei_chongzhi_topview.getMidView().setText("自充值");
        // These two values are set once here, and no later step in this class changes them.
        preVo.setPayRecordType("2");//充值类型
        preVo.setMasterAccountId("38");
        no_vip_pre_money.setText("");
        no_vip_pre_pay_password.setText("");
    }

    private void initEvent() {
        tv_method_one.setOnCheckedChangeListener(this);
        tv_method_two.setOnCheckedChangeListener(this);
        tv_method_three.setOnCheckedChangeListener(this);
        ll_vip_fangan.setOnClickListener(this);
        no_vip_pre_ll_bank.setOnClickListener(this);
        no_vip_pre_confirm.setOnClickListener(this);
        AnimationUtils.addTouchDrak(no_vip_pre_confirm);

    }

    @Override
    public void onClick(View v) {
        // The parent's onClick runs for every click first. The switch then handles only the three
        // ids registered in initEvent.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_vip_fangan://选择充值方案
                // The amount read by checkMoney is passed as the "money" extra to
                // ChoicePrepayPlanActivity.
                checkMoney();
                Intent intent = new Intent(mContext, ChoicePrepayPlanActivity.class);
                intent.putExtra("money", money);
                startActivity(intent);
                break;
            case R.id.no_vip_pre_ll_bank:
                showChoiceBankPopwindow();
                break;
            case R.id.no_vip_pre_confirm:
                onEvent("NoVipPrepayment_confirm");
                checkInput();
                break;
        }
    }

    private void checkMoney() {
        money = no_vip_pre_money.getText().toString();
        if (TextUtils.isEmpty(money)) {
            MyToast.showToast(mContext, "请输入充值金额");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Cleared when method one or two is unchecked. Only checking method one or two sets it
        // again, and checkInput stops while it is empty.
        switch (buttonView.getId()) {
            // Trace: if two is checked and one is tapped, setChecked(false) calls this listener
            // again with isChecked false. Two is still checked, so that nested call only repeats a
            // no-op setChecked. choiceMode and both backgrounds stay as they were.
            case R.id.tv_method_one:
                if (tv_method_two.isChecked()) {
                    tv_method_one.setChecked(false);
                } else {
                    if (isChecked) {
                        choiceMode = "通联通";
                        tv_method_one.setBackgroundResource(R.drawable.shape_square_fillet_white_bg_orange_frame);
                        // Only 通联通 shows the card row, since checkInput requires a picked card
                        // only for that method.
                        no_vip_pre_ll_bank.setVisibility(View.VISIBLE);
                    } else {
                        choiceMode = "";
                        tv_method_one.setBackgroundResource(R.drawable.shape_square_fillet_white);
                        no_vip_pre_ll_bank.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_method_two:
                if (tv_method_one.isChecked()) {
                    tv_method_two.setChecked(false);
                } else {
                    if (isChecked) {
                        choiceMode = "银联";
                        tv_method_two.setBackgroundResource(R.drawable.shape_square_fillet_white_bg_orange_frame);
                        no_vip_pre_ll_bank.setVisibility(View.GONE);
                    } else {
                        choiceMode = "";
                        tv_method_two.setBackgroundResource(R.drawable.shape_square_fillet_white);
                        no_vip_pre_ll_bank.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_method_three:
                // Independent of the two pay methods. It may be checked together with either one
                // or on its own.
                isCashMoney = isChecked;
                if (isChecked) {
                    tv_method_three.setBackgroundResource(R.drawable.shape_square_fillet_white_bg_orange_frame);
                } else {
                    tv_method_three.setBackgroundResource(R.drawable.shape_square_fillet_white);
                }
                break;
        }
    }

    private void checkInput() {
        // Every value is reread at confirm time, so changes made after a card pick or an earlier
        // attempt are what get sent.
        money = no_vip_pre_money.getText().toString();
        bankName = no_vip_pre_bank_name.getText().toString();
        bankCode = no_vip_pre_bank_code.getText().toString();
        payPassword = no_vip_pre_pay_password.getText().toString();
        // choiceMode is null before any pay box changes and empty after one is unchecked.
        // TextUtils.isEmpty treats both as missing.
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(payPassword) || TextUtils.isEmpty(choiceMode)) {
            MyToast.showToast(mContext, "请添写完成的信息");
            return;
        }
        preVo.setPayMoney(money);//充值金额
        preVo.setPassWord(payPassword);//支付密码
        preVo.setGiveDetailId(giveDetailId);//充值方案标识
        preVo.setCouponMoney(couponMoney);//获赠金额
        if ("通联通".equals(choiceMode)) {
            // For 通联通, the bank labels must not be empty. The card popup sets them together with
            // cardId and bankAccountName.
            if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankCode)) {
                MyToast.showToast(mContext, "请添写完成的信息");
                return;
            }
            preVo.setPayWay("3");
            preVo.setBindCardId(cardId); //银行卡ID
            preVo.setBankAccountName(bankAccountName);
        } else if ("银联".equals(choiceMode)) {
            preVo.setPayWay("2");
            // Sets the card fields back to null so a shared preVo left over from an earlier 通联通
            // attempt does not send them.
            preVo.setBindCardId(null);
            preVo.setBankAccountName(null);
        }
        // The flag is sent as the string "true" or "false", not as a boolean.
        if (isCashMoney) {
            preVo.setBalance("true");
        } else {
            preVo.setBalance("false");
        }
        // Nothing has been sent yet at this point. The recharge request waits for the order number
        // that this call fetches.
        getOrderNum();
    }

    private void showChoiceBankPopwindow() {
        // The click position indexes mBankList directly, so it relies on the popup listing cards
        // in that list's order.
        final ChoiceBankCardPopWindow cardPop = new ChoiceBankCardPopWindow(mContext, mBankList);
        cardPop.pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bankName = mBankList.get(position).getBankName();
                bankCode = mBankList.get(position).getBankCardNumber();
                // Holds the id and the holder name for checkInput, which copies them into preVo
                // only for 通联通.
                cardId = String.valueOf(mBankList.get(position).getId());
                bankAccountName = mBankList.get(position).getBankUserName();
                no_vip_pre_bank_name.setText(bankName);//银行名称
                no_vip_pre_bank_code.setText(bankCode);//银行卡号
                cardPop.dismiss();
            }
        });
        cardPop.setAnimationStyle(R.style.popwin_anim_style);
        cardPop.showAtLocation(no_vip_pre_ll_bank, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取订单号接口
     */
    private void getOrderNum() {
        // Each callback dismisses the dialog before doing anything else, so it closes on success,
        // error status and network failure alike.
        progressDialog.show();
        new AccountHttp(mContext).getOrderNum(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo returnVo) {
                progressDialog.dismiss();
                try {
                    // Only "200" continues. "403" clears stored preferences and opens login. Any
                    // other status shows the reply's message.
                    if ("200".equals(returnVo.getStatus())) {
                        // The reply's data is used as the order number for the recharge request.
                        preRecharge(returnVo.getData());
                    } else if ("403".equals(returnVo.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));//账号异常!
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, returnVo.getMsg());
                    }
                } catch (Exception e) {
                    // An exception while handling the reply is only printed, and the screen stays
                    // as it is.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                Toast.makeText(mContext, mContext.getString(R.string.network_anomaly), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 充值接口
     */
    private void preRecharge(String orderNumber) {
        progressDialog.show();
        // Puts the order number onto the shared preVo just before it is sent.
        preVo.setBusinessNumber(orderNumber);
        new AccountHttp(mContext).prepayRecharge(preVo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo returnVo) {
                progressDialog.dismiss();
                try {
                    // On success, choiceMode decides the ending: 通联通 shows the message and
                    // finishes the screen, while 银联 passes this activity and the reply data to
                    // YinLianApp.chongzhi.
                    if ("200".equals(returnVo.getStatus())) {
                        if ("通联通".equals(choiceMode)) {
                            Toast.makeText(mContext, returnVo.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();//通联通提交成功时给个提示退出界面
                        } else if ("银联".equals(choiceMode)) {
                            //银联
                            YinLianApp.chongzhi(NoVipPrepaymentActivity.this, returnVo.getData());
                        }
                    } else if ("403".equals(returnVo.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));//账号异常!
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
            }
        });
    }


    /**
     * 查询绑定银行卡
     */
    private void queryBoundBankList() {
        AccountHttpUtil.queryBoundBankList(mContext, new AccountHttpUtil.GetBankListListener() {
            @Override
            public void getBankList(List<AccBanklistVo> list) {
                // The list is cleared and refilled in place rather than replaced. A null reply
                // keeps the earlier cards, and the popup, which receives this same field, sees the
                // update.
                if (list != null) {
                    mBankList.clear();
                    mBankList.addAll(list);
                }
            }
        });
    }
}
