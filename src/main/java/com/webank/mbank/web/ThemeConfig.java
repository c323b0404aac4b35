/*
 * Holds appearance settings for the browser title bar and status bar, set through chained setters
 * that each return the same instance. Instances are cached by name in a static map for the whole
 * process: getThemeConfig returns the cached one or creates and stores it, and records the name as
 * current, which getTheme then reuses, defaulting to "_default". Colours use Integer.MIN_VALUE for
 * not set, and the status bar colour falls back to the title bar colour. The setters ending in Res
 * resolve resources through the application context at the moment they are called.
 */
package com.webank.mbank.web;

import android.content.Context;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

/**
 * 主体 配置
 * 主体配色文件
 */

public class ThemeConfig {
    private int backIcon;
    private String backText;
    private Context context;
    private int statusBarColor = Integer.MIN_VALUE;
    private int titleColor = Integer.MIN_VALUE;
    /**
     * Title size and unit are both 0 until titleSize, titleSizeSp or titleSizeRes is called.
     */
    private float titleSize;
    private int titleSizeUnit;
    private int titlebarBackgroundColor = Integer.MIN_VALUE;
    private int titlebarBackgroundDrawable;
    private int titlebarHeight;
    private boolean transparentBar = false;
    private boolean showProgressBar = true;
    /**
     * Process-wide; entries are never removed, so a theme keeps its settings while the class stays
     * loaded.
     */
    private static Map<String, ThemeConfig> themeCache;
    /**
     * Last name passed to getThemeConfig; null until the first lookup.
     */
    private static String currentThemeName;

    static {
        themeCache = new HashMap<>();
    }


    public ThemeConfig(Context context) {
        // The application context is stored, so a cached theme does not hold on to the caller's
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static ThemeConfig getTheme(Context context) {
        // Example: on first use with no theme chosen, the name becomes "_default" and that entry
        // is created.
        if (currentThemeName == null) {
            currentThemeName = "_default";
        }
        return getThemeConfig(context, currentThemeName);
    }

    /**
     * Also makes "_default" current, so a later getTheme returns the default theme.
     */
    public static ThemeConfig getThemeConfig(Context context) {
        return getThemeConfig(context, "_default");
    }

    /**
     * The context is used only when the name is new; a cached theme keeps the context of the call
     * that created it. Each call, hit or miss, makes this name current.
     */
    public static ThemeConfig getThemeConfig(Context context, String theme) {
        currentThemeName = theme;
        ThemeConfig config;
        if (themeCache.containsKey(theme)) {
            config = themeCache.get(theme);
        } else {
            config = new ThemeConfig(context);
            themeCache.put(theme, config);
        }
        return config;
    }

    /**
     * Integer.MIN_VALUE is the unset marker; any other int, including 0, counts as set.
     */
    public static boolean isSet(int color) {
        return color != Integer.MIN_VALUE;
    }

    /**
     * 返回按钮
     * @param resourceId 图片id
     * @return  ThemeConfig
     */
    public ThemeConfig backIconRes(int resourceId) {
        backIcon = resourceId;
        return this;
    }

    /**
     * 返回文字
     * @param text 文字
     * @return ThemeConfig
     */
    public ThemeConfig backText(String text) {
        backText = text;
        return this;
    }

    public int getBackIcon() {
        return backIcon;
    }

    public String getBackText() {
        return backText;
    }

    /**
     * Example: with statusBarColor unset and a title bar colour of Color.BLUE, the status bar gets
     * Color.BLUE; with neither set the result is still MIN_VALUE.
     */
    public int getStatusBarColor() {
        if (statusBarColor != Integer.MIN_VALUE) {
            return statusBarColor;
        }

        if (titlebarBackgroundColor != Integer.MIN_VALUE) {
            return titlebarBackgroundColor;
        }
        return Integer.MIN_VALUE;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public int getTitleSizeUnit() {
        return titleSizeUnit;
    }


    /**
     *  设置标题标签颜色
     * @param titleColor 颜色
     * @return ThemeConfig
     */
    public ThemeConfig titleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    /**
     * 设置标题栏颜色
     * @param titlebarBackgroundColor 颜色
     * @return ThemeConfig
     */
    public ThemeConfig titlebarBgColor(int titlebarBackgroundColor) {
        this.titlebarBackgroundColor = titlebarBackgroundColor;
        return this;
    }

    /**
     * 设置标题栏背景
     * @param titlebarBackgroundDrawable drawable
     * @return ThemeConfig
     */
    public ThemeConfig titlebarBgDrawable(int titlebarBackgroundDrawable) {
        this.titlebarBackgroundDrawable = titlebarBackgroundDrawable;
        return this;
    }

    /**
     * 设置标题栏颜色
     * @param titlebarBackgroundColor 颜色资源
     * @return ThemeConfig
     */
    public ThemeConfig titlebarBgColorRes(int titlebarBackgroundColor) {
        // Resolved once with Resources.getColor, so the stored value is a colour int, not the
        // resource id.
        this.titlebarBackgroundColor = context.getResources().getColor(titlebarBackgroundColor);
        return this;
    }

    public int getTitlebarBackgroundColor() {
        return titlebarBackgroundColor;
    }

    public int getTitlebarBackgroundDrawable() {
        return titlebarBackgroundDrawable;
    }

    public int getTitlebarHeight() {
        return titlebarHeight;
    }

    /**
     * 标题栏高度
     * @param titlebarHeight 高度
     * @return ThemeConfig
     */
    public ThemeConfig titlebarHeight(int titlebarHeight) {
        this.titlebarHeight = titlebarHeight;
        return this;
    }

    /**
     *  标题栏高度
     * @param resouceDimen 参数
     * @return ThemeConfig
     */
    public ThemeConfig titlebarHeightRes(int resouceDimen) {
        // getDimensionPixelOffset drops the fraction, e.g. a 48.6px dimension stores 48.
        this.titlebarHeight = context.getResources().getDimensionPixelOffset(resouceDimen);
        return this;
    }

    /**
     * 状态栏颜色
     * @param color 颜色
     * @return ThemeConfig
     */
    public ThemeConfig statusBarColor(int color) {
        this.statusBarColor = color;
        return this;
    }

    /**
     * 是否透明状态栏
     * @param transparentBar 是/否
     * @return ThemeConfig
     */
    public ThemeConfig transparentBar(boolean transparentBar) {
        this.transparentBar = transparentBar;
        return this;
    }

    public boolean isTransparentBar() {
        return transparentBar;
    }

    /**
     * 是否显示加载进度条
     * @param showProgressBar 是/否
     * @return ThemeConfig
     */
    public ThemeConfig showProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
        return this;
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    /**
     *  显示文字大小
     * @param unit 单位
     * @param size 大小
     * @return ThemeConfig
     */
    public ThemeConfig titleSize(int unit, int size) {
        // unit is a TypedValue COMPLEX_UNIT constant stored beside the size; both are read back
        // through separate getters.
        this.titleSizeUnit = unit;
        this.titleSize = size;
        return this;
    }

    /**
     * Example: titleSizeSp(18) stores unit COMPLEX_UNIT_SP and size 18.
     */
    public ThemeConfig titleSizeSp(int sp) {
        this.titleSizeUnit = TypedValue.COMPLEX_UNIT_SP;
        this.titleSize = sp;
        return this;
    }

    /**
     * The resource is turned into pixels now, so the unit becomes PX rather than the resource's
     * own; e.g. a 16sp dimen at a scaled density of 2.0 stores 32.0 with unit PX.
     */
    public ThemeConfig titleSizeRes(int resouceId) {
        // getDimension keeps the fraction, unlike titlebarHeightRes.
        this.titleSizeUnit = TypedValue.COMPLEX_UNIT_PX;
        this.titleSize = context.getResources().getDimension(resouceId);
        return this;
    }

    /**
     * Like titlebarBgColorRes, reads the colour value once, at call time.
     */
    public ThemeConfig titleColorRes(int resourceId) {
        this.titleColor = context.getResources().getColor(resourceId);
        return this;
    }

}
