/*
 * Base class for SDK listeners: it gives each instance a sequential ID and maps the lifecycle
 * codes 0 to 7 from KxSDKDef onto empty protected hooks. Subclasses override the hooks they need
 * and extend handleMessage for their own codes, calling super first.
 */
package com.prirarel.kxsdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.os.RemoteException;

/**
 * 事件消息监听基类<br>
 * 所有的消息，继承这个类，都将被处理
 *
 */
public abstract class KxSDKEventListener
{
	/**
	 * A counter shared by all listeners; each constructor takes its current value and advances it,
	 * so the first listener gets 10000 and the next 10001.
	 */
	private static int UUID_INDEX = 10000;
	protected int mUUID = -1;
	public KxSDKEventListener()
	{
		this.mUUID = UUID_INDEX++;
	}
	public int getUUID()
	{
		return this.mUUID;
	}
	/**
	 * 获取Applacation的Context对象<br/>
	 * @return ApplicationContext对象
	 */
	public Context getAppContext()
	{
		return KxSDKUtil.getAppContext();
	}

	protected void onStart(Message msg)
	{
		
	}
	protected void onPause()
	{

	}
	protected void onResume()
	{

	}
	protected void onDestroy()
	{

	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		
	}
	protected void onNewIntent()
	{
		
	}
	protected void onRestart()
	{
		
	}
	protected void onStop()
	{

	}
	public void onShare(String text,String platform)
	{
		
	}
	public void onShare(Bitmap bitmap,Bitmap thumb,String platform)
	{
	}
	public void onShare(String title,String url,String desc,Bitmap thumb,String platform)
	{
	}
	/**
	 * MSG_Start passes the message itself to onStart, while the other lifecycle hooks receive
	 * nothing; onActivityResult and the onShare overloads are not called from here.
	 */
	public void handleMessage(Message msg) throws RemoteException
	{
		///-- 初始化
	    if(msg.what == KxSDKDef.MSG_Start)
	    {
	        onStart(msg);
	    }
	    else if(msg.what == KxSDKDef.MSG_Pause)
	    {
	    	onPause();
	    }
	    else if(msg.what == KxSDKDef.MSG_Resume)
	    {
	    	onResume();
	    }
	    else if(msg.what == KxSDKDef.MSG_Destroy)
	    {
	    	onDestroy();
	    }
	    else if(msg.what == KxSDKDef.MSG_ActivityResult)
	    {
	    	// 此消息不做处理
	    }
	    else if(msg.what == KxSDKDef.MSG_NewIntent)
	    {
	    	onNewIntent();
	    }
	    else if(msg.what == KxSDKDef.MSG_Restart)
	    {
	    	onRestart();
	    }
	    else if(msg.what == KxSDKDef.MSG_Stop)
	    {
	    	onStop();
	    }
	}
}
