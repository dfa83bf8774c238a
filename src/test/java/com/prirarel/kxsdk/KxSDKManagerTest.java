/*
 * Checks KxSDKManager through a started AppActivity. At startup the three plugin bridges are
 * registered and started. Lifecycle callbacks and activity results fan out to every registered
 * listener, and an emitted message goes to all listeners, or only to the one whose UUID is given.
 * The file also covers KxSDKUtil's config, package and resource lookups and the escaping applied
 * before a string reaches the JS bridge. Listeners are RecordingListener instances, whose calls
 * list keeps arrival order.
 */
package com.prirarel.kxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;
import android.os.RemoteException;

import com.prirarel.bugly.BridgeBugly;
import com.prirarel.q1sdk.BridgeQ1sdk;
import com.prirarel.talkingdata.BridgeTalkingData;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class KxSDKManagerTest extends KxSDKTestBase {
    @Test
    public void startRegistersAndStartsThePluginsOfKxsdkXml() {
        assertNotNull(KxSDKManager.Instance.getListener(BridgeQ1sdk.class));
        assertNotNull(KxSDKManager.Instance.getListener(BridgeBugly.class));
        assertNotNull(KxSDKManager.Instance.getListener(BridgeTalkingData.class));
        assertEquals(0, KxSDKManager.Instance.getLocate());
        assertTrue(logs("Q1PlatformSDK").contains("setDebug: true"));
        assertTrue(logs("CrashReport").contains("initCrashReport: appId=kxsdk-bugly-app debug=true"));
        assertTrue(logs("TalkingData").contains("init: appId=kxsdk-talkingdata-app channel=google"));
    }

    @Test
    public void lifecycleReachesEveryListener() {
        RecordingListener listener = new RecordingListener();
        // Registering delivers message 0 carrying the given string, here empty. The looper is
        // drained and the list cleared so that only lifecycle calls are compared.
        KxSDKManager.Instance.register(listener, "");
        idle();
        listener.calls.clear();
        controller.pause().resume().pause().stop().restart();
        controller.newIntent(new Intent());
        // The controller has no step for results, so the activity's method is called directly. The
        // result also reaches the Q1 bridge, which logs it.
        activity.onActivityResult(7, 1, null);
        controller.destroy();
        assertEquals(Arrays.asList("pause", "resume", "pause", "stop", "restart", "newIntent", "result 7 1", "destroy"),
                listener.calls);
        assertTrue(logs("Q1PlatformSDK").contains("onActivityResult: requestCode=7 resultCode=1 data=null"));
    }

    @Test
    public void messagesGoToEveryListenerOrOnlyToTheOneWithThatUUID() {
        RecordingListener first = new RecordingListener();
        RecordingListener second = new RecordingListener();
        // Trace: first was registered with "hello", so its message 0 carries that text. It gets
        // 42, sent to all, but not 43, which names second's UUID.
        KxSDKManager.Instance.register(first, "hello");
        KxSDKManager.Instance.register(second, "");
        KxSDKEventSystem.emit(42, "all");
        KxSDKEventSystem.emit(43, "one", second.getUUID());
        idle();
        assertEquals(Arrays.asList("message 0 hello", "message 42 all"), first.calls);
        assertEquals(Arrays.asList("message 0 ", "message 42 all", "message 43 one"), second.calls);
    }

    @Test
    public void aListenerThatRemovesItselfDoesNotStopTheNextOne() {
        RecordingListener leaving = new RecordingListener() {
            @Override
            public void handleMessage(Message msg) throws RemoteException {
                // The listener removes itself during dispatch of 42 and still records 42, because
                // super.handleMessage runs after the removal. staying still gets 42, so removal
                // does not skip the next listener, and leaving no longer receives 44.
                if (msg.what == 42) KxSDKEventSystem.removeListener(this);
                super.handleMessage(msg);
            }
        };
        RecordingListener staying = new RecordingListener();
        KxSDKManager.Instance.register(leaving, "");
        KxSDKManager.Instance.register(staying, "");
        KxSDKEventSystem.emit(42, "all");
        KxSDKEventSystem.emit(44, "later");
        idle();
        assertEquals(Arrays.asList("message 0 ", "message 42 all"), leaving.calls);
        assertEquals(Arrays.asList("message 0 ", "message 42 all", "message 44 later"), staying.calls);
    }

    @Test
    public void registerByClassNameStartsThatListenerAndSkipsUnknownNames() {
        // An unknown class name is skipped without throwing. A known name is instantiated,
        // registered and sent message 0 with the given data, and getListener finds it by class.
        KxSDKManager.Instance.register("no.such.Listener", "");
        KxSDKManager.Instance.register(RecordingListener.class.getName(), "data");
        idle();
        RecordingListener listener = KxSDKManager.Instance.getListener(RecordingListener.class);
        assertEquals(Arrays.asList("message 0 data"), listener.calls);
    }

    @Test
    public void configAndAppFacts() {
        assertEquals("google", KxSDKUtil.GetConfig("channel"));
        // A missing config key gives an empty string, and missing resource names give id 0.
        assertEquals("", KxSDKUtil.GetConfig("missing"));
        assertEquals("com.prirarel.kxsdk", KxSDKUtil.getPackageName());
        assertNotEquals(0, KxSDKUtil.getResIdXml("kxsdk"));
        assertEquals(0, KxSDKUtil.getResIdString("missing"));
        assertEquals(0, KxSDKUtil.getResIdDrawable("missing"));
        assertEquals(activity.getApplicationInfo().processName, KxSDKUtil.getAppProcessName());
        assertEquals(KxSDKUtil.getAppProcessName(), KxSDKManager.Instance.getAppProcessName());
    }

    @Test
    public void sendMessageEscapesQuotesBackslashesAndNewlines() {
        // Trace of the escaping: ' becomes \', a backslash is doubled, and newline and carriage
        // return become \n and \r. The result is wrapped in PuginManager.onGLEvent('…'), while
        // EvalString passes its script unchanged.
        KxSDKUtil.SendMessage("it's a \\ path\nnext\r");
        KxSDKManager.EvalString("cc.log(1)");
        idle();
        assertEquals(Arrays.asList("PuginManager.onGLEvent('it\\'s a \\\\ path\\nnext\\r')", "cc.log(1)"), js());
    }

    @Test
    public void eventsReachTheScriptWithTheirIds() throws Exception {
        // The first argument is prefixed to the message with a bar, "2|fail". User events carry id
        // 1003, store events 1004, and SendEvent puts its funcname where the id would be.
        KxSDKUserSystem.OnEvent(2, 1002, "fail");
        idle();
        JSONObject user = lastGLEvent();
        KxSDKUserSystem.SendEvent("bindAccount", 2, 7, "ok");
        idle();
        JSONObject sent = lastGLEvent();
        KxSDKStoreSystem.OnEvent(3, 2001, "ok");
        idle();
        assertEquals("{\"id\":1003,\"code\":1002,\"mesg\":\"2|fail\"}", user.toString());
        assertEquals("{\"funcname\":\"bindAccount\",\"code\":7,\"mesg\":\"2|ok\"}", sent.toString());
        assertEquals("{\"id\":1004,\"code\":2001,\"mesg\":\"3|ok\"}", lastGLEvent().toString());
    }
}
