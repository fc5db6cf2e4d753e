package com.draveno.alrtsad.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Random;

/**
 * 设备标识：能读到时用手机的 IMEI / IMSI，否则生成一次备用号并保存
 */
public class StandbyDeviceIdUtil {

    private static final String STANDBY_IMEI = "standby_imei";
    private static final String STANDBY_IMSI = "standby_imsi";

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        TelephonyManager tm = telephony(context);
        if (tm != null) {
            try {
                id = tm.getDeviceId();
            } catch (SecurityException | UnsupportedOperationException e) {
                id = null;
            }
        }
        return TextUtils.isEmpty(id) ? standbyId(context, STANDBY_IMEI) : id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        String id = null;
        TelephonyManager tm = telephony(context);
        if (tm != null) {
            try {
                id = tm.getSubscriberId();
            } catch (SecurityException | UnsupportedOperationException e) {
                id = null;
            }
        }
        return TextUtils.isEmpty(id) ? standbyId(context, STANDBY_IMSI) : id;
    }

    private static TelephonyManager telephony(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 15 位数字的备用号，第一次生成后保存在设置里
     */
    private static String standbyId(Context context, String key) {
        String id = SettingPreference.get(context, key, "") + "";
        if (TextUtils.isEmpty(id)) {
            StringBuilder builder = new StringBuilder();
            Random random = new Random();
            for (int i = 0; i < 15; i++) {
                builder.append(random.nextInt(10));
            }
            id = builder.toString();
            SettingPreference.put(context, key, id);
        }
        return id;
    }
}
