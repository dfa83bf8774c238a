/*
 * Stand-in for the Q1 platform SDK, a sign-in and billing service that is not part of this
 * project. Logins sign in a local user on this device; purchases always answer unpaid. What it
 * is given is written to the Android log under the tag "Q1PlatformSDK".
 */
package com.q1.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.q1.sdk.callback.IQ1GooglePayCallback;
import com.q1.sdk.callback.IQ1SdkLoginCallback;
import com.q1.sdk.callback.Q1SDKListener;
import com.q1.sdk.callback.Q1UserInfo;

import java.util.UUID;

public class Q1PlatformSDK {
    private static final String TAG = "Q1PlatformSDK";
    private static boolean sDebug = false;
    private static boolean sLogcat = false;
    private static Q1SDKListener sListener = null;
    private static Q1UserInfo sUser = null;
    private static int sNextUserId = 1;

    public static boolean init(Activity activity) {
        Log.d(TAG, "init: " + activity);
        return activity != null;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
        Log.d(TAG, "setDebug: " + debug);
    }

    public static void setLogcat(boolean logcat) {
        sLogcat = logcat;
        Log.d(TAG, "setLogcat: " + logcat);
    }

    public static void setQ1SDKListener(Q1SDKListener listener) {
        sListener = listener;
    }

    public static void login(IQ1SdkLoginCallback callback) {
        signIn("default", callback);
    }

    public static void googleLogin(IQ1SdkLoginCallback callback) {
        signIn("google", callback);
    }

    public static void facebookLogin(IQ1SdkLoginCallback callback) {
        signIn("facebook", callback);
    }

    /**
     * While a user is signed in, a guest login binds that user: the listener gets its open info.
     */
    public static void guestLogin(IQ1SdkLoginCallback callback) {
        if (sUser == null) {
            signIn("guest", callback);
            return;
        }
        Log.d(TAG, "bind: " + sUser.getOpenInfo());
        if (sListener != null) {
            sListener.onBindSuccess(sUser.getOpenInfo());
        }
        callback.onLogin(sUser);
    }

    public static void logout() {
        Log.d(TAG, "logout: " + (sUser == null ? "nobody" : sUser.getUserId()));
        sUser = null;
    }

    public static void googlePay(int serverId, String user, int money, String orderItem, String orderNO,
                                 String orderSign, IQ1GooglePayCallback callback) {
        Log.d(TAG, "googlePay: serverId=" + serverId + " user=" + user + " money=" + money + " item=" + orderItem
                + " order=" + orderNO + " sign=" + orderSign);
        callback.onFailure(-1, "unpaid");
    }

    public static void userEvent(int serverId, int roleId, String name, int level, String user, String event,
                                 String extra) {
        Log.d(TAG, "userEvent: " + event + " serverId=" + serverId + " roleId=" + roleId + " name=" + name
                + " level=" + level + " user=" + user + " extra=" + extra);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data);
    }

    private static void signIn(String how, IQ1SdkLoginCallback callback) {
        int userId = sNextUserId++;
        sUser = new Q1UserInfo(UUID.randomUUID().toString(), "{\"login\":\"" + how + "\",\"userId\":" + userId + "}",
                userId);
        Log.d(TAG, how + " login: " + userId + " debug=" + sDebug + " logcat=" + sLogcat);
        callback.onLogin(sUser);
    }
}
