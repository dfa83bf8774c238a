/*
 * Stand-in for the Cocos2d-x engine's helper (the engine is not part of this project).
 * There is no GL thread here: runnables are posted to the main looper.
 */
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    public static void runOnGLThread(final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
