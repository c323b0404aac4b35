/*
 * Hosts the four-tab main screen: a tab indicator drives a pager whose pages come, in order, from
 * fragmentList, and each tab change recolors the labels, records a page event and may refresh the
 * cart or personal page. initViews builds the pages, may start a shop check, may open an
 * account-freeze screen, may run a version check, and registers EventBus, a global finish receiver
 * and a local push receiver, all undone in onDestroy. The stored login name becomes the push alias
 * through mHandler, which retries after a minute on timeout. A cart-count event shows or hides a
 * badge on the third tab.
 */
package com.telmevel.tsh.purchasemobile.tsh.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.AccountFreezeActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.fragment.NewPersonFramgent;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.AuditingDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.JPushUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.BusinessVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ShopInfoVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.UserVo;
import com.telmevel.tsh.purchasemobile.tsh.category.AllCategoryFragment;
import com.telmevel.tsh.purchasemobile.tsh.event.CartPriceEvent;
import com.telmevel.tsh.purchasemobile.tsh.goods.CartFragment1;
import com.telmevel.tsh.purchasemobile.tsh.jpush.ExampleUtil;
import com.telmevel.tsh.purchasemobile.tsh.utils.BadgeView;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.utils.CrashHandler;
import com.telmevel.tsh.purchasemobile.tsh.vo.GuideCategoryInfoAppVo;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

public class MainPageActivity extends BaseActivity {

    /**
     * Static flag set true in onResume and false in onPause, so code elsewhere can ask whether
     * this screen is in front.
     */
    public static boolean isForeground = false;
    @Bind(R.id.moretab_indicator)
    FixedIndicatorView moretabIndicator;
    @Bind(R.id.id_viewpager)
    SViewPager idViewpager;
    LayoutInflater inflater;
    BadgeView badgeView;
    AuditingDialog auditingDiaKLog;
    public EventBus eventBus;
    /**
     * Tab labels; their count of four sets the adapter's page count and the loop bound in initTab,
     * and their order must match tabIcons and fragmentList.
     */
    private String[] names = {"首页", "分类", "采购单", "我的"};
    private int[] tabIcons = {R.drawable.maintab_1_selector,R.drawable.maintab_2_selector,R.drawable.maintab_3_selector,R.drawable.maintab_4_selector};
    private IndicatorViewPager indicatorViewPager;
    private B2BMainFragment mainFragment;
    private MainFragment newMainFragment;
    private AllCategoryFragment categoryFragment;
    private CartFragment1 cartFragment;
    private NewPersonFramgent personFramgent;
    private List<Fragment> fragmentList;
    private BusinessVo bus;
    private UserVo user;
    private boolean isCheckedUpdate;
    /**
     * Stays null until other code assigns it; initCategoryList pushes it into the category page.
     */
    public List<GuideCategoryInfoAppVo> categoryList;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;

    @Override
    protected int setLayout() {
        return R.layout.main_page_activity;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // isAuth reads as 0 when never stored, so the shop-detail query runs on first launch and
        // on every later launch until a response with shop status 3 stores 1.
        int isAuth = (Integer) SPUtils.get(this, "isAuth", 0);
        if (isAuth == 0) {
            getPersonInfo();
        }

        inflater = LayoutInflater.from(this);
        onEvent("main_tab_page1");
        fragmentList = new ArrayList<>();
        mainFragment = new B2BMainFragment();
        categoryFragment = new AllCategoryFragment();
        cartFragment = new CartFragment1();
        personFramgent = new NewPersonFramgent();
        newMainFragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isActivity", false);
        cartFragment.setArguments(bundle);
        // List order fixes each fragment's tab index: 0 home, 1 category, 2 cart, 3 personal; the
        // page-change listener, initCategory and getFragmentForPage all rely on it.
        fragmentList.add(newMainFragment);
        fragmentList.add(categoryFragment);
        fragmentList.add(cartFragment);
        fragmentList.add(personFramgent);
        indicatorViewPager = new IndicatorViewPager(moretabIndicator, idViewpager);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        //一个状态的保留界面数量
        indicatorViewPager.setPageOffscreenLimit(3);
        // Swiping is turned off, so pages change through tab taps and the setCurrentItem calls in
        // this class.
        idViewpager.setCanScroll(false);
        registerBoradcastReceiver();
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int oldPosition, int position) {
                initTab(position);
                // The cart and personal pages reload their data each time their tab is entered,
                // while the first two tabs only record an event.
                if (position == 0) {
                    onEvent("main_tab_page1");
                } else if (position == 1) {
                    onEvent("main_tab_page2");
                } else if (position == 2) {
                    onEvent("main_tab_page3");
                    cartFragment.getActivityInfos();
                    cartFragment.findGoodsInfoSnapshotVo();
                } else if (position == 3) {
                    onEvent("main_tab_page4");
                    personFramgent.initData();
                }
            }
        });

        // Extras are optional; without them user, bus and isCheckedUpdate keep null, null and
        // false, so the version check below runs.
        Bundle data = getIntent().getExtras();

        if (data != null) {
            user = (UserVo) data.getSerializable("user");
            bus = (BusinessVo) data.getSerializable("bus");
            isCheckedUpdate = data.getBoolean("isCheckedUpdate", false);
        }
        // Any business status other than 1 opens the freeze screen with the status and note; this
        // activity is not finished and stays underneath.
        if (bus != null && 1 != bus.getStatus()) {
            Intent intent = new Intent(this, AccountFreezeActivity.class);
            intent.putExtra("status", bus.getStatus());
            intent.putExtra("frozeNote", bus.getFrozeNote());
            startActivity(intent);
        }

        eventBus = EventBus.getDefault();
        // Registration lets onEventMainThread receive CartPriceEvent; it is undone in onDestroy
        // through unEventBus.
        eventBus.register(this);

        // The check runs only when the launching intent did not mark it done; the application-wide
        // flag is then set to true.
        if (!isCheckedUpdate) {
            Const.getInstance().checkVersion(this);
            BaseApplication.getInstance().isCheckedUpdate = true;
        }
        //启动异常检测
        CrashHandler.getInstance().sendCrashReportsToServer(this);

        //初始化jpush 设置别名
        initJpush();
    }

    /**
     * Resets all four labels to the normal color and unselected state, then colors and selects
     * only the label at positon; for example positon 2 leaves tabs 0, 1 and 3 plain and highlights
     * the cart tab.
     */
    private void initTab(int positon) {
        for (int i = 0; i < names.length; i++) {
            LinearLayout ll = (LinearLayout) moretabIndicator.getItemView(i);
            TextView tv = (TextView) ll.findViewById(R.id.tab_tv);

            tv.setTextColor(getResources().getColor(R.color.txt_color1));
            tv.setSelected(false);
        }

        LinearLayout ll = (LinearLayout) moretabIndicator.getItemView(positon);
        TextView tv = (TextView) ll.findViewById(R.id.tab_tv);
        tv.setTextColor(getResources().getColor(R.color.bg_cheng));
        tv.setSelected(true);
    }

    //跳转至分类
    public void initCategory(int index) {
        // Hands the index to the category fragment first, then switches to page 1 with animation.
        categoryFragment.setIndex(index);
        indicatorViewPager.setCurrentItem(1, true);
    }

    //初始化分类列表
    public void initCategoryList() {
        // acv is checked because the category fragment may not have built it yet; in that case the
        // list is not applied here.
        if (categoryFragment.acv != null) {
            categoryFragment.acv.setCategoryList(categoryList);
            categoryFragment.acv.initList();
        }
    }

    public void unEventBus() {
        if (eventBus != null) eventBus.unregister(this);
    }

    /**
     * Relies on badgeView having been created by getViewForTab for position 2; a count above 0 is
     * shown as text, e.g. 5 shows "5", while 0 or less hides the badge.
     */
    public void onEventMainThread(CartPriceEvent event) {
        if (event.getCount() > 0) {
            badgeView.setText("" + event.getCount());
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    @Override
    protected void startAD() {
    }

    @Override
    protected void stopAD() {
    }

    //切换至分类页并选中采购
    public void selectCategoryFragment() {
        indicatorViewPager.setCurrentItem(1, true);
        categoryFragment.selectPurchase();
    }
    //切换至分类页并选中本地商家
    public void selectCategoryFragmentLocalmerchant() {
        indicatorViewPager.setCurrentItem(1, true);
        categoryFragment.selecttLocalMerchant();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // Only the back key's down action is handled: a press more than 2000 ms after the last
        // hint shows the hint and records the time, and a press within 2000 ms kills the process,
        // e.g. presses at 10000 and 11500 ms differ by 1500, so the second exits.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
            }
            return true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered only for the "finish" action; it clears the application
            // flag before finishing this activity.
            if(intent.getAction().equals("finish")){
                BaseApplication.getInstance().isOpenHuiNongFu = false;
                MainPageActivity.this.finish();
            }
        }
    };

    /**
     * Supplies one inflated label per tab and, for each page, the fragment at the same index in
     * fragmentList.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused and only restyled.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.main_tab_tv, container, false);
            }
            LinearLayout ll = (LinearLayout) convertView;
            TextView tv = (TextView) convertView.findViewById(R.id.tab_tv);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[position], 0, 0);
            // position stays below names.length because getCount returns that length, so the
            // modulo leaves it unchanged.
            tv.setText(names[position%names.length]);

            // Only tab 0 starts highlighted, matching the first page shown; later changes go
            // through initTab.
            if(position == 0){
                tv.setTextColor(getResources().getColor(R.color.bg_cheng));
            }
            if (position == 2) {
                // The badge is anchored to the cart tab's label, with text 2 px smaller than the
                // label and margins of dip_46 and 0; this is the badgeView that onEventMainThread
                // updates.
                badgeView = new BadgeView(context, tv);
                badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() - 2);
                badgeView.setTextColor(Color.WHITE);
                badgeView.setBadgePosition(2);
                badgeView.setBadgeMargin((int) MainPageActivity.this.getResources().getDimension(R.dimen.dip_46), 0);
            }
            return ll;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragmentList.get(position);
        }
    }

    /**
     * 注册关闭页面的广播
     */
    public void registerBoradcastReceiver() {
        // Registered with the context rather than the local manager, so a "finish" broadcast from
        // any sender reaches it; onDestroy unregisters it.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("finish");
        //注册广播
        registerReceiver(broadcastReceiver, myIntentFilter);
    }


    /**
     * for push
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Action that MessageReceiver filters on; the message and extras are read from the KEY_MESSAGE
     * and KEY_EXTRAS entries.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    /**
     * what code of the handler message that carries the alias string; any other code is only
     * logged by mHandler.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private MessageReceiver mMessageReceiver;

    private static final String TAG_JP = "Mainactivity---------";

    private void initJpush() {

        // Registers the local receiver before the alias request is queued.
        registerMessageReceiver();  // used for receive msg

        //设置别名，通过别名（用户账号）来向指定用户发送消息
        String alias = (String) SPUtils.get(context,"loginName","");
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias)); //这里输入别名
        new JPushUtils(this).initJPush();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //dismiss 更新版本对话框
        Const.getInstance().dismissUpdateDailog();
    }

    @Override
    protected void onDestroy() {
        // Undoes the three registrations made during initViews: EventBus, the local push receiver
        // and the global finish receiver.
        super.onDestroy();
        unEventBus();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        unregisterReceiver(broadcastReceiver);
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this process reach
        // it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only logs the received message, adding the extras line when extras is not empty;
                // nothing is shown to the user.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    KLog.e("TAG", showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    // 设置别名的结果回调
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Code 0 is success; 6002 re-posts the same alias to mHandler after 60,000 ms, which
            // calls setAliasAndTags again, so it repeats until another code comes back; any other
            // code is only logged.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    KLog.e(TAG_JP, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    KLog.e(TAG_JP, logs);
                    // 延迟60秒来调用setAliasAndTags(String alias, Set<String> tags, TagAliasCallback callback)
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_SET_ALIAS, alias),
                            1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    KLog.e(TAG_JP, logs);
            }
        }
    };

    // 处理设置别名的消息
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    //调用JPush API设置Alias
                    KLog.e(TAG_JP, "Set alias in handler.");
                    // Passes null tags so only the alias taken from msg.obj is set; the result
                    // arrives in mAliasCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    KLog.e(TAG_JP, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * 获取门店信息
     */
    private void getPersonInfo() {
        // Status "200" stores isAuth 1 when the shop status is 3 and 0 otherwise, which initViews
        // reads on the next launch; "403" clears all stored preferences and opens login without
        // finishing this screen. Any exception while handling the response is printed and ignored.
        new PersonalHttp(this).getShopDetail(new ReturnVoCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        ShopInfoVo shopInfo = JSON.parseObject(rv.getData(), ShopInfoVo.class);
                        if (3 == shopInfo.getStatus()) {
                            SPUtils.put(MainPageActivity.this, "isAuth", 1);
                        } else {
                            SPUtils.put(MainPageActivity.this, "isAuth", 0);
                        }
                    }else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(MainPageActivity.this);
                        MyToast.showToast(MainPageActivity.this, getString(R.string.account_unusual));
                        Intent intent = new Intent(MainPageActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
