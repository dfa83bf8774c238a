/*
 * Small replacement for Bugly's CrashReport (served only as an AAR with native libraries): the
 * report stays on this device, written to the Android log under the tag "CrashReport".
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.d(TAG, "initCrashReport: appId=" + appId + " debug=" + debug);
    }

    public static void setUserId(Context context, String userId) {
        Log.d(TAG, "setUserId: " + userId);
    }

    public static void postCatchedException(Throwable thr) {
        Log.e(TAG, "postCatchedException: " + thr + " cause: " + thr.getCause());
    }
}
