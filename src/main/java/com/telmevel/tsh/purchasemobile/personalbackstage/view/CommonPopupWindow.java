package com.telmevel.tsh.purchasemobile.personalbackstage.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout, with the lookups and listeners left to subclasses (initView,
 * then initEvent, both run by the constructor), and shown next to an anchor view as a
 * LayoutGravity says.
 */
public abstract class CommonPopupWindow {
    protected Context context;
    protected View contentView;
    protected PopupWindow mInstance;

    public CommonPopupWindow(Context c, int layoutRes, int w, int h) {
        context = c;
        contentView = LayoutInflater.from(c).inflate(layoutRes, null, false);
        initView();
        initEvent();
        mInstance = new PopupWindow(contentView, w, h, true);
        initWindow();
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    protected abstract void initView();

    protected abstract void initEvent();

    /** Closes on a touch outside; a transparent background is needed for that. */
    protected void initWindow() {
        mInstance.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mInstance.setOutsideTouchable(true);
        mInstance.setTouchable(true);
    }

    /** Shows the popup placed against anchor as gravity says, moved further by xOff and yOff. */
    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xOff, int yOff) {
        int[] offset = layoutGravity.getOffset(anchor, mInstance);
        mInstance.showAsDropDown(anchor, offset[0] + xOff, offset[1] + yOff);
    }

    /**
     * Where the popup goes relative to its anchor. A horizontal and a vertical flag combine, e.g.
     * CENTER_HORI | TO_ABOVE puts it centred above the anchor.
     */
    public static class LayoutGravity {
        private int layoutGravity;
        /** Left edges aligned. */
        public static final int ALIGN_LEFT = 0x1;
        /** Top edges aligned. */
        public static final int ALIGN_ABOVE = 0x2;
        /** Right edges aligned. */
        public static final int ALIGN_RIGHT = 0x4;
        /** Bottom edges aligned. */
        public static final int ALIGN_BOTTOM = 0x8;
        /** Entirely left of the anchor. */
        public static final int TO_LEFT = 0x10;
        /** Entirely above the anchor. */
        public static final int TO_ABOVE = 0x20;
        /** Entirely right of the anchor. */
        public static final int TO_RIGHT = 0x40;
        /** Entirely below the anchor. */
        public static final int TO_BOTTOM = 0x80;
        /** Horizontally centred on the anchor. */
        public static final int CENTER_HORI = 0x100;
        /** Vertically centred on the anchor. */
        public static final int CENTER_VERT = 0x200;

        private static final int HORI_MASK = ALIGN_LEFT | ALIGN_RIGHT | TO_LEFT | TO_RIGHT | CENTER_HORI;
        private static final int VERT_MASK = ALIGN_ABOVE | ALIGN_BOTTOM | TO_ABOVE | TO_BOTTOM | CENTER_VERT;

        public LayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        public int getLayoutGravity() {
            return layoutGravity;
        }

        public void setLayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        /** Replaces the horizontal flag, keeping the vertical one. */
        public void setHoriGravity(int gravity) {
            layoutGravity = (layoutGravity & ~HORI_MASK) | (gravity & HORI_MASK);
        }

        /** Replaces the vertical flag, keeping the horizontal one. */
        public void setVertGravity(int gravity) {
            layoutGravity = (layoutGravity & ~VERT_MASK) | (gravity & VERT_MASK);
        }

        public boolean isParamFit(int param) {
            return (layoutGravity & param) > 0;
        }

        /**
         * The x and y offsets, from the anchor's bottom-left corner (where showAsDropDown puts
         * the popup), that place the popup as this gravity says.
         */
        public int[] getOffset(View anchor, PopupWindow window) {
            int anchWidth = anchor.getWidth();
            int anchHeight = anchor.getHeight();
            View content = window.getContentView();
            content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int winWidth = window.getWidth() > 0 ? window.getWidth() : content.getMeasuredWidth();
            int winHeight = window.getHeight() > 0 ? window.getHeight() : content.getMeasuredHeight();

            int xOff = 0;
            int yOff = 0;
            if (isParamFit(ALIGN_LEFT)) {
                xOff = 0;
            }
            if (isParamFit(ALIGN_RIGHT)) {
                xOff = anchWidth - winWidth;
            }
            if (isParamFit(TO_LEFT)) {
                xOff = -winWidth;
            }
            if (isParamFit(TO_RIGHT)) {
                xOff = anchWidth;
            }
            if (isParamFit(CENTER_HORI)) {
                xOff = (anchWidth - winWidth) / 2;
            }
            if (isParamFit(ALIGN_ABOVE)) {
                yOff = -anchHeight;
            }
            if (isParamFit(ALIGN_BOTTOM)) {
                yOff = -winHeight;
            }
            if (isParamFit(TO_ABOVE)) {
                yOff = -anchHeight - winHeight;
            }
            if (isParamFit(TO_BOTTOM)) {
                yOff = 0;
            }
            if (isParamFit(CENTER_VERT)) {
                yOff = -winHeight / 2 - anchHeight / 2;
            }
            return new int[]{xOff, yOff};
        }
    }
}
