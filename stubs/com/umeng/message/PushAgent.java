package com.umeng.message;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the push SDK's agent (its server can't be had here): it registers the device under
 * a token of its own making once UMConfigure.init has given the app's key, and keeps one bound
 * alias per alias type.
 */
public class PushAgent {
    private static PushAgent instance;
    private final Map<String, String> aliases = new HashMap<>();
    private String registrationId;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Does nothing here; the real agent uses this call to count app starts.
     */
    public void onAppStart() {
    }

    // the stand-in shows no notifications, so these two settings change nothing
    public void setNotificaitonOnForeground(boolean show) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public synchronized String getRegistrationId() {
        return registrationId;
    }

    /**
     * The real agent registers with its server and returns the token asynchronously; here the
     * token is made locally and the callback runs on the caller's thread.
     */
    public void register(IUmengRegisterCallback callback) {
        if (UMConfigure.getAppkey() == null) {
            callback.onFailure("-1", "UMConfigure.init has not been called");
            return;
        }
        String token;
        synchronized (this) {
            if (registrationId == null) {
                registrationId = UUID.randomUUID().toString().replace("-", "");
            }
            token = registrationId;
        }
        callback.onSuccess(token);
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        synchronized (this) {
            if (registrationId == null) {
                callBack.onMessage(false, "device not registered");
                return;
            }
            aliases.put(type, alias);
        }
        callBack.onMessage(true, "alias " + alias + " bound for " + type);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        synchronized (this) {
            if (registrationId == null) {
                callBack.onMessage(false, "device not registered");
                return;
            }
            if (!alias.equals(aliases.get(type))) {
                callBack.onMessage(false, "alias " + alias + " is not bound for " + type);
                return;
            }
            aliases.remove(type);
        }
        callBack.onMessage(true, "alias " + alias + " deleted for " + type);
    }
}
