/*
 * Holds per-page display state for the browser window: which bars and buttons show, the title,
 * colours and heights, back-button behaviour, a force-close flag, and two free-form maps. The
 * constructor sets the defaults, and initFrom then copies the progress bar flag and both colours
 * from a ThemeConfig. Most fields are package-private with only getters, so code in the same
 * package writes them directly, while the string map is read and written through put, status and
 * iterator.
 */
package com.webank.mbank.web;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 用于,控制窗口的标题栏和状态栏展示,可显示的event
 */
public class Status {
    boolean showTitleBar;

    boolean showStatusBar;

    boolean showNavigatorBar;

    boolean showBackText;

    boolean showBackIcon;

    boolean showRightBtn;

    boolean showProgressBar;

    boolean useBackTextShowTitle;

    boolean useTranslucentStatus;

    boolean transparentBar;

    boolean useTranslucentNavigation;

    /**
     * Integer.MIN_VALUE here and in statusColor means not set, the same marker ThemeConfig.isSet
     * tests.
     */
    int titlebarColor;

    int statusColor;

    String title;

    int titlebarHeight;

    int statusbarHeight;

    /**
     * backType starts as the name of this enum value; they are separate fields, so changing one
     * does not update the other.
     */
    BackType backButtonType;

    String backType;

    int backStep;

    boolean forceClose;

    /**
     * initFrom reads a theme but does not store it here, so this stays null until assigned
     * directly.
     */
    ThemeConfig themeConfig;

    /**
     * getStatusMap returns this map itself, so callers can change it.
     */
    private Map<String, String> statusMap = new HashMap<String, String>();

    /**
     * Returned as the live map by getNativeInfoMap.
     */
    HashMap<String, Object> nativeInfoMap = new HashMap<>();

    public Status() {
        showTitleBar = true;
        showStatusBar = true;
        showNavigatorBar = true;
        showBackText = false;
        showBackIcon = true;
        showRightBtn = false;
        showProgressBar = true;
        useBackTextShowTitle = false;
        useTranslucentStatus = true;
        useTranslucentNavigation = false;
        titlebarColor = Integer.MIN_VALUE;
        statusColor = Integer.MIN_VALUE;
        titlebarHeight = 0;
        statusbarHeight = 0;
        transparentBar = false;
        backButtonType = BackType.BACK;
        backType = backButtonType.name();
        backStep = -1;
        forceClose = false;
    }

    public BackType getBackButtonType() {
        return backButtonType;
    }

    public int getBackStep() {
        return backStep;
    }

    public String getBackType() {
        return backType;
    }

    public HashMap<String, Object> getNativeInfoMap() {
        return nativeInfoMap;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public Map<String, String> getStatusMap() {
        return statusMap;
    }

    public int getStatusbarHeight() {
        return statusbarHeight;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public String getTitle() {
        return title;
    }

    public int getTitlebarColor() {
        return titlebarColor;
    }

    public int getTitlebarHeight() {
        return titlebarHeight;
    }

    /**
     * Overwrites only these three values; e.g. a theme with only a title bar colour set gives
     * titlebarColor and statusColor that same colour, since getStatusBarColor falls back to it.
     * The theme's titlebarHeight and transparentBar are not copied.
     */
    public void initFrom(ThemeConfig theme) {
        showProgressBar = theme.isShowProgressBar();
        titlebarColor = theme.getTitlebarBackgroundColor();
        statusColor = theme.getStatusBarColor();
    }

    public boolean isShowBackIcon() {
        return showBackIcon;
    }

    public boolean isShowBackText() {
        return showBackText;
    }

    public boolean isShowNavigatorBar() {
        return showNavigatorBar;
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    public boolean isShowRightBtn() {
        return showRightBtn;
    }

    public boolean isShowStatusBar() {
        return showStatusBar;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public boolean isTransparentBar() {
        return transparentBar;
    }

    public boolean isUseBackTextShowTitle() {
        return useBackTextShowTitle;
    }

    public boolean isUseTranslucentNavigation() {
        return useTranslucentNavigation;
    }

    public boolean isUseTranslucentStatus() {
        return useTranslucentStatus;
    }

    /**
     * Iterates the live map, so removing through the iterator removes from the status map.
     */
    public Iterator<Map.Entry<String, String>> iterator() {
        return statusMap.entrySet().iterator();
    }

    /**
     * A repeated key replaces the earlier value.
     */
    public void put(String key, String value) {
        statusMap.put(key, value);
    }

    /**
     * Null when the key was never put.
     */
    public String status(String key) {
        return statusMap.get(key);
    }
    public boolean isForceClose() {
        return forceClose;
    }

    public void setForceClose(boolean forceClose) {
        this.forceClose = forceClose;
    }
}
