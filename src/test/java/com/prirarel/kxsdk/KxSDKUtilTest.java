/*
 * Checks KxSDKUtil and KxSystemUtil against Robolectric's shadows. System info, Wi-Fi state and
 * clipboard text come back to the script as events with id 1001 or 1005. The tests also cover
 * toasts, file and asset reading, directory deletion, device facts from the telephony and Wi-Fi
 * services, and how the JSON helpers coerce values and fall back.
 */
package com.prirarel.kxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class KxSDKUtilTest extends KxSDKTestBase {
    @Test
    public void systemInfoReachesTheScript() throws Exception {
        KxSDKUtil.GetSystemInfo();
        idle();
        JSONObject info = lastGLEvent();
        assertEquals(1001, info.getInt("id"));
        assertEquals("GetSystemInfo", info.getString("funcname"));
        assertEquals(KxSystemUtil.getLanguage(), info.getString("language"));
        assertEquals(KxSystemUtil.getCountry(), info.getString("country"));
        assertEquals(Build.MODEL, info.getString("model"));
        // sdk_int arrives as a string; "35" is the API level this test is expected to run under.
        assertEquals("35", info.getString("sdk_int"));
        assertEquals(Build.BRAND, info.getString("brand"));
    }

    @Test
    public void wifiStateReachesTheScript() throws Exception {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        KxSDKUtil.GetWifiState("");
        idle();
        // An enabled Wi-Fi is sent as state 1 and a disabled one as state 0.
        assertEquals("{\"id\":1005,\"funcname\":\"GetWifiState\",\"state\":1}", lastGLEvent().toString());
        wifi.setWifiEnabled(false);
        KxSDKUtil.GetWifiState("");
        idle();
        assertEquals("{\"id\":1005,\"funcname\":\"GetWifiState\",\"state\":0}", lastGLEvent().toString());
    }

    @Test
    public void pasteSendsWhatWasCopied() throws Exception {
        KxSDKUtil.SystemPaste("");
        idle();
        // Pasting before anything was copied sends an empty text.
        assertEquals("", lastGLEvent().getString("text"));
        KxSDKUtil.SystemCopy("copied text");
        KxSDKUtil.SystemPaste("");
        idle();
        assertEquals("{\"id\":1005,\"funcname\":\"SystemPaste\",\"text\":\"copied text\"}", lastGLEvent().toString());
    }

    @Test
    public void showToastShowsTheText() {
        KxSDKUtil.ShowToast("saved");
        idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filesAreReadAndDeleted() throws Exception {
        File dir = Files.createTempDirectory("kxsdk").toFile();
        File text = new File(dir, "sub/a.txt");
        text.getParentFile().mkdirs();
        Files.write(text.toPath(), "line1\nline2\n".getBytes("UTF-8"));
        assertEquals("line1\nline2\n", KxSDKUtil.ReadAllText(text.getPath()));
        // A missing file and a directory both read as an empty string, as does a missing asset
        // below.
        assertEquals("", KxSDKUtil.ReadAllText(new File(dir, "missing").getPath()));
        assertEquals("", KxSDKUtil.ReadAllText(dir.getPath()));
        assertEquals("{\"locate\":0}\n", KxSDKUtil.ReadAllTextFromAsset("res/raw-assets/resources/config.json"));
        assertEquals("", KxSDKUtil.ReadAllTextFromAsset("missing.json"));
        KxSDKUtil.DeleteDirectory(dir.getPath());
        // The first call removes the directory together with sub/a.txt. The second, on a path that
        // no longer exists, must not throw.
        KxSDKUtil.DeleteDirectory(dir.getPath());
        assertFalse(dir.exists());
    }

    @Test
    public void deviceFacts() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimCountryIso("fr");
        shadowOf(telephony).setDeviceId("imei-1");
        // A SIM country is used when set. When it is empty, the country is the part after "-" in
        // the language tag, so "en-US" would give "US".
        assertEquals("fr", KxSystemUtil.getCountry());
        shadowOf(telephony).setSimCountryIso("");
        assertEquals(KxSystemUtil.getLanguage().split("-", -1)[1], KxSystemUtil.getCountry());
        // The time zone is the short display name, a slash, then the zone ID.
        assertEquals(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT) + "/" + TimeZone.getDefault().getID(),
                KxSystemUtil.getTimeZone());
        assertEquals(Build.FINGERPRINT, KxSystemUtil.getDeviceFingerprint());
        // Without READ_PHONE_STATE the IMEI is "unknown". Once the permission is granted on the
        // application context, the device id is returned.
        assertEquals("unknown", KxSystemUtil.getIMEI(activity));
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("imei-1", KxSystemUtil.getIMEI(activity));
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setMacAddress("02:00:00:00:00:07");
        assertEquals("02:00:00:00:00:07", KxSDKUtil.getMacAddress(activity));
    }

    @Test
    public void jsonHelpersCoerceAndFallBack() throws Exception {
        assertNull(KxSDKUtil.ToJson("not json"));
        JSONObject json = KxSDKUtil.ToJson("{\"s\":\"7\",\"d\":2.9,\"n\":5,\"x\":\"x\"}");
        // "7" as a string gives 7, 2.9 is cut to 2, and "x" falls back to the given -1.
        assertEquals(7, KxSDKUtil.JsonToInt(json, "s", 0));
        assertEquals(2, KxSDKUtil.JsonToInt(json, "d", 0));
        assertEquals(-1, KxSDKUtil.JsonToInt(json, "x", -1));
        assertEquals("5", KxSDKUtil.JsonToString(json, "n", "def"));
        assertEquals("def", KxSDKUtil.JsonToString(json, "missing", "def"));
        assertEquals(2.9, KxSDKUtil.JsonToDouble(json, "d", null), 0.0);
        assertNull(KxSDKUtil.JsonToDouble(json, "missing", null));
        // Map values are strings, so a nested object is kept as its JSON text. A top-level array
        // gives an empty map rather than an error.
        Map<String, Object> map = KxSDKUtil.ToMap("{\"a\":1,\"b\":{\"c\":2}}");
        assertEquals("1", map.get("a"));
        assertEquals("{\"c\":2}", map.get("b"));
        assertEquals(0, KxSDKUtil.ToMap("[1]").size());
    }
}
