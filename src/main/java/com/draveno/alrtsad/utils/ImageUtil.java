package com.draveno.alrtsad.utils;

/**
 * 名称对应的内置图片。应用没有内置按名称区分的图片，都返回 -1，调用方加载服务器给的图片地址。
 */
public class ImageUtil {

    public static final int NONE = -1;

    public static int getHomeItemTitleImage(String name) {
        return NONE;
    }

    public static int getHomeGridImage(String name) {
        return NONE;
    }

    public static int getChannelTitleImage(String name) {
        return NONE;
    }

    public static int getChannelGridImage(String name) {
        return NONE;
    }
}
