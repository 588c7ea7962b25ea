/*
 * Runs the CRM ticket calls through a Retrofit ICrmApi, passing the session key from AppUtils with
 * each request. Every method enqueues its call and reports through the caller's ModelListener from
 * a ResponseCallback. In the body, success code 0 means success and any other value sends the
 * body's error message to onError. A transport failure sends the inherited networkErrorMessage
 * instead.
 */
package com.zennolor.tracker.feature.service.impl;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.crm.api.ICrmApi;
import com.zennolor.tracker.crm.models.ContactDetailModel;
import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.feature.service.contract.CrmTicketService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CrmTicketServiceImpl extends ErrorMessages implements CrmTicketService {
    private final ICrmApi api;
    private String tag = CrmTicketServiceImpl.class.getSimpleName();


    /**
     * The application instance goes to ErrorMessages before the API is created; it supplies
     * networkErrorMessage and the shared Retrofit instance.
     */
    public CrmTicketServiceImpl() {
        super(MyApplication.getInstance());
        api = MyApplication.getInstance().getRetrofit().create(ICrmApi.class);
    }

    @Override
    public void fetchTickets(String customerId, ModelListener<List<RaiseTicketModel>> listener) {
        String sessionKey = AppUtils.getSessionKey();
        Call<DataResponseModel<RaiseTicketModel>> call = api.fetchTicket(sessionKey, customerId);
        call.enqueue(new ResponseCallback<DataResponseModel<RaiseTicketModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<RaiseTicketModel>> response) {
                // A list call, so success passes getItems rather than getData.
                if (response.body().getSuccess() == 0) {
                    listener.onSuccess(response.body().getItems());
                    LogFacade.debug(tag, "fetchTicket: Successfully fetch tickets.");
                } else {
                    listener.onError(response.body().getErrMessage());
                    LogFacade.error(tag, "fetchTicket : Cannot fetch tickets. Reason - " + response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                // The listener gets the generic network message; the throwable's own text only
                // goes to the log.
                listener.onError(networkErrorMessage);
                LogFacade.error(tag, "fetchTicket : Cannot fetch tickets. Reason - " + t.getMessage());
            }
        });
    }

    @Override
    public void raiseTicket(RaiseTicketModel ticket, ModelListener<RaiseTicketModel> listener) {
        String sessionKey = AppUtils.getSessionKey();
        LogFacade.info(tag, "raiseTicket: Raising ticket - " + ticket.toString());
        Call<DataResponseModel<RaiseTicketModel>> call = api.raiseTicket(sessionKey, ticket);
        call.enqueue(new ResponseCallback<DataResponseModel<RaiseTicketModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<RaiseTicketModel>> response) {
                // Raising a ticket returns a single record, so success passes getData, not
                // getItems.
                if (response.body().getSuccess() == 0) {
                    LogFacade.info(tag, "raiseTicket: Ticket raised successfully.");
                    listener.onSuccess(response.body().getData());
                } else {
                    listener.onError(response.body().getErrMessage());
                    LogFacade.error(tag, "raiseTicket : failed. Reason -  " + response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                listener.onError(networkErrorMessage);
                LogFacade.error(tag, "raiseTicket : failed. Reason -  " + t.getMessage());
            }
        });
    }

    @Override
    public void fetchContacts(String customerId, ModelListener<List<ContactDetailModel>> listener) {
        String sessionKey = AppUtils.getSessionKey();
        Call<DataResponseModel<ContactDetailModel>> call = api.contactService(sessionKey, customerId);
        call.enqueue(new ResponseCallback<DataResponseModel<ContactDetailModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<ContactDetailModel>> response) {
                // Same success rule as fetchTickets, but neither branch logs anything.
                if (response.body().getSuccess() == 0) {
                    listener.onSuccess(response.body().getItems());
                } else {
                    listener.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                listener.onError(networkErrorMessage);
            }
        });
    }
}
