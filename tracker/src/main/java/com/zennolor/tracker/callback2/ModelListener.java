/*
 * Generic result callback: the model on success, a string on error.
 */
package com.zennolor.tracker.callback2;

public interface ModelListener<TModel> {

    void onSuccess(TModel model);

    void onError(String error);

}
