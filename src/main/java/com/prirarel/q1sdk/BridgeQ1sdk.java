/*
 * Connects the host SDK framework to the Q1 platform SDK for login, account binding, Google
 * payment and login analytics. onStart initializes Q1PlatformSDK and registers the bind listener,
 * after which handleMessage turns each incoming message code into the matching Q1PlatformSDK call.
 * Results come back through the anonymous callback fields, which report to KxSDKUserSystem or
 * KxSDKStoreSystem under the P_Q1 id. The static userId is written by a successful login and read
 * by the later login analytics event, so that event should follow a login.
 */
package com.prirarel.q1sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.prirarel.kxsdk.KxSDKDef;
import com.prirarel.kxsdk.KxSDKEventListener;
import com.prirarel.kxsdk.KxSDKManager;
import com.prirarel.kxsdk.KxSDKStoreSystem;
import com.prirarel.kxsdk.KxSDKUserSystem;
import com.prirarel.kxsdk.KxSDKUtil;
import com.q1.sdk.Q1PlatformSDK;
import com.q1.sdk.callback.IQ1GooglePayCallback;
import com.q1.sdk.callback.IQ1SdkLoginCallback;
import com.q1.sdk.callback.IQ1SdkPayCallback;
import com.q1.sdk.callback.Q1SDKListener;
import com.q1.sdk.callback.Q1UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeQ1sdk extends KxSDKEventListener
{
    /**
     * Holds -1 until the first successful login stores the Q1 user id; it is static, so every
     * instance sees the last login.
     */
    public static int userId = -1;

    @Override
    public int getUUID()
    {
        // This id tags every event this bridge reports, so the framework can tell Q1 results apart
        // from other platforms.
        return KxSDKDef.P_Q1;
    }

    @Override
    public void onStart(Message msg)
    {
        KxSDKUtil.Log("初始化海外版QSDK");

        // Debug mode, the bind listener and logcat are set only when init returns true; after a
        // failed init none of them are configured.
        if (Q1PlatformSDK.init(KxSDKUtil.getAppActivity()))
        {
            // A locate value of 0 turns on the SDK's debug mode; any other value turns it off.
            if (KxSDKManager.Instance.getLocate() == 0)
            {
                Q1PlatformSDK.setDebug(true);
                KxSDKUtil.Log("开启内网");
            }
            else
            {
                Q1PlatformSDK.setDebug(false);
                KxSDKUtil.Log("开启外网");
            }

            Q1PlatformSDK.setQ1SDKListener(bindCallback);

            Q1PlatformSDK.setLogcat(false);
        }
    }

    @Override
    public void handleMessage(Message msg) throws RemoteException
    {
        super.handleMessage(msg);
        if (msg.what == KxSDKDef.MSG_USER_LOGIN)
        {
            Log.d("Q1SDK","Login: ");
            String userinfo = msg.getData().getString("userinfo");
            // The "userinfo" string picks the login route: 101 is Google, 102 Facebook, 103 guest,
            // and any other number the SDK's default login. A non-numeric value makes parseInt
            // throw NumberFormatException out of handleMessage before any login starts.
            int loginPlatform = Integer.parseInt(userinfo);
            if(loginPlatform == 101){
                Q1PlatformSDK.googleLogin(iq1SdkLoginCallback);
            }else if(loginPlatform == 102){
                Q1PlatformSDK.facebookLogin(iq1SdkLoginCallback);
            }else if (loginPlatform == 103){
                Q1PlatformSDK.guestLogin(iq1SdkLoginCallback);
            }else {
                Q1PlatformSDK.login(iq1SdkLoginCallback);
            }
        }
        else if(msg.what == KxSDKDef.MSG_USER_OTHER_LOGIN){

            Log.d("Q1SDK","Login: ");
            String userType = msg.getData().getString("userType");
            String appID = msg.getData().getString("appID");
            String token = msg.getData().getString("token");
            String openID = msg.getData().getString("openID");
            String ext = msg.getData().getString("ext");
            int type = Integer.parseInt(userType);
            Log.d("Q1SDK","userType:"+type+" appID:"+appID+" openID:"+openID+" ext:"+ext);

        }
        else if (msg.what == KxSDKDef.MSG_PAY)
        {
            Log.d("Q1SDK","Pay");
            try{
                String jsonstring = msg.getData().getString("json");
                Log.d("Q1SDK",jsonstring);
                // All six keys are required: getString throws JSONException on a missing key,
                // which is caught below, so no payment starts.
                JSONObject json = new JSONObject(jsonstring);
                String  serverId = json.getString("serverId");
                String  user = json.getString("user");
                String  money = json.getString("money");
                String  orderItem = json.getString("orderItem");
                String  orderNO = json.getString("orderNO");
                String  orderSign = json.getString("orderSign");
                int intserverId = Integer.parseInt(serverId);
                // The amount goes to googlePay as an int, so "600" becomes 600.
                int intmoney = Integer.parseInt(money);
                Q1PlatformSDK.googlePay(intserverId,user,intmoney,orderItem,orderNO,orderSign,iq1GooglePayCallback);
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(msg.what == KxSDKDef.MSG_ANALYTICS) {
            Bundle params = msg.getData();
            String func = params.getString("function");
            if ("login".equals(func)) {
                try {
                    // Missing keys fall back to defaults: roleId "0", name "UNKNOW", level 0 and
                    // serverId "0".
                    JSONObject paramTable = KxSDKUtil.ToJson(params.getString("paramMap"));
                    String  rolId = KxSDKUtil.JsonToString(paramTable, "roleId", "0");
                    String  name = KxSDKUtil.JsonToString(paramTable, "name", "UNKNOW");
                    int  level = KxSDKUtil.JsonToInt(paramTable, "level", 0);
                    String serId = KxSDKUtil.JsonToString(paramTable, "serverId", "0");

                    int  serverId = Integer.parseInt(serId);
                    int  roleId = Integer.parseInt(rolId);

                    // The user sent with the event is the id from the last successful login, e.g.
                    // "42", or "-1" if no login has completed yet.
                    String  user = "" + userId;


                    KxSDKUtil.Log("serverId:" + serverId);
                    KxSDKUtil.Log("roleId:" + roleId);
                    KxSDKUtil.Log("name:" + name);
                    KxSDKUtil.Log("level:" + level);
                    KxSDKUtil.Log("user:" + user);

                    Q1PlatformSDK.userEvent(serverId, roleId, name, level, user, "login", null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if(msg.what == KxSDKDef.MSG_USER_LOGOUT)
        {
            Log.d("Q1SDK","Logout");
            Q1PlatformSDK.logout();
        }
        else if(msg.what == KxSDKDef.MSG_USER_BIND_ACCOUNT)
        {
            Log.d("Q1SDK","Bind Account");
            // Binding starts as a guest login with a callback that ignores the result; the bind
            // outcome arrives through bindCallback, registered in onStart.
            Q1PlatformSDK.guestLogin(bindLoginCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        KxSDKUtil.Log("BridgeQ1sdk.onActivityResult.requestCode="+requestCode);
        KxSDKUtil.Log("BridgeQ1sdk.onActivityResult.resultCode="+resultCode);
        // Every activity result is passed on so the SDK can complete flows that go through another
        // activity.
        Q1PlatformSDK.onActivityResult(requestCode, resultCode, data);
    }

    private IQ1SdkLoginCallback iq1SdkLoginCallback= new IQ1SdkLoginCallback(){
        public void onLogin(Q1UserInfo q1UserInfo)
        {
            if (q1UserInfo!= null)
            {
                //组合发送数据
                String sid = q1UserInfo.getSession();
                String openinfo= q1UserInfo.getOpenInfo();
                String device =android.os.Build.MODEL;
                String platform = android.os.Build.VERSION.RELEASE;
                if (openinfo== null)
                {
                    openinfo = "";
                }else{
                    // Double quotes become '*', so the open info cannot put a quote into the
                    // payload.
                    openinfo = openinfo.replace('"','*');
                }

                int userid = q1UserInfo.getUserId();
                // The payload is five '|'-separated fields: session, open info, user id, device
                // model and OS release, e.g. "s1|{*a*:1}|42|Pixel|13".
                KxSDKUserSystem.OnEvent(KxSDKDef.P_Q1, KxSDKDef.RESULT_LOGIN_SUCCEED,sid + "|" + openinfo + "|" + userid +"|"+device+"|"+platform);
                // The id is saved only after the event is sent, for later analytics calls.
                userId = userid;
            }
        }

        @Override
        public void onError(int code, String message) {
            Log.d("Q1SDK","Q1SdkLogin.onError: code=" + code + " s=" + message );
        }
    };

    private IQ1SdkPayCallback iq1SdkPayCallback= new IQ1SdkPayCallback(){
        @Override
        public void onResponse(int code, String message) {
            Log.d("Q1SDK","Q1SdkPay.onResponse: code=" + code + " s=" + message );
            KxSDKStoreSystem.OnEvent(KxSDKDef.P_Q1, KxSDKDef.RESULT_PAY_SUCCEED, "");
        }

        @Override
        public void onErrorResponse(int code, String message) {
            Log.d("Q1SDK","Q1SdkPay.onErrorResponse: code=" + code + " s=" + message );
            KxSDKStoreSystem.OnEvent(KxSDKDef.P_Q1, KxSDKDef.RESULT_PAY_FAILURE, "");
        }
    };

    private IQ1GooglePayCallback iq1GooglePayCallback = new IQ1GooglePayCallback(){

        @Override
        public void onFailure(int code, String message) {
            Log.d("Q1SDK","Google.onFailure: code=" + code + " s=" + message );
            // Failure reports RESULT_PAY_FAILURE and success RESULT_PAY_SUCCEED, both with an empty
            // payload.
            KxSDKStoreSystem.OnEvent(KxSDKDef.P_Q1, KxSDKDef.RESULT_PAY_FAILURE, "");
        }

        @Override
        public void onSuccess(String purchasedata, String datasign) {
            Log.d("Q1SDK","Google.onSuccess: purchasedata=" + purchasedata + " datasign=" +datasign );
            KxSDKStoreSystem.OnEvent(KxSDKDef.P_Q1, KxSDKDef.RESULT_PAY_SUCCEED, "");
        }
    };
    private IQ1SdkLoginCallback bindLoginCallback = new IQ1SdkLoginCallback(){
        public void onLogin(Q1UserInfo q1UserInfo)
        {

        }

        @Override
        public void onError(int code, String message) {
            Log.d("Q1SDK","Q1SdkLogin.onError: code=" + code + " s=" + message );
        }
    };
    private Q1SDKListener bindCallback = new Q1SDKListener(){

        @Override
        public void onBindSuccess(String openInfo) {
            //组合发送数据
            Log.d("Q1Bind",openInfo);
            // A bind has no session or user id, so the payload keeps the same five-field layout as
            // login with an empty session and -1, e.g. "|info|-1|model|release".
            String session = "";
            String openinfo= openInfo;
            String device =android.os.Build.MODEL;
            String platform = android.os.Build.VERSION.RELEASE;
            if (openinfo== null)
            {
                openinfo = "";
            }else{
                openinfo = openinfo.replace('"','*');
            }

            int userid = -1;
            KxSDKUserSystem.SendEvent("bindAccount", KxSDKDef.P_Q1,userid,session + "|" + openinfo + "|" + userid +"|"+device+"|"+platform);
        }

    };
}
