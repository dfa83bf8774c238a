/*
 * Stand-in for the Q1 SDK's signed-in user (the sign-in service is not part of this project).
 */
package com.q1.sdk.callback;

public class Q1UserInfo {
    private final String mSession;
    private final String mOpenInfo;
    private final int mUserId;

    public Q1UserInfo(String session, String openInfo, int userId) {
        mSession = session;
        mOpenInfo = openInfo;
        mUserId = userId;
    }

    public String getSession() {
        return mSession;
    }

    public String getOpenInfo() {
        return mOpenInfo;
    }

    public int getUserId() {
        return mUserId;
    }
}
