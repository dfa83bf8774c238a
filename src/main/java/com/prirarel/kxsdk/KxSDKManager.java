/*
 * Boots the SDK and bridges it to both Android and the Cocos2d-x JavaScript side. init reads
 * plugin class names and string settings from an XML resource, and a "locate" value from a JSON
 * asset. It then creates each plugin by reflection and registers it with KxSDKEventSystem, which
 * queues a start message for it. The activity forwards its lifecycle callbacks here, and each one
 * is passed on synchronously to the registered listeners in registration order. Results go back to
 * scripts through SendMessage, which builds a JS call and runs it on the GL thread.
 */
package com.prirarel.kxsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class KxSDKManager {
    public static final String CODE_VERSION = "1.0.1";
    public static final String LOCAL_STORAGE_FOLDER = "hotup-remote-asset";
    private static final String TAG = "KxSDKManager";
    private static final String RECEIVER = "Main";

    /**
     * The singleton is created eagerly, but its fields stay null until init runs. GetConfig called
     * before init therefore throws a NullPointerException.
     */
    public static final KxSDKManager Instance = new KxSDKManager();

    private Context mContext = null;
    private List<String> mPlugins;
    private Map<String, String> mConfig;
    /**
     * Stays 0 unless the JSON asset is read and holds a "locate" value that converts to an int.
     */
    private int mLocate = 0;

    /**
     * Order matters here. The event system must exist before register(), or addListener and emit
     * are silently dropped. initConfig must fill mPlugins before the loop reads it.
     */
    public void init(Context context) {
        mContext = context;
        mConfig = new HashMap<>();
        mPlugins = new ArrayList<>();
        KxSDKEventSystem.init();
        initConfig(context);
        // Plugins are registered in the order their tags appear in the XML, each with empty start
        // data.
        for (String path : mPlugins) {
            register(path, "");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                Log.d(TAG, "若未授权则请求权限");
            }
        }
    }

    protected void initConfig(Context context) {
        // 获取资源
        XmlResourceParser xrp = null;
        try {
            int id = KxSDKUtil.getResIdXml("kxsdk");
            Resources resources = context.getResources();
            xrp = resources.getXml(id);
            // The parser walks the resource's events once, from the start to END_DOCUMENT.
            while (xrp.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xrp.getEventType() == XmlResourceParser.START_TAG) {// 如果是开始标签
                    String tag = xrp.getName();// 获得标签名
                    if (tag.equals("plugin")) {// 判断当前是否为<plugin>标签
                        // Moves onto the element's content. For <plugin>a.b.C</plugin> the text
                        // "a.b.C" is added, while an empty <plugin/> yields END_TAG here and is
                        // skipped.
                        xrp.next();
                        if (xrp.getEventType() == XmlResourceParser.TEXT) {// 判断<plugin>标签是否有内容
                            String text = xrp.getText(); // 获得<plugin>标签里面的文字
                            Log.d(TAG, tag + ":" + text);
                            mPlugins.add(text);
                        }
                    } else if (tag.equals("string")) {// 判断当前是否为<string>标签
                        // The attribute must be read before next(), because after advancing the
                        // parser no longer sits on the start tag.
                        String attrValue = xrp.getAttributeValue(null,"name");
                        xrp.next();
                        if (xrp.getEventType() == XmlResourceParser.TEXT) {// 判断<string>标签是否有内容
                            String text = xrp.getText(); // 获得<string>标签里面的文字
                            Log.d(TAG, attrValue + ":" + text);
                            // A repeated name overwrites the earlier value, so the last one in the
                            // file wins.
                            mConfig.put(attrValue,text);
                        }
                    }
                }
                // This step always runs, even after the inner next(). After a text node it moves
                // onto that element's end tag.
                xrp.next(); // 读取下个标签
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on a caught parse or IO error alike, so the parser is closed
            // either way.
            if (xrp != null) xrp.close();
        }

        // read config from asset
        try {
            String strFile = "res/raw-assets/resources/config.json";
            String strJson = KxSDKUtil.ReadAllTextFromAsset(strFile);
            KxSDKUtil.Log(strJson);
            JSONObject jsonObject = new JSONObject(strJson);
            // getInt throws when "locate" is missing or can't be converted to an int. The catch
            // below then leaves mLocate unchanged.
            mLocate = jsonObject.getInt("locate");
            KxSDKUtil.Log("locate:" + mLocate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getAppContext() { return mContext; }
    /**
     * The cast throws ClassCastException unless init was given an Activity.
     */
    public Activity getAppActivity() { return (Activity) mContext; }
    public String getAppProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The current process is found by matching its pid. The method returns "" when no entry
        // matches.
        List<ActivityManager.RunningAppProcessInfo> aps = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : aps) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }
    public String getAppProcessName() { return mContext != null ? getAppProcessName(mContext) : "";}
    public int getLocate() { return mLocate; }
    public void onPause() {
        try {
            // Iterates the live list, so an exception from one listener skips all the listeners
            // after it. Each lifecycle forwarder below follows the same pattern.
            ArrayList<KxSDKEventListener> listeners = KxSDKEventSystem.getListeners();
            if (listeners != null) {
                for (int i = 0, count = listeners.size(); i < count; i++) {
                    listeners.get(i).onPause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        try {
            ArrayList<KxSDKEventListener> listeners = KxSDKEventSystem.getListeners();
            if (listeners != null) {
                for (int i = 0, count = listeners.size(); i < count; i++) {
                    listeners.get(i).onResume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        try {
            ArrayList<KxSDKEventListener> listeners = KxSDKEventSystem.getListeners();
            if (listeners != null) {
                for (int i = 0, count = listeners.size(); i < count; i++) {
                    listeners.get(i).onDestroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            ArrayList<KxSDKEventListener> listeners = KxSDKEventSystem.getListeners();
            if (listeners != null) {
                for (int i = 0, count = listeners.size(); i < count; i++) {
                    listeners.get(i).onActivityResult(requestCode, resultCode, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onNewIntent() {
        try {
            ArrayList<KxSDKEventListener> listeners = KxSDKEventSystem.getListeners();
            if (listeners != null) {
                for (int i = 0, count = listeners.size(); i < count; i++) {
                    listeners.get(i).onNewIntent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRestart() {
        try {
            ArrayList<KxSDKEventListener> listeners = KxSDKEventSystem.getListeners();
            if (listeners != null) {
                for (int i = 0, count = listeners.size(); i < count; i++) {
                    listeners.get(i).onRestart();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStop() {
        try {
            ArrayList<KxSDKEventListener> listeners = KxSDKEventSystem.getListeners();
            if (listeners != null) {
                for (int i = 0, count = listeners.size(); i < count; i++) {
                    listeners.get(i).onStop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends MSG_Start with data only to this listener's UUID. It arrives asynchronously, after
     * this call returns.
     */
    public void register(KxSDKEventListener listener, String data) {
        KxSDKEventSystem.addListener(listener);
        KxSDKEventSystem.emit(KxSDKDef.MSG_Start, data, listener.getUUID());
    }

    /**
     * path must name a class with an accessible no-arg constructor. When the class is not found or
     * can't be instantiated, the error is printed and nothing is registered.
     */
    public void register(String path, String data) {
        try {
            Class<?> clazz = Class.forName(path);
            KxSDKEventListener userPlugin = (KxSDKEventListener)clazz.newInstance();
            register(userPlugin, data);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public <T extends KxSDKEventListener> T getListener(Class<T> clazz) {
        return KxSDKEventSystem.getListener(clazz);
    }

    public void Foreach(){
    }

    public String GetConfig(String key) {
        // A missing key gives "" rather than null.
        return mConfig.containsKey(key) ? mConfig.get(key) : "";
    }

    public static void SendMessage(String function, final String message) {
        // escape so the message reaches JS unchanged inside the single-quoted literal
        final String escaped = message == null ? null : message.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // For function "onGLEvent" and message it's, this builds PuginManager.onGLEvent('it\'s').
        // A null message is formatted as the text null inside the quotes.
        final String js =  String.format("PuginManager.%s('%s')", function, escaped);
        Log.d(TAG, "SendMessage: " + js);
        EvalString(js);
    }
    public static void SendMessage(final String message) {
        SendMessage("onGLEvent", message);
    }
    public static void EvalString(final String js) {
        // The script is queued for the GL thread, so this method returns before the script runs.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }
}
