/*
 * Checks the purchase path: both Pay entry points parse the order JSON and pass it to the Q1
 * googlePay stub. The stub's unpaid answer returns to the script as event 1004 with code 2002, and
 * the message holds the platform followed by a bar.
 */
package com.prirarel.kxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KxSDKStoreSystemTest extends KxSDKTestBase {
    /**
     * money is a JSON string, "600", yet is logged as the integer 600, so it is parsed.
     */
    private static final String ORDER = "{\"platform\":1504,\"serverId\":\"5\",\"user\":\"u1\",\"money\":\"600\","
            + "\"orderItem\":\"gem\",\"orderNO\":\"n1\",\"orderSign\":\"s1\"}";

    @Test
    public void payReachesGooglePayAndAnswersUnpaid() throws Exception {
        KxSDKStoreSystem.Pay(ORDER);
        idle();
        assertEquals("{\"id\":1004,\"code\":2002,\"mesg\":\"1504|\"}", lastGLEvent().toString());
        assertEquals("googlePay: serverId=5 user=u1 money=600 item=gem order=n1 sign=s1", lastLog("Q1PlatformSDK"));
        // KxSDKPaySystem takes the platform as its own argument. Each call sends exactly one
        // script, so two in total.
        KxSDKPaySystem.Pay(1504, ORDER.replace("n1", "n2"));
        idle();
        assertEquals(2, js().size());
        assertEquals("{\"id\":1004,\"code\":2002,\"mesg\":\"1504|\"}", lastGLEvent().toString());
        assertEquals("googlePay: serverId=5 user=u1 money=600 item=gem order=n2 sign=s1", lastLog("Q1PlatformSDK"));
    }

    @Test
    public void payWithAMissingOrMalformedFieldSendsNothing() {
        // A missing orderSign, a money value that is not a whole number, and an order with only
        // serverId all send nothing to the script.
        KxSDKStoreSystem.Pay(ORDER.replace(",\"orderSign\":\"s1\"", ""));
        KxSDKStoreSystem.Pay(ORDER.replace("\"600\"", "\"6.00\""));
        KxSDKStoreSystem.Pay("{\"serverId\":\"5\"}");
        idle();
        assertTrue(js().isEmpty());
    }
}
