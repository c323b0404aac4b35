/*
 * Builds the form parameters for each draw-activity endpoint and posts them through BaseHttp's
 * post with the caller's callback. Every URL is HttpUrls.SHLQ plus a relative path held in the
 * fields below, except in getThemeInfo, which uses HttpUrls.TMPS. All values are sent as strings,
 * so numbers are turned into text first. No method here reads the response itself; parsing is left
 * to the callback.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg;

import android.app.Activity;

import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.base.BaseHttp;
import com.telmevel.common.net.HttpUrls;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class EggHttp extends BaseHttp{
    /**
     * Relative endpoint paths, each joined to a base URL constant by plain string concatenation in
     * its request method.
     */
    private String activitys="get/draw/activitys.do";//获取活动
    private String getActivityStatus="get/draw/activity.do";//获取活动状态
    private String getValidcode="get/validcode.do";//获取验证码
    private String checkValidcode="check/validcode.do";//验证验证码
    private String drawuser="check/drawuser.do";//抽奖验证
    private String statistics="get/activity/statistics.do";//赢取积分
    private String getDrawrecordByPhone="get/drawrecords.do";//中奖轮播
    private String drawrecord="get/limit/drawrecord.do";//抽奖一条记录
    private String prizes="get/activity/prizes.do";//当前活动奖品接口
    private String draw="lottery/draw.do";//抽奖接口
    private String drawrecords="get/activityid/drawrecords.do";//中奖名单
    private String getDrawRuleList = "lottery/getDrawRuleList.do";
    private String getThemeInfoAndGoodsListByThemeCode = "app/themequery/getThemeInfoAndGoodsListByThemeCode.do";
    Activity context;
    public EggHttp(Activity context) {
        super(context);
        this.context = context;
    }
    //获取活动列表
    public void getGameList(Callback callback){
        Map<String,String> params =new HashMap<>();
        // systemType is sent as 1 here and in getDrawrecordByPhone.
        params.put("systemType","1");
        post(HttpUrls.SHLQ+activitys,params,callback);
    }

    //获取活动状态
    public void getActivityStatus(String activityId, Callback callback){
        Map<String,String> params =new HashMap<>();
        params.put("activityId",activityId);
        post(HttpUrls.SHLQ+getActivityStatus,params,callback);
    }

    //获取验证码
    public void getValidcode(String mobile,Callback callback){
        Map<String,String> params =new HashMap<>();
        params.put("mobile", mobile);
        post(HttpUrls.SHLQ+getValidcode,params,callback);
    }

    //验证验证码
    public void checkValidcode(String mobile,String validateCode,Callback callback){
        Map<String,String> params =new HashMap<>();
        params.put("mobile", mobile);
        params.put("validateCode", validateCode);
        post(HttpUrls.SHLQ+checkValidcode,params,callback);
    }

    //抽奖验证
    public void drawuser(String activityId,String ruleId,Callback callback){
        Map<String,String> params =new HashMap<>();
        params.put("activityId", activityId);
        params.put("ruleId", ruleId);
        post(HttpUrls.SHLQ+drawuser,params,callback);
    }

    /**
     * Requests draw records for one activity and rule, with counts fixed at 10.
     */
    public void getDrawrecord(String activityId ,String ruleId,Callback callback){
        Map<String, String> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("ruleId", ruleId);
        params.put("counts", "10");
        post(HttpUrls.SHLQ + drawrecord, params, callback);
    }

    //获取砸金蛋活动信息
    public void statistics(String activityId ,String ruleId,Callback callback){
        Map<String,String> params =new HashMap<>();
        params.put("activityId", activityId);
        params.put("ruleId", ruleId);
        // Takes the same activityId and ruleId pair as drawuser, getDrawrecord, getPrizes and
        // draw.
        post(HttpUrls.SHLQ + statistics, params, callback);
    }

    //中奖轮播
    public void getDrawrecordByPhone(String mobile,Callback callback){
        Map<String,String> params =new HashMap<>();
        params.put("mobile", mobile);
        params.put("systemType", "1");
        post(HttpUrls.SHLQ+getDrawrecordByPhone,params,callback);
    }

    //当前活动奖品接口
    public void getPrizes(String activityId ,String ruleId,Callback callback){
        Map<String,String> params =new HashMap<>();
        params.put("activityId", activityId);
        params.put("ruleId", ruleId);
        post(HttpUrls.SHLQ + prizes, params, callback);
    }

    //抽奖接口
    public  void draw(String activityId ,String ruleId,Callback callback){
        Map<String,String> params =new HashMap<>();
        params.put("activityId", activityId);
        params.put("ruleId", ruleId);
        // drawPhone is read from the application's contactTel when the request is built, not
        // passed in by the caller.
        params.put("drawPhone", BaseApplication.getInstance().contactTel);
        post(HttpUrls.SHLQ + draw, params, callback);
    }

    //根据活动和当前期查询中奖名单
    public void drawrecords(String activityId, String ruleId, int pageNo, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("ruleId", ruleId);
        // pageNo + "" turns the int into text; pageSize comes from GameOverWinActivity.pageSize,
        // so the requested page size matches the eight-row pages that screen counts with.
        params.put("pageNo", pageNo + "");
        params.put("pageSize", GameOverWinActivity.pageSize + "");
        post(HttpUrls.SHLQ + drawrecords, params, callback);
    }

    //根据活动主题编码查询主题信息和其下所有商品信息
    public void getThemeInfo(String themeCode, Callback callback) {
        Map<String,String> params =new HashMap<>();
        params.put ("themeCode",themeCode);
        // Requests page 1 with pageSize 3; this is the only request here aimed at the TMPS base.
        params.put ("pageNo", "1");
        params.put ("pageSize", "3");
        post(HttpUrls.TMPS+getThemeInfoAndGoodsListByThemeCode,params,callback);
    }

    //金蛋活动奖品规则
    public void getDrawRuleList(String activityId, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("activityId", activityId);
        // Sends only the activityId, with no ruleId.
        post(HttpUrls.SHLQ + getDrawRuleList, params, callback);
    }

}
