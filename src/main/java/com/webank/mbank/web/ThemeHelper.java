/*
 * Applies a page's theme to the browser screen's title bar, status bar spacer and web view, and
 * decides how the window's status and navigation bars look. init must hand over the views first.
 * applyTheme then lays out the bars, picks the title background, heights, text styles and progress
 * bar, while setBrowserColor and setBrowserBgDrawable recolor the bars at run time. Colors flow
 * through applyBarColors into applyStatusBarColor, which sets window flags, and into
 * initStatusIconMode, which picks the icon mode from brightness. The shared Status object both
 * steers the work (translucent flags, transparentBar) and records the results (heights, colors,
 * visibility).
 */
package com.webank.mbank.web;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.webank.mbank.web.utils.ScreenUtils;
import com.webank.mbank.web.utils.StatusBarUtil;
import com.webank.mbank.web.webview.WeBridgeWebView;

public class ThemeHelper {
    private static final String TAG = "ThemeHelper";
    private Activity activity;

    /**
     * Shared with the caller: useTranslucentStatus and useTranslucentNavigation are read here,
     * while transparentBar, heights, colors and visibility flags are written back. Once applyTheme
     * sets transparentBar, setBrowserColor and setBrowserBgDrawable return without doing anything.
     */
    private Status status;

    private RelativeLayout rootLayout;

    private ImageView bgImage;

    private View statusBarView;

    private ViewGroup titleBar;

    private TextView titleView;

    private LinearLayout linearLayout;

    private ImageView rightIcon;

    private WeBridgeWebView webView;

    /**
     * Starts null, so applyTheme's progress bar block is skipped until init supplies a view.
     */
    private ProgressBar progressBar = null;


    private View backBtn;
    private ImageView backIcon;
    private TextView backText;

    public ThemeHelper(Activity activity, Status status) {
        this.activity = activity;
        this.status = status;
    }

    /**
     * Asks StatusBarUtil for light mode on the window; when it returns a negative value, the bar
     * color falls back to opaque black (0xFF000000) through applyStatusBarColor.
     */
    private void applyBlackStatusBar() {
        int rst = StatusBarUtil.StatusBarLightMode(activity.getWindow());
        if (rst < 0) {
            applyStatusBarColor(0xFF000000, true);
        }
    }

    /**
     * Does nothing unless status.useTranslucentStatus is set. The root layout is colored as well
     * because the content is laid out under the status bar. From Lollipop on, the translucent
     * flags are cleared and replaced by LAYOUT_FULLSCREEN plus DRAWS_SYSTEM_BAR_BACKGROUNDS,
     * without which setStatusBarColor has no effect. KitKat has no status bar color API, so only
     * the translucent flags are set there.
     */
    private void applyStatusBarColor(int color, boolean transparentStatusBar) {
        if (status.useTranslucentStatus) {

            rootLayout.setBackgroundColor(color);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 设置状态栏透明
                Window window = activity.getWindow();
                int killFlags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.clearFlags(killFlags);

                View decor = window.getDecorView();
                int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decor.setSystemUiVisibility(uiOption);


                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Navigation translucency is added back after the clear above, only when
                // requested, and that bar is then made transparent below.
                if (status.useTranslucentNavigation) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }

                if (ThemeConfig.isSet(color)) {
                    window.setStatusBarColor(color);
                }

                if (status.useTranslucentNavigation) {
                    window.setNavigationBarColor(Color.TRANSPARENT);
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 设置状态栏透明
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (status.useTranslucentNavigation) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
            }
        }

    }


    /**
     * A transparent theme forces both colors to 0 and records status.transparentBar, which later
     * blocks run-time recoloring. progressBar must already be set by init, because its BELOW rule
     * is removed here so it is no longer anchored below a sibling. From KitKat on, the
     * statusBarView spacer gets the real status bar height, since content can draw behind the bar
     * there. On older versions the spacer is hidden.
     */
    private void applyBarLayout(ThemeConfig theme) {

        int statusBarColor;
        int titleBarColor = theme.getTitlebarBackgroundColor();
        statusBarColor = theme.getStatusBarColor();

        if (theme.isTransparentBar()) {
            status.transparentBar = true;
            statusBarColor = 0;
            titleBarColor = 0;

            //remove ProgressBar margin top
            RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            progressBar.setLayoutParams(layoutParams);

        } else {
            status.transparentBar = false;
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(activity);
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView.setVisibility(View.GONE);
        }

        applyBarColors(titleBarColor, statusBarColor);
    }

    private void setTitleBarBackground(int id) {
        titleBar.setBackgroundResource(id);
    }


    /**
     * The status bar color falls back in order: the given status color, then the title bar color,
     * then the weweb_primary_color resource. For example, a status color that ThemeConfig.isSet
     * rejects, together with title color 0xFF1E88E5, paints the status bar 0xFF1E88E5. The root
     * layout takes the title bar color only when that color is set.
     */
    private void applyBarColors(int titleBarColor, int statusBarColor) {

        if (ThemeConfig.isSet(titleBarColor)) {
            rootLayout.setBackgroundColor(titleBarColor);
        }

        int finalStatusBarColor = statusBarColor;

        if (!ThemeConfig.isSet(statusBarColor)) {
            if (ThemeConfig.isSet(titleBarColor)) {
                finalStatusBarColor = titleBarColor;
            } else {
                finalStatusBarColor = activity.getResources().getColor(R.color.weweb_primary_color);
            }
        }

        if (ThemeConfig.isSet(finalStatusBarColor)) {
            applyStatusBarColor(finalStatusBarColor, true);
        }
    }

    /**
     * Dark colors, as judged by isDeepRGB, get StatusBarUtil's dark mode call with the color;
     * light ones go through applyBlackStatusBar.
     */
    private void initStatusIconMode(int statusBarColor) {
        WeWebLogger.d(TAG, "initStatusIconMode:statusColor=" + statusBarColor);
        if (isDeepRGB(statusBarColor)) {
            setStatusBarDarkMode(statusBarColor);
        } else {
            applyBlackStatusBar();
        }

    }

    private void setStatusBarDarkMode(int statusBarColor) {
        StatusBarUtil.StatusBarDarkMode(this.activity.getWindow(), statusBarColor);
    }

    /**
     * Computes perceived brightness with the standard luma weights (0.299 R + 0.587 G + 0.114 B,
     * alpha ignored) and calls the color deep when the result is at most 192. Pure red gives
     * (int)76.245 = 76, so it is deep. Mid gray 0x808080 gives about 128, also deep. 0xE0E0E0
     * gives about 224 and white about 255, so neither is deep.
     */
    public static boolean isDeepRGB(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int result = (int) (red * 0.299 + green * 0.587 + blue * 0.114);
        // 192的颜色较白
        return result <= 192;
    }


    /**
     * A color of 0 only clears the title bar background. Any other color hides the background
     * image, resets the web view to opaque white, picks the status icon mode from this color and
     * paints the title bar with a ShapeDrawable. setBackground exists only from Jelly Bean, so
     * older versions use setBackgroundDrawable.
     */
    void setTitleBarColor(int color) {
        if (color == 0) {
            titleBar.setBackgroundColor(0);
        } else {
            bgImage.setVisibility(View.GONE);
            webView.setBackgroundColor(0xffffffff);
            initStatusIconMode(color);
            ShapeDrawable dd = new ShapeDrawable();
            dd.getPaint().setColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                titleBar.setBackground(dd);
            } else {
                titleBar.setBackgroundDrawable(dd);
            }
        }
    }

    /**
     * Integer.MIN_VALUE keeps the current text color, and a size of zero or less keeps the current
     * size; sizes are in sp.
     */
    void setTitleTextStyle(int color, int size) {

        if (color != Integer.MIN_VALUE) {
            titleView.setTextColor(color);
        }

        if (size > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

    }

    /**
     * applyBarLayout must run first because it sets status.transparentBar and the status bar
     * colors. A title background drawable id above 0 wins over the title color. A transparent bar
     * forces the id to -1 and the color to 0, so the drawable branch is skipped; if
     * ThemeConfig.isSet accepts 0, setTitleBarColor(0) only clears the background.
     */
    public void applyTheme(ThemeConfig theme) {
        // status bar
        applyBarLayout(theme);

        int titleColor = theme.getTitlebarBackgroundColor();
        int bgDrawable = theme.getTitlebarBackgroundDrawable();

        if (theme.isTransparentBar()) {
            bgDrawable = -1;
            titleColor = 0;
        }


        if (bgDrawable > 0) {
            setTitleBarBackground(bgDrawable);
        } else if (ThemeConfig.isSet(titleColor)) {
            setTitleBarColor(titleColor);

        }


        // titlebar
        if (theme.getTitlebarHeight() > 0 && titleBar != null) {
            ViewGroup.LayoutParams params = titleBar.getLayoutParams();
            params.height = theme.getTitlebarHeight();
            titleBar.setLayoutParams(params);
            status.titlebarHeight = params.height;
        } else {
            status.titlebarHeight = activity.getResources().getDimensionPixelSize(R.dimen.we_web_title_bar_height);
        }

        status.statusbarHeight = ScreenUtils.getStatusBarHeight(activity);

        WeWebLogger.d(TAG, "applyTheme: titlebarHeight=" + status.titlebarHeight + ",statusbarHeight:" + status.statusbarHeight);

        // title style
        if (titleView != null) {
            if (ThemeConfig.isSet(theme.getTitleColor()))
                titleView.setTextColor(theme.getTitleColor());

            if (theme.getTitleSize() > 0)
                titleView.setTextSize(theme.getTitleSizeUnit(), theme.getTitleSize());
        }


        // back icon
        int backResId = theme.getBackIcon() > 0 ? theme.getBackIcon() : R.drawable.weweb_skin_icon_back;
        setBackIcon(backResId);

        // The back text is shown only for non-empty text; empty text leaves its visibility and
        // content as they were. It takes the title color when one is set.
        if (backText != null) {
            if (!TextUtils.isEmpty(theme.getBackText())) {
                backText.setVisibility(View.VISIBLE);
                backText.setText(theme.getBackText());
            }

            if (ThemeConfig.isSet(theme.getTitleColor())) {
                backText.setTextColor(theme.getTitleColor());
            }

        }


        // progress bar

        if (progressBar != null) {
            if (theme.isShowProgressBar() || progressBar == null) {
                progressBar.setMax(100);
                progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.weweb_color_progressbar));
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }


        // The web view ends opaque white whatever theme was applied; setBrowserBgDrawable can
        // switch it to transparent later.
        webView.setBackgroundColor(0xffffffff);


    }


    /**
     * INVISIBLE keeps the button's space in the title bar, unlike GONE.
     */
    public void hideBackBtn() {
        backBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Ignores ids of 0 or less and a missing back icon view.
     */
    void setBackIcon(int resId) {
        if (resId > 0 && backIcon != null)
            backIcon.setImageResource(resId);
    }

    /**
     * Follows the same rules as setTitleTextStyle, but backText is not checked for null here.
     */
    void setBackTextStyle(int color, int size) {

        if (color != Integer.MIN_VALUE) {
            backText.setTextColor(color);
        }

        if (size > 0) {
            backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }


    /**
     * Must be called before any other method that touches views, because several of them
     * dereference these fields without a null check.
     */
    public void init(RelativeLayout rootLayout, ImageView bgImage, View statusBarView,
                     RelativeLayout titleBar,
                     TextView titleView,
                     View backBtn,
                     ImageView backIcon,
                     TextView backText,
                     LinearLayout linearLayout,
                     ImageView rightIcon,
                     ProgressBar progressBar, WeBridgeWebView webView) {
        this.rootLayout = rootLayout;
        this.bgImage = bgImage;
        this.statusBarView = statusBarView;
        this.titleBar = titleBar;
        this.titleView = titleView;
        this.linearLayout = linearLayout;
        this.rightIcon = rightIcon;
        this.progressBar = progressBar;
        this.backBtn = backBtn;
        this.backIcon = backIcon;
        this.backText = backText;
        this.webView = webView;

    }


    /**
     * Ignored for transparent bars and null drawables. With setBackground, the drawable goes into
     * bgImage and the root layout and title bar are cleared to 0. applyStatusBarColor(0, ...)
     * still sets the window flags in that case. Otherwise the drawable becomes the title bar
     * background and bgImage is hidden. transparentBg decides whether the web view is transparent
     * or opaque white.
     */
    public void setBrowserBgDrawable(Drawable bg, int statusColor, boolean setBackground, boolean transparentBg) {

        if (status.transparentBar) {
            return;
        }
        if (bg == null) {
            return;
        }


        initStatusIconMode(statusColor);

        if (setBackground) {
            applyStatusBarColor(0, false);
            bgImage.setVisibility(View.VISIBLE);
            bgImage.setImageDrawable(bg);
            rootLayout.setBackgroundColor(0);
            titleBar.setBackgroundColor(0);
        } else {
            this.titleBar.setBackgroundDrawable(bg);
            this.bgImage.setVisibility(View.GONE);
        }

        if (transparentBg) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            webView.setBackgroundColor(0xffffffff);
        }

        status.statusColor = statusColor;


    }

    /**
     * Ignored while a transparent bar is active. initStatusIconMode uses statusColor, but
     * setTitleBarColor runs after it. For a non-zero title color it picks the icon mode again from
     * that color, so the title color's mode ends up in effect.
     */
    public void setBrowserColor(int titleBarColor, int statusColor) {

        if (status.transparentBar) {
            return;
        }

        status.titlebarColor = titleBarColor;
        status.statusColor = statusColor;

        applyBarColors(titleBarColor, statusColor);
        initStatusIconMode(statusColor);
        setTitleBarColor(titleBarColor);
    }

    public void setWebViewBgColor(int color) {
        if (webView != null) {
            webView.setBackgroundColor(color);
        }
    }


    /**
     * Hiding the status bar sets FLAG_FULLSCREEN on the window attributes and lets the window
     * extend past the screen limits; showing it reverses both, and the spacer view follows.
     * Showing the navigation bar only masks off HIDE_NAVIGATION and FULLSCREEN, keeping the other
     * UI flags. API 11 is the first with setSystemUiVisibility. The chosen visibilities are
     * recorded in status.
     */
    public void show(boolean showTitleBar, boolean showStatusBar, boolean showNavigationBar) {

        showTitleBar(showTitleBar);

        if (!showStatusBar) {
            statusBarView.setVisibility(View.GONE);
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            statusBarView.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }


        // When hiding, setSystemUiVisibility replaces the whole flag set, which also drops the LAYOUT_STABLE
        // and LAYOUT_FULLSCREEN flags set in applyStatusBarColor.
        if (!showNavigationBar) {
            if (Build.VERSION.SDK_INT >= 11) {
                View v = activity.getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 11) {
                activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility()
                        & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN));
            }
        }

        status.showTitleBar = showTitleBar;
        status.showNavigatorBar = showNavigationBar;
        status.showStatusBar = showStatusBar;

    }


    /**
     * Also empties the back text.
     */
    public void showBackBtn() {
        backBtn.setVisibility(View.VISIBLE);
        backText.setText("");
    }


    /**
     * status.showBackIcon is updated only when the view exists, and a null drawable keeps the
     * current image.
     */
    public void showBackIcon(boolean visible, Drawable drawable) {

        if (this.backIcon != null) {
            if (visible) {
                this.backIcon.setVisibility(View.VISIBLE);
                if (drawable != null) {
                    this.backIcon.setImageDrawable(drawable);
                }
            } else {
                this.backIcon.setVisibility(View.GONE);
            }

            status.showBackIcon = visible;
        }


    }

    /**
     * Uses the same pattern for the right icon and records the result in status.showRightBtn.
     */
    public void showRightIcon(boolean visible, Drawable drawable) {

        if (rightIcon != null) {
            if (visible) {
                rightIcon.setVisibility(View.VISIBLE);
                if (drawable != null) {
                    rightIcon.setImageDrawable(drawable);
                }
            } else {
                rightIcon.setVisibility(View.GONE);
            }

            status.showRightBtn = visible;
        }
    }

    public void showTitleBar(boolean visible) {
        if (visible) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }
}
