/*
 * Collects a bank card's details, lets the user pick a bank, province, city and branch, sends an
 * SMS code, and binds the card through AccountHttp. onCreate may store a token from the intent,
 * binds the views, sets the listeners and loads the province list. Picking a province fetches
 * cities, and picking a city fetches branches; each dialog writes labels and codes into shared
 * fields. Submit checks the inputs in order, and a server check of the ID and card number must
 * come back clear before ucsmyBindCard sends every stored field.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChoiceHuiNongFuBranchDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChoiceHuiNongFuCityDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChoiceHuiNongFuProviceDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.RegexUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.Body;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CheckIdAndAccountVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.HuiNongFuBaseVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.HuiNongFuBranchBnakVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.HuiNongFuCityVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.Province;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 添加银行卡功能
 */
public class HuiNongFuAddBankCardActivity extends BaseActivity {
    /**
     * This activity itself, used as the context for toasts, HTTP helpers, dialogs and intents.
     */
    private Context mContext;
    /**
     * Built in initView, started only after a successful code request, and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * These bound fields are null until ButterKnife.bind runs in onCreate; the generated binder
     * assigns them directly.
     */
    @Bind(R.id.huinonghu_topview)
    TopView huinonghu_topview;
    @Bind(R.id.huinongfu_bank_name)
    TextView huinongfu_bank_name;
    @Bind(R.id.huinongfu_open_account_provice)
    TextView huinongfu_open_account_provice;
    @Bind(R.id.ll_huinongfu_provice)
    LinearLayout ll_huinongfu_provice;//选择开户行省份布局
    @Bind(R.id.ll_open_account_city)
    LinearLayout ll_open_account_city;//选择开户行城布局
    @Bind(R.id.huinongfu_tv_open_account_city)
    TextView huinongfu_tv_open_account_city;//选择开户行所处的城市
    @Bind(R.id.ll_open_account_subbranch)
    LinearLayout ll_open_account_subbranch;//选择开户行分行布局
    @Bind(R.id.huinongfu_tv_open_account_subbranch)
    TextView huinongfu_tv_open_account_subbranch;//选择开户行分行
    @Bind(R.id.huinongfu_et_bank_number)
    EditText huinongfu_et_bank_number;//银行卡号码
    @Bind(R.id.huinongfu_et_name)
    EditText huinongfu_et_name;//做银行卡持卡人姓名
    @Bind(R.id.huinongfu_et_id_number)
    EditText huinongfu_et_id_number;//做银行卡持卡身份证号码
    @Bind(R.id.huinongfu_et_phone_number)
    EditText huinongfu_et_phone_number;//持卡人的手机号码
    @Bind(R.id.huinongfu_btn_send_code)
    Button huinongfu_btn_send_code;//发送验证码 按钮
    @Bind(R.id.huinongfu_et_send_number)
    EditText huinongfu_et_send_number;//验证码(短信的验证码)

    @Bind(R.id.huinongfu_sumbit_btn)
    Button huinongfu_sumbit_btn;

    @Bind(R.id.tv_huinongfu_service)
    TextView tv_huinongfu_service;

    @Bind(R.id.credit_huinongfu_checkbox)
    CheckBox credit_huinongfu_checkbox;

    /**
     * bankName is written by the bank picker result and again from its label on submit.
     * getBranchBankList reads this field, not the label.
     */
    String bankName;//输入的银行名字
    /**
     * bankCode and bankCardLogo come only from the bank picker result. They are sent unchanged in
     * the bind request.
     */
    String bankCode;//银行名字对应的编码
    String provinceName;//开户行所在省份名称
    String cityName;//开户行所在城市名称
    /**
     * Set by the branch dialog, together with the branch label, and cleared with it when the
     * province or city changes.
     */
    String branchBankCode;//支行(分行)对应的编码
    String branchBankName;//支行(分行)对应名字
    /**
     * The card number, name, ID, phone and code are re-read from the inputs on every submit.
     * mobile is also overwritten by the send-code path.
     */
    String bankCardNo;//银行卡号码
    String userName;//持卡人名字
    String idCard;//持卡人身份证号码
    String mobile;//持卡人的手机号码
    String mobileCode;//需要发送手机的验证码
    String bankCardLogo;//银行logo

    /**
     * Written by the province dialog alongside the province label. It is sent, via String.valueOf,
     * as the key of the city request.
     */
    String mProvinceCode;//切换省份时，保存当前城市的省份编码
    //省份，城市，分行，是model的相关数据
    List<Province> province = new ArrayList<>();
    List<HuiNongFuCityVo> city = new ArrayList<>();
    List<HuiNongFuBranchBnakVo> branchBank = new ArrayList<>();
    /**
     * Set together with the city label by the city dialog. It is 0 until a city is picked, and
     * again after the province changes.
     */
    int cityCode = 0;//保存城市编码
    String type;//从那个界面进来的
    /**
     * 以下为弹出选择省/直辖市/自治区、城市、分行弹窗控件
     */
    ChoiceHuiNongFuProviceDialog mChoiceHuiNongFuProviceDialog;//选择省市或直辖市或自治区
    ChoiceHuiNongFuCityDialog mChoiceHuiNongFuCityDialog;//选择城市
    ChoiceHuiNongFuBranchDialog mChoiceHuiNongFuBranchDialog;//选择支行(分行)

    /**
     * token and flag come from the intent. When flag is "1", a non-empty token is saved in SPUtils
     * under "token".
     */
    String token = "";
    String flag="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huinongfu_addbankcard);
        // getStringExtra gives null for a missing extra. "1".equals(flag) and TextUtils.isEmpty
        // both accept null without throwing.
        type = getIntent().getStringExtra("type");
        token = getIntent().getStringExtra("token");
        flag = getIntent().getStringExtra("flag");
        mContext = this;
        // Binding must happen before initView and initEvent, which dereference the bound fields.
        ButterKnife.bind(this);
        if("1".equals(flag)){
            // With flag "1" and a null or empty token, the method shows a toast and returns.
            // initView, initEvent and the province request are then never run, so time stays null
            // and no click handlers are set.
            if(TextUtils.isEmpty(token)){
                MyToast.showToast(mContext,"参数错误");
                return;
            }else{
                SPUtils.put(mContext,"token",token);
            }
        }
        initView();
        initEvent();
        // The province list is requested once per screen. The province dialog shows whatever has
        // arrived so far, which is empty if this request has not returned or has failed.
        getUcsmyProvinceList();
    }

    @Override
    protected void onDestroy() {
        // time is null when onCreate returned early, so the check guards the cancel.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * 汇农付：获取省/直辖市/自治区列表
     */
    private void getUcsmyProvinceList() {
        new AccountHttp(mContext).getUcsmyProvinceList(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo returnVo) {
                try {
                    // On "200" the data is parsed into HuiNongFuBaseVo and its province list
                    // replaces the cached one. A null list leaves the earlier contents as they
                    // were.
                    if ("200".equals(returnVo.getStatus())) {
                        HuiNongFuBaseVo huiNongFuBaseVo = JSON.parseObject(returnVo.getData(), HuiNongFuBaseVo.class);
                        Body body = huiNongFuBaseVo.getBody();
                        List<Province> temp = body.getProvince();//获取省份
                        if (temp != null) {
                            province.clear();
                            province.addAll(temp);
                        }
                    } else if ("403".equals(returnVo.getStatus())) {
                        // On "403" all SPUtils values are cleared and LoginActivity is opened.
                        // This activity is not finished.
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, "" + mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // AppUtil.checkNetWorkStatus picks the message: the data error when a network is
                // available, the network error when not. The other requests use the same split.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    //有网
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    //无网
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });

    }

    private void initView() {
        // The timer runs 300000 ms in total and ticks every 1000 ms; TimeCount redraws the
        // send-code button on each tick.
        time = new TimeCount(300000, 1000);//倒计时为5分钟
        //设置 顶部布局
        huinonghu_topview.getMidView().setText("绑卡");
        huinonghu_topview.getLeftView(mContext);
    }

    private void initEvent() {
        huinongfu_bank_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用于选择银行类型的页面
                Intent in = new Intent(mContext, HuiNongFuChoiceBankCardActivity.class);
                // Request code 200 is passed, but onActivityResult only tests the result code.
                startActivityForResult(in, 200);
            }
        });

        //省份布局的选择事件
        ll_huinongfu_provice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChioceProvice();
            }
        });

        ll_open_account_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChioceCity();
            }
        });

        //开户行所在支行的选择事件
        ll_open_account_subbranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChioceSubbranch();
            }
        });

        //协议服务和协议的点击事项
        tv_huinongfu_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到协议的界面
                startActivity(new Intent(mContext, HongNongFuPaymentServiceActivity.class));
            }
        });

        //判断发送短信验证码的网络请求
        huinongfu_btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendValidateCodeHuiNongfu();
            }
        });

        //控制持卡人名称只能最多输入15个字符和特殊不处理
        huinongfu_et_name.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;
            String str;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // stringFilter's output is compared with the current text. setText fires this
                // watcher again, and on that second pass the filtered text is unchanged, which
                // stops the repeat.
                String editable = huinongfu_et_name.getText().toString();
                str = AppUtil.stringFilter(editable.toString());
                if (!editable.equals(str)) {
                    huinongfu_et_name.setText(str);
                }

                editStart = huinongfu_et_name.getSelectionStart();
                editEnd = huinongfu_et_name.getSelectionEnd();
                // Past 15 characters, the span from the character before the cursor to the
                // selection end is deleted. For example, with the cursor at 16 after typing a
                // sixteenth character at the end, index 15 to 16 is removed and 15 remain.
                if (temp.length() > 15) {
                    MyToast.showToast(mContext, "不能超过15个字符");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // The watcher is detached around setText so that writing the trimmed text back
                    // does not run this method again.
                    huinongfu_et_name.removeTextChangedListener(this);
                    huinongfu_et_name.setText(s);
                    huinongfu_et_name.addTextChangedListener(this);
                    huinongfu_et_name.setSelection(tempSelection);
                }
            }
        });

        //输入的验证码 最多6位数字
        huinongfu_et_send_number.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = huinongfu_et_send_number.getSelectionStart();
                editEnd = huinongfu_et_send_number.getSelectionEnd();
                // Same trimming as the name field, with a cap of 6 characters, for the SMS code
                // input.
                if (temp.length() > 6) {
                    MyToast.showToast(mContext, "最多输入6位数字");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    huinongfu_et_send_number.removeTextChangedListener(this);
                    huinongfu_et_send_number.setText(s);
                    huinongfu_et_send_number.addTextChangedListener(this);
                    huinongfu_et_send_number.setSelection(tempSelection);
                }
            }
        });

        //提交按钮的点击事件
        huinongfu_sumbit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbitBankCardInfo();
            }
        });
    }

    /**
     * 对提交的绑卡信息的数据进行判断
     */
    private void sumbitBankCardInfo() {
        //判断输入的银行名字
        bankName = huinongfu_bank_name.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            MyToast.showToast(mContext, "银行名称格式错误");
            return;
        }

        //判断输入的省
        provinceName = huinongfu_open_account_provice.getText().toString().trim();
        if (TextUtils.isEmpty(provinceName)) {
            MyToast.showToast(mContext, "开户行省份格式错误");
            return;
        }

        //判断输入的城市
        cityName = huinongfu_tv_open_account_city.getText().toString().trim();
        if (TextUtils.isEmpty(cityName)) {
            MyToast.showToast(mContext, "开户行城市格式错误");
            return;
        }

        //判断开户行分支的分行或支行的名称
        branchBankName = huinongfu_tv_open_account_subbranch.getText().toString().trim();
        if (TextUtils.isEmpty(branchBankName)) {
            MyToast.showToast(mContext, "开户行分行名称格式错误");
            return;
        }

        //判断银行卡号码
        bankCardNo = huinongfu_et_bank_number.getText().toString().trim();
        if (TextUtils.isEmpty(bankCardNo)) {
            MyToast.showToast(mContext, "银行卡号格式错误");
            return;
        }

        //判断持卡人姓名
        userName = huinongfu_et_name.getText().toString().trim();
        // The trimmed name needs at least 2 characters, so "A" or spaces around one letter are
        // rejected.
        if (TextUtils.isEmpty(userName) || userName.length() < 2) {
            MyToast.showToast(mContext, "姓名格式错误");
            return;
        }

        //判断身份证号码
        idCard = huinongfu_et_id_number.getText().toString().trim();
        // The ID must pass AppUtil.checkisIDCard as well as being non-empty.
        if (TextUtils.isEmpty(idCard) || !AppUtil.checkisIDCard(idCard)) {
            MyToast.showToast(mContext, "身份证格式错误");
            return;
        }

        //判断手机号码
        mobile = huinongfu_et_phone_number.getText().toString().trim();
        // The phone must pass RegexUtils.checkMobile and be at least 11 characters long.
        // sendValidateCodeHuiNongfu applies the same rule.
        if (TextUtils.isEmpty(mobile) || !RegexUtils.checkMobile(mobile) || mobile.length() < 11) {
            MyToast.showToast(mContext, "手机号码格式错误");
            return;
        }

        //判断手机验证码
        mobileCode = huinongfu_et_send_number.getText().toString().trim();

        // Any code shorter than 6 characters is rejected.
        if (TextUtils.isEmpty(mobileCode) || mobileCode.length() < 6) {
            MyToast.showToast(mContext, "验证码格式错误");
            return;
        }

        // The agreement box is checked last, only after every field is valid.
        if(!credit_huinongfu_checkbox.isChecked()){
            MyToast.showToast(mContext,"请查看用户服务协议");
            return;
        }
        //校验银行卡使用者身份证号
        checkIdCardAndCardNo(bankCardNo, idCard);

    }


    /**
     * 获取短信的验证码
     */
    private void sendValidateCodeHuiNongfu() {
        // The phone is validated the same way as on submit and stored in mobile before the
        // request.
        mobile = huinongfu_et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || !RegexUtils.checkMobile(mobile) || mobile.length() < 11) {
            MyToast.showToast(mContext, "手机号码格式错误");
            return;
        }
        new AccountHttp(mContext).getValidateCodeHuiNongFu(mobile, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo returnVo) {
                try {
                    if ("200".equals(returnVo.getStatus())) {
                        // The countdown starts only on "200". Each tick then disables the button
                        // until onFinish enables it again.
                        time.start();//启动倒计时
                        MyToast.showToast(mContext, "短信已发送,请注意查收");
                    } else if ("401".equals(returnVo.getStatus())) {
                        MyToast.showToast(mContext, returnVo.getMsg());
                        SPUtils.clear(mContext);
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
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
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    //有网
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    //无网
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });

    }

    /**
     * "校验银行卡使用者身份证号"
     */
    private void checkIdCardAndCardNo(String bankNumber, String idNumber) {
        new AccountHttp(mContext).checkIdCardAndCardNo(bankNumber, idNumber, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo returnVo) {
                try {
                    if ("200".equals(returnVo.getStatus())) {
                        // The data's "Body" value is read as a string and parsed again into
                        // CheckIdAndAccountVo.
                        String body = JSON.parseObject(returnVo.getData()).getString("Body");
                        CheckIdAndAccountVo checkIdAndAccountVo = JSON.parseObject(body, CheckIdAndAccountVo.class);
                        // IdCardIsExist 1 warns about the ID whatever the card flag is. With
                        // IdCardIsExist 0, a CardNumberIsExist of 1 or 2 warns about the card and
                        // 0 starts the bind. For example, (0,0) binds, (0,2) warns, and any value
                        // outside these cases does nothing.
                        if (checkIdAndAccountVo.getIdCardIsExist() == 1) {
                            MyToast.showToast(mContext, "身份证已经被其他人使用");
                        } else if (checkIdAndAccountVo.getIdCardIsExist() == 0) {
                            if (checkIdAndAccountVo.getCardNumberIsExist() == 1 || checkIdAndAccountVo.getCardNumberIsExist() == 2) {
                                MyToast.showToast(mContext, "银行卡号已存在");
                            } else if (checkIdAndAccountVo.getCardNumberIsExist() == 0) {
                                ucsmyBindCard();
                            }
                        }
                    } else if ("403".equals(returnVo.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, "" + mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    //有网
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    //无网
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });

    }

    /**
     * 汇农付绑卡
     */
    private void ucsmyBindCard() {
        // progressDialog comes from BaseActivity. It is dismissed first in both the response and
        // the error path.
        progressDialog.show();
        // Every argument is a String, so a swapped position would still compile. The order must
        // match AccountHttp.ucsmyBindCard's parameters exactly.
        new AccountHttp(mContext).ucsmyBindCard(bankName, bankCode, provinceName, cityName, branchBankCode, branchBankName, bankCardNo, idCard, userName, mobile, mobileCode, bankCardLogo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo returnVo) {
                progressDialog.dismiss();
                try {
                    if ("200".equals(returnVo.getStatus())) {
                        // On success the result screen opens with resultStatus "1" and type "1",
                        // and this screen finishes.
                        Intent in = new Intent(mContext, BindingBankCardResulitActivity.class);
                        in.putExtra("resultStatus", "1");
                        in.putExtra("type", "1");
                        startActivity(in);
                        finish();
                    } else if ("401".equals(returnVo.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, returnVo.getMsg());
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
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
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    //有网
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    //无网
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }


    /**
     * 弹窗选择银行开户分行列表
     */
    private void showChioceSubbranch() {
        // A branch list is requested only once the city label is non-empty. getBranchBankList then
        // checks bankName.
        if (TextUtils.isEmpty(huinongfu_tv_open_account_city.getText().toString().trim())) {
            MyToast.showToast(mContext, "请选择开户行城市");
            return;
        }
        getBranchBankList();
    }

    /**
     * 弹窗选择城市
     */
    private void showChioceCity() {
        if (TextUtils.isEmpty(huinongfu_open_account_provice.getText().toString().trim())) {
            MyToast.showToast(mContext, "请选择开户行省份");
            return;
        }
        getUcsmyCityInfo();
    }

    /**
     * 根据银行和所在城市，获取银行分行或支行编码
     */
    private void getBranchBankList() {
        // bankName here is the field set by the bank picker or by a previous submit, not the
        // current label. cityCode is sent as its decimal string.
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(String.valueOf(cityCode))) {
            MyToast.showToast(mContext, "银行名称或者银行编码错误");
            return;
        }
        new AccountHttp(mContext).getBranchBankList(String.valueOf(cityCode), bankName, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo returnVo) {
                try {
                    if ("200".equals(returnVo.getStatus())) {
                        // The branch list sits at data, then "Body", then the "BranchBank" array,
                        // each level parsed separately.
                        String body = JSON.parseObject(returnVo.getData()).getString("Body");
                        //根据key值获取指定的Json字符串
                        String branchBankStr = JSON.parseObject(body).getString("BranchBank");
                        List<HuiNongFuBranchBnakVo> temp = JSONObject.parseArray(branchBankStr, HuiNongFuBranchBnakVo.class);
                        if (temp != null) {
                            branchBank.clear();
                            branchBank.addAll(temp);
                        }
                        // The dialog is built on the first successful response around the
                        // branchBank list and reused later, after the list has been refilled.
                        if (mChoiceHuiNongFuBranchDialog == null) {
                            mChoiceHuiNongFuBranchDialog = new ChoiceHuiNongFuBranchDialog(mContext, branchBank, new ChoiceHuiNongFuBranchDialog.OnChoiceFinishedListener() {
                                @Override
                                public void ChoiceFinished(String msg, String code) {
                                    huinongfu_tv_open_account_subbranch.setText(msg);
                                    // The branch label and branchBankCode are set together.
                                    // Province and city changes clear both together.
                                    branchBankCode = code;
                                }
                            });
                        }
                        mChoiceHuiNongFuBranchDialog.show();
                    } else if ("403".equals(returnVo.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, "" + mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    //有网
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    //无网
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    /**
     * 选择省/直辖市/自治区弹窗
     */
    private void showChioceProvice() {
        // The dialog is built once over the province list filled at startup. It may be empty if
        // that request has not completed.
        if (mChoiceHuiNongFuProviceDialog == null) {
            mChoiceHuiNongFuProviceDialog = new ChoiceHuiNongFuProviceDialog(mContext, province, new ChoiceHuiNongFuProviceDialog.OnChoiceFinishedListener() {
                @Override
                public void ChoiceFinished(String msg, String provinceCode) {
                    // A new province clears the city label, cityCode, the branch label and
                    // branchBankCode. Submit then fails on the empty city label until a new city
                    // and branch are chosen.
                    huinongfu_open_account_provice.setText(msg);
                    mProvinceCode = provinceCode;
                    huinongfu_tv_open_account_city.setText("");
                    cityCode = 0;
                    huinongfu_tv_open_account_subbranch.setText("");
                    branchBankCode = null;
                }
            });
        }
        mChoiceHuiNongFuProviceDialog.show();
    }

    /**
     * 汇农付：根据选择的省/直辖市/自治区，获取当前城市列表
     */
    private void getUcsmyCityInfo() {
        // Unlike the other callbacks, parsing here is not wrapped in a try block, so a JSON
        // parsing exception is not caught in this method.
        new AccountHttp(mContext).getUcsmyCityInfo(String.valueOf(mProvinceCode), new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo returnVo) {
                if ("200".equals(returnVo.getStatus())) {
                    String body = JSON.parseObject(returnVo.getData()).getString("Body");
                    // Cities sit at data, then "Body", then the "City" array.
                    String cityStr = JSON.parseObject(body).getString("City");
                    List<HuiNongFuCityVo> temp = JSONObject.parseArray(cityStr, HuiNongFuCityVo.class);
                    if (temp != null) {
                        city.clear();
                        city.addAll(temp);
                    }
                    if (mChoiceHuiNongFuCityDialog == null) {
                        mChoiceHuiNongFuCityDialog = new ChoiceHuiNongFuCityDialog(mContext, city, new ChoiceHuiNongFuCityDialog.OnChoiceFinishedListener() {
                            @Override
                            public void ChoiceFinished(String msg, int code) {
                                // A new city keeps the province but clears the branch label and
                                // code, since branches are fetched per city.
                                huinongfu_tv_open_account_city.setText(msg);
                                cityCode = code;
                                huinongfu_tv_open_account_subbranch.setText("");
                                branchBankCode = null;
                            }
                        });
                    }
                    mChoiceHuiNongFuCityDialog.show();
                } else if ("403".equals(returnVo.getStatus())) {
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext, "" + mContext.getString(R.string.account_unusual));
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    //有网
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    //无网
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }


    /**
     * 设置可用开户银行列表的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 70 is handled. Any other result, such as RESULT_CANCELED from leaving
        // the picker, keeps the earlier bank. On code 70 the intent's extras are read without a
        // null check.
        if (resultCode == 70) {
            //选择的银行卡名称和code编码
            bankName = data.getStringExtra("bankName");//银行名称
            bankCode = data.getStringExtra("bankCode");//银行对应的编码
            huinongfu_bank_name.setText(bankName);
            // The logo is only stored here and sent with the bind request.
            bankCardLogo = data.getStringExtra("bankCardLogo");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the button is made clickable again with a new label and the
            // orange background.
            huinongfu_btn_send_code.setClickable(true);
            huinongfu_btn_send_code.setText("重新验证");
            huinongfu_btn_send_code.setBackgroundResource(R.drawable.shape_square_fillet_orange_5);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick disables the button, switches to the gray background and shows the whole
            // seconds left, by integer division. For example, 299400 ms left shows 299.
            huinongfu_btn_send_code.setBackgroundResource(R.drawable.shape_square_fillet_gray_5);
            huinongfu_btn_send_code.setClickable(false);
            huinongfu_btn_send_code.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }
}
