/*
 * Shows a horizontal strip of time-slot tabs, built from a JSON array of TTimeCategoryAppVo and
 * linked to a ViewPager through an IndicatorViewPager. The constructor parses the JSON and stores
 * the starting index. isNianhuojie must be set before initView, since initView reads it once for
 * the strip background and the adapter reads it when inflating tabs. Each tab shows the slot's
 * start time as HH:mm and a status label derived from the slot's curr, start and end times. On
 * each page change, initTabColor recolours the tabs and then the listener, if set, receives the
 * new index.
 */
package com.telmevel.tsh.purchasemobile.tsh.theme;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.vo.TTimeCategoryAppVo;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ThemeTimeView extends BaseView {

    // 时间切换

    // 时间分类
    private List<TTimeCategoryAppVo> timeCategoryList;
    /**
     * Tab selected when initView finishes; it must be a valid index into timeCategoryList.
     */
    private int timeIndex;
    ScrollIndicatorView moretab_indicator;
    ViewPager id_viewpager;
    private IndicatorViewPager indicatorViewPager;
    MyAdapter myAdapter;
    private PageChangeListener pageChangeListener;

    // 是否年货节
    private boolean isNianhuojie = false;
    /**
     * A colour resource id, not a colour value; each use resolves it through getColor.
     */
    private int selectColor = R.color.white;

    public ThemeTimeView(Context context, String json, int timeIndex) {
        super(context);
        this.timeIndex = timeIndex;
        // An empty or null json leaves timeCategoryList null. The adapter and initTabColor read
        // the list without a check, so a non-empty json is required before initView.
        if (!TextUtils.isEmpty(json)) {
            this.timeCategoryList = JSON.parseArray(json, TTimeCategoryAppVo.class);
        }
    }

    public boolean isNianhuojie() {
        return isNianhuojie;
    }

    public void setNianhuojie(boolean nianhuojie) {
        isNianhuojie = nianhuojie;
    }

    public PageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void initView() {
        mainView = inflater.inflate(R.layout.theme_time_view, null);

        moretab_indicator = (ScrollIndicatorView) mainView.findViewById(R.id.moretab_indicator);
        // The strip background is set only here, so changing isNianhuojie after initView does not
        // recolour the strip.
        if (isNianhuojie) {
            moretab_indicator.setBackgroundColor(context.getResources().getColor(R.color.fcdea6));
        }
        id_viewpager = (ViewPager) mainView.findViewById(R.id.id_viewpager);
        indicatorViewPager = new IndicatorViewPager(moretab_indicator, id_viewpager);
        myAdapter = new MyAdapter();
        indicatorViewPager.setAdapter(myAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int oldItem, int newItem) {
                // Recolouring happens before the listener is notified, so a listener already sees
                // the new tab highlighted.
                initTabColor(newItem);

                if (pageChangeListener != null)
                    pageChangeListener.onChange(newItem);
            }
        });
        // Jumps to timeIndex without the scroll animation.
        indicatorViewPager.setCurrentItem(timeIndex, false);
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        @Override
        public int getCount() {
            return timeCategoryList.size();
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            TextView textView = new TextView(context);
            textView.setText("s");
            return textView;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A given convertView is reused. Otherwise the isNianhuojie flag chooses which tab
            // layout is inflated.
            View view = convertView;
            if (view == null) {
                if (isNianhuojie) {
                    view = inflater.inflate(R.layout.nhj_theme_time_item, null);
                    selectColor = R.color.white;
                } else {
                    view = inflater.inflate(R.layout.theme_time_item, container, false);
                }
            }
            LinearLayout ll = (LinearLayout) view;
            TextView tv1 = (TextView) ll.findViewById(R.id.tv1);
            TextView tv2 = (TextView) ll.findViewById(R.id.tv2);
            // At build time only tab 0 gets the selected colours; the other tabs keep the layout's
            // colours until initTabColor runs.
            if (position == 0) {
                tv1.setTextColor(context.getResources().getColor(selectColor));
                tv2.setTextColor(context.getResources().getColor(selectColor));
                if (isNianhuojie) {
                    view.setBackgroundColor(context.getResources().getColor(R.color.d71e3e));
                }
            }


            // Horizontal padding shrinks as the slot count grows: one slot or fewer gets dip_330,
            // two get dip_130, three get dip_60, and four or more get dip_40.
            int p = context.getResources().getDimensionPixelSize(R.dimen.dip_330);;
            if (timeCategoryList.size() == 2) {
                p = context.getResources().getDimensionPixelSize(R.dimen.dip_130);
            }
            if (timeCategoryList.size() == 3) {
                p = context.getResources().getDimensionPixelSize(R.dimen.dip_60);
            }
            if (timeCategoryList.size() >= 4) {
                p = context.getResources().getDimensionPixelSize(R.dimen.dip_40);
            }
            tv1.setPadding(p, 0, p, 0);
            tv2.setPadding(p, 0, p, 0);

            Date curr = new Date(timeCategoryList.get(position).getCurr());
            Date start = new Date(timeCategoryList.get(position).getStartTime());
            Date end = new Date(timeCategoryList.get(position).getEndTime());

            // Pads hour and minute to two digits, e.g. hour 9 and minute 5 become 09:05.
            String hour = "" + start.getHours();
            String minute = "" + start.getMinutes();
            if (hour.length() == 1) {
                hour = "0" + hour;

            }
            if (minute.length() == 1) {
                minute = "0" + minute;

            }
            tv1.setText(hour + ":" + minute);
            // A slot is running when curr lies strictly between start and end, and upcoming when
            // start is after curr. In every other case tv2 keeps the layout's or the recycled
            // view's text.
            if (start.before(curr) && end.after(curr)) {
                tv2.setText("疯抢中");
            } else {
                if (start.after(curr)) {

                    // Uses the device's default time zone, so "same day" is judged in local time.
                    SimpleDateFormat sFS = new SimpleDateFormat("yyyy-MM-dd");

                    String currS = sFS.format(timeCategoryList.get(position).getCurr());
                    String startS = sFS.format(timeCategoryList.get(position).getStartTime());
                    // On the same calendar day the label is 即将开抢. Otherwise the label is the day
                    // field of yyyy-MM-dd with any leading zero dropped, e.g. 07 becomes 7
                    // followed by 号开抢.
                    if (currS.equals(startS)) {
                        tv2.setText("即将开抢");
                    } else {
                        String[] strs = startS.split("-");
                        if (strs[2].startsWith("0")) {
                            strs[2] = strs[2].substring(1);
                        }
                        tv2.setText(strs[2] + "号开抢");
                    }
                }
            }

            return ll;
        }

    }

    /**
     * Works in two passes. First every tab is reset to c_1b6e95 (plus the fcdea6 background in
     * nianhuojie mode), then the current tab gets selectColor (plus d71e3e). The reset must come
     * first, or the previously selected tab would stay highlighted.
     */
    private void initTabColor(int currentItem) {
        for (int i = 0; i < timeCategoryList.size(); i++) {

            // Assumes the indicator has built an item view for every index in the list.
            LinearLayout ll = (LinearLayout) moretab_indicator.getItemView(i);
            TextView tv1 = (TextView) ll.findViewById(R.id.tv1);
            tv1.setTextColor(context.getResources().getColor(R.color.c_1b6e95));
            TextView tv2 = (TextView) ll.findViewById(R.id.tv2);
            tv2.setTextColor(context.getResources().getColor(R.color.c_1b6e95));
            if (isNianhuojie) {
                ll.setBackgroundColor(context.getResources().getColor(R.color.fcdea6));
            }
        }

        LinearLayout ll = (LinearLayout) moretab_indicator.getItemView(currentItem);
        TextView tv1 = (TextView) ll.findViewById(R.id.tv1);
        tv1.setTextColor(context.getResources().getColor(selectColor));
        TextView tv2 = (TextView) ll.findViewById(R.id.tv2);
        tv2.setTextColor(context.getResources().getColor(selectColor));
        if (isNianhuojie) {
            ll.setBackgroundColor(context.getResources().getColor(R.color.d71e3e));
        }

    }

    /**
     * Receives the new page index after the tabs have been recoloured.
     */
    public interface PageChangeListener {
        public void onChange(int page);
    }

}
