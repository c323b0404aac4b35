/*
 * Runs an image carousel over a ViewPager. setData only stores the url list; the list reaches the
 * screen when initShow installs a new adapter over it, resets the page mark and schedules
 * playTask, which turns one page and re-posts itself every PLAY_INTERVAL. Two flags steer that
 * loop: playing survives detaching so the show resumes on reattach, and touching makes it skip
 * turns while a finger is on the pager. The page listener keeps currentItem and the mark in step
 * with both swipes and automatic turns.
 */
package com.telmevel.common.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmevel.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides through a list of image urls, with a "page/count" mark in the corner. It turns to the next
 * image every few seconds (back to the first after the last) unless stopped or touched. A tap on an
 * image calls the click listener; {@link #currentItem} is the index of the image on show. Without
 * a fixed height it is as tall as it is wide.
 */
public class GoodImgShowView extends RelativeLayout {
    /**
     * Milliseconds between automatic turns, and also the wait before the first turn after initShow
     * or a reattach.
     */
    private static final long PLAY_INTERVAL = 4000;

    /**
     * Index in the data list of the image on show.
     */
    public int currentItem = 0;

    private ViewPager viewPager;
    private TextView indexView;
    private List<String> data = new ArrayList<>();
    private OnClickListener onClick;
    private boolean playing = false;
    private boolean touching = false;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Wraps past the end: with 3 images on index 2, (2 + 1) % 3 is 0, so it scrolls back
            // to the first. With 0 or 1 image it turns nothing but still keeps rescheduling.
            if (!touching && data.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size(), true);
            }
            postDelayed(this, PLAY_INTERVAL);
        }
    };

    public GoodImgShowView(Context context) {
        this(context, null);
    }

    public GoodImgShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodImgShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, so the pager and index label looked up next are its
        // children.
        LayoutInflater.from(context).inflate(R.layout.good_img_show_view, this, true);
        viewPager = (ViewPager) findViewById(R.id.good_img_show_pager);
        indexView = (TextView) findViewById(R.id.good_img_show_index);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                showIndex();
            }
        });
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Only DOWN and MOVE set the flag; UP, CANCEL and any other action clear it.
                // Returning false leaves the event to the pager, so swiping still works.
                touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
                return false;
            }
        });
    }

    public void setData(List<String> data) {
        // A null list becomes empty, so getCount and showIndex never meet null.
        this.data = data == null ? new ArrayList<String>() : data;
    }

    public void setOnClick(OnClickListener onClick) {
        this.onClick = onClick;
    }

    /**
     * Shows the data from the first image and starts the slide show.
     */
    public void initShow() {
        currentItem = 0;
        viewPager.setAdapter(new ImgAdapter());
        showIndex();
        startPlay();
    }

    public void stopPlay() {
        playing = false;
        removeCallbacks(playTask);
    }

    private void startPlay() {
        // Removing first means repeated initShow calls never stack two loops that would turn pages
        // twice per interval.
        removeCallbacks(playTask);
        playing = true;
        postDelayed(playTask, PLAY_INTERVAL);
    }

    private void showIndex() {
        // Example: currentItem 0 with 5 urls shows 1/5; with one image or none the mark is hidden.
        if (data.size() > 1) {
            indexView.setText((currentItem + 1) + "/" + data.size());
            indexView.setVisibility(VISIBLE);
        } else {
            indexView.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            removeCallbacks(playTask);
            postDelayed(playTask, PLAY_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while the view is off the window. playing stays set, so
        // onAttachedToWindow can restart it.
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless a height is fixed, the height becomes exactly the width: a 1080-pixel-wide view
        // with wrap_content height is 1080 tall. An unspecified width gives no size to copy, so it
        // is left alone.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class ImgAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader imageLoader = ImageLoader.getInstance();
            // Loading needs a loader set up by the application.
            if (imageLoader.isInited()) {
                imageLoader.displayImage(data.get(position), image);
            }
            // The listener is read at tap time, so setOnClick may be called before or after
            // initShow.
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClick != null) {
                        onClick.onClick(v);
                    }
                }
            });
            container.addView(image);
            // The page view itself is the key object, matching the view == object test in
            // isViewFromObject and the removal in destroyItem.
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
