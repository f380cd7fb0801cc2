/*
 * Stand-in for Umeng's push SDK (com.umeng.message.PushAgent), which is not served here. It keeps the push
 * aliases bound to this device, whether it registered and how often the app started, with only the members that
 * the app calls; no push service is reached.
 */
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {

    private static PushAgent instance;

    /** alias type -> alias */
    private final Map<String, String> aliases = new HashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    private boolean registered;
    private int appStarts;

    /** registers this device for pushes */
    public synchronized void register() {
        // Unlike Umeng's register, this takes no callback and gets no device token.
        registered = true;
    }

    /** counts the app's starts, which push statistics report */
    public synchronized void onAppStart() {
        appStarts++;
    }

    public synchronized void addAlias(String alias, String type) {
        aliases.put(type, alias);
    }

    public synchronized void deleteAlias(String alias, String type) {
        if (alias != null && alias.equals(aliases.get(type))) {
            aliases.remove(type);
        }
    }
}
