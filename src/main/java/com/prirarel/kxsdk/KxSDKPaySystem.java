package com.prirarel.kxsdk;

public class KxSDKPaySystem {
    public static void Pay(int platform, String order) {
        // platform is sent as arg1, so only the listener whose UUID equals platform receives
        // MSG_PAY.
        KxSDKEventSystem.emit(KxSDKDef.MSG_PAY, order, platform);
    }
}
