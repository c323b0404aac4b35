/*
 * Shows a theme's goods that are not on sale yet, with a countdown to the sale's start. The theme
 * comes from the "vo" argument. onCreateView wires the pull-to-refresh scroll view and a goods
 * grid, then calls getThemeCategory. Its response starts the countdown and either fills the
 * fragment's own grid through getThemeGoodsList or builds one JijiangView per category behind a
 * tab indicator. Pulling down resets paging to 1 and pulling up advances it, sent to whichever
 * grid is showing. The remind button opens RemindDialog, which collects a phone number and a lead
 * time in minutes, then posts a reminder.
 */
package com.telmevel.tsh.purchasemobile.tsh.panic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.adapter.ViewHolder;
import com.telmevel.common.base.BaseFragment;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.MobileNoUtil;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.LineXGridView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.RotateTextView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.dialog.NumKeyBoardPopuWindow;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.theme.ThemeHttp;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.RemindVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeCategoryAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeInfoAppVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 即将
 */
public class JijiangFragment extends BaseFragment {

    private LineXGridView xGridView;
    private View mainView;
    private CommonAdapter<GoodsInfoAppVo> adapter;
    private TextView tv_tixing;
    private View view1;
    private ImageView iv_close;
    private TextView tv_setting;
    private EditText et_phone;
    private TextView tv_sure;
    private PullToRefreshScrollView refresh;
    /**
     * Page counter for the fragment's own grid, used only when the theme has no categories; each
     * JijiangView keeps its own counter.
     */
    private int page = 1;
    private EmptyView emptyView;
    private LinearLayout lly_tab;
    private IndicatorViewPager indicatorViewPager;
    private FixedIndicatorView fixedIndicatorView;
    private ViewPager viewPager;
    /**
     * Parallel to catcgoryName: index i of both lists belongs to the same category, which
     * MyAdapter relies on when pairing tabs with pages.
     */
    private List<JijiangView> views = new ArrayList<>();
    private List<String> catcgoryName = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Three states steer the refresh listener: null means categories were never set, empty means a
     * single grid in this fragment, and non-empty means tabs.
     */
    private List<ThemeCategoryAppVo> themeCategoryAppVos;
    private Long themeId;
    private CountdownView countdownView;
    private LinearLayout lly_top;
    private View view2;
    private TextView tv_day;
    private RemindVo remindVo;
    ImageView go_top_iv;
    ThemeInfoAppVo vo;
    MobileNoUtil mu = new MobileNoUtil();
    /**
     * Reminder lead time in minutes chosen in TimeView; 0 means nothing chosen yet, and save
     * rejects it.
     */
    int selectedMin = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(getContext());
        if (getArguments() != null) {
            // The theme arrives as a Serializable under "vo"; without it vo stays null and the
            // category response shows the empty state.
            Object object = getArguments().getSerializable("vo");
            if (object != null) {
                vo = (ThemeInfoAppVo) object;
            } else if (emptyView != null) {
                emptyView.empty(getResources().getDimensionPixelOffset(R.dimen.dip_150));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.jijiang_fragment, container, false);
        countdownView = (CountdownView) mainView.findViewById(R.id.countdown_view);
        xGridView = (LineXGridView) mainView.findViewById(R.id.xgridview);
        tv_tixing = (TextView) mainView.findViewById(R.id.tv_tixing);
        refresh = (PullToRefreshScrollView) mainView.findViewById(R.id.refresh);
        emptyView = (EmptyView) mainView.findViewById(R.id.empty_view);
        view1 = mainView.findViewById(R.id.view1);
        lly_tab = (LinearLayout) mainView.findViewById(R.id.lly_tab);
        fixedIndicatorView = (FixedIndicatorView) mainView.findViewById(R.id.moretab_indicator1);
        viewPager = (ViewPager) mainView.findViewById(R.id.id_viewpager);
        lly_top = (LinearLayout) mainView.findViewById(R.id.lly_top);
        view2 = mainView.findViewById(R.id.view2);
        go_top_iv = (ImageView) mainView.findViewById(R.id.go_top_iv);
        // themeId stays null when there is no vo, and getThemeCategory is still called with that
        // null.
        if (vo != null) {
            themeId = vo.getThemeId();
        }

        // getLoadingLayoutProxy(false, true) addresses only the pull-up (end) loading layout, so
        // the load-more footer shows no icon and no text.
        refresh.getLoadingLayoutProxy(false, true).setLoadingDrawable(null);
        refresh.getLoadingLayoutProxy(false, true).setPullLabel("");
        refresh.getLoadingLayoutProxy(false, true).setReleaseLabel("");
        refresh.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
        // BOTH enables pull-down to reload page 1 and pull-up to load the next page.
        refresh.setMode(PullToRefreshBase.Mode.BOTH);
        refresh.setScrollingWhileRefreshingEnabled(true);
        refresh.setPullToRefreshOverScrollEnabled(false);
        refresh.getRefreshableView().listenerFlowViewScrollState(go_top_iv);
        refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                page = 1;
                // Null categories mean the list was never set, so pulling retries the category
                // load; the page value set here only matters for the fragment's own grid.
                if (themeCategoryAppVos == null) {
                    getThemeCategory(themeId);
                } else if (themeCategoryAppVos.size() == 0) {
                    getThemeGoodsList();
                } else {
                    // With tabs, only the visible tab's JijiangView reloads, using its own
                    // counter; passing refresh lets it end the refresh animation.
                    views.get(indicatorViewPager.getCurrentItem()).page = 1;
                    views.get(indicatorViewPager.getCurrentItem()).getThemeGoodsList(refresh);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // The fragment counter also advances when the pull is routed to a tab, so the two
                // counters can differ.
                page++;
                if (themeCategoryAppVos == null) {
                    getThemeCategory(themeId);
                } else if (themeCategoryAppVos.size() == 0) {
                    getThemeGoodsList();
                } else {
                    // For example, pulling up twice on the second tab makes that view's page 3,
                    // while the other tabs keep their own counters.
                    views.get(indicatorViewPager.getCurrentItem()).page++;
                    views.get(indicatorViewPager.getCurrentItem()).getThemeGoodsList(refresh);
                }
            }
        });
        adapter = new CommonAdapter<GoodsInfoAppVo>(getActivity(), new ArrayList<GoodsInfoAppVo>(), R.layout.goods_item) {
            // Holds the label's default text size, taken from the first tagged item; -1 means not
            // captured yet.
            private float labelTextSize = -1;

            @Override
            public void convert(ViewHolder holder, final GoodsInfoAppVo goodsVO) {
                String price, price1;
                // Without an activity price, the sale price is the main price and the
                // struck-through price is hidden. Example: act "9.9" and sale "19.9" show "9.9" as
                // the main price and "19.9" plus the suffix struck through.
                if (TextUtils.isEmpty(goodsVO.getActPrice())) {
                    price = goodsVO.getSalePrice();
                    price1 = "";
                    holder.setVisible(R.id.goods_price1, false);
                } else {
                    price = goodsVO.getActPrice();
                    price1 = goodsVO.getSalePrice();
                    holder.setVisible(R.id.goods_price1, true);
                }
                holder.setText(R.id.goods_title, goodsVO.getGoodsName());
                holder.setText(R.id.goods_price, price);
                holder.setText(R.id.goods_price1, price1 + "元");
                if (!TextUtils.isEmpty(goodsVO.getTagName())) {
                    holder.setVisible(R.id.goods_label_tv, true);
                    holder.setText(R.id.goods_label_tv, goodsVO.getTagName());
                    ((RotateTextView) holder.getView(R.id.goods_label_tv)).setDegrees(-45);
                    // Captured once, before any resize, so recycled item views can be put back to
                    // the default after a two-character tag enlarged them.
                    if (labelTextSize < 0) {
                        labelTextSize = ((RotateTextView) holder.getView(R.id.goods_label_tv)).getTextSize();
                    }
                    // Two-character tags get the larger dip_16 size; every other length gets the
                    // captured default, which undoes an earlier enlargement on a reused view.
                    if (goodsVO.getTagName().length() == 2) {
                        ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dip_16));
                    } else {
                        ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
                    }
                } else {
                    // Hidden explicitly, because a recycled view may still show a previous item's
                    // tag.
                    holder.setVisible(R.id.goods_label_tv, false);
                }
                ((TextView) holder.getView(R.id.goods_price1)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                holder.setImageByUrl(R.id.goods_Img, goodsVO.getGoodsImgUrl());
                // Sold-out items show the overlay and are greyed by a zero-saturation color
                // matrix; the item is also flagged so the detail screen receives isSaleFinish as
                // true.
                if (goodsVO.getStock() < 1) {
                    holder.setVisible(R.id.iv_sale_finish, true);
                    goodsVO.setSaleFinish(true);

                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(cm);
                    ((ImageView) holder.getView(R.id.goods_Img)).setColorFilter(colorMatrixFilter);
                } else {
                    // The filter is cleared because a recycled image view may still carry the grey
                    // filter of a sold-out item.
                    holder.setVisible(R.id.iv_sale_finish, false);
                    ((ImageView) holder.getView(R.id.goods_Img)).setColorFilter(null);
                }
                ((RelativeLayout) holder.getConvertView()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the goods detail for this item, marked with isJiJiang true, and
                        // passes the sold-out flag set during binding.
                        Intent intent = new Intent(JijiangFragment.this.getContext(), GoodsDetailActivity.class);
                        intent.putExtra("goodsId", goodsVO.getGoodsId());
                        intent.putExtra("isSaleFinish", goodsVO.isSaleFinish());
                        intent.putExtra("isJiJiang", true);
                        startActivity(intent);
                    }
                });
            }
        };
        xGridView.setAdapter(adapter);

        // First load: categories are requested as soon as the view exists, and the grid or tabs
        // are built in the response.
        getThemeCategory(themeId);

        tv_tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every open so a lead time picked in an earlier dialog is not submitted
                // again; a new dialog is built each time.
                selectedMin = 0;
                dialog = new RemindDialog(getContext());
                window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                dialog.show();
            }
        });
        return mainView;
    }

    private TimeView timeView;
    int categoryId;

    /**
     * Shows loading and sends the category request; the tabs are built from vo's category list,
     * not from the response data.
     */
    private void getThemeCategory(Long themeId) {
        showLoading();
        new ThemeHttp(getActivity()).getThemeCategory(themeId, new ReturnCallback(getContext(), "getThemeCategory") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Errors whose message is "Canceled" or "Socket closed" leave the loading
                // indicator and refresh state as they are; every other error clears both.
                if (!("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage()))) {
                    dismissLoading();
                    refresh.onRefreshComplete();
                }
            }

            @Override
            public void onResponse(ReturnVo rv) {
                refresh.onRefreshComplete();
                dismissLoading();
                // Without a theme, the top section is hidden and only the empty state shows.
                if (vo == null) {
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    lly_top.setVisibility(View.GONE);
                    emptyView.empty(emptyView.getResources().getDimensionPixelOffset(R.dimen.dip_150));
                } else {
                    long beginTime = vo.getBegintime();
                    // CountdownView.start takes the milliseconds left, so begintime is counted
                    // down as a remaining duration.
                    countdownView.start(beginTime);
                    countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            // When the countdown ends, only a host that is HuiqianggouActivity or
                            // XianshiActivity is told to reload via getPanicBuying; any other host
                            // gets no call.
                            if (getActivity() instanceof HuiqianggouActivity) {
                                ((HuiqianggouActivity) getActivity()).getPanicBuying();
                            } else if (getActivity() instanceof XianshiActivity) {
                                ((XianshiActivity) getActivity()).getPanicBuying();
                            }
                        }
                    });

                    themeCategoryAppVos = vo.getCategoryList();
                    if (themeCategoryAppVos == null || themeCategoryAppVos.size() == 0) {
                        // Category id 0 is sent when the theme has no categories, and the goods go
                        // into the fragment's own grid.
                        categoryId = 0;
                        xGridView.setVisibility(View.VISIBLE);
                        getThemeGoodsList();
                    } else {
                        emptyView.setVisibility(View.GONE);
                        lly_tab.setVisibility(View.VISIBLE);
                        // Both lists are cleared before rebuilding so a repeated response does not
                        // add duplicate tabs or pages.
                        catcgoryName.clear();
                        views.clear();
                        for (int i = 0; i < themeCategoryAppVos.size(); i++) {
                            catcgoryName.add(themeCategoryAppVos.get(i).getCategoryName());
                            views.add(new JijiangView(themeId.intValue(), themeCategoryAppVos.get(i).getCategoryId(), getActivity()));
                        }
                        /** 默认的tab字体颜色 已选中的tab字体颜色*/
                        int unSelectColorId = R.color.txt_color1;
                        int selectColorId = R.color.bg_cheng;

                        OnTransitionTextListener ott1 = new OnTransitionTextListener().setColorId(JijiangFragment.this.getContext(), selectColorId, unSelectColorId);
                        fixedIndicatorView.setOnTransitionListener(ott1);
                        // A new IndicatorViewPager binds the tab strip to the pager each time;
                        // MyAdapter reads the rebuilt lists.
                        indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
                        indicatorViewPager.setAdapter(new MyAdapter());
                    }
                }

            }
        });
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    /**
     * Loads the fragment's own grid for the current page, themeId and categoryId; it is used only
     * when there are no categories.
     */
    private void getThemeGoodsList() {
        showLoading();
        new ThemeHttp(getActivity()).getThemeGoodsList1(page, themeId, categoryId, new ReturnCallback(getContext(), "getThemeGoodsList") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (!("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage()))) {
                    dismissLoading();
                    refresh.onRefreshComplete();
                }
            }

            @Override
            public void onResponse(ReturnVo rv) {
                refresh.onRefreshComplete();
                dismissLoading();
                // Page 1 replaces the grid's goods; a later page is appended.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAllDatas(JSON.parseArray(rv.getData(), GoodsInfoAppVo.class));
                // The empty state shows only when the grid holds nothing after the merge; an empty
                // later page keeps earlier items and hides it.
                if (adapter.getCount() < 1) {
                    emptyView.empty(emptyView.getResources().getDimensionPixelOffset(R.dimen.dip_150));
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    private PopupWindow popupWindow;
    private Dialog dialog;
    private Window window;
    /**
     * Kept in step with the phone field by the text watcher and read by save and addRemind.
     */
    String phone;

    //提示
    class RemindDialog extends Dialog {
        public RemindDialog(Context context) {
            super(context, R.style.DialogStyleRight);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Fullscreen and no-title must be set before setContentView, since
            // requestWindowFeature fails after content is set.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.jijiang_remind);
            iv_close = (ImageView) findViewById(R.id.iv_close);
            et_phone = (EditText) findViewById(R.id.et_phone);
            // A custom numeric keyboard writes into et_phone; its confirm button restores the
            // normal background and closes it.
            final NumKeyBoardPopuWindow numPopuWindow = new NumKeyBoardPopuWindow(getActivity());
            numPopuWindow.setEditText(et_phone);
            numPopuWindow.sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    et_phone.setBackgroundResource(R.drawable.jijiang_remind_bg);
                    numPopuWindow.dismiss();
                }
            });

            // 100 ms after onCreate, the system keyboard is hidden and the custom keyboard is
            // opened. If hideSoftInput reports nothing hidden, the field's own window token is
            // used as a fallback.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //关闭软键盘
                    if (!hideSoftInput()) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_phone.getWindowToken(), 0); //强制隐藏键盘
                    }

                    //弹出自定义键盘
                    et_phone.setBackgroundResource(R.drawable.jijiang_remind_edit_bg);
                    numPopuWindow.show();
                }
            }, 100);

            tv_sure = (TextView) findViewById(R.id.tv_sure);
            tv_setting = (TextView) findViewById(R.id.tv_setting);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            et_phone.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                              int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    int selectioStart = et_phone.getSelectionStart();
                    // Only an input of exactly 11 characters that fails MobileNoUtil triggers the
                    // warning; shorter or longer input is not checked here.
                    phone = editable.toString();
                    if (phone.length() >= 11) {
                        if (phone.length() == 11 && !mu.isMobilePhoneNumber(phone)) {
                            MyToast.showToast(getContext(), "请输入正确的手机号码");
                        }
                    }
                }
            });
            et_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    et_phone.setBackgroundResource(R.drawable.jijiang_remind_edit_bg);
                    numPopuWindow.show();
                }
            });
            et_phone.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Hides the system keyboard on touch-down; returning false lets the click
                    // listener still run and show the custom keyboard.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        //关闭软键盘
                        if (!hideSoftInput()) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et_phone.getWindowToken(), 0);
                        }
                    }
                    return false;
                }
            });
            tv_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The TimeView callback stores the chosen minutes, shows the chosen label, and
                    // closes the popup.
                    timeView = new TimeView(getContext(), new TimeView.SetData() {
                        @Override
                        public void set(int min, String str) {
                            selectedMin = min;
                            tv_setting.setText(str);
                            popupWindow.dismiss();
                        }
                    });
                    popupWindow = new PopupWindow(timeView.getMainView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                    // A non-null background together with outside-touchable lets a touch outside
                    // the popup dismiss it.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAsDropDown(tv_setting);
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    save();
                }
            });
        }

        //关闭软键盘
        private boolean hideSoftInput() {
            // Returns true only when the activity has a focused view with a window token and the
            // input manager reports that the keyboard was hidden.
            boolean hide = false;
            if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                hide = imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
            return hide;
        }

        /**
         * 保存
         */
        private void save() {
            // Checks run in order: empty field, phone format, then lead time; the first failure
            // shows a toast and stops before any request.
            if (et_phone.getText().length() < 1) {
                MyToast.showToast(getContext(), "请输入手机号码");
                return;
            }
            if (!mu.isMobilePhoneNumber(phone)) {
                MyToast.showToast(getContext(), "请输入正确格式的手机号码");
                return;
            }
            if (selectedMin == 0) {
                MyToast.showToast(getContext(), "请选择提醒时间");
                return;
            }
            addRemind();

        }

        /**
         * 添加提醒
         */
        private void addRemind() {
            // The reminder carries the theme id, the phone and the minutes as a string; only
            // success is handled here, showing a toast and closing the dialog.
            remindVo = new RemindVo();
            remindVo.setThemeId(themeId.intValue());
            remindVo.setRemindTel(phone);
            remindVo.setAdvancedMin(selectedMin + "");
            new ThemeHttp(getActivity()).addRemind(remindVo, new ReturnCallback(getContext(), "addRemind") {
                @Override
                public void onResponse(ReturnVo rv) {
                    MyToast.showToast(RemindDialog.this.getContext(), "设置成功");
                    RemindDialog.this.dismiss();
                }
            });
        }
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {


        @Override
        public int getCount() {
            // One tab per category name; the count and the page views come from the lists rebuilt
            // in getThemeCategory.
            return catcgoryName.size();
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // Each page is the root view of the JijiangView built for that category, so tab index
            // equals category index.
            return views.get(position).getMainView();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Tab views are inflated only when there is no recycled view to reuse.
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(catcgoryName.get(position % catcgoryName.size()));
            return textView;
        }
    }
}
