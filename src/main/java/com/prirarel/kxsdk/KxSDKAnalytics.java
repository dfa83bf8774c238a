/*
 * Turns each analytics call into a Bundle whose "function" entry names the call and whose other
 * entries carry its arguments, then emits it through KxSDKEventSystem under the MSG_ANALYTICS
 * code. KxSDKAnalyticsListener.handleMessage reads the same keys back and calls the hook with that
 * name, so a key renamed here must be renamed there as well. Structured data travels as an
 * unparsed paramMap string, and the listener parses it.
 */
package com.prirarel.kxsdk;

import android.os.Bundle;

/**
 * 统计请求类<br>
 * 来分发请求
 *
 */
public class KxSDKAnalytics
{
    /**
     * Stored with putInt because the listener reads millis with getInt; Bundle.getInt gives 0 when
     * the key is missing.
     */
    public static void setSessionContinueMillis(int millis)
	{
        Bundle bundle = new Bundle();
        bundle.putString("function", "setSessionContinueMillis");
        bundle.putInt("millis", millis);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	} 
	public static void logError(String errorId, String message)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "logError");
        bundle.putString("errorId", errorId);
		bundle.putString("message", message);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	/**
	 * paramMap stays a string here; the listener parses it with KxSDKUtil.ToMap before calling
	 * logEvent, while the charge, purchase, use and reward calls have theirs parsed with
	 * KxSDKUtil.ToJson instead.
	 */
	public static void logEvent(String eventId, String paramMap)
	{
	    Bundle bundle = new Bundle();
        bundle.putString("function", "logEvent");
        bundle.putString("eventId", eventId);
		bundle.putString("paramMap", paramMap);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	public static void logTimedEventBegin(String eventId)
	{
	    Bundle bundle = new Bundle();
        bundle.putString("function", "logTimedEventBegin");
        bundle.putString("eventId", eventId);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	public static void logTimedEventEnd(String eventId)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "logTimedEventEnd");
        bundle.putString("eventId", eventId);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	/**
	 * The listener reads Account_Id, Account_Name, Account_Level, Account_Age, Server_Id and
	 * Account_Type from this JSON string; no gender key is read, and the listener passes 0 for it.
	 */
	public static void registerAccount(String paramMap)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "registerAccount");
        bundle.putString("paramMap", paramMap);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	public static void login(String paramMap)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "login");
        bundle.putString("paramMap", paramMap);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	/**
	 * The listener's onChargeRequest branch reads orderId, iapId, currencyAmount, currencyType,
	 * virtualCurrencyAmount and paymentType from this JSON string.
	 */
	public static void onChargeRequest(String paramMap)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "onChargeRequest");
        bundle.putString("paramMap", paramMap);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	/**
	 * Unlike the other charge calls, this one sends a bare order ID under orderID rather than a
	 * paramMap.
	 */
	public static void onChargeSuccess(String orderID)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "onChargeSuccess");
        bundle.putString("orderID", orderID);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	public static void onChargeFail(String paramMap)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "onChargeFail");
        bundle.putString("paramMap", paramMap);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	public static void onChargeOnlySuccess(String paramMap)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "onChargeOnlySuccess");
        bundle.putString("paramMap", paramMap);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	public static void onPurchase(String paramMap)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "onPurchase");
        bundle.putString("paramMap", paramMap);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	public static void onUse(String paramMap)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "onUse");
        bundle.putString("paramMap", paramMap);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	public static void onReward(String paramMap)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "onReward");
        bundle.putString("paramMap", paramMap);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	/**
	 * The argument is named paramMap but is put under levelID, the key the listener's startLevel
	 * branch reads, so callers pass a plain level ID; failLevel, startTask and failTask do the
	 * same with their own keys.
	 */
	public static void startLevel(String paramMap)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "startLevel");
        bundle.putString("levelID", paramMap);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	/**
	 * The level and task calls send a bare ID under levelID or taskID rather than a paramMap.
	 */
	public static void finishLevel(String levelID)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "finishLevel");
        bundle.putString("levelID", levelID);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	public static void failLevel(String paramMap)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "failLevel");
        bundle.putString("levelID", paramMap);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	public static void startTask(String paramMap)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "startTask");
        bundle.putString("taskID", paramMap);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	public static void finishTask(String taskID)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "finishTask");
        bundle.putString("taskID", taskID);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	public static void failTask(String paramMap)
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "failTask");
        bundle.putString("taskID", paramMap);
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
	/**
	 * Carries only the function name, matching the listener's exit hook, which takes no arguments.
	 */
	public static void exit()
	{
		Bundle bundle = new Bundle();
        bundle.putString("function", "exit");
		KxSDKEventSystem.emit(KxSDKDef.MSG_ANALYTICS, bundle);
	}
}
