/*
 * A repository that has no methods of its own: it inherits the error message strings from
 * ErrorMessages, which it builds from the application instance, and it implements SyncMarker.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.api.IGoogleDirectionApi;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.repository2.SyncMarker;

public class GoogleDirectionRepositoryImpl extends ErrorMessages implements SyncMarker {

    public GoogleDirectionRepositoryImpl() {
        super(MyApplication.getInstance());
        IGoogleDirectionApi googleDirectionApi = MyApplication.getInstance().getRetrofit().create(IGoogleDirectionApi.class);
    }
}
