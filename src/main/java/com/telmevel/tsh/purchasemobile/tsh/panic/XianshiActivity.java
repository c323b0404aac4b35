/*
 * Builds the timed-sale screen: a title bar with a back button, an advert slideshow, and two tabs
 * backed by ZhengzaiFragment and JijiangFragment. initViews binds the views, loads adverts and
 * requests sale themes through PanicHttp. The tab strip and pager are built only in that request's
 * response callback, so fragmentList and indicatorViewPager stay unset until the response arrives.
 * startAD and stopAD start and stop the slideshow. MyAdapter reads names for its page count and
 * fragmentList for its pages, so both must hold the same number of entries.
 */
package com.telmevel.tsh.purchasemobile.tsh.panic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.advertplugins.SlideShowView;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeInfoAppVo;
import com.telmevel.utils.ShowAdvertUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XianshiActivity extends BaseActivity {

	private TopView topView1;
	private SlideShowView ssv;

	private LayoutInflater inflater;
	private FixedIndicatorView fixedIndicatorView;
	private ViewPager viewPager;
	private String[] names;
	private IndicatorViewPager indicatorViewPager;
	private List<Fragment> fragmentList;

	private Fragment zhengzai;
	private Fragment jijiang;
	
	/**
	 * Sent unchanged with every sale request; nothing in this class changes it.
	 */
	private int type = 2;
	
	private List<ThemeInfoAppVo> themeInfoAppVos;
	
	private ThemeInfoAppVo themeInfoAppVo;

	@Override
	protected int setLayout() {
		return R.layout.xianshi_activity;
	}

	@Override
	protected View setLayoutView() {
		return null;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		
		inflater = LayoutInflater.from(context);
		
		topView1 = (TopView) findViewById(R.id.tv_huiqianggou);
		ssv = (SlideShowView) findViewById(R.id.ssv);
		//添加广告
		ShowAdvertUtil showAdvertUtil = new ShowAdvertUtil();
		showAdvertUtil.showAdvert(this, ssv, XianshiActivity.this.getClass(), "0000000004", 2, 1);
		
		fixedIndicatorView = (FixedIndicatorView) findViewById(R.id.moretab_indicator);
		viewPager = (ViewPager) findViewById(R.id.id_viewpager);
		// The tab titles; their count drives MyAdapter.getCount, so fragmentList must hold exactly
		// two fragments.
		names = new String[] { "正在抢购", "即将开抢" };
		// The request is sent before the title and back button are set; the tabs are set up later,
		// in its callback.
		getPanicBuying();

		topView1.getMidView().setText("限时抢购");
		topView1.getLeftView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				XianshiActivity.this.finish();
			}
		});
		
	}
	

	@Override
	protected void startAD() {
		// Guards against calls that arrive before initViews has assigned ssv.
		if(ssv != null){
			ssv.startPlay();
		}
	}



	@Override
	protected void stopAD() {
		if(ssv != null){
			ssv.stopPlay();
		}
	}

	//查询抢购
	public void getPanicBuying(){
		PanicHttp panicHttp = new PanicHttp(this);	
		panicHttp.getPanicBuying(type, new ReturnCallback(context, "getPanicBuying") {
			
			@Override
			public void onResponse(ReturnVo rv) {
				
				// A null parse result is replaced with an empty list so the size checks below
				// never dereference null; with zero themes, or with more than two, neither
				// fragment gets arguments.
				themeInfoAppVos = JSON.parseArray(rv.getData(), ThemeInfoAppVo.class);
				if(themeInfoAppVos == null){
					themeInfoAppVos = new ArrayList<ThemeInfoAppVo>();
				}

				fragmentList = new ArrayList<Fragment>();
				 zhengzai = new ZhengzaiFragment();
				 jijiang = new JijiangFragment();
				// With two themes, the first goes to the current-sale tab and the second to the
				// upcoming tab, by position only.
				if(themeInfoAppVos.size() == 2){
					Bundle bundle1 = new Bundle();
					bundle1.putSerializable("vo", (Serializable) themeInfoAppVos.get(0));
					zhengzai.setArguments(bundle1);
					Bundle bundle2 = new Bundle();
					bundle2.putSerializable("vo", (Serializable) themeInfoAppVos.get(1));
					jijiang.setArguments(bundle2);
				}else if(themeInfoAppVos.size() == 1){
					ThemeInfoAppVo themeInfoAppVo = themeInfoAppVos.get(0);
					// With one theme, the sign of begintime picks the tab: 0 or more goes to the
					// upcoming tab, a negative value to the current tab. The other fragment is
					// left without arguments.
					if(themeInfoAppVo.getBegintime() >= 0){
						Bundle bundle2 = new Bundle();
						bundle2.putSerializable("vo", themeInfoAppVo);
						jijiang.setArguments(bundle2);
					}else if(themeInfoAppVo.getBegintime() < 0){
						Bundle bundle3 = new Bundle();
						bundle3.putSerializable("vo", themeInfoAppVo);
						zhengzai.setArguments(bundle3);
					}
				}
				
				// The order must match names: index 0 is the current-sale tab and index 1 the
				// upcoming one.
				fragmentList.add(zhengzai);
				fragmentList.add(jijiang);
				
				// An underline bar in bg_cheng, 3 high and 180 wide, is drawn under the selected
				// tab.
				ColorBar exchangeBar = new ColorBar(context,context.getResources().getColor(R.color.bg_cheng), 3);
				exchangeBar.setWidth(180);
				fixedIndicatorView.setScrollBar(exchangeBar);
				indicatorViewPager = new  IndicatorViewPager(fixedIndicatorView, viewPager);
				indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
				// With only two pages, a limit of 1 keeps both fragments alive.
				indicatorViewPager.setPageOffscreenLimit(1);
				indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
					@Override
					public void onIndicatorPageChange(int preItemPosition,
							int currentItemPosition) {
						
						// Resets the previous tab's text to txt_color1 and colors the new tab
						// bg_cheng. Any failure while looking up the tab views is caught and shown
						// as a toast asking the user to re-enter.
						try{
						
							LinearLayout ll1 = (LinearLayout) fixedIndicatorView.getItemView(preItemPosition);
							TextView tv1 = (TextView) ll1.findViewById(R.id.tab_name_tv);
							tv1.setTextColor(getResources().getColor(R.color.txt_color1));
							
							LinearLayout ll = (LinearLayout) fixedIndicatorView.getItemView(currentItemPosition);
							TextView tv = (TextView) ll.findViewById(R.id.tab_name_tv);
							tv.setTextColor(getResources().getColor(R.color.bg_cheng));
						}catch(Exception e){
							e.printStackTrace();
				  			MyToast.showToast(context, "活动商品已更新，请重新进入");
				  		
						}						
					}
				});			
			}			
		});
	}
	
	
	
	
	/**
	 * Supplies tab views from names and pages from fragmentList.
	 */
	private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

		public MyAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return names.length;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// Inflates a new tab only when no recycled view is passed in.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.tab_top_ll, container, false);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.tab_name_tv);
			
			// Only the first tab starts highlighted, with its line_view hidden; later tabs keep
			// the layout's default color.
			if(position == 0){
				textView.setTextColor(getResources().getColor(R.color.bg_cheng));
				convertView.findViewById(R.id.line_view).setVisibility(View.INVISIBLE);
			}
			
			// The modulo keeps the index within names even if position exceeds its length.
			textView.setText(names[position%names.length]);
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			
			// Returns the fragment built in the response callback; the order set there decides
			// which page is which.
			return fragmentList.get(position);
		}
	}
	
	
}
