/*
 * Keeps one lazily created client that, when built, creates an AlrelioManager from the
 * application's node Retrofit instance and reads the network and generic error strings from
 * resources.
 */
package com.zennolor.tracker.servifyapi;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;

public class AlrelioClient {

    private static AlrelioClient instance;

    public AlrelioClient() {
        MyApplication myApplication = MyApplication.getInstance();
        AlrelioManager alrelioManager = myApplication.getNodeRetrofit().create(AlrelioManager.class);
        String errorNetwork = myApplication.getString(R.string.error_network);
        String errorUnknown = myApplication.getString(R.string.error_alrelio);
    }


    /**
     * The first call constructs the client; every later call returns that same object.
     */
    public static AlrelioClient getInstance() {
        if (instance == null) instance = new AlrelioClient();
        return instance;
    }

}
