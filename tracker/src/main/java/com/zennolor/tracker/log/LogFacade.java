/*
 * Maps debug, error and info onto the matching android.util.Log level and forwards them to
 * AsyncLogDispatcher.log, with tag and message swapped into its argument order.
 */
package com.zennolor.tracker.log;

import android.util.Log;

public class LogFacade{
    public static void debug(String tag, String msg){
        AsyncLogDispatcher.log(Log.DEBUG, msg, tag);
    }

    public static void error(String tag, String msg){
        AsyncLogDispatcher.log(Log.ERROR, msg, tag);
    }

    public static void info(String tag, String msg){
        AsyncLogDispatcher.log(Log.INFO, msg, tag);
    }
}
