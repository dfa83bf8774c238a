/*
 * Stand-in for the Q1 SDK's Google Play billing callback (the billing service is not part of
 * this project).
 */
package com.q1.sdk.callback;

public interface IQ1GooglePayCallback {
    void onFailure(int code, String message);

    void onSuccess(String purchaseData, String dataSign);
}
