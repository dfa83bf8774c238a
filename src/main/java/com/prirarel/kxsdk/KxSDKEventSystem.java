/*
 * Routes integer-coded messages to registered listeners through one main-thread Handler held in a
 * static singleton. Callers use the static emit overloads. Each one posts a Message whose what is
 * the message id and whose arg1 is either a target UUID or -1, and handleMessage later delivers it
 * to the listeners with that UUID or to all of them. init must run first, because until the
 * singleton exists every static add, remove and emit does nothing and both getters return null.
 * The listener list is shared state, read directly by callers of getListeners.
 */
package com.prirarel.kxsdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

public class KxSDKEventSystem extends Handler {
    /**
     * Stays null until init runs. Calling init again replaces the handler with one that has an
     * empty list, so listeners added earlier are no longer reached.
     */
    private static KxSDKEventSystem instance = null;
    public static void init(){
        // Binding to the main looper means handleMessage always runs on the UI thread, whatever
        // thread emit was called from.
        instance= new KxSDKEventSystem(Looper.getMainLooper());
    }
    private ArrayList<KxSDKEventListener> mListeners;

    public KxSDKEventSystem(Looper looper) {
        super(looper);
        mListeners = new ArrayList<>();
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Without an app context the message is dropped, and no listener sees it.
            if (KxSDKUtil.getAppContext() == null) {
                Log.e("KxSDKUtil", "KxSDKUtil.getAppContext() == null");
                return;
            }
            int mid = msg.arg1;
            // A copy is walked, so listeners added or removed during dispatch do not change who
            // gets this message. An exception from any listener ends delivery of this message to
            // the rest.
            ArrayList<KxSDKEventListener> listeners = new ArrayList<>(mListeners);
            // An arg1 of -1 means broadcast. Any other value is matched against getUUID, so a
            // message aimed at UUID 5 reaches every listener returning 5, which may be more than
            // one.
            if (mid != -1) {
                for (int index = 0, count = listeners.size(); index < count; index++) {
                    KxSDKEventListener l = listeners.get(index);
                    if (l.getUUID() == mid) l.handleMessage(msg);
                }
            }
            else
            {
                for (int index = 0, count = listeners.size(); index < count; index++) {
                    listeners.get(index).handleMessage(msg);
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    private void _addListener(KxSDKEventListener listener) {
        int count = mListeners.size();
        for (int i = 0; i < count; i++) {
            // A duplicate UUID is only logged. The listener is still appended, and both entries
            // then receive messages aimed at that UUID.
            if (mListeners.get(i).getUUID() == listener.getUUID()) {
                Log.e("unityutil", "ID重复:"+ listener.getUUID());
            }
        }
        mListeners.add(listener);
    }

    /**
     * The Bundle is not used, and this overload appends without the duplicate-UUID check.
     */
    private void _addListener(KxSDKEventListener listener, Bundle data) {
        mListeners.add(listener);
    }

    private void _removeListener(KxSDKEventListener listener) {
        // Removes the first entry equal to listener, and does nothing if it is absent.
        mListeners.remove(listener);
    }

    private void _emit(int msgid, int mid) {
        // obtainMessage targets this handler, so sendToTarget only queues the message and returns
        // before any listener runs.
        Message msg = obtainMessage();
        msg.what = msgid;
        msg.arg1 = mid;
        msg.sendToTarget();
    }

    private void _emit(int msgid, String data, int mid) {
        Bundle bundle = new Bundle();
        // The string payload sits under the key "json" in msg.getData().
        bundle.putString("json", data);

        Message msg = obtainMessage();
        msg.what = msgid;
        msg.arg1 = mid;
        msg.setData(bundle);
        msg.sendToTarget();
    }

    private void _emit(int msgid, Bundle bundle, int mid) {
        Message msg = obtainMessage();
        msg.what = msgid;
        msg.arg1 = mid;
        msg.setData(bundle);
        msg.sendToTarget();
    }

    private ArrayList<KxSDKEventListener> _getListeners() {
        // Returns the live list, so callers that iterate it see later additions and removals.
        return mListeners;
    }

    private <T extends KxSDKEventListener> T _getListener(Class<T> clazz) {
        // The first match in registration order wins, and isInstance also matches subclasses. The
        // method returns null when nothing matches.
        for (int i = 0, count = mListeners.size(); i < count; i++) {
            if (clazz.isInstance(mListeners.get(i))) {
                return (T)mListeners.get(i);
            }
        }
        KxSDKUtil.Log("not find instance in" + clazz.getName());
        return null;
    }

    public static void addListener(KxSDKEventListener listener) {
        if(instance != null) instance._addListener(listener);
    }

    public static void addListener(KxSDKEventListener listener, Bundle data) {
        if(instance != null) instance._addListener(listener, data);
    }

    public static void removeListener(KxSDKEventListener listener) {
        if(instance != null) instance._removeListener(listener);
    }

    public static void emit(int msgid) {
        // Passing -1 as the target makes this a broadcast to every listener.
        if(instance != null) instance._emit(msgid, -1);
    }

    public static void emit(int msgid, int mid) {
        if(instance != null) instance._emit(msgid, mid);
    }

    public static void emit(int msgid, String data) {
        if(instance != null) instance._emit(msgid, data, -1);
    }

    public static void emit(int msgid, String data, int mid) {
        if(instance != null) instance._emit(msgid, data, mid);
    }

    public static void emit(int msgid, Bundle data) {
        if(instance != null) instance._emit(msgid, data, -1);
    }

    public static void emit(int msgid, Bundle data, int mid) {
        if(instance != null) instance._emit(msgid, data, mid);
    }

    public static <T extends KxSDKEventListener> T getListener(Class<T> clazz) {
        return instance != null ? instance._getListener(clazz) : null;
    }

    public static ArrayList<KxSDKEventListener> getListeners() {
        return instance != null ? instance._getListeners() : null;
    }
}
