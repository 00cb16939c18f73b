package com.dratavia.analytics.util;

import android.util.Log;

/**
 * 日志
 */
public final class Logger {
    /**
     * debug 开关
     */
    public static boolean debug = false;

    /**
     * info 日志
     *
     * @param tag     标签
     * @param message 消息
     */
    public static void logInfo(String tag, String message) {
        if (debug)
            Log.i(tag, message);
    }

    /**
     * warn 日志
     *
     * @param tag     标签
     * @param message 消息
     */
    public static void logWarn(String tag, String message) {
        if (debug)
            Log.w(tag, message);
    }

    /**
     * error 日志
     *
     * @param tag     标签
     * @param message 消息
     */
    public static void logError(String tag, String message) {
        if (debug)
            Log.e(tag, message);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        if (debug)
            Log.e(tag, message, throwable);
    }
}
