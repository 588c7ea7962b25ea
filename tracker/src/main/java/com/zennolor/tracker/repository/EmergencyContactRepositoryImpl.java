/*
 * Stores and reads emergency contacts in the local database, and mirrors adds, deletes and SOS
 * messages to the server through Retrofit. Local methods each run one DAO call on a new thread and
 * report to the ModelListener from that thread. Remote methods enqueue a request carrying the
 * current session key and report from its ResponseCallback. The local and remote paths never call
 * each other, so a caller that wants both stores to match must invoke, for example, both
 * addContact and remoteAddContact. Errors reach the listener as a string: either the server's own
 * text or the inherited network or local-database message.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.api.IEmergencyContactApi;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.EmergencyContactModel;
import com.zennolor.tracker.data.model.SosModel;
import com.zennolor.tracker.database.dao.EmergencyContactDao;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.repository2.EmergencyContactRepository;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Extending ErrorMessages, built from the application instance, supplies networkErrorMessage and
 * localDbErrorMessage, which are the messages passed to listeners when a request fails or the
 * database throws.
 */
public class EmergencyContactRepositoryImpl extends ErrorMessages implements EmergencyContactRepository {
    private static final String TAG = "j";
    private IEmergencyContactApi contactApi;
    private EmergencyContactDao contactDao;

    /**
     * The API proxy and the DAO both come from the application singleton, so MyApplication must
     * already hold its Retrofit client and database when this is constructed.
     */
    public EmergencyContactRepositoryImpl() {
        super(MyApplication.getInstance());
        contactApi = MyApplication.getInstance().getRetrofit().create(IEmergencyContactApi.class);
        contactDao = MyApplication.getInstance().getDatabase().emergencyContactDao();
    }

    // Converts the stored locale (e.g. "en_US") to the language code sent to the server
    protected String getLanguage() {
        // The stored "language" preference falls back to the default locale's string form. A value
        // with an underscore is rewritten with "-r", so "fr_FR" becomes "fr-rFR". A bare "de" is
        // returned unchanged.
        String language = PreferenceHelper.getBlePrefs().getString("language", Locale.getDefault().toString());

        // This test runs before the underscore rule, so "zh_CN" yields "zh" rather than "zh-rCN",
        // while "zh_TW" has no "CN" and becomes "zh-rTW".
        if (language != null && !language.isEmpty() && language.contains("CN")) {
            language = "zh";
        } else if (language != null && !language.isEmpty() && language.contains("_")) {
            language = language.replace("_", "-r");
        }
        return language;
    }

    /**
     * Sends the SOS with the session key and the code from getLanguage. A success field of 0
     * counts as accepted, and the listener then gets back the same SosModel it passed in, not data
     * from the server.
     */
    @Override
    public void sendSos(SosModel sos, final ModelListener<SosModel> listener) {
        final String sessionKey = AppUtils.getSessionKey();
        contactApi.sendSosMessage(sessionKey, getLanguage(), sos)
                .enqueue(new ResponseCallback<BaseResponseModel>() {
                    @Override
                    protected void handleResponse(Response<BaseResponseModel> response) {
                        // Any non-zero success value is a refusal by the server, and its
                        // errMessage is passed through unchanged.
                        if (response.body().getSuccess() == 0) {
                            listener.onSuccess(sos);
                        } else {
                            listener.onError(response.body().getErrMessage());
                        }
                    }

                    @Override
                    protected void handleFailure(Throwable t) {
                        // Transport failures are logged with the exception's message, but the
                        // listener only sees the generic network message.
                        LogFacade.error(TAG, "remoteSendSosMessage: failed - " + t.getMessage());
                        listener.onError(networkErrorMessage);
                    }
                });
    }

    /**
     * Identifies the contact on the server only by its contact number. The local row is left
     * untouched, and on success the listener receives the same model.
     */
    @Override
    public void remoteDeleteContact(final EmergencyContactModel contact, final ModelListener<EmergencyContactModel> listener) {
        final String sessionKey = AppUtils.getSessionKey();
        contactApi.deleteContact(sessionKey, contact.getContactNumber())
                .enqueue(new ResponseCallback<BaseResponseModel>() {
                    @Override
                    protected void handleResponse(Response<BaseResponseModel> response) {
                        if (response.body().getSuccess() == 0) {
                            listener.onSuccess(contact);
                        } else {
                            listener.onError(response.body().getErrMessage());
                        }
                    }

                    @Override
                    protected void handleFailure(Throwable t) {
                        LogFacade.error(TAG, "remoteDeleteContact: failed - " + t.getMessage());
                        listener.onError(networkErrorMessage);
                    }
                });
    }

    /**
     * Writes the id returned by the DAO insert back into the contact before reporting, so the
     * model given to onSuccess carries its new row id. Any exception becomes localDbErrorMessage
     * after being logged.
     */
    @Override
    public void addContact(final EmergencyContactModel contact, final ModelListener<EmergencyContactModel> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    contact.setId(contactDao.insert(contact));
                    listener.onSuccess(contact);
                } catch (Exception e) {
                    LogFacade.error(TAG, "addContact: failed - " + e.getMessage());
                    listener.onError(localDbErrorMessage);
                }
            }
        }).start();
    }

    /**
     * Posts the whole model with the session key. The local id is neither read nor changed, so
     * this works independently of addContact.
     */
    @Override
    public void remoteAddContact(final EmergencyContactModel contact, final ModelListener<EmergencyContactModel> listener) {
        final String sessionKey = AppUtils.getSessionKey();
        contactApi.addContact(sessionKey, contact)
                .enqueue(new ResponseCallback<BaseResponseModel>() {
                    @Override
                    protected void handleResponse(Response<BaseResponseModel> response) {
                        if (response.body().getSuccess() == 0) {
                            listener.onSuccess(contact);
                        } else {
                            listener.onError(response.body().getErrMessage());
                        }
                    }

                    @Override
                    protected void handleFailure(Throwable t) {
                        LogFacade.error(TAG, "remoteAddContact: failed - " + t.getMessage());
                        listener.onError(networkErrorMessage);
                    }
                });
    }

    /**
     * Hands the DAO's getAll result to onSuccess as is. Like the other local methods, onSuccess
     * runs on the new thread, not the caller's.
     */
    @Override
    public void listEmergencyContacts(final ModelListener<List<EmergencyContactModel>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<EmergencyContactModel> contactList = contactDao.getAll();
                    listener.onSuccess(contactList);
                } catch (Exception e) {
                    LogFacade.error(TAG, "getContacts: failed - " + e.getMessage());
                    listener.onError(localDbErrorMessage);
                }
            }
        }).start();
    }

    /**
     * Looks up one contact by number and country code together. Whatever the DAO returns is passed
     * to onSuccess unchanged, and only an exception leads to onError.
     */
    @Override
    public void fetchEmergencyContact(final String contactNumber, final String countryCode, final ModelListener<EmergencyContactModel> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EmergencyContactModel contact = contactDao.findByNumberAndCountry(contactNumber, countryCode);
                    listener.onSuccess(contact);
                } catch (Exception e) {
                    LogFacade.error(TAG, "getContacts: failed - " + e.getMessage());
                    listener.onError(localDbErrorMessage);
                }
            }
        }).start();
    }

    /**
     * Removes only the local row for this model; the server copy needs remoteDeleteContact.
     */
    @Override
    public void deleteContact(final EmergencyContactModel contact, final ModelListener<EmergencyContactModel> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    contactDao.delete(contact);
                    listener.onSuccess(contact);
                } catch (Exception e) {
                    LogFacade.error(TAG, "deleteContact: failed - " + e.getMessage());
                    listener.onError(localDbErrorMessage);
                }
            }
        }).start();
    }
}
