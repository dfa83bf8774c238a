package com.prirarel.kxsdk;

public class KxSDKPaySystem {
    public static void Pay(int platform, String order) {
        // platform is sent as arg1, so only the listener whose UUID equals platform receives
        // message 2001.
        KxSDKEventSystem.emit(2001, order, platform);
    }
}
