/*
 * Lets a shop edit its outgoing logistics address. onCreate binds the views, wires listeners in
 * initView and calls getAreaDetail, which loads the shop detail and copies its stored contact,
 * phone, address, postal code and region into the form. Picking a province or city sets
 * address_type and address_id and calls getAddress, which fetches the next level and fills the
 * matching spinner, preselecting the entry equal to the shop's stored name. Save runs checkIntput
 * and, if it passes, updateShopAddress. The callbacks share the activity's fields, and when a
 * request fails while offline the empty view offers a retry that reloads the shop detail.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.RegexUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.LastInputEditText;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AddressItemVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ShopInfoVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Class Describe: 出货地址
 */

public class LogisticsAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate before initView, so every listener, toast and PersonalHttp helper
     * uses the activity as its context.
     */
    private Context mContext;

    @Bind(R.id.personal_top_view)
    TopView personal_top_view;
    @Bind(R.id.personal_spinner_province)
    Spinner personal_spinner_province;
    @Bind(R.id.personal_spinner_city)
    Spinner personal_spinner_city;
    @Bind(R.id.personal_spinner_county)
    Spinner personal_spinner_county;
    @Bind(R.id.tv_address_name)
    EditText tv_address_name;
    @Bind(R.id.tv_address_phone_number)
    EditText tv_address_phone_number;
    @Bind(R.id.tv_address_detail)
    LastInputEditText tv_address_detail;
    @Bind(R.id.tv_address_postalcode)
    LastInputEditText tv_address_postalcode;
    @Bind(R.id.logistics_tv_save)
    TextView logistics_tv_save;
    @Bind(R.id.tv_address_dizhi)
    TextView tv_address_dizhi;
    /**
     * Made visible only when a request fails while the device is offline; its retry always calls
     * getAreaDetail.
     */
    @Bind(R.id.logistaddress_emptyview)
    EmptyView logistaddress_emptyview;// 页面容错view


    /**
     * Null until getAreaDetail gets a 200 reply; getAddress only preselects spinner entries once
     * it is set, and updateShopAddress refuses to send without it.
     */
    private ShopInfoVo shopInfo;

    /**
     * No adapter is built from these starting arrays; getAddress replaces arr1, arr2 or arr3 with
     * the names from the server just before it creates the matching spinner adapter.
     */
    private String[] arr1 = {"广东省", "河北省", "山西省", "辽宁省", "吉林省", "黑龙江省",
            "江苏省", "浙江省", "安徽省", "福建省", "江西省", "山东省", "河南省", "湖北省",
            "湖南省", "海南省", "四川省", "贵州省", "云南省", "陕西省", "甘肃省", "青海省"};
    private String[] arr2 = {"广州", "佛山", "茂名", "深圳", "梅州", "汕头", "潮州", " 湛江", "珠海", "中山", "江门", "清远", "东莞",};
    private String[] arr3 = {"福田区", "罗湖区", "南山区", "宝安区", "龙岗区", "盐田区", };

    /**
     * Parsed server items kept in the same order as the spinner entries, so a spinner position
     * indexes straight into the list to get the id for the next request.
     */
    private List<AddressItemVo> address1 = new ArrayList<>();
    private List<AddressItemVo> address2 = new ArrayList<>();
    private List<AddressItemVo> address3 = new ArrayList<>();
    /**
     * Hold the text of the last chosen entry in the province, city and county spinners, starting
     * at the prompt string.
     */
    private String address_index1 = "请选择";
    private String address_index2 = "请选择";
    private String address_index3 = "请选择";// 选择位置
    /**
     * Chooses which spinner a getAddress response fills: "1" provinces, "2" cities, "3" counties.
     * It is read when the request is sent, not when the response arrives.
     */
    private String address_type = "1";// 查询地址的类型
    /**
     * Id of the chosen parent region that getAddress sends to fetch its children; the province and
     * city listeners set it together with address_type.
     */
    private String address_id = "";

    /**
     * Form values sent by updateShopAddress: checkIntput fills userName, phone, detailAddress and
     * postCode, initText fills province, city and area, and town and country keep their empty
     * starting value.
     */
    private String userName = "";
    private String phone = "";
    private String province = "";
    private String city = "";
    private String area = "";
    private String town = "";
    private String country = "";
    private String detailAddress = "";
    private String postCode = "";

    /**
     * Set true on a touch-down in the name field.
     */
    private boolean isfocus = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_address);
        // ButterKnife.bind must come before initView, which dereferences the bound views at once.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // The form fields stay empty until this request's reply arrives.
        getAreaDetail();
    }

    private void initView() {
        logistics_tv_save.setOnClickListener(this);
        personal_top_view.getMidView().setText("物流信息");
        personal_top_view.getRightView().setVisibility(View.GONE);
        personal_top_view.getLeftView(mContext);

        AnimationUtils.addTouchDrak(logistics_tv_save);

        // Returning false leaves the event unconsumed, so the EditText still takes focus and
        // handles the touch normally.
        tv_address_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //获取到焦点
                    isfocus = true;
                }
                return false;
            }
        });
        tv_address_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // 过滤收货人姓名中的字符
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed span, so a pasted block is
                // filtered in one pass.
                String userName = tv_address_name.getText().toString();

                String stringFilter = RegexUtils.stringFilter(userName);
                // The equality check ends the recursion: setText calls onTextChanged again, and
                // the second time the text is already filtered, so nothing more is set.
                if (!userName.equals(stringFilter)) {
                    tv_address_name.setText(stringFilter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        personal_spinner_province
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Position p in this spinner matches address1.get(p) because arr1 and
                        // address1 come from the same parsed list; e.g. choosing position 2
                        // requests the cities under address1.get(2)'s id.
                        String str = parent.getItemAtPosition(position).toString();
                        address_type = "2";
                        address_id = address1.get(position).getId();
                        address_index1 = str;
                        // A new adapter or setSelection in getAddress can also trigger this
                        // listener, so filling provinces can go on to load the first or
                        // preselected province's cities, and those in turn their counties.
                        getAddress();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
        personal_spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String str = parent.getItemAtPosition(position).toString();
                // Type "3" makes the reply fill the county spinner; the county listener sets no
                // type and sends no request, so the chain stops at that level.
                address_type = "3";
                address_id = address2.get(position).getId();
                address_index2 = str;
                getAddress();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        personal_spinner_county.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String str = parent.getItemAtPosition(position).toString();
                address_index3 = str;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Applies the same RegexUtils.stringFilter check as the watcher above on each change of
        // the name field.
        tv_address_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // 过滤收货人姓名中的字符
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String bankUserName = tv_address_name.getText().toString();
                String stringFilter = RegexUtils.stringFilter(bankUserName);
                if (!bankUserName.equals(stringFilter)) {
                    tv_address_name.setText(stringFilter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Save is the only view this activity registers with the listener, so other ids fall
            // to default.
            case R.id.logistics_tv_save:
                //判断输入框
                if (checkIntput()) {
                    // The analytics event is logged before the request, so it counts save attempts
                    // that passed validation, not successful saves.
                    MobclickAgent.onEvent(mContext, "Tbstage_LogisticsAddress_updateShopAddress");
                    updateShopAddress();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Describe: 判断输入框
     */
    private boolean checkIntput() {
        // Also copies the four text fields into the fields updateShopAddress sends, so it must run
        // before every save. Checks go in order and only the first failure is shown; e.g. an empty
        // phone together with a five-digit postal code reports only the phone.
        boolean isInput = false;
        userName = tv_address_name.getText().toString();
        phone = tv_address_phone_number.getText().toString();
        detailAddress = tv_address_detail.getText().toString();
        postCode = tv_address_postalcode.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            MyToast.showToast(mContext, "收货人姓名不能为空");
        } else if (TextUtils.isEmpty(phone)) {
            MyToast.showToast(mContext, "联系电话不能为空");
        } else if (TextUtils.isEmpty(detailAddress)) {
            MyToast.showToast(mContext, "地址不能为空");
        } else if (TextUtils.isEmpty(postCode)) {
            MyToast.showToast(mContext, "邮编不能为空");
        } else if (postCode.length() != 6) {
            MyToast.showToast(mContext, "请输入正确的邮编");
        } else if (!RegexUtils.checkPhone(phone)) {
            MyToast.showToast(mContext, "联系电话输入有误");
        } else {
            isInput = true;
        }
        return isInput;
    }

    /**
     * 根据地址类型和编号获取下级地址数据
     */
    private void getAddress() {
        // Copied into a final local so that if a city is picked while a province's city list is
        // still loading, the older reply still fills the city spinner.
        final String type = address_type;
        PersonalHttp personalHttp = new PersonalHttp(mContext);
        personalHttp.getAddress(address_id, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    // A null reply does nothing; an exception from parsing or from the shop lookup
                    // is caught and only printed, leaving the spinner as it was.
                    if (rv != null) {
                        AddressItemVo address = new AddressItemVo();
                        address.setId("0");
                        address.setName("请选择:");
                        if (rv.getStatus().equals("200")) {
                            // The type held when the request was sent decides the spinner that
                            // gets filled.
                            if (type.equals("1")) {
                                arr1 = null;
                                // The parsed list replaces address1 so that spinner positions keep
                                // lining up with the new names in arr1 for the listener.
                                address1 = JSONArray.parseArray(rv.getData(),
                                        AddressItemVo.class);
                                arr1 = new String[address1.size()];
                                for (int i = 0; i < address1.size(); i++) {
                                    arr1[i] = address1.get(i).getName();
                                }
                                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
                                        mContext, R.layout.view_text,
                                        arr1);
                                personal_spinner_province.setAdapter(adapter1);
                                // With shop data loaded, the spinner jumps to the first entry
                                // whose name equals the stored province; with no match it stays on
                                // the adapter's first entry.
                                if (shopInfo != null) {
                                    String province = shopInfo.getLogistics().getProvince();
                                    for (int i = 0; i < arr1.length; i++) {
                                        if (province.equals(arr1[i])) {
                                            personal_spinner_province.setSelection(i);
                                            break;
                                        }

                                    }
                                }
                            } else if (type.equals("2")) {
                                arr2 = null;
                                address2 = JSONArray.parseArray(rv.getData(),
                                        AddressItemVo.class);
                                arr2 = new String[address2.size()];
                                for (int i = 0; i < address2.size(); i++) {
                                    arr2[i] = address2.get(i).getName();
                                }
                                ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
                                        mContext, R.layout.view_text,
                                        arr2);
                                personal_spinner_city.setAdapter(adapter2);
                                // Same preselection for the stored city, matched by exact string
                                // equality against the names just parsed.
                                if (shopInfo != null) {
                                    String city = shopInfo.getLogistics().getCity();
                                    for (int i = 0; i < arr2.length; i++) {
                                        if (city.equals(arr2[i])) {
                                            personal_spinner_city.setSelection(i);
                                            break;
                                        }

                                    }
                                }
                            } else if (type.equals("3")) {
                                arr3 = null;
                                address3 = JSONArray.parseArray(rv.getData(),
                                        AddressItemVo.class);
                                arr3 = new String[address3.size()];
                                for (int i = 0; i < address3.size(); i++) {
                                    arr3[i] = address3.get(i).getName();
                                }
                                ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(
                                        mContext, R.layout.view_text,
                                        arr3);
                                personal_spinner_county.setAdapter(adapter3);
                                // Same preselection for the stored area; the county listener then
                                // only records the chosen text.
                                if (shopInfo != null) {
                                    String area = shopInfo.getLogistics().getArea();
                                    for (int i = 0; i < arr3.length; i++) {
                                        if (area.equals(arr3[i])) {
                                            personal_spinner_county.setSelection(i);
                                            break;
                                        }

                                    }
                                }
                            }

                        } else if ("403".equals(rv.getStatus())) {
                            MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                            // Starts the login screen on top of this one without finishing it.
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            MyToast.showToast(mContext, rv.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // checkNetWorkStatus decides between a data error with the empty view hidden and a
                // network error that shows the empty view; its retry reloads the shop detail, not
                // this address level.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    logistaddress_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    logistaddress_emptyview.setVisibility(View.VISIBLE);
                    logistaddress_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            getAreaDetail();
                        }
                    });
                }
            }
        });
    }


    /**
     * Describe: 初始化传入数据
     */
    private void initText() {

        // Requires shopInfo and its logistics object to be set; it runs only from getAreaDetail
        // right after shopInfo is parsed.
        tv_address_name.setText(shopInfo.getLogistics().getLogisticsContact());
        tv_address_phone_number.setText(shopInfo.getLogistics().getTelPhone());
        tv_address_detail.setText(shopInfo.getLogistics().getAddress());
        tv_address_postalcode.setText(shopInfo.getLogistics().getPostalCode());
        // Shows the stored region as one concatenated string, e.g. province "A", city "B" and area
        // "C" display as "ABC".
        tv_address_dizhi.setText(shopInfo.getLogistics().getProvince() + shopInfo.getLogistics().getCity() + shopInfo.getLogistics().getArea());

        // These stored names, not the spinner choices, are what updateShopAddress sends as the
        // region.
        province = shopInfo.getLogistics().getProvince();
        city = shopInfo.getLogistics().getCity();
        area = shopInfo.getLogistics().getArea();
    }

    /**
     * Describe: 获取发货地址
     */
    private void getAreaDetail() {
        // Dismissed when any response arrives and on error.
        progressDialog.show();
        PersonalHttp http = new PersonalHttp(mContext);
        http.getShopDetail(new ReturnVoCallback() {
            @Override
            public void onResponse(final ReturnVo rv) {

                progressDialog.dismiss();
                try {
                    // Only a 200 reply replaces shopInfo and refills the form; other statuses keep
                    // whatever was loaded before.
                    if ("200".equals(rv.getStatus())) {
                        logistaddress_emptyview.setVisibility(View.GONE);
                        // shopInfo is parsed before initText because initText reads every field
                        // from it.
                        shopInfo = JSON.parseObject(rv.getData(), ShopInfoVo.class);
                        initText();
                    } else if ("403".equals(rv.getStatus())) {
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, rv.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The dialog is closed before the network check, so it never stays open on a
                // failed load.
                progressDialog.dismiss();

                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    logistaddress_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    logistaddress_emptyview.setVisibility(View.VISIBLE);
                    logistaddress_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            getAreaDetail();
                        }
                    });
                }
            }
        });
    }

    /**
     * Describe: 修改收货地址
     */
    private void updateShopAddress() {
        // The success handler compares the sent values with shopInfo's logistics, so without
        // loaded shop data nothing is sent and a data error is shown.
        if (shopInfo == null || shopInfo.getLogistics() == null) {
            MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
            return;
        }
        PersonalHttp personalHttp = new PersonalHttp(mContext);
        // Sends what checkIntput captured plus the region names from initText, with town and
        // country as empty strings.
        personalHttp.updateShopAddress(userName, phone, province, city, area, town, country, detailAddress, postCode, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    // Only a 200 reply closes the screen; a 403 sends the user to login. Any other
                    // status leaves the form open with no message.
                    if ("200".equals(rv.getStatus())) {
                        logistaddress_emptyview.setVisibility(View.GONE);
                        // Compares with the values loaded at start, so the message depends only on
                        // the four text fields; the region is not compared. E.g. changing just the
                        // postal code yields the success message.
                        if (!userName.equals(shopInfo.getLogistics().getLogisticsContact())
                                || !phone.equals(shopInfo.getLogistics().getTelPhone())
                                || !detailAddress.equals(shopInfo.getLogistics().getAddress())
                                || !postCode.equals(shopInfo.getLogistics().getPostalCode())) {
                            MyToast.showToast(mContext, "修改收货地址成功");
                        } else {
                            MyToast.showToast(mContext, "收货地址未做修改");
                        }
                        // finish runs after either message, so any 200 reply closes the screen.
                        finish();
                    } else if ("403".equals(rv.getStatus())) {
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Same handling as the other requests: a data error keeps the form visible, while
                // being offline shows the empty view whose retry reloads the shop detail rather
                // than resending the update.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    logistaddress_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    logistaddress_emptyview.setVisibility(View.VISIBLE);
                    logistaddress_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            getAreaDetail();
                        }
                    });
                }
            }
        });
    }

}
