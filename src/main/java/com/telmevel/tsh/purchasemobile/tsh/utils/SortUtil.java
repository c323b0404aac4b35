/*
 * Drives a row of four sort tabs and turns the selected one into a JSON-style rule string for a
 * listener. Each click resets the three order fields, recolours the tabs, updates the arrow icons
 * and string tags, and logs a MobclickAgent sort_btn event tagged with umeng. It then calls
 * sortListener.sort with getRule(). tv_sort_xl and tv_sort_jf cycle between 1 and 2 through their
 * view tags, tv_sort_zx sets a fixed newProductsOrder of 2, and tv_sort_zh leaves every order at
 * 0. All sort state lives in the tags and the three int fields.
 */
package com.telmevel.tsh.purchasemobile.tsh.utils;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SortUtil implements View.OnClickListener {
    Context context;
    RelativeLayout sortRl;
    TextView tv_sort_zh, tv_sort_jf, tv_sort_xl, tv_sort_zx;
    /**
     * 0 means this key is not sorted on. The click handlers set 1 with the up arrow and 2 with the
     * down arrow.
     */
    int saleVolumeOrder = 0;// 默认0
    int newProductsOrder = 0;
    int salePriceOrder = 0;
    SortListener sortListener;
    View top_line_view, bottom_line_view;
    String umeng;

    public SortUtil(Context context, RelativeLayout sortRl, SortListener sortListener, String umeng) {
        this.context = context;
        this.sortRl = sortRl;
        this.sortListener = sortListener;
        this.umeng = umeng;

        // Logs the default 综合 sort once at construction, which is the same event a click on
        // tv_sort_zh sends.
        HashMap<String, String> map = new HashMap<>();
        map.put("sortType", umeng + "-" + "综合");
        MobclickAgent.onEvent(context, "sort_btn", map);

        tv_sort_zh = (TextView) sortRl.findViewById(R.id.tv_sort_zh);
        tv_sort_jf = (TextView) sortRl.findViewById(R.id.tv_sort_jf);
        tv_sort_xl = (TextView) sortRl.findViewById(R.id.tv_sort_xl);
        tv_sort_zx = (TextView) sortRl.findViewById(R.id.tv_sort_zx);
        top_line_view = sortRl.findViewById(R.id.top_line_view);
        bottom_line_view = sortRl.findViewById(R.id.bottom_line_view);
        tv_sort_zh.setOnClickListener(this);
        tv_sort_jf.setOnClickListener(this);
        tv_sort_xl.setOnClickListener(this);
        tv_sort_zx.setOnClickListener(this);
    }

    public void hideLine() {
        top_line_view.setVisibility(View.GONE);
        bottom_line_view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Resetting first ensures only the clicked tab's order can be nonzero, so getRule writes
        // at most one key.
        saleVolumeOrder = 0;
        salePriceOrder = 0;
        newProductsOrder = 0;
        HashMap<String, String> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.tv_sort_zh:
                map.put("sortType", umeng + "-" + "综合");

                tv_sort_zh.setTextColor(context.getResources().getColor(R.color.mian_color));
                tv_sort_jf.setTextColor(context.getResources().getColor(R.color.paixu_text_color));
                tv_sort_xl.setTextColor(context.getResources().getColor(R.color.paixu_text_color));
                tv_sort_zx.setTextColor(context.getResources().getColor(R.color.paixu_text_color));

                // Returns both toggle tabs to the neutral icon and the "down" tag, so the next
                // click on either one starts at 1.
                tv_sort_xl.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.no_choose, 0);
                tv_sort_jf.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.no_choose, 0);
                tv_sort_xl.setTag("down");
                tv_sort_jf.setTag("down");

                break;
            case R.id.tv_sort_xl:
                map.put("sortType", umeng + "-" + "销量");
                tv_sort_xl.setTextColor(context.getResources().getColor(R.color.mian_color));
                tv_sort_jf.setTextColor(context.getResources().getColor(R.color.paixu_text_color));
                tv_sort_zh.setTextColor(context.getResources().getColor(R.color.paixu_text_color));
                tv_sort_zx.setTextColor(context.getResources().getColor(R.color.paixu_text_color));
                // The tag holds this tab's next step. "down" means this click sets 1, and "up"
                // means this click sets 2.
                String xltag = (String) tv_sort_xl.getTag();
                // Resetting the other toggle tab means that after switching from tv_sort_jf to
                // this tab and back, tv_sort_jf restarts at 1.
                tv_sort_jf.setTag("down");
                tv_sort_jf.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.no_choose, 0);

                // Cycle starting from "down": the first click shows the up arrow and sets 1, the
                // second shows the down arrow and sets 2, and the third sets 1 again. A "no" tag
                // gives 0 and moves the tag to "down".
                if (xltag != null && xltag.equals("no")) {
                    tv_sort_xl.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.no_choose, 0);
                    tv_sort_xl.setTag("down");
                    saleVolumeOrder = 0;
                } else if (xltag.equals("down")) {
                    tv_sort_xl.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_sort_default, 0);
                    tv_sort_xl.setTag("up");
                    saleVolumeOrder = 1;
                } else if (xltag.equals("up")) {
                    tv_sort_xl.setTag("down");
                    tv_sort_xl.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_sort_default, 0);
                    saleVolumeOrder = 2;
                }

                break;
            case R.id.tv_sort_jf:
                map.put("sortType", umeng + "-" + "价格");
                tv_sort_jf.setTextColor(context.getResources().getColor(R.color.mian_color));

                tv_sort_zh.setTextColor(context.getResources().getColor(R.color.paixu_text_color));
                tv_sort_xl.setTextColor(context.getResources().getColor(R.color.paixu_text_color));
                tv_sort_zx.setTextColor(context.getResources().getColor(R.color.paixu_text_color));

                String jftag = (String) tv_sort_jf.getTag();
                // Mirrors the tv_sort_xl branch with tv_sort_xl and tv_sort_jf swapped, driving
                // salePriceOrder instead.
                tv_sort_xl.setTag("down");
                tv_sort_xl.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.no_choose, 0);
                if (jftag != null && jftag.equals("no")) {
                    tv_sort_jf.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.no_choose, 0);
                    tv_sort_jf.setTag("down");
                    salePriceOrder = 0;
                } else if (jftag.equals("down")) {
                    tv_sort_jf.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_sort_default, 0);
                    tv_sort_jf.setTag("up");
                    salePriceOrder = 1;
                } else if (jftag.equals("up")) {
                    tv_sort_jf.setTag("down");
                    tv_sort_jf.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_sort_default, 0);
                    salePriceOrder = 2;
                }
                break;
            case R.id.tv_sort_zx:
                map.put("sortType", umeng + "-" + "最新");
                tv_sort_zx.setTextColor(context.getResources().getColor(R.color.mian_color));

                tv_sort_jf.setTextColor(context.getResources().getColor(R.color.paixu_text_color));
                tv_sort_xl.setTextColor(context.getResources().getColor(R.color.paixu_text_color));
                tv_sort_zh.setTextColor(context.getResources().getColor(R.color.paixu_text_color));

                tv_sort_xl.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.no_choose, 0);
                tv_sort_jf.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.no_choose, 0);
                tv_sort_xl.setTag("down");
                tv_sort_jf.setTag("down");
                salePriceOrder = 0;
                saleVolumeOrder = 0;
                // tv_sort_zx has no toggle. It always sends 2 and leaves the toggle tabs neutral.
                newProductsOrder = 2;
                break;
        }
        MobclickAgent.onEvent(context, "sort_btn", map);
        // Called after every click, including a repeated click on a tab that is already selected.
        sortListener.sort(getRule());
    }


    /**
     * Builds the rule by hand. It checks saleVolumeOrder, salePriceOrder and newProductsOrder in
     * that order and writes only the first positive one. For example, saleVolumeOrder 2 gives
     * {"saleVolumeOrder":2}, and all zeros give {}.
     */
    public String getRule() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (saleVolumeOrder > 0) {
            sb.append("\"saleVolumeOrder\":" + saleVolumeOrder);
        } else if (salePriceOrder > 0) {
            sb.append("\"salePriceOrder\":" + salePriceOrder);
        } else if (newProductsOrder > 0) {
            //最新
            sb.append("\"newProductsOrder\":" + newProductsOrder);
        }
        sb.append("}");
        return sb.toString();
    }


    /**
     * Receives the string from getRule after each tab click.
     */
    public interface SortListener {
        void sort(String rule);
    }
}
