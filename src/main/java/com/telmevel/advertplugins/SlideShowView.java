/*
 * The constructor stacks a ViewPager and a dot row in this frame, links page selection to the dots
 * and touches to the touched flag, and gives the pager an inner adapter. initData fills the
 * adverts list that the adapter, the dots and the auto-advance runnable all read. Auto-advance is
 * a runnable on a main-looper handler that posts itself again after each run. startPlay clears any
 * pending post before it posts, so repeated calls keep one chain. stopPlay or leaving the window
 * removes that chain. Each page is an ImageView built on demand, and a click on it goes to
 * reportClick.
 */
package com.telmevel.advertplugins;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.utils.ListToJsonUtil;
import com.telmevel.utils.TongJiUtil;
import com.telmevel.vo.AdvertVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Advert carousel: shows the adverts handed to initData one at a time, with a dot per advert, and
 * moves on every 4 seconds between startPlay and stopPlay (not while a finger is on it). A tap on
 * an advert is reported to the advert statistics (TongJiUtil) with the advert id, position code and
 * advert type.
 */
public class SlideShowView extends FrameLayout {

    /**
     * Milliseconds between automatic page moves, and also the wait before the first move after
     * startPlay.
     */
    private static final long INTERVAL = 4000;
    /**
     * ARGB colours used by showDot: DOT_ON for the dot of the page shown, DOT_OFF for every other
     * dot.
     */
    private static final int DOT_ON = 0xffff7e00;
    private static final int DOT_OFF = 0xccffffff;

    /**
     * Holds only the non-null adverts from initData. The adapter's page count and positions index
     * into this list, so it must change only together with notifyDataSetChanged, as initData does.
     */
    private final List<AdvertVo> adverts = new ArrayList<AdvertVo>();
    private String advertPositionCode;
    private int advertisType;

    private ViewPager viewPager;
    private LinearLayout dots;
    /**
     * Bound to the main looper, so the runnable always runs on the UI thread, where the ViewPager
     * may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by startPlay and cleared by stopPlay. A run that finds it false returns without posting
     * again, which ends the chain.
     */
    private boolean playing;
    /**
     * True from ACTION_DOWN through ACTION_MOVE, and false after any other action such as UP or
     * CANCEL. While it is true the runnable skips the move but still posts again.
     */
    private boolean touched;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            // With 3 adverts on page 2, the target is (2 + 1) % 3 = 0. With one advert or none
            // nothing moves, so the modulo never runs with a count of 0.
            int count = adverts.size();
            if (count > 1 && !touched) {
                int target = (viewPager.getCurrentItem() + 1) % count;
                // Back to the first advert without sliding across all the others.
                viewPager.setCurrentItem(target, target != 0);
            }
            // Posts again even when the move was skipped, so playback goes on once the finger
            // lifts.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        // Added after the ViewPager, so the dots are drawn above the pages, 8dp up from the bottom
        // edge.
        addView(dots, lp);
        // The adapter reads the outer adverts list directly and keeps no copy.
        viewPager.setAdapter(new AdvertAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Returning false leaves the event to the ViewPager, so swipes and page clicks
                // still work. Only the flag is recorded here.
                touched = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
                return false;
            }
        });
    }

    /**
     * Replaces the adverts shown, from the first one on; positionCode and advertisType go into the
     * click reports. Playing starts (again) at once.
     */
    public void initData(List<AdvertVo> list, String positionCode, int advertisType) {
        this.advertPositionCode = positionCode;
        this.advertisType = advertisType;
        adverts.clear();
        if (list != null) {
            for (AdvertVo vo : list) {
                if (vo != null) {
                    adverts.add(vo);
                }
            }
        }
        // getItemPosition returns POSITION_NONE, so this call makes the ViewPager drop every
        // existing page and build it again.
        viewPager.getAdapter().notifyDataSetChanged();
        // false jumps to the first page without animation.
        viewPager.setCurrentItem(0, false);
        // The old dots are removed before new ones are built. With zero or one advert the row
        // stays empty, and showDot(0) then does nothing.
        dots.removeAllViews();
        // A single advert needs no dots.
        if (adverts.size() > 1) {
            for (int i = 0; i < adverts.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dp(6), dp(6));
                dlp.leftMargin = dp(3);
                dlp.rightMargin = dp(3);
                dots.addView(dot, dlp);
            }
        }
        showDot(0);
        startPlay();
    }

    public void startPlay() {
        // Removing first keeps two startPlay calls from starting two chains that would move the
        // pages twice as often.
        handler.removeCallbacks(next);
        playing = true;
        handler.postDelayed(next, INTERVAL);
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending move so the handler no longer refers to this view. playing keeps its
        // value, so nothing moves again until startPlay posts a new run.
        handler.removeCallbacks(next);
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Each call builds a new oval for every dot and colours it by whether its index equals
            // position. A position past the last dot leaves every dot in DOT_OFF.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? DOT_ON : DOT_OFF);
            dots.getChildAt(i).setBackgroundDrawable(d);
        }
    }

    private void reportClick(AdvertVo vo) {
        // The view's context may be a wrapper around the Activity, so findActivity unwraps it.
        Activity activity = findActivity(getContext());
        // TongJiUtil sends through an Activity-bound request; without one there is nothing to send.
        if (activity != null) {
            TongJiUtil.TongJi(activity, ListToJsonUtil.listToJson2(vo.getId(), advertPositionCode,
                    String.valueOf(advertisType)));
        }
    }

    private static Activity findActivity(Context context) {
        // Follows base contexts until it finds an Activity or reaches a context that is not a
        // ContextWrapper, and returns null in that case.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(int value) {
        // At density 2.0, dp(6) is 6 × 2.0 + 0.5 = 12.5, which the cast makes 12 px. The added 0.5
        // rounds to the nearest pixel instead of cutting off.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class AdvertAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return adverts.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, which instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // vo is final, so the click listener reports the advert this page was built for.
            final AdvertVo vo = adverts.get(position);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(vo.getAdvertName());
            ImageLoaderUtil.displayImage1(vo.getAdvertImgUrl(), image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportClick(vo);
                }
            });
            // The page is added to the container before it is returned, as PagerAdapter requires.
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuild every page when the adverts are replaced.
            return POSITION_NONE;
        }
    }
}
