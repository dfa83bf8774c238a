/*
 * Drives each KxSDKAnalytics call and reads what the TalkingData bridge writes to the log under
 * the tag TalkingData. Each test first notes how many lines that tag already holds, because
 * startup logs there too, and compares only the lines added. idle() runs the main looper so that
 * work posted to it is logged before the check.
 */
package com.prirarel.kxsdk;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class KxSDKAnalyticsTest extends KxSDKTestBase {

    @Test
    public void analyticsCallsReachTalkingData() {
        int started = logs("TalkingData").size();
        // The JSON argument arrives as a map, {k=1}. logError becomes an event named by its first
        // argument, with the second under the key message.
        KxSDKAnalytics.logEvent("evt", "{\"k\":1}");
        KxSDKAnalytics.logError("E1", "why");
        // virtualCurrencyAmount 60 is logged as 60.0, so it is converted to a double; the reward
        // count 50 likewise becomes 50.0.
        KxSDKAnalytics.onChargeRequest("{\"orderId\":\"o1\",\"iapId\":\"gem\",\"currencyAmount\":6.5,"
                + "\"currencyType\":\"USD\",\"virtualCurrencyAmount\":60,\"paymentType\":\"google\"}");
        KxSDKAnalytics.onChargeSuccess("o1");
        KxSDKAnalytics.onPurchase("{\"name\":\"sword\",\"count\":2,\"price\":9.5}");
        KxSDKAnalytics.onUse("{\"name\":\"potion\",\"count\":1}");
        KxSDKAnalytics.onReward("{\"reason\":\"quest\",\"count\":50}");
        // Account_Type 1 is logged as REGISTERED and, with no gender given, gender is UNKNOW. This
        // is checked as the last line, outside the seven compared above.
        KxSDKAnalytics.registerAccount("{\"Account_Id\":\"acc\",\"Account_Name\":\"Hero\",\"Account_Level\":4,"
                + "\"Account_Age\":20,\"Server_Id\":\"s1\",\"Account_Type\":1}");
        idle();
        assertEquals(Arrays.asList("onEvent: evt {k=1}", "onEvent: E1 {message=why}",
                "charge request: order=o1 iap=gem amount=6.5 USD virtual=60.0 payment=google",
                "charge success: order=o1", "item purchase: sword x2 price=9.5", "item use: potion x1",
                "reward: 50.0 reason=quest"), logs("TalkingData").subList(started, started + 7));
        assertEquals("account: id=acc name=Hero level=4 server=s1 type=REGISTERED age=20 gender=UNKNOW",
                lastLog("TalkingData"));
    }

    @Test
    public void levelsAndTasksReachTalkingDataWithTheirIds() {
        int started = logs("TalkingData").size();
        KxSDKAnalytics.startLevel("1-1");
        KxSDKAnalytics.finishLevel("1-1");
        // A failed level or task is logged with its own id repeated as the cause.
        KxSDKAnalytics.failLevel("1-1");
        KxSDKAnalytics.startTask("t7");
        KxSDKAnalytics.finishTask("t7");
        KxSDKAnalytics.failTask("t7");
        idle();
        assertEquals(Arrays.asList("mission begin: 1-1", "mission completed: 1-1", "mission failed: 1-1 cause=1-1",
                "mission begin: t7", "mission completed: t7", "mission failed: t7 cause=t7"),
                logs("TalkingData").subList(started, logs("TalkingData").size()));
    }

    @Test
    public void incompleteAnalyticsAreDropped() {
        int started = logs("TalkingData").size();
        // None of these adds a line: a purchase without price, a use without name, a reward whose
        // count is not a number, account type 9, a charge failure with empty JSON, and exit.
        KxSDKAnalytics.onPurchase("{\"name\":\"sword\",\"count\":2}");
        KxSDKAnalytics.onUse("{\"count\":1}");
        KxSDKAnalytics.onReward("{\"count\":\"many\",\"reason\":\"quest\"}");
        KxSDKAnalytics.registerAccount("{\"Account_Id\":\"acc\",\"Account_Type\":9}");
        KxSDKAnalytics.onChargeFail("{}");
        KxSDKAnalytics.exit();
        idle();
        assertEquals(started, logs("TalkingData").size());
    }
}
