/*
 * Second step of shop self-registration: the screen collects shop details, a map location, a
 * password and an SMS code, then registers the shop and logs in at once. onCreate reads phone, id,
 * area and account values from the launching intent, then starts location, shop-code, area-id and
 * province requests whose replies fill mStationPosLat/Lng, mShopCode, villageId, villageList and
 * address1. Pressing next runs the local checks in submitRegisterInfo; checkMessage verifies the
 * code, sets overdue and calls submit, and submit's success path encrypts the password and calls
 * login. login stores the session and opens the main page. A 403 from most requests clears saved
 * preferences and opens the login screen, and TimeCount drives the code button's five-minute
 * cooldown.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChoiceAddressDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChoiceDetailAddressDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AESUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.Base64;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.LocationUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.MapUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.CommonPopupWindow;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AreaIdData;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.NewAddressItemVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ShopCodeVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ShopStoreTypeVO;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.SumbitRegisterVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.UserVo;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 免费注册第二页面
 *
 */
public class FreeRegisterTwo extends BaseActivity {
    @Bind(R.id.register__two_topview)
    TopView register__two_topview;
    @Bind(R.id.dl_layout)
    DrawerLayout dl_layout;
    /**
     * Receives the Baidu map in initMap; the handler moves it to each new location fix and places
     * a marker there.
     */
    @Bind(R.id.map_pos)
    MapView mMapViewPos;
    @Bind(R.id.tv_shop_code_abount)
    ImageView tv_shop_code_abount;
    @Bind(R.id.tv_shop_code)
    TextView tv_shop_code;
    @Bind(R.id.freeregister_two_county)
    TextView freeregister_two_county;
    @Bind(R.id.tv_sign_address)
    TextView tv_sign_address;
    @Bind(R.id.freeregister_two_user)
    TextView freeregister_two_user;
    @Bind(R.id.freeregister_two_password)
    EditText freeregister_two_password;
    @Bind(R.id.iv_sync_location)
    ImageView iv_sync_location;//同步位置信息
    @Bind(R.id.freeregister_two_enter_password)
    EditText freeregister_two_enter_password;
    @Bind(R.id.lv_list_type)
    ListView lv_list_type;
    @Bind(R.id.freeregister_two_authcode)
    EditText freeregister_two_authcode;
    @Bind(R.id.next_freeregistertwo_btn)
    Button next_freeregistertwo_btn;
    @Bind(R.id.tv_shop_type)
    TextView tv_shop_type;//选择店类型
    @Bind(R.id.freeregister_two_getCode)
    TextView freeregister_two_getCode;
    @Bind(R.id.et_sumbit_shop_name)
    EditText et_sumbit_shop_name;//店铺名字
    @Bind(R.id.et_sumbit_contact_name)
    EditText et_sumbit_contact_name;
    @Bind(R.id.tv_sumbit_phone_nunber)
    TextView tv_sumbit_phone_nunber;
    @Bind(R.id.et_sumbit_qq_number)
    EditText et_sumbit_qq_number;
    @Bind(R.id.ll_sumbit_area)
    LinearLayout ll_sumbit_area;
    @Bind(R.id.tv_sumbit_area)
    TextView tv_sumbit_area;
    @Bind(R.id.ll_submit_town)
    LinearLayout ll_submit_town;//村镇街道
    @Bind(R.id.tv_sumbit_town)
    TextView tv_sumbit_town;
    @Bind(R.id.et_sumbit_detail_address)
    EditText et_sumbit_detail_address;
    /**
     * Close icon inside the shop-code help popup; window2's initView override finds it in the
     * popup content.
     */
    private ImageView ivClose2;
    /**
     * Created in initView, started only when getCode gets a 200 reply, and cancelled in onDestroy.
     */
    private TimeCount time;
    private String phone;
    private Context mContext;
    /**
     * Intent extra sent with the shop-code, area-id and register requests.
     */
    private String id;
    private String areaName;
    private String shopAccount;
    private String address;
    private RotateAnimation rotateAnimation;
    private UserVo user;
    /**
     * -1 means no store type has been chosen. The drawer list's item click sets it, and
     * submitRegisterInfo will not go on while it is still -1.
     */
    private int mStoreTypeId = -1;
    /**
     * Filled from the cid in getAreaShareId's reply. Until it arrives, tapping the town row does
     * nothing.
     */
    String villageId;//区域id
    private CommonPopupWindow window2;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    /**
     * Set true only by a 200 reply in checkMessage. A rejected or failed check sets it false, and
     * so does the end of the countdown; submit sends the registration only while it is true.
     */
    boolean overdue = false;
    /**
     * submitRegisterInfo fills shop_name, contact_name and contactAddress from the form, and the
     * town dialog fills contactPlace and contactVillage; submit sends all five as they are.
     */
    String shop_name = "";
    String contact_name = "";
    String contactPlace = "";
    String contactVillage = "";
    String contactAddress = "";
    /**
     * Starts false, so the getAddress reply at start-up only preloads villageList. Tapping the
     * town row sets it to true and nothing sets it back, so from then on every getAddress reply
     * opens the town dialog.
     */
    boolean isShowDialog = false;
    String mProvince;
    String mCity;
    String mDistrict;
    /**
     * Town and village entries for villageId. showChoiceDetailAddress gets this same list object
     * on every call.
     */
    List<NewAddressItemVo> villageList = new ArrayList<>();
    /**
     * Province list, filled once by getProvice and passed to ChoiceAddressDialog when that dialog
     * is first built.
     */
    private List<NewAddressItemVo> address1 = new ArrayList<>();
    ChoiceAddressDialog choiceAddressDialog;
    ChoiceDetailAddressDialog choiceDetailAddressDialog;
    /**
     * Empty until loadShopTypeData gets a non-empty reply. selectAction uses its size to choose
     * between loading the types and opening the drawer.
     */
    ArrayList<ShopStoreTypeVO> shopTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The asynchronous callbacks, toasts and dialogs below use this reference as their
        // context.
        mContext= this;
        setContentView(R.layout.activity_freeregiter_two);
        // Must follow setContentView, because the binder looks views up in the inflated layout.
        // initView and initEvent use the bound fields, so they come after it.
        ButterKnife.bind(this);
        // getStringExtra returns null for any extra the caller did not supply. phone is later used
        // for the code request and its check, and id for the shop-code, area-id and register
        // requests.
        phone=getIntent().getStringExtra("phone");
        id=getIntent().getStringExtra("id");
        areaName=getIntent().getStringExtra("areaName");
        shopAccount=getIntent().getStringExtra("shopAccount");
        mProvince = getIntent().getStringExtra("mProvince");
        mCity = getIntent().getStringExtra("mCity");
        mDistrict = getIntent().getStringExtra("mDistrict");
        initView();
        initEvent();
        // The next four calls each start an asynchronous request, and their results arrive in
        // callbacks in no fixed order.
        requestLocation();
        getShopCode();
        getAreaShareId();
        getProvice();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onTick and onFinish from touching the views of a destroyed
        // activity. The null check covers a destroy that comes before initView has run.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Without fine-location permission, asks for it with request code 200 and leaves initMap to
     * onRequestPermissionsResult; with it, calls initMap at once.
     */
    private void requestLocation() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请定位权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .ACCESS_FINE_LOCATION}, 200);
        } else {
            initMap();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
    int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // grantResults[0] is the answer for the one permission requested. If it is denied,
                // initMap is not called, so no listener is registered there and mStationPosLat/Lng
                // stay 0 on this path.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initMap();
                } else {
                    Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * 获取店铺助记码
     */
    private void getShopCode() {
        // A 200 reply with data is parsed as ShopCodeVo; the code goes into mShopCode and is shown
        // on screen. Any other status, and any error, leaves mShopCode at -1 or at its earlier
        // value.
        new PersonalHttp(mContext).getShopCode(id, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                if("200".equals(rv.getStatus())){
                    if(rv.getData()!=null){
                        ShopCodeVo shopCodeVo= JSON.parseObject(rv.getData(),ShopCodeVo.class);
                        mShopCode=shopCodeVo.getShopCode();
                        // Prefixing "" makes the code a string, so setText shows the number
                        // instead of taking an int as a resource id.
                        tv_shop_code.setText(""+shopCodeVo.getShopCode());
                    }
                }else if ("403".equals(rv.getStatus())) {
                    // 403 means the account is no longer valid: saved preferences are cleared and
                    // the login screen is opened. The other handlers below do the same.
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // With a connection, a failed request is reported as a data problem; without one,
                // as a network problem. The other onError handlers pick their toast the same way.
                if(AppUtil.checkNetWorkStatus(mContext)){
                    MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
                }else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });

    }

    private void initMap() {
        // The icon turns about its own centre, one full turn every 1000 ms at linear speed.
        // setRepeatCount(100) adds 100 repeats, about 101 seconds of spinning at most, unless
        // mHandler clears it first when a fix arrives.
        rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(100);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // mBaiduMap is assigned only here; mHandler uses it when it moves the map and adds the
        // marker.
        mBaiduMap = MapUtil.initSimpleMap(mMapViewPos);
        LocationUtil.getInstance().asyncRequstLocate(new LocationUtil.LocationListener() {
            @Override
            public void onLocationSuccess(double lat, double lng, Map<String, Object>
                    allLocationInfo) {
                // The fix is kept twice: as strings, which mHandler parses for the map, and as
                // doubles, which submit sends and submitRegisterInfo tests against 0.
                myLat = lat + "";
                myLng = lng + "";
                mStationPosLat = lat;
                mStationPosLng = lng;
                address = (String) allLocationInfo.get("address");
                // mHandler is built while the activity is constructed, so it runs on the main
                // thread's looper, and posting message 2 moves the map and label updates onto that
                // thread.
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        });
    }

    private BaiduMap mBaiduMap;
    /**
     * Only what == 2 is acted on; any other message is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:// 数据回来了，更新地图
                    // Parses the fix stored by the listener; for example "30.5" and "114.3" become
                    // LatLng(30.5, 114.3). Any parse or map exception is swallowed, leaving the
                    // map and the address label as they were.
                    try{
                        LatLng posLatLng = new LatLng(Double.parseDouble(myLat),
                                Double.parseDouble(myLng));
                        MapUtil.moveMap(mBaiduMap, posLatLng);
                        MapUtil.addMarkerToMap(mBaiduMap, posLatLng);
                        tv_sign_address.setText(address);
                        // Stops the spin started by tapping the sync icon or by a submit attempt
                        // without a location.
                        if (rotateAnimation != null) {
                            iv_sync_location.clearAnimation();
                        }
                    }catch (Exception e){

                    }
                    break;
            }
        }
    };
    /**
     * Both coordinates start at 0, and submitRegisterInfo treats a 0 latitude or longitude as "no
     * location yet".
     */
    private String myLat = "0";
    private String myLng = "0";
    private double mStationPosLat = 0;
    private double mStationPosLng = 0;
    /**
     * -1 means no shop code has been received; submitRegisterInfo requests one and stops while the
     * value is -1.
     */
    private int mShopCode=-1;

    private void initView() {
        register__two_topview.getRightView().setText("登录");
        register__two_topview.getLeftView(mContext);
        register__two_topview.getMidView().setText("免费注册");
        freeregister_two_county.setText(areaName);
        freeregister_two_user.setText(shopAccount);
        tv_sumbit_phone_nunber.setText(phone);
        // Five-minute cooldown (300000 ms) with one-second ticks, so onTick runs about 300 times.
        time=new TimeCount(300000, 1000);
        tv_sumbit_area.setText(mProvince+mCity+mDistrict);
    }

    /**
     * 获取村镇
     */
    private void getAddress(String cid) {
        // Each reply replaces villageList's contents, so two replies in flight do not double the
        // entries.
        new PersonalHttp(mContext).getAddress(cid,new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if("200".equals(rv.getStatus())){
                        if(rv.getData()!=null){
                            List<NewAddressItemVo> newAddressItemVos= JSONArray.parseArray(rv.getData(),NewAddressItemVo.class);
                            villageList.clear();
                            villageList.addAll(newAddressItemVos);
                            // The picker opens only after the town row has been tapped; without
                            // that, the reply just refreshes villageList.
                            if(isShowDialog){
                                showChoiceDetailAddress(villageList);
                            }
                        }
                    }else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(AppUtil.checkNetWorkStatus(mContext)){
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                }else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    /**
     * 获取区域id，并据此获取村镇街道
     */
    private void getAreaShareId() {
        // The reply gives villageId, which the getAddress call below and the town row's click
        // handler both need.
        new PersonalHttp(mContext).getAreaShareId(id,new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                if("200".equals(rv.getStatus())){
                    if(rv.getData()!=null){
                        AreaIdData areaIdData=JSON.parseObject(rv.getData(),AreaIdData.class);
                        villageId=areaIdData.getCid();
                        if(villageId!=null&&!TextUtils.isEmpty(villageId)){
                            //请求接口
                            getAddress(villageId);
                        }
                    }
                }else if ("403".equals(rv.getStatus())) {
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(AppUtil.checkNetWorkStatus(mContext)){
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                }else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    /**
     * 获取省，cid为0；区域对话框的省列表就是address1
     */
    private void getProvice() {
        new PersonalHttp(mContext).getAddress("0", new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                if ("200".equals(rv.getStatus())) {
                    if (rv.getData() != null) {
                        // Entries are appended, never replaced, so the province list comes only
                        // from this one start-up request.
                        address1.addAll(JSONArray.parseArray(rv.getData(), NewAddressItemVo.class));
                    }
                } else if ("403".equals(rv.getStatus())) {
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(AppUtil.checkNetWorkStatus(mContext)){
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                }else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    /**
     * 展示区域
     */
    private void showChoiceAddress() {
        // Built on the first tap and reused afterwards, so it always holds the address1 list
        // object.
        if (choiceAddressDialog == null) {
            choiceAddressDialog = new ChoiceAddressDialog(mContext, address1, new ChoiceAddressDialog.OnEditInputFinishedListener() {

                @Override
                public void editInputFinished(String province, String citys, String district, String districtId) {
                    // A null part becomes an empty string, so the label never shows "null". For
                    // example, province "A", city null and district "C" give "AC".
                    String s = province==null? "":province;
                    String s1 = citys==null? "":citys;
                    String s2 = district==null? "":district;
                    tv_sumbit_area.setText(s+s1+s2);
                    // Clearing the town label means a town must be picked again after the area
                    // changes, and submitRegisterInfo requires one.
                    tv_sumbit_town.setText("");
                }
            });
        }
        choiceAddressDialog.show();

        // Both listeners are set again on every show. A Dialog has one dismiss listener and a view
        // has one click listener, so each call replaces the previous one instead of adding
        // another.
        choiceAddressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                choiceAddressDialog.customDissmis();
            }
        });
        choiceAddressDialog.iv_choice_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceAddressDialog.customDissmis();
            }
        });
    }

    private void initEvent() {
        // The right-hand button clears saved preferences and closes this screen; it does not open
        // the login activity itself.
        register__two_topview.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.clear(mContext);
                finish();
            }
        });
        // Limits the contact name to 10 characters. When the text held in temp is longer than 10,
        // it shows a toast and deletes the character just before the cursor. For example, typing
        // an 11th character with the cursor at 11 deletes the range from 10 to 11.
        et_sumbit_contact_name.addTextChangedListener(new TextWatcher() {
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
                String editable = et_sumbit_contact_name.getText().toString();
                 str = AppUtil.stringFilter(editable.toString());
                if (!editable.equals(str)) {

                }
                editStart = et_sumbit_contact_name.getSelectionStart();
                editEnd = et_sumbit_contact_name.getSelectionEnd();
                if (temp.length() > 10) {
                    MyToast.showToast(mContext,"不能超过10个字符");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // setText fires any attached watchers, so this watcher is removed first and
                    // added again afterwards; that keeps it from running again on its own change.
                    et_sumbit_contact_name.removeTextChangedListener(this);
                    et_sumbit_contact_name.setText(s);
                    et_sumbit_contact_name.addTextChangedListener(this);
                    et_sumbit_contact_name.setSelection(tempSelection);
                }
            }
        });
        // Same trimming as the contact name with the same 10-character limit, but temp is captured
        // in beforeTextChanged.
        et_sumbit_qq_number.addTextChangedListener(new TextWatcher() {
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
                editStart = et_sumbit_qq_number.getSelectionStart();
                editEnd = et_sumbit_qq_number.getSelectionEnd();
                if (temp.length() > 10) {
                    MyToast.showToast(mContext,"QQ号最多输入10位");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_sumbit_qq_number.removeTextChangedListener(this);
                    et_sumbit_qq_number.setText(s);
                    et_sumbit_qq_number.addTextChangedListener(this);
                    et_sumbit_qq_number.setSelection(tempSelection);
                }
            }
        });
        // Same trimming, with a limit of 30 characters for the shop name.
        et_sumbit_shop_name.addTextChangedListener(new TextWatcher() {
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
                editStart = et_sumbit_shop_name.getSelectionStart();
                editEnd = et_sumbit_shop_name.getSelectionEnd();
                if (temp.length() > 30) {
                    MyToast.showToast(mContext,"网点名称最多输入30个字符");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_sumbit_shop_name.removeTextChangedListener(this);
                    et_sumbit_shop_name.setText(s);
                    et_sumbit_shop_name.addTextChangedListener(this);
                    et_sumbit_shop_name.setSelection(tempSelection);
                }
            }
        });
        ll_sumbit_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceAddress();
            }
        });
        // Tapping the row clears the preloaded list and requests it again. Because isShowDialog is
        // now true, the reply opens the town dialog.
        ll_submit_town.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isShowDialog=true;
                // Does nothing until getAreaShareId has supplied villageId.
                if(!TextUtils.isEmpty(villageId)&&villageId!=null){
                    if(villageList!=null&&villageList.size()>0){
                        villageList.clear();
                    }
                    getAddress(villageId);
                }
            }
        });
        // Same trimming, with a limit of 30 characters for the detail address.
        et_sumbit_detail_address.addTextChangedListener(new TextWatcher() {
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
                editStart = et_sumbit_detail_address.getSelectionStart();
                editEnd = et_sumbit_detail_address.getSelectionEnd();
                if (temp.length() > 30) {
                    MyToast.showToast(mContext, "最多输入30个字符");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_sumbit_detail_address.removeTextChangedListener(this);
                    et_sumbit_detail_address.setText(s);
                    et_sumbit_detail_address.addTextChangedListener(this);
                    et_sumbit_detail_address.setSelection(tempSelection);
                }
            }
        });
        // Same trimming, with a limit of 6 characters. That matches the exact length of 6 that
        // submitRegisterInfo needs before it calls checkMessage.
        freeregister_two_authcode.addTextChangedListener(new TextWatcher() {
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
                editStart = freeregister_two_authcode.getSelectionStart();
                editEnd = freeregister_two_authcode.getSelectionEnd();
                if (temp.length() > 6) {
                    MyToast.showToast(mContext,"最多输入六位数字");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    freeregister_two_authcode.removeTextChangedListener(this);
                    freeregister_two_authcode.setText(s);
                    freeregister_two_authcode.addTextChangedListener(this);
                    freeregister_two_authcode.setSelection(tempSelection);
                }
            }
        });
        freeregister_two_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        next_freeregistertwo_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegisterInfo();
            }
        });
        // Starts the spin and then asks LocationUtil for a new location without passing a
        // listener. The spin is cleared only when mHandler handles message 2.
        iv_sync_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rotateAnimation != null) {
                    iv_sync_location.startAnimation(rotateAnimation);
                }
                LocationUtil.getInstance().asyncRequstLocate();
            }
        });
        tv_shop_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAction();
            }
        });

        tv_shop_code_abount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShopCodeAbountDialog();
            }
        });
        // The shop-code help popup is built once here and reused by showShopCodeAbountDialog. Its
        // initView and initEvent overrides find the close icon in the popup content and make it
        // dismiss the popup.
        window2 = new CommonPopupWindow(this, R.layout.popup_open, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                ivClose2 = (ImageView) view.findViewById(R.id.iv_close);
            }

            @Override
            protected void initEvent() {
                ivClose2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window2.getPopupWindow().dismiss();
                    }
                });
            }
        };
    }

    /**
     * 筛选类型事件响应入口
     */
    private void selectAction() {
        // The first tap loads the types, and the load callback opens the drawer. Later taps open
        // the drawer at once from the cached shopTypes.
        if (shopTypes.size() == 0) {
            loadShopTypeData(false);
        }else{
            dl_layout.openDrawer(Gravity.RIGHT);
        }

    }
    private void loadShopTypeData(final boolean showDialog) {
        new PersonalHttp(mContext).getShopStoreTypeList(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if("200".equals(rv.getStatus())){
                        if(rv.getData()!=null){
                            List<ShopStoreTypeVO> visitList= JSONArray.parseArray(rv.getData(),ShopStoreTypeVO.class);
                            // An empty or null list adds nothing and leaves the drawer closed, so
                            // the next tap requests the types again.
                            if(visitList!=null&&visitList.size()!=0){
                                shopTypes.addAll(visitList);
                                // The adapter reads shopTypes itself, so the list it shows is the
                                // same one the item click indexes by position.
                                lv_list_type.setAdapter(new MyListViewAdapter(mContext,shopTypes));
                                lv_list_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        dl_layout.closeDrawer(Gravity.RIGHT);
                                        // Records the chosen type's id for submit; without a
                                        // choice it stays -1 and blocks submitRegisterInfo.
                                        mStoreTypeId = shopTypes.get(position).getId();
                                        tv_shop_type.setText(shopTypes.get(position).getName());
                                    }
                                });
                                dl_layout.openDrawer(Gravity.RIGHT);
                            }
                        }
                    }else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(AppUtil.checkNetWorkStatus(mContext)){
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                }else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }
    /**
     * Row adapter for the store-type drawer. It keeps the passed list object and shows each
     * entry's name.
     */
    private class MyListViewAdapter extends BaseAdapter {
        private final ArrayList<ShopStoreTypeVO> list;

        public MyListViewAdapter(Context mContext, ArrayList<ShopStoreTypeVO> shopTypes) {
            this.list = shopTypes;
        }

        @Override
        public int getCount() {
            // A null list and an empty list both give 0 rows.
            return list != null && list.size() > 0 ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, from item_shop_type.
            View view = View.inflate(mContext, R.layout.item_shop_type, null);
            TextView name = (TextView) view
                    .findViewById(R.id.tv_type_name);
            name.setText(list.get(position).getName());
            return view;
        }
    }

    private void showChoiceDetailAddress(List<NewAddressItemVo> list){
        // Built once with the list it is first given. Every caller passes villageList, the same
        // object that getAddress refreshes.
        if(choiceDetailAddressDialog==null){
            choiceDetailAddressDialog=new ChoiceDetailAddressDialog(mContext, list, new ChoiceDetailAddressDialog.OnInputFinishedListener() {
                @Override
                public void editFinished(String town, String village) {
                    town=town==null? "":town;
                    // A null village, or one equal to the literal "其他", is stored as empty. For
                    // example, town "T" with that village gives a label and contactPlace of "T"
                    // and a contactVillage of "".
                    village=village==null||"其他".equals(village)? "":village;
                    contactPlace=town;
                    contactVillage=village;
                    tv_sumbit_town.setText(town+village);
                }
            });
        }
        choiceDetailAddressDialog.show();
        choiceDetailAddressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                choiceDetailAddressDialog.customDissmis();
            }
        });
        // dismiss() fires the dismiss listener set above, and that listener then calls
        // customDissmis.
        choiceDetailAddressDialog.iv_detail_choice_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceDetailAddressDialog.dismiss();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Requests an SMS code for the phone number from the intent.
        new PersonalHttp(mContext).getMessage(phone,new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if("200".equals(rv.getStatus())){
                        // Only a 200 reply starts the cooldown; its first tick disables the
                        // button.
                        time.start();
                        MyToast.showToast(mContext,"短信已发送请注意查收");
                    }else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        // Any other status shows the server's own message rather than the generic
                        // data-error text.
                        MyToast.showToast(mContext, rv.getMsg());
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(AppUtil.checkNetWorkStatus(mContext)){
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                }else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });

    }

    /**
     * 提交注册信息
     */
    private void submitRegisterInfo() {

        // Checks run in a fixed order, and the first one that fails shows a toast and returns. The
        // order is: location, shop code, password rules, confirmation, code, shop name, contact,
        // detail address, type label, town label, type id. A missing location or shop code is also
        // requested again before returning.
        if(mStationPosLat==0||mStationPosLng==0){
            MyToast.showToast(mContext,"请稍后重试,正在获取位置");
            if (rotateAnimation != null) {
                iv_sync_location.startAnimation(rotateAnimation);
            }
            LocationUtil.getInstance().asyncRequstLocate();
            return;

        }
        if(mShopCode==-1){
            MyToast.showToast(mContext,"请稍后重试,正在获取门店助记码");
            getShopCode();
            return;
        }
        String oldPass=freeregister_two_password.getText().toString();
        // Four sequential-digit passwords are refused before the length rule; "1234567" passes
        // both checks.
        if ("123456".equals(oldPass) || "234567".equals(oldPass)
                || "345678".equals(oldPass)
                || "456789".equals(oldPass)) {
            MyToast.showToast(mContext,"密码设置过于简单,请重新设置");
            return ;
        }
        // The password is not trimmed and must be 6 to 16 characters long: 5 fails, 6 and 16 pass,
        // 17 fails.
        if(oldPass.length()>16 ||oldPass.length()<6){
            MyToast.showToast(mContext,"密码设置最少六位，最多十六位");
            return;
        }
        // The confirmation must match exactly, including any spaces.
        if(!oldPass.equals(freeregister_two_enter_password.getText().toString())){
            MyToast.showToast(mContext,"两次输入的密码不一致");
            return;
        }
        // The code is trimmed before its length is checked.
        String code=freeregister_two_authcode.getText().toString().trim();
        if(code.length()==0){
            MyToast.showToast(getBaseContext(),"请输入验证码");
            return;
        }
        if(code.length()<6){
            MyToast.showToast(getBaseContext(),"验证码格式错误，请重新输入");
            return;
        }
       shop_name = et_sumbit_shop_name.getText()
                .toString().trim();
        if(TextUtils.isEmpty(shop_name)){
            MyToast.showToast(mContext,"门店名称不能为空");
            return;
        }
         contact_name = et_sumbit_contact_name.getText()
                .toString().trim();
        if(TextUtils.isEmpty(contact_name)){
            MyToast.showToast(mContext,"联系人不能为空");
            return;
        }
        contactAddress=et_sumbit_detail_address.getText()
                .toString().trim();
        if(TextUtils.isEmpty(contactAddress)){
            MyToast.showToast(mContext,"详细地址不能为空");
            return;
        }
        // Tests the visible label, not mStoreTypeId; the id is checked last.
        if(TextUtils.isEmpty(tv_shop_type.getText().toString())){
            MyToast.showToast(mContext,"请选择门店类型");
            return;
        }
        if(TextUtils.isEmpty(tv_sumbit_town.getText().toString())){
            MyToast.showToast(mContext,"请选择乡镇街道");
            return;
        }

        // Here selectAction either loads the types or opens the drawer so a type can be picked.
        if(mStoreTypeId == -1){
            MyToast.showToast(mContext,"请稍后重试,正在获取门店类型");
            selectAction();
            return;
        }

        // The code is at least 6 characters long at this point. Exactly 6 goes on to server
        // verification; a longer code returns with no message.
        if(code.length() == 6){
            checkMessage(code);
        }else{
            return;
        }
    }

    private void showShopCodeAbountDialog() {
        // The gravity object is rebuilt on every call, and window2 is shown anchored to the help
        // icon.
        layoutGravity = new CommonPopupWindow.LayoutGravity(4);
        layoutGravity.setHoriGravity(256);
        layoutGravity.setVertGravity(32);
        window2.showBashOfAnchor(tv_shop_code_abount, layoutGravity, 0,-10);

    }

    private void submit() {

        // Sends only while overdue is true. checkMessage sets it just before calling this method,
        // so a direct call after a failed check does nothing.
        if(overdue){
            // Dismissed again in both the success and the error callback.
            progressDialog.show();
            // The numbers are sent as text; for example, latitude 30.5 becomes "30.5" and store
            // type id 3 becomes "3". The password field is sent untrimmed.
            new PersonalHttp(mContext).setShopRegister(mShopCode + "", mStoreTypeId + "", "" + mStationPosLat, "" + mStationPosLng,
                    id, areaName, shopAccount, freeregister_two_password.getText().toString(),
                    phone,shop_name,contact_name,contactPlace,contactVillage,contactAddress,new ReturnVoCallback() {
                        @Override
                        public void onResponse(ReturnVo rv) {
                            progressDialog.dismiss();
                            try {
                                if("200".equals(rv.getStatus())){
                                    if(rv.getData()!=null){
                                        SumbitRegisterVo sumbitRegisterVo=JSON.parseObject(rv.getData(),SumbitRegisterVo.class);
                                        // bizType 0 means registered and leads to login. Values 1,
                                        // 2 and 3 show "account exists", "phone exists" and "no
                                        // county logistics address"; any other value shows
                                        // nothing.
                                        if(sumbitRegisterVo.getBizType()==0){
                                            MyToast.showToast(mContext,"恭喜您，注册成功");
                                            // Login uses the trimmed password, encrypted by
                                            // AESUtil and Base64-encoded; registration sent the
                                            // untrimmed field text.
                                            String loginPwd = freeregister_two_password.getText()
                                                    .toString().trim();
                                            byte[] bytes = null;
                                            try {
                                                bytes = AESUtil.encryptionStr(loginPwd, "YOUR_AES_KEY_16B");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            String pass = Base64.encodeToString(bytes);
                                            login(shopAccount, pass);
                                        }else if(1==sumbitRegisterVo.getBizType()){
                                            MyToast.showToast(mContext,"账号已存在");
                                        }else if(2==sumbitRegisterVo.getBizType()){
                                            MyToast.showToast(mContext,"手机号码已存在");
                                        }else if(3==sumbitRegisterVo.getBizType()){
                                            MyToast.showToast(mContext,"该县域暂无物流地址，请用县域账号登录PC端添加县域物流地址");
                                        }
                                    }
                                }else if ("403".equals(rv.getStatus())) {
                                    SPUtils.clear(mContext);
                                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            progressDialog.dismiss();
                            if(AppUtil.checkNetWorkStatus(mContext)){
                                MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                            }else {
                                MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                            }
                        }
                    });
        }

    }
    /**
     * Logs in with the new account and opens the main page; this screen is finished only on a 200
     * reply.
     */
    private void login(String account,String pass) {
        new PersonalHttp(mContext).login(account,pass,new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {

                // A null reply does nothing. Every non-200 status, 403 included, only shows the
                // server's message.
                if (rv != null) {
                    if("200".equals(rv.getStatus())){
                        // The token and user id go both to preferences and to the application
                        // singleton, so later requests in this process can read them without going
                        // back to preferences.
                        user = JSON.parseObject(rv.getData(),UserVo.class);
                        SPUtils.put(mContext,"token",user.getToken());
                        BaseApplication.getInstance().token=user.getToken();
                        BaseApplication.getInstance().userId=user.getId();
                        SPUtils.put(mContext,"loginName",user.getLoginName());
                        SPUtils.put(mContext,"userId",user.getId());
                        SPUtils.put(mContext, "shopId",user.getShopId());

                        // Opens the main page and finishes this screen, so Back does not return to
                        // the registration form.
                        Intent in = new Intent(mContext,MainPageActivity.class);
                        startActivity(in);
                    finish();
                    }else {
                        MyToast.showToast(mContext, rv.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(AppUtil.checkNetWorkStatus(mContext)){
                    MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
                }else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });

    }

    /**
     * Checks the SMS code against the phone number with the server before submit is allowed to
     * send.
     */
    private void checkMessage(final String code) {
        new PersonalHttp(mContext).checkMessage(phone,code,new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if("200".equals(rv.getStatus())){
                        // overdue must be set before submit, because submit sends only while it is
                        // true.
                        overdue = true;
                        submit();
                    }else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        // A rejected code clears overdue; a 403 and a caught exception leave it
                        // unchanged.
                        overdue = false;
                        MyToast.showToast(mContext,rv.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                overdue = false;
                if(AppUtil.checkNetWorkStatus(mContext)){
                    MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
                }else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    /**
     * Countdown for the code button: each tick greys the button and makes it unclickable with the
     * seconds left, and the finish restores it and clears overdue.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The text colour is set twice in this method; the white set further down is the one
            // shown.
            freeregister_two_getCode.setTextColor(getResources().getColor(R.color.bg_cheng));
            freeregister_two_getCode.setText("重新验证");
            freeregister_two_getCode.setClickable(true);
            overdue = false;
            freeregister_two_getCode.setTextColor(mContext.getResources().getColor(R.color.white));
            freeregister_two_getCode.setBackgroundResource(R.drawable.shape_square_fillet_orange_5);

        }

        @Override
        public void onTick(long millisUntilFinished) {

            freeregister_two_getCode.setBackgroundResource(R.drawable.shape_square_fillet_text_gray);
            freeregister_two_getCode.setClickable(false);
            // Integer division drops the fraction, so 299500 ms left shows as 299.
            freeregister_two_getCode.setText(millisUntilFinished / 1000 + "秒");
            freeregister_two_getCode.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
    }
}
