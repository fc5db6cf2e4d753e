package com.draveno.alrtsad.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具：时间戳、日期格式和打开网页
 */
public class CommonUtil {

    /**
     * 当前时间戳（毫秒）
     */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 当前时间按 pattern 格式化，例如 "HHmmss" 得到 "235959"
     */
    public static String dateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 今天加 days 天的日期，yyyy-MM-dd；-1 为昨天
     */
    public static String dayDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 当前时间，yyyyMMddHHmmss
     */
    public static String dateStamp() {
        return dateFormat("yyyyMMddHHmmss");
    }

    /**
     * 用浏览器打开网址
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
