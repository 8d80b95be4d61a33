/*
 * Wraps android.util.Log behind the static ENABLE_LOG flag: each of the five level methods writes
 * only while the flag is true, and passes its text through getMessage first.
 */
package com.teldavo.navigation;

import android.text.TextUtils;
import android.util.Log;

public class AppLogger {
    /**
     * Copied from CITActivity when this class loads; being public and non-final, it can be
     * switched later and affects every method at once.
     */
    public static boolean ENABLE_LOG = CITActivity.LOG_NAVIGATION_LIBRARY;

    public static void v(String strTag, String strMessage) {
        if (ENABLE_LOG) {
            Log.v(strTag, getMessage(strMessage));
        }
    }

    public static void d(String strtag, String strMessage) {
        if (ENABLE_LOG) {
            Log.d(strtag, getMessage(strMessage));
        }
    }

    public static void e(String strtag, String strMessage) {
        if (ENABLE_LOG) {
            Log.e(strtag, getMessage(strMessage));
        }
    }

    public static void w(String strtag, String strMessage) {
        if (ENABLE_LOG) {
            Log.w(strtag, getMessage(strMessage));
        }
    }

    public static void i(String strtag, String strMessage) {
        if (ENABLE_LOG) {
            Log.i(strtag, getMessage(strMessage));
        }
    }

    private static String getMessage(String msg) {
        // Null or empty text is replaced by a fixed string, because Log throws on a null message.
        if (!TextUtils.isEmpty(msg)) return msg;
        return "java.lang.NullPointerException: println needs a message";
    }
}
