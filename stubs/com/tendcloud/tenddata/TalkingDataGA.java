/*
 * Small replacement for the TalkingData game analytics SDK (not served): what would be sent is
 * written to the Android log under the tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
    static final String TAG = "TalkingData";

    public static void init(Context context, String appId, String channel) {
        Log.d(TAG, "init: appId=" + appId + " channel=" + channel);
    }

    public static void onEvent(String eventId, Map<String, Object> values) {
        Log.d(TAG, "onEvent: " + eventId + " " + values);
    }
}
