/*
 * Small replacement for TalkingData's item events (not served): written to the Android log under
 * the tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
    public static void onPurchase(String item, int number, double priceInVirtualCurrency) {
        Log.d(TalkingDataGA.TAG, "item purchase: " + item + " x" + number + " price=" + priceInVirtualCurrency);
    }

    public static void onUse(String item, int number) {
        Log.d(TalkingDataGA.TAG, "item use: " + item + " x" + number);
    }
}
