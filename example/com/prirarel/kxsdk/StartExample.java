package com.prirarel.kxsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app the way the host does: creates AppActivity, lets the main looper run so that the
 * plugins start, then pauses, resumes and destroys it. The Android log, with what reaches the JS
 * bridge (tag JSBridge), is printed to the terminal.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
