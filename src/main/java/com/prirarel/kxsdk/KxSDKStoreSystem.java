/*
 * Connects store payments between scripts and pay plugins. Pay routes a JSON order to one
 * platform's listener, and OnEvent reports payment results back to scripts.
 */
package com.prirarel.kxsdk;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class KxSDKStoreSystem {
    public static void Pay(String strJson) {
        try {
            // The whole JSON is forwarded under "json", so an order with "platform" 3 reaches only
            // the listeners with UUID 3. A missing or non-integer platform throws, and the
            // exception is caught without emitting anything.
            int platform = new JSONObject(strJson).getInt("platform");
            Bundle bundle = new Bundle();
            bundle.putString("json", strJson);
            KxSDKEventSystem.emit(KxSDKDef.MSG_PAY, bundle, platform);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports event id C_PAY, with mesg as "platform|mesg". For example, platform 3 and "ok" give
     * "3|ok".
     */
    public static void OnEvent(int platform, int code, String mesg){
        try {
            JSONObject json = new JSONObject();
            json.put("id", KxSDKDef.C_PAY);
            json.put("code", code);
            json.put("mesg", platform + "|" + mesg);
            KxSDKUtil.SendMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
