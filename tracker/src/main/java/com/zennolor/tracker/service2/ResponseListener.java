/*
 * Callback that receives a finished ServiceRequest when its call completes.
 */
package com.zennolor.tracker.service2;

public interface ResponseListener {
     void onComplete(ServiceRequest<?> response);
}
