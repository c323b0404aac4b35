// Stand-in for q.rorbin.badgeview.QBadgeView (qstumn's BadgeView): a badge drawn over the corner
// of a target view. bindTarget puts the target and the badge together in a frame that takes the
// target's place in its parent. A number of 0 hides the badge, a negative number shows a dot,
// and numbers over 99 show "99+".
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * bindTarget either reuses the private frame already around the target or creates one, and lays
 * the badge over the target at full size. Each setter stores its value and calls invalidate.
 * onDraw turns the stored text into a rounded rectangle, placed by the gravity after it is
 * resolved for layout direction. A dot (empty text) is an 8dp circle. Text gets a pill as tall as
 * the font plus 2dp and as wide as the text plus 8dp, never narrower than it is tall.
 */
public class QBadgeView extends View {

    private View mTargetView;
    private int mBadgeNumber;
    private String mBadgeText;
    private int mBadgeGravity = Gravity.END | Gravity.TOP;
    private int mBackgroundColor = 0xffe84e40;
    private boolean mShowShadow = true;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        mBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    /** Shows this badge over the target, which must sit in a parent view. */
    public QBadgeView bindTarget(View targetView) {
        ViewParent parent = targetView.getParent();
        if (!(parent instanceof ViewGroup)) {
            throw new IllegalStateException("targetView must have a parent");
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup targetParent = (ViewGroup) parent;
        if (targetParent instanceof BadgeContainer) {
            targetParent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            int index = targetParent.indexOfChild(targetView);
            ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
            targetParent.removeView(targetView);
            BadgeContainer container = new BadgeContainer(getContext());
            if (targetParent instanceof RelativeLayout) {
                // Rules of the target's siblings name the target's id.
                container.setId(targetView.getId());
            }
            targetParent.addView(container, index, targetParams);
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mTargetView = targetView;
        return this;
    }

    public View getTargetView() {
        return mTargetView;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        if (badgeNumber < 0) {
            mBadgeText = "";
        } else if (badgeNumber > 99) {
            mBadgeText = "99+";
        } else if (badgeNumber > 0) {
            mBadgeText = String.valueOf(badgeNumber);
        } else {
            mBadgeText = null;
        }
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())
                : size);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        mBadgeGravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeText == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = mBadgeText.isEmpty() ? 8 * density : textHeight + 2 * density;
        float width = mBadgeText.isEmpty() ? height
                : Math.max(height, mTextPaint.measureText(mBadgeText) + 8 * density);

        int horizontal = Gravity.getAbsoluteGravity(mBadgeGravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mBadgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? 0
                : horizontal == Gravity.CENTER_HORIZONTAL ? (getWidth() - width) / 2f : getWidth() - width;
        float top = vertical == Gravity.BOTTOM ? getHeight() - height
                : vertical == Gravity.CENTER_VERTICAL ? (getHeight() - height) / 2f : 0;
        mBadgeRect.set(left, top, left + width, top + height);

        mBackgroundPaint.setColor(mBackgroundColor);
        if (mShowShadow) {
            mBackgroundPaint.setShadowLayer(density, 0, density, 0x33000000);
        } else {
            mBackgroundPaint.clearShadowLayer();
        }
        canvas.drawRoundRect(mBadgeRect, height / 2f, height / 2f, mBackgroundPaint);
        if (!mBadgeText.isEmpty()) {
            canvas.drawText(mBadgeText, mBadgeRect.centerX(),
                    mBadgeRect.centerY() - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    /** The frame that holds a target and its badges in the target's old place. */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
