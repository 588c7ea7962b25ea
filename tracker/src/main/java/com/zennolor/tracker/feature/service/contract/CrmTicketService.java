/*
 * Declares the CRM ticket operations: raising a ticket and listing contacts or tickets for a
 * customer. Every result comes back asynchronously through a ModelListener.
 */
package com.zennolor.tracker.feature.service.contract;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.crm.models.ContactDetailModel;
import com.zennolor.tracker.crm.models.RaiseTicketModel;

import java.util.List;

public interface
CrmTicketService {
    void raiseTicket(RaiseTicketModel ticket, ModelListener<RaiseTicketModel> listener);

    void fetchContacts(String customerId, ModelListener<List<ContactDetailModel>> listener);

    void fetchTickets(String customerId, ModelListener<List<RaiseTicketModel>> listener);
}
