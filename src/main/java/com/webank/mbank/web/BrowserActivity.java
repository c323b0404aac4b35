/*
 * Hosts a WeBridgeWebView in an activity with a themed title bar, and implements the Browser
 * interface that plugins use to change the title, back behaviour and buttons. The static launch
 * methods pack the URL, config class, debug flag, theme and translucency flags into intent extras.
 * onCreate reads those extras, builds the views, registers plugins, loads the start URL and starts
 * a timer that mirrors the page title into the title bar. Back handling is driven by the back type
 * and step held in the shared Status object, which the setBackType overloads write and
 * onBackPressed reads. Page events from the web view pass through this activity to an optional
 * PageStatusListener, and onDestroy tears down the web view, stops the timer and notifies the
 * BrowserCallback.
 */
package com.webank.mbank.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebView;
import com.webank.mbank.web.debug.OpenInspectDialog;
import com.webank.mbank.web.plugin.BrowserPlugin;
import com.webank.mbank.web.plugin.TitleBarPlugin;
import com.webank.mbank.web.plugin.WeConfigPlugin;
import com.webank.mbank.web.utils.AndroidUtils;
import com.webank.mbank.web.utils.BrowserUtils;
import com.webank.mbank.web.webview.PageStatusListener;
import com.webank.mbank.web.webview.WeBridge;
import com.webank.mbank.web.webview.WeBridgeWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BrowserActivity extends Activity implements Browser, PageStatusListener {

    /**
     * JSON message sent to the page when the back type is BY_H5, so the page handles the back
     * press itself.
     */
    public static final String ACTION_BY_H5 = "{\"action\":\"user_opt\",\"param\":{\"type\":\"press_back\"}}";
    /**
     * Intent extra keys written by launch; KEY_THEME, KEY_TRANSLUCENT_STATUS and
     * KEY_TRANSLUCENT_NAVIGATION are read back in initViews.
     */
    public static final String KEY_APP_URI = "KEY_APP_URI";
    public static final String KEY_CONFIG = "KEY_CONFIG";
    public static final String KEY_DEBUG = "KEY_DEBUG";
    public static final String KEY_THEME = "key_theme";
    public static final String KEY_TRANSLUCENT_NAVIGATION = "key_translucent_navigation";
    public static final String KEY_TRANSLUCENT_STATUS = "key_translucent_status";
    private static final String TAG = "H5Activity";
    /**
     * Shared UI state (title, back type and step, theme flags, native info), read and written by
     * this activity and ThemeHelper, and exposed to callers through status().
     */
    Status status = new Status();
    /**
     * Tap counter and the time of the last counted tap, used by the title-bar gesture set up in
     * bindDebugClick.
     */
    int clickCount = 0;
    long lastClickTime = 0;
    private WeConfig weConfig;
    private FrameLayout webContainer;
    private RelativeLayout rootLayout;
    private ThemeHelper themeHelper;
    private RelativeLayout titleBarLayout;
    private TextView pageTitleView;
    private TextView titleView;
    private LinearLayout moreLayout;
    private ImageView moreIcon;
    private RelativeLayout backLayout;
    private ImageView upIcon;
    private Timer titleTimer;
    private BrowserCallback browserCallback;
    private ProgressBar progressBar = null;
    private WeFileChooseListener fileChooseListener;
    private PageStatusListener pageStatusListener;
    private List<ActivityResultListener> activityResultListeners;
    /**
     * Start URL as loaded in onCreate; onPageFinish compares finished URLs against it to detect
     * the home page.
     */
    private String appUrl;
    WeBridgeWebView webView;
    protected BrowserUtils webViews;
    private BackPressListener backPressListener;
    /**
     * Set when the first load of appUrl finishes; a later finish of the same URL is reported as an
     * error.
     */
    private boolean homePageFinished = false;

    // Polls the page title every 500 ms and shows it in the title bar.
    private void startTitlePolling() {
        titleTimer = new Timer();
        titleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The timer fires on its own thread, so the view work is posted to the UI
                        // thread; once onDestroy has nulled the web view, the next tick cancels
                        // the timer.
                        if (webView == null) {
                            stopTitlePolling();
                        } else {
                            String title = webView.getTitle();
                            if (title == null) {
                                title = "";
                            }
                            Log.d(TAG, "当前页面标题(title): " + title);
                            // When titles are not shown in the back text, the title goes to the
                            // centered page title view; otherwise it goes to the back-area text
                            // view.
                            if (!status.useBackTextShowTitle) {
                                showBackTitle(title);
                            } else {
                                updateBackTitle(title);
                            }
                        }

                    }
                });
            }
        }, 500, 500);
    }

    /**
     * Used only when the launch debug flag is set: a long press on the title bar opens the inspect
     * dialog for the start URI.
     */
    private void bindDebugLongClick(final WeBridgeWebView webView) {
        findViewById(R.id.titlebar).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new OpenInspectDialog(webView, BrowserActivity.this, webViews.getStartUri()).show();
                return true;
            }
        });
    }

    /**
     * Shows the title in the back text view and hides the centered page title. If the current URL
     * ends with the title (for example URL ".../a.html" and title "a.html"), the text is cleared
     * and status.title is set to empty instead.
     */
    private void updateBackTitle(String title) {
        if (pageTitleView != null) {
            pageTitleView.setVisibility(View.GONE);
        }
        if (titleView != null && webView != null) {
            String url = webView.getUrl();
            if (url == null) {
                url = "";
            }
            if (!url.endsWith(title)) {
                status.title = title;
                if (TextUtils.isEmpty(title)) {
                    setTitleText("");
                } else {
                    setTitleText(title);
                }
            } else {
                status.title = "";
                setTitleText("");
            }
        }
    }

    /**
     * Switches the web view to a software layer on API 11 and above when either the device is
     * below KitKat and the x5 core is absent, or WeConfig asks to close hardware acceleration. For
     * example, API 16 without x5 gets a software layer, while API 21 without x5 keeps the default
     * unless the config flag is set.
     */
    private void applyHardwareLayer(boolean x5) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !x5 || WeConfig.get(BrowserActivity.this).isCloseHardwareAccelerate())) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Safe to call repeatedly; it is called from the polling task itself and from onDestroy.
     */
    final void stopTitlePolling() {
        if (titleTimer != null) {
            titleTimer.cancel();
            titleTimer = null;
        }
    }

    /**
     * Writes the title into the centered page title view; a title that the URL ends with is stored
     * in status.title but displayed as empty. The caller checks that webView is non-null before
     * this runs.
     */
    private void showBackTitle(String title) {
        if (pageTitleView != null) {
            pageTitleView.setVisibility(View.VISIBLE);
            String url = webView.getUrl();
            if (url == null) {
                url = "";
            }
            if (!url.endsWith(title)) {
                status.title = title;
                if (TextUtils.isEmpty(title)) {
                    setPageTitleText("");
                } else {
                    setPageTitleText(title);
                }
            } else {
                status.title = title;
                setPageTitleText("");
            }
        }
    }

    /**
     * A tap within 200 ms of the previous counted tap raises the count, while a slower tap leaves
     * the count unchanged. The count is compared to 7 before counting, so the check fires on the
     * tap after the seventh counted one, and counting restarts from that tap.
     */
    private void bindDebugClick(final WeBridgeWebView webView) {
        findViewById(R.id.titlebar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCount == 7) {
                    clickCount = 0;
                    new OpenInspectDialog(webView, BrowserActivity.this, webViews.getStartUri(), false);
                }
                if (clickCount == 0) {
                    clickCount++;
                    lastClickTime = SystemClock.uptimeMillis();
                } else {
                    long current = SystemClock.uptimeMillis();
                    if ((current - lastClickTime) <= 200) {
                        clickCount++;
                        lastClickTime = current;
                    }
                }
            }
        });
    }

    /**
     * Collects device, IMEI and x5 core details into status.nativeInfoMap, which getNativeInfo
     * exposes, and logs whether the x5 core is in use.
     */
    private void reportX5Status(boolean x5) {
        int x5sdkversion = WebView.getTbsSDKVersion(BrowserActivity.this);
        int x5version = WebView.getTbsCoreVersion(BrowserActivity.this);
        status.nativeInfoMap.put("imei", AndroidUtils.getIMEI(this));
        status.nativeInfoMap.put("x5sdkversion", x5sdkversion);
        status.nativeInfoMap.put("x5", x5);
        status.nativeInfoMap.put("x5version", x5version);
        status.nativeInfoMap.putAll(AndroidUtils.getDeviceInfo(this));
        WeWebLogger.i("H5Activity", "x5 status : " + (x5 ? "success" : "failed"));
        WeWebLogger.i("H5Activity", "x5 version : " + x5version);
        WeWebLogger.i("H5Activity", "x5 sdk version : " + x5sdkversion);
    }

    /**
     * Needs the webView created in initViews, so it runs after initViews in onCreate.
     */
    private void registerPlugins() {
        webView.registerPlugin(new BrowserPlugin(this));
        webView.registerPlugin(new WeConfigPlugin(this));
        webView.registerPlugin(new TitleBarPlugin(this, this));
    }

    private void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Must run after setContentView: it looks up the layout views, creates the web view in code
     * and adds it to the container, then reads the theme and translucency extras.
     */
    private void initViews() {
        rootLayout = findViewById(R.id.h5_app_root);
        webContainer = findViewById(R.id.h5_webview_container);
        webView = new WeBridgeWebView(this);
        webContainer.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleBarLayout = findViewById(R.id.titlebar);
        pageTitleView = (TextView) findViewById(R.id.pageTitleTv);
        titleView = (TextView) findViewById(R.id.titleTv);
        moreLayout = (LinearLayout) findViewById(R.id.ll_btnMore);
        moreIcon = (ImageView) moreLayout.findViewById(R.id.btn_more);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        backLayout = findViewById(R.id.returnRl);
        upIcon = (ImageView) findViewById(R.id.upIb);
        ImageView bgFull = (ImageView) findViewById(R.id.bg_full);
        View statusPlaceholder = findViewById(R.id.status_bar_holder);
        Bundle bundle = getIntent().getExtras();
        String theme = null;
        if (bundle != null) {
            // Translucent status defaults to true and translucent navigation to false when the
            // extras lack them, the same values the shorter launch overloads pass.
            status.useTranslucentStatus = bundle.getBoolean(KEY_TRANSLUCENT_STATUS, true);
            status.useTranslucentNavigation = bundle.getBoolean(KEY_TRANSLUCENT_NAVIGATION, false);
            theme = bundle.getString(KEY_THEME);
        }

        // A named theme from the extras overrides the default theme config.
        if (!TextUtils.isEmpty(theme)) {
            status.themeConfig = ThemeConfig.getThemeConfig(this, theme);
        } else {
            status.themeConfig = ThemeConfig.getThemeConfig(this);
        }
        // Status is filled from the theme before ThemeHelper is built on it to style the views.
        status.initFrom(status.themeConfig);
        themeHelper = new ThemeHelper(this, status);
        themeHelper.init(rootLayout, bgFull, statusPlaceholder, titleBarLayout, pageTitleView, backLayout, upIcon, titleView, moreLayout, moreIcon, progressBar, webView);
        themeHelper.applyTheme(status.themeConfig);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starts with ordinary back navigation; a step of -1 means one page back in goBack.
        setBackType(BackType.BACK, -1);

        // The activity receives the web view's page events and forwards them to an optional
        // listener.
        webView.setPageStatusListener(this);
        fileChooseListener = new WeFileChooseListener(this);
        webView.setFileChoseListener(fileChooseListener);
    }

    private void setPageTitleText(String text) {
        pageTitleView.setText(text);
    }

    /**
     * Only the first finish of appUrl counts as the home-page load: it calls onHomeLoadFinish once
     * and sets the flag. A second finish of exactly the same URL is passed to ErrorHandle as an
     * IllegalStateException, and finishes of other URLs are ignored here.
     */
    private void checkHomePageLoaded(String url) {
        if (url.equals(appUrl)) {
            WeWebLogger.d(TAG, "首页监听");
            if (!homePageFinished) {
                if (browserCallback != null) {
                    browserCallback.onHomeLoadFinish(webView);
                }

                homePageFinished = true;
            } else if (homePageFinished) {
                WeWebLogger.d(TAG, "onPageFinish error occur: reload app url .");
                ErrorHandle.throwException(new IllegalStateException("load app url again:" + url));
            }
        }
    }

    /**
     * Defaults to translucent status on and translucent navigation off.
     */
    public static void launch(Activity activity, int requestCode, String uri, Class configClass, boolean debug, String theme) {
        launch(activity, requestCode, uri, configClass, debug, theme, true, false);
    }

    /**
     * Rejects an empty URI before packing the extras. From an Activity context it starts for
     * result, and a negative requestCode means no result is returned; other contexts use
     * startActivity.
     */
    public static void launch(Context context, int requestCode, String uri, Class configClass, boolean debug, String theme, boolean translucentStatus, boolean translucentNavigation) {
        Intent intent = new Intent(context, BrowserActivity.class);
        if (!TextUtils.isEmpty(uri)) {
            intent.putExtra(KEY_APP_URI, uri);
        } else {
            throw new IllegalArgumentException("appUrl cannot be null");
        }
        intent.putExtra(KEY_CONFIG, configClass);
        intent.putExtra(KEY_DEBUG, debug);
        intent.putExtra(KEY_THEME, theme);
        intent.putExtra(KEY_TRANSLUCENT_STATUS, translucentStatus);
        intent.putExtra(KEY_TRANSLUCENT_NAVIGATION, translucentNavigation);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Uses requestCode -1, no config class, no debug and the default theme.
     */
    public static void launch(Context context, String uri) {
        launch(context, -1, uri, null, false, null, true, false);
    }

    public static void launch(Context context, String url, Class configClass, boolean debug, String theme) {
        launch(context, -1, url, configClass, debug, theme, true, false);
    }

    @Override
    public void close() {
        WeWebLogger.d(TAG, "close browser.");
        this.finish();
    }

    @Override
    public void doBack(BackType backType, int step) {
        setBackType(backType, step);
        if (backType != BackType.HIDDEN) {
            onBackPressed();
        }
    }

    @Override
    public void doMore(final OnMoreBtnClickListener onMoreBtnClickListener) {
        if (onMoreBtnClickListener != null) {
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreBtnClickListener.onMoreBtnClick(BrowserActivity.this, webView);
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public View getBackView() {
        return backLayout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public WeFileChooseListener getFileChooseListener() {
        return fileChooseListener;
    }

    @Override
    public Map<String, Object> getNativeInfo() {
        return status.nativeInfoMap;
    }

    /**
     * Each call resets the configuration to Configuration defaults before returning, so a larger
     * system font scale, for example, is replaced by 1.0 for this activity's resources.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public ImageView getRightBtn() {
        return moreIcon;
    }

    @Override
    public WeBridge getWeBridge() {
        return webView;
    }

    @Override
    public WeBridgeWebView getWebView() {
        return webView;
    }

    @Override
    public void goBack(final int step) {
        WeWebLogger.d(TAG, "go back or forward:" + step);
        // A step of 0 hides the back button instead of navigating.
        if (step == 0) {
            setBackType(BackType.HIDDEN, 0);
        } else if (webView.canGoBackOrForward(step)) {
            webView.goBackOrForward(step);
        } else {
            // Going back past the start of history closes the browser.
            if (step < 0) {
                finish();
            } else if (step > 0) {
                int forwardStep = 1;
                while (webView.canGoBackOrForward(forwardStep)) {
                    forwardStep++;
                }

                if (forwardStep > 1) {
                    webView.goBackOrForward(forwardStep - 1);
                }
            } else {
                finish();
            }

        }

    }

    public boolean isHomePageFinish() {
        return homePageFinished;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Loop over a snapshot, so a listener unregistering during dispatch does not throw
        // ConcurrentModificationException or cause the next listener to be skipped.
        if (activityResultListeners != null) {
            List<ActivityResultListener> listeners = new ArrayList<>(activityResultListeners);
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        WeWebLogger.i(TAG, "onBackPress:" + status.backButtonType.name());
        // forceClose overrides every back type. Types compare case-insensitively against BackType
        // names, so any other string set through setBackType(String) falls through to the custom
        // listener.
        if (status.forceClose || BackType.CLOSE.name().equalsIgnoreCase(status.backType)) {
            finish();
        } else {
            if (BackType.BACK.name().equalsIgnoreCase(status.backType)) {
                goBack(status.backStep);
            } else if (BackType.BY_H5.name().equalsIgnoreCase(status.backType)) {
                webView.sendMsgToJs(ACTION_BY_H5);
            } else if (BackType.HIDDEN.name().equalsIgnoreCase(status.backType)) {
                WeWebLogger.d(TAG, "onPressBack:user press system back and back type is hidden.");
            } else {
                // The listener consumes the press by returning true; otherwise the default
                // Activity back handling runs.
                if (backPressListener != null) {
                    if (backPressListener.backPressed(this, status.backType)) {
                        WeWebLogger.d(TAG, "onBackPress:BackPressListener process it");
                        return;
                    }
                }

                super.onBackPressed();
            }

        }
    }

    /**
     * Hook for subclasses: returning false skips loading the start URL and the title polling,
     * while the enter callback and BrowserHandler registration still run.
     */
    protected boolean onBeforeLoadAppUrl(WeBridgeWebView webView, Bundle bundle) {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        weConfig = WeConfig.get(this);
        // Config is initialized before any view or layer setup runs.
        weConfig.init();
        setContentView(R.layout.webank_activity_web_app);
        initViews();
        registerPlugins();
        webViews = new BrowserUtils();
        // BrowserUtils parses the extras; if it fails, the activity shows a toast and finishes
        // without loading anything or registering.
        if (!webViews.init(this, getIntent().getExtras())) {
            Toast.makeText(this, "参数不足", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // x5 counts as active when the web view exposes an x5 extension; the global status is
            // written only while it still holds its initial marker value.
            boolean x5 = webView.getX5WebViewExtension() != null;
            if (WebViewStatus.getX5().equals("未设置")) {
                WebViewStatus.setX5(x5 ? "已打开" : "未开启");
            }
            applyHardwareLayer(x5);
            reportX5Status(x5);
            if (onBeforeLoadAppUrl(webView, getIntent().getExtras())) {
                WeWebLogger.d(TAG, "load page start: " + System.currentTimeMillis());
                appUrl = webViews.getStartUri();
                WeWebLogger.i(TAG, "load app url:" + appUrl);
                // Reset so that the coming finish of appUrl is taken as the first home-page load.
                homePageFinished = false;
                webView.loadUrl(appUrl);
                WeWebLogger.d(TAG, "load page end: " + System.currentTimeMillis());
                startTitlePolling();
            }

            if (browserCallback != null) {
                browserCallback.onEnter(this);
            }

            // Registered only after a successful start; onDestroy unregisters it.
            BrowserHandler.register(this);
        }

    }

    @Override
    protected void onDestroy() {
        try {
            // Blanks the page and history before detaching and destroying the web view, then drops
            // the reference so the title timer stops itself. Any failure here goes to ErrorHandle.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webContainer.removeAllViews();
            webView.destroy();
            webView = null;
            ((ViewGroup) this.getWindow().getDecorView()).removeAllViews();
        } catch (Throwable e) {
            Log.d(TAG, "onDestroy: onDestroy clean error:" + e.getMessage());
            ErrorHandle.throwException(e);
        }

        // Cancels the timer in case it has not yet seen the null web view.
        stopTitlePolling();
        homePageFinished = false;
        if (browserCallback != null) {
            browserCallback.onExit(this);
        }

        BrowserHandler.unregister();
        super.onDestroy();
    }

    public void onFileChooseFinish(Uri uri) {
        webView.onFileChooseFinish(uri);
    }

    @Override
    public void onPageFinish(String url) {
        WeWebLogger.i(TAG, "onPageFinish:" + url);
        checkHomePageLoaded(url);
        if (pageStatusListener != null) {
            pageStatusListener.onPageFinish(url);
        }
    }

    @Override
    public void onPageStart(String url) {
        WeWebLogger.i(TAG, "onPageStart:" + url);
        if (pageStatusListener != null) {
            pageStatusListener.onPageStart(url);
        }

    }

    @Override
    public void onProcessChanged(int newProcess) {
        WeWebLogger.d(TAG, "newProgress:" + newProcess);
        // The bar shows while loading and hides at 100, while a listener is still told every
        // progress value.
        if (status != null && status.showProgressBar) {
            if (progressBar != null) {
                progressBar.setProgress(newProcess);
                if (newProcess != 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        if (pageStatusListener != null) {
            pageStatusListener.onProcessChanged(newProcess);
        }
    }

    @Override
    public void onReceivedError(int type, String msg, String url) {
        WeWebLogger.e(TAG, "error occur:ulr=" + url + ",type=" + type + ",msg=" + msg);
        if (pageStatusListener != null) {
            pageStatusListener.onReceivedError(type, msg, url);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards every permission result to the file chooser listener.
        fileChooseListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WeWebLogger.d(TAG, "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The launch debug flag enables web debugging and the long-press inspector; otherwise the
        // config's debug view option enables the tap gesture. Both are bound on each onStart,
        // replacing the previous listener.
        if (webViews.isDebug()) {
            webView.openDebug();
            bindDebugLongClick(webView);
        } else if (WeConfig.get(this).isOpenDebugView()) {
            bindDebugClick(webView);
        }

    }

    /**
     * Creates the list lazily and skips duplicates, so a listener registered twice is still called
     * once per result.
     */
    public void registerActivityResultListener(ActivityResultListener listener) {
        if (listener != null) {
            if (activityResultListeners == null) {
                activityResultListeners = new ArrayList<>();
            }

            if (!activityResultListeners.contains(listener)) {
                activityResultListeners.add(listener);
            }

        }
    }

    @Override
    public void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    @Override
    public void setBackType(BackType backType) {
        setBackType(backType, status.getBackStep());
    }

    @Override
    public void setBackType(BackType type, int step) {
        // Records the enum for the log line in onBackPressed, then stores the type name and step
        // through the string overload.
        status.backButtonType = type;
        setBackType(type.name(), step);
    }

    @Override
    public void setBackType(String backType) {
        // Changes only the stored type; back button visibility and step stay as they are.
        status.backType = backType;
    }

    @Override
    public void setBackType(String backType, int step) {
        // Only HIDDEN hides the back button; every other type shows it.
        if (BackType.HIDDEN.name().equalsIgnoreCase(backType)) {
            themeHelper.hideBackBtn();
        } else {
            themeHelper.showBackBtn();
        }

        status.backType = backType;
        status.backStep = step;
    }

    @Override
    public void setBackTypeAndDoNow(BackType backType) {
        // Uses step -1, so BACK goes one page back immediately.
        doBack(backType, -1);
    }

    @Override
    public void setBackTypeAndDoNow(String backType) {
    }

    @Override
    public void setBrowserCallback(BrowserCallback browserCallback) {
        this.browserCallback = browserCallback;
    }

    @Override
    public void setPageStatusListener(PageStatusListener pageStatusListener) {
        this.pageStatusListener = pageStatusListener;
    }

    @Override
    public void setRightBtnStatus(boolean visible, int resId, Bitmap bitmap) {
        Drawable d = null;
        // A resource id above 0 takes priority over a bitmap; with neither, the button is hidden
        // whatever visible says.
        if (resId > 0) {
            d = getResources().getDrawable(resId);
        } else if (bitmap != null) {
            d = new BitmapDrawable(bitmap);
        } else {
            visible = false;
        }

        themeHelper.showRightIcon(visible, d);
    }

    @Override
    public void setTitle(int color, int size) {
        // Styles whichever view currently shows titles, either the back text or the centered page
        // title.
        if (status.useBackTextShowTitle) {
            themeHelper.setBackTextStyle(color, size);
        } else {
            themeHelper.setTitleTextStyle(color, size);
        }

    }

    @Override
    public void setTitle(String title) {
        // null becomes empty; the title is stored and then shown in the view chosen by
        // useBackTextShowTitle.
        if (title == null) {
            title = "";
        }

        status.title = title;
        if (status.useBackTextShowTitle) {
            setTitleText(title);
        } else {
            setPageTitleText(title);
        }

    }

    @Override
    public void setTitleBarBg(int color, int changingColor) {
        themeHelper.setBrowserColor(color, changingColor);
    }

    @Override
    public void setTitleBarBg(int color, Bitmap bitmap, int state, boolean animate, boolean reverse) {
        Drawable d = null;
        // color is used here as a drawable resource id when positive; otherwise a bitmap is used,
        // and with neither a null drawable is passed on.
        if (color > 0) {
            d = getResources().getDrawable(color);
        } else if (bitmap != null) {
            d = new BitmapDrawable(bitmap);
        }

        themeHelper.setBrowserBgDrawable(d, state, animate, reverse);
    }

    @Override
    public void setWebViewBgColor(int color) {
        themeHelper.setWebViewBgColor(color);
    }

    @Override
    public void show(boolean isFullScreen, boolean isTransparent, boolean defaultUI) {
        themeHelper.show(isFullScreen, isTransparent, defaultUI);
    }

    @Override
    public void showBackIcon(boolean isVisible, int resId, Bitmap bitmap) {
        Drawable d = null;
        // Same choice as in setRightBtnStatus: a resource id wins, then the bitmap, and with
        // neither the icon is hidden.
        if (resId > 0) {
            d = getResources().getDrawable(resId);
        } else if (bitmap != null) {
            d = new BitmapDrawable(bitmap);
        } else {
            isVisible = false;
        }

        themeHelper.showBackIcon(isVisible, d);
    }

    @Override
    public void showBackText(boolean isVisible, String backText, boolean useBackTextShowTitle) {
        // useBackTextShowTitle changes only when the text is shown, and while it is true, polling
        // moves page titles into this view. An empty backText keeps the current text.
        status.showBackText = isVisible;
        if (isVisible) {
            titleView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(backText)) {
                setTitleText(backText);
            }
            status.useBackTextShowTitle = useBackTextShowTitle;
        } else {
            titleView.setVisibility(View.GONE);
        }

    }

    @Override
    public Status status() {
        return status;
    }

    /**
     * Removes the listener if present; a null list is replaced by an empty one first.
     */
    public void unregisterActivityResultListener(ActivityResultListener listener) {
        if (listener != null) {
            if (activityResultListeners == null) {
                activityResultListeners = new ArrayList<>();
            }

            if (activityResultListeners.contains(listener)) {
                activityResultListeners.remove(listener);
            }

        }
    }

    /**
     * Receives every onActivityResult of this activity, in registration order.
     */
    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Return true to consume a back press whose type matches none of the BackType cases handled in
     * onBackPressed.
     */
    public interface BackPressListener {
        boolean backPressed(BrowserActivity activity, String backType);
    }
}
