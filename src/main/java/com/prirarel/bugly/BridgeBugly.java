/*
 * Forwards crash-reporting requests to Bugly's CrashReport and BuglyLog. onStart, reached through
 * the base class when MSG_Start arrives, initialises Bugly from the bugly_appid and bugly_debug
 * config values. The other overrides then pass user IDs, exceptions and breadcrumbs on.
 */
package com.prirarel.bugly;

import android.os.Message;

import com.prirarel.kxsdk.KxSDKCrashListener;
import com.prirarel.kxsdk.KxSDKUtil;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

public class BridgeBugly extends KxSDKCrashListener
{
    @Override
    protected void onStart(Message msg)
    {
        String appId = KxSDKUtil.GetConfig("bugly_appid");
        // Debug mode is on only when the config value is exactly "true"; any other value, or none,
        // leaves it off.
        boolean debug = "true".equals(KxSDKUtil.GetConfig("bugly_debug"));
        CrashReport.initCrashReport(KxSDKUtil.getAppActivity(), appId, debug);
    }

    @Override
    public void setUserIdentifier(String identifier)
    {
        CrashReport.setUserId(KxSDKUtil.getAppActivity(), identifier);
    }

    @Override
    public void reportException(String message, String exception)
    {
        // The exception text becomes the cause of a new Throwable that carries the message, so
        // both strings reach Bugly in one report.
        Throwable thr = new Throwable(message,new Throwable(exception));
        CrashReport.postCatchedException(thr);
    }

    @Override
    public void leaveBreadcrumb(String breadcrumb)
    {
        BuglyLog.d("Bugly",breadcrumb);
    }
}
