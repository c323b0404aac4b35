/*
 * Opens a swipeable full-screen gallery. openThisActivity packs the url list and the start index
 * into the Intent, and onCreate reads them back, clamps the index and hands the list to a
 * ViewPager adapter. The adapter builds one ImageView per page and loads it through
 * ImageLoaderUtil. A page-change listener keeps the "n/total" label in step with the pager; the
 * images field is shared by the adapter and the label.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * Full-screen preview of a list of pictures (network urls or "file:///" paths) that can be swiped
 * through, starting at a given one, with "n/total" shown above. A tap on a picture closes it.
 */
public class ImagePreviewActivity extends Activity {
    /**
     * Extra keys shared by openThisActivity and onCreate; both sides must use the same names.
     */
    private static final String EXTRA_IMAGES = "imageList";
    private static final String EXTRA_POSITION = "position";

    private ArrayList<String> images;
    private TextView indexView;

    /** Opens the preview of images at position (kept within the list). */
    public static void openThisActivity(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        // A context that is not an Activity, such as the application, has no task to start into,
        // so Android requires FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // A missing extra becomes an empty list, so the adapter has zero pages and the label stays
        // blank instead of failing on null.
        if (images == null) {
            images = new ArrayList<String>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Clamps the index into 0..size-1. With 5 images, 7 becomes 4 and -2 becomes 0; with an
        // empty list min gives -1 and max lifts it back to 0.
        position = Math.max(0, Math.min(position, images.size() - 1));

        indexView = (TextView) findViewById(R.id.image_preview_index);
        ViewPager pager = (ViewPager) findViewById(R.id.image_preview_pager);
        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Passing false skips the scroll animation. The direct showIndex call below sets the label
        // even when the pager reports no page change.
        pager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Pages count from 0, so the third of 8 images shows 3/8.
        indexView.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its own ImageView, which instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh ImageView is built for every page and destroyItem removes pages the pager
            // drops, so views are not reused.
            ImageView imageView = new ImageView(ImagePreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // PagerAdapter requires instantiateItem to add the page to the container before
            // returning it.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageLoaderUtil.displayImage(images.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
