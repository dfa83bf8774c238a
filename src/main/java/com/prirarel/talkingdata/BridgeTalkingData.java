/*
 * Forwards game analytics calls to TalkingData Game Analytics. onStart initializes TalkingDataGA
 * with an app id and channel read from config, and the other methods pass their arguments on to
 * the TDGA account, virtual currency, item and mission APIs. The JSON-based methods record an
 * event only when every key they read is present.
 */
package com.prirarel.talkingdata;

import android.os.Message;

import com.prirarel.kxsdk.KxSDKAnalyticsListener;
import com.prirarel.kxsdk.KxSDKUtil;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeTalkingData extends KxSDKAnalyticsListener
{
    @Override
    protected void onStart(Message msg)
    {
        String appId = KxSDKUtil.GetConfig("talkingdata_appid");
        String channel = KxSDKUtil.GetConfig("channel");
        // Both values are read from config on each start and handed to TalkingDataGA.init before
        // any other TDGA call.
        TalkingDataGA.init(KxSDKUtil.getAppActivity(), appId, channel);
    }

    @Override
    public void setSessionContinueMillis(int value)
    {

    }

    public void logError(String errName, String errReason)
    {
        Map<String,Object> map = new HashMap<String, Object>();
        // Every error is an event named errName with its reason under "message".
        map.put("message", errReason);
        TalkingDataGA.onEvent(errName, map);
    }

    public void logEvent(String evtname, Map<String,Object> details)
    {
        TalkingDataGA.onEvent(evtname, details);
    }

    public void logTimedEventBegin(String evtname)
    {

    }

    public void logTimedEventEnd(String evtname)
    {

    }

    public void registerAccount(String username, String acname, int level, int age, String game_svr, int gender, int type)
    {
        // Gender 1 maps to MALE and 2 to FEMALE; any other value stays UNKNOW.
        TDGAAccount.Gender accountGender = TDGAAccount.Gender.UNKNOW;
        if (gender == 1) accountGender = TDGAAccount.Gender.MALE;
        if (gender == 2) accountGender = TDGAAccount.Gender.FEMALE;

        // The type is used as an index into the enum's declared order, so 0 selects the first
        // AccountType; a negative or too-large value throws ArrayIndexOutOfBoundsException.
        TDGAAccount.AccountType accountType = TDGAAccount.AccountType.values()[type];

        TDGAAccount account = TDGAAccount.setAccount(username);
        account.setLevel(level);
        account.setGameServer(game_svr);
        account.setAccountName(acname);
        account.setAccountType(accountType);
        account.setAge(age);
        account.setGender(accountGender);
    }

    public void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, String paymentType)
    {
        TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
    }

    public void onChargeSuccess(String orderID)
    {
        TDGAVirtualCurrency.onChargeSuccess(orderID);
    }

    public void onChargeFail(JSONObject json)
    {

    }

    public void onChargeOnlySuccess(JSONObject json)
    {

    }

    public void onPurchase(JSONObject json)
    {
        // If any of the three keys is absent, nothing is recorded. A present value of the wrong
        // type throws JSONException, which is printed and also records nothing.
        if (json.has("name") && json.has("count") && json.has("price"))
        {
            try
            {
                String itemId = json.getString("name");
                int itemNumber = json.getInt("count");
                double priceInVirtualCurrency = json.getDouble("price");
                TDGAItem.onPurchase(itemId, itemNumber, priceInVirtualCurrency);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void onUse(JSONObject json)
    {
        if (json.has("name") && json.has("count"))
        {
            try
            {
                String itemId = json.getString("name");
                int itemNumber = json.getInt("count");
                TDGAItem.onUse(itemId, itemNumber);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void onReward(JSONObject json)
    {
        if (json.has("reason") && json.has("count"))
        {
            try
            {
                String reason = json.getString("reason");
                int amount = json.getInt("count");
                // TDGA takes the amount first, the reverse of the order in which the keys are
                // read.
                TDGAVirtualCurrency.onReward(amount, reason);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void startLevel(String levelID)
    {
        // Levels and tasks share the TDGAMission calls, so a level and a task with the same id are
        // reported as one mission.
        TDGAMission.onBegin(levelID);
    }

    public void finishLevel(String levelID)
    {
        TDGAMission.onCompleted(levelID);
    }

    public void failLevel(String levelID)
    {
        // The level id is passed again as the failure cause, since no separate reason is given.
        TDGAMission.onFailed(levelID, levelID);
    }

    public void startTask(String taskID)
    {
        TDGAMission.onBegin(taskID);
    }

    public void finishTask(String taskID)
    {
        TDGAMission.onCompleted(taskID);
    }

    public void failTask(String taskID)
    {
        TDGAMission.onFailed(taskID, taskID);
    }

    public void exit()
    {

    }
}
