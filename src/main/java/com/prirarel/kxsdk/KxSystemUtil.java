/*
 * Reads device, build and locale facts from Build, Locale, TimeZone and the telephony service, and
 * returns them as strings that KxSDKUtil.GetSystemInfo puts into its JSON. Every getter except
 * getIMEI reads inside a try block, prints any exception, and replaces a null result with
 * "unknown", so callers get a non-null string. getSystemVersion and getIMEI are not among the
 * values GetSystemInfo sends. getCountry and getTimeZone combine two sources, and getCountry needs
 * the SDK context from KxSDKUtil.
 */
package com.prirarel.kxsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.TimeZone;

public class KxSystemUtil {
    public static String getLanguage()
    {
        String retString = null;
        try {
            Locale l;
            // From API level N onward the first of the user's preferred locales is used, otherwise
            // the default locale. A Chinese locale for China gives "zh-CN", and a locale with no
            // country gives "en-".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                l = LocaleList.getDefault().get(0);
            } else {
                l = Locale.getDefault();
            }
            if (l != null) {
                retString = l.getLanguage() + "-" + l.getCountry();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    public static String getCountry()
    {
        String locale = null;
        // 优先通过SimCountryIso获取
        try {
            Context context = KxSDKUtil.getAppContext();
            if (context == null){
                // Thrown so that a missing context falls through to the Locale fallback.
                throw new Exception("KxSystemUtil.getCountry fail!! (context == null)");
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                locale = telephonyManager.getSimCountryIso();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //通过Locale获取
        if (locale == null || locale.isEmpty()){
            try {
                Locale l;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    l = LocaleList.getDefault().get(0);
                } else {
                    l = Locale.getDefault();
                }
                if (l != null) {
                    locale = l.getCountry();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only null becomes "unknown". A locale without a country returns "".
            if (locale == null) {
                locale = "unknown";
            }
        }
        return locale;
    }

    public static String getTimeZone()
    {
        String retString = null;
        try {
            TimeZone tz = TimeZone.getDefault();
            // Combines the short standard-time name with the zone id. America/Los_Angeles gives
            // "PST/America/Los_Angeles", because daylight time is never shown.
            retString = tz.getDisplayName(false, TimeZone.SHORT) + "/" + tz.getID();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    public static String getSystemVersion()
    {
        String retString = null;
        try {
            // Returns the user-visible release string, such as "9", not the numeric API level.
            retString = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    public static String getDeviceBrand()
    {
        // Starts as "", not null, so if the read threw it would return "" instead of "unknown".
        String retString = "";
        try {
            retString = Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    public static String getDeviceBoard()
    {
        String retString = null;
        try {
            retString = Build.BOARD;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    public static String getSystemModel()
    {
        String retString = null;
        try {
            // Model, manufacturer, product and the fields below are read straight from
            // android.os.Build. They only fall back to "unknown" if Build holds null.
            retString = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    public static String getDeviceName()
    {
        String retString = null;
        try {
            retString = Build.DEVICE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    public static String getDeviceDisplay()
    {
        String retString = null;
        try {
            retString = Build.DISPLAY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    public static String getDeviceFingerprint()
    {
        String retString = null;
        try {
            retString = Build.FINGERPRINT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    public static String getDeviceManufacturer()
    {
        String retString = null;
        try {
            retString = Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    //获取产品代号
    public static String getProduct()
    {
        String retString = null;
        try {
            retString = Build.PRODUCT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    public static String getCpuAbi()
    {
        String retString = null;
        try {
            // getCpuAbi and getCpuAbi2 return the primary and secondary ABI fields. The secondary
            // one may be empty on devices with a single ABI.
            retString = Build.CPU_ABI;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    public static String getCpuAbi2()
    {
        String retString = null;
        try {
            retString = Build.CPU_ABI2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    public static String getUser()
    {
        String retString = null;
        try {
            retString = Build.USER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    public static String getHost()
    {
        String retString = null;
        try {
            retString = Build.HOST;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    //获取标签
    public static String getTags()
    {
        String retString = null;
        try {
            // Build tags are a comma-separated list, such as "release-keys".
            retString = Build.TAGS;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    //获取Android SDK 版本
    public static String getVersion()
    {
        String retString = null;
        try {
            // The API level as decimal text, for example 28 becomes "28".
            retString = Integer.toString(Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (retString == null) {
            retString = "unknown";
        }
        return retString;
    }

    //获取IMEI
    public static String getIMEI(Context ctx) {
        // Three outcomes: null when there is no telephony service, "unknown" when READ_PHONE_STATE
        // has not been granted, otherwise whatever getDeviceId returns. ctx must not be null.
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            if(ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                return "unknown";
            }
            return tm.getDeviceId();
        }
        return null;
    }
}
