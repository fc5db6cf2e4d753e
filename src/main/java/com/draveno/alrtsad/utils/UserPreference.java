/*
 * Keeps user data such as user_id and user_crbt_name in one fixed preference group, through
 * PreferenceUtil; put skips null values.
 */
package com.draveno.alrtsad.utils;

import android.content.Context;

public class UserPreference {
    private static final String APP_SHARD = "com.draveno.liulian.preference.user";


    public static void put(Context context, String k, Object v) {
        // A null value writes nothing, so putting null cannot remove a stored key; only clear
        // empties the group.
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
