/*
 * Before every test, builds and sets up a fresh AppActivity, then drains the main looper so that
 * work posted during startup has run. The helpers read back Robolectric's captured log in order:
 * the tag JSBridge holds each script sent to the JS side, and other tags hold what each plugin
 * bridge logs.
 */
package com.prirarel.kxsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity as the host does and reads what reaches the JS bridge and the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class KxSDKTestBase {
    /**
     * Kept so that tests can take the activity through further lifecycle steps after setup.
     */
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static String lastLog(String tag) {
        List<String> messages = logs(tag);
        // Gives null when the tag has no lines yet.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Scripts that reached the JS bridge. */
    protected static List<String> js() {
        return logs("JSBridge");
    }

    /** The JSON of the last PuginManager.onGLEvent('...') call. */
    protected static JSONObject lastGLEvent() throws Exception {
        String script = lastLog("JSBridge");
        String prefix = "PuginManager.onGLEvent('";
        // Drops the prefix and the closing "')" (2 characters). This fails with an exception when
        // no script was sent or when the last script is not an onGLEvent call holding JSON.
        return new JSONObject(script.substring(prefix.length(), script.length() - 2));
    }
}
