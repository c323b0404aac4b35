/*
 * Helpers for the wallet SDK: sign hashes a sorted, null-free join of strings with SHA-1, and
 * genNonce makes 32-character random strings. startWePay and startWeMoney read appId, userId,
 * nonce and sign from a ticket VO and pass them to WeWalletSDK. startWePay turns the SDK's result
 * code into a jump or a toast, while startWeMoney only registers a logging callback before opening
 * the wallet. Sha1Util does the digest and the lowercase hex encoding used by sign.
 */
package com.telmevel.cashierlibrary.utils;

import android.app.Activity;
import android.util.Log;

import com.telmevel.cashierlibrary.vo.WebankGetTicketVO;
import com.telmevel.common.view.MyToast;
import com.webank.walletsdk.WeWalletSDK;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 微众工具类
 */
public class WebankUtil {
    public static final String WEBANK_VERSION = "1.0.0";
    public static final int WEBANK_TICKET_FREQUENCY_INTERVAL = 3500;
    public static final String WEBANK_APP_ID = "YOUR_WEBANK_APP_ID";
    private static final String TAG = "WebankUtil";

    /** 随机生成字符 */
    private static final String CHARS_POOL = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * SecureRandom draws each nonce character from a cryptographically strong source, so earlier
     * nonces do not predict later ones.
     */
    private static final Random RANDOM = new SecureRandom();
    /**
     * 微众业务接口使用算法
     */
    public static String sign(String ... vals){
        // A copy is needed because Arrays.asList is fixed-size and would reject the removeAll
        // below.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(vals));
        list.removeAll(Collections.singleton(null));
        // Natural String order compares char codes, so sign("b", "A", null) hashes "Ab" whatever
        // order the arguments came in; no values at all hashes the empty string.
        Collections.sort(list);
        // Values are joined with no separator between them.
        StringBuffer sb = new StringBuffer();
        for(String s:list){
            sb.append(s);
        }
        return Sha1Util.sha1Hex(sb.toString());
    }

    /**
     * 生成随机字符串nonce
     */
    public static String genNonce(){
        // Each of the 32 characters is picked independently from the 62-character pool.
        final int len = 32;
        StringBuilder stringBuilder = new StringBuilder( len );
        int maxInt = CHARS_POOL.length();
        for(int i = 0;i<len;i++){
            int ri = RANDOM.nextInt(maxInt);
            // nextInt(maxInt) already returns 0..61, so this line keeps the index in that range
            // unchanged.
            ri = Math.abs(ri%maxInt);
            stringBuilder.append(CHARS_POOL.charAt(ri));
        }
        return stringBuilder.toString();
    }

    /**
     * 启动微众钱包支付, 用于支付订单
     */
    public static void startWePay(final Activity activity, WebankGetTicketVO accessVO, String sequenceId, String orderId){
        // A null ticket VO throws a NullPointerException here, before the SDK is called.
        String userId = accessVO.getUserId();
        String appId = accessVO.getAppId();
        String nonce = accessVO.getNonce();
        String sign = accessVO.getSign();
        WeWalletSDK.getInstance().startWeWalletPay(activity, appId, userId, nonce, sign, sequenceId, orderId, new WeWalletSDK.WalletPayCallBack() {
            @Override
            public void payCallback(String s) {
                // Code "1" leads to the success jump, and "2" and "4" show a failure toast.
                // Any other code only reaches the log.
                if(!"1".equals(s)){
                    if("2".equals(s)){
                        MyToast.showToast(activity,"支付失败，请稍后重试");
                    }else if(!"3".equals(s) && "4".equals(s)){
                        MyToast.showToast(activity,"支付失败，用户未开户");
                    }
                }else{
                    PayUtil.paySuccessJump(activity);
                }
                // Logging runs for every code, after any toast or the success jump.
                Log.d("MainActivity", "payCallback:" + s);
            }
        });
    }

    /**
     * 启动微众钱包
     */
    public static void startWeMoney(final Activity activity, WebankGetTicketVO accessVO){
        // An empty target is passed to the wallet when the caller names none.
        startWeMoney(activity,accessVO,"");
    }

    public static void startWeMoney(final Activity activity, WebankGetTicketVO accessVO, String target){
        String userId = accessVO.getUserId();
        String appId = accessVO.getAppId();
        String nonce = accessVO.getNonce();
        String sign = accessVO.getSign();
        // extra, redirect and stamp are always sent empty; only target and transRecordUrl vary per
        // call.
        Map<String,String> map = new HashMap<>();
        map.put("extra","");
        map.put("redirect","");
        map.put("stamp","");
        map.put("target",target);
        map.put("transRecordUrl",accessVO.getTransRecordUrl());
        // The callback is set before startWeWallet so it is in place when the wallet opens; it
        // only logs what it receives.
        WeWalletSDK.getInstance().callback(new WeWalletSDK.WeWalletCallback() {
            @Override
            public void callback(String s, String value, String stamp) {
                Log.d(TAG, String.format("callback: action=%s,value=%s,stamp=%s",s,value,stamp));
            }
        });
        WeWalletSDK.getInstance().startWeWallet(activity,appId,userId,nonce,sign,"person",map);
    }


    /**
     * SHA-1 helper used only by sign.
     */
    private static class Sha1Util {
        public static byte[] digest(final byte[] data){
            final String algorithm = "SHA-1";
            final MessageDigest md;
            try {
                // A new MessageDigest per call avoids sharing one non-thread-safe instance across
                // threads.
                md = MessageDigest.getInstance(algorithm);
            } catch (final NoSuchAlgorithmException e) {
                // Every Java platform is required to provide SHA-1, so this branch is not expected
                // to run.
                Log.w(TAG, e);
                return null;
            }
            try {
                return md.digest(data);
            } finally {
                md.reset();
            }
        }
        private static final char[] DIGITS_LOWER =
                {'0', '1', '2', '3', '4', '5', '6',
                        '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        private static char[] encodeHex(final byte[] data, final char[] toDigits) {
            final int l = data.length;
            // Two hex characters per byte: a 20-byte SHA-1 digest becomes 40 characters.
            final char[] out = new char[l << 1];
            for (int i = 0, j = 0; i < l; i++) {
                // The mask stops sign extension: byte 0xA7 widens to 0xFFFFFFA7, masks to 0xA0,
                // shifts to 10 and gives 'a', then the low nibble gives '7'.
                out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
                out[j++] = toDigits[ 0x0F & data[i]];
            }
            return out;
        }
        public static String sha1Hex(final String dataStr) {
            String charset = "UTF-8";
            // UTF-8 is fixed so the same string hashes the same on every device, whatever the
            // default charset.
            byte[] data = digest(dataStr.getBytes(Charset.forName(charset)));
            return new String(encodeHex(data, DIGITS_LOWER));
        }
    }
}
