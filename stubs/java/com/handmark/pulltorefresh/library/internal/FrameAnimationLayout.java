// Stand-in for com.handmark.pulltorefresh.library.internal.FrameAnimationLayout (the app maker's
// addition to Android-PullToRefresh): a loading layout whose image is a frame-by-frame animation.
// Pulling steps through the frames; refreshing plays them in a loop. The frames are plain coloured
// dots drawn in code, standing in for the missing artwork.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class FrameAnimationLayout extends LoadingLayout {

    private static final int[] FRAME_COLORS = {0xffff7e00, 0xffffb366, 0xffffd9b3, 0xffffb366};
    private static final int FRAME_DURATION_MS = 120;

    private AnimationDrawable mAnimation;

    public FrameAnimationLayout(Context context, PullToRefreshBase.Mode mode,
                                PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
    }

    @Override
    protected Drawable getDefaultDrawable() {
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        AnimationDrawable animation = new AnimationDrawable();
        for (int color : FRAME_COLORS) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(color);
            dot.setSize(size, size);
            animation.addFrame(dot, FRAME_DURATION_MS);
        }
        animation.setOneShot(false);
        return animation;
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        super.setLoadingDrawable(drawable);
        mAnimation = drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
    }

    @Override
    protected void onPullImpl(float scale) {
        if (mAnimation != null && mAnimation.getNumberOfFrames() > 0 && !mAnimation.isRunning()) {
            int frame = (int) (Math.max(scale, 0f) * mAnimation.getNumberOfFrames()) % mAnimation.getNumberOfFrames();
            mAnimation.selectDrawable(frame);
        }
    }

    @Override
    protected void refreshingImpl() {
        if (mAnimation != null) {
            mAnimation.start();
        }
    }

    @Override
    protected void resetImpl() {
        if (mAnimation != null) {
            mAnimation.stop();
            mAnimation.selectDrawable(0);
        }
    }
}
