/*
 * Answers connectivity questions from the active network's NetworkInfo and normalizes Wi-Fi scan
 * data.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;

public class NetworkUtils {

    /**
     * Returns null when the context is null, the service is missing, or there is no default
     * network; both callers treat null as not connected.
     */
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        // Wi-Fi counts only when it is the active network and that network is connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** WifiInfo.getSSID wraps UTF-8 names in double quotes; ScanResult.SSID has none. */
    public static String trimQuotes(String ssid) {
        // Requiring a length of at least 2 keeps a lone quote unchanged; "\"Home\"" gives "Home",
        // and "\"\"" gives an empty string.
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        // Null becomes "", so callers can compare the result without a null check.
        return ssid == null ? "" : ssid;
    }

    public static boolean isEncrypted(ScanResult result) {
        String c = result.capabilities == null ? "" : result.capabilities;
        // Substring tests over the capability string: "[WPA2-PSK-CCMP][ESS]" matches WPA, while
        // "[ESS]" alone counts as open.
        return c.contains("WEP") || c.contains("WPA") || c.contains("SAE") || c.contains("EAP");
    }
}
