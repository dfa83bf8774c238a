/*
 * Receives the crash-reporting messages that KxSDKCrashSystem emits and unpacks each one into a
 * call on an empty, overridable hook. BridgeBugly overrides these hooks to reach Bugly.
 */
package com.prirarel.kxsdk;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

/**
 * 崩溃上报监听类<br>
 * 请通过KxSDKCrashSystem来发送请求
 *
 */
public class KxSDKCrashListener extends KxSDKEventListener
{
	/*设置用户ID*/
	public void setUserIdentifier(String identifier)
	{
	
	}
	/*报告一个异常*/
    public void reportException(String message,String exception)
	{
	    
	}
	/*记录一条面包屑日志*/
	public void leaveBreadcrumb(String breadcrumb)
	{

	}
    @Override
    public void handleMessage(Message msg) throws RemoteException
    {
        // Base lifecycle handling runs first, so a subclass still gets onStart for MSG_Start.
        super.handleMessage(msg);
        if(msg.what == KxSDKDef.MSG_CRASH)
        {
   		    Bundle bundle = msg.getData();
   		    String function = bundle.getString("function");
        	// Only MSG_CRASH messages are unpacked; the function entry selects the hook, and an
        	// unmatched name calls nothing.
        	if(function == "setUserIdentifier")
        	{
        		String identifier = bundle.getString("identifier");
         	    setUserIdentifier(identifier);
        	}
        	else if(function == "reportException")
        	{
        		String message = bundle.getString("message");
      		    String exception = bundle.getString("exception");
         	    reportException(message,exception);
        	}
        	else if(function == "leaveBreadcrumb")
        	{
        		String breadcrumb = bundle.getString("breadcrumb");
      		    leaveBreadcrumb(breadcrumb);
        	}
        }
    }
}
