/*
 * Holds the integer codes the SDK uses for message types, results and platforms.
 * KxSDKEventListener.handleMessage dispatches the lifecycle codes 0 to 7, and MSG_ANALYTICS and
 * MSG_CRASH select the analytics and crash listeners' branches.
 */
package com.prirarel.kxsdk;

/**
 * KxSDK的定义
 *
 */
@SuppressWarnings("unused")
public class KxSDKDef
{
    //上层消息定义
    final static public int MSG_Start = 0;
    final static public int MSG_Pause = 1;
    final static public int MSG_Resume = 2;
    final static public int MSG_Destroy = 3;
    final static public int MSG_ActivityResult = 4;
    final static public int MSG_NewIntent = 5;
    final static public int MSG_Restart = 6;
    final static public int MSG_Stop = 7;
    //客户端逻辑类型
    final static public int C_GET_SYSTEMINFO = 1001;
    final static public int C_CHECK_PERMISSION = 1002;
    final static public int C_LOGIN = 1003;
    final static public int C_PAY = 1004;
    final static public int C_OTHER = 1005;
    //登录
    final static public int MSG_USER_LOGIN = 1001;		//登录消息
    /**
     * The login message codes reuse the values 1001 to 1005 of the client logic types above, and
     * the login results below reuse 1001 to 1007, so a number means something only together with
     * the field it comes from.
     */
    final static public int MSG_USER_LOGOUT = 1002;		//登出消息
    final static public int MSG_USER_REQ = 1003;		//请求
    final static public int MSG_USER_RESP = 1004;		//返回
    final static public int MSG_USER_OTHER_LOGIN = 1005;//登录消息，用于给其他平台
    final static public int MSG_USER_BIND_ACCOUNT = 1006;//绑定消息

    final static public int RESULT_LOGIN_SUCCEED = 1001;//登录成功
    final static public int RESULT_LOGIN_FAILURE = 1002;//登陆失败
    final static public int RESULT_LOGIN_CANCEL = 1003;//登陆取消
    final static public int RESULT_LOGIN_DENIED = 1004;//没有权限
    final static public int RESULT_LOGIN_UNSUPPORT = 1005;//平台不支持这个行为
    final static public int RESULT_LOGIN_UNINSTALLED = 1006;//没有安装软件
    final static public int RESULT_BIND_SUCCEED = 1007;//绑定成功
    //支付
    final static public int MSG_PAY = 2001;
    /**
     * Has the same value, 2001, as MSG_PAY.
     */
    final static public int RESULT_PAY_SUCCEED = 2001;	//支付成功
    final static public int RESULT_PAY_FAILURE = 2002;	//支付失败
    //分享
    final static public int MSG_SHARE = 3001;
    //统计
    final static public int MSG_ANALYTICS = 4001;
    //上报
    final static public int MSG_CRASH = 5001;
    //平台类型
    final static public int P_WECHAT = 1501;
    /**
     * The platform codes 1501 to 1504 do not overlap any other group here.
     */
    final static public int P_QQ = 1502;
    final static public int P_XIAOMI = 1503;
    final static public int P_Q1 = 1504;
}
