/*
 * Holds the SDK version string and exposes it as text, as a debug log line, or as a packed
 * integer.
 */
package com.jalmetro.library.version;

import android.util.Log;

public class VersionCode {
    private static final String TAG = "sdk-VersionCode";
    private static final String VERSION = "1.3.027";

    public static String getVersion() {
        return VERSION;
    }

    public static void printVersion() {
        Log.d(TAG, "SDK API version:" + VERSION);
    }

    // Encodes "major.minor.incremental" as major * 10000 + minor * 1000 + incremental
    public static int getVersionInt() {
        String str[] = VERSION.trim().split("\\.");
        int major = 0, minor = 0, incremental = 0;

        // Parts parsed before a non-numeric one keep their values, while that part and the later
        // ones stay zero.
        try {
            major = Integer.parseInt(str[0].trim());
            minor = Integer.parseInt(str[1].trim());
            incremental = Integer.parseInt(str[2].trim());
        } catch (NumberFormatException e) {
            Log.w(TAG,"version format invalid");
        }
        // For "1.3.027" this gives 10000 + 3000 + 27 = 13027, since parseInt drops the leading
        // zero.
        return major * 10000 + minor * 1000 + incremental;
    }
}
