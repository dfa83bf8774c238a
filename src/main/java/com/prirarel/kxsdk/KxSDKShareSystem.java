/*
 * Packs share requests into a Bundle that holds a "function" key plus that kind's fields, and
 * broadcasts it as MSG_SHARE through KxSDKEventSystem. Each call only queues the message and
 * returns before any listener sees the request.
 */
package com.prirarel.kxsdk;

import android.os.Bundle;

public class KxSDKShareSystem {
    /**
     * Each share method broadcasts MSG_SHARE to every listener, with no platform target. The
     * "function" key tells KxSDKShareListener which fields to read.
     */
    public static void ShareText(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("function", "ShareText");
        bundle.putString("text", text);
        KxSDKEventSystem.emit(KxSDKDef.MSG_SHARE, bundle);
    }

    public static void ShareImage(String text, String bitmap, String thumb) {
        Bundle bundle = new Bundle();
        bundle.putString("function", "ShareImage");
        bundle.putString("text", text);
        // bitmap and thumb are strings that KxSDKShareListener hands to BitmapUtil.loadBitmap.
        bundle.putString("bitmap", bitmap);
        bundle.putString("thumb", thumb);
        KxSDKEventSystem.emit(KxSDKDef.MSG_SHARE, bundle);
    }

    public static void ShareWeb(String title, String url, String desc, String thumb) {
        Bundle bundle = new Bundle();
        bundle.putString("function", "ShareWeb");
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("desc", desc);
        bundle.putString("thumb", thumb);
        KxSDKEventSystem.emit(KxSDKDef.MSG_SHARE, bundle);
    }
}
