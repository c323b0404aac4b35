/*
 * Builds and shows a PopupWindow from a layout id or a view, configured through the nested
 * PopupWindowBuilder, which writes straight into the private fields of one CustomPopWindow and
 * calls createPopupWindow from create. Options are read only while the PopupWindow is built, so
 * they must be set before create, and the show methods do nothing until create has run. With
 * background dimming on, create lowers the host activity window's alpha and recolours its status
 * bar, and dismiss restores the alpha to 1 after the popup closes. The instance registers itself
 * as the PopupWindow's dismiss listener, so a close of any kind, including a touch outside, passes
 * through dismiss.
 */
package com.webank.mbank.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.webank.mbank.web.utils.StatusBarUtil;

public class CustomPopWindow implements PopupWindow.OnDismissListener{

    /**
     * Requested size in pixels or the -1/-2 layout constants; when either side is 0, create
     * replaces both with the measured content size, which getWidth and getHeight then return.
     */
    private int width, height;
    private PopupWindow popupWindow;
    private Context context;
    private View contentView;
    /**
     * The activity window dimmed by create, kept so dismiss can restore its alpha; null when
     * dimming is off or the content view's context is not an Activity.
     */
    private Window window;
    private boolean focusable = true;//是否获取焦点，默认为ture
    private boolean outsideTouchable = true;//是否PopupWindow以外触摸dissmiss
    /**
     * -1 means no layout; setView(View) sets it so, and without a view createPopupWindow inflates
     * this id.
     */
    private int layoutId = -1;// 设置布局layout
    private int animationStyle = -1;// 设置动画

    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    /**
     * -1 here and in softInputMode means not chosen, so the PopupWindow keeps its default.
     */
    private int inputMethodMode = -1;
    private int softInputMode = -1;
    /**
     * Put on the PopupWindow by applyWindowOptions, but create replaces it there with this
     * instance, so dismiss calls it directly instead.
     */
    private PopupWindow.OnDismissListener dismissListener;
    private View.OnTouchListener touchListener;
    private boolean touchable = true;


    //暗色模式
    private boolean backgroundDark = false;//背景遮盖层
    /**
     * Used only when strictly between 0 and 1; any other value, including the default 0, becomes
     * 0.7.
     */
    private float backgroundDarkAlpha = 0.0f;//透明度
    /**
     * Integer.MIN_VALUE means no colour chosen; create turns it into black when dimming.
     */
    private int statusBarColor = Integer.MIN_VALUE; // 状态栏颜色

    /**
     * Reachable only through PopupWindowBuilder.
     */
    private CustomPopWindow(Context context) {
        this.context = context;
    }


    /**
     * @return PopupWindow
     */
    private PopupWindow createPopupWindow() {
        // A view given through setView is used as is; otherwise the layout id is inflated with no
        // parent, using the builder's context.
        if (contentView == null)
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        // Dimming acts on the Activity that owns the content view, so content inflated from a
        // non-activity context gets no dim and no status bar change.
        Activity activity = contentView.getContext() instanceof Activity ? (Activity) contentView.getContext() : null;
        if (activity != null){
            if (backgroundDark) {
                // Example: 0.5 is used as is, while 0, 1 or 1.2 all become 0.7.
                float darkAlpha = backgroundDarkAlpha > 0 && backgroundDarkAlpha < 1 ? backgroundDarkAlpha : 0.7f;//背景颜色透明度
                window = activity.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                // Lowering the alpha of the whole activity window is what darkens everything
                // behind the popup; no separate overlay is added.
                params.alpha = darkAlpha;
                window.setAttributes(params);
                if (statusBarColor == Integer.MIN_VALUE){
                    statusBarColor = Color.BLACK;
                }
                initStatusBar(window, statusBarColor);
            }
        }
        // Both sides given are used unchanged, so a 300 by 200 request builds a 300 by 200 popup.
        if (width != 0 && height != 0)
            popupWindow = new PopupWindow(contentView, width, height);
        else {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT and pass through. Any other width or height
            // becomes WRAP_CONTENT when a side is 0.
            int w = width == -1 || width == -2 ? width : LinearLayout.LayoutParams.WRAP_CONTENT;
            int h = height == -1 || height == -2 ? height : LinearLayout.LayoutParams.WRAP_CONTENT;
            popupWindow = new PopupWindow(contentView, w, h);
        }
        if (animationStyle != -1)
            popupWindow.setAnimationStyle(animationStyle);
        // Optional settings go on before focus, background and outside touch are applied.
        applyWindowOptions(popupWindow);
        popupWindow.setFocusable(focusable);
        // Colour 0 is fully transparent, so the content view alone sets the popup's look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(outsideTouchable);
        // 设置宽高
        if (width == 0 || height == 0) {
            // UNSPECIFIED lets the content take its natural size; e.g. a 0 by 0 request ends with
            // width and height equal to the content's measured size, ready for positioning the
            // popup.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // 如果外面没有设置宽高的情况下,计算宽高并赋值
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        // Set last so this instance, not the caller's listener from applyWindowOptions, receives
        // the PopupWindow's close callback.
        popupWindow.setOnDismissListener(this);
        popupWindow.update();

        return popupWindow;
    }

    private void applyWindowOptions(PopupWindow popupWindow){
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress)
            popupWindow.setIgnoreCheekPress();
        if (inputMethodMode != -1)
            popupWindow.setInputMethodMode(inputMethodMode);
        if (softInputMode != -1)
            popupWindow.setSoftInputMode(softInputMode);
        if (dismissListener != null)
            popupWindow.setOnDismissListener(dismissListener);
        if (touchListener != null)
            popupWindow.setTouchInterceptor(touchListener);
        popupWindow.setTouchable(touchable);
    }

    /**
     * 下移屏幕透明度回归正常
     */
    public void dismiss() {
        // A call while showing only closes the popup; that close fires onDismiss, which re-enters
        // dismiss with the popup no longer showing and runs the cleanup below once.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // The caller's listener runs here because create put this instance in its place on the
        // PopupWindow.
        if (dismissListener !=null)
            dismissListener.onDismiss();
        // Restores full alpha to undo the dim; window stays null when no dimming was applied.
        if (window !=null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1.0f;
            window.setAttributes(params);
        }

        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * 显示PopupWindow
     */
    public CustomPopWindow showAsDropDown(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    /**
     * 显示PopupWindow
     */
    public CustomPopWindow showAsDropDown(View anchor, int xoff, int yoff) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
        return this;
    }
    /**
     * 显示PopupWindow
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CustomPopWindow showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        }
        return this;
    }

    /**
     * Places the popup in the parent's window by gravity and an x, y offset rather than below an
     * anchor.
     */
    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow!= null)
            popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Hides only the content view; the popup itself stays showing, so dismiss still treats it as
     * shown.
     */
    public void hide() {
        popupWindow.getContentView().setVisibility(View.INVISIBLE);
    }

    /**
     * On API 21 and later the content is laid out under the status bar, the light-status-bar
     * appearance is requested and the bar is painted in color; API 19 and 20 only get a
     * translucent bar. On every level StatusBarUtil then gets light mode for pure white and dark
     * mode with the colour for anything else.
     */
    protected void initStatusBar(Window window, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //让应用的主体内容占用系统状态栏的空间，并使用浅色状态栏
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (color == Color.WHITE){
            StatusBarUtil.StatusBarLightMode(window);
        }else{
            StatusBarUtil.StatusBarDarkMode(window, color);
        }
    }

    /**
     * Called by the PopupWindow after it closes; sends each close through dismiss for cleanup.
     */
    @Override
    public void onDismiss() {
        dismiss();
    }

    /**
     * Each setter writes directly into one shared CustomPopWindow and returns the builder; each
     * create call builds a new PopupWindow on that same instance and returns it.
     */
    public static class PopupWindowBuilder{
        private CustomPopWindow popWindow;

        public PopupWindowBuilder(Context context) {
            popWindow = new CustomPopWindow(context);
        }

        public CustomPopWindow create(){
            popWindow.createPopupWindow();
            return popWindow;
        }

        /**
         * Layout id and view exclude each other: choosing one clears the other, so the last call
         * wins.
         */
        public PopupWindowBuilder setView(int layoutResId) {
            popWindow.layoutId = layoutResId;
            popWindow.contentView = null;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            popWindow.contentView = view;
            popWindow.layoutId = -1;
            return this;
        }

        /**
         * Pixels or -1/-2; a 0 on either side makes create measure the content instead.
         */
        public PopupWindowBuilder size(int width, int height) {
            popWindow.width = width;
            popWindow.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            popWindow.focusable = focusable;
            return this;
        }

        /**
         * 设置弹窗外点击是否可浏览
         *
         * @param touchable 是否浏览
         * @return builder
         */
        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            popWindow.outsideTouchable = touchable;
            return this;
        }

        /**
         * 设置弹窗动画
         *
         * @param animationStyle 动画style
         * @return builder
         */
        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            popWindow.animationStyle = animationStyle;
            return this;
        }

        /**
         * 设置是否夸屏幕裁剪
         */
        public PopupWindowBuilder setClippingEnable(boolean enable) {
            popWindow.clippingEnabled = enable;
            return this;
        }

        /**
         * 设置忽略角落点击
         *
         * @param flag 是否忽略角落部分点击
         * @return As usual
         */
        public PopupWindowBuilder setIgnoreCheekPress(boolean flag) {
            popWindow.ignoreCheekPress = flag;
            return this;
        }

        /**
         * 设置输入法选项
         *
         * @param mode Integer.
         * @return As usual
         * @see PopupWindow#setInputMethodMode(int)
         */
        public PopupWindowBuilder setInputMethodMode(int mode) {
            popWindow.inputMethodMode = mode;
            return this;
        }


        /**
         * 设置弹窗关闭事件
         *
         * @param onDissmissListener
         * @return As usual
         */
        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDissmissListener) {
            popWindow.dismissListener = onDissmissListener;
            return this;
        }

        /**
         * 设置弹窗触摸点击事件
         *
         * @param touchIntercepter
         * @return As usual
         */
        public PopupWindowBuilder setTouchIntercepter(View.OnTouchListener touchIntercepter) {
            popWindow.touchListener = touchIntercepter;
            return this;
        }


        /**
         * 设置软件输入模式
         *
         * @param softInputMode Integer.
         * @return As usual
         * @see PopupWindow#setSoftInputMode(int)
         */
        public PopupWindowBuilder setSoftInputMode(int softInputMode) {
            popWindow.softInputMode = softInputMode;
            return this;
        }

        /**
         * 设置是否相应touch事件
         *
         * @param touchable
         * @return As usual
         */
        public PopupWindowBuilder setTouchable(boolean touchable) {
            popWindow.touchable = touchable;
            return this;
        }

        /**
         * 设置背景变暗
         *
         * @param enable 是否使背景变暗
         * @return As usual
         */
        public PopupWindowBuilder enableBackgroundDark(boolean enable) {
            popWindow.backgroundDark = enable;
            return this;
        }

        /**
         * 设置背景变暗深度
         *
         * @param darkAlpha 0.0-1.0
         * @return As usual
         */
        public PopupWindowBuilder setBgDarkAlpha(float darkAlpha) {
            popWindow.backgroundDarkAlpha = darkAlpha;
            return this;
        }

        /**
         * Colour for the status bar while the background is dimmed; ignored unless
         * enableBackgroundDark(true), black if never set, and pure white selects light mode.
         */
        public PopupWindowBuilder statusColor(int color){
            popWindow.statusBarColor = color;
            return this;
        }

    }

}
