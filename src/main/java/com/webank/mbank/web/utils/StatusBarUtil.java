/*
 * Switches the status bar's text and icons between dark and light across MIUI, Flyme and stock
 * Android 6.0+, and rates how dark a colour is. StatusBarLightMode and StatusBarDarkMode try the
 * MIUI reflection hook first, then the Flyme one, then the stock light-status-bar flag. Each
 * returns a code naming which path took effect. The two vendor methods reach hidden fields and
 * methods by reflection and treat any exception as a missing hook, returning false so the next
 * path is tried. isDeepRGB stands apart and computes a weighted grey level.
 */
package com.webank.mbank.web.utils;

import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏的一些工具类
 */

public class StatusBarUtil {

    /**
     * 修改miui头的样式
     * @param window     要设置的window
     * @param dark      是否把状态栏文字及图标颜色设置为深色
     * @return          boolean 成功执行返回true
     *
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        // Stays false for a null window or any reflection failure, so false also means the ROM
        // lacks this hook.
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();

            try {
                int darkModeFlag = 0;
                // The class and field exist only on ROMs that ship them; elsewhere forName throws
                // and the catch returns false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes a value and a mask. Passing the flag as both sets the bit;
                // passing 0 with the flag as mask clears just that bit and leaves other extra
                // flags alone.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window,darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
                Log.d("StatusBarUtil",  "MIUISetStatusBarLightMode: "+e.getMessage() );
            }
        }
        return result;
    }

    /**
     * 设置状态栏黑色字体图标。
     * 适配4.4以上版本MIUI、Flyme和6.0以上版本其他Android
     * @param window     要设置的window
     * @return          1:MIUI 2:Flyme 3:android6.0
     */
    public static int StatusBarLightMode(Window window) {
        // Below API 19 nothing is touched and 0 is returned.
        int result = 0;
        if (Build.VERSION.SDK_INT >= 19){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断6.0
                // On 6.0+ the stock flags are set first whatever the ROM, so MIUI and Flyme
                // devices get them too; this replaces the decor view's visibility flags with just
                // these two.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            if (MIUISetStatusBarLightMode(window, true)){
                result = 1;
            }else if (FlymeSetStatusBarLightMode(window, true)){
                result = 2;
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }else {
                // -1 means API 19 to 22 with neither vendor hook, where no dark-icon mode is
                // applied.
                result = -1;
            }
        }
        return result;
    }


    /**
     * 清除状态栏黑色字体图标，其他6.0以上系统设置状态栏颜色。
     * 适配4.4以上版本MIUI、Flyme和6.0以上版本其他Android
     * @param window
     * @param color 状态栏颜色
     * 1:MIUI 2:Flyme 0:其他
     */
    public static int StatusBarDarkMode(Window window, int color) {

        // Returns 1 or 2 for the vendor paths and 0 otherwise, including the stock 6.0+ path; the
        // colour is applied only on that stock path.
        int result = 0;
        if (Build.VERSION.SDK_INT >= 19){
            if (MIUISetStatusBarLightMode(window, false)){
                result = 1;
            }else if (FlymeSetStatusBarLightMode(window, false)){
                result = 2;
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the light-status-bar bit is cleared; other visibility flags are kept.
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(color);
            }
        }

        return result;
    }


    /**
     * 修改魅族状态栏字体颜色
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     * @param window 需要设置的窗口
     *               boolean 成功执行返回true
     *
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {

        boolean result = false;
        if (window != null) {
            try {
                // Edits the window's current attributes rather than a fresh set, so other layout
                // params stay as they are.
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, so it is read with a null target, while meizuFlags
                // is read from this window's params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Example: with meizuFlags 0b0100 and bit 0b0001, dark gives 0b0101 and light
                // gives 0b0100, leaving the other bits intact.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Writing the attributes back is what makes the window apply the changed flag.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Log.d("StatusBarUtil","FlymeSetStatusBarLightMode: "+e.getMessage() );
            }

        }
        return result;
    }

    /**
     * 检查一个rgb颜色是深还是浅
     */
    public static boolean isDeepRGB(int rgb){
        // Weighted sum of the channels, green counting most. White (255,255,255) gives 255; pure
        // red (255,0,0) gives 76.245.
        double grayLevel = Color.red(rgb) * 0.299 + Color.green(rgb) * 0.587 + Color.blue(rgb) * 0.114;
        // The cast truncates, and anything up to 192 counts as deep. Red's 76 is deep, grey
        // (192,192,192) is deep, and (193,193,193) is not.
        return ((int) grayLevel) <= 192;
    }
}
