package com.draveno.alrtsad.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class PhoneUtil {

    private static final int PHONE_TYPE_OTHER = 0;
    private static final int PHONE_TYPE_MOBILE = 1;
    private static final int PHONE_TYPE_UNICOM = 2;
    private static final int PHONE_TYPE_TELECOM = 3;

    //号段
    private static final List<String> MOBILE = Arrays.asList("134", "135", "136", "137", "138", "139", "147", "148",
            "150", "151", "152", "157", "158", "159", "172", "178", "182", "183", "184", "187", "188", "195", "197", "198");
    private static final List<String> UNICOM = Arrays.asList("130", "131", "132", "145", "146", "155", "156", "166",
            "167", "171", "175", "176", "185", "186", "196");
    private static final List<String> TELECOM = Arrays.asList("133", "149", "153", "173", "174", "177", "180", "181",
            "189", "190", "191", "193", "199");

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 全是数字
     */
    public static boolean isNumber(String text) {
        return !TextUtils.isEmpty(text) && text.matches("\\d+");
    }

    /**
     * 按号段判断运营商：1 移动，2 联通，3 电信，其他 0
     */
    public static int getPhoneType(String phone) {
        if (!checkPhone(phone)) {
            return PHONE_TYPE_OTHER;
        }
        String prefix = phone.substring(0, 3);
        if (MOBILE.contains(prefix)) {
            return PHONE_TYPE_MOBILE;
        } else if (UNICOM.contains(prefix)) {
            return PHONE_TYPE_UNICOM;
        } else if (TELECOM.contains(prefix)) {
            return PHONE_TYPE_TELECOM;
        }
        return PHONE_TYPE_OTHER;
    }
}
