/*
 * Checks that each KxSDKCrashSystem call reaches the Bugly bridge. User ids and caught exceptions
 * are logged under CrashReport, breadcrumbs under BuglyLog.
 */
package com.prirarel.kxsdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KxSDKCrashSystemTest extends KxSDKTestBase {
    @Test
    public void crashCallsReachBugly() {
        KxSDKCrashSystem.setUserIdentifier("u1");
        idle();
        assertEquals("setUserId: u1", lastLog("CrashReport"));
        // Both strings become Throwable messages, the second as the cause of the first.
        KxSDKCrashSystem.reportException("m", "e");
        idle();
        assertEquals("postCatchedException: java.lang.Throwable: m cause: java.lang.Throwable: e",
                lastLog("CrashReport"));
        KxSDKCrashSystem.leaveBreadcrumb("opened shop");
        idle();
        assertEquals("Bugly: opened shop", lastLog("BuglyLog"));
    }
}
