/*
 * Small replacement for TalkingData's mission events (not served): written to the Android log
 * under the tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {
    public static void onBegin(String missionId) {
        Log.d(TalkingDataGA.TAG, "mission begin: " + missionId);
    }

    public static void onCompleted(String missionId) {
        Log.d(TalkingDataGA.TAG, "mission completed: " + missionId);
    }

    public static void onFailed(String missionId, String cause) {
        Log.d(TalkingDataGA.TAG, "mission failed: " + missionId + " cause=" + cause);
    }
}
