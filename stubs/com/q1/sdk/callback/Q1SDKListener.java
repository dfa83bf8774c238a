/*
 * Stand-in for the Q1 SDK's account listener (the sign-in service is not part of this project).
 */
package com.q1.sdk.callback;

public interface Q1SDKListener {
    void onBindSuccess(String openInfo);
}
