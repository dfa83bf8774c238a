/*
 * Base listener for share plugins. On MSG_SHARE it reads the "function" key that KxSDKShareSystem
 * sets and calls the matching openShare overload with that request's fields, loading any images
 * through BitmapUtil first. The three openShare hooks do nothing here, so a subclass overrides the
 * ones it supports.
 */
package com.prirarel.kxsdk;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

public class KxSDKShareListener extends KxSDKEventListener {
    @Override
    public void handleMessage(Message msg) throws RemoteException {
        // The base class handles the message first. Only MSG_SHARE is routed to the share hooks.
        super.handleMessage(msg);
        if (msg.what == KxSDKDef.MSG_SHARE) {
            // The keys read below match the ones KxSDKShareSystem puts into the Bundle for each
            // function.
            Bundle bundle = msg.getData();
            String function = bundle.getString("function");
            if (function == "ShareText") {
                String text = bundle.getString("text");
                openShare(text);
            } else if (function == "ShareImage") {
                String bitmapFile = bundle.getString("bitmap");
                String thumbFile = bundle.getString("thumb");
                // Both images are loaded on the main thread, where KxSDKEventSystem dispatches,
                // before openShare is called.
                Bitmap bitmap = BitmapUtil.loadBitmap(bitmapFile);
                Bitmap thumb = BitmapUtil.loadBitmap(thumbFile);
                openShare(bitmap, thumb);
            } else if (function == "ShareWeb") {
                String title = bundle.getString("title");
                String url = bundle.getString("url");
                String desc = bundle.getString("desc");
                String thumbFile = bundle.getString("thumb");
                Bitmap thumb = BitmapUtil.loadBitmap(thumbFile);
                openShare(title, url, desc, thumb);
            }
        }
    }

    protected void openShare(String text){

    }

    protected void openShare(Bitmap bitmap, Bitmap thumb){

    }

    protected void openShare(String title, String url, String desc, Bitmap thumb){

    }
}
