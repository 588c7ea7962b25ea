/*
 * Declares how callers fetch a customer's contacts and tickets, with results delivered through a
 * ModelListener.
 */
package com.zennolor.tracker.feature.gateway.contract;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.crm.models.ContactDetailModel;
import com.zennolor.tracker.crm.models.RaiseTicketModel;

import java.util.List;

public interface CrmTicketGateway {

    void fetchContacts(String customerId, ModelListener<List<ContactDetailModel>> listener);

    void fetchTickets(String customerId, ModelListener<List<RaiseTicketModel>> listener);
}
