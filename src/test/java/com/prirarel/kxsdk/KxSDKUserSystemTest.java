/*
 * Checks sign-in through KxSDKUserSystem against the Q1 stub. It covers which Q1 login each
 * userinfo code selects, the fields of the login event sent to the script, binding, third-party
 * login logging, logout, and role login events from KxSDKAnalytics. Each test starts with a
 * logout, because a guest login while someone is signed in binds rather than signs in.
 */
package com.prirarel.kxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.prirarel.q1sdk.BridgeQ1sdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class KxSDKUserSystemTest extends KxSDKTestBase {
    @Before
    public void signedOut() {
        KxSDKUserSystem.Logout();
        idle();
    }

    /**
     * Asserts id 1003 and code 1001, then splits the message on bars. The -1 limit keeps empty
     * fields.
     */
    private static String[] login(String userinfo) throws Exception {
        KxSDKUserSystem.Login("{\"platform\":1504,\"userinfo\":\"" + userinfo + "\"}");
        idle();
        JSONObject event = lastGLEvent();
        assertEquals(1003, event.getInt("id"));
        assertEquals(1001, event.getInt("code"));
        return event.getString("mesg").split("\\|", -1);
    }

    @Test
    public void guestLoginReachesTheScript() throws Exception {
        // Fields, in order: platform, a non-empty value, the open info, user id, device model, OS
        // release. In the open info every double quote has become *, so
        // {"login":"guest","userId":N} arrives as {*login*:*guest*,*userId*:N}.
        String[] mesg = login("103");
        assertEquals(6, mesg.length);
        assertEquals("1504", mesg[0]);
        assertFalse(mesg[1].isEmpty());
        assertEquals("{*login*:*guest*,*userId*:" + mesg[3] + "}", mesg[2]);
        assertEquals(BridgeQ1sdk.userId, Integer.parseInt(mesg[3]));
        assertEquals(Build.MODEL, mesg[4]);
        assertEquals(Build.VERSION.RELEASE, mesg[5]);
    }

    @Test
    public void userinfoChoosesTheLogin() throws Exception {
        // userinfo 101 selects the Google login, 102 Facebook, 103 guest, and another number such
        // as 7 the default login.
        assertTrue(login("101")[2].contains("*google*"));
        assertTrue(login("102")[2].contains("*facebook*"));
        assertTrue(login("7")[2].contains("*default*"));
    }

    @Test
    public void loginThatCannotBeRoutedSendsNothing() {
        // A missing platform, a userinfo that is not a number, and platform 1503 each send
        // nothing.
        KxSDKUserSystem.Login("{\"userinfo\":\"103\"}");
        KxSDKUserSystem.Login("{\"platform\":1504,\"userinfo\":\"guest\"}");
        KxSDKUserSystem.Login("{\"platform\":1503,\"userinfo\":\"103\"}");
        idle();
        assertTrue(js().isEmpty());
    }

    @Test
    public void bindAccountAfterLoginReachesTheScript() throws Exception {
        String[] user = login("101");
        // After a Google login, a guest login binds. The event is named bindAccount, and its
        // message has an empty second field, the bound user's open info, and -1 where the user id
        // would be.
        KxSDKUserSystem.BindAccount("{\"platform\":1504,\"userinfo\":\"103\"}");
        idle();
        JSONObject event = lastGLEvent();
        assertEquals("bindAccount", event.getString("funcname"));
        assertEquals("1504||" + user[2] + "|-1|" + Build.MODEL + "|" + Build.VERSION.RELEASE, event.getString("mesg"));
    }

    @Test
    public void loginOtherIsLoggedAndLogoutSignsOut() throws Exception {
        KxSDKUserSystem.LoginOther("{\"userType\":\"2\",\"appID\":\"a\",\"token\":\"t\",\"openID\":\"o\",\"ext\":\"e\"}");
        KxSDKUserSystem.LoginOther("{\"userType\":\"3\",\"appID\":\"a\",\"token\":\"t\",\"openID\":\"o\"}");
        idle();
        // The userType 3 call, which has no ext, adds no Q1SDK line, so the first call's line is
        // still the last.
        assertEquals("userType:2 appID:a openID:o ext:e", lastLog("Q1SDK"));
        String userId = login("103")[3];
        KxSDKUserSystem.Logout();
        idle();
        assertEquals("logout: " + userId, lastLog("Q1PlatformSDK"));
    }

    @Test
    public void roleLoginEventReachesQ1() throws Exception {
        String userId = login("103")[3];
        KxSDKAnalytics.login("{\"roleId\":\"12\",\"name\":\"Hero\",\"level\":3,\"serverId\":\"5\"}");
        idle();
        // roleId "12" is logged as 12, and user is the signed-in id from the login above.
        assertEquals("userEvent: login serverId=5 roleId=12 name=Hero level=3 user=" + userId + " extra=null",
                lastLog("Q1PlatformSDK"));
        KxSDKAnalytics.login("{\"serverId\":\"5\"}");
        KxSDKAnalytics.login("{\"roleId\":\"hero\"}");
        idle();
        // Missing fields fall back to roleId 0, name UNKNOW and level 0. The call with a
        // non-numeric roleId and no serverId adds no line, so the fallback line stays last.
        assertEquals("userEvent: login serverId=5 roleId=0 name=UNKNOW level=0 user=" + userId + " extra=null",
                lastLog("Q1PlatformSDK"));
    }
}
