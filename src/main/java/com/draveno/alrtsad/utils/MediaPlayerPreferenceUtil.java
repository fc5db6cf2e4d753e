/*
 * Reads and writes media player settings in one fixed preference group, app_media_config, by
 * passing that group name to the inherited PreferenceUtil put and get.
 */
package com.draveno.alrtsad.utils;

import android.content.Context;

public class MediaPlayerPreferenceUtil extends PreferenceUtil {

    private static final String APP_MEDIA_CONFIG = "app_media_config";

    public static void put(Context context, String key, Object object) {

        put(context, APP_MEDIA_CONFIG, key, object);


    }

    public static Object get(Context context, String key, Object defaultObject) {


        return get(context, APP_MEDIA_CONFIG, key, defaultObject);

    }
}
