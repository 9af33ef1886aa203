/*
 * Treats a link as an app package when the last segment of its path ends in .apk, in any letter
 * case. A query after the path does not count, so a path ending App.APK followed by a query still
 * matches.
 */
package app.core.support.download;

import android.net.Uri;
import android.text.TextUtils;

public class DownloadUtils {

    /** An address of an installable app package, which is downloaded rather than opened. */
    public static boolean isDownloadable(String url) {
        return !TextUtils.isEmpty(url) && getFileName(url).toLowerCase().endsWith(".apk");
    }

    /** The last segment of the address's path, without its query. */
    public static String getFileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        // An address with no path segment gets the name download.
        return name == null ? "download" : name;
    }
}
