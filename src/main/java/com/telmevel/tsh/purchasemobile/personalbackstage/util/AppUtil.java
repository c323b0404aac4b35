package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ListView;

import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CashTradeRecordVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CheckBalanceRecordVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CheckPrepayRecordVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CheckSettlementRecordVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.PrepayEntryVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.UcsmyTradeRecordVO;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by the account, order and personal screens: network state, money and phone
 * formatting, input checks, and the detail screen that belongs to a trade record.
 * <p>
 * Money: the server sends amounts in cents (fen). formatMoney, format and printFormatMoney take
 * cents and give yuan; double2decimal, moneyAdd and formatYuanMoney take yuan.
 */
public class AppUtil {

    private static final String PKG = "com.telmevel.tsh.purchasemobile.personalbackstage.activity.";
    /*
     * The detail screens are named by class name, so this helper (used by many adapters) does not
     * depend at compile time on the activities, which depend on each other.
     */
    private static final String RECHARGE_DETAIL = PKG + "account.detail.RechargeDetailActivity";
    private static final String WITHDRAW_DETAIL = PKG + "account.detail.TiXianDetailActivity";
    private static final String TRANSFER_DETAIL = PKG + "account.detail.TransferAccountsDetailActivity";
    private static final String PREPAY_DETAIL = PKG + "account.detail.AdvancePaymentDetailActivity";
    private static final String CREDIT_REPAY_DETAIL = PKG + "account.detail.CreditPaymentDetailsActivity";
    private static final String FENRUN_DETAIL = PKG + "account.detail.OrderFenRuiDetailActivity";
    private static final String FENRUN_RETURN_DETAIL = PKG + "account.detail.ReturnKouChuFenRunActivity";
    private static final String RETURN_DETAIL = PKG + "account.detail.ReturnGoodsDetailActivity";
    private static final String ORDER_PAID_DETAIL = PKG + "order.OrderTransactionDetails";

    /** Detail type of RechargeDetailActivity and TiXianDetailActivity: cash account. */
    private static final String TYPE_CASH = "1";
    /** Detail type of RechargeDetailActivity and TiXianDetailActivity: the Ucsmy account. */
    private static final String TYPE_UCSMY = "2";
    /** Tells OrderTransactionDetails that it was opened from the payment details list. */
    private static final String FROM_PAYMENT_DETAILS = "zfmx";

    /** The order number inside a trade note such as "订单支付(D2017001)". */
    private static final Pattern NOTE_ORDER_NO = Pattern.compile("\\(([^()]+)\\)");

    private static WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);

    // ------------------------------------------------------------------ network and app state

    /** True when the device has a connected network. */
    public static boolean checkNetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when an app with this package name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Makes getCurrentActivity follow the app's activities; the Application calls it once in
     * onCreate.
     */
    public static void trackActivities(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<Activity>(null);
                }
            }
        });
    }

    /** The activity last created or resumed, or null when there is none. */
    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    // ------------------------------------------------------------------ money

    private static DecimalFormat twoDecimals() {
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(java.math.RoundingMode.HALF_UP);
        return format;
    }

    private static String centsToYuan(BigDecimal cents) {
        return twoDecimals().format(cents.divide(new BigDecimal(100)));
    }

    /** Cents as yuan with two decimals, e.g. 123456 gives "1234.56", -5 gives "-0.05". */
    public static String formatMoney(long cents) {
        return centsToYuan(BigDecimal.valueOf(cents));
    }

    /** Cents as yuan with two decimals, rounding half up, e.g. 1234.5 gives "12.35". */
    public static String formatMoney(double cents) {
        return centsToYuan(BigDecimal.valueOf(cents));
    }

    /** Cents given as text; empty text counts as 0, e.g. "1500" gives "15.00". */
    public static String formatMoney(String cents) {
        if (TextUtils.isEmpty(cents) || TextUtils.isEmpty(cents.trim())) {
            return formatMoney(0L);
        }
        return centsToYuan(new BigDecimal(cents.trim()));
    }

    /** Cents as yuan with two decimals; null counts as 0. */
    public static String formatMoney(BigDecimal cents) {
        return centsToYuan(cents == null ? BigDecimal.ZERO : cents);
    }

    /**
     * Cents as plain yuan text with two decimals and no grouping, so the result can be read back
     * with Double.parseDouble, e.g. 5000 gives "50.00".
     */
    public static String format(long cents) {
        return formatMoney(cents);
    }

    /**
     * Cents as yuan for printed and summary lines: trailing zero decimals are dropped, e.g. "1500"
     * gives "15", "1550" gives "15.5", "1505" gives "15.05". Empty text counts as 0.
     */
    public static String printFormatMoney(String cents) {
        BigDecimal yuan = new BigDecimal(formatMoney(cents)).stripTrailingZeros();
        if (yuan.signum() == 0) {
            return "0";
        }
        return yuan.toPlainString();
    }

    /** An amount already in yuan, with two decimals; empty text counts as 0. */
    public static String formatYuanMoney(String yuan) {
        if (TextUtils.isEmpty(yuan) || TextUtils.isEmpty(yuan.trim())) {
            return double2decimal(0);
        }
        return twoDecimals().format(new BigDecimal(yuan.trim()));
    }

    /** A yuan amount with two decimals, rounding half up, e.g. 12.345 gives "12.35". */
    public static String double2decimal(double yuan) {
        return twoDecimals().format(new BigDecimal(Double.toString(yuan)));
    }

    /**
     * The sum of two yuan amounts given as text, with two decimals and no floating point error,
     * e.g. "0.1" + "0.2" gives "0.30". Empty text counts as 0.
     */
    public static String moneyAdd(String yuan1, String yuan2) {
        BigDecimal a = TextUtils.isEmpty(yuan1) ? BigDecimal.ZERO : new BigDecimal(yuan1.trim());
        BigDecimal b = TextUtils.isEmpty(yuan2) ? BigDecimal.ZERO : new BigDecimal(yuan2.trim());
        return twoDecimals().format(a.add(b));
    }

    // ------------------------------------------------------------------ text

    /**
     * A mobile number with its middle four digits hidden, e.g. "13812345678" gives
     * "138****5678". Null gives null; a number of another length is returned as it is.
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return null;
        }
        String p = phone.trim();
        if (p.length() != 11) {
            return phone;
        }
        return p.substring(0, 3) + "****" + p.substring(7);
    }

    /** The countdown line under a "send code" button: where the code went and the seconds left. */
    public static Spanned formHtml(String phone, String seconds) {
        String shown = formatPhone(phone);
        return Html.fromHtml("验证码已发送至" + (shown == null ? "" : shown)
                + "，<font color='#ff6600'>" + seconds + "</font>秒后可重新获取");
    }

    /** Same filter as RegexUtils.stringFilter: keeps letters, Chinese characters and '·'. */
    public static String stringFilter(String str) {
        return RegexUtils.stringFilter(str);
    }

    /**
     * A mainland resident ID number: 15 digits, or 17 digits plus a check character (a digit or
     * X) that matches the weighted checksum, with a real birth date in both forms.
     */
    public static boolean checkisIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase(Locale.US);
        if (id.matches("\\d{15}")) {
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        if (!isDate(id.substring(6, 14))) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return checks[sum % 11] == id.charAt(17);
    }

    /** yyyyMMdd that names a real day. */
    private static boolean isDate(String yyyyMMdd) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /** The recharge threshold of a gift option, in yuan: the fixed amount or the free one. */
    private static int threshold(PrepayEntryVo vo) {
        return vo.getPay_stat_type() == 1 ? vo.getCoupon_money() : vo.getFull_money();
    }

    /** A gift option that gives a share of the recharge, e.g. "充值满100元送2%，最高送50元". */
    public static String splicingSchemeText(PrepayEntryVo vo) {
        return "充值满" + threshold(vo) + "元送" + vo.getGive_rate() + "%，最高送" + vo.getMax_give_money() + "元";
    }

    /** A gift option that gives coupons, e.g. "充值满100元送2张50元优惠券". */
    public static String splicingCouponText(PrepayEntryVo vo) {
        return "充值满" + threshold(vo) + "元送" + vo.getCoupon_count() + "张"
                + new BigDecimal(Double.toString(vo.getGive_money())).stripTrailingZeros().toPlainString()
                + "元优惠券";
    }

    /** Same as ListViewUtil.setListViewHeightBasedOnChildren. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListViewUtil.setListViewHeightBasedOnChildren(listView);
    }

    // ------------------------------------------------------------------ record detail screens

    private static Intent open(Context context, String className) {
        return new Intent().setClassName(context, className);
    }

    /** The order number in brackets in a trade note, or null. */
    private static String orderNoInNote(String tradeNote) {
        if (tradeNote == null) {
            return null;
        }
        Matcher m = NOTE_ORDER_NO.matcher(tradeNote);
        return m.find() ? m.group(1).trim() : null;
    }

    private static boolean has(String text, String word) {
        return text != null && text.contains(word);
    }

    private static String firstNonEmpty(String a, String b) {
        return !TextUtils.isEmpty(a) ? a : b;
    }

    /** Recharge (type "1" cash, "2" Ucsmy) detail of one trade. */
    private static Intent rechargeDetail(Context context, String tradeId, String type) {
        return open(context, RECHARGE_DETAIL).putExtra("cashTradeId", tradeId).putExtra("type", type);
    }

    private static Intent withdrawDetail(Context context, String tradeId, String type) {
        return open(context, WITHDRAW_DETAIL).putExtra("cashTradeId", tradeId).putExtra("type", type);
    }

    private static Intent transferDetail(Context context, String tradeId) {
        return open(context, TRANSFER_DETAIL).putExtra("cashTradeId", tradeId);
    }

    /** The return or refund order; null without an order number. */
    private static Intent returnDetail(Context context, String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return null;
        }
        return open(context, RETURN_DETAIL).putExtra("totalOrderNo", orderNo);
    }

    /** The paid order; null without an order number. */
    private static Intent orderDetail(Context context, String orderNo, String tradeNote, String tradeDate,
                                      String tradeMoney) {
        if (TextUtils.isEmpty(orderNo)) {
            return null;
        }
        return open(context, ORDER_PAID_DETAIL).putExtra("totalOrderNo", orderNo)
                .putExtra("tradeNote", tradeNote).putExtra("tradeDate", tradeDate)
                .putExtra("tradeMoney", tradeMoney);
    }

    /**
     * A profit-share (分润) entry, or the deduction of one for a return. A cash-paid entry without
     * its id is looked up by the screen from the trade id.
     */
    private static Intent fenRunDetail(Context context, String what, long settleDetailId, boolean cashPay,
                                       String tradeId) {
        String screen = has(what, "退") ? FENRUN_RETURN_DETAIL : FENRUN_DETAIL;
        return open(context, screen).putExtra("id", settleDetailId).putExtra("isCashPay", cashPay)
                .putExtra("cashTradeId", tradeId);
    }

    /** The note without its bracketed order number, e.g. "订单支付(D1)" gives "订单支付". */
    private static String noteName(String tradeNote) {
        if (tradeNote == null) {
            return null;
        }
        int bracket = tradeNote.indexOf('(');
        return bracket > 0 ? tradeNote.substring(0, bracket) : tradeNote;
    }

    /**
     * A cash account record: recharge, withdrawal and transfer open their own details; a business
     * record opens the profit share, the return or the paid order named in its note. Null when
     * there is nothing to show.
     */
    public static Intent cashJoin(Context context, CashTradeRecordVo vo) {
        String type = vo.getCashTradeType();
        String note = vo.getTradeNote();
        if (has(type, "充值")) {
            return rechargeDetail(context, vo.getCashTradeRecordId(), TYPE_CASH);
        } else if (has(type, "提现")) {
            return withdrawDetail(context, vo.getCashTradeRecordId(), TYPE_CASH);
        } else if (has(type, "转账")) {
            return transferDetail(context, vo.getCashTradeRecordId());
        } else if (has(note, "分润")) {
            return fenRunDetail(context, note, vo.getSettleDetailId(), true, vo.getCashTradeRecordId());
        }
        String orderNo = firstNonEmpty(vo.getBusinessNo(), orderNoInNote(note));
        if (has(note, "退")) {
            return returnDetail(context, orderNo);
        }
        return orderDetail(context, orderNo, noteName(note), TimeUtils.getTime(vo.getTradeTime()), vo.getTradeMoney());
    }

    /** A prepay account record: a recharge opens its detail, a business record its order. */
    public static Intent prepayPrepayJoin(Context context, CheckPrepayRecordVo vo) {
        String note = vo.getTradeNote();
        if (has(vo.getTradeType(), "充值")) {
            if (TextUtils.isEmpty(vo.getPrepayRecordId())) {
                return null;
            }
            return open(context, PREPAY_DETAIL).putExtra("prepayRecordId", vo.getPrepayRecordId());
        }
        String orderNo = orderNoInNote(note);
        if (has(note, "退")) {
            return returnDetail(context, orderNo);
        }
        return orderDetail(context, orderNo, noteName(note), vo.getTradeTimestr(), vo.getTradeMoney());
    }

    /** A settlement account record: the return or the paid order named in its note. */
    public static Intent settlementPrepay(Context context, CheckSettlementRecordVo vo) {
        String note = vo.getTradeNote();
        String orderNo = orderNoInNote(note);
        if (has(note, "退") || has(vo.getTradeType(), "退")) {
            return returnDetail(context, orderNo);
        }
        return orderDetail(context, orderNo, noteName(note), vo.getCreateTime(), String.valueOf(vo.getTradeMoney()));
    }

    /** A Ucsmy account record: recharge, withdrawal and transfer details, else its order. */
    public static Intent HuiNongFuJoin(Context context, UcsmyTradeRecordVO vo) {
        String type = vo.getTradeType();
        String note = vo.getTradeNote();
        if (has(type, "充值")) {
            return rechargeDetail(context, vo.getId(), TYPE_UCSMY);
        } else if (has(type, "提现")) {
            return withdrawDetail(context, vo.getId(), TYPE_UCSMY);
        } else if (has(type, "转账")) {
            return transferDetail(context, vo.getId());
        }
        String orderNo = orderNoInNote(note);
        if (has(note, "退")) {
            return returnDetail(context, orderNo);
        }
        return orderDetail(context, orderNo, noteName(note), vo.getTradeTime(), vo.getTradeMoney());
    }

    /** The paid order of a payment details record, with its in and out amounts. */
    private static Intent paymentOrderDetail(Context context, CheckBalanceRecordVo vo) {
        Intent intent = orderDetail(context, vo.getBusinessNo(), vo.getProjectType(), vo.getTradeDate(), null);
        if (intent != null) {
            intent.putExtra("outMoney", vo.getOutMoney()).putExtra("intMoney", vo.getIntMoney())
                    .putExtra("intentType", FROM_PAYMENT_DETAILS);
        }
        return intent;
    }

    private static long settleDetailId(CheckBalanceRecordVo vo) {
        try {
            return TextUtils.isEmpty(vo.getSettleDetailId()) ? 0 : Long.parseLong(vo.getSettleDetailId().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Payment details, cash account (account type 1). */
    public static Intent cashPaymentDetails(Context context, CheckBalanceRecordVo vo) {
        String project = vo.getProjectType();
        if (has(project, "充值")) {
            return rechargeDetail(context, vo.getFundTradeId(), TYPE_CASH);
        } else if (has(project, "提现")) {
            return withdrawDetail(context, vo.getFundTradeId(), TYPE_CASH);
        } else if (has(project, "转账")) {
            return transferDetail(context, vo.getFundTradeId());
        } else if (has(project, "分润")) {
            return fenRunDetail(context, project, settleDetailId(vo), true, vo.getFundTradeId());
        } else if (has(project, "退")) {
            return returnDetail(context, vo.getBusinessNo());
        }
        return paymentOrderDetail(context, vo);
    }

    /** Payment details, prepay account (account type 2). */
    public static Intent prepayPaymentDetails(Context context, CheckBalanceRecordVo vo) {
        String project = vo.getProjectType();
        if (has(project, "充值")) {
            if (TextUtils.isEmpty(vo.getFundTradeId())) {
                return null;
            }
            return open(context, PREPAY_DETAIL).putExtra("prepayRecordId", vo.getFundTradeId());
        } else if (has(project, "退")) {
            return returnDetail(context, vo.getBusinessNo());
        }
        return paymentOrderDetail(context, vo);
    }

    /** Payment details, settlement account (account type 4). */
    public static Intent settlementPaymentDetails(Context context, CheckBalanceRecordVo vo) {
        String project = vo.getProjectType();
        if (has(project, "分润")) {
            return fenRunDetail(context, project, settleDetailId(vo), false, vo.getFundTradeId());
        } else if (has(project, "退")) {
            return returnDetail(context, vo.getBusinessNo());
        }
        return paymentOrderDetail(context, vo);
    }

    /** Payment details, credit account (account type 5): a repayment opens the bill repayment. */
    public static Intent creditPaymentDetails(Context context, CheckBalanceRecordVo vo) {
        String project = vo.getProjectType();
        if (has(project, "还款")) {
            if (TextUtils.isEmpty(vo.getBusinessNo())) {
                return null;
            }
            return open(context, CREDIT_REPAY_DETAIL).putExtra("billNo", vo.getBusinessNo());
        } else if (has(project, "退")) {
            return returnDetail(context, vo.getBusinessNo());
        }
        return paymentOrderDetail(context, vo);
    }

    /** Payment details, Ucsmy account (account type 7). */
    public static Intent HuiNongFuDetailJoin(Context context, CheckBalanceRecordVo vo) {
        String project = vo.getProjectType();
        if (has(project, "充值")) {
            return rechargeDetail(context, vo.getFundTradeId(), TYPE_UCSMY);
        } else if (has(project, "提现")) {
            return withdrawDetail(context, vo.getFundTradeId(), TYPE_UCSMY);
        } else if (has(project, "退")) {
            return returnDetail(context, vo.getBusinessNo());
        }
        return paymentOrderDetail(context, vo);
    }
}
