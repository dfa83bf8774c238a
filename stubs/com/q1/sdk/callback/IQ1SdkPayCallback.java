/*
 * Stand-in for the Q1 SDK's pay callback (the billing service is not part of this project).
 */
package com.q1.sdk.callback;

public interface IQ1SdkPayCallback {
    void onResponse(int code, String message);

    void onErrorResponse(int code, String message);
}
