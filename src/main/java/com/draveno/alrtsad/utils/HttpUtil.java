package com.draveno.alrtsad.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * 共用一个 loopj 客户端的简单 GET
 */
public class HttpUtil {

    private static final AsyncHttpClient sClient = new AsyncHttpClient();

    public static void get(Context context, String url, ResponseHandlerInterface handler) {
        sClient.get(context, url, handler);
    }
}
