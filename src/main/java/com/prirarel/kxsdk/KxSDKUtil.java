/*
 * Static helpers that let the SDK query Android and send answers back through KxSDKManager. Some
 * methods return a value directly: context, package name, resource ids, process name, file or
 * asset text, and JSON field reads. GetSystemInfo, GetWifiState and SystemPaste instead post work
 * to the activity's UI thread, build a JSONObject carrying an id and a funcname, and pass its text
 * to SendMessage. The cached package name is the only shared state. KxSDKManager.Instance must
 * already hold a context and activity, and the JSON and file helpers print exceptions and return a
 * default instead of throwing.
 */
package com.prirarel.kxsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KxSDKUtil {
    private static final String TAG = "KxSDKUtil";
    /**
     * Cache filled by the first getPackageName call and reused by every call after it.
     */
    private static String PackageName = null;
    //获取 Context
    public static Context getAppContext(){
        return KxSDKManager.Instance.getAppContext();
    }
    //获取 Activity
    public static Activity getAppActivity(){
        return KxSDKManager.Instance.getAppActivity();
    }
    //获取包名
    public static String getPackageName(){
        // The first call needs a non-null context. Later calls return the cached name without
        // touching the context again.
        if(PackageName == null)
        {
            PackageName = getAppContext().getPackageName();
        }
        return PackageName;
    }
    //获取xml资源id
    public static int getResIdXml(String name){
        String packageName = KxSDKUtil.getPackageName();
        Resources r = getAppContext().getResources();
        // getIdentifier returns 0 when no resource of that name and type exists in the package.
        // For example, getResIdXml("config") looks up R.xml.config.
        return r.getIdentifier(name, "xml", packageName);
    }
    //获取string资源id
    public static int getResIdString(String name){
        String packageName = KxSDKUtil.getPackageName();
        Resources r = getAppContext().getResources();
        // Same lookup as getResIdXml, but for the "string" type.
        return r.getIdentifier(name, "string", packageName);
    }
    //获取Drawable资源id
    public static int getResIdDrawable(String name){
        String packageName = KxSDKUtil.getPackageName();
        Resources r = getAppContext().getResources();
        // Same lookup again, for the "drawable" type.
        return r.getIdentifier(name, "drawable", packageName);
    }
    //获取进程名字
    public static String getAppProcessName(Context context) {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //遍历所有应用
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        // Returns the name of the first running process whose pid matches this one, or "" if none
        // matches.
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid)//得到当前应用
                return info.processName;//返回进程名
        }
        return "";
    }
    /**
     * Unlike the overload that takes a context, this one returns "" instead of failing when no
     * context is set yet.
     */
    public static String getAppProcessName() {
        if(KxSDKUtil.getAppContext()!= null){
            return KxSDKUtil.getAppProcessName(KxSDKUtil.getAppContext());
        }
        return "";
    }
    /**
     * Both overloads only forward to KxSDKManager. The one-argument form sends no function name.
     */
    public static void SendMessage(String function, String msg) {
        KxSDKManager.SendMessage(function,msg);
    }
    public static void SendMessage(String msg) {
        KxSDKManager.SendMessage(msg);
    }
    public static void Log(String msg) {
        Log.d(TAG,msg);
    }

    //获取MAC地址
    public static String getMacAddress(Context context) {
        // Stays null when there is no WifiManager or no connection info.
        String macAddress = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on and then straight back off, so a disabled radio ends up disabled
        // again.
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            //WiFi未开启时短暂开关一次
            wifiManager.setWifiEnabled(true);
            wifiManager.setWifiEnabled(false);
        }
        WifiInfo wifiInfo = (null == wifiManager ? null : wifiManager.getConnectionInfo());
        if (null != wifiInfo) {
            macAddress = wifiInfo.getMacAddress();
        }
        return macAddress;
    }

    //获取系统信息
    public static void GetSystemInfo() {
        // The work runs later on the UI thread, so this method returns before the message is sent.
        // The result arrives only through SendMessage.
        KxSDKUtil.getAppActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // uuid is always sent as an empty string.
                    String uuid = "";
                    JSONObject json = new JSONObject();
                    // Every reply of this kind carries the fixed id C_GET_SYSTEMINFO and funcname
                    // "GetSystemInfo".
                    json.put("id",KxSDKDef.C_GET_SYSTEMINFO);
                    json.put("funcname","GetSystemInfo");
                    json.put("uuid",uuid);
                    json.put("language",KxSystemUtil.getLanguage());
                    json.put("country",KxSystemUtil.getCountry());
                    json.put("time_zone",KxSystemUtil.getTimeZone());

                    json.put("product",KxSystemUtil.getProduct());
                    json.put("cpu_abi",KxSystemUtil.getCpuAbi());
                    json.put("cpu_abi2",KxSystemUtil.getCpuAbi2());
                    json.put("tags",KxSystemUtil.getTags());
                    json.put("model",KxSystemUtil.getSystemModel());
                    // sdk_int goes out as text, not a JSON number: API level 28 is sent as "28".
                    json.put("sdk_int",KxSystemUtil.getVersion());

                    json.put("device",KxSystemUtil.getDeviceName());
                    json.put("display",KxSystemUtil.getDeviceDisplay());
                    json.put("brand",KxSystemUtil.getDeviceBrand());
                    json.put("board",KxSystemUtil.getDeviceBoard());
                    json.put("fingerprint",KxSystemUtil.getDeviceFingerprint());
                    json.put("manufacturer",KxSystemUtil.getDeviceManufacturer());
                    json.put("user",KxSystemUtil.getUser());
                    json.put("host",KxSystemUtil.getHost());
                    KxSDKUtil.SendMessage(json.toString());
                } catch (JSONException e) {
                    // When a put fails, no message is sent at all.
                    e.printStackTrace();
                }
            }
        });
    }

    //获取WIFI状态
    public static void GetWifiState(String params) {
        KxSDKUtil.getAppActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int state = 0;
                    Context context = KxSDKUtil.getAppContext();
                    // The Wi-Fi service is taken from the application context rather than the
                    // activity.
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        // state is 1 only when Wi-Fi is fully on; enabling, disabling, disabled,
                        // unknown and a missing manager all give 0.
                        state = wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED ? 1 : 0;
                    }
                    JSONObject json = new JSONObject();
                    // Replies that share the id C_OTHER are told apart only by their funcname.
                    json.put("id",KxSDKDef.C_OTHER);
                    json.put("funcname","GetWifiState");
                    json.put("state",state);
                    KxSDKUtil.SendMessage(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns null when params is not valid JSON, so callers must check for null before reading
     * fields.
     */
    public static JSONObject ToJson(String params){
        JSONObject json = null;
        try {
            json = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * defValue doubles as the result. A missing key or a value that cannot be read as a number
     * leaves it unchanged. A numeric string such as "7" yields 7, and 5.9 yields 5.
     */
    public static int JsonToInt(JSONObject json,String name, int defValue){
        try {
            defValue = json.getInt(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * getString also turns non-string values into text, so {"n":3} gives "3". Only a missing key
     * or a null value falls back to defValue.
     */
    public static String JsonToString(JSONObject json,String name, String defValue){
        try {
            defValue = json.getString(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * The default is a boxed Double, so a caller may pass null and get null back when the key is
     * absent.
     */
    public static Double JsonToDouble(JSONObject json,String name, Double defValue){
        try {
            defValue = json.getDouble(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * Every value is stored as its toString(), so although the map is typed Object, it only holds
     * strings. {"a":1,"b":{"c":2}} gives a="1" and b="{\"c\":2}". Invalid JSON fails in the
     * constructor and yields an empty map.
     */
    public static Map<String,Object> ToMap(String params){
        Map<String,Object> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(params);
            Iterator<String> iter = json.keys();
            while(iter.hasNext()){
                String key = iter.next();
                String val = json.get(key).toString();
                map.put(key,val);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Forwards to KxSDKManager with no handling of its own.
     */
    public static String GetConfig(String name) {
        return KxSDKManager.Instance.GetConfig(name);
    }

    public static String ReadAllText(String path){
        try {
            File file = new File(path);
            // A missing path or a directory is logged and returns "".
            if(!file.isFile() || !file.exists()){   //如果不存在
                KxSDKUtil.Log("找不到文件："+path);
                return "";
            }
            InputStream instream = new FileInputStream(file);
            if (instream != null)
            {
                // The file is decoded as UTF-8 whatever encoding it was written in.
                InputStreamReader isr = new InputStreamReader(instream,"UTF-8");
                BufferedReader br = new BufferedReader(isr);
                int ch;
                StringBuilder sb = new StringBuilder();
                // Read by character, so line breaks are kept as they are in the file.
                while (( ch = br.read()) != -1) {
                    sb.append((char) ch);
                }
                // Closing the BufferedReader also closes the reader and stream it wraps.
                br.close();
                isr.close();
                return sb.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after an IOException. An empty return can therefore mean a missing file, an
        // empty file or a read error.
        return "";
    }

    public static String ReadAllTextFromAsset(String path)
    {
        try {
            // path is relative to the APK assets folder, for example "config/app.json". A missing
            // asset throws IOException and returns "".
            InputStream instream = KxSDKUtil.getAppContext().getAssets().open(path);
            if (instream != null)
            {
                InputStreamReader isr = new InputStreamReader(instream,"UTF-8");
                BufferedReader br = new BufferedReader(isr);
                int ch;
                StringBuilder sb = new StringBuilder();
                // Line breaks are kept here in the same way as in ReadAllText.
                while (( ch = br.read()) != -1) {
                    sb.append((char) ch);
                }
                br.close();
                isr.close();
                return sb.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void ShowToast(final String params) {
        KxSDKUtil.getAppActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // params is the text shown, for the short toast duration.
                Toast.makeText(KxSDKUtil.getAppContext(), params, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //复制
    public static void SystemCopy(final String text) {
        KxSDKUtil.getAppActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The text is placed with an empty label, and any failure is only printed.
                    ClipboardManager clip = (ClipboardManager) KxSDKUtil.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Creates a new text clip to put on the clipboard
                    ClipData data = ClipData.newPlainText("", text);
                    // Set the clipboard's primary clip.
                    clip.setPrimaryClip(data);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //粘贴
    public static void SystemPaste(String params){
        // The clipboard text is delivered through SendMessage, not returned, because the read
        // happens later on the UI thread.
        KxSDKUtil.getAppActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ClipboardManager clip = (ClipboardManager) KxSDKUtil.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    String text = "";
                    // Only the first item of the primary clip is read, and text stays "" when the
                    // clipboard is empty or that item holds no text. If anything in this block
                    // throws, no message is sent at all.
                    if (clip.hasPrimaryClip()){
                        CharSequence itemText = clip.getPrimaryClip().getItemAt(0).getText();
                        if (itemText != null) text = itemText.toString();
                    }

                    JSONObject json = new JSONObject();
                    json.put("id",KxSDKDef.C_OTHER);
                    json.put("funcname","SystemPaste");
                    json.put("text",text);
                    KxSDKUtil.SendMessage(json.toString());
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //删除文件夹及其中的内容
    public static void DeleteDirectory(String filePath) {
        try {
            File fileDir = new File(filePath);
            // Nothing happens when the path does not exist.
            if (fileDir.exists()) {
                DeleteDirectory(fileDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除文件夹及其中的内容
    public static void DeleteDirectory(File fileDir)
    {
        // Depth-first: children are removed before their folder, because File.delete fails on a
        // non-empty directory. Every delete result is ignored.
        if (fileDir.isDirectory())
        {
            File[] files = fileDir.listFiles();
            for (int i = 0; i < files.length; i++)
            {
                //删除子项
                File f = files[i];
                DeleteDirectory(f);
            }
            //删除文件夹本身
            fileDir.delete();
        }
        else if (fileDir.exists())
        {
            // A plain file is deleted directly.
            fileDir.delete();
        }
    }

}
