/*
 * Stand-in for the AMap SDK (com.amap.api), which is not served here, with only the members that the app calls: it
 * keeps the API key that the app sets; no map or location service is reached.
 */
package com.amap.api.services.core;

public class ServiceSettings {

    private static final ServiceSettings INSTANCE = new ServiceSettings();

    private String apiKey;

    public static ServiceSettings getInstance() {
        return INSTANCE;
    }

    /**
     * The key is only stored; the AMap SDK uses it for authentication.
     */
    public void setApiKey(String key) {
        apiKey = key;
    }
}
