/*
 * Runs a recharge screen in two modes, chosen by the rechargeTypeName extra: a prepayment for the
 * user's own account, or a top-up on behalf of a member found by phone number. onCreate starts
 * four independent requests whose callbacks fill shared fields and views in whatever order they
 * return: the experience-fund check, the cash balance, the bound bank cards and this month's gift
 * total. The pay-method boxes and the other-way link set choiceMode and the pay way on the shared
 * preVo record. Typing an amount of at least 100 fetches gift plans and applies the first entry
 * that fits under its cap. Confirm validates the input, fetches an order number, then submits
 * preVo, and the reply's status together with choiceMode decides whether to finish, open a payment
 * app, or go to login.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.allinpay.appayassistex.APPayAssistEx;
import com.telmevel.cashierlibrary.utils.WordReplacement;
import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.YinLianApp;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank.BankListActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.SelectBankCardDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshAccountData;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttpUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.DelayTextWatcher;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ListUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AccBanklistVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CashAccountVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.PayRecordDTOVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.PrepayEntryVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.PrepayProgrammeVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/****
 * VIP预付费充值
 ****/
public class VipPrepaymentActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener
        , View.OnClickListener {

    @Bind(R.id.yufufei_chongzhi_topview)
    TopView yufufei_chongzhi_topview;// 标题栏
    @Bind(R.id.pre_fangan)
    LinearLayout pre_fangan;// 虚拟充值方案
    @Bind(R.id.ll_vip_fangan)
    LinearLayout ll_vip_fangan;// 虚拟充值方案
    @Bind(R.id.tv_vip_fangan)
    TextView tv_vip_fangan;// 虚拟充值方案
    @Bind(R.id.tv_method_one)// 支付方法一
            CheckBox tv_method_one;
    @Bind(R.id.tv_method_two)// 支付方法二
            CheckBox tv_method_two;
    @Bind(R.id.tv_method_three)// 支付方法三
            CheckBox tv_method_three;
    @Bind(R.id.vip_pre_ll_bank)
    LinearLayout vip_pre_ll_bank;// 银行卡选择
    @Bind(R.id.ll_pay_password)
    LinearLayout ll_pay_password;// 支付密码
    @Bind(R.id.vip_pre_confirm)
    TextView vip_pre_confirm;// 充值按钮
    @Bind(R.id.vip_pre_money)
    EditText vip_pre_money;// 充值金额
    @Bind(R.id.vip_pre_bank_name)
    TextView vip_pre_bank_name;// 银行名称
    @Bind(R.id.vip_pre_bank_code)
    TextView vip_pre_bank_code;// 银行卡号
    @Bind(R.id.vip_pre_pay_password)
    EditText vip_pre_pay_password;// 支付密码
    @Bind(R.id.vip_pre_give_money)
    TextView vip_pre_give_money;// 赠送的金额
    @Bind(R.id.vip_pre_ll_huiyuan)
    LinearLayout vip_pre_ll_huiyuan;// 会员充值
    @Bind(R.id.vip_pre_phone)
    EditText vip_pre_phone;// 手机号码
    @Bind(R.id.vip_pre_available_money)
    TextView vip_pre_available_money;// 可用现金余额
    @Bind(R.id.vip_pre_already_money)
    TextView vip_pre_already_money;// 本月已赠送余额
    @Bind(R.id.tv_cb_other_pay_way)
    CheckBox tv_cb_other_pay_way;// 其他方式
    @Bind(R.id.tv_pay_way)
    TextView tv_pay_way;// 修改支付帐号
    @Bind(R.id.prepayment_bank_list)
    TextView prepayment_bank_list;// 选择银行账号
    @Bind(R.id.vipprepay_emptyview)
    EmptyView vipprepay_emptyview;

    /**
     * The chosen way as a label: "移动支付", "通联通", "现金充值", "银联" or empty. preRecharge branches on
     * this label, and checkInput refuses to submit while it is empty.
     */
    private String choiceMode;// 充值方式
    SelectBankCardDialog bankDialog;// 银行卡弹窗
    private List<AccBanklistVo> mBankList = new ArrayList<>();
    private List<PrepayProgrammeVo> mPreList = new ArrayList<>();
    /**
     * Gift already given this month, in cents as returned by the server. It is static, so its
     * value outlives this screen. assignmentPrepay adds a new gift to it before comparing the
     * total with an entry's cap.
     */
    public static long giveMoney;     //当月充值赠送金额
    private String bankName;// 银行名称
    private String bankAccountName;// 开户名
    private String bankCode;// 银行卡号
    private String phone;// 手机号码
    private String money;// 金额
    private String payPassword;// 支付密码
    private String masterAccountId;
    private String cardId;// 银行卡ID
    private String rechargeTypeName;// 是否是代充值还是预付费充值
    /**
     * The one request record built up across the screen. initView sets the record type. The
     * selectors set the pay way. The password, amount, master account and order number are filled
     * in just before submitting.
     */
    private PayRecordDTOVo preVo = new PayRecordDTOVo();// 充值记录DTO
    private Context mContext;
    private String userId;
    /**
     * Stays false until initData or openCashAccount replies. That reply decides whether box one
     * means "移动支付" or "通联通".
     */
    private boolean isExperimental;// 是否开启体验金

    /**
     * Set in checkPagMethod. It is read only to decide whether the password row shows in the
     * "移动支付" case.
     */
    private boolean isCashMoney = false;
    /**
     * Id of the entry that assignmentPrepay last accepted, or empty. checkInput copies it into
     * preVo only on the cash-balance path.
     */
    private String giveDetailId = ""; //赠送方案-id
    private String couponMoney = ""; //优惠券金额
    /**
     * Filled lazily on the first check change, with boxes one and three only. checkPagMethod
     * treats these two as mutually exclusive.
     */
    private List<CheckBox> checkList = new ArrayList<CheckBox>(3);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_prepayment);
        mContext = this;
        // Must come after setContentView so the views exist, and before initView, which uses the
        // bound fields.
        ButterKnife.bind(this);

        // Read before initView because isRechargeType decides the title, the record type and which
        // rows show.
        rechargeTypeName = getIntent().getStringExtra("rechargeTypeName");
        initView();
        // Listeners are attached before the four requests below start, so no reply can arrive
        // before the views are wired.
        initEvent();
        initData();
        getCashAccount();
        queryBoundBankList();
        getCurrentMonthGiveMoney();
    }

    /**
     * Returns true for anything other than exactly "代充". A missing extra (null) therefore also
     * selects the prepayment mode.
     */
    private boolean isRechargeType() {
        boolean VipPrepaymentType = false;// 会员充值或代充值
        if (!"代充".equals(rechargeTypeName)) {
            VipPrepaymentType = true;
        }
        return VipPrepaymentType;
    }

    private void initData() {
        // The reply decides the mode. Data "1" calls openCashAccount("3"), which redoes the setup
        // when it answers. "2" turns the experience fund on and "3" turns it off. Any other value
        // leaves isExperimental as it was, and the setup below still runs.
        new AccountHttp(mContext).isShopExperiments("0", new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                String jsonDatas = rv.getData();
                if ("1".equals(jsonDatas)) {
                    openCashAccount("3");
                } else if ("2".equals(jsonDatas)) {
                    isExperimental = true;
                } else if ("3".equals(jsonDatas)) {
                    isExperimental = false;
                }

                // Both branches preselect box one and set choiceMode and the pay way. setSelected
                // does not fire onCheckedChanged, because that listener reacts to the checked
                // state, so checkPagMethod does not run here.
                if (isExperimental) {//是，体验金充值
                    tv_method_one.setVisibility(View.VISIBLE);
                    ll_pay_password.setVisibility(View.GONE); //默认支付密码布局
                    prepayment_bank_list.setVisibility(View.VISIBLE);//默认移动支付方式提示文言
                    tv_method_one.setSelected(true);
                    choiceMode = "移动支付";
                    preVo.setPayWay("7");
                    tv_method_one.setText("移动支付");
                } else {  //不是，通联充值
                    tv_method_one.setVisibility(View.VISIBLE);
                    ll_pay_password.setVisibility(View.VISIBLE);
                    prepayment_bank_list.setVisibility(View.GONE);
                    tv_method_one.setSelected(true);
                    choiceMode = "通联通";
                    preVo.setPayWay("3");
                    tv_method_one.setText("通联通");
                }
            }

            // The same error handling appears on every request in this class: the toast is the
            // data-anomaly text while the network is up, and the network-anomaly text when it is
            // down.
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    /**
     * 判断客户是否开启现金账户提示
     */
    private void openCashAccount(String channelType) {
        // Called only from initData, when the check answers "1", with channelType "3". The login
        // name comes from shared preferences and defaults to empty.
        String userName = (String) SPUtils.get(mContext, "loginName", "");
        new AccountHttp(mContext).isopenCashAccount("0", userName, channelType, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                //开通后使用体验金充值
                if ("200".equals(rv.getStatus())) {
                    isExperimental = true;
                }
                // The flag is set just above only for a 200 reply. Otherwise the previous flag
                // decides the setup.
                if (isExperimental) {//是，体验金充值
                    tv_method_one.setVisibility(View.VISIBLE);
                    ll_pay_password.setVisibility(View.GONE); //默认支付密码布局
                    prepayment_bank_list.setVisibility(View.VISIBLE);//默认移动支付方式提示文言
                    tv_method_one.setSelected(true);
                    choiceMode = "移动支付";
                    preVo.setPayWay("7");
                    tv_method_one.setText("移动支付");
                } else {  //不是，通联充值
                    tv_method_one.setVisibility(View.VISIBLE);
                    ll_pay_password.setVisibility(View.VISIBLE);
                    prepayment_bank_list.setVisibility(View.GONE);
                    tv_method_one.setSelected(true);
                    choiceMode = "通联通";
                    preVo.setPayWay("3");
                    tv_method_one.setText("通联通");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    private void initView() {
        yufufei_chongzhi_topview.getLeftView(mContext);
        // The other-way box's state is set only from code, through tv_pay_way's click in onClick.
        tv_cb_other_pay_way.setClickable(false);

        // Prepayment tags preVo with record type "1". The on-behalf mode uses "2", shows the
        // member phone block and hides the plan row. The amount watcher skips the plan lookup in
        // that mode, so the row stays hidden.
        if (isRechargeType()) {
            yufufei_chongzhi_topview.getMidView().setText("预付费充值");
            preVo.setPayRecordType("1");
        } else {
            yufufei_chongzhi_topview.getMidView().setText("代充值");
            preVo.setPayRecordType("2");
            vip_pre_ll_huiyuan.setVisibility(View.VISIBLE);
            pre_fangan.setVisibility(View.GONE);
        }
        //修改输入框文本方式
        vip_pre_pay_password.setTransformationMethod(new WordReplacement());
    }

    private void initEvent() {
        tv_method_one.setOnCheckedChangeListener(this);// 支付方式一
        tv_method_three.setOnCheckedChangeListener(this);// 支付方式三
        ll_vip_fangan.setOnClickListener(this);// 最新方案列表
        vip_pre_ll_bank.setOnClickListener(this);// 点击银行选择框
        vip_pre_confirm.setOnClickListener(this);// 点击充值
        prepayment_bank_list.setOnClickListener(this);// 添加银行卡
        tv_cb_other_pay_way.setOnCheckedChangeListener(this);// 其他支付方式
        tv_pay_way.setOnClickListener(this);
        AnimationUtils.addTouchDrak(vip_pre_confirm);// 给按钮添加被点击效果
        // Built with 2000L. Only the delayed after-text hook does any work; the other two hooks
        // are empty.
        DelayTextWatcher watcher = new DelayTextWatcher(2000L) {
            @Override
            public void onTextChangedDelayed(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChangedDelayed(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChangedDelayed(Editable s) {
                money = vip_pre_money.getText().toString();// 获取输入的金额
                try {
                    // "99" or "abc" does nothing: the first fails the 100 test, and the second
                    // throws NumberFormatException, which is caught. "150" in prepayment mode
                    // fetches plans for that amount.
                    if (!money.equals("") && Double.parseDouble(money) >= 100 && isRechargeType()) {// 确认输入的金额不小于100
                        getOptimalRule();// 获取最新充值信息
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        };
        vip_pre_money.addTextChangedListener(watcher);// 金钱输入框

        vip_pre_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps phone current as the member number is typed. checkPhone rereads the field
                // anyway before it is used.
                phone = vip_pre_phone.getText().toString();// 获取输入的手机号码
                if (phone.length() == 11) {// 确认输入的号码是11位
                }
            }
        });
    }

    /**
     * Checks only that the number is not empty. It shows a toast and returns false when it is
     * empty.
     */
    private boolean checkPhone() {
        boolean isCheck = true;
        phone = vip_pre_phone.getText().toString();// 手机号码
        if (TextUtils.isEmpty(phone)) {
            isCheck = false;
            MyToast.showToast(mContext, "请输入会员手机号");
        }
        return isCheck;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Clearing choiceMode first means a state that selects nothing leaves it empty, and
        // checkInput then rejects the submit as incomplete.
        choiceMode = "";// 首先将模式置为空

        checkPagMethod(buttonView.getId());
    }

    /**
     * The selected flag, not the checked flag, is the real choice. The changed box flips its own
     * selected state, and the other box in checkList is deselected. Example: with box one
     * selected, checking box three selects three, deselects one and sets isCashMoney; the branch
     * below then sets pay way "5".
     */
    private void checkPagMethod(int id) {
        if (ListUtils.isEmpty(checkList)) {
            checkList.add(tv_method_one);
            checkList.add(tv_method_three);
        }

        for (CheckBox item : checkList) {
            if (item.getId() == id) {
                item.setSelected(!item.isSelected());
            } else if (id == R.id.tv_method_one) {
                tv_cb_other_pay_way.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);
                tv_cb_other_pay_way.setSelected(false);
                if (item.getId() == R.id.tv_method_three) {
                    isCashMoney = true;
                    item.setSelected(false);
                }
            } else if (id == R.id.tv_method_three) {
                tv_cb_other_pay_way.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);
                tv_cb_other_pay_way.setSelected(false);
                if (item.getId() == R.id.tv_method_one) {
                    isCashMoney = false;
                    item.setSelected(false);
                }
            }
        }

        // Box three takes precedence: when it is selected, the cash path applies whatever box
        // one's state is.
        if (tv_method_three.isSelected()) {
            isCashMoney = true;
            preVo.setPayWay("5");
            choiceMode = "现金充值";
            prepayment_bank_list.setVisibility(View.GONE);
            vip_pre_ll_bank.setVisibility(View.GONE);
            ll_pay_password.setVisibility(View.VISIBLE);
        } else {
            if (tv_method_one.isSelected()) {
                isCashMoney = false;
                if (!isExperimental) {//是否开启体验金
                    choiceMode = "通联通";
                    preVo.setPayWay("3");
                    prepayment_bank_list.setVisibility(View.GONE);
                    ll_pay_password.setVisibility(View.VISIBLE);
                    vip_pre_ll_bank.setVisibility(View.VISIBLE);
                    // The early return keeps the box-two check below from hiding the bank row and
                    // password row just shown for "通联通".
                    return;
                } else {
                    choiceMode = "移动支付";
                    preVo.setPayWay("7");
                    prepayment_bank_list.setVisibility(View.VISIBLE);
                    vip_pre_ll_bank.setVisibility(View.GONE);
                    if (isCashMoney) {
                        ll_pay_password.setVisibility(View.VISIBLE);
                    } else {
                        ll_pay_password.setVisibility(View.GONE);
                    }
                }
            } else {
                prepayment_bank_list.setVisibility(View.GONE);
                vip_pre_ll_bank.setVisibility(View.GONE);
                ll_pay_password.setVisibility(View.GONE);
            }

            // For the "移动支付" and nothing-selected cases, box two's selected flag has the last
            // word. Unless it is selected, the bank row and password row are hidden, overriding
            // the isCashMoney choice above.
            if (!tv_method_two.isSelected()) {// 非方式二
                vip_pre_ll_bank.setVisibility(View.GONE);
                ll_pay_password.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_vip_fangan:// 赠送方案列表
                // An empty amount is sent as "0". The plan list goes across as a Serializable. A
                // reply with result code 20 is handled in onActivityResult.
                money = vip_pre_money.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    money = "0";
                }
                Intent intent = new Intent(mContext, ChoicePrepayPlanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mPreList", (Serializable) mPreList);
                bundle.putString("money", money);
                intent.putExtras(bundle);
                startActivityForResult(intent, 200);
                break;
            case R.id.tv_pay_way://其它支付方式
                // Switches to "银联" with pay way "2" and balance "false". Boxes one and three are
                // deselected without firing their listeners, so choiceMode stays "银联" until a box
                // is checked again.
                tv_cb_other_pay_way.setVisibility(View.VISIBLE);
                ll_pay_password.setVisibility(View.VISIBLE);
                tv_pay_way.setVisibility(View.GONE);
                vip_pre_ll_bank.setVisibility(View.GONE);
                tv_cb_other_pay_way.setSelected(true);
                prepayment_bank_list.setVisibility(View.GONE);
                choiceMode = "银联";
                preVo.setPayWay("2");
                preVo.setBalance("false");
                tv_method_one.setSelected(false);
                tv_method_three.setSelected(false);
                break;
            case R.id.prepayment_bank_list://添加银行卡
                startActivity(new Intent(mContext, BankListActivity.class));
                break;
            case R.id.vip_pre_ll_bank:// 选择充值银行卡
                showChoiceBankPopwindow();
                break;
            case R.id.vip_pre_confirm:// 确认
                onEvent("VipPrepayment_confirm");
                // Prepayment validates at once. The on-behalf mode first looks up the member by
                // phone, and getMemberInfo calls checkInput when that succeeds.
                if (isRechargeType()) {// 预付费
                    checkInput();
                } else {// 代充值
                    getMemberInfo();
                }
                break;
            default:
                break;
        }
    }

    // 优惠信息获取成功后赋值
    private boolean assignmentPrepay(PrepayEntryVo programmeVo) {
        // Shows the gift for one plan entry and returns whether it fits under that entry's cap.
        // All amounts are in cents. With a coupon, the gift is give_money × 100. Otherwise it is
        // amount × give_rate %, rounded half up: 250 at rate 2 gives 25000 × 2 / 100 = 500 cents,
        // shown as 5. give_detail_id is kept only when this returns true.
        boolean flag = false;
        BigDecimal programmeMoney;  //赠送金额
        giveDetailId = "" + programmeVo.getGive_detail_id();

        if (programmeVo.getCoupon_count() > 0) {//优惠券的金额为赠送金额
            // give_money × 100.0 passes through a double, so the BigDecimal holds the binary
            // value; half-up rounding to scale 0 brings it back to whole cents.
            programmeMoney = new BigDecimal(programmeVo.getGive_money() * 100.0)
                    .setScale(0, BigDecimal.ROUND_HALF_UP);
        } else {
            programmeMoney = new BigDecimal(Double.parseDouble(money) * 100).multiply(new BigDecimal(programmeVo.getGive_rate()))
                    .divide(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP);
        }

        if (programmeVo.getCoupon_count() > 0) {
            tv_vip_fangan.setText(AppUtil.splicingCouponText(programmeVo));
        } else {
            tv_vip_fangan.setText(AppUtil.splicingSchemeText(programmeVo));
        }

        // 根据阶梯赠送的封顶,确定赠送的金额
        if ((giveMoney + programmeMoney.longValue()) <= programmeVo.getMax_give_money() * 100) {

            vip_pre_give_money.setText(programmeMoney.divide(new BigDecimal("100")) + "");
            flag = true;
        } else {
            vip_pre_give_money.setText("0");// 赠送金额置为0
            tv_vip_fangan.setText("");// 赠送方案置为空
            giveDetailId = "";
        }
        return flag;
    }

    private void checkInput() {// 输入有误则提示
        bankName = vip_pre_bank_name.getText().toString(); // 银行名称
        bankCode = vip_pre_bank_code.getText().toString(); // 银行卡号
        payPassword = vip_pre_pay_password.getText().toString(); // 支付密码
        money = vip_pre_money.getText().toString(); // 输入的金额

        // A blank or unparsable amount leaves inputMoney at 0, so both cases get the same
        // below-100 toast.
        double inputMoney = 0;
        try {
            inputMoney = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(money) || inputMoney < 100) {
            MyToast.showToast(mContext, "充值金额不能小于100元");
        } else {// 充值金额不能小于100、用户所选的充值方式、支付密码
            // money is known to be non-empty here, so in effect this checks only choiceMode.
            if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(choiceMode)) {// 各个信息都不为空

                // Only the cash-balance path copies giveDetailId and couponMoney into preVo. The
                // other paths leave whatever preVo already holds.
                if (tv_method_three.isSelected()) {//可用资金支付:
                    preVo.setPassWord(payPassword);
                    preVo.setGiveDetailId(giveDetailId);
                    preVo.setCouponMoney(couponMoney);
                    preVo.setPayWay("5");
                    preVo.setBalance("true");
                }
                //1.体验金充值
                if (tv_method_one.isSelected()) {
                    preVo.setBalance("false");
                    preVo.setPayWay("7");//支付方式
                }

                if (tv_cb_other_pay_way.isSelected()) {//其他支付方式:银联充值
                    // Only the "银联" path requires a password here. On the other paths an empty
                    // password is submitted as it is.
                    if (TextUtils.isEmpty(payPassword)) {
                        MyToast.showToast(mContext, "支付密码不能为空");
                        return;
                    }
                    preVo.setPayWay("2");
                    choiceMode = "银联";
                }

                preVo.setPassWord(payPassword);
                preVo.setPayMoney(money);
                // The order number comes first. preRecharge runs only from a 200 reply to that
                // request.
                getOrderNum();
            } else {
                MyToast.showToast(mContext, "数据填写不完整");
            }
        }
    }

    private void showChoiceBankPopwindow() {
        // Created on first use and reused after that. The click handler reads mBankList at the
        // tapped position and shows only the last four digits after "尾号".
        if (bankDialog == null) {
            bankDialog = new SelectBankCardDialog(mContext, mBankList, new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mBankList.get(position) != null) {
                        bankName = mBankList.get(position).getBankName();
                        bankCode = mBankList.get(position).getBankCardNumber();
                        cardId = String.valueOf(mBankList.get(position).getId());
                        bankAccountName = mBankList.get(position).getBankUserName();
                        vip_pre_bank_name.setText(bankName);
                        vip_pre_bank_code.setText("尾号" + bankCode.substring(bankCode.length() - 4, bankCode.length()));
                    }
                    bankDialog.dismiss();
                }
            });
        }
        bankDialog.show();
    }

    private void getOrderNum() {// 获取订单号
        progressDialog.show();
        new AccountHttp(mContext).getOrderNum(new ReturnVoCallback() {

            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                try {
                    // Only 200 continues and 403 logs out. Any other status shows the reply's
                    // message.
                    if ("200".equals(rv.getStatus())) {
                        // The returned data becomes the business number on preVo.
                        preRecharge(rv.getData());// 预付费充值
                    } else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, rv.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    // 预付费充值
    private void preRecharge(String orderNumber) {
        progressDialog.show();
        // Puts the order number on the shared record before submitting it.
        preVo.setBusinessNumber(orderNumber);

        new AccountHttp(mContext).prepayRecharge(preVo, new ReturnVoCallback() {

            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                String statusInfo = "";
                if ("200".equals(rv.getStatus())) {
                    try {
                        // On 200 the data may be a JSON object carrying statusInfo. Otherwise it
                        // is a payload that is handed on to the chosen pay route below.
                        if (!TextUtils.isEmpty(rv.getData()) && rv.getData().startsWith("{")) {
                            statusInfo = new JSONObject(rv.getData()).optString("statusInfo");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The account-refresh event is posted on every 200 reply, whatever the
                        // parse above produced.
                        EventBus.getDefault().post(new RefreshAccountData("RefreshAccountData"));
                        try {
                            // "交易成功" ends the flow at once. Otherwise choiceMode decides: "银联"
                            // passes the data to YinLianApp.chongzhi and finishes; "移动支付" with the
                            // experience fund starts APPayAssistEx with mode "00" and this app's
                            // file-provider authority; "通联通" without it shows the message and
                            // finishes. Any other case stays on this screen.
                            if ("交易成功".equals(statusInfo)) {// 余额支付
                                MyToast.showToast(mContext, "充值成功");
                                finish();
                            } else {
                                if ("银联".equals(choiceMode)) {// 跳转银联支付页面
                                    YinLianApp.chongzhi(VipPrepaymentActivity.this, rv.getData());
                                    finish();
                                }
                                if (isExperimental) {//是体验金充值
                                    if ("移动支付".equals(choiceMode)) {
                                        APPayAssistEx.startPay(VipPrepaymentActivity.this, rv.getData(), "00", getPackageName() + ".fileProvider");
                                    }
                                } else {//是否勾选通联通充值
                                    if ("通联通".equals(choiceMode)) {
                                        MyToast.showToast(mContext, rv.getMsg());
                                        finish();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } else if ("401".equals(rv.getStatus())) {
                    // 401 also finishes this screen. 403 clears preferences and opens login but
                    // leaves this screen open.
                    MyToast.showToast(mContext, rv.getMsg());
                    SPUtils.clear(mContext);
                    startActivity(new Intent(VipPrepaymentActivity.this, LoginActivity.class));
                    finish();
                } else if ("403".equals(rv.getStatus())) {
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    MyToast.showToast(mContext, rv.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    private void queryBoundBankList() {// 获取用户的银行卡列表
        AccountHttpUtil.queryBoundBankList(mContext, new AccountHttpUtil.GetBankListListener() {

            @Override
            public void getBankList(List<AccBanklistVo> list) {
                // A null list keeps the previous cards. A non-null list replaces them and
                // preselects the first card's name, number, holder and id, which
                // showChoiceBankPopwindow can later change.
                if (list != null) {
                    mBankList.clear();
                    mBankList.addAll(list);
                    if (mBankList.size() > 0) {
                        bankName = mBankList.get(0).getBankName();
                        bankCode = mBankList.get(0).getBankCardNumber();
                        bankAccountName = mBankList.get(0).getBankUserName();
                        cardId = String.valueOf(mBankList.get(0).getId());
                        vip_pre_bank_name.setText(bankName);
                        vip_pre_bank_code.setText("尾号 " + bankCode.substring(bankCode.length() - 4, bankCode.length()));
                    }
                }
            }

        });
    }

    private void getMemberInfo() {// 会员充值获得会员信息
        // Runs only when a phone number is entered. A 200 reply must hold a JSON object with
        // userId, which becomes preVo's master account before checkInput runs. Without userId a
        // JSONException is caught and nothing is submitted.
        if (checkPhone()) {
            progressDialog.show();
            new AccountHttp(mContext).getMemberInfo(phone, new ReturnVoCallback() {

                @Override
                public void onResponse(ReturnVo rv) {
                    progressDialog.dismiss();
                    if ("200".equals(rv.getStatus())) {
                        try {
                            JSONObject json = new JSONObject(rv.getData());
                            userId = json.getString("userId");
                            preVo.setMasterAccountId(userId);
                            checkInput();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, rv.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    progressDialog.dismiss();
                    if (AppUtil.checkNetWorkStatus(mContext)) {
                        MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                    } else {
                        MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    }
                }
            });
        }
    }

    private void getCashAccount() {// 获取现金账户和对应金额
        AccountHttpUtil.getCashAccount(mContext, new AccountHttpUtil.GetCashAccountListener() {

            @Override
            public void getCashAccount(String json) {
                // Empty json leaves the balance text as it was. Otherwise usableAmount is
                // formatted and shown in orange.
                if (!TextUtils.isEmpty(json)) {
                    CashAccountVo account = JSON.parseObject(json, CashAccountVo.class);
                    vip_pre_available_money.setText(Html.fromHtml("  (可用现金余额：<font color='#ff6600'> ￥" + AppUtil.formatMoney(account.getUsableAmount()) + "</font>)"));
                }
            }
        });
    }

    // 获取当月已赠送的总额
    private void getCurrentMonthGiveMoney() {
        progressDialog.show();
        new AccountHttp(mContext).getCurrentMonthGiveMoney(new ReturnVoCallback() {

            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                // Any reply hides the empty view. A 200 reply whose data is not a whole number
                // throws NumberFormatException, which is caught, and giveMoney keeps its old
                // value.
                vipprepay_emptyview.setVisibility(View.GONE);
                try {
                    if ("200".equals(rv.getStatus())) {
                        giveMoney = Long.parseLong(rv.getData());
                        // Cents to yuan, for example 12345 is shown as ￥123.45. Dividing by 100
                        // always terminates, so no scale is needed.
                        BigDecimal gMoney = new BigDecimal(giveMoney).divide(new BigDecimal("100"));
                        vip_pre_already_money.setText(Html.fromHtml("本月已赠送金额：<font color='#ff6600'> " + "￥" + gMoney + "</font>"));
                    } else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    vipprepay_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    // Only the offline case shows the empty view, and its retry reruns this whole
                    // request.
                    vipprepay_emptyview.setVisibility(View.VISIBLE);
                    vipprepay_emptyview.netError(new EmptyView.RetryListener() {

                        @Override
                        public void retry() {
                            getCurrentMonthGiveMoney();
                        }

                    });
                }
            }
        });

    }

    // 获取最新赠送方案
    private void getOptimalRule() {
        progressDialog.show();
        new AccountHttp(mContext).getOptimalRule(money, new ReturnVoCallback() {

            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                try {
                    // Data is expected as a JSON object whose keys are integer ids and whose
                    // values are arrays of entries; each key becomes one PrepayProgrammeVo. A 200
                    // reply of "[]" changes nothing, so the previous plans and gift stay on
                    // screen.
                    if ("200".equals(rv.getStatus()) && !"[]".equals(rv.getData())) {
                        mPreList.clear();
                        if (rv.getData() != null) {
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(rv.getData());

                            for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                                PrepayProgrammeVo tem = new PrepayProgrammeVo();
                                tem.setId(Integer.parseInt(entry.getKey()));
                                tem.addPrepayEntryVo(JSON.parseArray(entry.getValue().toString(), PrepayEntryVo.class));
                                mPreList.add(tem);
                            }

                            if (mPreList.size() > 0) {
                                pre_fangan.setVisibility(View.VISIBLE);
                            } else {
                                pre_fangan.setVisibility(View.GONE);
                            }
                        } else {
                            pre_fangan.setVisibility(View.GONE);
                        }

                        Comparator<PrepayProgrammeVo> comparator = new Comparator<PrepayProgrammeVo>() {
                            public int compare(PrepayProgrammeVo p1, PrepayProgrammeVo p2) {
                                return p1.getId() > p2.getId() ? 1 : -1;
                            }
                        };

                        // Sorted by ascending id, so the scan below tries lower-id plans first.
                        Collections.sort(mPreList, comparator);

                        // Only the first plan's entry list is checked before scanning all plans.
                        if (mPreList != null && mPreList.size() > 0 && mPreList.get(0).getmList() != null && mPreList.get(0).getmList().size() > 0) {
                            // 遍历所有方案
                            for (int i = 0; i < mPreList.size(); i++) {
                                for (int j = 0; j < mPreList.get(i).getmList().size(); j++) {
                                    PrepayEntryVo preEnty = mPreList.get(i).getmList().get(j);

                                    // 当前金额大于方案金额且赋值成功，点亮当前方案
                                    if (Double.parseDouble(money) >= preEnty.getFull_money() && assignmentPrepay(preEnty)) {
                                        // Marks the chosen entry inside mPreList, the same list
                                        // that is handed to the plan picker.
                                        preEnty.setCheck(true);
                                        return;
                                    }
                                }
                            }

                        }
                    } else if ("403".equals(rv.getStatus())) {
                        pre_fangan.setVisibility(View.GONE);
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                pre_fangan.setVisibility(View.GONE);
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1356 == requestCode) {
            if (data != null) {
                String payRes = null;
                try {
                    // The "result" extra is itself a JSON string, and the nested field is read
                    // from it. The screen finishes on any non-null data, whatever that field says.
                    payRes = new JSONObject(data.getExtras().getString("result")).getString("allinpay_auth_res");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (payRes != null && payRes.equals("1")) {//支付成功
                }
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code. The data must carry a PrepayEntryVo and a plan list under
        // these keys. mPreList is replaced by the returned list, and assignmentPrepay rechecks the
        // chosen entry against the current amount and the month's cap.
        if (resultCode == 20) {
            PrepayEntryVo programmeVo = (PrepayEntryVo) data.getSerializableExtra("PrepayEntryVo");
            mPreList = (List<PrepayProgrammeVo>) data.getSerializableExtra("PrepayEntryVoList");
            assignmentPrepay(programmeVo);// 用返回的值给当前的方案赋值
        }
    }
}
