/*
 * Collects the bank parameters a caller passes in a Bundle into one BankParamInfo, checks that the
 * four required values are present, and appends them as path segments to a base URL to form the H5
 * start address. get must run before isValid or getStartUrl, because until then every field is
 * null. getData and getParamInfo hand out the same mutable instance, so anyone holding it sees the
 * values from later get calls.
 */
package com.webank.walletsdk.bankparam;

import android.os.Bundle;
import android.text.TextUtils;

import com.webank.mbank.web.SDKParam;
import com.webank.walletsdk.file.DebugUrlConfig;
import com.webank.walletsdk.file.Logger;

/**
 * 处理银行参数的拼接和获取
 */
public class BankParam implements SDKParam {
    /**
     * Created once in the constructor; get only fills it and never replaces it.
     */
    private BankParamInfo info ;

    public BankParam() {
        info = new BankParamInfo();
    }

    //返回BankParamInfo实例
    @Override
    public Object getData() {
        return getParamInfo();
    }

    /**
     * 根据类型解析bankparam所需的参数
     * @param bundle 传递参数的bundle
     */
    @Override
    public void get(Bundle bundle) {
        // A null bundle leaves the values from an earlier call in place, while a missing key sets
        // that field to null.
        if (null != bundle) {
            info.setUserId(bundle.getString("user_id"));
            info.setNonce(bundle.getString("nonce"));
            info.setSignature(bundle.getString("signature"));
            info.setAppId(bundle.getString("app_id"));
            info.setSequenceId(bundle.getString("sequence_id"));
            info.setOrderId(bundle.getString("order_id"));
            Logger.log("BankParam",info.getUserId()+","+info.getNonce()+","+
            info.getSignature()+","+info.getAppId()+","+info.getSequenceId()+","+info.getOrderId());
        }
    }

    /**
     * 验证 userId、nonce、signature、appId的合法性
     * @return 四项均不为空时返回true
     */
    @Override
    public boolean isValid() {
        // TextUtils.isEmpty counts both null and "" as empty. sequenceId and orderId are optional
        // and are not checked here.
        return !(TextUtils.isEmpty(info.getUserId())
                || TextUtils.isEmpty(info.getNonce())
                || TextUtils.isEmpty(info.getSignature())
                || TextUtils.isEmpty(info.getAppId()));
    }

    //获取BankParamInfo实例对象
    public BankParamInfo getParamInfo() {
        return info;
    }

    /**
     * 将url与bankparamInfo拼接构造银行参数链接
     * @param baseStartUrl H5页面的url
     * @return 拼接后的链接
     */
    @Override
    public String getStartUrl(String baseStartUrl) {
        StringBuilder builder = new StringBuilder();
        builder.append(baseStartUrl);

        String sequenceId = info.getSequenceId();
        String orderId = info.getOrderId();
        boolean isSequenceIdEmpty = (sequenceId == null || sequenceId.equals(""));
        boolean isOrderIdEmpty = (orderId == null || orderId.equals(""));

        // 构建类型固定为release，debug分支不会执行
        if ("release".equals("debug") && !TextUtils.isEmpty(DebugUrlConfig.debugBaseUrl)) {
            builder.append(DebugUrlConfig.debugBaseUrl);
        } else {
            // No separator is added after baseStartUrl, so it must end with "/" itself. Example:
            // base "B/", user u, nonce n, signature s, empty sequenceId, orderId o and app a give
            // "B/u/n/s/o/a".
            builder.append(info.getUserId())
                    .append("/").append(info.getNonce())
                    .append("/").append(info.getSignature())
                    .append("/").append(isSequenceIdEmpty ? "" : sequenceId + "/")
                    .append(isOrderIdEmpty ? "" : orderId + "/")
                    .append(info.getAppId());
        }
        String targetUrl = builder.toString();
        //如果是debug版本,则需要替换web-wepower为web-wepower-后缀
        if ("release".equals("debug") && !TextUtils.isEmpty(DebugUrlConfig.versionSuffix)) {
            targetUrl = targetUrl.replace("web-wepower", "web-wepower" + "-" + DebugUrlConfig.versionSuffix);
        }
        return targetUrl;
    }
}
