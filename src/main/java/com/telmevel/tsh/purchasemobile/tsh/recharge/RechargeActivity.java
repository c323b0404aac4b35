/*
 * Screen for topping up a phone number with call credit or mobile data, then placing the order and
 * printing a receipt. initViews creates the HTTP helpers and calls initView, which picks the
 * credit or data layout from title, fills radio groups from server lists, and wires a number pad
 * and a text watcher on the phone field. A valid 13-character dashed number sets phoneIsTure and
 * fetches province and operator, which queryFlowInfo needs before it loads a data price into
 * priceObj. onClick checks these shared fields before submitRecharge or submitFlow opens the order
 * dialog, whose two-step confirm button creates the order and shows a printable receipt.
 */
package com.telmevel.tsh.purchasemobile.tsh.recharge;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.cashierlibrary.utils.PrinterUtils;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.MobileNoUtil;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.dialog.NumKeyBoardPopuWindow;
import com.telmevel.tsh.purchasemobile.tsh.dialog.SubStoreDialog;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsHttp;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.utils.ShowDialog;
import com.telmevel.tsh.purchasemobile.tsh.vo.PrintBean;
import com.telmevel.tsh.purchasemobile.tsh.vo.PrintGoodsBean;
import com.telmevel.tsh.purchasemobile.tsh.vo.RechargeAmount;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

import okhttp3.Call;

/**
 * 生活充值
 *
 */
public class RechargeActivity extends BaseActivity implements OnClickListener {
    @Bind(R.id.top_view)
    TopView top_view;
    @Bind(R.id.phone_edt)
    EditText phone_edt;
    @Bind(R.id.phone_info_txt)
    TextView phone_info_txt;
    @Bind(R.id.submit_btn)
    Button submit_btn;
    @Bind(R.id.submit_flow_btn)
    Button submit_flow_btn;
    @Bind(R.id.prices_rg)
    RadioGroup prices_rg;
    @Bind(R.id.flow_rg)
    RadioGroup flow_rg;
    @Bind(R.id.flow_range_rg)
    RadioGroup flow_range_rg;
    @Bind(R.id.range_qg_rb)
    RadioButton range_qg_rb;
    @Bind(R.id.range_sn_rb)
    RadioButton range_sn_rb;
    @Bind(R.id.clear_iv)
    ImageView clear_iv;

    @Bind(R.id.charge_lly)
    LinearLayout charge_lly;
    @Bind(R.id.flow_lly)
    LinearLayout flow_lly;
    @Bind(R.id.price_tv)
    TextView price_tv;
    @Bind(R.id.goods_price_tv)
    TextView goods_price_tv;

    /**
     * Network helper for every server call made here: the amount and data lists, the number
     * lookup, the data price, pre-payment and order creation. It is created in initViews before
     * initView starts any request.
     */
    LifeHttp lifeH;
    GoodsHttp goodsH;
    /**
     * Data option lists from getCallsFlowList. The phone-info callback reads them to rebuild the
     * data options per operator. The credit branch parses into a local variable, so that branch
     * leaves this field untouched.
     */
    RechargeAmount ra;
    /**
     * Latest data price response, read for salePrice and itemId. It is set to null whenever a new
     * price query starts or the number's operator list is rebuilt. onClick refuses submitFlow
     * while it is null.
     */
    JSONObject priceObj;
    /**
     * True only while the field holds 13 characters that MobileNoUtil accepts as a mobile number
     * once dashes are removed. Both submit paths and queryFlowInfo require it.
     */
    private boolean phoneIsTure = false;
    /**
     * Raised by initFlow while it adds and checks buttons, so the flow_rg listener does not start
     * a price query for each of those checks.
     */
    private boolean isIniting=false;
    LayoutInflater inflater;

    String title;
    /**
     * Set from the getPhoneInfo response and cleared whenever the number becomes invalid.
     * queryFlowInfo waits for both and sends them with its request.
     */
    String province;
    String operator;

    MobileNoUtil mu = new MobileNoUtil();
    /**
     * Maximum music-stream volume, read once in initViews.
     */
    private int audioMaxVolumn;
    /**
     * Used by the order dialogs to hide the soft keyboard once the password field is revealed.
     */
    private InputMethodManager imm;

    @Override
    protected int setLayout() {
        return R.layout.recharge_activity;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        lifeH = new LifeHttp(this);
        goodsH=new GoodsHttp(this);
        // title is both the heading text and the mode switch that initView and the phone-info
        // callback read, so it has to be set before initView.
        title = "话费充值";
        inflater = LayoutInflater.from(context);
        audioMaxVolumn = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Runs last because it reads title, lifeH and inflater, and it starts network requests
        // immediately.
        initView();
    }

    @Override
    protected void startAD() {
    }

    @Override
    protected void stopAD() {
    }

    private void initView() {
        top_view.getLeftView().setOnClickListener(this);
        top_view.getMidView().setText(title);

        SpannableString ss = new SpannableString("支持移动、联通、电信");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.dip_18), true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phone_edt.setHint(new SpannedString(ss));
        // title selects the mode. The credit label hides the data section and loads the amount
        // list. Any other value hides the credit section and sets up data-size and range
        // selection.
        if ("话费充值".equals(title)) {
            flow_lly.setVisibility(View.GONE);
            lifeH.getCallsGoodsList(new ReturnCallback(context, "getCallsGoodsList") {
                @Override
                public void onResponse(ReturnVo rv) {
                    RechargeAmount ra = JSON.parseObject(rv.getData(), RechargeAmount.class);
                    // Each amount becomes a radio button whose id is its list index, followed by a
                    // spacer with the dip_15 width and 1 pixel height. Children therefore
                    // alternate button and spacer. An amount of 30 shows as 30元, which
                    // submitRecharge later strips back to 30.
                    for (int i = 0; i < ra.getRechargeAmountList().size(); i++) {
                        RadioButton item = (RadioButton) inflater.inflate(R.layout.recharge_price_item, null, false);
                        item.setId(i);
                        item.setText(String.valueOf(ra.getRechargeAmountList().get(i)) + "元");
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dip_15), 1);
                        View view = new View(RechargeActivity.this.context);
                        view.setLayoutParams(params);
                        prices_rg.addView(item);
                        prices_rg.addView(view);
                    }
                }
            });
        } else {
            charge_lly.setVisibility(View.GONE);
            // range_qg_rb starts checked, which queryFlowInfo maps to rangeType 1. The price
            // labels stay invisible until a price arrives.
            range_qg_rb.setChecked(true);
            setPriceVisibility(View.INVISIBLE);
            flow_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Ignored while initFlow is checking buttons. Code that calls initFlow and
                    // needs a price calls queryFlowInfo itself afterwards.
                    if (!isIniting) {
                        queryFlowInfo();
                    }
                }
            });
            flow_range_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // A range change always re-queries. queryFlowInfo does nothing until a valid
                    // number, a checked size, a province and an operator are all present.
                    queryFlowInfo();
                }
            });

            lifeH.getCallsFlowList(new ReturnCallback(context, "getCallsFlowList") {
                @Override
                public void onResponse(ReturnVo rv) {
                    ra = JSON.parseObject(rv.getData(), RechargeAmount.class);
                    // Before any number is looked up, the list from getLt is shown. The phone-info
                    // callback later swaps in the list that matches the operator.
                    if(ra.getGoodsMap()!=null && ra.getGoodsMap().getLt()!=null){
                        initFlow(ra.getGoodsMap().getLt());
                    }
                }
            });
        }

        // TYPE_NULL keeps the system keyboard from opening, so digits come from the
        // NumKeyBoardPopuWindow attached on touch.
        phone_edt.setInputType(InputType.TYPE_NULL);

        final NumKeyBoardPopuWindow pop = new NumKeyBoardPopuWindow(this);
        phone_edt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press, any soft keyboard is hidden, and the pad is bound to this field and
                // shown unless it is already showing. Returning false lets the EditText still
                // handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    /**
                     * 隐藏软件盘
                     */
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(phone_edt.getWindowToken(), 0);
                    if (pop == null || pop.isShowing()) {
                        return false;
                    }
                    pop.setEditText(phone_edt);              //吧当前的输入框传递给PopWindow
                    pop.show();

                }
                return false;
            }
        });

        phone_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field is left to afterTextChanged, which hides clear_iv and resets the
                // lookup state.
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                // Rebuilds the text as xxx-xxxx-xxxx. Stray dashes are dropped, and a dash is
                // inserted before the character that would otherwise land at position 3 or 8. For
                // example, typing 1381 gives sb 1381, which has length 4 and a digit last, so it
                // becomes 138-1.
                for (int i = 0; i < s.length(); i++) {
                    // drop '-' except at the separator positions 3 and 8
                    if (i == 3 || i == 8 || s.charAt(i) != '-') {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != '-') {
                            sb.insert(sb.length() - 1, '-');
                        }
                    }
                }
                // Rewriting only when the result differs stops recursion. setText calls this
                // watcher again, and on that pass sb equals s.
                if (!sb.toString().equals(s.toString())) {
                    // start+1 is just after the edited character. Typing the fourth digit into 138
                    // gives start 3, before 0 and sb.charAt(3) '-', so index is 5, the end of
                    // 138-1. Deleting the dash from 138-1 gives s 1381, start 3 and before 1, so
                    // the dash is put back and index 3 leaves the cursor before it.
                    int index = start + 1;
                    if (sb.charAt(start) == '-') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    phone_edt.setText(sb.toString());
                    phone_edt.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.length() > 0) {
                    clear_iv.setVisibility(View.VISIBLE);
                } else {
                    clear_iv.setVisibility(View.GONE);
                }
                // 13 characters are 11 digits plus two dashes. Any other length clears the lookup
                // state, so neither submit path proceeds.
                if (str.length() != 13) {
                    phone_info_txt.setText("");
                    province = null;
                    operator = null;
                    phoneIsTure = false;
                } else {
                    str = str.replace("-", "");
                    if (mu.isMobilePhoneNumber(str)) {
                        // phoneIsTure is raised before the lookup answers. queryFlowInfo
                        // additionally waits for province and operator, which only this callback
                        // sets.
                        phoneIsTure = true;
                        lifeH.getPhoneInfo(str, new ReturnCallback(RechargeActivity.this.context, "getPhoneInfo") {
                            @Override
                            public void onResponse(ReturnVo rv) {
                                JSONObject obj = JSON.parseObject(rv.getData());
                                province = obj.getString("province");
                                operator = obj.getString("operator");
                                phone_info_txt.setText(obj.getString("province") + obj.getString("city") + obj.getString("operator"));
                                // In data mode the option list is rebuilt for the operator. The
                                // old buttons and price are cleared, and initFlow adds the list
                                // from getLt, getYd or getDx. Because initFlow's checks do not
                                // trigger the listener, queryFlowInfo is called here directly. An
                                // operator other than these three leaves the list empty.
                                if ("流量充值".equals(title)) {
                                    if (ra.getGoodsMap() != null && ra.getGoodsMap().getLt() != null) {
                                        flow_rg.removeAllViews();
                                        setPriceVisibility(View.INVISIBLE);
                                        priceObj = null;
                                        if (operator.equals("联通")) {
                                            initFlow(ra.getGoodsMap().getLt());
                                        } else if (operator.equals("移动")) {
                                            initFlow(ra.getGoodsMap().getYd());
                                        } else if (operator.equals("电信")) {
                                            initFlow(ra.getGoodsMap().getDx());
                                        }
                                    }
                                    queryFlowInfo();
                                }
                            }
                        });

                    } else {
                        province = null;
                        operator = null;
                        phoneIsTure = false;
                        MyToast.showToast(context, "请输入正确的手机号码");
                    }
                }
            }
        });
        submit_btn.setOnClickListener(this);
        submit_flow_btn.setOnClickListener(this);
        clear_iv.setOnClickListener(this);
    }

    /**
     * Adds one radio button per data size, with id equal to its index and text such as 500M, each
     * followed by a spacer. It then checks child 0, the first button, since spacers follow
     * buttons. isIniting covers the whole loop so the flow_rg listener ignores these checks. An
     * empty array adds nothing and checks nothing.
     */
    private void initFlow(int[] flows) {
        isIniting=true;
        for (int i = 0; i < flows.length; i++) {
            RadioButton item = (RadioButton) inflater.inflate(R.layout.recharge_price_item, null, false);
            item.setId(i);
            item.setText(flows[i] + "M");
            item.setChecked(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dip_15), 1);
            View view = new View(context);
            view.setLayoutParams(params);
            flow_rg.addView(item);
            flow_rg.addView(view);
        }
        if (flow_rg.getChildAt(0) != null) {
            RadioButton rb = (RadioButton) flow_rg.getChildAt(0);
            rb.setChecked(true);
        }
        isIniting=false;
    }

    /**
     * Requests the price of the checked data size for the current number. It runs only when the
     * number is valid, a size is checked, and province and operator are known; otherwise it
     * returns without doing anything.
     */
    private void queryFlowInfo() {
        if (phoneIsTure && flow_rg.getCheckedRadioButtonId() != -1 && province != null && operator != null) {
            showLoading();
            // rangeType is 1 when range_qg_rb is checked and 2 otherwise. The size text drops its
            // last character, so 500M is sent as 500.
            int rangeType = (range_qg_rb.isChecked() ? 1 : 2);
            String mobileNum = phone_edt.getText().toString().replace("-", "");
            RadioButton rb = (RadioButton) flow_rg.findViewById(flow_rg.getCheckedRadioButtonId());
            String flowCounts = rb.getText().toString().substring(0, rb.getText().length() - 1);
            // The old price is dropped and hidden before the request, so onClick blocks submitFlow
            // until this response sets priceObj again.
            priceObj = null;
            setPriceVisibility(View.INVISIBLE);
            lifeH.queryFlowInfo(mobileNum, rangeType, province, operator, flowCounts, new ReturnCallback(context, "queryFlowInfo") {
                @Override
                public void onResponse(ReturnVo rv) {
                    // The labels become visible and show the returned salePrice with a 元 suffix.
                    setPriceVisibility(View.VISIBLE);
                    priceObj = JSON.parseObject(rv.getData());
                    goods_price_tv.setText(priceObj.getString("salePrice") + "元");
                }
            });
        }
    }

    private void setPriceVisibility(int visible) {
        price_tv.setVisibility(visible);
        goods_price_tv.setVisibility(visible);
    }

    @Override
    public void onClick(View v) {
        // Each branch compares v with a known view. submit_btn is validated for a number and an
        // amount; submit_flow_btn is validated for a number, a size and a loaded price.
        if (v.equals(top_view.getLeftView())) {
            finish();
        } else if (v.equals(submit_btn)) {
            if (!phoneIsTure) {
                MyToast.showToast(context, "请输入正确的手机号码");
            } else if (prices_rg.getCheckedRadioButtonId() == -1) {
                MyToast.showToast(context, "请选择充值金额");
            } else {
                // The button is disabled to block repeat submits. It is re-enabled when the
                // pre-payment request fails or the SubStoreDialog from defaultPay is dismissed.
                v.setEnabled(false);
                submitRecharge(v);
            }
        } else if (v.equals(submit_flow_btn)) {
            if (!phoneIsTure) {
                MyToast.showToast(context, "请输入正确的手机号码");
            } else if (flow_rg.getCheckedRadioButtonId() == -1) {
                MyToast.showToast(context, "请选择充值面值");
            } else {
                if (priceObj == null) {
                    MyToast.showToast(context, "获取价格中，请稍等");
                } else {
                    submitFlow();
                }
            }
        } else if (v.equals(clear_iv)) {
            // Emptying the text goes through the watcher, which hides clear_iv and clears the
            // lookup state.
            phone_edt.setText("");
        } else if (v.equals(submit_flow_btn)) {
            if (!phoneIsTure) {
                MyToast.showToast(context, "请输入正确的手机号码");
            }
        }
    }

    /**
     * Sends the pre-payment request for the checked amount, then shows either a QR payment dialog
     * or the store-order dialog. v is the disabled submit button; it is re-enabled on a request
     * error or when the store dialog closes.
     */
    private void submitRecharge(final View v) {
        RadioButton rb = (RadioButton) prices_rg.findViewById(prices_rg.getCheckedRadioButtonId());
        // Button text such as 50元 loses its last character, giving price 50. The first request
        // argument joins number, 1 and price with commas, e.g. 13812345678,1,50.
        final String price = rb.getText().toString().substring(0, rb.getText().length() - 1);
        String phoneArg = phone_edt.getText().toString().replace("-", "") + ",";
        showLoading();
        lifeH.goToPayPre(phoneArg + "1," + price, price, "4", new ReturnCallback(RechargeActivity.this.context, "goToPayPre") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                v.setEnabled(true);
            }
            @Override
            public void onResponse(ReturnVo rv) {
                JSONObject dataObj = JSON.parseObject(rv.getData());
                // payType 1 shows qrCode both as text and as a QR image. Closing that dialog
                // closes its udpSocket when one exists and finishes the activity. Any other
                // payType goes to defaultPay.
                if (dataObj.getIntValue("payType") == 1) {
                    final QRDialog qrDia = new QRDialog(RechargeActivity.this.context);
                    qrDia.show();
                    qrDia.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (qrDia.udpSocket != null)
                                qrDia.udpSocket.close();
                            finish();
                        }
                    });
                    qrDia.qr_txt.setText(dataObj.getString("qrCode"));
                    createQRImage(dataObj.getString("qrCode"), qrDia.qr_img);
                } else {
                    defaultPay(v, price);
                }
            }
        });
    }

    /**
     * Opens the store-order dialog prefilled with the undashed number and the price. Its OK button
     * works in two steps: while the password field is not visible, a valid contact number and name
     * only reveal it. The next click checks them again plus a non-empty password, then creates the
     * call-credit order. Any dismissal of the dialog, including after a successful order,
     * re-enables the submit button.
     */
    private void defaultPay(final View v, final String price) {
        final SubStoreDialog sdia = new SubStoreDialog(context, false);
        sdia.show();
        sdia.phone_edt.setText(phone_edt.getText().toString().replace("-", ""));
        sdia.total_tv.setText(price);
        sdia.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                v.setEnabled(true);
            }
        });
        sdia.ok_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phoneNum = sdia.phone_edt.getText().toString().replace("-", "");
                final String name = sdia.name_edt.getText().toString();
                if (sdia.pwd_edt.getVisibility() != View.VISIBLE) {
                    if (!mu.isMobilePhoneNumber(phoneNum)) {
                        MyToast.showToast(RechargeActivity.this.context, "请输入正确的联系电话");
                    } else if (name.length() < 1) {
                        MyToast.showToast(RechargeActivity.this.context, "请输入联系人姓名");
                    } else {
                        sdia.pwd_edt.setVisibility(View.VISIBLE);
                        imm.hideSoftInputFromWindow(sdia.phone_edt.getWindowToken(), 0);
                    }
                } else {
                    if (!mu.isMobilePhoneNumber(phoneNum)) {
                        MyToast.showToast(RechargeActivity.this.context, "请输入正确的联系电话");
                    } else if (name.length() < 1) {
                        MyToast.showToast(RechargeActivity.this.context, "请输入联系人姓名");
                    } else {
                        String passwd = sdia.pwd_edt.getText().toString();
                        if (passwd.length() < 1) {
                            MyToast.showToast(RechargeActivity.this.context, "商家密码为空");
                        } else {
                            showLoading();
                            // The amount sent is read back from total_tv, which was set to price
                            // when the dialog opened.
                            lifeH.createCallsOrder(phoneNum, name, sdia.total_tv.getText().toString(), passwd, new ReturnCallback(RechargeActivity.this.context, "createCallsOrder") {

                                @Override
                                public void onError(Call call, Exception e) {
                                    super.onError(call, e);
                                    // The loading indicator is dismissed only for errors whose
                                    // message is neither Canceled nor Socket closed.
                                    if (!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage()))
                                        RechargeActivity.this.dismissLoading();
                                }

                                @Override
                                public void onResponse(ReturnVo rv) {
                                    // On success the order dialog closes, and the returned
                                    // PrintBean fills a receipt dialog whose width is half the
                                    // screen width. That dialog is shown after a 2000 ms delay.
                                    // Dismissing it adds one to Const.CartNo and finishes the
                                    // activity.
                                    sdia.dismiss();
                                    final PrintBean pb = JSON.parseObject(rv.getData(), PrintBean.class);
                                    RelativeLayout receiptView = (RelativeLayout) inflater.inflate(R.layout.op_print_receipt_sub, null);
                                    TextView print_btn = (TextView) receiptView.findViewById(R.id.print_tv);
                                    TextView cancel_btn = (TextView) receiptView.findViewById(R.id.cancel_tv);

                                    final String serialNumber = "单号：" + pb.getSerialNumber();
                                    final String accountName = "加盟店：" + pb.getStoreName();
                                    final String date = "下单时间：" + pb.getDate();
                                    final String address = "门店地址：" + pb.getAddress();
                                    final String phone = "门店电话：" + pb.getPhone();
                                    final String telPhone = "消费者热线：" + pb.getTelPhone();
                                    final String qq = "QQ咨询：" + pb.getQq();

                                    final ShowDialog dia = new ShowDialog(RechargeActivity.this.context, receiptView);
                                    Window dialogWindow = dia.getDialog().getWindow();
                                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                    DisplayMetrics dm = new DisplayMetrics();
                                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                                    int width = dm.widthPixels;
                                    lp.width = width / 2;
                                    dialogWindow.setAttributes(lp);
                                    Handler hand = new Handler();
                                    hand.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dia.show();
                                        }
                                    }, 2000);
                                    dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            Const.CartNo++;
                                            finish();
                                        }
                                    });
                                    cancel_btn.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dia.dismiss();
                                            finish();
                                        }
                                    });
                                    print_btn.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Builds the whole receipt text with PrinterUtils
                                            // spacing and line helpers and sends it in a single
                                            // print call. The header, member line and item rows
                                            // follow the column labels written first.
                                            PrinterUtils pu = PrinterUtils.getInstanll(RechargeActivity.this);
                                            pu.initPrint();
                                            StringBuilder strB = new StringBuilder();
                                            strB.append("此小票为取货、退换货的重要凭据，请妥善保管！" + pu.getLine(1));
                                            strB.append(pu.getSpaces(7) + "淘" + pu.getSpaces(6) + "实" + pu.getSpaces(6) + "惠" + pu.getSpaces(6) + pu.getLine(1));
                                            strB.append(serialNumber + pu.getLine(1));
                                            strB.append(accountName + pu.getLine(1));
                                            strB.append("会员：" + name + pu.getSpaces(1));
                                            strB.append("电话：" + phoneNum + pu.getLine(1));
                                            strB.append("品名" + pu.getSpaces(4) + "售价" + pu.getSpaces(6) + "数量" + pu.getSpaces(2) + "金额" + pu.getSpaces(4));
                                            strB.append("- - - - - - - - - - - - - - - - ");

                                            for (PrintGoodsBean pgb : pb.getGoodsItem()) {
                                                strB.append(pgb.getGoodsName() + pu.getSpaces(1) + pgb.getGoodsNo() + pu.getLine(1));
                                                // Each item row pads sale price, quantity and line
                                                // amount with getSpaces of 10, 6 and 8 minus each
                                                // value's length. The row is then prefixed with
                                                // getSpaces of 32 minus its length. For example,
                                                // 50.0, 1 and 50.0 give padding counts 6, 5 and 4.
                                                String str = pgb.getSalePrice() + pu.getSpaces(10 - ("" + pgb.getSalePrice()).length()) + pgb.getQuantity() + pu.getSpaces(6 - ("" + pgb.getQuantity()).length()) + pgb.getAmountPrice() + pu.getSpaces(8 - ("" + pgb.getAmountPrice()).length());
                                                String spaces = pu.getSpaces(32 - str.length());
                                                strB.append(spaces + str);
                                            }
                                            strB.append("- - - - - - - - - - - - - - - - ");
                                            // Totals pad quantity to width 6 and price to width 8,
                                            // then get getSpaces of 26 minus their length after
                                            // the 合计 label. For example, quantity 1 and price 50.0
                                            // give padding counts 5 and 4.
                                            String totalStr = pb.getTotalQuantity() + pu.getSpaces(6 - ("" + pb.getTotalQuantity()).length()) + pb.getTotalSalePrice() + pu.getSpaces(8 - ("" + pb.getTotalSalePrice()).length());
                                            String totalSpaces = pu.getSpaces(26 - totalStr.length());
                                            strB.append("合计：" + totalSpaces + totalStr);
                                            strB.append(date + pu.getLine(1));
                                            strB.append("谢谢惠顾，欢迎下次光临" + pu.getLine(1));
                                            strB.append(address + pu.getLine(1));
                                            strB.append(phone + pu.getLine(1));
                                            strB.append(telPhone + pu.getLine(1));
                                            strB.append(qq + pu.getLine(1) + " " + pu.getLine(1) + " " + pu.getLine(1) + " " + pu.getLine(1));
                                            pu.print(strB.toString());
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses the same two-step store-order dialog as defaultPay, but the total is priceObj's
     * salePrice and the order is created through createPhoneFlowOrder with its itemId. The receipt
     * dialog appears at once, and cancel only dismisses it. Its dismiss listener increments
     * Const.CartNo and finishes. The print button builds the same receipt text as in defaultPay.
     */
    private void submitFlow() {
        final SubStoreDialog sdia = new SubStoreDialog(context, false);
        sdia.show();
        sdia.phone_edt.setText(phone_edt.getText().toString().replace("-", ""));
        sdia.total_tv.setText(priceObj.getString("salePrice"));
        sdia.ok_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phoneNum = sdia.phone_edt.getText().toString().replace("-", "");
                final String name = sdia.name_edt.getText().toString();
                if (sdia.pwd_edt.getVisibility() != View.VISIBLE) {
                    if (!mu.isMobilePhoneNumber(phoneNum)) {
                        MyToast.showToast(RechargeActivity.this.context, "请输入正确的联系电话");
                    } else if (name.length() < 1) {
                        MyToast.showToast(RechargeActivity.this.context, "请输入联系人姓名");
                    } else {
                        sdia.pwd_edt.setVisibility(View.VISIBLE);
                        imm.hideSoftInputFromWindow(sdia.phone_edt.getWindowToken(), 0);
                    }
                } else {
                    if (!mu.isMobilePhoneNumber(phoneNum)) {
                        MyToast.showToast(RechargeActivity.this.context, "请输入正确的联系电话");
                    } else if (name.length() < 1) {
                        MyToast.showToast(RechargeActivity.this.context, "请输入联系人姓名");
                    } else {
                        String passwd = sdia.pwd_edt.getText().toString();
                        if (passwd.length() < 1) {
                            MyToast.showToast(RechargeActivity.this.context, "商家密码为空");
                        } else {
                            showLoading();
                            // priceObj is read when OK is pressed, so the itemId comes from the
                            // latest price response.
                            lifeH.createPhoneFlowOrder(phoneNum, name, priceObj.getString("itemId"), passwd, new ReturnCallback(RechargeActivity.this.context, "createPhoneFlowOrder") {
                                @Override
                                public void onResponse(ReturnVo rv) {
                                    sdia.dismiss();
                                    final PrintBean pb = JSON.parseObject(rv.getData(), PrintBean.class);
                                    RelativeLayout receiptView = (RelativeLayout) inflater.inflate(R.layout.op_print_receipt_sub, null);
                                    TextView print_btn = (TextView) receiptView.findViewById(R.id.print_tv);
                                    TextView cancel_btn = (TextView) receiptView.findViewById(R.id.cancel_tv);

                                    final String serialNumber = "单号：" + pb.getSerialNumber();
                                    final String accountName = "加盟店：" + pb.getStoreName();
                                    final String date = "下单时间：" + pb.getDate();
                                    final String address = "门店地址：" + pb.getAddress();
                                    final String phone = "门店电话：" + pb.getPhone();
                                    final String telPhone = "消费者热线：" + pb.getTelPhone();
                                    final String qq = "QQ咨询：" + pb.getQq();

                                    final ShowDialog dia = new ShowDialog(RechargeActivity.this.context, receiptView);
                                    Window dialogWindow = dia.getDialog().getWindow();
                                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                    DisplayMetrics dm = new DisplayMetrics();
                                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                                    int width = dm.widthPixels;
                                    lp.width = width / 2;
                                    dialogWindow.setAttributes(lp);
                                    dia.show();
                                    dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            Const.CartNo++;
                                            finish();
                                        }
                                    });
                                    cancel_btn.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dia.dismiss();
                                        }
                                    });
                                    print_btn.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PrinterUtils pu = PrinterUtils.getInstanll(RechargeActivity.this);
                                            pu.initPrint();
                                            StringBuilder strB = new StringBuilder();
                                            strB.append("此小票为取货、退换货的重要凭据，请妥善保管！" + pu.getLine(1));
                                            strB.append(pu.getSpaces(7) + "淘" + pu.getSpaces(6) + "实" + pu.getSpaces(6) + "惠" + pu.getSpaces(6) + pu.getLine(1));
                                            strB.append(serialNumber + pu.getLine(1));
                                            strB.append(accountName + pu.getLine(1));
                                            strB.append("会员：" + name + pu.getSpaces(1));
                                            strB.append("电话：" + phoneNum + pu.getLine(1));
                                            strB.append("品名" + pu.getSpaces(4) + "售价" + pu.getSpaces(6) + "数量" + pu.getSpaces(2) + "金额" + pu.getSpaces(4));
                                            strB.append("- - - - - - - - - - - - - - - - ");

                                            for (PrintGoodsBean pgb : pb.getGoodsItem()) {
                                                strB.append(pgb.getGoodsName() + pu.getSpaces(1) + pgb.getGoodsNo() + pu.getLine(1));
                                                String str = pgb.getSalePrice() + pu.getSpaces(10 - ("" + pgb.getSalePrice()).length()) + pgb.getQuantity() + pu.getSpaces(6 - ("" + pgb.getQuantity()).length()) + pgb.getAmountPrice() + pu.getSpaces(8 - ("" + pgb.getAmountPrice()).length());
                                                String spaces = pu.getSpaces(32 - str.length());
                                                strB.append(spaces + str);
                                            }
                                            strB.append("- - - - - - - - - - - - - - - - ");
                                            String totalStr = pb.getTotalQuantity() + pu.getSpaces(6 - ("" + pb.getTotalQuantity()).length()) + pb.getTotalSalePrice() + pu.getSpaces(8 - ("" + pb.getTotalSalePrice()).length());
                                            String totalSpaces = pu.getSpaces(26 - totalStr.length());
                                            strB.append("合计：" + totalSpaces + totalStr);
                                            strB.append(date + pu.getLine(1));
                                            strB.append("谢谢惠顾，欢迎下次光临" + pu.getLine(1));
                                            strB.append(address + pu.getLine(1));
                                            strB.append(phone + pu.getLine(1));
                                            strB.append(telPhone + pu.getLine(1));
                                            strB.append(qq + pu.getLine(1) + " " + pu.getLine(1) + " " + pu.getLine(1) + " " + pu.getLine(1));
                                            pu.print(strB.toString());
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Pixel size of the QR bitmap. createQRImage uses these values for both the encoder and the
     * pixel buffer.
     */
    private int QR_WIDTH = 300, QR_HEIGHT = 300;

    /**
     * Encodes the text as a UTF-8 QR code into a 300 by 300 bitmap and sets it on the ImageView.
     * Null or empty text returns with the view unchanged. An encoding failure is printed and also
     * leaves the view unchanged.
     */
    public void createQRImage(String url, ImageView sweepIV) {
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // Pixels are stored row by row at index y*300+x, so module (10, 2) lands at 610. Set
            // modules are opaque black and the rest opaque white.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            sweepIV.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

}
