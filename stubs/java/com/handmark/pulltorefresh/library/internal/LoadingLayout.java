// Stand-in for com.handmark.pulltorefresh.library.internal.LoadingLayout (Chris Banes'
// Android-PullToRefresh, as modified by the app's maker): the header or footer shown while a
// PullToRefreshBase is pulled. An image and a label that follow the pull, release and refreshing
// states; subclasses animate the image.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.pulltorefresh.ILoadingLayout;

public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    /** Height of the loading area, in dp. */
    public static final int SIZE_DP = 60;

    protected final PullToRefreshBase.Mode mMode;
    protected final PullToRefreshBase.Orientation mScrollDirection;
    protected final ImageView mHeaderImage;
    private final TextView mHeaderText;
    private final TextView mSubHeaderText;

    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;
    private CharSequence mCurrentLabel;

    /**
     * The library's loading layout inflates its views from a layout resource and reads further
     * styling attributes, such as text appearances and a custom drawable. This stub builds a fixed
     * image and two labels in code and reads only the background and the text colour.
     */
    public LoadingLayout(Context context, PullToRefreshBase.Mode mode,
                         PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        mMode = mode;
        mScrollDirection = scrollDirection;
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(SIZE_DP * density));

        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER_VERTICAL);
        addView(inner, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        int imageSize = Math.round(24 * density);
        mHeaderImage = new ImageView(context);
        mHeaderImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageParams.rightMargin = Math.round(8 * density);
        inner.addView(mHeaderImage, imageParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        inner.addView(texts, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        mHeaderText = new TextView(context);
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(mHeaderText);
        mSubHeaderText = new TextView(context);
        mSubHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSubHeaderText.setVisibility(View.GONE);
        texts.addView(mSubHeaderText);

        if (mode == PullToRefreshBase.Mode.PULL_FROM_END) {
            mPullLabel = context.getString(R.string.ptr_from_bottom_pull_label);
            mRefreshingLabel = context.getString(R.string.ptr_from_bottom_refreshing_label);
            mReleaseLabel = context.getString(R.string.ptr_from_bottom_release_label);
        } else {
            mPullLabel = context.getString(R.string.ptr_pull_label);
            mRefreshingLabel = context.getString(R.string.ptr_refreshing_label);
            mReleaseLabel = context.getString(R.string.ptr_release_label);
        }

        if (attrs != null) {
            if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
                Drawable background = attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
                if (background != null) {
                    setBackground(background);
                }
            }
            if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) {
                ColorStateList colors = attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor);
                if (colors != null) {
                    mHeaderText.setTextColor(colors);
                    mSubHeaderText.setTextColor(colors);
                }
            }
        }
        setLoadingDrawable(getDefaultDrawable());
        reset();
    }

    /** The drawable shown before any setLoadingDrawable call. */
    protected abstract Drawable getDefaultDrawable();

    /** Called as the view is pulled; scale is the pulled distance over the loading height. */
    protected abstract void onPullImpl(float scale);

    protected abstract void refreshingImpl();

    protected abstract void resetImpl();

    public final void onPull(float scale) {
        onPullImpl(scale);
    }

    public final void pullToRefresh() {
        showLabel(mPullLabel);
    }

    public final void releaseToRefresh() {
        showLabel(mReleaseLabel);
    }

    public final void refreshing() {
        showLabel(mRefreshingLabel);
        refreshingImpl();
    }

    public final void reset() {
        showLabel(mPullLabel);
        resetImpl();
    }

    private void showLabel(CharSequence label) {
        mCurrentLabel = label;
        mHeaderText.setText(label);
        mHeaderText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        // In the library, a label setter only stores the new label for the next state change. This
        // stub also goes through updateLabel, so it can change the text already on screen.
        updateLabel(mPullLabel, pullLabel);
        mPullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        updateLabel(mRefreshingLabel, refreshingLabel);
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        updateLabel(mReleaseLabel, releaseLabel);
        mReleaseLabel = releaseLabel;
    }

    /** Replaces the shown text when the label being changed is the one on screen. */
    private void updateLabel(CharSequence oldLabel, CharSequence newLabel) {
        if (mCurrentLabel == oldLabel) {
            showLabel(newLabel);
        }
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        mHeaderText.setTypeface(tf);
    }

    /** A null drawable hides the image, leaving only the label. */
    @Override
    public void setLoadingDrawable(Drawable drawable) {
        mHeaderImage.setImageDrawable(drawable);
        mHeaderImage.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubHeaderText.setText(label);
        mSubHeaderText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }
}
