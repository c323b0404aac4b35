/*
 * Shows a shop owner's personal page. It inflates the layout, binds its widgets, requests the
 * shop's details once per view creation, and requests order counts on every resume. Each count
 * label is shown with its number or hidden. Taps on the page's entries start other activities; the
 * order entries start IndicatorActivity with a status string. A receiver registered on the host
 * activity for the "order_submit" action fetches account data and may open a dialog asking the
 * user to set a payment password. All three requests handle "200" as success and "403" by clearing
 * stored preferences and opening the login screen.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.base.BaseFragment;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.AccountCenterActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.NewCouponActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank.BankCardActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.IndicatorActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.AboutUsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LogisticsAddressActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.MySettings;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.PasswordManage;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.ShopInfoActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.SubmitRegisterInfoActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.SystemHelpActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ExitAccountDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.SettingPayPasswordDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.WangDinaAuthenticationDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.CircleImageView;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ShopInfoVo;
import com.telmevel.tsh.purchasemobile.tsh.caigou.CollectActivity;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.BadgeView;
import com.socks.library.KLog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that the single onClick method can serve every widget registered
 * in initEvent, telling them apart by reference.
 */
public class NewPersonFramgent extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.ll_fund_centre)
    LinearLayout ll_fund_centre;
    @Bind(R.id.ll_data_manager)
    LinearLayout ll_data_manager;
    @Bind(R.id.ll_new_collect)
    LinearLayout ll_new_collect;
    @Bind(R.id.ll_new_person_about_us)
    LinearLayout ll_new_person_about_us;
    @Bind(R.id.ll_new_check_daifukuang_order)
    LinearLayout ll_new_check_daifukuang_order;
    @Bind(R.id.ll_new_check_daifahuo_order)
    LinearLayout ll_new_check_daifahuo_order;
    @Bind(R.id.ll_new_check_tuikuang_order)
    LinearLayout ll_new_check_tuikuang_order;
    @Bind(R.id.ll_help)
    LinearLayout ll_help;
    @Bind(R.id.ll_new_check_daishouhuo_order)
    LinearLayout ll_new_check_daishouhuo_order;
    @Bind(R.id.ll_youhuijuan)
    LinearLayout ll_youhuijuan;
    @Bind(R.id.ll_yi_wan_cheng)
    LinearLayout ll_yi_wan_cheng;
    /**
     * The name says tv_ but the field holds the withdraw-bank-card LinearLayout; onClick compares
     * against it under this name.
     */
    @Bind(R.id.ll_withdraw_bankcard)
    LinearLayout tv_withdraw_bankcard;
    @Bind(R.id.ll_wuliu)
    LinearLayout ll_wuliu;
    @Bind(R.id.ll_password)
    LinearLayout ll_password;
    @Bind(R.id.ll_new_check_all_order)
    RelativeLayout ll_new_check_all_order;
    @Bind(R.id.rl_new_daifukuang)
    RelativeLayout rl_daifukuang;
    @Bind(R.id.rl_new_daifahuo)
    RelativeLayout rl_daifahuo;
    @Bind(R.id.rl_new_tuikuang_tuihuo)
    RelativeLayout rl_new_tuikuang_tuihuo;
    @Bind(R.id.new_shop_icon)
    CircleImageView new_shop_icon;
    @Bind(R.id.tv_memeber_lever)
    TextView tv_memeber_lever;
    @Bind(R.id.tv_person_new_shop_contact)
    TextView tv_person_new_shop_contact;
    @Bind(R.id.tv_new_person_shop_name)
    TextView tv_new_person_shop_name;
    @Bind(R.id.tv_exit_out)
    ImageView tv_exit_out;
    @Bind(R.id.tv_person_shoplastname)
    TextView tv_shop_lastname;
    @Bind(R.id.tv_person_register)
    TextView tv_person_register;
    @Bind(R.id.tv_register_now)
    TextView tv_register_now;
    /**
     * These count labels are written only by getOrderStatusCount, which reads response keys "1",
     * "2", "3", "5" and "6" for tvDaifu, tvDaishou, tvTui, tv_daifa and tv_wancheng.
     */
    @Bind(R.id.tv_daifu)
    TextView tvDaifu;
    @Bind(R.id.tv_daishou)
    TextView tvDaishou;
    @Bind(R.id.tv_tui)
    TextView tvTui;
    @Bind(R.id.tv_daifa)
    TextView tv_daifa;
    @Bind(R.id.tv_wancheng)
    TextView tv_wancheng;

    /**
     * Badge fields start null. Each one is created on the first call to its own helper method and
     * then reused.
     */
    BadgeView daiFuKuangBadgeView;
    BadgeView daiShouHuoBadgeView;
    /**
     * Holds the result of the last "200" shop-detail response; it is replaced on each successful
     * getAreaDetail.
     */
    private ShopInfoVo shopInfo;
    /**
     * Created lazily by settingPayPassword and reused, so repeated "order_submit" broadcasts show
     * the same dialog instance.
     */
    SettingPayPasswordDiaglog settingPayPasswordDiaglog;
    ExitAccountDiaglog areYouSureDiaglog;
    /**
     * Kept from the most recent onCreateView call.
     */
    private LayoutInflater inflater;
    BadgeView allOrderBadgeView;
    BadgeView tuiKuangTuiHuoBadgeView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The steps run in this order because initEvent dereferences the bound fields: they must
        // be assigned before listeners are attached. initData only starts an asynchronous request,
        // so its views are touched later, inside the callback.
        this.inflater = inflater;
        View view_person = inflater.inflate(R.layout.activity_new_person_backstage, container, false);
        ButterKnife.bind(this, view_person);

        initData();
        initEvent();
        return view_person;
    }

    public void initData() {
        getAreaDetail();
    }

    /**
     * Counts are requested again each time the fragment returns to the foreground, not only when
     * its view is created, so the labels pick up counts that changed while another screen was in
     * front.
     */
    @Override
    public void onResume() {
        super.onResume();
        getOrderStatusCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound field is null. A network callback that arrives later must
        // check a field before using it, as getOrderStatusCount does with tvDaifu.
        ButterKnife.unbind(this);
    }

    /**
     * Asks for account-centre data and only acts on the hasPayPwd entry. The dialog opens only
     * when that value reads exactly "false"; org.json getString turns a JSON boolean false into
     * that string too. A response without the key throws JSONException, which is printed, and no
     * dialog appears.
     */
    private void getAccountCentreData() {
        new AccountHttp(getContext()).getAccountCentreData(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    // Comparing from the literal ("200".equals) means a null status falls through
                    // to the else branches instead of throwing.
                    if ("200".equals(rv.getStatus())) {
                        JSONObject json = new JSONObject(rv.getData());
                        String hasPayPwd = json.getString("hasPayPwd");//hasPayPwd是否有支付密码
                        if ("false".equals(hasPayPwd)) settingPayPassword();
                    } else if ("403".equals(rv.getStatus())) {//账号异常
                        // Clears every stored preference, not just the login token, before sending
                        // the user to LoginActivity.
                        SPUtils.clear(getActivity());
                        MyToast.showToast(getContext(), getContext().getString(R.string.account_unusual));
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        MyToast.showToast(getContext(), rv.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(getContext()))
                    MyToast.showToast(getContext(), getContext().getString(R.string.data_anomaly));
                else
                    MyToast.showToast(getContext(), getContext().getString(R.string.network_anomaly));
            }
        });
    }

    /**
     * Builds the dialog from AppUtil.getCurrentActivity() rather than from this fragment's
     * context. Because the dialog is cached, later calls reuse whatever activity was current on
     * the first call.
     */
    private void settingPayPassword() {
        if (settingPayPasswordDiaglog == null) {
            settingPayPasswordDiaglog = new SettingPayPasswordDiaglog(AppUtil.getCurrentActivity());
        }
        settingPayPasswordDiaglog.show();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // Registers this fragment for 17 widgets. The count labels and the rl_ layouts get no
        // listener, so taps on them reach onClick only through a parent that has one.
        ll_fund_centre.setOnClickListener(this);
        ll_data_manager.setOnClickListener(this);
        ll_new_collect.setOnClickListener(this);
        ll_new_person_about_us.setOnClickListener(this);
        ll_new_check_daifukuang_order.setOnClickListener(this);
        ll_new_check_daishouhuo_order.setOnClickListener(this);
        ll_new_check_daifahuo_order.setOnClickListener(this);
        ll_new_check_tuikuang_order.setOnClickListener(this);
        ll_new_check_all_order.setOnClickListener(this);
        ll_youhuijuan.setOnClickListener(this);
        tv_exit_out.setOnClickListener(this);
        tv_register_now.setOnClickListener(this);
        ll_wuliu.setOnClickListener(this);
        ll_password.setOnClickListener(this);
        tv_withdraw_bankcard.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_yi_wan_cheng.setOnClickListener(this);
        // The receiver is registered only while accountBroadcast is null. The field is never
        // reset, so when the view is re-created a second registration is skipped, and the receiver
        // stays live until onDestroy.
        if (accountBroadcast == null) {
            accountBroadcast = new AccountBroadcast();
            IntentFilter intentFilter = new IntentFilter("order_submit");
            getActivity().registerReceiver(accountBroadcast, intentFilter);
        }


    }

    /**
     * Empty overrides of BaseFragment hooks; this fragment does nothing there.
     */
    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }


    /**
     * 获取店铺的所有信息
     */
    private void getAreaDetail() {
        // Parses the data string into ShopInfoVo with fastjson and copies the contact phone into
        // the application-wide BaseApplication field before any view is touched.
        new PersonalHttp(getContext()).getShopDetail(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        shopInfo = JSON.parseObject(rv.getData(), ShopInfoVo.class);
                        BaseApplication.getInstance().contactTel = shopInfo.getContactTel();

                        // Only status 3 stores isAuth = 1. Any other value, for example 2, stores
                        // 0, so the stored flag is refreshed on every successful load.
                        if (shopInfo.getStatus() == 3) SPUtils.put(getActivity(), "isAuth", 1);
                        else SPUtils.put(getActivity(), "isAuth", 0);

                        // Status 0 or -1 shows the register link, hides the shop last-name label
                        // and opens the registration prompt. Any other status does the reverse and
                        // fills in the last name.
                        if (shopInfo.getStatus() == 0 || -1 == shopInfo.getStatus()) {
                            tv_register_now.setVisibility(View.VISIBLE);
                            tv_shop_lastname.setVisibility(View.GONE);
                            showDailog();
                        } else {
                            tv_register_now.setVisibility(View.GONE);
                            tv_shop_lastname.setVisibility(View.VISIBLE);
                            tv_shop_lastname.setText(shopInfo.getShopLastName());

                        }
                        // The avatar is loaded whichever status branch ran.
                        ImageLoaderUtil.displayImage(shopInfo.getShopPersonImg(), new_shop_icon);

                    } else if ("403".equals(rv.getStatus())) {//账号异常
                        SPUtils.clear(getActivity());
                        MyToast.showToast(getContext(), getContext().getString(R.string.account_unusual));
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Unlike getAccountCentreData, this failure path shows no toast and only runs the
                // superclass handling.
                super.onError(call, e);
            }
        });
    }

    /**
     * Lazily created by showDailog and kept for later calls.
     */
    WangDinaAuthenticationDiaglog mAreYouSureDiag;

    /**
     * The sure-button listener is set again on every call, replacing the previous one. The cast to
     * MainPageActivity means this prompt works only while the fragment is hosted by
     * MainPageActivity; any other host throws ClassCastException when the button is tapped.
     */
    private void showDailog() {
        if (mAreYouSureDiag == null) {
            mAreYouSureDiag = new WangDinaAuthenticationDiaglog(getContext());
        }
        mAreYouSureDiag.show();
        mAreYouSureDiag.are_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(((MainPageActivity) getActivity()), SubmitRegisterInfoActivity.class);
                startActivity(in);
                mAreYouSureDiag.dismiss();
            }
        });
    }

    /**
     * 获取订单各个状态数量
     */
    private void getOrderStatusCount() {
        // The response keys are the same status strings that onClick passes to IndicatorActivity
        // for the matching entries. All five values are parsed before any label changes, so a
        // missing key raises JSONException and leaves every label as it was.
        new OrderHttp(getContext()).getOrderStatusCount(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                if ("200".equals(rv.getStatus())) {
                    try {
                        JSONObject json = new JSONObject(rv.getData());
                        // Each value arrives as a string and is converted with Integer.valueOf; a
                        // value of "2" becomes 2 and makes the label visible with text "2".
                        int orderNumber_daifukuang = Integer.valueOf(json.getString("1"));//当前代付款订单数量
                        int orderNumber_daishouhuo = Integer.valueOf(json.getString("2"));
                        int orderNumber_tuikuangtuihuo = Integer.valueOf(json.getString("3"));
                        int orderNumber_daifa = Integer.valueOf(json.getString("5"));
                        int orderNumber_wancheng = Integer.valueOf(json.getString("6"));
                        // Returns when the view has already been unbound. tvDaifu serves as the
                        // marker for all five labels, since unbind nulls them together.
                        if (tvDaifu == null) return;
                        // Example: with {"1":"3","2":"0",…} tvDaifu shows "3" and tvDaishou is
                        // hidden. A count of 0 or below hides the label instead of showing "0".
                        if (orderNumber_daifukuang > 0) {
                            tvDaifu.setVisibility(View.VISIBLE);
                            tvDaifu.setText(orderNumber_daifukuang + "");
                        } else tvDaifu.setVisibility(View.GONE);

                        if (orderNumber_daishouhuo > 0) {
                            tvDaishou.setVisibility(View.VISIBLE);
                            tvDaishou.setText(orderNumber_daishouhuo + "");
                        } else tvDaishou.setVisibility(View.GONE);

                        if (orderNumber_tuikuangtuihuo > 0) {
                            tvTui.setVisibility(View.VISIBLE);
                            tvTui.setText(orderNumber_tuikuangtuihuo + "");
                        } else tvTui.setVisibility(View.GONE);

                        if (orderNumber_daifa > 0) {
                            tv_daifa.setVisibility(View.VISIBLE);
                            tv_daifa.setText(orderNumber_daifa + "");
                        } else tv_daifa.setVisibility(View.GONE);

                        if (orderNumber_wancheng > 0) {
                            tv_wancheng.setVisibility(View.VISIBLE);
                            tv_wancheng.setText(orderNumber_wancheng + "");
                        } else tv_wancheng.setVisibility(View.GONE);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("403".equals(rv.getStatus())) {
                    SPUtils.clear(getActivity());
                    MyToast.showToast(getContext(), getContext().getString(R.string.account_unusual));
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }
        });
    }


    /**
     * 待付款
     *
     * @param view
     * @param number
     */
    private void orderDaiFuKuangNumberIsShow(RelativeLayout view, String number) {
        // The badge is attached to the view passed on the first call only; later calls reuse it
        // and ignore the view argument. A number such as "3" styles and shows the badge with text
        // "3", while "0" or a negative number hides it. The other three badge helpers follow the
        // same steps, each with its own field.
        if (daiFuKuangBadgeView == null) {
            daiFuKuangBadgeView = new BadgeView(getContext(), view);
        }
        if (Integer.valueOf(number) > 0) {
            //设置Badgeview
            daiFuKuangBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dip_20));
            daiFuKuangBadgeView.setTextColor(Color.WHITE);
            daiFuKuangBadgeView.setBadgePosition(2);
            daiFuKuangBadgeView.setBadgeMargin(0, (int) getResources().getDimension(R.dimen.dip_18));
            daiFuKuangBadgeView.setText(number);
            daiFuKuangBadgeView.show();
        } else {
            daiFuKuangBadgeView.hide();
        }
    }

    /**
     * 待发货
     *
     * @param view
     * @param number
     */
    private void orderDaiFaHuoNumberIsShow(RelativeLayout view, String number) {
        if (daiShouHuoBadgeView == null) {
            daiShouHuoBadgeView = new BadgeView(getContext(), view);
        }
        if (Integer.valueOf(number) > 0) {
            //设置Badgeview
            daiShouHuoBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dip_20));
            daiShouHuoBadgeView.setTextColor(Color.WHITE);
            daiShouHuoBadgeView.setBadgePosition(2);
            daiShouHuoBadgeView.setBadgeMargin(0, (int) getResources().getDimension(R.dimen.dip_18));
            daiShouHuoBadgeView.setText(number);
            daiShouHuoBadgeView.show();
        } else {
            daiShouHuoBadgeView.hide();
        }
    }

    /**
     * 查看全部订单
     *
     * @param view
     * @param number
     */
    private void orderCheckAllNumberIsShow(RelativeLayout view, String number) {
        if (allOrderBadgeView == null) {
            allOrderBadgeView = new BadgeView(getContext(), view);
        }
        if (Integer.valueOf(number) > 0) {
            //设置Badgeview
            allOrderBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dip_20));
            allOrderBadgeView.setTextColor(Color.WHITE);
            allOrderBadgeView.setBadgePosition(2);
            allOrderBadgeView.setBadgeMargin(0, (int) getResources().getDimension(R.dimen.dip_18));
            allOrderBadgeView.setText(number);
            allOrderBadgeView.show();
        } else {
            allOrderBadgeView.hide();
        }
    }

    /**
     * 待退货
     *
     * @param view
     * @param number
     */
    private void orderTuoHuoNumberIsShow(RelativeLayout view, String number) {
        if (tuiKuangTuiHuoBadgeView == null) {
            tuiKuangTuiHuoBadgeView = new BadgeView(getContext(), view);
        }
        if (Integer.valueOf(number) > 0) {
            //设置Badgeview
            tuiKuangTuiHuoBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dip_20));
            tuiKuangTuiHuoBadgeView.setTextColor(Color.WHITE);
            tuiKuangTuiHuoBadgeView.setBadgePosition(2);
            tuiKuangTuiHuoBadgeView.setBadgeMargin(0, (int) getResources().getDimension(R.dimen.dip_18));
            tuiKuangTuiHuoBadgeView.setText(number);
            tuiKuangTuiHuoBadgeView.show();
        } else {
            tuiKuangTuiHuoBadgeView.hide();
        }
    }

    @Override
    public void onClick(View v) {
        Intent in;
        if (v == ll_new_check_all_order) {
            in = new Intent(getContext(), IndicatorActivity.class);
            in.putExtra("status", "4");
            // KLog.e only writes the chosen status to the log; it does not affect navigation.
            KLog.e("-------click------------", "---4--");
            startActivity(in);
        } else if (v == ll_new_check_daifukuang_order) {
            in = new Intent(getContext(), IndicatorActivity.class);
            in.putExtra("status", "1");
            KLog.e("-------click------------", "---1--");
            startActivity(in);

        } else if (v == ll_new_check_daifahuo_order) {
            in = new Intent(getContext(), IndicatorActivity.class);
            KLog.e("-------click------------", "---5--");
            in.putExtra("status", "5");
            startActivity(in);

        } else if (v == ll_new_check_daishouhuo_order) {
            in = new Intent(getContext(), IndicatorActivity.class);
            KLog.e("-------click------------", "---2--");
            in.putExtra("status", "2");
            startActivity(in);
        } else if (v == ll_yi_wan_cheng) {
            in = new Intent(getContext(), IndicatorActivity.class);
            KLog.e("-------click------------", "---6--");
            in.putExtra("status", "6");
            startActivity(in);

        } else if (v == ll_new_check_tuikuang_order) {
            in = new Intent(getContext(), IndicatorActivity.class);
            KLog.e("-------click------------", "--3---");
            in.putExtra("status", "3");
            startActivity(in);

        } else if (v == ll_fund_centre) {//资金中心
            startActivity(new Intent(getContext(), AccountCenterActivity.class));
        } else if (v == ll_data_manager) {//店铺资料
            in = new Intent(getContext(), ShopInfoActivity.class);
            startActivity(in);
        } else if (v == ll_new_collect) {//我的收藏
            startActivity(new Intent(getContext(), CollectActivity.class));
        } else if (v == ll_new_person_about_us) {//关于我们
            startActivity(new Intent(getContext(), AboutUsActivity.class));
        } else if (v == tv_exit_out) {//设置
            startActivity(new Intent(getContext(), MySettings.class));
        } else if (v == tv_register_now) {//注册
            in = new Intent(getContext(), SubmitRegisterInfoActivity.class);
            startActivity(in);
        } else if (v == ll_youhuijuan) {//优惠券
            startActivity(new Intent(getContext(), NewCouponActivity.class));
        } else if (v == ll_wuliu) {//物流地址
            startActivity(new Intent(getContext(), LogisticsAddressActivity.class));
        } else if (v == ll_password) {//密码管理
            startActivity(new Intent(getContext(), PasswordManage.class));
        } else if (v == tv_withdraw_bankcard) {//提现银行卡
            startActivity(new Intent(getContext(), BankCardActivity.class));
        } else if (v == ll_help) {//系统帮助
            startActivity(new Intent(getContext(), SystemHelpActivity.class));
        }
    }


    /**
     * 退出账号二次确定
     */
    private void exitAccountDialog() {
        if (areYouSureDiaglog == null) {
            areYouSureDiaglog = new ExitAccountDiaglog(getContext());
        }
        areYouSureDiaglog.show();
        areYouSureDiaglog.are_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.clear(getContext());
                Intent intent = new Intent();
                intent.setAction("finish");
                getContext().sendBroadcast(intent);
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
    }


    /**
     * Null until initEvent registers the receiver for the first time; after that it keeps the
     * registered instance.
     */
    AccountBroadcast accountBroadcast;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters only a receiver that was registered, and does so on the same activity it was
        // registered on. getActivity() must still return the host at this point.
        if (accountBroadcast != null) {
            getActivity().unregisterReceiver(accountBroadcast);
        }

    }

    /**
     * An inner, non-static class, so onReceive can call the fragment's getAccountCentreData
     * directly. It acts only on the "order_submit" action.
     */
    public class AccountBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("order_submit")) {
                getAccountCentreData();
            }
        }
    }
}
