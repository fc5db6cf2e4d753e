/*
 * Keeps app settings in one fixed preference group: put, get and clear all pass that group name to
 * PreferenceUtil, and put skips null values.
 */
package com.draveno.alrtsad.utils;

import android.content.Context;

public class SettingPreference {
    private static final String APP_SHARD = "com.draveno.liulian.preference.setting";

    public static void put(Context context, String k, Object v) {
        // A null value writes nothing, so putting null leaves any value already stored under the
        // key in place.
        if (v == null) {
            return;
        }
        PreferenceUtil.put(context, APP_SHARD, k, v);
    }

    public static Object get(Context context, String k, Object d) {
        return PreferenceUtil.get(context, APP_SHARD, k, d);
    }

    public static void clear(Context context) {
        PreferenceUtil.clear(context, APP_SHARD);
    }
}
