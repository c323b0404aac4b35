/*
 * Wraps the login, account, SMS, version, area, registration, certification and shop-profile
 * endpoints, with one method per request. Every method builds a fresh map of form fields. All but
 * login hand a prefix joined to a relative path field, with the caller's okhttp Callback, to
 * MyHttpUrls.post; getLoginInfo takes its prefix from HttpUrls.GSS instead of MyHttpUrls. login
 * builds the OkHttpUtils POST itself and tags it with the stored Context. login and bindMachine
 * also use that Context to form a device identifier from the serial number and MAC address, and
 * results come back only through the Callback.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.http;

import android.content.Context;

import com.telmevel.common.net.HttpUrls;
import com.telmevel.common.utils.AppUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class PersonalHttp {
    private String TAG = "TaoHttp";
    private String getShopCode = "android/shopApp/getShopCode.do";//获取该区域的起始code接口
    private String getShopStoreTypeList = "polySk/shopApp/getShopStoreTypeList.do";//获取商店类型接口
    private String login = "app/applogin.do";//登陆接口
    private String getLoginInfo = "shop/getLoginInfo.do";//单点登陆接口
    private String checkVerson = "share/getVersion.do";//版本更新
    private String getAddress = "share/getArea.do";//获取区域
    private String getMessage = "app/getMessage.do";//获取短信验证码
    private String checkMessage = "app/checkMessage.do";//检测短信验证码接口
    private String checkAccount = "app/checkAccount.do";//检测用户名接口
    private String updatePassWord = "app/updatePassWord.do";//更改密码
    private String recoverPassword = "app/recoverPassword.do";//忘记密码
    private String updatePhone = "app/updatePhone.do";//修改手机号
    private String bindMachine = "app/bindMachine.do";//绑定机器号
    private String updateNet = "app/updateNet.do";//修改设备联网状态
    private String checkBusinessStatus = "app/checkBusinessStatus.do";//检测接单状态
    private String getShopDetail = "android/shop/getShopDetail.do";//获取商家信息
    private String updateShopAddress = "android/shop/updateShopAddress.do";//更新收货地址
    private String getNoticePageByIds = "noticeApi/getNoticePageByIds";//获取消息
    private String getAreaInfoByCode = "android/shopApp/getAreaInfoByCode.do";//获取区域
    private String shopRegister = "android/shopApp/shopRegister.do";//注册
    private String shopSubmitAudit = "android/shopApp/shopSubmitAudit.do";//认证
    private String getAreaShareId = "android/shopApp/getAreaShareId.do";//获取区域国检天加山的次级区ID
    private String getShopInfoById = "android/shopApp/getShopInfoById.do";//获取商家详情
    private String getLimitAndSupplierByShopId = "android/shopApp/getLimitAndSupplierByShopId.do";//获取常规商品库和模板商品限额
    private String shopPhoneExist = "android/shopApp/shopPhoneExist.do";//判断手机号是否存在
    private String setShopAddress = "android/shopApp/setShopAddress.do";//重新创建收货地址
    private String updateShopPersonImg = "android/shopApp/updateShopPersonImg.do";//更新用户头像

    /**
     * login uses this as its request tag, and both login and bindMachine pass it to
     * AppUtils.getMac.
     */
    private Context mContext;

    public PersonalHttp(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 登陆接口
     *
     * @param loginName
     * @param password
     * @param stringHttpString
     */
    public void login(String loginName, String password, Callback stringHttpString) {
        // All the work, dispatch included, sits in one try block. If building the device id or the
        // request throws, the exception is only printed and the Callback is not invoked for that
        // attempt.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("loginName", loginName);
            params.put("password", password);

            // The device id is the serial number trimmed, with every inner space removed, then an
            // underscore, then the MAC. A serial " AB 12 " with MAC m gives "AB12_m". A null
            // serial throws here and ends in the catch.
            params.put("imei", AppUtils.getSerialNumber().trim().replace(" ", "") + "_" + AppUtils.getMac(mContext));//设备号
            params.put("reqSource", "mobile_b2b");
            // The full login URL is written to the log at error level before the request is built.
            KLog.e("MyHttpUrls", MyHttpUrls.DS + login);
            // The request is built here with OkHttpUtils rather than through MyHttpUrls.post.
            // Tagging it with mContext means OkHttpUtils cancellation by that tag also covers this
            // call.
            PostFormBuilder builder = OkHttpUtils.post().url(MyHttpUrls.DS + login);
            builder.params(params);
            builder.tag(mContext);
            // execute with a Callback sends the request asynchronously, so the method returns
            // before the login answer arrives.
            builder.build().execute(stringHttpString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取跳转链接
     *
     * @param stringHttpString
     */
    public void getLoginInfo(Callback stringHttpString) {
        // The same try-and-print pattern as login, but the only field is the fixed reqSource
        // value.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("reqSource", "mobile_b2b");
            MyHttpUrls.post(HttpUrls.GSS + getLoginInfo, params, stringHttpString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 版本信息接口
     *
     * @param type             设备类型版本:1商城，2自动售货机
     * @param stringHttpString
     */
    public void checkVersion(String type, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // Version checks share the ZX prefix with getAddress, while the account and SMS calls use
        // DS.
        MyHttpUrls.post(MyHttpUrls.ZX + checkVerson, params, stringHttpString);
    }

    /**
     * 短信码
     *
     * @param phone            手机号
     * @param stringHttpString
     */
    public void getMessage(String phone, Callback stringHttpString) {

        Map<String, String> params = new HashMap<>();
        // Only the phone number is sent, and this method does not check its format.
        params.put("phone", phone);
        MyHttpUrls.post(MyHttpUrls.DS + getMessage, params, stringHttpString);
    }

    /**
     * 检测短信验证码接口
     *
     * @param phone            手机号
     * @param code             验证码
     * @param stringHttpString
     */
    public void checkMessage(String phone, String code, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The phone and code pair is forwarded as typed, with no checking on this side.
        params.put("code", code);
        MyHttpUrls.post(MyHttpUrls.DS + checkMessage, params, stringHttpString);
    }

    /**
     * 检测用户名接口
     *
     * @param account
     * @param phone
     * @param stringHttpString
     */
    public void checkAccount(String account, String phone, Callback stringHttpString) {

        Map<String, String> params = new HashMap<>();
        // Both the account name and the phone go in one request, so the server receives them
        // together.
        params.put("account", account);
        params.put("phone", phone);
        MyHttpUrls.post(MyHttpUrls.DS + checkAccount, params, stringHttpString);
    }

    /**
     * 更改密码
     *
     * @param oldPassword
     * @param newPassword
     * @param stringHttpString
     */
    public void updatePassWord(String oldPassword, String newPassword, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // Both passwords are sent as given; this method applies no encoding of its own.
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        MyHttpUrls.post(MyHttpUrls.DS + updatePassWord, params, stringHttpString);
    }

    /**
     * 忘记密码
     *
     * @param id
     * @param loginName
     * @param password
     * @param phone
     * @param code
     * @param stringHttpString
     */
    public void recoverPassword(String id, String loginName, String password, String phone, String code, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // All five fields are forwarded unchanged, including the SMS code the user entered.
        params.put("id", id);
        params.put("loginName", loginName);
        params.put("password", password);
        params.put("phone", phone);
        params.put("code", code);
        MyHttpUrls.post(MyHttpUrls.DS + recoverPassword, params, stringHttpString);
    }

    /**
     * 获取区域信息
     *
     * @param cid
     * @param stringHttpString
     */
    public void getAddress(String cid, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // A single area id is sent to the ZX prefix. getAreaInfoByCode posts to a separate area
        // path under YP.
        params.put("cid", cid);
        MyHttpUrls.post(MyHttpUrls.ZX + getAddress, params, stringHttpString);
    }

    /**
     * 获取商家详细信息
     *
     * @param stringHttpString
     */
    public void getShopDetail(Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // An empty map is still passed, so the request carries no form fields of its own.
        MyHttpUrls.post(MyHttpUrls.YP + getShopDetail, params, stringHttpString);
    }

    /**
     * 修改手机号
     *
     * @param phone
     * @param stringHttpString
     */
    public void updatePhone(String phone, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        MyHttpUrls.post(MyHttpUrls.DS + updatePhone, params, stringHttpString);
    }

    /**
     * 绑定机器
     *
     * @param stringHttpString
     */
    public void bindMachine(Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // machineNo is built exactly like login's imei, so both calls send the same identifier for
        // one device. There is no try block here, so a null serial throws to the caller.
        params.put("machineNo", AppUtils.getSerialNumber().trim().replace(" ", "") + "_" + AppUtils.getMac(mContext));//设备号
        MyHttpUrls.post(MyHttpUrls.DS + bindMachine, params, stringHttpString);
    }

    /**
     * 修改设备联网状态
     *
     * @param stringHttpString
     */
    public void updateNet(Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // No fields are sent; the call carries only its path under the DS prefix.
        MyHttpUrls.post(MyHttpUrls.DS + updateNet, params, stringHttpString);
    }

    /**
     * 检测接单状态
     *
     * @param stringHttpString
     */
    public void checkBusinessStatus(Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // Like updateNet, this posts an empty map to a DS path.
        MyHttpUrls.post(MyHttpUrls.DS + checkBusinessStatus, params, stringHttpString);
    }

    /**
     * 更新收货地址
     *
     * @param userName
     * @param phone
     * @param province      省级
     * @param city          市级
     * @param area          区、县级
     * @param town          乡、镇
     * @param country       其他地址，如小区，校园等
     * @param detailAddress 详细地址
     * @param postCode      邮编
     * @param stringHttpString
     */
    public void updateShopAddress(String userName, String phone, String province, String city, String area, String town, String country,
                                  String detailAddress, String postCode, Callback stringHttpString) {
        // All nine address parts are forwarded unchanged to the YP prefix, and missing parts stay
        // null in the map.
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("phone", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("town", town);
        params.put("country", country);
        params.put("detailAddress", detailAddress);
        params.put("postCode", postCode);
        MyHttpUrls.post(MyHttpUrls.YP + updateShopAddress, params, stringHttpString);
    }


    /**
     * 获取登录后公告列表
     *
     * @param stringHttpString
     */
    public void getNoticePageByIds(Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The notice list always asks for page 1 with 10 rows, so at most one fixed-size page is
        // ever requested from the NO prefix.
        params.put("page", "1");
        params.put("rows", "10");
        MyHttpUrls.post(MyHttpUrls.NO + getNoticePageByIds, params, stringHttpString);
    }

    /**
     * 获取区域
     *
     * @param code             0为省级
     * @param stringHttpString
     */
    public void getAreaInfoByCode(String code, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The code string is passed unchanged; this method does not check which area level it
        // names.
        params.put("code", code);
        MyHttpUrls.post(MyHttpUrls.YP + getAreaInfoByCode, params, stringHttpString);
    }

    /**
     * 注册
     *
     * @param shopCode
     * @param lat              纬度
     * @param lng              经度
     * @param areaId           区域ID
     * @param areaName         区域名称
     * @param shopAccount      账号和手机号一致
     * @param password         密码
     * @param phone            手机号
     * @param shopLastName     店铺名称
     * @param contact          联系人
     * @param contactPlace
     * @param contactVillage
     * @param contactAddress
     * @param stringHttpString
     */
    public void setShopRegister(String shopCode, String storyTypeId, String lat, String lng, String areaId, String areaName, String shopAccount, String password,
                                String phone, String shopLastName, String contact, String contactPlace, String contactVillage, String contactAddress, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // HashMap keeps no insertion order, so the form fields may be sent in any order. The
        // storyTypeId argument goes out as storeTypeId, and lat and lng go out as latitude and
        // longitude.
        params.put("areaId", areaId);
        params.put("areaName", areaName);
        params.put("shopAccount", shopAccount);
        params.put("password", password);
        params.put("phone", phone);
        params.put("shopLastName", shopLastName);
        params.put("contact", contact);
        params.put("contactPlace", contactPlace);
        params.put("contactVillage", contactVillage);
        params.put("contactAddress", contactAddress);
        params.put("storeTypeId", storyTypeId);
        params.put("shopCode", shopCode);
        params.put("latitude", lat);  //纬度
        params.put("longitude", lng);//经度
        MyHttpUrls.post(MyHttpUrls.YP + shopRegister, params, stringHttpString);
    }


    /**
     * 认证
     *
     * @param shopId           账号ID
     * @param realName         姓名
     * @param idCard           身份证
     * @param contact          联系人
     * @param shopCreateName   店铺名称
     * @param contactProvince  省
     * @param contactCity      市
     * @param contactArea      区
     * @param contactPlace     街道
     * @param contactVillage   村直辖市为空
     * @param contactAddress   详细地址
     * @param shopImg          门面照片
     * @param busLicenseImg    营业执照
     * @param stringHttpString
     */
    public void shopSubmitAudit(String shopId, String realName, String idCard, String shopCreateName, String contact,
                                String contactProvince, String contactCity, String contactArea, String contactPlace,
                                String contactVillage, String contactAddress, String shopImg, String busLicenseImg, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("realName", realName);
        params.put("idCard", idCard);
        // shopCreateName is sent under shopLastName, the same key that setShopRegister and
        // setShopAddress use for the shop name.
        params.put("shopLastName", shopCreateName);
        params.put("contact", contact);
        params.put("contactProvince", contactProvince);
        params.put("contactCity", contactCity);
        params.put("contactArea", contactArea);
        params.put("contactPlace", contactPlace);
        params.put("contactVillage", contactVillage);
        params.put("contactAddress", contactAddress);
        // The two image arguments are plain strings sent as form fields; this method uploads no
        // file data.
        params.put("shopImg", shopImg);
        params.put("busLicenseImg", busLicenseImg);

        MyHttpUrls.post(MyHttpUrls.YP + shopSubmitAudit, params, stringHttpString);
    }

    /**
     * 获取区域国检天加山的次级区ID
     *
     * @param areaId           用户所选择的区域的ID
     * @param stringHttpString
     */
    public void getAreaShareId(String areaId, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The area id is forwarded unchanged to the YP prefix.
        params.put("areaId", areaId);
        MyHttpUrls.post(MyHttpUrls.YP + getAreaShareId, params, stringHttpString);
    }


    /**
     * 获取商家详情
     *
     * @param stringHttpString
     */
    public void getShopInfoById(Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // No fields are sent, like getShopDetail, but the request goes to a different YP path.
        MyHttpUrls.post(MyHttpUrls.YP + getShopInfoById, params, stringHttpString);
    }

    /**
     * 获取常规商品库和模板商品限额
     *
     * @param shopId
     * @param stringHttpString
     */
    public void getLimitAndSupplierByShopId(String shopId, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The shop id travels as a string, with no parsing here.
        params.put("shopId", shopId);
        MyHttpUrls.post(MyHttpUrls.YP + getLimitAndSupplierByShopId, params, stringHttpString);
    }

    /**
     * 判断手机号是否存在
     *
     * @param phone
     * @param stringHttpString
     */
    public void shopPhoneExist(String phone, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The phone is sent as given to the YP prefix.
        params.put("phone", phone);
        MyHttpUrls.post(MyHttpUrls.YP + shopPhoneExist, params, stringHttpString);
    }

    /**
     * 重新创建收货地址
     *
     * @param contact          联系人
     * @param shopLastName     商店名称
     * @param contactProvince  省
     * @param contactCity      市
     * @param contactArea      区
     * @param contactPlace     街道
     * @param contactVillage   街区
     * @param contactAddress   详细地址
     * @param stringHttpString
     */
    public void setShopAddress(String contact, String shopLastName, String contactProvince, String contactCity, String contactArea, String contactPlace,
                               String contactVillage, String contactAddress, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // Unlike updateShopAddress, this sends the contact-prefixed keys plus the shop name, and
        // no phone or post code.
        params.put("contact", contact);
        params.put("shopLastName", shopLastName);
        params.put("contactProvince", contactProvince);
        params.put("contactCity", contactCity);
        params.put("contactArea", contactArea);
        params.put("contactPlace", contactPlace);
        params.put("contactVillage", contactVillage);
        params.put("contactAddress", contactAddress);
        MyHttpUrls.post(MyHttpUrls.YP + setShopAddress, params, stringHttpString);
    }

    /**
     * 更新用户头像
     *
     * @param shopPersonImg
     * @param stringHttpString
     */
    public void updateShopPersonImg(String shopPersonImg, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The avatar value is a string forwarded unchanged.
        params.put("shopPersonImg", shopPersonImg);
        MyHttpUrls.post(MyHttpUrls.YP + updateShopPersonImg, params, stringHttpString);
    }

    /**
     * 获取该区域的起始code接口
     *
     * @param stringHttpString
     */
    public void getShopCode(String areaId, Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // The area id is the only field.
        params.put("areaId", areaId);
        MyHttpUrls.post(MyHttpUrls.YP + getShopCode, params, stringHttpString);
    }

    /**
     * 获取商店类型接口
     *
     * @param stringHttpString
     */
    public void getShopStoreTypeList(Callback stringHttpString) {
        Map<String, String> params = new HashMap<>();
        // An empty map is posted, so the store-type list request has no parameters.
        MyHttpUrls.post(MyHttpUrls.YP + getShopStoreTypeList, params, stringHttpString);
    }
}
