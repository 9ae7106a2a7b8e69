// Stand-in for the MoPub ad SDK's log: writes to the Android log once a level other than NONE is set.
package com.mopub.common.logging;

import android.util.Log;

import java.util.Arrays;

public class MoPubLog {

    public enum LogLevel { NONE, DEBUG }

    public enum SdkLogEvent { INIT_FAILED }

    private static LogLevel logLevel = LogLevel.NONE;

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void log(SdkLogEvent event, Object... args) {
        if (logLevel != LogLevel.NONE) {
            Log.d("MoPub", event + " " + Arrays.toString(args));
        }
    }
}
