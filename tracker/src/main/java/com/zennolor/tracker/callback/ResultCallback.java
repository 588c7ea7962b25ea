/*
 * Declares one request call that takes a URL, method, headers and a boolean-result listener.
 */
package com.zennolor.tracker.callback;

import com.zennolor.tracker.callback2.ModelListener;

import java.util.List;

public interface ResultCallback {
   void requestWithCallback(String Url, String method, ModelListener<Boolean> callBack, List<String> headers);
}
