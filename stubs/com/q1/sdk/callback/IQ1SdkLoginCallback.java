/*
 * Stand-in for the Q1 SDK's login callback (the sign-in service is not part of this project).
 */
package com.q1.sdk.callback;

public interface IQ1SdkLoginCallback {
    void onLogin(Q1UserInfo userInfo);

    void onError(int code, String message);
}
