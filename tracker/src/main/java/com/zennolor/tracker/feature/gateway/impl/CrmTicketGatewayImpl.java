/*
 * Gateway that forwards each call unchanged to a CrmTicketServiceImpl it creates itself, so
 * results and errors come back through the caller's listener. raiseTicket exists only on this
 * class, so code that holds the CrmTicketGateway interface type cannot reach it.
 */
package com.zennolor.tracker.feature.gateway.impl;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.crm.models.ContactDetailModel;
import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.feature.gateway.contract.CrmTicketGateway;
import com.zennolor.tracker.feature.service.contract.CrmTicketService;
import com.zennolor.tracker.feature.service.impl.CrmTicketServiceImpl;

import java.util.List;

public class CrmTicketGatewayImpl implements CrmTicketGateway {

    private CrmTicketService service;

    public CrmTicketGatewayImpl() {
        service = new CrmTicketServiceImpl();
    }

    /**
     * Not part of CrmTicketGateway; it goes straight to the service's raiseTicket.
     */
    public void raiseTicket(RaiseTicketModel ticket, ModelListener<RaiseTicketModel> listener) {
        service.raiseTicket(ticket,listener);
    }

    @Override
    public void fetchContacts(String customerId, ModelListener<List<ContactDetailModel>> listener) {
        service.fetchContacts(customerId,listener);
    }

    @Override
    public void fetchTickets(String customerId, ModelListener<List<RaiseTicketModel>> listener) {
        service.fetchTickets(customerId,listener);
    }

}
