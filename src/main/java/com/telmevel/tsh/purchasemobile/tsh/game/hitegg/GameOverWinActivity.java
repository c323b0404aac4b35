/*
 * Shows the winner list of one draw activity and rule, eight rows per page, with a row of numbered
 * radio buttons to switch pages. The activity and rule ids come from the launching intent, and
 * page 1 is requested at startup. Its answer sets the total, builds the page buttons and reveals
 * the list. Fetched pages are kept in a map keyed by page number that the adapter reads too, so
 * revisiting a page does not hit the server again. If the total is zero, the screen finishes at
 * once and reports the count to its caller.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter.GameOverWinListAdapter;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.WinListVo;

import java.util.ArrayList;
import java.util.HashMap;

public class GameOverWinActivity extends BaseActivity {

    /**
     * Shared with EggHttp.drawrecords as the request page size and used here to count pages.
     */
    public static final int pageSize = 8;

    private String activityID;//活动id
    private String ruleId;//规则id

    private ImageView iv_close;
    private FrameLayout fl_list;
    private RecyclerView mRecyclerView;
    private GameOverWinListAdapter adapter;
    private RadioGroup rg_total_page;

    /**
     * Starts at 1 and is overwritten by each response's total.
     */
    private int totalCount = 1;//中奖名单总数
    /**
     * Maps a page number to that page's rows; the same map object is handed to
     * GameOverWinListAdapter, so puts here are what the adapter sees after notifyDataSetChanged.
     */
    private HashMap<Integer,ArrayList<WinListVo>> mList = new HashMap<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_game_over_win_b2b;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        activityID =getIntent().getStringExtra("activityID");
        ruleId =getIntent().getStringExtra("ruleId");
        initView();
        drawrecords(1);
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sendBroadcast(new Intent(Const.HIDE_B2C_CART));
        sendBroadcast(new Intent(Const.HIDE_B2B_CART));
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 equals RESULT_CANCELED and carries no extras, unlike the empty-list finish,
                // which returns RESULT_OK with totalCount.
                setResult(0);
                finish();
            }
        });
        fl_list = (FrameLayout) findViewById(R.id.fl_list);
        // Hidden until a response with a nonzero total arrives.
        fl_list.setVisibility(View.GONE);
        rg_total_page = (RadioGroup) findViewById(R.id.rg_total_page);


        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new GameOverWinListAdapter(this, mList);
        mRecyclerView.setAdapter(adapter);
    }


    private void addPageView(){
        // Ceiling division: totalCount 17 gives (17 + 7) / 8 = 3 pages, while 16 gives 23 / 8 = 2.
        int totalPage = (totalCount + pageSize - 1)/pageSize;
        for (int i=1;i<=totalPage;i++){
            // RadioGroup assigns a generated id to each added button that has none, which check
            // and getCheckedRadioButtonId below depend on.
            rg_total_page.addView(getRadioButton(String.valueOf(i)));
        }
        rg_total_page.clearCheck();
        //默认选中第一页
        RadioButton rb = (RadioButton) rg_total_page.getChildAt(0);
        rb.setTextColor(Color.parseColor("#cd0e08"));
        // The first button is checked and colored before the listener is attached, so this initial
        // check does not trigger a second request for page 1.
        rg_total_page.check(rb.getId());


        rg_total_page.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every button is recolored on each change: the checked one red, the rest back to
                // the light default.
                for (int i=0;i<group.getChildCount();i++){
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (rb.getId() == group.getCheckedRadioButtonId()){
                        rb.setTextColor(Color.parseColor("#cd0e08"));
                        int page = Integer.parseInt(rb.getText().toString());
                        // A page missing from the cache is fetched and shown when it arrives; a
                        // cached page is switched to at once. Example: going from page 1 to 3
                        // fetches page 3, and returning to 1 reuses the stored rows.
                        if (!mList.containsKey(page)){
                            drawrecords(page);
                        }else {
                            adapter.setPage(Integer.parseInt(rb.getText().toString()));
                        }
                    }else {
                        rb.setTextColor(Color.parseColor("#f5e9d1"));
                    }
                }
            }
        });
    }

    private RadioButton getRadioButton(String text){
        RadioButton rb = new RadioButton(this);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,getResources().getDimensionPixelSize(R.dimen.px_46));
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.px_8),0,getResources().getDimensionPixelSize(R.dimen.px_8),0);
        rb.setMinWidth(getResources().getDimensionPixelSize(R.dimen.px_46));
        rb.setPadding(getResources().getDimensionPixelSize(R.dimen.px_6),0,getResources().getDimensionPixelSize(R.dimen.px_6),0);
        // An empty BitmapDrawable replaces the radio circle, leaving only the text on the selector
        // background.
        rb.setButtonDrawable(new BitmapDrawable());
        rb.setText(text);
        // Text size is given in raw pixels from the px_10 dimension rather than in scaled units.
        rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_10));
        rb.setBackgroundResource(R.drawable.page_bg_selector);
        rb.setTextColor(Color.parseColor("#f5e9d1"));
        rb.setGravity(Gravity.CENTER);
        rb.setLayoutParams(params);
        return rb;
    }

    private void drawrecords(final int page) {
        new EggHttp(this).drawrecords(activityID, ruleId, page, new ReturnCallback(this, "drawrecords") {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    JSONObject json = JSONObject.parseObject(rv.getData());
                    // total is read from every page's response, but page buttons are built only
                    // for page 1, so a later total adds no buttons.
                    totalCount = json.getInteger("total");
                    if (totalCount==0){//没有中奖名单
                        Intent intent = new Intent();
                        intent.putExtra("totalCount", totalCount);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        fl_list.setVisibility(View.VISIBLE);
                        if (page==1){
                            addPageView();
                        }
                        ArrayList<WinListVo> list = (ArrayList<WinListVo>) JSON.parseArray(json.getString("rows"), WinListVo.class);
                        mList.put(page,list);
                        adapter.notifyDataSetChanged();
                        RadioButton checked = (RadioButton) rg_total_page.findViewById(rg_total_page.getCheckedRadioButtonId());
                        // The adapter switches to this page only if it is still the checked page
                        // or nothing is checked, so a slow response for a page the user already
                        // left only fills the cache.
                        if (checked == null || Integer.parseInt(checked.getText().toString()) == page){
                            adapter.setPage(page);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.showLongToast(GameOverWinActivity.this, "网络异常");
                }
            }

        });
    }
}
