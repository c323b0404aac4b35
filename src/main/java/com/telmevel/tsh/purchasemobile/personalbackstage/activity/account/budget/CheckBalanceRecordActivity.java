/*
 * Shows paged income and expenditure records filtered by date range, type and status, with totals.
 * onCreate sets the default range from the first of the current month to today and loads page 1
 * through getShopInComeList. Pull-down, the popup confirm and closing a date dialog reset page to
 * 1 and reload, while pull-up fetches the next page. Picking a type refetches its statuses through
 * getFindProjectList, which adds a label per status. The date dialogs change the shared date
 * fields live and restore them on dismiss unless confirmed. A 403 from either request clears
 * stored preferences and opens LoginActivity.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.budget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.CheckBalanceRecordAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.CheckRechargePop;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.DoubleDatePickerDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.CommonToast;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CheckBalanceRecordVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.RecordBalanceTpyeVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhy.http.okhttp.utils.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckBalanceRecordActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.check_balance_topview)
	TopView check_balance_topview;

	@Bind(R.id.check_balance_listview)
	MyListView check_balance_listview;

	@Bind(R.id.rl_ll_no_check_balance)
	RelativeLayout rl_ll_no_check_balance;

	@Bind(R.id.ll_jiaoyi)
	LinearLayout ll_jiaoyi;

	@Bind(R.id.check_balance_PullToRefreshScrollView)
	PullToRefreshScrollView check_balance_PullToRefreshScrollView;

	@Bind(R.id.balance_tv_income)
	TextView balance_tv_income;

	@Bind(R.id.balance_tv_expenditure)
	TextView balance_tv_expenditure;

	@Bind(R.id.balance_tv_start_time)
	TextView balance_tv_start_time;

	@Bind(R.id.balance_tv_end_time)
	TextView balance_tv_end_time;

	@Bind(R.id.checkbalance_emptyview)
	EmptyView checkbalance_emptyview;

	/**
	 * 1-based page sent with each list request. The response for page 1 replaces mList, and any
	 * higher page appends to it.
	 */
	private int page = 1;

	/**
	 * Records from every page loaded so far. The adapter is built on this same list, so it is only
	 * cleared and appended, never reassigned.
	 */
	private List<CheckBalanceRecordVo> mList = new ArrayList<CheckBalanceRecordVo>();

	private Context mContext;

	private CheckBalanceRecordAdapter mAdapter;

	/**
	 * Filter popup holding the type grid, the status label container and the confirm button; its
	 * listeners are set again each time it opens.
	 */
	private CheckRechargePop cpw;

	private List<String> listType = new ArrayList<String>();

	/**
	 * Status labels in display order. Index 0 is always 全部, and index i above 0 matches
	 * mStatusList entry i - 1.
	 */
	private List<String> listStatus = new ArrayList<String>();

	/**
	 * Position chosen in the type grid, sent with both requests; 0 is the first label, 全部.
	 */
	private int projectType = 0;

	/**
	 * Status id sent with the list request. -1 stands for the 全部 label and is restored whenever
	 * the type changes.
	 */
	private int incomeType = -1;

	/**
	 * Statuses from the latest findProjectList response; clickEvent reads ids from it by label
	 * position.
	 */
	private List<RecordBalanceTpyeVo> mStatusList;

	/**
	 * Text of the last clicked status label; every label with the same text is highlighted.
	 */
	String temp = "";

	/**
	 * yyyy-MM-dd strings sent with the list request, assembled from the parts below.
	 */
	private String startDate;
	private String endDate;
	/**
	 * Year, month and day parts of the start (s) and end (e) dates. Month and day are zero-padded
	 * to two digits, so a month index of 2 becomes "03".
	 */
	private String sy;
	private String sm;
	private String sd;
	private String ey;
	private String em;
	private String ed;

	/**
	 * Parses the yyyy-MM-dd strings above for the range checks.
	 */
	private SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Taken when the activity is created; the date dialogs read the current date from it.
	 */
	Calendar c = Calendar.getInstance();

	/**
	 * Views must be bound before initView and initDate write to them. initDate must also run
	 * before the first load, because getShopInComeList sends startDate and endDate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_balance_record);
		mContext = this;
		ButterKnife.bind(this);
		initView();
		initDate();
		initEvent();
		getShopInComeList();
	}

	/**
	 * 收支明细查询类型列表
	 */
	private void getFindProjectList() {
		// Both callbacks dismiss this dialog. A status other than 200 or 403 leaves the popup's
		// status labels unchanged.
		progressDialog.show();
		new AccountHttp(mContext).findProjectList(projectType, new ReturnVoCallback() {

			@Override
			public void onResponse(ReturnVo rv) {
				try {
					progressDialog.dismiss();
					if ("200".equals(rv.getStatus())) {
						mStatusList = JSON.parseArray(rv.getData(), RecordBalanceTpyeVo.class);
						// The status list is rebuilt from scratch with 全部 first, so its indexes
						// line up with mStatusList shifted by one.
						listStatus.clear();
						listStatus.add("全部");
						for (int i = 0; i < mStatusList.size(); i++) {
							listStatus.add(mStatusList.get(i).getName());
						}
						// One label is inflated per status into cpw's container. This loop only
						// adds; the type click handler empties the container before refetching.
						for (int i = 0; i < listStatus.size(); i++) {
							TextView tv_status = (TextView) LayoutInflater.from(mContext)
									.inflate(R.layout.ui_search_record_textview, cpw.check_screen_gv_status, false);
							tv_status.setText(listStatus.get(i));
							cpw.check_screen_gv_status.addView(tv_status);
							// Each call re-attaches listeners to every label added so far, so once
							// the loop ends all labels respond.
							clickEvent();
						}
					} else if ("403".equals(rv.getStatus())) {
						// Status 403: stored preferences are cleared and the login screen is
						// opened.
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				progressDialog.dismiss();
				// The toast tells a data error apart from a missing connection.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
				}
			}
		});
	}

	/**
	 * Sets the title bar and fills the fixed type labels 全部, 收入 and 支出. It then seeds the status
	 * labels with 全部, requests statuses for projectType 0 and builds the popup from both lists.
	 */
	private void initView() {
		check_balance_topview.getLeftView(mContext);
		check_balance_topview.getMidView().setText("收支明细");
		check_balance_topview.getRightView().setText("筛选");
		check_balance_topview.getRightView().setPadding(0, 0, 20, 0);
		listType.add("全部");
		listType.add("收入");
		listType.add("支出");
		listStatus.add("全部");
		// The response handler writes into cpw's status container, and cpw is created on the next
		// line.
		getFindProjectList();
		cpw = new CheckRechargePop(this, listType, listStatus);
	}

	private void initEvent() {
		check_balance_topview.getRightView().setOnClickListener(this);
		balance_tv_start_time.setOnClickListener(this);
		balance_tv_end_time.setOnClickListener(this);
		balance_tv_expenditure.setOnClickListener(this);
		// BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
		check_balance_PullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		check_balance_PullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				// Resetting to 1 makes the response clear mList instead of appending.
				page = 1;
				getShopInComeList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				// page is advanced before the request and taken back if it fails. Pull-down resets
				// it to 1.
				page++;
				getShopInComeList();
			}
		});

		check_balance_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The record's account type picks the detail screen: 1 cash, 2 prepay, 4
				// settlement, 5 credit, 7 the HuiNongFuDetailJoin builder. Each builder may return
				// null, in which case nothing opens, and any other type does nothing.
				int accountTypeInt = mList.get(position).getAccountTypeInt();
				CheckBalanceRecordVo recordVoecordVo = mList.get(position);
				if (accountTypeInt == 1) {
					Intent intent = AppUtil.cashPaymentDetails(mContext, recordVoecordVo);
					if (intent != null) {
						startActivity(intent);
					}
				} else if (accountTypeInt == 2) {
					Intent intent = AppUtil.prepayPaymentDetails(mContext, recordVoecordVo);
					if (intent != null) {
						startActivity(intent);
					}
				} else if (accountTypeInt == 3) {
					// no detail page for this type
				} else if (accountTypeInt == 4) {
					Intent intent = AppUtil.settlementPaymentDetails(mContext, recordVoecordVo);
					if (intent != null) {
						startActivity(intent);
					}
				} else if (accountTypeInt == 5) {
					Intent intent = AppUtil.creditPaymentDetails(mContext, recordVoecordVo);
					if (intent != null) {
						startActivity(intent);
					}
				} else if (accountTypeInt == 6) {
					// no detail page for this type
				} else if (accountTypeInt == 7) {
					Intent intent = AppUtil.HuiNongFuDetailJoin(mContext, recordVoecordVo);
					if (intent != null) {
						startActivity(intent);
					}

				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Three separate checks against the clicked view. The title bar's right label opens the
		// filter popup, and the two date labels open their dialogs.
		if (v == check_balance_topview.getRightView()) {
			PopuwindowChoiceTiaoJian();
		}
		if (v == balance_tv_start_time) {// 设置开始日期
			startTime();
		}
		if (v == balance_tv_end_time) {// 设置结束日期
			endTime();
		}

	}

	private void endTime() {
		// Snapshot of the confirmed end date. The picker writes ey, em, ed and endDate live, and
		// the dismiss listener restores them from here.
		final String[] saved = { ey, em, ed, endDate };
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Date beginDate = null;
				Date endDates = null;
				try {
					// Compares the pending endDate with the confirmed startDate.
					beginDate = formatDate.parse(startDate);
					endDates = formatDate.parse(endDate);
				} catch (ParseException e) {
					e.printStackTrace();

				}
				// Whole days from end to start, truncated. With the start 400 days before the end,
				// day is -400 and the range is refused, while exactly 365 days passes.
				long day = (beginDate.getTime() - endDates.getTime()) / (24 * 60 * 60 * 1000);
				if (beginDate.after(endDates)) {
					MyToast.showToast(mContext, "开始日期不能大于结束日期");
				} else if (365 < Math.abs(day)) {
					MyToast.showToast(mContext, "日期不能大于一年");
				} else {
					balance_tv_end_time.setText("结束时间：" + endDate);
					// Only a valid date reaches the snapshot, so the dismiss that follows keeps it
					// instead of rolling back.
					saved[0] = ey;
					saved[1] = em;
					saved[2] = ed;
					saved[3] = endDate;
					dialog.dismiss();
				}
			}

		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setIcon(0);
		final AlertDialog alertDialog = builder.create();
		View dialog_time = LayoutInflater.from(mContext).inflate(R.layout.dialog_time, null);
		TextView tv_title = (TextView) dialog_time.findViewById(R.id.tv_title);
		final DatePicker datePickerStart = (DatePicker) dialog_time.findViewById(R.id.datePickerStart);
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int date = c.get(Calendar.DAY_OF_MONTH);
		// Each branch ends with the value parsed from ey, em and ed, so the picker opens on the
		// last confirmed end date. The month is stored 1-based and DatePicker takes it 0-based.
		if (year == Integer.valueOf(ey)) {
			year = c.get(Calendar.YEAR);
		} else {
			year = Integer.valueOf(ey);
		}
		if (month == Integer.valueOf(em) - 1) {
			month = c.get(Calendar.MONTH);
		} else {
			month = Integer.valueOf(em) - 1;
		}
		if (date == Integer.valueOf(ed)) {
			date = c.get(Calendar.DAY_OF_MONTH);
		} else {
			date = Integer.valueOf(ed);
		}
		datePickerStart.init(year, month, date, new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Reaches the month NumberPicker at child 1 of the picker's first row and swaps
				// its labels for the numbers in mDisplayMonths; this repeats on every change.
				ViewGroup rootView = (ViewGroup) view.getChildAt(0);
				ViewGroup row2 = (ViewGroup) rootView.getChildAt(0);
				NumberPicker monthPicker = (NumberPicker) row2.getChildAt(1);
				monthPicker.setDisplayedValues(mDisplayMonths);
				ey = String.valueOf(year);
				// monthOfYear is 0-based: 8 becomes "09" and 10 becomes "11".
				em = String
						.valueOf((monthOfYear + 1) > 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1)));
				ed = String.valueOf(dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth));
				endDate = ey + "-" + em + "-" + ed;
			}
		});
		tv_title.setText("结束日期");
		alertDialog.setView(dialog_time);
		alertDialog.show();
		// The same month-label swap is done once after show, so the numbers appear before the
		// first change.
		if (datePickerStart != null) {
			ViewGroup root = (ViewGroup) datePickerStart.getChildAt(0);
			ViewGroup row = (ViewGroup) root.getChildAt(0);
			NumberPicker monthPicker = (NumberPicker) row.getChildAt(1);
			monthPicker.setDisplayedValues(mDisplayMonths);
		}
		// This fires on every dismissal, including cancel. It puts back the last confirmed end
		// date and then reloads from page 1.
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				ey = saved[0];
				em = saved[1];
				ed = saved[2];
				endDate = saved[3];
				page = 1;
				getShopInComeList();
			}
		});
	}

	private void startTime() {
		// Same snapshot and rollback as the end date dialog, for sy, sm, sd and startDate. The
		// positive check compares the pending startDate with the confirmed endDate.
		final String[] saved = { sy, sm, sd, startDate };
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Date beginDate = null;
				Date endDates = null;
				try {
					beginDate = formatDate.parse(startDate);
					endDates = formatDate.parse(endDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				long day = (beginDate.getTime() - endDates.getTime()) / (24 * 60 * 60 * 1000);
				if (beginDate.after(endDates)) {
					MyToast.showToast(mContext, "开始日期不能大于结束日期");
				} else if (365 < Math.abs(day)) {
					MyToast.showToast(mContext, "日期不能大于一年");
				} else {
					balance_tv_start_time.setText("开始时间：" + startDate);
					saved[0] = sy;
					saved[1] = sm;
					saved[2] = sd;
					saved[3] = startDate;

					dialog.dismiss();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setIcon(0);
		final AlertDialog alertDialog = builder.create();
		View dialog_time = LayoutInflater.from(mContext).inflate(R.layout.dialog_time, null);
		TextView tv_title = (TextView) dialog_time.findViewById(R.id.tv_title);
		final DatePicker datePickerStart = (DatePicker) dialog_time.findViewById(R.id.datePickerStart);
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int date = c.get(Calendar.DAY_OF_MONTH);
		if (year == Integer.valueOf(sy)) {
			year = c.get(Calendar.YEAR);
		} else {
			year = Integer.valueOf(sy);
		}
		if (month == Integer.valueOf(sm) - 1) {
			month = c.get(Calendar.MONTH);
		} else {
			month = Integer.valueOf(sm) - 1;
		}
		if (date == Integer.valueOf(sd)) {
			date = c.get(Calendar.DAY_OF_MONTH);
		} else {
			date = Integer.valueOf(sd);
		}
		datePickerStart.init(year, month, date, new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				ViewGroup rootView = (ViewGroup) view.getChildAt(0);
				ViewGroup row2 = (ViewGroup) rootView.getChildAt(0);
				NumberPicker monthPicker = (NumberPicker) row2.getChildAt(1);
				monthPicker.setDisplayedValues(mDisplayMonths);
				sy = String.valueOf(year);
				sm = String
						.valueOf((monthOfYear + 1) > 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1)));
				sd = String.valueOf(dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth));
				startDate = sy + "-" + sm + "-" + sd;
			}
		});
		tv_title.setText("开始日期");
		alertDialog.setView(dialog_time);
		alertDialog.show();
		if (datePickerStart != null) {
			ViewGroup root = (ViewGroup) datePickerStart.getChildAt(0);
			ViewGroup row = (ViewGroup) root.getChildAt(0);
			NumberPicker monthPicker = (NumberPicker) row.getChildAt(1);
			monthPicker.setDisplayedValues(mDisplayMonths);
		}
		// Runs on every dismissal, restoring the last confirmed start date and reloading page 1.
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				sy = saved[0];
				sm = saved[1];
				sd = saved[2];
				startDate = saved[3];
				page = 1;
				getShopInComeList();
			}
		});
	}

	private void PopuwindowChoiceTiaoJian() {
		// Listeners are set on every opening, replacing those from the previous one.
		cpw.showAsDropDown(check_balance_topview);
		cpw.check_screen_gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A type change empties the status labels, clears the status filter and refetches
				// statuses for the new type. The list itself is only reloaded on confirm.
				cpw.check_screen_gv_status.removeAllViews();
				projectType = position;
				incomeType = -1;
				getFindProjectList();
				// Passes the chosen position to the type grid's adapter and redraws it.
				cpw.popAdapterTpye.setSeclection(position);
				cpw.popAdapterTpye.notifyDataSetChanged();
			}
		});

		cpw.check_screen_comfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm reloads page 1 with the current type, status and dates, then closes the
				// popup.
				page = 1;
				getShopInComeList();
				cpw.dismiss();
			}
		});
	}

	private void clickEvent() {
		// Gives each status label a listener that captures its position t.
		for (int i = 0; i < cpw.check_screen_gv_status.getChildCount(); i++) {
			final TextView tv_statuse = (TextView) cpw.check_screen_gv_status.getChildAt(i);
			final int t = i;
			tv_statuse.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Highlights every label whose text equals the clicked one and resets the rest
					// to the plain style.
					temp = tv_statuse.getText().toString();
					for (int i = 0; i < cpw.check_screen_gv_status.getChildCount(); i++) {
						TextView tv_status = (TextView) cpw.check_screen_gv_status.getChildAt(i);
						if (temp.equals(tv_status.getText().toString())) {
							tv_status.setTextColor(mContext.getResources().getColor(R.color.new_color));
							tv_status.setBackgroundResource(R.drawable.shape_square_orange_white);
						} else {
							tv_status.setTextColor(mContext.getResources().getColor(R.color.black));
							tv_status.setBackgroundResource(R.drawable.shape_square_fillet_white);
						}
					}
					// Position 0 is 全部 and clears the filter to -1. Position t above 0 takes the
					// id of mStatusList entry t - 1, so position 2 uses entry 1.
					if (t > 0) {
						incomeType = mStatusList.get(t - 1).getId();
					} else {
						incomeType = -1;
					}
				}
			});
		}
	}

	/**
	 * 收支明细
	 */
	protected void getShopInComeList() {
		// Dismissed by both callbacks. The request sends both dates, projectType, incomeType and
		// page.
		progressDialog.show();
		new AccountHttp(mContext).shopIncomeList(startDate, endDate, projectType, incomeType, page,
				new ReturnVoCallback() {

					@Override
					public void onResponse(ReturnVo rv) {
						check_balance_PullToRefreshScrollView.onRefreshComplete();
						checkbalance_emptyview.setVisibility(View.GONE);
						// Undoes a pull-up advance on any non-200 status: a failed page 3 request
						// sets page back to 2, and page 1 is never lowered.
						if (!"200".equals(rv.getStatus()) && page > 1) {
							page--;
						}
						try {
							progressDialog.dismiss();
							if ("200".equals(rv.getStatus())) {
								// The data holds totalInMoney, totalOutMoney and a list string
								// that is parsed into records. A JSONException here is caught and
								// only printed, after the progress dialog is already dismissed.
								JSONObject jsonOBject = new JSONObject(rv.getData());
								String totalOutbalance = jsonOBject.getString("totalOutMoney");
								String totalInbalance = jsonOBject.getString("totalInMoney");
								String data = jsonOBject.getString("list");
								balance_tv_income.setText(totalInbalance);
								balance_tv_expenditure.setText(totalOutbalance);
								List<CheckBalanceRecordVo> mTemp = JSON.parseArray(data, CheckBalanceRecordVo.class);
								// Page 1 replaces the accumulated records, and later pages append.
								// The empty view shows only when nothing has been loaded at all.
								if (page == 1) {
									mList.clear();
								}
								mList.addAll(mTemp);
								if (mList.size() == 0) {
									checkbalance_emptyview.setVisibility(View.VISIBLE);
									checkbalance_emptyview.detailEmpty("暂无交易记录哦!");
									ll_jiaoyi.setVisibility(View.GONE);
								} else {
									checkbalance_emptyview.setVisibility(View.GONE);
									ll_jiaoyi.setVisibility(View.VISIBLE);
									// The adapter is made once on mList; later loads only notify
									// it, since mList is changed in place.
									if (mAdapter == null) {
										mAdapter = new CheckBalanceRecordAdapter(mContext, mList);
										check_balance_listview.setAdapter(mAdapter);
									} else {
										mAdapter.notifyDataSetChanged();
									}
								}
							} else if ("403".equals(rv.getStatus())) {
								SPUtils.clear(mContext);
								MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
								startActivity(new Intent(mContext, LoginActivity.class));
							} else {
								MyToast.showToast(mContext, rv.getMsg());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Call call, Exception e) {
						super.onError(call, e);
						// The failed page is kept before the rollback so the retry view can
						// request it again. A failed page 3 leaves page at 2, and retry sets it
						// back to 3.
						final int failedPage = page;
						if (page > 1) {
							page--;
						}
						progressDialog.dismiss();
						check_balance_PullToRefreshScrollView.onRefreshComplete();
						// With the network up, the error is only toasted. With no network, a retry
						// view appears that reloads the failed page.
						if (AppUtil.checkNetWorkStatus(mContext)) {
							checkbalance_emptyview.setVisibility(View.GONE);
							MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
						} else {
							MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
							checkbalance_emptyview.setVisibility(View.VISIBLE);
							checkbalance_emptyview.netError(new EmptyView.RetryListener() {

								@Override
								public void retry() {
									page = failedPage;
									getShopInComeList();
								}
							});
						}
					}
				});
	}

	/**
	 * Opens a two-picker dialog prefilled from the six date parts. On set it overwrites all six
	 * parts and both date strings before checking the range, so they keep the picked values even
	 * when a toast reports a bad range.
	 */
	public void time() {
		DoubleDatePickerDialog dateDialog = new DoubleDatePickerDialog(this,
				AlertDialog.THEME_HOLO_LIGHT, new DoubleDatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear,
							int startDayOfMonth, DatePicker endDatePicker, int endYear, int endMonthOfYear,
							int endDayOfMonth) {
						String.format("开始时间：%d-%d-%d\n结束时间：%d-%d-%d", startYear, startMonthOfYear + 1,
								startDayOfMonth, endYear, endMonthOfYear + 1, endDayOfMonth);
						sy = String.valueOf(startYear);
						sm = String.valueOf(
								(startMonthOfYear + 1) > 9 ? (startMonthOfYear + 1) : ("0" + (startMonthOfYear + 1)));
						sd = String.valueOf(startDayOfMonth > 9 ? startDayOfMonth : ("0" + startDayOfMonth));
						ey = String.valueOf(endYear);
						em = String.valueOf((endMonthOfYear + 1) > 9 ? (endMonthOfYear + 1) : ("0" + (endMonthOfYear + 1)));
						ed = String.valueOf(endDayOfMonth > 9 ? endDayOfMonth : ("0" + endDayOfMonth));
						startDate = sy + "-" + sm + "-" + sd;
						endDate = ey + "-" + em + "-" + ed;
						Date beginDate = null;
						Date endDates = null;
						try {
							beginDate = formatDate.parse(startDate);
							endDates = formatDate.parse(endDate);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						long day = (beginDate.getTime() - endDates.getTime()) / (24 * 60 * 60 * 1000);
						if (beginDate.after(endDates)) {
							CommonToast.makeToastCry(mContext, "开始日期不能大于结束日期");
						} else if (365 < Math.abs(day)) {
							CommonToast.makeToastCry(mContext, "日期不能大于一年");
						}
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
		// Months are stored 1-based and the dialog takes them 0-based, hence the minus one.
		dateDialog.updateStartDate(Integer.parseInt(sy), Integer.parseInt(sm) - 1,
				Integer.parseInt(sd));
		dateDialog.updateEndDate(Integer.parseInt(ey), Integer.parseInt(em) - 1,
				Integer.parseInt(ed));
		dateDialog.show();
	}

	/**
	 * 初始化开始时间结束时间
	 */
	private void initDate() {
		// Default range: the first day of the current month through today, both shown on the date
		// labels.
		try {
			// This local Calendar shadows the field c.
			Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int date = c.get(Calendar.DAY_OF_MONTH);

			sy = String.valueOf(year);
			sm = String
					.valueOf((month + 1) > 9 ? (month + 1) : ("0" + (month + 1)));
			// The start day is always the first of the month.
			sd = String.valueOf("01");

			ey = String.valueOf(year);
			em = String
					.valueOf((month + 1) > 9 ? (month + 1) : ("0" + (month + 1)));
			ed = String.valueOf(date > 9 ? date : ("0" + date));
			startDate = sy + "-" + sm + "-" + sd;
			endDate = ey + "-" + em + "-" + ed;
			balance_tv_start_time.setText("开始时间：" + startDate);
			balance_tv_end_time.setText("结束时间：" + endDate);

		} catch (Exception e) {
			e.printStackTrace();
			L.e(e.getMessage());
		}

	}

	/**
	 * Numeric month labels that replace the month picker's own labels in both date dialogs; there
	 * are 12 entries, one per month.
	 */
	String[] mDisplayMonths = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" };
}
