/*
 * Receives analytics messages and unpacks them into typed hook calls that subclasses override to
 * reach a concrete analytics service. handleMessage first lets the base class handle lifecycle
 * codes. For MSG_ANALYTICS it then reads the "function" entry and the argument keys that
 * KxSDKAnalytics writes, converts paramMap strings to a Map or JSONObject through KxSDKUtil, and
 * calls the matching hook. Every hook here is empty, so an event whose hook a subclass does not
 * override is dropped.
 */
package com.prirarel.kxsdk;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import java.util.Map;

import org.json.JSONObject;

public class KxSDKAnalyticsListener extends KxSDKEventListener
{
    @Override
    public void handleMessage(Message msg) throws RemoteException
    {
        // Runs first so that MSG_Start and the other lifecycle codes still reach onStart and the
        // other lifecycle hooks in this subclass.
        super.handleMessage(msg);
        if(msg.what == KxSDKDef.MSG_ANALYTICS)
        {
   		    Bundle bundle = msg.getData();
   		    String function = bundle.getString("function");
        	// The function entry is compared against each name in turn; a null entry, or a name
        	// that matches no branch, calls no hook.
        	if(function == "setSessionContinueMillis")
        	{
        	    // Bundle.getInt yields 0 when millis is absent, so setSessionContinueMillis
        	    // receives 0 in that case.
        	    int millis = bundle.getInt("millis");
               setSessionContinueMillis(millis);
        	}
        	else if(function == "logError")
        	{
        		String errorId = bundle.getString("errorId");
   				String message = bundle.getString("message");
        		logError(errorId, message);
        	}
        	else if(function == "logEvent")
        	{
        		String eventId = bundle.getString("eventId");
				String paramMap = bundle.getString("paramMap");
        		// Only logEvent gets its paramMap as a Map; the charge, purchase, use and reward
        		// branches below pass a JSONObject from KxSDKUtil.ToJson.
        		logEvent(eventId, KxSDKUtil.ToMap(paramMap));
        	}
        	else if(function == "logTimedEventBegin")
        	{
        		String eventId = bundle.getString("eventId");
        		logTimedEventBegin(eventId);
        	}
        	else if(function == "logTimedEventEnd")
        	{
        		String eventId = bundle.getString("eventId");
        		logTimedEventEnd(eventId);
        	}
        	else if(function == "registerAccount")
        	{
        		String paramMap = bundle.getString("paramMap");
        		JSONObject outMap = KxSDKUtil.ToJson(paramMap);
        		// Each field is looked up in the parsed JSON, passing "UNKNOW" to the text lookups
        		// and 0 to the numeric ones as the third argument.
        		String strId = KxSDKUtil.JsonToString(outMap, "Account_Id", "UNKNOW");
        		String strName = KxSDKUtil.JsonToString(outMap, "Account_Name", "UNKNOW");
        		int nLevel = KxSDKUtil.JsonToInt(outMap, "Account_Level", 0);
        		int nAge = KxSDKUtil.JsonToInt(outMap, "Account_Age", 0);
        		String SId = KxSDKUtil.JsonToString(outMap, "Server_Id", "UNKNOW");
        		// Gender is not read from the JSON: registerAccount receives 0 for it whatever
        		// paramMap holds.
        		int iSex = 0;
        		int iType = KxSDKUtil.JsonToInt(outMap, "Account_Type", 0);
        		registerAccount(strId, strName, nLevel, nAge, SId, iSex, iType);
        	}
        	else if(function == "onChargeRequest")
        	{
        		String paramMap = bundle.getString("paramMap");
        		JSONObject outMap = KxSDKUtil.ToJson(paramMap);
        		String orderId = KxSDKUtil.JsonToString(outMap, "orderId", "UNKNOW");
        		String iapId = KxSDKUtil.JsonToString(outMap, "iapId", "UNKNOW");
        		// The two amounts are read as doubles with 0.0 as the third lookup argument; the
        		// other four fields are read as strings with "UNKNOW".
        		double currencyAmount = KxSDKUtil.JsonToDouble(outMap, "currencyAmount", 0.0);
            	String currencyType = KxSDKUtil.JsonToString(outMap, "currencyType", "UNKNOW");
            	double virtualCurrencyAmount = KxSDKUtil.JsonToDouble(outMap, "virtualCurrencyAmount", 0.0);
            	String paymentType = KxSDKUtil.JsonToString(outMap, "paymentType", "UNKNOW");
        		onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
        	}
        	else if(function == "onChargeSuccess")
        	{
        		String orderID = bundle.getString("orderID");
        		onChargeSuccess(orderID);
        	}
        	else if(function == "onChargeFail")
        	{
        		String paramMap = bundle.getString("paramMap");
        		// These five branches hand the parsed JSONObject straight to the hook without
        		// picking out fields, so each hook decides which keys it needs.
        		onChargeFail(KxSDKUtil.ToJson(paramMap));
        	}
        	else if(function == "onChargeOnlySuccess")
        	{
        		String paramMap = bundle.getString("paramMap");
        		onChargeOnlySuccess(KxSDKUtil.ToJson(paramMap));
        	}
        	else if(function == "onPurchase")
        	{
        		String paramMap = bundle.getString("paramMap");
        		onPurchase(KxSDKUtil.ToJson(paramMap));
        	}
        	else if(function == "onUse")
        	{
        		String paramMap = bundle.getString("paramMap");
        		onUse(KxSDKUtil.ToJson(paramMap));
        	}
        	else if(function == "onReward")
        	{
        		String paramMap = bundle.getString("paramMap");
        		onReward(KxSDKUtil.ToJson(paramMap));
        	}
        	else if(function == "startLevel")
        	{
        		// The level and task branches read a bare ID under levelID or taskID and pass it
        		// on unchanged.
        		String levelID = bundle.getString("levelID");
        		startLevel(levelID);
        	}
        	else if(function == "finishLevel")
        	{
        		String levelID = bundle.getString("levelID");
        		finishLevel(levelID);
        	}
        	else if(function == "failLevel")
        	{
        		String levelID = bundle.getString("levelID");
        		failLevel(levelID);
        	}
        	else if(function == "startTask")
        	{
        		String taskID = bundle.getString("taskID");
        		startTask(taskID);
        	}
        	else if(function == "finishTask")
        	{
        		String taskID = bundle.getString("taskID");
        		finishTask(taskID);
        	}
        	else if(function == "failTask")
        	{
        		String taskID = bundle.getString("taskID");
        		failTask(taskID);
        	}
        	else if(function == "exit")
        	{
        		// exit carries no arguments beyond the function name.
        		exit();
        	}
        }
    }

    /**
     * The default hooks do nothing; a subclass overrides those its analytics service supports.
     */
    public void setSessionContinueMillis(int millis)
    {

    }
    public void logError(String errorId, String message)
    {
        
    }
    
    public void logEvent(String eventId,Map<String, Object> paramMap)
    {
        
    }
    public void logTimedEventBegin(String eventId)
    {
        
    }
    public void logTimedEventEnd(String eventId)
    {
        
    }
    /**
     * Parameters arrive in the order handleMessage passes them: account ID, name, level, age,
     * server ID, gender (fixed at 0) and account type.
     */
    public void registerAccount(String id,String name,int level,int age,String sid,int gender,int type)
    {
        
    }
    public void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, String paymentType)
    {
        
    }
    public void onChargeSuccess(String orderID)
    {

    }
    public void onChargeFail(JSONObject paramMap)
    {

    }
    public void onChargeOnlySuccess(JSONObject paramMap)
    {
        
    }
    public void onPurchase(JSONObject paramMap)
    {

    }
    public void onUse(JSONObject paramMap)
    {

    }
    public void onReward(JSONObject paramMap)
    {

    }
    public void startLevel(String levelID)
    {

    }
    public void finishLevel(String levelID)
    {

    }
    public void failLevel(String levelID)
    {

    }
    public void startTask(String taskID)
    {

    }
    public void finishTask(String taskID)
    {

    }
    public void failTask(String taskID)
    {
        
    }
    public void exit()
    {
        
    }
}
