/*
 * Small replacement for Bugly's BuglyLog (served only as an AAR with native libraries): the
 * breadcrumb stays on this device, written to the Android log under the tag "BuglyLog".
 */
package com.tencent.bugly.crashreport;

import android.util.Log;

public class BuglyLog {
    private static final String TAG = "BuglyLog";

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }
}
