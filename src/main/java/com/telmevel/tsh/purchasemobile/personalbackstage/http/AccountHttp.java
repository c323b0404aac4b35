/*
 * Sends account-related requests as form posts. Each public method builds a new HashMap of string
 * fields, picks one of the relative path fields declared below, joins it after a MyHttpUrls
 * constant and hands the map plus the caller's Callback to MyHttpUrls.post. No method returns a
 * value, so any response is left to the Callback the caller passes in. Most paths are joined after
 * MyHttpUrls.ZH; shopIncomeList, findProjectList and queryOrderProfit use CW, getMemberInfo uses
 * YL, getBank uses ZX and getNoticeByShopIdUnRead uses NO. Some methods copy a value object field
 * by field, while others serialize it with fastjson into a single form field.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AccBanklistVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.OpenAccountVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.PayRecordDTOVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.RechargeVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.UcsmyTradeQueryDTO;
import com.nostra13.universalimageloader.utils.L;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Methods can be called in any order and on the same instance repeatedly, because none of them
 * changes the instance's fields; each call works only on its own fresh map.
 */
public class AccountHttp {

    /**
     * Read only inside the catch blocks of getCurrentMonthGiveMoney, getPrepayAccount,
     * getCashAccount and bindBankCard, where it is needed to show a toast; the other methods never
     * touch it.
     */
    private Context mContext;

    /**
     * Holds the simple class name "AccountHttp" and is passed as the first argument to L.i in
     * recharge; no other method reads it.
     */
    private String TAG=AccountHttp.class.getSimpleName();

    /** 设置支付密码
     * @param pwd 支付密码
     */
    private String setPayPwd = "accpwd/setPayPwd.do";

    /**
     * 修改支付密码
     */
    private String modifyPayPwd = "accpwd/modifyPayPwd.do";

    /**
     * 忘记支付密码
     */
    private String forgetPayPwd = "accpwd/forgetPayPwd.do";

    /**获取验证码
     * @param phone   手机号码
     * @param businessCode   模块标示
     */
    private String getValidateCode = "accpwd/getValidateCode.do";

    /**
     * 检验验证码
     */
    private String checkValidateCode = "accpwd/checkValidateCode.do";

    /**
     * 获取手机号码
     */
    private String getPhoneByUserId = "accpwd/getPhoneByUserId.do";

    /**
     * 获取首页所需数据
     */
    private String getAccountCentreData = "acc/getAccountCentreData.do";


    /**
     * 获取订单编号
     */
    private String getOrderNum="commonRecharge/getOrderNum.do";

    /**
     * 根据手机号码获取基本账户信息
     * @param mobile 基本账户
     */
    private String getMemberInfo="member/app/getMemberInfo.do";

    /**
     * 获取银行列表
     */
    private String getBank = "share/getBank.do";

    /**
     * 通过userId获取主账号
     */
    private String getMasterAccountByUserId = "acc/getMasterAccountByUserId.do";


    /**
     * 可用的优惠券列表数据
     */
    private String findConponList = "coupon/findConponList.do";



    /**
     * 解绑银行卡
     * @param bankCardNumber 银行卡号码
     */

    private String unboundBankcard = "bank/unboundBankcard.do";

    /**
     * 设置主银行卡
     * @param bankCardNumber 银行卡号码
     */
    private String setMainCard = "bank/setMainCard.do";



    //////////////////////////////////////充值相关/////////////////////////////////////

    /**
     * 绑定银行卡
     */
    private String bindBankCard = "bank/bindBankCard.do";

    /**
     * 查询绑定的银行卡列表
     */
    private String queryBoundBankList = "bank/queryBoundBankList.do";

    /**
     * 获取现金账户信息
     */
    private String getCashAccount = "cashacc/getCashAccount.do";


    ///////////////////////////////////提现/////////////////////////

    /**
     * 提现
     * @param payMoney 提现金额  (必传)
     * @param bankCard 银行卡卡号 (必传)
     * @param mobilePhone 手机号  (必传)
     * @param remarks  提现说明  (必传)
     * @param payPwd   提现密码  (可为null)
     * @param verifyPhone  是否验证手机号 Y:验证 N:不验证 (必传)
     * @param vlidateCode  验证码 (可为null)
     * @param payType 提现渠道 7:银行卡(现金)  6:微信(余额)  3:微信(POS) 9:二维码 (必传)
     * @param fetchType 提现类型： 7:现金   6:余额  (必传)
     */
   private String  addFetchRecorder = "cashacc/addFetchRecorder.do";


    /**
     * 查询现金交易记录
     * @param cashTradeType 流水类型
     * @param tradeStatus  流水状态
     */
    private String queryTradeList = "cashtradequery/queryTradeList.do";

    /**
     * 获取现金充值流水详情
     * @param cashTradeId 流水号 (必传)
     */
    private String getCashChargeTradeDetail = "cashtradedatailquery/getCashChargeTradeDetail.do";

    /**
     * 获取现金提现流水详情
     * @param cashTradeId 流水号 (必传)
     */
    private String getCashWithdrawTradeDetail = "cashtradedatailquery/getCashWithdrawTradeDetail.do";

    /**
     * 获取现金转账流水详情
     * @param cashTradeId 流水号 (必传)
     */
    private String getCashTransferRecordDetail = "cashtradedatailquery/getCashTransferRecordDetail.do";



    /**
     * 充值接口
     */
    private String recharge = "recharge/recharge.do";


    ///////////////////////////////////预付款相关/////////////////////////////////////

    /**
     * 获取预付款账户信息
     */
    private String getPrepayAccount = "prepay/getPrepayAccount.do";

    /**
     * 查询预付款交易记录
     * @param tradeType   流水类型
     * @param tradeStatus 流水状态
     */
    private String queryPrepayTradeRecords = "prepay/queryPrepayTradeRecords.do";

    /**
     * 获取预付款流水详情
     * @param prepayRecordId 流水id
     */
    private String getPrepayTradeDetail = "prepay/getPrepayTradeDetail.do";

    /**
     * 预充值接口
     */
    private String prepayRecharge = "prePayment/prepayRecharge.do";
    /**
     * 获取优化后的选择金额
     */
    private String getOptimalRule = "prepayment/getOptimalRule.do";

    /**
     * 获取当前预充值返赠金额
     */
    private String getCurrentMonthGiveMoney="prePayment/getCurrentMonthGiveMoney.do";



    ///////////////////////////////////结算账户相关/////////////////////////////////////
    /**
     * 查询结算账户信息
     */
    private String getSettleAccount = "settleacc/getSettleAccount.do";

    /**
     * 查询结算账户交易记录列表
     * @param tradeType   流水类型
     * @param tradeStatus 流水状态
     */
    private String querySettleRecords = "settleacc/querySettleRecords.do";



    //////////////////          财务 相关       /////////////////////////////////////////////////////////////

    /**
     * 获取结算账户交易记录列表
     * @param startTradeDate  开始时间
     * @param endTradeDate    结束时间
     * @param incomeType      流水类型
     * @param projectType     流水分类
     * @param page            第几页
     * @param rows            每页多少行
     */
    private String shopIncomeList = "shopIncome/shopIncomeList.do";

    /**
     * 获取收益流水分类列表
     * @param incomeType   流水类型
     */
    private String findProjectList = "shopIncome/findProjectList.do";

    /**
     * 获取订单实收明细
     * @param id    订单id
     */
    private String queryOrderProfit = "orderProfitSettle/queryOrderProfit.do";


    /////////////////////////////////消息中心/////////////////////////////

    /**
     * 获取消息中心未看条数
     */
    private String getNoticeByShopIdUnRead = "noticeApi/getNoticeByShopIdUnRead";



    ////////////////////////////////推广中心/////////////////////////////////////////

    /**
     * 判断是否已经开通
     * @param userId
     */
    private String isShopExperiments = "extern/isShopExperiments.do";


    /**
     * 开通现金账户接口
     */
    private String isopenCashAccount = "extern/openAccount.do";



    /**
     * 根据结算详情id获取
     */
    private String getSettleDetailId="settleapi/querySettleDetailById.do";


    /**
     * 获取话费明细
     */
    private String getElectDetails = "vas/charge/details";



    ////////////////////////////////////消费分期//////////////////////////////////////////////////////////////

        /*
        * 获取未还款列表
         */
    private String getNotRefundCreditBillList="creditbill/getNotRefundCreditBillList.do";

    /*
        * 获取已还款列表
         */
    private String getRefundCreditBillList="creditbill/getRefundCreditBillList.do";
    /*
        * 获取分期详情
         */
    private String getCreditBillDetailList="creditbill/getCreditBillDetailList.do";

    /*
 * 还款
  */
    private String creditPayment="creditbill/repayment.do";

    /*
 * 获取分期还款详情
  */
    private String getCreditAccountRepaymentDetail="creditbill/getCreditAccountRepaymentDetail.do";


    /*
 * 开通信用账户
 *
  */
    private String saveCreditActivationRecord="creditactivation/saveCreditActivationRecord.do";

    /*
*   是否存在可使用信用支付
*
 */
    private String checkCreditPayIsOpen="creditactivation/checkCreditPayIsOpen.do";


    /*
*  获取已出账账单利息
*
 */
    private String getCreditBillInterestAmount="creditbill/getCreditBillInterestAmount.do";

    ///////////////////////////////////////////联动优势////////////////////////////////////////////////////////////
    /*
    *  判断用户是否绑卡
    *
     */
    private String isCompelRegister="ucsmy/isCompelRegister.do";

    /*
    *    开户
    *
     */
    private String ucsmyOpenAccount="ucsmy/ucsmyOpenAccount.do";

    /*
    *    绑卡
    *
     */
    private String ucsmyBindCard = "ucsmyBindingCard/ucsmyBindCard.do";


    /*
*    获取省份列表
*
 */
    private String getUcsmyProvinceList = "ucsmy/getUcsmyProvinceList.do";


    /*
*    根据省份获取城市信息
*
 */
    private String getUcsmyCityInfo = "ucsmy/getUcsmyCityInfo.do ";
    /*
    *    获取支持银行列表
    *
     */
    private String getSupportBankList = "ucsmy/getSupportBankList.do";



    /*
*    获取支行名称
*
 */
    private String getBranchBankList = "ucsmy/getBranchBankList.do";

    /*
    *   校验银行卡号
    *
     */
    private String checkIdCardAndCardNo = "ucsmy/checkIdCardAndCardNo.do";


    /****
     * 充值
     */
    private String ucsmyRecharge = "ucsmyRecharge/recharge.do";

    /****
     * 获取联动优势银行列表
     */
    private String getUCSMYBankNumber="commonRecharge/getUCSMYBankNumber.do";

    /*
    * 提现
    *
     */
    private String fetch="ucsmyFetch/fetch.do";

    /*
    *  获取联动优势账户信息
    *
     */
    private String getUcsmyAccount="ucsmyAccount/getUcsmyAccount.do";

    /*
    * 查询联动优势记录
     */
    private String getUcsmyTradeRecords="tradeRecord/getUcsmyTradeRecords.do";


    /*
    * 获取联动优势验证码
     */
    private String getValidateCodeHuiNongFu="ucsmyBindingCard/getValidateCode.do";

    /*
    * 获取提现流水详情
    *
     */
    private String getUcsmyFetchRecordDetailById="tradeRecord/getUcsmyFetchRecordDetailById.do";

    /*
    * 获取充值流水详情
     */
    private String getUcsmyRechargeRecordDetailById="tradeRecord/getUcsmyRechargeRecordDetailById.do";

    /*
    *解绑联动优势
     */
    private String unbindUcsmyBank="/ucsmyBindingCard/unbindUcsmyBank.do";

    /*
    *获取联动优势账号的信息
     */
    private String getThirdUcsmyAccount="ucsmyAccount/getThirdUcsmyAccount.do";





    /**
     * Only stores the context; creating an instance sends nothing.
     */
    public AccountHttp(Context context) {
        this.mContext = context;
    }


    /********************
     * 设置支付密码
     **************************/
    public void setPayPwd(final String pwd, final Callback callback) {
        // The password is put into the map exactly as given under the key pwd; nothing in this
        // class hashes, trims or validates it, so null or empty input is passed on unchanged.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("pwd", pwd);
        MyHttpUrls.post(MyHttpUrls.ZH + setPayPwd,requestParams,callback);
    }

    /******
     * 分期还款详情
     ************************/
    public void CreditAccountRepaymentDetail(String billNo,final Callback callback){
        // Sends the single field billNo to the installment repayment-detail path.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("billNo", billNo);
        MyHttpUrls.post(MyHttpUrls.ZH + getCreditAccountRepaymentDetail,requestParams,callback);
    }



/*
 * 分期还款
  */
    public void creditPayment(String billId,String payPwd,final Callback callback){
        // The name creditPayment refers to both this method and a String field; inside the method
        // body, the bare name used in the post call is the field, whose value is the repayment
        // path.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("billId", billId);
        requestParams.put("payPwd", payPwd);
        MyHttpUrls.post(MyHttpUrls.ZH + creditPayment,requestParams,callback);
    }

    /*
  *获取分期详情
   */
    public void getCreditBillDetailList(String billId,String tradeType,long cashAccId,final Callback callback){
        // cashAccId is turned into decimal text with String.valueOf, so 105L is sent as "105".
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("billId", billId);
        // tradeType is left out of the request entirely when TextUtils.isEmpty reports null or a
        // zero-length string, rather than being sent as an empty value.
        if(!TextUtils.isEmpty(tradeType))
             requestParams.put("tradeType", tradeType);
        requestParams.put("cashAccId", String.valueOf(cashAccId));
        MyHttpUrls.post(MyHttpUrls.ZH + getCreditBillDetailList,requestParams,callback);
    }




    /*
*获取账单列表 已还款
 */
    public void getRefundCreditBillList(final Callback callback){
        // The map stays empty, so this request carries no fields added here.
        Map<String, String> requestParams = new HashMap<>();
        MyHttpUrls.post(MyHttpUrls.ZH + getRefundCreditBillList,requestParams,callback);
    }






    /*
        *获取账单列表 未还款
         */
    public void getNotRefundCreditBillList(String billType,final Callback callback){
        // billType is passed through without checks; a null value still creates the key with a
        // null value, since HashMap allows nulls.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("billType", billType);
        MyHttpUrls.post(MyHttpUrls.ZH + getNotRefundCreditBillList, requestParams, callback);
    }



    /**************
     * 获取选择得充值金额
     *********************************/
    public void getOptimalRule(String amount,final Callback callback) {
        // If building the map or the post call throws, the stack trace is printed and the method
        // returns normally; this method does not call the callback in that case, so the caller
        // gets no signal from here.
        try {
            Map<String, String> requestParams = new HashMap<>();
            // The caller's amount string is sent under the key amountMoney, not amount.
            requestParams.put("amountMoney", amount);
            MyHttpUrls.post(MyHttpUrls.ZH + getOptimalRule,requestParams,callback);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /********************
     * 获取验证码
     **************************/
    public void getValidateCode(String phone, final Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("phone", phone);
        // The fixed business code here is the same text that checkValidateCode and forgetPayPwd
        // join to the phone number to build their key, which ties these three calls to the
        // forgot-password flow.
        requestParams.put("businessCode", "wmacc-foregetPwd");
        MyHttpUrls.post(MyHttpUrls.ZH + getValidateCode,requestParams,callback);
    }
    /******************** 提现验证码
     **************************/
    public void getValidateCodeWithdraw(String phone, final Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("phone", phone);
        // Same path as getValidateCode but with a different business code string, so one endpoint
        // serves both flows and the code string tells them apart.
        requestParams.put("businessCode", "wmacc-withdraw-getCode");
        MyHttpUrls.post(MyHttpUrls.ZH + getValidateCode,requestParams,callback);
    }




    /********************
     * 检查验证码
     **************************/
    public void checkValidateCode(String phone, String code, Callback callback) {
        // Unlike getValidateCode, which sends phone and business code separately, this sends one
        // combined key.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("code", code);
        // The key is the forgot-password business code with the phone appended directly, so phone
        // "123" gives "wmacc-foregetPwd123". The withdraw business code is never used here.
        requestParams.put("key", "wmacc-foregetPwd" + phone);
        MyHttpUrls.post(MyHttpUrls.ZH + checkValidateCode,requestParams,callback);
    }

    /*** 获取当前返赠金额
     */
    public void getCurrentMonthGiveMoney(final Callback callback) {
        // The map stays empty; the only distinct behaviour is the catch block below.
        try {
            Map<String, String> requestParams = new HashMap<>();
            MyHttpUrls.post(MyHttpUrls.ZH + getCurrentMonthGiveMoney,requestParams,callback);
        } catch (Exception e) {
            // On an exception, the toast shows the endpoint path text held in the field, not an
            // error message from the exception.
            Toast.makeText(mContext,getCurrentMonthGiveMoney,Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }


    /***** 获取预充值账户信息
     */
    public void getPrepayAccount(final Callback callback) {
        // Same empty-map pattern as getCurrentMonthGiveMoney, but the catch uses MyToast.showToast
        // with the path text instead of Toast.
        try {
            Map<String, String> requestParams = new HashMap<>();
            MyHttpUrls.post(MyHttpUrls.ZH + getPrepayAccount,requestParams,callback);
        } catch (Exception e) {
            MyToast.showToast(mContext,getPrepayAccount);
            e.printStackTrace();
        }

    }

    /*** 获取现金账户
     */
    public void getCashAccount(final Callback callback) {
        // Same structure as getPrepayAccount; only the path differs.
        try {
            Map<String, String> requestParams = new HashMap<>();
            MyHttpUrls.post(MyHttpUrls.ZH + getCashAccount,requestParams,callback);
        } catch (Exception e) {
            MyToast.showToast(mContext,getCashAccount);
            e.printStackTrace();
        }

    }

    /*** 绑定银行卡
     */
    public void bindBankCard(AccBanklistVo bank, final Callback callback) {
        // Wrapped in try so that a failure in serialization or posting shows a toast instead of
        // propagating to the caller.
        try {
            Map<String, String> requestParams = new HashMap<>();
            // The whole bank object is serialized by fastjson into one JSON string and sent as the
            // single field accBanklist, with payType always fixed to "2".
            requestParams.put("accBanklist", JSON.toJSONString(bank));
            requestParams.put("payType", "2");
            MyHttpUrls.post(MyHttpUrls.ZH + bindBankCard,requestParams,callback);
        } catch (Exception e) {
            Toast.makeText(mContext,bindBankCard,Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }



    /********************
     * 查询绑定银行卡
     **************************/
    public void queryBoundBankList(final Callback callback) {
        // Sends no fields; the bound card list is requested with an empty map.
        Map<String, String> requestParams = new HashMap<>();
        MyHttpUrls.post(MyHttpUrls.ZH + queryBoundBankList,requestParams,callback);
    }
    /*** 修改支付密码
     * @param oldPwd 旧密码
     * @param newPwd 新密码*/
    public void modifyPayPwd(final String oldPwd, final String newPwd, final Callback callback) {
        // Old and new passwords are sent side by side as plain values.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("oldPwd", oldPwd);
        requestParams.put("newPwd", newPwd);
        MyHttpUrls.post(MyHttpUrls.ZH + modifyPayPwd,requestParams,callback);
    }

    /*** 忘记支付密码
     * @param newPwd 新密码
     * @param phone 手机号码
     * @param code 验证码*/
    public void forgetPayPwd(final String newPwd, final String phone, final String code, final Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("newPwd", newPwd);
        // Builds the key the same way as checkValidateCode, so the phone passed here must be the
        // same phone used when the code was checked for the joined keys to match.
        requestParams.put("key", "wmacc-foregetPwd" + phone);
        requestParams.put("code", code);
        MyHttpUrls.post(MyHttpUrls.ZH + forgetPayPwd,requestParams,callback);
    }

    /********************
     * 获取手机号码
     **************************/
    public void getPhoneByUserId(Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        MyHttpUrls.post(MyHttpUrls.ZH + getPhoneByUserId,requestParams,callback);
    }

    /********************
     * 获取首页所需数据
     **************************/
    public void getAccountCentreData(Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        MyHttpUrls.post(MyHttpUrls.ZH + getAccountCentreData,requestParams,callback);
    }


    /******提现 */
    public void addFetchRecorder(String payMoney, String bankCard, String mobilePhone, String remarks, String payPwd, String verifyPhone,String vlidateCode,String payType, String fetchType, Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("payMoney", payMoney);
        requestParams.put("bankCard", bankCard);
        requestParams.put("mobilePhone", mobilePhone);

        requestParams.put("remarks", remarks);
        requestParams.put("payPwd", payPwd);
        requestParams.put("verifyPhone", verifyPhone);
        // The key is spelled vlidateCode, matching the parameter name, and is sent under that
        // spelling.
        requestParams.put("vlidateCode",vlidateCode);

        requestParams.put("payType", payType);
        // payType and fetchType are separate fields; fetch, the other withdrawal method, sends
        // neither of them.
        requestParams.put("fetchType", fetchType);
        MyHttpUrls.post(MyHttpUrls.ZH + addFetchRecorder,requestParams,callback);
    }


    /******查询现金交易记录 */
    public void queryTradeList(String cashTradeType, String tradeStatus,  int page, Callback callback) {
        // Page number is turned into text by string concatenation, so page 2 becomes "2"; rows is
        // fixed at "10", so callers cannot choose the page size.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("cashTradeType", cashTradeType);
        requestParams.put("tradeStatus", tradeStatus);
        requestParams.put("page",""+page);
        requestParams.put("rows","10");
        MyHttpUrls.post(MyHttpUrls.ZH + queryTradeList,requestParams,callback);
    }


    /******现金充值流水详情 */
    public void getCashChargeTradeDetail(String cashTradeId,  Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("cashTradeId", cashTradeId);
        MyHttpUrls.post(MyHttpUrls.ZH + getCashChargeTradeDetail,requestParams,callback);
    }



    /******现金提现流水详情 */
    public void getCashWithdrawTradeDetail(String cashTradeId,  Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("cashTradeId", cashTradeId);
        MyHttpUrls.post(MyHttpUrls.ZH + getCashWithdrawTradeDetail,requestParams,callback);
    }


    /******现金转账流水详情 */
    public void getCashTransferRecordDetail(String cashTradeId,  Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("cashTradeId", cashTradeId);
        MyHttpUrls.post(MyHttpUrls.ZH + getCashTransferRecordDetail,requestParams,callback);
    }



    /******查询预付款交易记录 */
    public void queryPrepayTradeRecords(String cashTradeType, String tradeStatus,  int page, Callback callback) {
        // Same paging as queryTradeList, but the caller's cashTradeType value is sent under the
        // key tradeType.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("tradeType", cashTradeType);
        requestParams.put("tradeStatus", tradeStatus);
        requestParams.put("page",""+page);
        requestParams.put("rows","10");
        MyHttpUrls.post(MyHttpUrls.ZH + queryPrepayTradeRecords,requestParams,callback);
    }

    /******查询结算账户交易记录 */
    public void querySettleRecords(String cashTradeType, String tradeStatus,  int page, Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("tradeType", cashTradeType);
        requestParams.put("tradeStatus", tradeStatus);
        // Besides the paging fields, this query always adds channelType "0", which the other
        // trade-record queries do not send.
        requestParams.put("channelType","0");
        requestParams.put("page",""+page);
        requestParams.put("rows","10");
        MyHttpUrls.post(MyHttpUrls.ZH + querySettleRecords,requestParams,callback);
    }

    /******预付款流水详情 */
    public void getPrepayTradeDetail(String prepayRecordId,  Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        // Sends the single record id under prepayRecordId.
        requestParams.put("prepayRecordId", prepayRecordId);
        MyHttpUrls.post(MyHttpUrls.ZH + getPrepayTradeDetail,requestParams,callback);
    }





    /******预充值 */
    public void prepayRecharge(PayRecordDTOVo payRecordDTOVo,  Callback callback) {
        // Several keys differ from the getter names they read: getBusinessNumber goes to
        // orderNumber, getPayRecordType to rechargeArea, getPayWay to payType, getBindCardId to
        // cardId and getMasterAccountId to userid.
        Map<String, String> requestParams = new HashMap<>();
        //订单编号
        requestParams.put("orderNumber",payRecordDTOVo.getBusinessNumber());
        //输入密码（真实的密码）
        requestParams.put("passWord",payRecordDTOVo.getPassWord());
        //商铺现金账号(0)or 积分账号(1)or 预付款账号(2)or 第三方支付可充值(3)or 第三方支付可提现(4)
        requestParams.put("rechargeArea",payRecordDTOVo.getPayRecordType());
        //微信(6)or银联(7)or微信pos(3)
        requestParams.put("payType",payRecordDTOVo.getPayWay());

        //收款账户类型
        requestParams.put("accountType",payRecordDTOVo.getAccountType());
        //第三方余额
        requestParams.put("balance",payRecordDTOVo.getBalance());
        //第三方转账金额（小于等于第三方余额）
        requestParams.put("useCashMoney",payRecordDTOVo.getBalance());
        // 返赠记录id
        requestParams.put("giveDetailId", payRecordDTOVo.getGiveDetailId());
        // payMoney is copied unchanged from the value object; no amount check is done here.
        requestParams.put("payMoney",payRecordDTOVo.getPayMoney());
        // 券商家分摊支付金额
        requestParams.put("couponMoney",payRecordDTOVo.getCouponMoney());
        requestParams.put("remarks",payRecordDTOVo.getRemarks());
        //银行卡Id(选择的银行卡Id)
        requestParams.put("cardId", payRecordDTOVo.getBindCardId());
        //银行帐户名或者微信帐户名(银行帐户名或者微信帐户名)
        requestParams.put("bankAccountName",payRecordDTOVo.getBankAccountName());
        //主账户id
        requestParams.put("userid", payRecordDTOVo.getMasterAccountId());
        // 代理商账号
        requestParams.put("proxyMasterAccountId",payRecordDTOVo.getProxyMasterAccountId());
        MyHttpUrls.post(MyHttpUrls.ZH + prepayRecharge,requestParams,callback);
    }

    /******充值 */
    public void recharge(RechargeVo rechargeVo,  Callback callback) {
        // Builds the same kind of map as ucsmyRecharge, but first passes a JSON dump of the value
        // object to L.i.
        Map<String, String> requestParams = new HashMap<>();
        // 日志中不输出密码
        SimplePropertyPreFilter logFilter = new SimplePropertyPreFilter();
        // SimplePropertyPreFilter excludes by JSON property name; fastjson derives "passWord" from
        // getPassWord, so renaming that getter would stop the exclusion from matching.
        logFilter.getExcludes().add("passWord");
        L.i(TAG, JSON.toJSONString(rechargeVo, logFilter));
        requestParams.put("cardId", rechargeVo.getCardId());
        requestParams.put("remarks",rechargeVo.getRemarks());
        requestParams.put("rechargeArea",rechargeVo.getRechargeArea());
        requestParams.put("bankAccountName",rechargeVo.getBankAccountName());
        requestParams.put("orderNumber",rechargeVo.getOrderNumber());
        requestParams.put("payType",rechargeVo.getPayType());
        requestParams.put("payMoney",rechargeVo.getPayMoney());
        //第三方余额
        requestParams.put("balance",rechargeVo.getBalance());
        requestParams.put("userid", rechargeVo.getUserid());
        // The password is still put into the request map; the filter above affects only the JSON
        // text given to L.i.
        requestParams.put("passWord", rechargeVo.getPassWord());
        MyHttpUrls.post(MyHttpUrls.ZH + recharge,requestParams,callback);
    }




    /******获取订单编号 */
    public void getOrderNum(Callback callback) {
        // Requests an order number with no fields.
        Map<String, String> requestParams = new HashMap<>();
        MyHttpUrls.post(MyHttpUrls.ZH + getOrderNum,requestParams,callback);
    }


    /**
     * 财务-获取结算账户交易记录列表
     * @param startTradeDate  开始时间
     * @param endTradeDate    结束时间
     * @param incomeType      流水类型
     * @param projectType     流水分类
     * @param page          第几页
     */
    public void shopIncomeList(String startTradeDate, String endTradeDate,
                               Integer incomeType, Integer projectType,
                               int page, Callback callback) {
        // incomeType and projectType are boxed Integers turned into text by concatenation, so a
        // null value is sent as the text "null" rather than being left out.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("startTradeDate", startTradeDate);
        requestParams.put("endTradeDate", endTradeDate);
        requestParams.put("incomeType", ""+incomeType);
        requestParams.put("projectType", ""+projectType);
        requestParams.put("page", ""+page);
        requestParams.put("rows", "10");
        // Joined after MyHttpUrls.CW, not ZH, like the other two finance methods.
        MyHttpUrls.post(MyHttpUrls.CW + shopIncomeList,requestParams,callback);
    }


    /**
     * 财务-获取收益流水分类列表
     * @param incomeType  流水类型
     */
    public void findProjectList(int incomeType, Callback callback) {
        // The int incomeType becomes text, so 1 is sent as "1".
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("incomeType", ""+incomeType);
        MyHttpUrls.post(MyHttpUrls.CW + findProjectList,requestParams,callback);
    }






    /*******
     * 根据手机号查询基本信息
     ************************/
    public void getMemberInfo(String phone,Callback callback){
        // The phone argument is sent under the key mobile, and the path is joined after
        // MyHttpUrls.YL.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("mobile", phone);
        MyHttpUrls.post(MyHttpUrls.YL + getMemberInfo,requestParams,callback);
    }

    /*******
     * 获取银行列表
     ************************/
    public void getBank(int pageNo,Callback callback){
        // Uses pageNo and pageSize keys instead of page and rows, with pageSize fixed at "12", so
        // pageNo 1 is sent as "1" with 12 per page.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("pageNo", "" + pageNo);
        requestParams.put("pageSize", "12");
        // Joined after MyHttpUrls.ZX, the only method here that uses that constant.
        MyHttpUrls.post(MyHttpUrls.ZX + getBank,requestParams,callback);
    }



    /********
     * 通过用户id 获取主账号
     **********************/
    public void getMasterAccountByUserId(String userId,Callback callback){
        // Sends the given userId under the key userId.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("userId", userId);
        MyHttpUrls.post(MyHttpUrls.ZH + getMasterAccountByUserId,requestParams,callback);
    }

    /*******
     * 获取可用的优惠券列表数据
     ************************/
    public void findConponList(int pageSize,Callback callback){
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("rows", "10");
        // The int argument, despite its name, is sent under page; rows stays fixed at "10".
        requestParams.put("page", ""+pageSize);
        requestParams.put("status", "999");//0：可用，2：已领取，3：已过期,1：失效,默认为可用
        MyHttpUrls.post(MyHttpUrls.ZH + findConponList,requestParams,callback);
    }


    /*******
     * 获取结算账户信息
     ************************/
    public void getSettleAccount(Callback callback){
        // No fields are sent.
        Map<String, String> requestParams = new HashMap<>();
        MyHttpUrls.post(MyHttpUrls.ZH + getSettleAccount,requestParams,callback);
    }


    /********
     * 解绑银行卡
     *********************/
    public void unboundBankcard(String bankCardNumber, Callback callback) {
        // Sends only the card number; the same key is used by setMainCard.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("bankCardNumber", bankCardNumber);
        MyHttpUrls.post(MyHttpUrls.ZH + unboundBankcard,requestParams,callback);
    }


    /*******
     * 设置主银行卡
     ************************/
    public void setMainCard(String bankCardNumber,Callback callback){
        // Same single field as unboundBankcard, posted to the main-card path instead.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("bankCardNumber",bankCardNumber);
        MyHttpUrls.post(MyHttpUrls.ZH + setMainCard,requestParams,callback);

    }



    //////////////////////////////////////////财务 明细//////////////////////////////////////



    /********
     * 获取订单实收明细
     *********************/
    public void  queryOrderProfit(long id, Callback callback) {
        // The long id becomes decimal text with String.valueOf, so 7L is sent as "7", and the path
        // is joined after MyHttpUrls.CW.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        MyHttpUrls.post(MyHttpUrls.CW + queryOrderProfit,params,callback);
    }


    ////////////////  消息中心////////////////////////////////////

    /********
     * 获取消息中心未看条数
     *********************/
    public void getNoticeByShopIdUnRead( Callback callback) {
        // The only request joined after MyHttpUrls.NO; it sends an empty map.
        Map<String, String> params = new HashMap<>();
        MyHttpUrls.post(MyHttpUrls.NO + getNoticeByShopIdUnRead,params,callback);
    }



    ///////////////////////////////////////推广中心////////////////////////////////////


    /****
     * 判断是否开通
     */
    public void isShopExperiments(String userId,Callback callback){
        // Sends userId to the path held in isShopExperiments.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("userId", userId);
        MyHttpUrls.post(MyHttpUrls.ZH + isShopExperiments,requestParams,callback);
    }

    /**
     * 现金账户
     * @param userId
     * @param userName
     * @param channelType 接入渠道：0：平台；1：pos 2.一单
     */
    public void isopenCashAccount(String userId ,String userName,String channelType, Callback callback){
        // Only userId, userName and channelType come from the caller; storeType, zsyMerchantType
        // and terminalType are fixed strings on every call.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("userId", userId);
        requestParams.put("userName", userName);
        requestParams.put("storeType","2");//0：超级店长;1：普通超市;2：流动销售员（会员列表商家）;3：定点销售员
        requestParams.put("channelType",channelType);
        requestParams.put("zsyMerchantType","1");//主赚吧经营类型 1：小业务 2:大业务
        requestParams.put("terminalType","2");//终端类型 1:pos 2:一单 3：品牌货店 4：微商城'
        MyHttpUrls.post(MyHttpUrls.ZH + isopenCashAccount,requestParams,callback);
    }




    /**
     * 结算详情
     * @param settleDetailId
     */
    public void getSettleDetailId(String settleDetailId ,Callback callback){
        Map<String, String> params = new HashMap<>();
        // The id goes under the generic key param, not settleDetailId.
        params.put("param",settleDetailId);
        MyHttpUrls.post(MyHttpUrls.ZH + getSettleDetailId,params,callback);
    }



    //////////////////////////////////消费分期/////////////////////////////////////////////////////////////////////
        /*
  *开通信用账户
   */
    public void saveCreditActivationRecord(String userId,Callback callback){
        // Sends userId alone to the credit activation path.
        Map<String, String> params = new HashMap<>();
        params.put("userId",userId);
        MyHttpUrls.post(MyHttpUrls.ZH + saveCreditActivationRecord,params,callback);
    }
    /*
 *是否存在可使用信用支付
 */

    public void checkCreditPayIsOpen(Callback callback){
        // Empty map; the check relies on whatever the server derives without client fields.
        Map<String, String> params = new HashMap<>();
        MyHttpUrls.post(MyHttpUrls.ZH + checkCreditPayIsOpen,params,callback);
    }

    /***
     *  已出帐账单利息
     *
     */
    public void getCreditBillInterestAmount(String billId,Callback callback){
        // Sends billId alone to the interest-amount path.
        Map<String, String> params = new HashMap<>();
        params.put("billId",billId);
        MyHttpUrls.post(MyHttpUrls.ZH + getCreditBillInterestAmount,params,callback);
    }



    ////////////////////////////联动优势//////////////////////////////////////////////////////////////////////////

    /*
    *用户是否绑卡
    *
     */
    public void isCompelRegister(Callback callback){
        // Empty map, like the other account-lookup calls in this group.
        Map<String, String> params = new HashMap<>();
        MyHttpUrls.post(MyHttpUrls.ZH + isCompelRegister,params,callback);
    }


    /*
     *开户
     *
    */
    public void ucsmyOpenAccount(OpenAccountVo openAccountVo,Callback callback){
        Map<String, String> params = new HashMap<>();
        // The whole OpenAccountVo is serialized by fastjson into one JSON string under param,
        // rather than flattened into separate keys.
        params.put("param", JSON.toJSONString(openAccountVo));
        MyHttpUrls.post(MyHttpUrls.ZH + ucsmyOpenAccount,params,callback);
    }

    /**
     *  绑卡
     * @param bankName 银行名称
     * @param bankCode 银行代号
     * @param provinceName 省份
     * @param cityName 城市
     * @param branchBankCode 支行代号
     * @param branchBankName 支行名称
     * @param bankCardNo 银行卡
     * @param idCard 身份证
     * @param userName 用户姓名
     * @param mobile 手机号
     * @param mobileCode 验证码
     * @param bankCardLogo 银行logo
     * @param callback
     */
    public void ucsmyBindCard(String bankName,String bankCode,String provinceName,String cityName,String branchBankCode,
                              String branchBankName,String bankCardNo,String idCard,String userName,String mobile,String mobileCode,
                                String bankCardLogo,  Callback callback){
        // All twelve arguments are Strings copied to keys of the same name, so swapping two
        // arguments at a call site still compiles and silently sends the wrong values.
        Map<String, String> params = new HashMap<>();
        params.put("bankName", bankName);
        params.put("bankCode", bankCode);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("branchBankCode", branchBankCode);
        params.put("branchBankName", branchBankName);
        params.put("bankCardNo", bankCardNo);
        params.put("idCard", idCard);
        params.put("userName", userName);
        params.put("mobile", mobile);
        params.put("mobileCode", mobileCode);
        params.put("bankCardLogo",bankCardLogo);
        MyHttpUrls.post(MyHttpUrls.ZH + ucsmyBindCard,params,callback);
    }
    /*
*  获取省份列表
*
 */
    public void getUcsmyProvinceList(Callback callback){
        // Province list is requested with no fields.
        Map<String, String> params = new HashMap<>();
        MyHttpUrls.post(MyHttpUrls.ZH + getUcsmyProvinceList,params,callback);
    }

    /*
    *  根据省份获取城市信息
    *
     */
    public void getUcsmyCityInfo(String provinceCode,Callback callback){
        Map<String, String> params = new HashMap<>();
        // Sends the province code used to pick cities.
        params.put("provinceCode",provinceCode);
        MyHttpUrls.post(MyHttpUrls.ZH + getUcsmyCityInfo,params,callback);
    }

    /*
    *  获取支持银行列表
    *
     */
    public void getSupportBankList(Callback callback){
        // No fields are sent.
        Map<String, String> params = new HashMap<>();
        MyHttpUrls.post(MyHttpUrls.ZH + getSupportBankList,params,callback);
    }


    /*
    * 获取支行名称
    *
     */
    public void getBranchBankList(String cityCode,String bankNickName,Callback callback){
        Map<String, String> params = new HashMap<>();
        // Both cityCode and bankNickName are sent as given, with no empty checks.
        params.put("cityCode",cityCode);
        params.put("bankNickName",bankNickName);
        MyHttpUrls.post(MyHttpUrls.ZH + getBranchBankList,params,callback);
    }

    /*
    * 校验银行卡
    *
     */
    public void checkIdCardAndCardNo(String bankCardNo,String idCard,Callback callback){
        // Sends card number and ID card number together in one request.
        Map<String, String> params = new HashMap<>();
        params.put("bankCardNo",bankCardNo);
        params.put("idCard",idCard);
        MyHttpUrls.post(MyHttpUrls.ZH + checkIdCardAndCardNo,params,callback);
    }


    //////////////////////////////////////联动优势 充值/////////////////////////////////////////////////

    /******充值 */
    public void ucsmyRecharge(RechargeVo rechargeVo,  Callback callback) {
        // Same value object as recharge, but there is no logging step, and the keys differ as
        // noted on the lines below.
        Map<String, String> requestParams = new HashMap<>();

        requestParams.put("cardId", rechargeVo.getCardId());
        requestParams.put("remarks",rechargeVo.getRemarks());
        requestParams.put("rechargeArea",rechargeVo.getRechargeArea());
        requestParams.put("bankAccountName",rechargeVo.getBankAccountName());
        requestParams.put("orderNumber",rechargeVo.getOrderNumber());
        // The value from getPayType is sent under payWay here, whereas recharge sends it under
        // payType.
        requestParams.put("payWay",rechargeVo.getPayType());
        // goodsName is a fixed literal on every call, not taken from the value object.
        requestParams.put("goodsName","充值");
        requestParams.put("payMoney",rechargeVo.getPayMoney());
        //第三方余额
        requestParams.put("balance",rechargeVo.getBalance());
        requestParams.put("userid", rechargeVo.getUserid());
        requestParams.put("passWord", rechargeVo.getPassWord());
        // bankCode is sent only by this recharge method, not by recharge.
        requestParams.put("bankCode",rechargeVo.getBankCode());
        MyHttpUrls.post(MyHttpUrls.ZH + ucsmyRecharge,requestParams,callback);
    }

    /*
    * 获取联动优势银行列表
     */
    public void getUCSMYBankNumber(Callback callback){
        Map<String, String> params = new HashMap<>();
        // No fields are sent.
        MyHttpUrls.post(MyHttpUrls.ZH + getUCSMYBankNumber,params,callback);
    }

    /*
    * 获取联动优势账户信息
     */
    public void getUcsmyAccount(Callback callback){
        Map<String, String> params = new HashMap<>();
        // No fields are sent.
        MyHttpUrls.post(MyHttpUrls.ZH + getUcsmyAccount,params,callback);
    }






        /*
        *提现
         */
    public void fetch(String payMoney,String bankCard,String mobilePhone,String remarks,
                      String payPwd,String verifyPhone,String vlidateCode,  Callback callback){
        // Sends the same seven fields as addFetchRecorder under the same keys, but leaves out
        // payType and fetchType and uses the fetch path.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("payMoney", payMoney);
        requestParams.put("bankCard", bankCard);
        requestParams.put("mobilePhone", mobilePhone);

        requestParams.put("remarks", remarks);
        requestParams.put("payPwd", payPwd);
        requestParams.put("verifyPhone", verifyPhone);
        requestParams.put("vlidateCode",vlidateCode);
        MyHttpUrls.post(MyHttpUrls.ZH + fetch,requestParams,callback);
    }

    /*
    * 查询交易流水
    *
     */
    public void getUcsmyTradeRecords(UcsmyTradeQueryDTO ucsmyTradeQueryDTO, int page, Callback callback) {
        Map<String, String> params = new HashMap<>();
        // The query object is serialized into one JSON field named queryDto, while page and rows
        // stay separate plain fields with rows fixed at "10".
        params.put("queryDto", JSON.toJSONString(ucsmyTradeQueryDTO));
        params.put("page",""+page);
        params.put("rows","10");
        MyHttpUrls.post(MyHttpUrls.ZH + getUcsmyTradeRecords,params,callback);
    }

    /*
    * 获取联动优势验证码
    *
     */
    public void getValidateCodeHuiNongFu(String phone,Callback callback){
        // Sends only the phone; unlike getValidateCode, no businessCode field is added.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        MyHttpUrls.post(MyHttpUrls.ZH + getValidateCodeHuiNongFu,params,callback);
    }


    /*
    * 获取提现流水详情
     */
    public void getUcsmyFetchRecordDetailById(String tradeId,Callback callback){
        // Sends the trade id under tradeId for the withdrawal detail path.
        Map<String, String> params = new HashMap<>();
        params.put("tradeId", tradeId);
        MyHttpUrls.post(MyHttpUrls.ZH + getUcsmyFetchRecordDetailById,params,callback);
    }



    /*
    * 获取充值流水详情
     */
    public void getUcsmyRechargeRecordDetailById(String tradeId,Callback callback){
        // Same single tradeId field as the withdrawal detail call, sent to the recharge detail
        // path.
        Map<String, String> params = new HashMap<>();
        params.put("tradeId", tradeId);
        MyHttpUrls.post(MyHttpUrls.ZH + getUcsmyRechargeRecordDetailById,params,callback);
    }


    /*
* 解绑联动优势账户
 */
    public void ucsmyBindingCard(String bankCardNumber,Callback callback){
        // Despite the method name, the path used is the one held in unbindUcsmyBank, and the only
        // field sent is bankCardNumber.
        Map<String, String> params = new HashMap<>();
        params.put("bankCardNumber", bankCardNumber);
        MyHttpUrls.post(MyHttpUrls.ZH + unbindUcsmyBank,params,callback);
    }


    /*
* 获取联动优势账号信息
 */
    public void getThirdUcsmyAccount(Callback callback){
        Map<String, String> params = new HashMap<>();

        // Posts an empty map to the path held in getThirdUcsmyAccount.
        MyHttpUrls.post(MyHttpUrls.ZH + getThirdUcsmyAccount,params,callback);
    }
}
