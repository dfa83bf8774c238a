/*
 * Stand-in for the Cocos2d-x JavaScript engine's bridge (the engine is not part of this project).
 * The script that the game would evaluate is written to the Android log under the tag "JSBridge".
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "JSBridge";

    public static int evalString(String value) {
        Log.d(TAG, value);
        return 0;
    }
}
