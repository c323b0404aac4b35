/*
 * Part of the backend stand-in (see BackendServer): the shop's ledger and the endpoints that read it back or move it:
 * record lists and details, recharge (up to the payment provider), credit, prepay, settlement, the ucsmy (银企E联)
 * account and the bank wallet.
 *
 * Tables (seed.json):
 *  - balances (see AccountEndpoints): the shop's accounts; every movement below changes them and adds a record. Also:
 *      experiments (top-ups go through Allinpay's mobile pay), cashAccountOpen (the financial account is opened);
 *      ucsmyBalance (usable), ucsmyFrozen (withdrawals being paid out), ucsmyIdCard (the ID the account was opened
 *      with); webankOpen (the bank opened the wallet), webankAccountType (0 nothing submitted, 1 the owner's details
 *      are with the bank, 2 company), webankInfo {idNo, name, phoneNo}
 *  - accountRecords: the ledger, one row per movement: id, shopId, account ("cash", "prepay", "settle", "credit",
 *      "ucsmy"), tradeType ("1" 充值, "2" 提现, "3" 转账, "4" 业务单据: an order's payment, refund, profit share or a
 *      repayment, as tradeNote says), tradeNote (e.g. "订单支付 T4002", "退款(B1)"), money (cents, + in, - out),
 *      couponMoney (cents given with it), status ("0" 处理中, "1" 交易成功, "2" 交易失败), time (yyyy-MM-dd HH:mm:ss);
 *      optional: businessNo (the order, return or bill it belongs to), cardId (bankCards.id), payWay, orderNumber
 *      (a recharge's order number), remarks, settleDetailId (orderProfits.id); a settlement record also settleStatus
 *      (0 待确认, 1 待结算, 2 结算处理中, 3 结算失败, 4 已结算; else from status) and settledays (days until it is paid)
 *  - orderProfits: the profit shares (分润) of orders and their deductions for returns: id, shopId, billNo, tradeDate,
 *      orderPrice, profitMoney (yuan), settleStatus, recordIds (the accountRecords that paid them)
 *  - prepayRules: the bonus schemes of a prepay top-up (PrepayEntryVo fields): give_scheme_id, give_detail_id,
 *      full_money (the least top-up, yuan), give_rate (% of the top-up) or coupon_count x give_money (yuan),
 *      max_give_money (the most a shop is given in a month, yuan), pay_stat_type, max_give_stat_type, coupon_money,
 *      coupon_id
 *  - ucsmyBanks (the provider's banks: BankName, BankCode, BankNickName, BankCardLogo, BankLimit, ...), ucsmyProvinces
 *      (ProvinceName, ProvinceCode), ucsmyCities (provinceCode, CityName, CityCode), ucsmyBranches (CityCode, BankName,
 *      BranchBankName, BranchBankCode): what the card-binding screen chooses from
 *  - creditLimits: the credit a supplier grants a shop: shopId, supplierId, companyName, shopLimit (yuan), accountTerm
 *      (days to repay), overRate (interest a day past the repayment date); balances.overdraftAmount is what is left
 *      of them (cents) once the credit is activated (creditStatus 2)
 *  - creditBills: what a shop bought on a supplier's credit: billId, shopId, guarantorName, billMonth, billType ("2"
 *      billed, "1" not yet), billDate and repaymentDate (epoch ms), overdraftAount (cents), overRate, status ("unpaid",
 *      "paid"), repaidTime, interestAmount (cents paid with it), items [{businessNo (total order), creditTradeType
 *      (1 payment, 2 refund), amount (cents), tradeDate}]
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

final class LedgerEndpoints {

    private static final String[] TRADE_TYPES = {"", "充值", "提现", "转账", "业务单据"};
    private static final String[] STATES = {"处理中", "交易成功", "交易失败"};
    /** Projects of the income list (id = index + 1); the first three are money in. */
    private static final String[] PROJECTS = {"充值", "退款", "订单分润", "提现", "订单支付", "转账", "信用还款"};
    private static final String[] ACCOUNTS = {"cash", "prepay", "", "settle", "credit", "", "ucsmy"};
    private static final String[] ACCOUNT_NAMES = {"现金账户", "预付费账户", "", "清算账户", "信用账户", "", "银企E联账户"};

    private LedgerEndpoints() {
    }

    static void register(Endpoints e) {
        Store s = e.store;
        // records and their details
        e.on("/acc/cashtradequery/queryTradeList.do", r -> cashRecords(s, r));
        e.on("/fina/shopIncome/shopIncomeList.do", r -> incomeList(s, r));
        e.on("/fina/shopIncome/findProjectList.do", r -> projects(r.getInt("incomeType", 0)));
        e.on("/acc/cashtradedatailquery/getCashChargeTradeDetail.do", r -> rechargeDetail(s, r));
        e.on("/acc/cashtradedatailquery/getCashWithdrawTradeDetail.do", r -> withdrawDetail(s, r));
        e.on("/acc/cashtradedatailquery/getCashTransferRecordDetail.do", r -> transferDetail(s, r));
        e.on("/acc/prepay/queryPrepayTradeRecords.do", r -> prepayRecords(s, r));
        e.on("/acc/prepay/getPrepayTradeDetail.do", r -> prepayDetail(s, r));
        e.on("/acc/settleacc/querySettleRecords.do", r -> settleRecords(s, r));
        e.on("/acc/settleapi/querySettleDetailById.do", r -> settleDetailId(s, r));
        e.on("/fina/orderProfitSettle/queryOrderProfit.do", r -> orderProfit(s, r));
        // recharge: an order number, then the provider's order (the balance moves only when the provider pays)
        e.on("/acc/commonRecharge/getOrderNum.do", r -> orderNumber(r));
        e.on("/acc/recharge/recharge.do", r -> recharge(s, r, "cash"));
        e.on("/acc/extern/openAccount.do", r -> openCashAccount(s, r));
        // prepay: a top-up of the prepay account, from the cash account (at once) or through a provider, with a bonus
        e.on("/acc/prepayment/getOptimalRule.do", r -> prepayRules(s, r));
        e.on("/acc/prePayment/prepayRecharge.do", r -> prepayRecharge(s, r));
        e.on("/mbr/member/app/getMemberInfo.do", r -> memberByMobile(s, r));
        // the ucsmy (银企E联) account: opening and card binding end at the provider, which can't be had here; an account
        // already opened (seed) withdraws to its card, tops up through the provider, and lists its records
        e.on("/acc/ucsmy/ucsmyOpenAccount.do", r -> ucsmyUnavailable(r, "开户"));
        e.on("/acc/ucsmyBindingCard/getValidateCode.do", r -> ucsmyUnavailable(r, "短信"));
        e.on("/acc/ucsmyBindingCard/ucsmyBindCard.do", r -> ucsmyBindCard(s, r));
        e.on("/acc/ucsmy/checkIdCardAndCardNo.do", r -> ucsmyCheckIdAndCard(s, r));
        e.on("/acc/ucsmy/getSupportBankList.do", r -> body(s.table("ucsmyBanks")));
        e.on("/acc/ucsmy/getUcsmyProvinceList.do", r -> body("Province", s.table("ucsmyProvinces")));
        e.on("/acc/ucsmy/getUcsmyCityInfo.do", r -> body("City", ucsmyCities(s, r.require("provinceCode"))));
        e.on("/acc/ucsmy/getBranchBankList.do", r -> body("BranchBank", ucsmyBranches(s, r)));
        e.on("/acc/ucsmyAccount/getUcsmyAccount.do", r -> ucsmyAccount(s, r));
        e.on("/acc/ucsmyAccount/getThirdUcsmyAccount.do", r -> ucsmyWithdrawable(s, r));
        e.on("/acc/commonRecharge/getUCSMYBankNumber.do", r -> ucsmyCards(s, r));
        e.on("/acc/ucsmyFetch/fetch.do", r -> ucsmyFetch(s, r));
        e.on("/acc/ucsmyRecharge/recharge.do", r -> ucsmyRecharge(s, r));
        e.on("/acc/tradeRecord/getUcsmyTradeRecords.do", r -> ucsmyRecords(s, r));
        e.on("/acc/tradeRecord/getUcsmyRechargeRecordDetailById.do", r -> ucsmyRechargeDetail(s, r));
        e.on("/acc/tradeRecord/getUcsmyFetchRecordDetailById.do", r -> ucsmyFetchDetail(s, r));
        // the bank wallet (WeBank): the owner's details are kept for the bank's own account opening, which runs in the
        // bank's pages (its SDK's browser); the ticket those pages start with is signed here. Nothing opens the account.
        e.on("/acc/webankMobile/addPersonalInfo.do", r -> webankInfo(s, r));
        e.on("/acc/webankMobile/getWebankUserInfo.do", r -> webankUserInfo(s, r));
        e.on("/acc/webankMobile/getTicket.do", r -> webankTicket(s, r));
        // credit: limits per supplier, activation, bills and their repayment from the cash account
        e.on("/bis/android/shopApp/getLimitAndSupplierByShopId.do", r -> creditLimits(s, r));
        e.on("/acc/creditactivation/saveCreditActivationRecord.do", r -> activateCredit(s, r));
        e.on("/acc/creditbill/getNotRefundCreditBillList.do", r -> unpaidBills(s, r, r.get("billType")));
        e.on("/acc/creditbill/getRefundCreditBillList.do", r -> paidBills(s, r));
        e.on("/acc/creditbill/getCreditBillDetailList.do", r -> billItems(s, r));
        e.on("/acc/creditbill/getCreditBillInterestAmount.do", r -> String.valueOf(interest(bill(s, r, r.require("billId")))));
        e.on("/acc/creditbill/repayment.do", r -> repay(s, r));
        e.on("/acc/creditbill/getCreditAccountRepaymentDetail.do", r -> repaymentDetail(s, r));
    }

    // ------------------------------------------------------------------ the ledger

    /** Adds a record to the ledger (the caller has moved the balances) and returns it for more fields. */
    static JSONObject post(Store s, Object shopId, String account, String tradeType, String note, long money, String status) {
        JSONObject rec = new JSONObject(true);
        long id = 0;
        for (Object o : s.table("accountRecords")) {
            id = Math.max(id, ((JSONObject) o).getLongValue("id"));
        }
        rec.put("id", id + 1);
        rec.put("shopId", shopId);
        rec.put("account", account);
        rec.put("tradeType", tradeType);
        rec.put("tradeNote", note);
        rec.put("money", money);
        rec.put("couponMoney", 0);
        rec.put("status", status);
        rec.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        s.table("accountRecords").add(rec);
        return rec;
    }

    /** The shop's records of one account ("" = all), newest first. */
    static JSONArray records(Store s, BackendServer.Request r, String account) {
        String shopId = r.account().getString("shopId");
        JSONArray found = new JSONArray();
        for (Object o : s.table("accountRecords")) {
            JSONObject rec = (JSONObject) o;
            if (shopId.equals(rec.getString("shopId")) && (account.isEmpty() || account.equals(rec.getString("account")))) {
                found.add(0, rec);
            }
        }
        return found;
    }

    /** One of the shop's records by id (of one account), or a failure. */
    static JSONObject record(Store s, BackendServer.Request r, String account, String id) {
        for (Object o : records(s, r, account)) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new Reply.Failure(Reply.error("500", "交易记录不存在"));
    }

    static String tradeTypeName(JSONObject rec) {
        int type = rec.getIntValue("tradeType");
        return type > 0 && type < TRADE_TYPES.length ? TRADE_TYPES[type] : TRADE_TYPES[4];
    }

    static String stateName(JSONObject rec) {
        return STATES[Math.max(0, Math.min(2, rec.getIntValue("status")))];
    }

    /** The record's project (index into PROJECTS), from its type and note. */
    private static int project(JSONObject rec) {
        String note = rec.getString("tradeNote") == null ? "" : rec.getString("tradeNote");
        switch (rec.getIntValue("tradeType")) {
            case 1:
                return 0;
            case 2:
                return 3;
            case 3:
                return 5;
            default:
                return note.contains("退") ? 1 : note.contains("分润") ? 2 : note.contains("还款") ? 6 : 4;
        }
    }

    /** The order, return or bill a record belongs to: its businessNo, else the last word or bracket of its note. */
    static String businessNo(JSONObject rec) {
        if (rec.getString("businessNo") != null) {
            return rec.getString("businessNo");
        }
        String note = rec.getString("tradeNote") == null ? "" : rec.getString("tradeNote").trim();
        int open = note.indexOf('(');
        if (open >= 0 && note.endsWith(")")) {
            return note.substring(open + 1, note.length() - 1);
        }
        int space = note.lastIndexOf(' ');
        return space < 0 ? null : note.substring(space + 1);
    }

    static String tradeNo(JSONObject rec) {
        return rec.getString("account").substring(0, 1).toUpperCase() + (100000 + rec.getLongValue("id"));
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** A yuan amount the app typed, in cents; a failure when it is no amount. */
    static long cents(String yuan) {
        try {
            long cents = new BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
            if (cents > 0) {
                return cents;
            }
        } catch (ArithmeticException | NumberFormatException | NullPointerException ex) {
            // below
        }
        throw new Reply.Failure(Reply.error("500", "金额格式错误"));
    }

    private static JSONObject card(Store s, Object id) {
        JSONObject card = id == null ? null : s.find("bankCards", "id", id);
        return card == null ? new JSONObject() : card;
    }

    /** rows (one page of them) and total, as the record lists read them. */
    private static JSONObject rows(BackendServer.Request r, JSONArray rows) {
        JSONObject data = new JSONObject(true);
        data.put("total", rows.size());
        data.put("rows", Endpoints.page(r, rows));
        return data;
    }

    // ------------------------------------------------------------------ record lists

    /** The cash account's records; filters cashTradeType (1..4) and tradeStatus (1 处理中, 2 成功, 3 失败), 0 = all. */
    private static Object cashRecords(Store s, BackendServer.Request r) {
        int type = r.getInt("cashTradeType", 0);
        int state = r.getInt("tradeStatus", 0);
        JSONArray rows = new JSONArray();
        for (Object o : records(s, r, "cash")) {
            JSONObject rec = (JSONObject) o;
            if ((type > 0 && !tradeTypeName(rec).equals(TRADE_TYPES[Math.min(type, 4)]))
                    || (state > 0 && rec.getIntValue("status") != state - 1)) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("cashTradeRecordId", rec.getString("id"));
            row.put("cashTradeNo", tradeNo(rec));
            row.put("tradeTime", String.valueOf(millis(rec.getString("time"))));
            row.put("cashTradeType", tradeTypeName(rec));
            row.put("tradeMoney", String.valueOf(rec.getLongValue("money")));
            row.put("businessNo", businessNo(rec));
            row.put("settleDetailId", rec.getLongValue("settleDetailId"));
            row.put("tradeState", stateName(rec));
            row.put("tradeNote", rec.getString("tradeNote"));
            rows.add(row);
        }
        return rows.isEmpty() ? rows : rows(r, rows);   // the app reads "[]" as "no records"
    }

    private static Object projects(int incomeType) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < PROJECTS.length; i++) {
            if (incomeType == 0 || (incomeType == 1) == (i < 3)) {
                JSONObject row = new JSONObject(true);
                row.put("id", i + 1);
                row.put("name", PROJECTS[i]);
                list.add(row);
            }
        }
        return list;
    }

    /**
     * Money in and out of all the shop's accounts between two dates (yyyy-MM-dd); incomeType 1 in, 2 out, else
     * both; projectType a project id (findProjectList), else all. Failed records and money not yet in (a recharge
     * the provider has not paid) are left out. Amounts in yuan.
     */
    private static Object incomeList(Store s, BackendServer.Request r) {
        String from = r.get("startTradeDate");
        String to = r.get("endTradeDate");
        int inOut = r.getInt("incomeType", 0);
        int project = r.getInt("projectType", -1);
        long in = 0;
        long out = 0;
        JSONArray list = new JSONArray();
        for (Object o : records(s, r, "")) {
            JSONObject rec = (JSONObject) o;
            String day = rec.getString("time").substring(0, 10);
            long money = rec.getLongValue("money");
            int account = java.util.Arrays.asList(ACCOUNTS).indexOf(rec.getString("account"));
            if ((from != null && day.compareTo(from) < 0) || (to != null && day.compareTo(to) > 0)
                    || rec.getIntValue("status") == 2 || (rec.getIntValue("status") == 0 && money > 0) || money == 0 || account < 0
                    || (inOut == 1 && money < 0) || (inOut == 2 && money > 0)
                    || (project > 0 && project != project(rec) + 1)) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", rec.getString("id"));
            row.put("businessNo", businessNo(rec));
            row.put("projectType", PROJECTS[project(rec)]);
            row.put("projectTypeInt", project(rec) + 1);
            row.put("outMoney", money < 0 ? yuan(-money) : null);
            row.put("intMoney", money > 0 ? yuan(money) : null);
            row.put("actualMoney", yuan(money));
            row.put("tradeDate", rec.getString("time"));
            row.put("settleStatus", stateName(rec));
            row.put("accountType", ACCOUNT_NAMES[account]);
            row.put("accountTypeInt", account + 1);
            row.put("settleDetailId", rec.getString("settleDetailId"));
            row.put("fundTradeId", rec.getString("id"));
            list.add(row);
            if (money > 0) {
                in += money;
            } else {
                out -= money;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("totalInMoney", yuan(in));
        data.put("totalOutMoney", yuan(out));
        data.put("list", Endpoints.page(r, list));
        return data;
    }

    // ------------------------------------------------------------------ details of cash records

    private static Object rechargeDetail(Store s, BackendServer.Request r) {
        JSONObject rec = record(s, r, "cash", r.require("cashTradeId"));
        JSONObject card = card(s, rec.get("cardId"));
        JSONObject vo = new JSONObject(true);
        vo.put("tradeNo", tradeNo(rec));
        vo.put("tradeTime", millis(rec.getString("time")));
        vo.put("payType", tradeTypeName(rec));
        vo.put("payMoney", rec.getLongValue("money"));
        vo.put("status", stateName(rec));
        vo.put("bankCardNumber", card.getString("bankCardNumber"));
        vo.put("bankAccountName", card.getString("bankUserName"));
        vo.put("payWay", rec.getString("payWay"));
        JSONObject ways = new JSONObject(true);
        ways.put(rec.getString("payWay") == null ? "充值" : rec.getString("payWay"), rec.getLongValue("money"));
        vo.put("paywayMap", ways);
        vo.put("remarks", rec.getString("remarks"));
        return vo;
    }

    private static Object withdrawDetail(Store s, BackendServer.Request r) {
        JSONObject rec = record(s, r, "cash", r.require("cashTradeId"));
        JSONObject card = card(s, rec.get("cardId"));
        JSONObject vo = new JSONObject(true);
        vo.put("tradeNo", tradeNo(rec));
        vo.put("tradeTime", String.valueOf(millis(rec.getString("time"))));
        vo.put("tradeMoney", -rec.getLongValue("money"));
        vo.put("status", stateName(rec));
        vo.put("bankCardNumber", card.getString("bankCardNumber"));
        vo.put("bancAccountName", card.getString("bankUserName"));
        return vo;
    }

    private static Object transferDetail(Store s, BackendServer.Request r) {
        JSONObject rec = record(s, r, "cash", r.require("cashTradeId"));
        JSONObject vo = new JSONObject(true);
        vo.put("tradeNo", tradeNo(rec));
        vo.put("tradeTime", millis(rec.getString("time")));
        vo.put("payType", tradeTypeName(rec));
        vo.put("payMoeny", Math.abs(rec.getLongValue("money")));
        vo.put("proxyPayMoney", rec.getLongValue("couponMoney"));
        vo.put("status", stateName(rec));
        vo.put("payCompany", rec.getString("payWay") == null ? rec.getString("tradeNote") : rec.getString("payWay"));
        return vo;
    }

    /** The prepay account's records; filters tradeType (1 充值, 4 业务单据) and tradeStatus as cashRecords. */
    private static Object prepayRecords(Store s, BackendServer.Request r) {
        int type = r.getInt("tradeType", 0);
        int state = r.getInt("tradeStatus", 0);
        JSONArray rows = new JSONArray();
        for (Object o : records(s, r, "prepay")) {
            JSONObject rec = (JSONObject) o;
            if ((type > 0 && !tradeTypeName(rec).equals(TRADE_TYPES[Math.min(type, 4)]))
                    || (state > 0 && rec.getIntValue("status") != state - 1)) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("prepayRecordId", rec.getString("id"));
            row.put("tradeNo", tradeNo(rec));
            row.put("tradeTimestr", rec.getString("time"));
            row.put("tradeType", tradeTypeName(rec));
            row.put("tradeNote", rec.getString("tradeNote"));
            row.put("tradeMoney", String.valueOf(rec.getLongValue("money")));
            row.put("couponMoney", String.valueOf(rec.getLongValue("couponMoney")));
            row.put("status", stateName(rec));
            rows.add(row);
        }
        return rows(r, rows);
    }

    private static final String[] SETTLE_STATES = {"待确认", "待结算", "结算处理中", "结算失败", "已结算"};

    /** The settlement account's records; tradeStatus filters by settlement state (0..4, -1 = all). */
    private static Object settleRecords(Store s, BackendServer.Request r) {
        int state = r.getInt("tradeStatus", -1);
        JSONArray rows = new JSONArray();
        for (Object o : records(s, r, "settle")) {
            JSONObject rec = (JSONObject) o;
            int settle = rec.get("settleStatus") != null ? rec.getIntValue("settleStatus")
                    : rec.getIntValue("status") == 1 ? 4 : rec.getIntValue("status") == 2 ? 3 : 1;
            if (state >= 0 && state != settle) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("createTime", rec.getString("time"));
            row.put("tradeType", tradeTypeName(rec));
            row.put("tradeNote", rec.getString("tradeNote"));
            row.put("tradeMoney", rec.getLongValue("money"));
            row.put("status", SETTLE_STATES[settle]);
            row.put("settledays", rec.getIntValue("settledays"));
            rows.add(row);
        }
        return rows(r, rows);
    }

    /** A prepay record: a recharge with the bonus given with it, or an order's payment. */
    private static Object prepayDetail(Store s, BackendServer.Request r) {
        JSONObject rec = record(s, r, "prepay", r.require("prepayRecordId"));
        JSONObject card = card(s, rec.get("cardId"));
        JSONObject vo = new JSONObject(true);
        vo.put("prepayRecordId", rec.getLongValue("id"));
        vo.put("tradeNo", tradeNo(rec));
        vo.put("tradeTimestr", rec.getString("time"));
        vo.put("tradeType", tradeTypeName(rec));
        vo.put("tradeNote", rec.getString("tradeNote"));
        vo.put("tradeMoney", rec.getLongValue("money"));
        vo.put("couponMoney", rec.getLongValue("couponMoney"));
        vo.put("status", stateName(rec));
        vo.put("payWay", rec.getString("payWay"));
        vo.put("payRecordType", "预付费账户");
        vo.put("bankCard", card.getString("bankCardNumber"));
        vo.put("cardUsername", card.getString("bankUserName"));
        JSONObject ways = new JSONObject(true);
        ways.put(rec.getString("payWay") == null ? tradeTypeName(rec) : rec.getString("payWay"), Math.abs(rec.getLongValue("money")));
        vo.put("paywayMap", ways);
        vo.put("couponNumber", rec.getLongValue("couponMoney") > 0 ? "Q" + rec.getString("id") : "");
        vo.put("couponAmount", rec.getLongValue("couponMoney"));
        vo.put("totalAmount", rec.getLongValue("couponMoney"));
        vo.put("businessNo", businessNo(rec));
        return vo;
    }

    private static JSONObject profitOfRecord(Store s, BackendServer.Request r, String recordId) {
        for (Object o : s.table("orderProfits")) {
            JSONObject p = (JSONObject) o;
            if (p.getString("shopId").equals(r.account().getString("shopId")) && p.getJSONArray("recordIds").toJavaList(String.class).contains(recordId)) {
                return p;
            }
        }
        throw new Reply.Failure(Reply.error("500", "分润记录不存在"));
    }

    /** The profit share (its id) that a record (param: its id) paid. */
    private static Object settleDetailId(Store s, BackendServer.Request r) {
        return profitOfRecord(s, r, record(s, r, "", r.require("param")).getString("id")).getString("id");
    }

    private static Object orderProfit(Store s, BackendServer.Request r) {
        JSONObject p = s.find("orderProfits", "id", r.require("id"));
        if (p == null || !p.getString("shopId").equals(r.account().getString("shopId"))) {
            return Reply.error("500", "分润记录不存在");
        }
        JSONObject vo = new JSONObject(true);
        for (String k : new String[]{"billNo", "tradeDate", "orderPrice", "settleStatus", "profitMoney"}) {
            vo.put(k, p.get(k));
        }
        return vo;
    }

    // ------------------------------------------------------------------ prepay

    /** The bonus schemes a top-up of amountMoney (yuan) reaches, each with its entries, the largest first; else []. */
    private static Object prepayRules(Store s, BackendServer.Request r) {
        r.account();
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.require("amountMoney"));
        } catch (NumberFormatException e) {
            return new JSONArray();
        }
        JSONObject schemes = new JSONObject(true);
        for (Object o : s.table("prepayRules")) {
            JSONObject rule = (JSONObject) o;
            if (amount.compareTo(rule.getBigDecimal("full_money")) >= 0) {
                JSONArray entries = schemes.getJSONArray(rule.getString("give_scheme_id"));
                if (entries == null) {
                    entries = new JSONArray();
                    schemes.put(rule.getString("give_scheme_id"), entries);
                }
                entries.add(0, rule);
            }
        }
        return schemes.isEmpty() ? new JSONArray() : schemes;
    }

    /** The bonus (cents) a rule gives on a top-up, or a failure when the top-up is short of it or the month's is used. */
    private static long bonus(Store s, BackendServer.Request r, String giveDetailId, long cents) {
        JSONObject rule = s.find("prepayRules", "give_detail_id", giveDetailId);
        if (rule == null) {
            return 0;
        }
        if (cents < rule.getBigDecimal("full_money").movePointRight(2).longValue()) {
            throw new Reply.Failure(Reply.error("500", "充值金额未达到赠送方案的最低金额"));
        }
        long bonus = rule.getIntValue("coupon_count") > 0 ? rule.getBigDecimal("give_money").movePointRight(2).longValue()
                : BigDecimal.valueOf(cents * rule.getIntValue("give_rate")).divide(BigDecimal.valueOf(100), 0, java.math.RoundingMode.HALF_UP).longValue();
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        long given = 0;
        for (Object o : records(s, r, "prepay")) {
            if (((JSONObject) o).getString("time").startsWith(month)) {
                given += ((JSONObject) o).getLongValue("couponMoney");
            }
        }
        if (given + bonus > rule.getLongValue("max_give_money") * 100) {
            throw new Reply.Failure(Reply.error("500", "本月赠送金额已超出该方案最高赠送金额"));
        }
        return bonus;
    }

    /**
     * A prepay top-up of payMoney (yuan, at least 100) for the shop itself (rechargeArea 1) or, 代充, for the member
     * userid (2). payType 5 pays it from the shop's cash account with the pay password: cash goes down, the prepay
     * account up, at once ("交易成功"); the other pay ways run up to their provider as a recharge does. The bonus of
     * giveDetailId is recorded with it (given outside the balance).
     */
    private static Object prepayRecharge(Store s, BackendServer.Request r) {
        JSONObject b = AccountEndpoints.balances(s, r);
        JSONObject to = b;
        if ("2".equals(r.get("rechargeArea"))) {
            JSONObject member = s.find("accounts", "id", r.get("userid"));
            if (member == null) {
                return Reply.error("500", "会员不存在");
            }
            to = s.find("balances", "shopId", member.get("shopId"));
        }
        if (!"5".equals(r.get("payType"))) {
            if (to != b) {
                return Reply.error("500", "代充值请使用现金余额支付");
            }
            return recharge(s, r, "prepay");
        }
        long cents = cents(r.require("payMoney"));
        if (cents < 10000) {
            return Reply.error("500", "充值金额不能小于100元");
        }
        if (b.getString("payPwd") == null || !b.getString("payPwd").equals(r.get("passWord"))) {
            return Reply.error("500", "支付密码错误");
        }
        if (b.getLongValue("cashBalance") < cents) {
            return Reply.error("500", "现金余额不足");
        }
        long bonus = to == b ? bonus(s, r, r.get("giveDetailId"), cents) : 0;
        b.put("cashBalance", b.getLongValue("cashBalance") - cents);
        to.put("prepayBalance", to.getLongValue("prepayBalance") + cents);
        String orderNumber = r.require("orderNumber");
        post(s, b.get("shopId"), "cash", "3", to == b ? "转入预付费" : "代充值", -cents, "1").put("orderNumber", orderNumber);
        JSONObject rec = post(s, to.get("shopId"), "prepay", "1", to == b ? "预付费充值" : "代充值", cents, "1");
        rec.put("couponMoney", bonus);
        rec.put("payWay", "现金余额");
        rec.put("orderNumber", orderNumber);
        JSONObject data = new JSONObject(true);
        data.put("statusInfo", "交易成功");
        data.put("orderNumber", orderNumber);
        return data.toJSONString();
    }

    /** A member (another shop's account) by its mobile, for a 代充 top-up. */
    private static Object memberByMobile(Store s, BackendServer.Request r) {
        r.account();
        JSONObject member = s.find("accounts", "mobile", r.require("mobile"));
        if (member == null) {
            return Reply.error("500", "该手机号不是会员");
        }
        JSONObject vo = new JSONObject(true);
        vo.put("userId", member.getString("id"));
        vo.put("mobile", member.getString("mobile"));
        vo.put("realName", member.getString("realName"));
        return vo;
    }

    // ------------------------------------------------------------------ the ucsmy account

    /** The provider (银企E联, UMPay) can't be had here: what goes to it ends here, and nothing is opened or bound. */
    private static Object ucsmyUnavailable(BackendServer.Request r, String what) {
        r.account();
        return Reply.error("500", "银企E联" + what + "服务暂不可用，请稍后再试");
    }

    /** The provider's answer shape: {"Body": list} or {"Body": {key: list}}. */
    private static JSONObject body(Object list) {
        JSONObject data = new JSONObject(true);
        data.put("Body", list);
        return data;
    }

    private static JSONObject body(String key, JSONArray list) {
        JSONObject inner = new JSONObject(true);
        inner.put(key, list);
        return body(inner);
    }

    private static JSONArray ucsmyCities(Store s, String provinceCode) {
        JSONArray found = new JSONArray();
        for (Object o : s.table("ucsmyCities")) {
            if (provinceCode.equals(((JSONObject) o).getString("provinceCode"))) {
                found.add(o);
            }
        }
        return found;
    }

    /** The branches of a bank (bankNickName: its name or nickname) in a city. */
    private static JSONArray ucsmyBranches(Store s, BackendServer.Request r) {
        String city = r.require("cityCode");
        JSONObject bank = s.find("ucsmyBanks", "BankName", r.require("bankNickName"));
        if (bank == null) {
            bank = s.find("ucsmyBanks", "BankNickName", r.get("bankNickName"));
        }
        JSONArray found = new JSONArray();
        for (Object o : s.table("ucsmyBranches")) {
            JSONObject branch = (JSONObject) o;
            if (bank != null && city.equals(branch.getString("CityCode")) && bank.getString("BankName").equals(branch.getString("BankName"))) {
                found.add(branch);
            }
        }
        return found;
    }

    /** Whether the ID number opened another shop's account (IdCardIsExist 1) and whether the card is bound (CardNumberIsExist 1). */
    private static Object ucsmyCheckIdAndCard(Store s, BackendServer.Request r) {
        String shopId = r.account().getString("shopId");
        String idCard = r.require("idCard");
        String cardNo = r.require("bankCardNo").replace(" ", "");
        JSONObject check = new JSONObject(true);
        int idUsed = 0;
        for (Object o : s.table("balances")) {
            JSONObject b = (JSONObject) o;
            idUsed |= idCard.equalsIgnoreCase(b.getString("ucsmyIdCard")) && !shopId.equals(b.getString("shopId")) ? 1 : 0;
        }
        check.put("IdCardIsExist", idUsed);
        JSONObject card = s.find("bankCards", "bankCardNumber", cardNo);
        check.put("CardNumberIsExist", card != null && "bound".equals(card.getString("status")) ? 1 : 0);
        return body(check);
    }

    /** The binding is the provider's (it checks the card with the bank): checked here, then it ends at the provider. */
    private static Object ucsmyBindCard(Store s, BackendServer.Request r) {
        for (String k : new String[]{"bankName", "provinceName", "cityName", "branchBankName", "bankCardNo", "idCard", "userName", "mobile", "mobileCode"}) {
            r.require(k);
        }
        return ucsmyUnavailable(r, "绑卡");
    }

    /** The shop's ucsmy account, when it has been opened (ucsmyState 1). */
    private static JSONObject ucsmyOpened(Store s, BackendServer.Request r) {
        JSONObject b = AccountEndpoints.balances(s, r);
        if (!"1".equals(b.getString("ucsmyState"))) {
            throw new Reply.Failure(Reply.error("500", "未开通银企E联账户"));
        }
        return b;
    }

    private static Object ucsmyAccount(Store s, BackendServer.Request r) {
        JSONObject b = ucsmyOpened(s, r);
        JSONObject vo = new JSONObject(true);
        vo.put("id", b.getLongValue("shopId"));
        vo.put("masterAccId", b.getLongValue("shopId"));
        vo.put("usableAmount", b.getLongValue("ucsmyBalance"));
        vo.put("unableAmount", b.getLongValue("ucsmyFrozen"));
        vo.put("froeznAmount", b.getLongValue("ucsmyFrozen"));
        vo.put("uscmyAccountNo", "U" + b.getString("shopId"));
        return vo;
    }

    private static Object ucsmyWithdrawable(Store s, BackendServer.Request r) {
        JSONObject vo = new JSONObject(true);
        vo.put("CanWithdrawAmount", new BigDecimal(yuan(ucsmyOpened(s, r).getLongValue("ucsmyBalance"))));
        return vo;
    }

    /** The shop's cards bound for the ucsmy account (type 2, or 0 = both), as ComboboxVO. */
    private static Object ucsmyCards(Store s, BackendServer.Request r) {
        ucsmyOpened(s, r);
        JSONArray list = new JSONArray();
        for (Object o : mine(s, r, "bankCards")) {
            JSONObject card = (JSONObject) o;
            if ("bound".equals(card.getString("status")) && ("2".equals(card.getString("type")) || "0".equals(card.getString("type")))) {
                JSONObject vo = new JSONObject(true);
                vo.put("id", card.getLongValue("id"));
                vo.put("text", card.getString("bankCardNumber"));
                vo.put("tempName", card.getString("bankName"));
                vo.put("tempStr", card.getString("bankUserName"));
                vo.put("bankLogo", card.getString("bankLogo"));
                list.add(vo);
            }
        }
        return list;
    }

    private static JSONObject ucsmyCard(Store s, BackendServer.Request r, String id) {
        for (Object o : mine(s, r, "bankCards")) {
            JSONObject card = (JSONObject) o;
            if (card.getString("id").equals(id) && "bound".equals(card.getString("status"))
                    && ("2".equals(card.getString("type")) || "0".equals(card.getString("type")))) {
                return card;
            }
        }
        throw new Reply.Failure(Reply.error("500", "请选择银企E联绑定的银行卡"));
    }

    /** A withdrawal (payMoney yuan, at least 50) to the account's card, with the pay password and SMS code: frozen until paid out. */
    private static Object ucsmyFetch(Store s, BackendServer.Request r) {
        JSONObject b = ucsmyOpened(s, r);
        long cents = cents(r.require("payMoney"));
        JSONObject card = ucsmyCard(s, r, r.require("bankCard"));
        if (b.getString("payPwd") == null || !b.getString("payPwd").equals(r.get("payPwd"))) {
            return Reply.error("500", "支付密码错误");
        }
        if (!AccountEndpoints.checkCode(s, "wmacc-withdraw-getCode" + r.get("mobilePhone"), r.require("vlidateCode"))) {
            return Reply.error("500", "验证码错误");
        }
        if (cents < 5000) {
            return Reply.error("500", "最低提现金额50元");
        }
        if (cents > b.getLongValue("ucsmyBalance")) {
            return Reply.error("500", "可提现余额不足");
        }
        b.put("ucsmyBalance", b.getLongValue("ucsmyBalance") - cents);
        b.put("ucsmyFrozen", b.getLongValue("ucsmyFrozen") + cents);
        JSONObject rec = post(s, b.get("shopId"), "ucsmy", "2", "提现", -cents, "0");
        rec.put("cardId", card.get("id"));
        return rec.getString("id");
    }

    /** A top-up through the provider's quick pay from the account's card: accepted (处理中); the balance moves when it pays. */
    private static Object ucsmyRecharge(Store s, BackendServer.Request r) {
        JSONObject b = ucsmyOpened(s, r);
        long cents = cents(r.require("payMoney"));
        JSONObject card = ucsmyCard(s, r, r.require("cardId"));
        if (b.getString("payPwd") == null || !b.getString("payPwd").equals(r.get("passWord"))) {
            return Reply.error("500", "支付密码错误");
        }
        if (cents < 10000) {
            return Reply.error("500", "充值金额不能小于100元");
        }
        JSONObject rec = post(s, b.get("shopId"), "ucsmy", "1", "充值", cents, "0");
        rec.put("cardId", card.get("id"));
        rec.put("payWay", "快捷支付");
        rec.put("orderNumber", r.require("orderNumber"));
        return rec.getString("id");
    }

    /** queryDto {tradeType (1..4), tradeState (1 处理中, 2 成功, 3 失败)}, 0 = all; tradeMoney in yuan. */
    private static Object ucsmyRecords(Store s, BackendServer.Request r) {
        JSONObject query = com.alibaba.fastjson.JSON.parseObject(r.require("queryDto"));
        int type = query.getIntValue("tradeType");
        int state = query.getIntValue("tradeState");
        JSONArray rows = new JSONArray();
        for (Object o : records(s, r, "ucsmy")) {
            JSONObject rec = (JSONObject) o;
            if ((type > 0 && !tradeTypeName(rec).equals(TRADE_TYPES[Math.min(type, 4)]))
                    || (state > 0 && rec.getIntValue("status") != state - 1)) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", rec.getString("id"));
            row.put("tradeNo", tradeNo(rec));
            row.put("tradeTime", rec.getString("time"));
            row.put("tradeType", tradeTypeName(rec));
            row.put("tradeNote", rec.getString("tradeNote"));
            row.put("tradeMoney", yuan(rec.getLongValue("money")));
            row.put("tradeState", stateName(rec));
            rows.add(row);
        }
        return rows.isEmpty() ? rows : rows(r, rows);
    }

    private static Object ucsmyRechargeDetail(Store s, BackendServer.Request r) {
        JSONObject rec = record(s, r, "ucsmy", r.require("tradeId"));
        JSONObject card = card(s, rec.get("cardId"));
        JSONObject vo = new JSONObject(true);
        vo.put("tradeNo", tradeNo(rec));
        vo.put("tradeTime", millis(rec.getString("time")));
        vo.put("payType", tradeTypeName(rec));
        vo.put("payMoney", rec.getLongValue("money"));
        vo.put("status", stateName(rec));
        vo.put("bankCardNo", card.getString("bankCardNumber"));
        vo.put("userName", card.getString("bankUserName"));
        vo.put("payWay", rec.getString("payWay"));
        JSONObject ways = new JSONObject(true);
        ways.put(rec.getString("payWay") == null ? "充值" : rec.getString("payWay"), rec.getLongValue("money"));
        vo.put("paywayMap", ways);
        vo.put("remark", rec.getString("remarks"));
        return vo;
    }

    private static Object ucsmyFetchDetail(Store s, BackendServer.Request r) {
        JSONObject rec = record(s, r, "ucsmy", r.require("tradeId"));
        JSONObject card = card(s, rec.get("cardId"));
        JSONObject vo = new JSONObject(true);
        vo.put("tradeNo", tradeNo(rec));
        vo.put("tradeTime", String.valueOf(millis(rec.getString("time"))));
        vo.put("payMoney", -rec.getLongValue("money"));
        vo.put("status", stateName(rec));
        vo.put("bankCardNo", card.getString("bankCardNumber"));
        vo.put("userName", card.getString("bankUserName"));
        return vo;
    }

    // ------------------------------------------------------------------ the bank wallet

    /** The owner's details (idNo, name, phoneNo) for the bank to open the account with; the account stays unopened. */
    private static Object webankInfo(Store s, BackendServer.Request r) {
        JSONObject b = AccountEndpoints.balances(s, r);
        if (b.getBooleanValue("webankOpen")) {
            return Reply.error("500", "已开通We钱包");
        }
        JSONObject info = new JSONObject(true);
        info.put("idNo", r.require("idNo"));
        info.put("name", r.require("name"));
        info.put("phoneNo", r.require("phoneNo"));
        if (!info.getString("phoneNo").matches("(\\+\\d+)?1\\d{10}") || !info.getString("idNo").matches("\\d{15}|\\d{17}[0-9Xx]")) {
            return Reply.error("500", "身份信息格式错误");
        }
        b.put("webankInfo", info);
        b.put("webankAccountType", 1);
        return "";
    }

    private static Object webankUserInfo(Store s, BackendServer.Request r) {
        JSONObject info = AccountEndpoints.balances(s, r).getJSONObject("webankInfo");
        return info == null ? Reply.error("500", "未提交开户信息") : info;
    }

    /** The signed ticket the bank's pages start with: appId, the shop's bank user id, a nonce and their SHA-1 signature. */
    private static Object webankTicket(Store s, BackendServer.Request r) {
        JSONObject b = AccountEndpoints.balances(s, r);
        String appId = "WEBANK_STANDIN";
        String userId = "WB" + b.getString("shopId");
        StringBuilder nonce = new StringBuilder();
        java.util.Random random = new java.security.SecureRandom();
        for (int i = 0; i < 32; i++) {
            nonce.append(Character.forDigit(random.nextInt(36), 36));
        }
        String[] parts = {appId, userId, nonce.toString(), "1.0.0"};
        java.util.Arrays.sort(parts);
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-1").digest(String.join("", parts).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte d : digest) {
                sign.append(String.format("%02x", d));
            }
            JSONObject vo = new JSONObject(true);
            vo.put("appId", appId);
            vo.put("userId", userId);
            vo.put("nonce", nonce.toString());
            vo.put("sign", sign.toString());
            vo.put("transRecordUrl", "");
            return vo;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ credit

    private static JSONArray mine(Store s, BackendServer.Request r, String table) {
        String shopId = r.account().getString("shopId");
        JSONArray found = new JSONArray();
        for (Object o : s.table(table)) {
            if (shopId.equals(((JSONObject) o).getString("shopId"))) {
                found.add(o);
            }
        }
        return found;
    }

    private static Object creditLimits(Store s, BackendServer.Request r) {
        JSONArray list = new JSONArray();
        for (Object o : mine(s, r, "creditLimits")) {
            JSONObject limit = (JSONObject) o;
            JSONObject vo = new JSONObject(true);
            for (String k : new String[]{"companyName", "shopLimit", "accountTerm", "overRate"}) {
                vo.put(k, limit.get(k));
            }
            list.add(vo);
        }
        return list;
    }

    /** Activation: the credit left is the suppliers' limits less the bills not yet repaid. */
    private static Object activateCredit(Store s, BackendServer.Request r) {
        JSONObject b = AccountEndpoints.balances(s, r);
        if (b.getIntValue("creditStatus") == 2) {
            return Reply.error("500", "信用账户已激活");
        }
        long limit = 0;
        for (Object o : mine(s, r, "creditLimits")) {
            limit += ((JSONObject) o).getBigDecimal("shopLimit").movePointRight(2).longValue();
        }
        if (limit == 0) {
            return Reply.error("500", "暂无供应商为您授信");
        }
        for (Object o : mine(s, r, "creditBills")) {
            if ("unpaid".equals(((JSONObject) o).getString("status"))) {
                limit -= ((JSONObject) o).getLongValue("overdraftAount");
            }
        }
        b.put("creditStatus", 2);
        b.put("overdraftAmount", limit);
        return "";
    }

    private static JSONObject bill(Store s, BackendServer.Request r, String billId) {
        for (Object o : mine(s, r, "creditBills")) {
            if (((JSONObject) o).getString("billId").equals(billId)) {
                return (JSONObject) o;
            }
        }
        throw new Reply.Failure(Reply.error("500", "账单不存在"));
    }

    /** Interest (cents) on an unpaid bill: overRate of it for each day past its repayment date. */
    private static long interest(JSONObject bill) {
        long late = (System.currentTimeMillis() - bill.getLongValue("repaymentDate")) / OrderEndpoints.DAY;
        if (!"unpaid".equals(bill.getString("status")) || late <= 0) {
            return 0;
        }
        return new BigDecimal(bill.getString("overRate")).multiply(BigDecimal.valueOf(late * bill.getLongValue("overdraftAount")))
                .setScale(0, java.math.RoundingMode.UP).longValue();
    }

    private static JSONObject billVo(JSONObject bill) {
        JSONObject vo = new JSONObject(true);
        for (String k : new String[]{"billId", "guarantorName", "overdraftAount", "billDate", "repaymentDate"}) {
            vo.put(k, bill.get(k));
        }
        vo.put("cashAccId", bill.getLongValue("shopId"));
        return vo;
    }

    /** The unpaid bills of billType ("2" billed, "1" not yet), by month, newest first. */
    private static Object unpaidBills(Store s, BackendServer.Request r, String billType) {
        java.util.TreeMap<String, JSONArray> months = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (Object o : mine(s, r, "creditBills")) {
            JSONObject bill = (JSONObject) o;
            if ("unpaid".equals(bill.getString("status")) && (billType == null || billType.equals(bill.getString("billType")))) {
                months.computeIfAbsent(bill.getString("billMonth"), m -> new JSONArray()).add(billVo(bill));
            }
        }
        JSONArray list = new JSONArray();
        for (java.util.Map.Entry<String, JSONArray> month : months.entrySet()) {
            JSONObject vo = new JSONObject(true);
            vo.put("billMonth", month.getKey());
            vo.put("creditBillVOs", month.getValue());
            list.add(vo);
        }
        return list;
    }

    private static Object paidBills(Store s, BackendServer.Request r) {
        JSONArray list = new JSONArray();
        for (Object o : mine(s, r, "creditBills")) {
            if ("paid".equals(((JSONObject) o).getString("status"))) {
                list.add(0, billVo((JSONObject) o));
            }
        }
        return list;
    }

    /** A bill's payments (creditTradeType 1) and refunds (2); tradeType filters them. */
    private static Object billItems(Store s, BackendServer.Request r) {
        JSONObject bill = bill(s, r, r.require("billId"));
        String type = r.get("tradeType");
        JSONArray list = new JSONArray();
        for (Object o : bill.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            if (type == null || type.equals(item.getString("creditTradeType"))) {
                JSONObject vo = item.clone();
                vo.put("billId", bill.getString("billId"));
                vo.put("guarantorName", bill.getString("guarantorName"));
                vo.put("cashAccId", bill.getLongValue("shopId"));
                list.add(vo);
            }
        }
        return list;
    }

    /**
     * Repays a bill from the cash account (its amount and any interest), with the pay password: the bill is paid,
     * its amount is credit again, and the cash and credit accounts each get a record.
     */
    private static Object repay(Store s, BackendServer.Request r) {
        JSONObject b = AccountEndpoints.balances(s, r);
        JSONObject bill = bill(s, r, r.require("billId"));
        if (b.getString("payPwd") == null || !b.getString("payPwd").equals(r.get("payPwd"))) {
            return Reply.error("500", "支付密码错误");
        }
        if (!"unpaid".equals(bill.getString("status"))) {
            return Reply.error("500", "账单已还款");
        }
        long amount = bill.getLongValue("overdraftAount");
        long interest = interest(bill);
        if (b.getLongValue("cashBalance") < amount + interest) {
            return Reply.error("500", "现金余额不足,请先充值");
        }
        b.put("cashBalance", b.getLongValue("cashBalance") - amount - interest);
        b.put("overdraftAmount", b.getLongValue("overdraftAmount") + amount);
        bill.put("status", "paid");
        bill.put("repaidTime", System.currentTimeMillis());
        bill.put("interestAmount", interest);
        String note = "信用还款(" + bill.getString("billId") + ")";
        post(s, b.get("shopId"), "cash", "4", note, -amount - interest, "1").put("businessNo", bill.getString("billId"));
        post(s, b.get("shopId"), "credit", "4", note, amount, "1").put("businessNo", bill.getString("billId"));
        return "";
    }

    private static Object repaymentDetail(Store s, BackendServer.Request r) {
        JSONObject bill = bill(s, r, r.require("billNo"));
        if (!"paid".equals(bill.getString("status"))) {
            return Reply.error("500", "账单未还款");
        }
        JSONObject vo = new JSONObject(true);
        vo.put("money", bill.getLongValue("overdraftAount"));
        vo.put("guarantorName", bill.getString("guarantorName"));
        vo.put("tradeTime", bill.getLongValue("repaidTime"));
        vo.put("billMonth", bill.getString("billMonth"));
        vo.put("interestAmount", bill.getLongValue("interestAmount"));
        return vo;
    }

    // ------------------------------------------------------------------ recharge

    private static Object orderNumber(BackendServer.Request r) {
        r.account();
        return "CZ" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }

    /** The pay ways of a recharge's payType: 2 银联 (UnionPay), 3 通联通 (bank debit through Allinpay), 7 移动支付 (Allinpay). */
    private static String payWay(String payType) {
        return "2".equals(payType) ? "银联" : "3".equals(payType) ? "通联通" : "7".equals(payType) ? "移动支付" : null;
    }

    /**
     * A recharge of account (payMoney yuan, at least 100) under a fresh orderNumber, paid through payType (银联 and
     * 通联通 need the pay password, 通联通 a bound card cardId). It is recorded as 处理中 and handed to the provider:
     * the answer is the provider's order (UnionPay: its tn; Allinpay: the pay request). The balance moves only when
     * the provider reports the money paid, which no provider here does.
     */
    static Object recharge(Store s, BackendServer.Request r, String account) {
        JSONObject b = AccountEndpoints.balances(s, r);
        String orderNumber = r.require("orderNumber");
        String way = payWay(r.get("payType"));
        long cents = cents(r.require("payMoney"));
        if (way == null) {
            return Reply.error("500", "请选择支付方式");
        }
        if (cents < 10000) {
            return Reply.error("500", "充值金额不能小于100元");
        }
        for (Object o : s.table("accountRecords")) {
            if (orderNumber.equals(((JSONObject) o).getString("orderNumber"))) {
                return Reply.error("500", "订单号已使用");
            }
        }
        JSONObject card = null;
        if (!"移动支付".equals(way) && (b.getString("payPwd") == null || !b.getString("payPwd").equals(r.get("passWord")))) {
            return Reply.error("500", "支付密码错误");
        }
        if ("通联通".equals(way)) {
            card = s.find("bankCards", "id", r.get("cardId"));
            if (card == null || !card.getString("shopId").equals(b.getString("shopId")) || !"bound".equals(card.getString("status"))) {
                return Reply.error("500", "请选择已绑定的银行卡");
            }
        }
        JSONObject rec = post(s, b.get("shopId"), account, "1", "prepay".equals(account) ? "预付费充值" : "充值", cents, "0");
        rec.put("payWay", way);
        rec.put("orderNumber", orderNumber);
        rec.put("remarks", r.get("remarks"));
        if (card != null) {
            rec.put("cardId", card.get("id"));
            return Reply.withData("200", "充值申请已提交，等待银行处理", "");
        }
        if ("银联".equals(way)) {
            return "TN" + orderNumber;
        }
        JSONObject payRequest = new JSONObject(true);
        payRequest.put("orderNo", orderNumber);
        payRequest.put("orderAmount", String.valueOf(cents));
        payRequest.put("productName", rec.getString("tradeNote"));
        return payRequest.toJSONString();
    }

    /** Whether the shop has opened its financial (cash) account: balances.cashAccountOpen. */
    private static Object openCashAccount(Store s, BackendServer.Request r) {
        return AccountEndpoints.balances(s, r).getBooleanValue("cashAccountOpen") ? "" : Reply.error("500", "未开通金融账户");
    }
}
