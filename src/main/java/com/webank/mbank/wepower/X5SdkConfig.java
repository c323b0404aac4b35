/*
 * Preloads the X5 web view by calling the QbSdk library's initX5Environment through reflection, so
 * this code compiles and runs without that library. When QbSdk is absent it logs a warning and
 * returns. Otherwise it tries the two-parameter method first, then the three-parameter one with
 * the FIRSTUSE_AND_PRELOAD init type, and passes a null callback in both cases. Every failure is
 * logged and swallowed.
 */
package com.webank.mbank.wepower;

import android.content.Context;

import java.lang.reflect.Method;

public class X5SdkConfig extends BaseSdk.IThirdSdkConfig {

    /**
     * 预加载TBS
     */
    @Override
    public void call(BaseSdk sdk) {
        Class<?> cb = null;
        WeBankLogger.d("BaseSdk", "start pre loading x5");
        Class<?> qbsdk = null;
        try {
            qbsdk = Class.forName("com.tencent.smtt.sdk.QbSdk");
        } catch (ClassNotFoundException e) {
            WeBankLogger.w("BaseSdk", "QbSdk is not exist,return;");
            return;
        }
        if (qbsdk == null) {
            WeBankLogger.w("BaseSdk", "QbSdk is null,return;");
            return;
        }
        try {
            cb = Class.forName("com.tencent.smtt.sdk.QbSdk$PreInitCallback");
            // cb is assigned before this lookup, so the fallback below can reuse it. If the
            // callback class is missing, the generic catch logs it and the fallback is not tried.
            Method m2 = qbsdk.getMethod("initX5Environment", Context.class, cb);
            if (m2 != null) {
                // The method is static, so the target is null; the callback argument is also null.
                m2.invoke(null, sdk.getContext(), null);
                WeBankLogger.i("BaseSdk", "initX5Environment use two parameter method version.");
            }
        } catch (NoSuchMethodException e) {
            // older TBS versions only offer the three-parameter variant
            try {
                Class<?> wt = Class.forName("com.tencent.smtt.sdk.QbSdk$WebviewInitType");
                Method m3 = qbsdk.getMethod("initX5Environment", Context.class, wt, cb);
                if (m3 != null) {
                    // If the enum constant is not found, findEnumConstant returns null and null is
                    // passed as the init type.
                    m3.invoke(null, sdk.getContext(), findEnumConstant(wt, "FIRSTUSE_AND_PRELOAD"), null);
                    WeBankLogger.i("BaseSdk", "initX5Environment use three parameter method version.");
                }
            } catch (NoSuchMethodException n2) {
                WeBankLogger.e("BaseSdk", "There is no initX5Environment method:" + n2.getMessage());
                n2.printStackTrace();
            } catch (Exception e2) {
                WeBankLogger.e("BaseSdk", "There is no initX5Environment method:" + e2.getMessage());
                e2.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeBankLogger.e("BaseSdk", "There is no initX5Environment method:" + e.getMessage());
        }
    }

    private static Enum findEnumConstant(Class<?> enumClass, String name) {
        try {
            // getEnumConstants returns null for a non-enum class, and the resulting exception is
            // caught, so the method returns null.
            for (Object enumVal : enumClass.getEnumConstants()) {
                if (((Enum<?>) enumVal).name().equals(name)) {
                    return (Enum) enumVal;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
