/*
 * Handles the "set_full_bg" action from H5 by decoding a base64 image from param "img" and passing
 * it, with Color.WHITE, to the Browser's title bar background setter. Any other action returns
 * false.
 */
package com.webank.walletsdk.plugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import com.webank.mbank.web.Browser;
import com.webank.mbank.web.webview.NativeJsActionPlugin;

import org.json.JSONObject;

/**
 * 设置银行H5的背景图片和颜色等
 * 该类主要处理titlebar的背景
 */

public class BackgroundPlugin extends NativeJsActionPlugin {
    private Browser browser;

    public BackgroundPlugin(Browser browser) {
        super(browser.getWeBridge());
        this.browser = browser;
    }

    @Override
    public boolean onAction(String action, JSONObject param) {
        boolean handled = false;
        //设置背景图片和背景颜色
        if ("set_full_bg".equals(action)) {
            String img = param.optString("img", null);
            if (!TextUtils.isEmpty(img)) {
                browser.setTitleBarBg(Integer.MIN_VALUE, decodeBase64Bitmap(img),
                        Color.WHITE, true, true);
            }
            // The action counts as handled even when img is missing or empty, in which case
            // nothing changes.
            handled = true;
        }

        return handled;
    }

    /**
     * base64转图片
     *
     * @param bitmap64 base64编码的图片数据
     * @return 解码后的图片
     */
    public static Bitmap decodeBase64Bitmap(String bitmap64) {
        byte[] data = Base64.decode(bitmap64, Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not an image, and that null is passed on
        // to setTitleBarBg.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
