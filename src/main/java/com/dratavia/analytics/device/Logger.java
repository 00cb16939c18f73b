package com.dratavia.analytics.device;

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
    }

    /**
     * warn 日志
     *
     * @param tag     标签
     * @param message 消息
     */
    public static void logWarn(String tag, String message) {
    }

    /**
     * error 日志
     *
     * @param tag     标签
     * @param message 消息
     */
    public static void logError(String tag, String message) {
    }

    /**
     * Every log method has an empty body, so nothing is output whatever the value of debug.
     */
    public static void logException(String tag, String mEsg, Throwable paramThrowable) {
    }
}
