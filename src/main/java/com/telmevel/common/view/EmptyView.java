/*
 * A placeholder view that switches among several empty, error and retry screens by rebuilding its
 * children from four views it creates once: an image, two text lines and a TextView styled as a
 * button. Every state method removes all children, sets new images and texts, adds back only the
 * children that state needs, and makes the view visible. The LayoutParams objects lp, lp1 and lp2
 * are shared and changed in place. A margin or style that one state method sets therefore stays in
 * effect for later calls until another method overwrites it. Buttons pass their clicks on to the
 * RetryListener given to the state method.
 */
package com.telmevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.common.R;

public class EmptyView extends LinearLayout {
    private ImageView emptyImg;
    private TextView emptyText1;
    private TextView emptyText2;
    private TextView emptyButton;
    /**
     * lp belongs to the image, lp1 is shared by emptyText1 and emptyButton, and lp2 belongs to
     * emptyText2. The children hold these same objects, so assigning a margin field here changes
     * their layout directly, without calling setLayoutParams again.
     */
    LayoutParams lp, lp1, lp2;

    /**
     * Callback that the button's click handler calls in the states that add a button.
     */
    public interface RetryListener {
        void retry();
    }

    public EmptyView(Context context) {
        this(context, null);
    }


    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This constructor, used when inflating from XML and by the context-only constructor, creates
     * the child views, and every state method depends on them.
     */
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(getResources().getColor(R.color.bg_color));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Default gap above the image; empty, hqgEmpty, loadData, detailEmpty and the list states
        // replace it, and the new value persists.
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_230);
        emptyImg = new ImageView(getContext());
        emptyImg.setLayoutParams(lp);

        lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_10);
        emptyText1 = new TextView(getContext());
        emptyText1.setLayoutParams(lp1);
        emptyText1.setTextColor(getResources().getColor(R.color.txt_color1));
        // Sizes are given in raw pixels with pixel offsets from dimension resources, so the value
        // is not scaled a second time as sp.
        emptyText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dip_28));

        lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_4);
        emptyText2 = new TextView(getContext());
        emptyText2.setLayoutParams(lp2);
        emptyText2.setTextColor(getResources().getColor(R.color.txt_color2));
        emptyText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dip_26));

        emptyButton = new TextView(getContext());
        // The button uses lp1, the same params as emptyText1, so changing lp1.topMargin moves both
        // views.
        emptyButton.setLayoutParams(lp1);
        emptyButton.setPadding(getResources().getDimensionPixelOffset(R.dimen.dip_40),
                getResources().getDimensionPixelOffset(R.dimen.dip_6),
                getResources().getDimensionPixelOffset(R.dimen.dip_40),
                getResources().getDimensionPixelOffset(R.dimen.dip_6));
        // A color state list and a selector background let the button's text and background follow
        // its pressed or enabled state.
        emptyButton.setTextColor(getResources().getColorStateList(R.color.qianggou_txt_selector));
        emptyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dip_20));
        emptyButton.setBackgroundResource(R.drawable.qianggou_btn_bg_selector);

    }

    /**
     * 购物车的空页面
     */
    public void cartEmpty(final RetryListener retryListener) {
        // Children must be removed before they are added again: addView on a view that already has
        // a parent throws IllegalStateException. Removing them also drops the button when the new
        // state has none.
        removeAllViews();
        emptyImg.setImageResource(R.drawable.cart_empty_img);
        addView(emptyImg);

        emptyText1.setText("没有内容哦");
        addView(emptyText1);

        emptyText2.setText("去其他地方看看吧");
        addView(emptyText2);

        // Each state forces the view visible, so a caller can hide it and then call any state
        // method to show it again.
        setVisibility(View.VISIBLE);
    }

    /**
     * 该商品闲置了
     */
    public void empty(int top) {
        // top is in pixels and goes straight into the shared image margin. For example, empty(300)
        // leaves a 300 px gap, and a later netError call still uses 300 px.
        lp.topMargin = top;
        removeAllViews();
        emptyImg.setImageResource(R.drawable.cart_empty_img);
        addView(emptyImg);

        emptyText1.setText("商品正在备货中，敬请期待哦~~");
        addView(emptyText1);

        emptyText2.setText("去逛逛其他的好商品吧");
        addView(emptyText2);

        setVisibility(View.VISIBLE);
    }

    /**
     * 暂时没有新的消息
     */
    public void emptyMessage() {
        removeAllViews();
        emptyImg.setImageResource(R.drawable.cart_empty_img);
        addView(emptyImg);

        emptyText1.setText("暂时没有新的消息");
        addView(emptyText1);

        setVisibility(View.VISIBLE);
    }

    /**
     * 活期购一期已经结束了 敬请期待下期
     */
    public void hqgEmpty(int top) {
        lp.topMargin = top;
        removeAllViews();
        emptyImg.setImageResource(R.drawable.cart_empty_img);
        addView(emptyImg);

        emptyText1.setText("本期活动已结束，敬请期待下期哦~~");
        addView(emptyText1);

        emptyText2.setText("去逛逛其他的好商品吧");
        addView(emptyText2);

        setVisibility(View.VISIBLE);
    }


    /**
     * 该商品不存在
     */
    public void detailEmpty(String msg) {
        // Fixed gap for the detail screen, which keeps only the image and the caller's message.
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_100);
        removeAllViews();
        emptyImg.setImageResource(R.drawable.cart_empty_img);
        addView(emptyImg);

        emptyText1.setText(msg);
        addView(emptyText1);

        setVisibility(View.VISIBLE);
    }

    /**
     * 订单列表页面
     */
    public void orderListEmpty(final RetryListener retryListener) {
        // Sets the left margin and the lp1/lp2 top margins as well. No other method resets these,
        // so they persist into later states.
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_250);
        lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dip_20);
        lp1.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_20);
        lp2.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_10);
        removeAllViews();
        emptyImg.setImageResource(R.drawable.cart_empty_img);
        addView(emptyImg);

        emptyText1.setText("你暂时还没有订单哦!");
        addView(emptyText1);

        emptyText2.setText("快去挑选几件中意的商品吧");
        addView(emptyText2);

        emptyButton.setText("去逛逛");
        // Replaces the text size and padding set in the constructor. States that don't set them
        // (loadData, couponListEmpty) reuse whatever was applied last.
        emptyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dip_10));
        emptyButton.setPadding(getResources().getDimensionPixelOffset(R.dimen.dip_30),
                getResources().getDimensionPixelOffset(R.dimen.dip_10),
                getResources().getDimensionPixelOffset(R.dimen.dip_30),
                getResources().getDimensionPixelOffset(R.dimen.dip_10));
        addView(emptyButton);
        // setOnClickListener replaces the previous handler, so each click reaches only the
        // listener from the latest call.
        emptyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryListener.retry();
            }
        });
        setVisibility(View.VISIBLE);
    }


    /**
     * 银行列表页面
     */
    public void bankListEmpty(final RetryListener retryListener) {
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_250);
        lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dip_20);
        removeAllViews();
        emptyImg.setImageResource(R.drawable.no_card_icon);
        addView(emptyImg);

        emptyText1.setText("暂无银行卡");
        addView(emptyText1);

        emptyButton.setText("添加银行卡");
        emptyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dip_10));
        emptyButton.setPadding(getResources().getDimensionPixelOffset(R.dimen.dip_30),
                getResources().getDimensionPixelOffset(R.dimen.dip_10),
                getResources().getDimensionPixelOffset(R.dimen.dip_30),
                getResources().getDimensionPixelOffset(R.dimen.dip_10));
        addView(emptyButton);
        emptyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryListener.retry();
            }
        });
        setVisibility(View.VISIBLE);

    }


    /**
     * 优惠券列表页面
     */
    public void couponListEmpty(final RetryListener retryListener) {
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_250);
        lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dip_20);
        removeAllViews();
        emptyImg.setImageResource(R.drawable.coupon_empty_icon);
        addView(emptyImg);

        emptyText1.setText("没有劵?");
        // This color change stays on emptyText1 for all later states, because no method sets the
        // color back.
        emptyText1.setTextColor(getResources().getColor(R.color.txt_color2));

        emptyText2.setText("去领劵中心看看吧");

        emptyButton.setText("去看看");
        emptyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryListener.retry();
            }
        });
        emptyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dip_10));
        // The order of the addView calls fixes the on-screen order: image, first line, second
        // line, button.
        addView(emptyText1);
        addView(emptyText2);
        addView(emptyButton);
        setVisibility(View.VISIBLE);

    }

    /**
     * 系统繁忙子集
     */
    public void loadData(int top, final RetryListener retryListener) {
        // Pixel margin as in empty(); the button keeps the size and padding from whichever state
        // last set them.
        lp.topMargin = top;
        removeAllViews();
        emptyImg.setImageResource(R.drawable.goods_empty_img);
        addView(emptyImg);

        emptyText1.setText("商品正在备货中，敬请期待哦~~");
        addView(emptyText1);

        emptyText2.setText("去逛逛其他的好商品吧");
        addView(emptyText2);

        emptyButton.setText("点击重新获取吧");
        emptyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryListener.retry();
            }
        });
        addView(emptyButton);
        setVisibility(View.VISIBLE);
    }


    /**
     * 无网络 或者服务器繁忙
     */
    public void netError(final RetryListener retryListener) {
        removeAllViews();
        emptyImg.setImageResource(R.drawable.net_error_img);
        addView(emptyImg);

        emptyText1.setText("网络加载失败了~");
        addView(emptyText1);

        emptyText2.setText("可以点击下面的按钮再试试");
        addView(emptyText2);

        emptyButton.setText("再试试");
        // Same compact button styling as orderListEmpty and bankListEmpty.
        emptyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dip_10));
        emptyButton.setPadding(getResources().getDimensionPixelOffset(R.dimen.dip_30),
                getResources().getDimensionPixelOffset(R.dimen.dip_10),
                getResources().getDimensionPixelOffset(R.dimen.dip_30),
                getResources().getDimensionPixelOffset(R.dimen.dip_10));
        emptyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryListener.retry();
            }
        });
        addView(emptyButton);
        setVisibility(View.VISIBLE);
    }


}
