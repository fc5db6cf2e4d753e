// Stand-in for the operator's music SDK (com.cmsc.cmmusic, which can't be had),
// with the members this app calls. Signing in to the operator is not rebuilt: initialising
// answers at once with a plain result.
package com.cmsc.cmmusic.init;

import android.content.Context;

import com.cmsc.cmmusic.common.data.Result;

public class InitCmmInterface {

    public static void initSDK(Context context) {
    }

    public static Result initUser(Context context) {
        return new Result("000000", "初始化完成");
    }

    public static void exitApp(Context context) {
    }
}
