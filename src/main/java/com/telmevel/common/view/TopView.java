package com.telmevel.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmevel.common.R;

/**
 * Title bar of the screens: a back button on the left, the title in the middle and a text or
 * image button on the right. The three children sit directly in this RelativeLayout, so their
 * layout params are RelativeLayout.LayoutParams.
 */
public class TopView extends RelativeLayout {
    private ImageView leftView;
    private TextView midView;
    private TextView rightView;

    public TopView(Context context) {
        this(context, null);
    }

    public TopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_top_view, this, true);
        leftView = (ImageView) findViewById(R.id.top_view_left);
        midView = (TextView) findViewById(R.id.top_view_mid);
        rightView = (TextView) findViewById(R.id.top_view_right);
        // A background given in the screen's layout wins over the default one.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.top_view_bg));
        }
    }

    /**
     * The back button, with no click action of its own.
     */
    public ImageView getLeftView() {
        return leftView;
    }

    /**
     * The back button, set to finish the activity that context belongs to.
     */
    public ImageView getLeftView(Context context) {
        Activity found = findActivity(context);
        final Activity activity = found != null ? found : findActivity(getContext());
        leftView.setVisibility(View.VISIBLE);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        return leftView;
    }

    /**
     * The title.
     */
    public TextView getMidView() {
        return midView;
    }

    /**
     * The right button: callers set its text, or an icon as its background.
     */
    public TextView getRightView() {
        return rightView;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
