// Stand-in for the operator's music SDK (com.cmsc.cmmusic, which can't be had),
// with the members this app calls: keeps a log text in the app's preferences.
package com.cmsc.cmmusic.common;

import android.content.Context;

public class Logger {

    public static final String PREFERENCES = "cmmusic_log";
    public static final String KEY_LOG = "log";

    /**
     * Written at once (commit), since it is called as the process goes down.
     */
    public static void log2Preferences(Context context, String text) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_LOG, text).commit();
    }
}
