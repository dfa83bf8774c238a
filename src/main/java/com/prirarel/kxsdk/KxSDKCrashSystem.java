/*
 * Packs each crash-reporting request into a Bundle holding a "function" entry plus its arguments,
 * and emits it under MSG_CRASH. KxSDKCrashListener reads the same keys back.
 */
package com.prirarel.kxsdk;

import android.os.Bundle;

/**
 * 崩溃上报系统请求类<br>
 * 来分发请求
 *
 */
public class KxSDKCrashSystem
{
	public static void setUserIdentifier(String identifier)
	{
		Bundle bundle = new Bundle();
	    bundle.putString("function", "setUserIdentifier");
		bundle.putString("identifier", identifier);
		KxSDKEventSystem.emit(KxSDKDef.MSG_CRASH,bundle);
	}
    /**
     * The message and the exception text go as two separate strings; BridgeBugly nests the second
     * as the cause of the first.
     */
    public static void reportException(String message,String exception)
	{
		Bundle bundle = new Bundle();
		bundle.putString("function", "reportException");
		bundle.putString("message", message);
		bundle.putString("exception", exception);
		KxSDKEventSystem.emit(KxSDKDef.MSG_CRASH,bundle);
	}
	public static void leaveBreadcrumb(String breadcrumb)
	{
		Bundle bundle = new Bundle();
		bundle.putString("function", "leaveBreadcrumb");
		bundle.putString("breadcrumb", breadcrumb);
		KxSDKEventSystem.emit(KxSDKDef.MSG_CRASH,bundle);
	}
}
