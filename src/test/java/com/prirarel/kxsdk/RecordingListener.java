/*
 * Records what the SDK hands a game's listener, as strings in calls in arrival order: each message
 * carrying a json extra, each lifecycle hook, and each of the three share calls. Every message is
 * still passed to KxSDKShareListener's handleMessage after recording. In KxSDKShareSystemTest,
 * shares reach the openShare overrides without adding a "message" line.
 */
package com.prirarel.kxsdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/** A game's listener: records what the SDK hands it. */
public class RecordingListener extends KxSDKShareListener {
    public final List<String> calls = new ArrayList<>();

    @Override
    public void handleMessage(Message msg) throws RemoteException {
        // Only messages with a json extra are recorded, such as the message 0 sent on
        // registration.
        if (msg.getData().containsKey("json")) {
            calls.add("message " + msg.what + " " + msg.getData().getString("json"));
        }
        // Runs after recording, so a listener that removes itself during dispatch has still
        // recorded that message.
        super.handleMessage(msg);
    }

    @Override
    protected void onPause() { calls.add("pause"); }

    @Override
    protected void onResume() { calls.add("resume"); }

    @Override
    protected void onStop() { calls.add("stop"); }

    @Override
    protected void onRestart() { calls.add("restart"); }

    @Override
    protected void onNewIntent() { calls.add("newIntent"); }

    @Override
    protected void onDestroy() { calls.add("destroy"); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result Intent is not recorded, only the two codes.
        calls.add("result " + requestCode + " " + resultCode);
    }

    @Override
    protected void openShare(String text) { calls.add("text " + text); }

    @Override
    protected void openShare(Bitmap bitmap, Bitmap thumb) {
        calls.add("image " + bitmap.getWidth() + "x" + bitmap.getHeight() + " " + thumb.getWidth() + "x" + thumb.getHeight());
    }

    @Override
    protected void openShare(String title, String url, String desc, Bitmap thumb) {
        // String concatenation prints a missing thumbnail as "null".
        calls.add("web " + title + " " + url + " " + desc + " " + thumb);
    }
}
