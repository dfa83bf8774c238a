package com.prirarel.kxsdk;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class KxSDKUserSystem {
    /**
     * Routes MSG_USER_LOGIN to the listener whose UUID equals "platform". Only "userinfo" is
     * forwarded. If either field is missing, the exception is caught and nothing is emitted.
     */
    public static void Login(String strJson) {
        try {
            JSONObject obj = new JSONObject(strJson);
            int platform = obj.getInt("platform");
            String userinfo = obj.getString("userinfo");
            KxSDKUtil.Log("platform:" + platform);
            KxSDKUtil.Log("userinfo:" + userinfo);
            Bundle bundle = new Bundle();
            bundle.putString("userinfo", userinfo);
            KxSDKEventSystem.emit(KxSDKDef.MSG_USER_LOGIN, bundle, platform);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same contract as Login, but sends MSG_USER_BIND_ACCOUNT.
     */
    public static void BindAccount(String strJson) {
        try {
            JSONObject obj = new JSONObject(strJson);
            int platform = obj.getInt("platform");
            String userinfo = obj.getString("userinfo");
            KxSDKUtil.Log("platform:" + platform);
            KxSDKUtil.Log("userinfo:" + userinfo);
            Bundle bundle = new Bundle();
            bundle.putString("userinfo", userinfo);
            KxSDKEventSystem.emit(KxSDKDef.MSG_USER_BIND_ACCOUNT, bundle, platform);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All five fields are required. One missing field throws before emit, so nothing is sent.
     * MSG_USER_OTHER_LOGIN is broadcast to every listener.
     */
    public static void LoginOther(String strJson) {
        try {
            JSONObject obj = new JSONObject(strJson);
            String userType = obj.getString("userType");
            String appID = obj.getString("appID");
            String token = obj.getString("token");
            String openID = obj.getString("openID");
            String ext = obj.getString("ext");
            Bundle bundle = new Bundle();
            bundle.putString("userType", userType);
            bundle.putString("appID", appID);
            bundle.putString("token", token);
            bundle.putString("openID", openID);
            bundle.putString("ext", ext);
            KxSDKEventSystem.emit(KxSDKDef.MSG_USER_OTHER_LOGIN, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void Logout() {
        // Broadcasts MSG_USER_LOGOUT to every listener.
        KxSDKEventSystem.emit(KxSDKDef.MSG_USER_LOGOUT);
    }

    /**
     * Reports event id C_LOGIN, with mesg as "platform|mesg". For example, platform 2 and "fail"
     * give "2|fail".
     */
    public static void OnEvent(int platform, int code, String mesg) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", KxSDKDef.C_LOGIN);
            json.put("code", code);
            json.put("mesg", platform + "|" + mesg);
            KxSDKUtil.SendMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as OnEvent, but carries funcname in place of a numeric id.
     */
    public static void SendEvent(String funcname, int platform, int code, String mesg){
        try {
            JSONObject json = new JSONObject();
            json.put("funcname", funcname);
            json.put("code", code);
            json.put("mesg", platform + "|" + mesg);
            KxSDKUtil.SendMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
