/*
 * Fetches tracker sharing history from the server and stores it locally. fetchShareHistory returns
 * the server items to the caller. saveShareHistory takes such a list on a worker thread and
 * reduces it to one UserModel per user. It saves those users through UserService and, once that
 * succeeds, inserts one ShareInfoModel row per tracker-and-user pair. clearShareHistory empties
 * the share info table, and the local steps call their listeners from the worker threads they
 * start.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.api.IShareTrackerHistoryApi;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.ShareInfoModel;
import com.zennolor.tracker.data.model.ShareTrackerHistoryModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.database.dao.ShareInfoDao;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.mapper.ShareInfoMapper;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.repository2.ShareHistoryRepository;
import com.zennolor.tracker.remote.api.UserService;
import com.zennolor.tracker.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ShareTrackerHistoryRepository extends ErrorMessages implements ShareHistoryRepository {

    /**
     * Retrofit proxy for the share history endpoint.
     */
    IShareTrackerHistoryApi shareTrackerApi;
    ShareInfoDao shareInfoDao;
    /**
     * UserService backed by UserRepositoryImpl; only its saveUsers method is used here.
     */
    UserService shareTrackerService;
    /**
     * Session key from the latest fetchShareHistory call, read only within that call.
     */
    private String token;

    public ShareTrackerHistoryRepository() {
        super(MyApplication.getInstance());
        MyApplication application = MyApplication.getInstance();
        shareTrackerService = new UserRepositoryImpl();
        shareTrackerApi = application.getRetrofit().create(IShareTrackerHistoryApi.class);
        shareInfoDao = application.getDatabase().shareInfoDao();
    }

    // Keeps only the most recently shared entry per user and builds the share info rows.
    private void mergeShareUsers(List<ShareTrackerHistoryModel> models, ModelListener<Boolean> callback) {

        // A null list is reported as an error with an empty message.
        if(models == null) {
            callback.onError("");
            return;
        }

        List<UserModel> allUsers = new ArrayList<>();
        List<ShareInfoModel> shareInfoModels = new ArrayList<>() ;

        // Each history entry contributes its tracker and every user it was shared with.
        for (ShareTrackerHistoryModel historyModel : models) {
            TrackerModel trackerModel = historyModel.getTracker();

            for (UserModel userModel : historyModel.getUsers()) {
                // Duplicates are found by UserModel equality, and the copy with the larger share
                // time wins. For example, a user shared at 100 in one entry and at 200 in a later
                // one ends up once, with share time 200.
                if (allUsers.contains(userModel)) {
                    int index = allUsers.indexOf(userModel);
                    UserModel oldUser = allUsers.get(index);
                    if (oldUser.getShareTime() < userModel.getShareTime()) {
                        allUsers.remove(index);
                        // The newer copy is appended at the end rather than put back at the old
                        // index, so the list order need not follow the input order.
                        allUsers.add(userModel);
                    }
                } else {
                    allUsers.add(userModel);
                }

                // A row is built for every pair, duplicates included, so one user can get several
                // share info rows, one per history entry they appear in.
                ShareInfoModel shareInfoModel = new ShareInfoMapper().toShareInfo(userModel, trackerModel);
                shareInfoModels.add(shareInfoModel);
            }
        }

        // A history with no users at all is reported as an error with an empty message, not as
        // success.
        if (allUsers.size() > 0) {
            // Share info rows are written only after the users are saved; if saving users fails,
            // its message is passed on and no rows are inserted.
            shareTrackerService.saveUsers(allUsers, new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {

                    if (shareInfoModels.size() > 0) {
                        saveShareInfo(shareInfoModels, callback);
                    } else {
                        callback.onError("");
                    }
                }

                @Override
                public void onError(String message) {
                    callback.onError(message);
                }
            });
        } else {
            callback.onError("");
        }
    }

    /**
     * Inserts all rows in one DAO call on a new thread and reports true from that thread.
     */
    private void saveShareInfo(List<ShareInfoModel> sharingUsers, ModelListener<Boolean> callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                shareInfoDao.insert(sharingUsers);
                callback.onSuccess(true);
            }
        });

        thread.start();
    }

    @Override
    public void saveShareHistory(List<ShareTrackerHistoryModel> shareInfoModels, ModelListener<Boolean> callback) {
        // Runs the whole merge on a new thread, so the empty-input errors from mergeShareUsers are
        // also reported from that thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mergeShareUsers(shareInfoModels, callback);
            }
        });
        thread.start();
    }

    @Override
    public void fetchShareHistory(ModelListener<List<ShareTrackerHistoryModel>> callback) {
        token = AppUtils.getSessionKey();
        shareTrackerApi.getShareUserTrackerHistory(token).enqueue(new ResponseCallback<DataResponseModel<ShareTrackerHistoryModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<ShareTrackerHistoryModel>> response) {
                // Status 0 returns the item list unchanged; any other status forwards the server's
                // message.
                if (response.body().getSuccess() == 0) {
                    List<ShareTrackerHistoryModel> shareInfoModels = response.body().getItems();
                    callback.onSuccess(shareInfoModels);
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable error) {
                // Transport failures are reported with the shared network error message, not the
                // exception text.
                callback.onError(networkErrorMessage);
            }
        });

    }

    @Override
    public void clearShareHistory(ModelListener<Boolean> callback) {
        // Deletes every share info row on a new thread and reports true from it; the users saved
        // through UserService are not touched here.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                shareInfoDao.deleteAll();
                callback.onSuccess(true);
            }
        });

        thread.start();
    }

}
