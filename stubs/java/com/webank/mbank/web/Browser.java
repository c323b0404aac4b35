/*
 * Stand-in for com.webank.mbank.web.Browser of the bank's web SDK: what the SDK's plugins and
 * config may do with the browser screen (BrowserActivity implements it): title bar, back button,
 * right button, web view, callbacks.
 */
package com.webank.mbank.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.webank.mbank.web.webview.WeBridge;

import java.util.Map;

public interface Browser extends WePage {

    void close();

    void doBack(BackType backType, int step);

    void doMore(OnMoreBtnClickListener onMoreBtnClickListener);

    View getBackView();

    Context getContext();

    Map<String, Object> getNativeInfo();

    ImageView getRightBtn();

    WeBridge getWeBridge();

    /** step &lt; 0 goes back, &gt; 0 forward, 0 hides the back button. */
    void goBack(int step);

    void setBackPressListener(BrowserActivity.BackPressListener backPressListener);

    void setBackType(BackType backType);

    void setBackType(BackType backType, int step);

    void setBackType(String backType);

    void setBackType(String backType, int step);

    void setBackTypeAndDoNow(BackType backType);

    void setBackTypeAndDoNow(String backType);

    void setRightBtnStatus(boolean visible, int resId, Bitmap bitmap);

    void setTitle(int color, int size);

    void setTitle(String title);

    void setTitleBarBg(int color, int changingColor);

    void setTitleBarBg(int color, Bitmap bitmap, int state, boolean animate, boolean reverse);

    void setWebViewBgColor(int color);

    void show(boolean isFullScreen, boolean isTransparent, boolean defaultUI);

    void showBackIcon(boolean isVisible, int resId, Bitmap bitmap);

    void showBackText(boolean isVisible, String backText, boolean useBackTextShowTitle);

    Status status();
}
