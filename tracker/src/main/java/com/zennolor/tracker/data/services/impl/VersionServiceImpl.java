/*
 * Checks the app version through a repository and remembers whether an update is forced.
 * checkAppVersion sends the model to VersionRepository.checkVersion, saves the caller's model with
 * a force flag taken from the reply, and then notifies the caller; isUpdateRequired reads the
 * saved state back from the same repository.
 */
package com.zennolor.tracker.data.services.impl;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository2.VersionRepository;
import com.zennolor.tracker.repository.AppVersionRepository;
import com.zennolor.tracker.remote.api.VersionService;
import com.zennolor.tracker.data.model.VersionModel;

public class VersionServiceImpl implements VersionService {
    private VersionRepository versionRepository = new AppVersionRepository();

    @Override
    public void checkAppVersion(VersionModel versionModel, ModelListener<VersionModel> listener) {

        versionRepository.checkVersion(versionModel, new ModelListener<VersionModel>() {
            @Override
            public void onSuccess(VersionModel model) {
                // Only a reply value of exactly 1 means forced; 0 or any other value stores false.
                if (model.getForceUpdate() == 1 ){
                    storeVersion(versionModel, true);
                } else{
                    storeVersion(versionModel, false);
                }

                // The caller's listener gets back the model it passed in, not the repository's
                // reply, while errors pass straight through unchanged.
                listener.onSuccess(versionModel);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }

    @Override
    public boolean isUpdateRequired() {

        return versionRepository.isUpdateRequired();
    }

    private void storeVersion(VersionModel model, boolean forceUpdate){
        versionRepository.saveVersion(model, forceUpdate);
    }
}
