/*
 * Stand-in for the AMap SDK (com.amap.api), which is not served here, with only the members that the app calls: it
 * keeps the API key that the app sets; no map or location service is reached.
 */
package com.amap.api.location;

public class AMapLocationClient {

    private static String apiKey;

    /**
     * The key is only stored; the AMap SDK uses it for authentication.
     */
    public static void setApiKey(String key) {
        apiKey = key;
    }
}
