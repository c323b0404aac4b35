/*
 * Screen for entering a delivery address, which is then sent to the server. It takes a contact
 * name, a shop name, a province/city/district chosen from one dialog, a town and village chosen
 * from a second dialog, and a free-text detail address. On start it fetches the top-level list
 * with cid "0". Picking a district stores its id, and tapping the town row fetches that district's
 * towns and opens the second dialog. The dialog callbacks write the chosen values into fields that
 * sumbitAddress checks before calling setShopAddress. All three requests treat status "200", "403"
 * (clear stored preferences and open login) and any other code in the same way.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChoiceAddressDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChoiceDetailAddressDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.NewAddressItemVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Description: 收货地址
 */

public class DeliveryGoodsAddressActivity extends BaseActivity {

    @Bind(R.id.deliverygoods__one_topview)
    TopView deliverygoods__one_topview;
    @Bind(R.id.deliverygoods_et_name)
    EditText deliverygoods_et_name;
    @Bind(R.id.ll_deliverygoods_area)
    LinearLayout ll_deliverygoods_area;
    @Bind(R.id.tv_deliverygoods_area)
    TextView tv_deliverygoods_area;
    @Bind(R.id.ll_deliverygoods_town)
    LinearLayout ll_deliverygoods_town;
    @Bind(R.id.tv_deliverygoods_town)
    TextView tv_deliverygoods_town;
    @Bind(R.id.et_deliverygoods_detail_address)
    EditText et_deliverygoods_detail_address;
    @Bind(R.id.deliverygoods_sumbit_btn)
    Button deliverygoods_sumbit_btn;
    @Bind(R.id.deliverygoods_et_shop_name)
    EditText deliverygoods_et_shop_name;

    /**
     * Set to this activity in initViews; used as the context for requests, toasts and dialogs.
     */
    private Context mContext;
    /**
     * Holds the provinces from the cid "0" request. getProvice replaces the list's contents instead
     * of adding to them.
     */
    private List<NewAddressItemVo> address1 = new ArrayList<NewAddressItemVo>();
    /**
     * Id of the chosen district, taken from the area dialog's districtId. The town row sends it as
     * the cid to getAddress and does nothing while it is empty.
     */
    String villageId;
    /**
     * Towns for the current district. getAddress clears and refills this same object rather than
     * replacing it, and this object is what the town dialog receives when it is first built.
     */
    List<NewAddressItemVo> villageList = new ArrayList<NewAddressItemVo>();
    /**
     * Both dialogs are built on first use and reused for every later show.
     */
    ChoiceAddressDialog choiceAddressDialog;
    ChoiceDetailAddressDialog choiceDetailAddressDialog;
    /**
     * Filled from the area dialog, with null parts turned into empty strings. sumbitAddress
     * refuses to send while any of the three is empty.
     */
    String mProvince, mCity, mDistrict, areaId;
    /**
     * Town and village from the second dialog. sumbitAddress requires both to be non-empty, and
     * picking a new district sets both to null.
     */
    String contactPlace, contactVillage;
    /**
     * Receives each top-level name after a successful fetch in getProvice.
     */
    private List<String> arr1 = new ArrayList<String>();

    @Override
    protected int setLayout() {
        return R.layout.activity_deliverygoods;
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    /**
     * Sets up the top bar, then starts the asynchronous top-level request before attaching the
     * field and row listeners.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        // 标题栏控制
        deliverygoods__one_topview.getMidView().setText("收货地址信息");
        deliverygoods__one_topview.getLeftView(mContext);
        initData();
        initEvent();
    }

    private void initData() {
        getProvice();
    }


    // 编辑事件
    private void initEvent() {
        // 姓名截断多余的字符
        deliverygoods_et_name.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            String str;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // temp keeps the sequence from this callback; afterTextChanged compares its length
                // with 10.
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String editNameStr = deliverygoods_et_name.getText().toString();
                str = AppUtil.stringFilter(editNameStr.toString());
                if (!editNameStr.equals(str)) {
                    deliverygoods_et_name.setText(str);
                }
                editStart = deliverygoods_et_name.getSelectionStart();
                editEnd = deliverygoods_et_name.getSelectionEnd();
                // Past the limit, the character before the cursor is deleted, along with any
                // selection. For example, typing an 11th character leaves the cursor at 11, so
                // delete(10, 11) removes that character.
                if (temp.length() > 10) {
                    MyToast.showToast(mContext, "不能超过10个字符");
                    editable.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // The watcher is detached around setText so that writing the shortened text
                    // back does not re-enter afterTextChanged.
                    deliverygoods_et_name.removeTextChangedListener(this);
                    deliverygoods_et_name.setText(editable);
                    deliverygoods_et_name.addTextChangedListener(this);
                    deliverygoods_et_name.setSelection(tempSelection);
                }
            }
        });
        // Same shortening as the name field, but with a 30-character limit and no character
        // filter; here temp is captured in beforeTextChanged.
        deliverygoods_et_shop_name.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editStart = deliverygoods_et_shop_name.getSelectionStart();
                editEnd = deliverygoods_et_shop_name.getSelectionEnd();
                if (temp.length() > 30) {
                    MyToast.showToast(mContext, "店铺名称最多输入30个字符");
                    editable.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    deliverygoods_et_shop_name.removeTextChangedListener(this);
                    deliverygoods_et_shop_name.setText(editable);
                    deliverygoods_et_shop_name.addTextChangedListener(this);
                    deliverygoods_et_shop_name.setSelection(tempSelection);
                }
            }
        });

        // 详细地址
        et_deliverygoods_detail_address.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editStart = et_deliverygoods_detail_address.getSelectionStart();
                editEnd = et_deliverygoods_detail_address.getSelectionEnd();
                if (temp.length() > 30) {
                    MyToast.showToast(mContext, "最多输入30个字符");
                    editable.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_deliverygoods_detail_address.removeTextChangedListener(this);
                    et_deliverygoods_detail_address.setText(editable);
                    et_deliverygoods_detail_address.addTextChangedListener(this);
                    et_deliverygoods_detail_address.setSelection(tempSelection);
                }
            }
        });
        // 弹出省市区选择框
        ll_deliverygoods_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceAddress();
            }
        });
        ll_deliverygoods_town.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that the town dialog should open when the list arrives. If no district has
                // been picked yet, villageId is empty and the tap does nothing further.
                isShowDialog = true;
                if (TextUtils.isEmpty(villageId) || villageId == null) {
                    return;
                } else {
                    if (villageList != null && villageList.size() > 0) {
                        // Emptied before the request, so a failed request leaves no towns from an
                        // earlier district in the list.
                        villageList.clear();
                    }
                    getAddress(villageId);
                }
            }
        });
        // 提交地址
        deliverygoods_sumbit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbitAddress();
            }
        });

    }

    /**
     * Read in getAddress's success path. The town row sets it to true, and this class never sets
     * it back to false.
     */
    boolean isShowDialog = false;

    // 获取镇或者街道
    private void getAddress(String cid) {
        new PersonalHttp(mContext).getAddress(cid, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        if (rv.getData() != null) {
                            List<NewAddressItemVo> newAddressItemVos = JSONArray.parseArray(rv.getData(), NewAddressItemVo.class);
                            villageList.clear();
                            villageList.addAll(newAddressItemVos);
                            if (isShowDialog) {
                                showChoiceDetailAddress(villageList);
                            }
                        }
                    } else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, mContext
                                .getString(R.string.data_anomaly));
                    }
                } catch (Exception e) {
                    // Any exception, such as a failed parse, is only printed; the user sees no
                    // message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Connectivity is checked at error time to choose the message: connected gives the
                // data-anomaly toast, otherwise the network-anomaly toast.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext
                            .getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext
                            .getString(R.string.network_anomaly));
                }
            }
        });


    }

    // 镇和街道的dailong
    private void showChoiceDetailAddress(List<NewAddressItemVo> list) {
        // The dialog and its listener are created only on the first call. Later calls reuse that
        // dialog and do not pass it the list argument.
        if (choiceDetailAddressDialog == null) {
            choiceDetailAddressDialog = new ChoiceDetailAddressDialog(mContext, list,
                    new ChoiceDetailAddressDialog.OnInputFinishedListener() {
                        @Override
                        public void editFinished(String town, String village) {
                            // Null parts become empty strings so the label never shows "null". For
                            // example, town "X" with village null sets contactVillage to "", and
                            // sumbitAddress still rejects the form.
                            if (town == null) {
                                town = "";
                            }
                            if (village == null) {
                                village = "";
                            }
                            contactPlace = town;
                            contactVillage = village;
                            tv_deliverygoods_town.setText(town + village);
                        }
                    });
        }

        choiceDetailAddressDialog.show();
        // The dismiss and close listeners are set again on every show. The close icon calls
        // dismiss, which then runs customDissmis through the dismiss listener.
        choiceDetailAddressDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        choiceDetailAddressDialog.customDissmis();
                    }
                });
        choiceDetailAddressDialog.iv_detail_choice_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceDetailAddressDialog.dismiss();
            }
        });
    }

    //提交企业地址
    private void sumbitAddress() {
        // Checks run in a fixed order and only the first failure is reported: name, shop name,
        // province/city/district, town/village, then detail address. Text is trimmed first, so a
        // name made only of spaces counts as empty.
        String sumbit_name = deliverygoods_et_name.getText().toString()
                .trim();
        String detailAddress = et_deliverygoods_detail_address.getText()
                .toString().trim();
        String shopLastName = deliverygoods_et_shop_name.getText().toString().trim();
        if (TextUtils.isEmpty(sumbit_name)) {
            MyToast.showToast(mContext, "姓名不能为空");
        } else if (TextUtils.isEmpty(shopLastName)) {
            MyToast.showToast(mContext, "网点名称不能为空");
        } else if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mDistrict)) {
            MyToast.showToast(mContext, "省市区不能为空");
        } else if (TextUtils.isEmpty(contactPlace) || TextUtils.isEmpty(contactVillage)) {
            MyToast.showToast(mContext, "乡村或者街道不能为空");
        } else if (TextUtils.isEmpty(contactPlace) || TextUtils.isEmpty(contactVillage)) {
            MyToast.showToast(mContext, "乡村或者街道不能为空");
        } else if (TextUtils.isEmpty(detailAddress)) {
            MyToast.showToast(mContext, "详细地址不能为空");
        } else {
            // The loading indicator appears only after every check passes, and both callbacks
            // dismiss it before doing anything else.
            showLoading();
            new PersonalHttp(mContext).setShopAddress(sumbit_name,
                    shopLastName, mProvince, mCity, mDistrict,
                    contactPlace, contactVillage, detailAddress,
                    new ReturnVoCallback() {
                        @Override
                        public void onResponse(ReturnVo rv) {
                            dismissLoading();
                            try {
                                if ("200".equals(rv.getStatus())) {
                                    MyToast.showToast(mContext, "保存成功，请继续购物");
                                    // Only success finishes the activity. On "403" the login
                                    // screen opens on top of this one, which stays unfinished.
                                    finish();
                                } else if ("403".equals(rv.getStatus())) {
                                    SPUtils.clear(mContext);
                                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    MyToast.showToast(mContext, mContext
                                            .getString(R.string.data_anomaly));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void onError(Call call, Exception e) {
                            // Same connectivity-based choice of message as in getAddress, made
                            // after the loading indicator is dismissed.
                            super.onError(call, e);
                            dismissLoading();
                            if (AppUtil.checkNetWorkStatus(mContext)) {
                                MyToast.showToast(mContext, mContext
                                        .getString(R.string.data_anomaly));
                            } else {
                                MyToast.showToast(mContext, mContext
                                        .getString(R.string.network_anomaly));
                            }
                        }
                    });

        }
    }

    // 选择地址的dailog
    private void showChoiceAddress() {

        // Built once with address1 and reused on later taps; the listener below is attached only
        // at that first construction.
        if (choiceAddressDialog == null) {
            choiceAddressDialog = new ChoiceAddressDialog(mContext, address1, new ChoiceAddressDialog.OnEditInputFinishedListener() {
                @Override
                public void editInputFinished(String province, String city, String district, String districtId) {
                    // Null parts become empty strings before being joined into the label and
                    // stored in the fields that sumbitAddress checks.
                    if (province == null) {
                        province = "";
                    }
                    if (city == null) {
                        city = "";
                    }
                    if (district == null) {
                        district = "";
                    }
                    tv_deliverygoods_area.setText(province + city + district);
                    tv_deliverygoods_town.setText("");
                    // 区县变更后，之前选的乡镇街道不再有效
                    contactPlace = null;
                    contactVillage = null;
                    mProvince = province;
                    mCity = city;
                    mDistrict = district;
                    // The district's id becomes the cid for the town request that the town row
                    // sends.
                    villageId = districtId;
                }
            });
        }

        choiceAddressDialog.show();
        choiceAddressDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        choiceAddressDialog.customDissmis();
                    }
                });
        // Unlike the town dialog, this close icon calls customDissmis directly instead of dismiss.
        choiceAddressDialog.iv_choice_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceAddressDialog.customDissmis();
            }
        });
    }

    // 获取省cid为0
    private void getProvice() {
        // Loads the top-level list with cid "0" into address1 and appends each entry's name to
        // arr1. Status and error handling match getAddress, but no dialog is opened here.
        new PersonalHttp(mContext).getAddress("0",
                new ReturnVoCallback() {
                    @Override
                    public void onResponse(ReturnVo rv) {
                        try {
                            if ("200".equals(rv.getStatus())) {
                                if (rv.getData() != null) {
                                    address1.clear();
                                    address1.addAll(JSONArray.parseArray(rv.getData(), NewAddressItemVo.class));
                                    for (int i = 0; i < address1.size(); i++) {
                                        arr1.add(address1.get(i).getName());
                                    }
                                }
                            } else if ("403".equals(rv.getStatus())) {
                                SPUtils.clear(mContext);
                                MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                                startActivity(new Intent(mContext, LoginActivity.class));
                            } else {
                                MyToast.showToast(mContext, mContext
                                        .getString(R.string.data_anomaly));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        if (AppUtil.checkNetWorkStatus(mContext)) {
                            MyToast.showToast(mContext, mContext
                                    .getString(R.string.data_anomaly));
                        } else {
                            MyToast.showToast(mContext, mContext
                                    .getString(R.string.network_anomaly));
                        }
                    }
                });
    }
}
