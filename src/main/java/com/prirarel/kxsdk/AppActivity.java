/*
 * Hands this activity to the single KxSDKManager.Instance once in onCreate, then forwards each
 * later lifecycle callback to it. Every override calls the platform's own handler first, so the
 * manager always sees the activity after Android has handled the step.
 */
package com.prirarel.kxsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game's activity: hands itself to KxSDKManager and forwards its lifecycle to it.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the only place the manager receives the activity. Every forwarded callback below
        // can only arrive after this call.
        KxSDKManager.Instance.init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KxSDKManager.Instance.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        KxSDKManager.Instance.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        KxSDKManager.Instance.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KxSDKManager.Instance.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KxSDKManager.Instance.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the fact that a new intent arrived is forwarded; the Intent itself does not reach
        // the manager.
        KxSDKManager.Instance.onNewIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KxSDKManager.Instance.onActivityResult(requestCode, resultCode, data);
    }
}
