/*
 * An auto-scrolling image banner built on ViewPager. Nothing is inflated in the constructors. One
 * of the initShow methods must be called to set the images and BANNER_SIZE, inflate the layout,
 * build the adapter and indicator dots, start the Timer and attach listeners. The adapter reports
 * FAKE_BANNER_SIZE pages and maps each page to an image by position modulo BANNER_SIZE, and
 * finishUpdate jumps away from the first and last page so scrolling seems endless. The Timer
 * advances mBannerPosition off the UI thread, and a Handler applies it to the pager; ticks are
 * skipped while the user touches it.
 */
package com.telmevel.cashierlibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telmevel.cashierlibrary.R;
import com.telmevel.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BannerShowView extends RelativeLayout {

    private Context mContext;
    /**
     * Autoplay delay and period in milliseconds; the first automatic advance comes 4 s after
     * initShow.
     */
    private int TIME_INTERVAL = 4000;
    private ViewPager mViewPager;
    private LinearLayout ll_indicator;
    private LinearLayout ll_bottom_view;
    private TextView mTitle;
    private ArrayList<String> imageList = new ArrayList<>();
    private ArrayList<String> textList = new ArrayList<>();
    private ArrayList<ImageView> mIndicator = new ArrayList<>();
    private boolean mIsUserTouched = false;
    private int mBannerPosition = 0;
    /**
     * Page count reported to ViewPager; the real images repeat across these pages through position
     * % BANNER_SIZE.
     */
    private final int FAKE_BANNER_SIZE = 20;
    private int BANNER_SIZE = 0;
    private OnSlideItemClick onItemClick;

    private Timer mTimer = new Timer();

    public BannerShowView(Context context) {
        this(context, null);
    }

    public BannerShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    private void initUI() {
        initView();
        mTimer.schedule(mTimerTask, TIME_INTERVAL, TIME_INTERVAL);
        initEvent();
    }

    private void initView() {
        LayoutInflater minflater = LayoutInflater.from(mContext);
        View convertView = minflater.inflate(R.layout.slide_view, this, true);

        mViewPager = (ViewPager) convertView.findViewById(R.id.view_pager);
        ll_indicator = (LinearLayout) convertView.findViewById(R.id.ll_indicator);
        ll_bottom_view = (LinearLayout) convertView.findViewById(R.id.ll_bottom_view);
        mTitle = (TextView) convertView.findViewById(R.id.title);
        initViewPager();
    }

    private void initViewPager() {

        // With no images only a toast is shown and no adapter or dots are created, so initShow
        // expects at least one image.
        if (imageList == null || imageList.size() == 0) {
            Toast.makeText(mContext, "没有Banner图片哦", Toast.LENGTH_SHORT).show();
            return;
        }
        mViewPager.setAdapter(new BannerAdapter());
        for (int i = 0; i < imageList.size(); i++) {
            ImageView dot = new ImageView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, so the 20 px gap between dots does not scale with screen
            // density.
            lp.setMargins(20, 0, 0, 0);
            dot.setLayoutParams(lp);
            mIndicator.add(dot);
            ll_indicator.addView(dot);
        }
    }

    private void initTextView() {
        if (textList == null || textList.size() == 0) {
            ll_bottom_view.setBackgroundColor(Color.TRANSPARENT);
            mTitle.setVisibility(GONE);
        } else {
            // A semi-transparent black strip behind the titles, shown only when a text list was
            // given.
            ll_bottom_view.setBackgroundColor(Color.parseColor("#66000000"));
            mTitle.setVisibility(VISIBLE);
        }
    }

    private void initEvent() {
        mViewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // While a finger is down or moving, the timer skips advancing so it does not fight
                // the drag. ACTION_UP or ACTION_CANCEL lets it resume.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mIsUserTouched = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mIsUserTouched = false;
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still performs the
                // swipe.
                return false;
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the timer's position in step with manual swipes and programmatic jumps, so
                // autoplay continues from the page now shown.
                mBannerPosition = position;
                setIndicator(position);
            }
        });

    }

    private void setIndicator(int position) {
        // Maps the fake page to a real image index; for example, with 3 images page 7 lights dot
        // 1.
        int pos = position % BANNER_SIZE;
        for (ImageView indicatorImg : mIndicator) {
            indicatorImg.setImageResource(R.drawable.dot_normal);
        }
        mIndicator.get(pos).setImageResource(R.drawable.dot_focused);
        // A title is set only when there is one for every image, so a shorter text list leaves the
        // title unchanged.
        if (textList != null && textList.size() > 0 && textList.size() >= imageList.size()) {
            mTitle.setText(textList.get(pos));
        }
    }

    public void setOnItemClick(OnSlideItemClick onCLick) {
        onItemClick = onCLick;
    }

    /**
     * The lists are set first because BANNER_SIZE and the pages built by initUI are derived from
     * them.
     */
    public void initShow(ArrayList<String> imageList, ArrayList<String> textList) {
        setImageList(imageList);
        setTextList(textList);
        BANNER_SIZE = this.imageList.size();
        initUI();
        initTextView();
    }

    public void initShow(ArrayList<String> imageList) {
        setImageList(imageList);
        BANNER_SIZE = this.imageList.size();
        initUI();
        initTextView();
        // Stops autoplay after initUI has started it, since a single image has nothing to scroll
        // to.
        if (imageList.size() < 2) {
            stopAutoPlay();
        }
    }

    public void initShow() {
        BANNER_SIZE = imageList.size();
        initUI();
        initTextView();
    }

    public void stopAutoPlay() {
        mTimer.cancel();
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setTextList(ArrayList<String> textList) {
        this.textList = textList;
    }

    public interface OnSlideItemClick {
        void onItemClick(int position);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The final copy is captured by the click listener, so clicks report the real image
            // index 0 to BANNER_SIZE - 1, not the fake page.
            final int pos = position % BANNER_SIZE;
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtil.displayImage(imageList.get(pos) + ImageLoaderUtil.SIZE494, image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(pos);
                    }
                }
            });

            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return FAKE_BANNER_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Example with 3 images: landing on page 0 jumps without animation to page 3, which
            // shows the same image and leaves room to scroll back.
            int position = mViewPager.getCurrentItem();
            if (position == 0) {
                position = BANNER_SIZE;
                mViewPager.setCurrentItem(position, false);
            } else if (position == FAKE_BANNER_SIZE - 1) {
                position = BANNER_SIZE - 1;
                mViewPager.setCurrentItem(position, false);
            }
        }
    }

    /**
     * Created with the no-argument constructor, it uses the looper of the thread that builds the
     * view, so setCurrentItem runs there and not on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mBannerPosition == FAKE_BANNER_SIZE - 1) {
                mViewPager.setCurrentItem(BANNER_SIZE - 1, false);
            } else {
                mViewPager.setCurrentItem(mBannerPosition);
            }
        }
    };

    private TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (!mIsUserTouched) {
                // Wraps within the fake page range; from 18 it moves to 19, which the handler
                // turns into a jump to BANNER_SIZE - 1.
                mBannerPosition = (mBannerPosition + 1) % FAKE_BANNER_SIZE;
                handler.sendEmptyMessage(11);
            }
        }
    };


}
