/*
 * Drives the invoice screen: it sends invoice, payable-amount, payment-status, estimation and
 * email requests and turns their replies into view updates. Each request goes through
 * RequestBuilder with a string method ID and this presenter as callback. onSuccess, onFailure and
 * onError switch on that same ID, so a new request needs matching case labels. Each request method
 * first puts the view into a waiting state with refresh or showMessage, and onSuccess and
 * onFailure both begin with reset. The two build methods flatten an Invoice into an ordered list
 * of InvoiceItem rows.
 */
package alrelio.android.consumer.payment.invoice;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.payment.models.InvoiceItem;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class InvoicePresenter extends InvoiceBasePresenter {

    /**
     * This is the same object as the SessionCallback passed to super, narrowed to InvoiceView; the
     * constructor's cast throws ClassCastException if the callback is any other type.
     */
    private final InvoiceView view;

    InvoicePresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback view, Context context) {
        super(dataSource, configRepository, view, context);
        this.view = (InvoiceView) view;
    }

    /**
     * Called from onError: clears the waiting state, then shows the generic something-went-wrong
     * text with the flag true, unlike the false used for server messages from updateEstimation.
     */
    private void showErrorMessage() {
        view.reset();
        view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
    }

    /**
     * Requests the invoice for one service request. The reply comes back under the ID getInvoice,
     * where onSuccess casts the data to Invoice and hands it to showInvoice.
     */
    public void loadInvoice(int consumerServiceRequestId) {
        Logger.d("loadInvoice called");

        // Called before sending, so the view stays in its waiting state until a callback calls
        // reset.
        view.refresh();

        HashMap<String, Object> body = new HashMap<>();
        body.put("ConsumerServiceRequestID", consumerServiceRequestId);

        // The returned subscription joins the shared subscriptions collection along with every
        // other request this presenter makes.
        subscriptions.add(
                RequestBuilder.build("getInvoice",
                        dataSource.getInvoice(body), configRepository, this));
    }

    /**
     * Sends the same body as loadInvoice to a different endpoint. On success its data is also cast
     * to Invoice and passed to showInvoice, so this payload must deserialize as an Invoice.
     */
    public void loadInvoiceForBER(int consumerServiceRequestId) {
        Logger.d("loadInvoiceForBER called");

        view.refresh();

        HashMap<String, Object> body = new HashMap<>();
        body.put("ConsumerServiceRequestID", consumerServiceRequestId);

        subscriptions.add(RequestBuilder.build("getAmountPayableToConsumer",
                        dataSource.getAmountPayableToConsumer(body), configRepository, this));
    }

    @Override
    public void onError(String methodId, Throwable e, HashMap<String, Object> body) {
        // super runs first; after it, only the IDs listed below reset the view and show the
        // generic error here.
        super.onError(methodId, e, body);

        // All seven request IDs this presenter sends have a case here, so each of its requests
        // ends in showErrorMessage on error.
        switch (methodId) {
            case "getInvoice":
                Logger.d("loadInvoice call in error : " + e.getMessage());
                showErrorMessage();
                view.getContext();
                break;
            case "getAmountPayableToConsumer":
            case "getPayableAmount":
            case "updateEstimation":
            case "getConsumerServiceRequestPaymentStatus":
            case "emailInvoice":
            case "emailPlanInvoice":
                showErrorMessage();
                break;
        }
    }

    @Override
    public void onFailure(String methodId, AlrelioResponse response, HashMap<String, Object> body) {

        // reset runs for every failure, including IDs with no case below, such as getInvoice,
        // which then gets nothing beyond the reset.
        view.reset();

        switch (methodId) {
            case "updateEstimation":
                view.setStatus(response.getMsg(), false);
                break;
            case "emailInvoice":
            case "emailPlanInvoice":
                // Passes the response's own success flag together with the failed-to-send text.
                view.showResult(response.isSuccess(), context.getString(R.string.serv_failed_to_send_email));
                break;
        }
    }

    @Override
    public void onSuccess(String methodId, AlrelioResponse response, HashMap<String, Object> body) {
        // Cleared before dispatch, so every success ends the waiting state that refresh or
        // showMessage began.
        view.reset();

        switch (methodId) {
            case "getInvoice":
                // A new Gson is created only to log the whole response as JSON; it does not change
                // the data passed on.
                com.google.gson.Gson gson = new com.google.gson.Gson();
                Logger.d("onNext : " + gson.toJson(response));
                // The data is cast, so this reply must have been deserialized as an Invoice, or a
                // ClassCastException is thrown here.
                view.showInvoice((Invoice) response.getData());

                view.getContext();
                break;
            case "emailInvoice":
            case "emailPlanInvoice":
                view.showResult(response.isSuccess(), context.getString(R.string.serv_email_sent));
                break;
            case "getAmountPayableToConsumer":
                com.google.gson.Gson gson2 = new com.google.gson.Gson();
                Logger.d("onNext : " + gson2.toJson(response));
                view.showInvoice((Invoice) response.getData());
                break;
            case "getPayableAmount":
                // getPayableAmount and getConsumerServiceRequestPaymentStatus both return
                // ConsumerPayableAmount, but they go to different view methods: showAmountDue here
                // and showPayableAmount below.
                view.showAmountDue((ConsumerPayableAmount) response.getData());
                break;
            case "updateEstimation":
                // The server message is shown before closeWithResult runs. This is the same call the
                // failure path makes, with the same second argument.
                view.setStatus(response.getMsg(), false);
                view.closeWithResult();
                break;
            case "getConsumerServiceRequestPaymentStatus":
                view.showPayableAmount((ConsumerPayableAmount) response.getData());
                break;
        }
    }

    /**
     * Sends the caller's ConsumerPayableAmount unchanged as the body and shows the processing text
     * instead of calling refresh. It calls RequestBuilder.build with four arguments, where
     * getPayableAmount, updateEstimation and both email requests also pass subscriptions.
     */
    public void checkPaymentStatus(ConsumerPayableAmount _body) {

        Logger.d("checkPaymentStatus called");

        view.showMessage(context.getString(R.string.serv_processing));

        subscriptions.add(RequestBuilder.build("getConsumerServiceRequestPaymentStatus",
                        dataSource.getConsumerServiceRequestPaymentStatus(_body), configRepository, this));
    }

    public void getPayableAmount(ConsumerPayableAmount _body) {
        Logger.d("getPayableAmount called");

        view.refresh();

        subscriptions.add(RequestBuilder.build("getPayableAmount",
                        dataSource.getPayableAmount(_body), configRepository, this, subscriptions));
    }

    /**
     * isApproved goes into the body as the caller's int. On success the server message is shown
     * and then the view closes with a result; on failure only the message is shown.
     */
    public void updateEstimation(int requestId, int isApproved) {
        Logger.d("updateEstimation called");

        view.refresh();

        HashMap<String, Object> body = new HashMap<>();
        body.put("ConsumerServiceRequestID", requestId);
        body.put("IsApproved", isApproved);

        subscriptions.add(RequestBuilder.build("updateEstimation",
                        dataSource.updateEstimation(body), configRepository, this, subscriptions));
    }

    /**
     * Builds the rows for the BER payout: covered value, then each deductible entry, then the
     * refund amount, skipping any group that is null. There is no zero filter here, so a covered
     * value of 0 still produces a row.
     */
    public ArrayList<InvoiceItem> buildBerInvoiceItems(Invoice invoice) {

        ArrayList<InvoiceItem> invoiceItems = new ArrayList<>();

        if (invoice.getCoveredValue() != null) {
            InvoiceItem coveredValue = new InvoiceItem();
            coveredValue.setItemName(invoice.getCoveredValue().getDisplayName());
            // String concatenation turns the number into text; for example, an int 1500 becomes
            // "1500" and a double 1500.0 becomes "1500.0".
            coveredValue.setValue(invoice.getCoveredValue().getValue() + "");
            coveredValue.setSign(+1);
            invoiceItems.add(coveredValue);
        }

        if (invoice.getDeductibleCharges() != null) {
            // Each list group holds maps, and every map entry becomes its own row: values
            // [{A=100}, {B=50, C=20}] give three rows A, B and C, all typed Refund Deductibles and
            // carrying the group's sign. The order of rows within one HashMap is not guaranteed.
            for (HashMap<String, Object> values : invoice.getDeductibleCharges().getValues()) {
                for (Map.Entry<String, Object> entry : values.entrySet()) {

                    String key = entry.getKey();
                    Object value = entry.getValue();

                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value + "");
                    item.setType("Refund Deductibles");
                    item.setSign(invoice.getDeductibleCharges().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        if (invoice.getRefundAmount() != null) {
            InvoiceItem refundAmount = new InvoiceItem();
            refundAmount.setItemName(invoice.getRefundAmount().getDisplayName());
            refundAmount.setValue(invoice.getRefundAmount().getValue() + "");
            refundAmount.setSign(+1);
            invoiceItems.add(refundAmount);
        }

        return invoiceItems;
    }

    /**
     * Emails the invoice of one service request. The outcome reaches showResult with the
     * email-sent or failed-to-send text, or showErrorMessage if onError is called.
     */
    public void emailInvoice(String email, int consumerServiceRequestID) {
        view.showMessage(context.getString(R.string.serv_processing));
        Logger.d("emailInvoice called");

        HashMap<String, Object> body = new HashMap<>();
        body.put("Email", email);
        body.put("ConsumerServiceRequestID", consumerServiceRequestID);

        subscriptions.add(RequestBuilder.build("emailInvoice", dataSource.emailInvoice(body), configRepository, this, subscriptions));
    }

    /**
     * Plan invoices are identified by sold plan IDs instead of a request ID; the list and the
     * InvoiceCheck flag go into the body as given.
     */
    public void emailPlanInvoice(String email, ArrayList<Integer> soldPlanIDs, boolean invoiceCheck) {
        view.showMessage(context.getString(R.string.serv_processing));
        Logger.d("emailPlanInvoice called");

        HashMap<String, Object> body = new HashMap<>();
        body.put("Email", email);
        body.put("SoldPlanArray", soldPlanIDs);
        body.put("InvoiceCheck", invoiceCheck);

        subscriptions.add(RequestBuilder.build("emailPlanInvoice", dataSource.emailPlanInvoice(body), configRepository, this, subscriptions));
    }

    /**
     * Flattens a full invoice into display rows in a fixed order: service charge, warranty
     * concession, onsite, premium, pickup/drop, service tax entries, other, discount, tax, parts,
     * total billed, advance, loyalty points, other cost, mandatory deductible, admin fees, claim
     * amount, consumer amount. A group that is null is skipped; a null invoice throws at the first
     * getter.
     */
    public ArrayList<InvoiceItem> buildInvoiceItems(Invoice invoice) {

        ArrayList<InvoiceItem> invoiceItems = new ArrayList<>();

        if (invoice.getServiceCharge() != null) {
            InvoiceItem serviceCharge = new InvoiceItem();
            serviceCharge.setItemName(invoice.getServiceCharge().getDisplayName());
            serviceCharge.setValue(invoice.getServiceCharge().getValue() + "");
            serviceCharge.setSign(+1);
            invoiceItems.add(serviceCharge);
        }

        if (invoice.getWarrantyConcession() != null) {
            // Single-value rows with this zero check are dropped when the value is 0, while
            // service charge, tax, total billed and consumer amount are added even at 0.
            if (invoice.getWarrantyConcession().getValue() != 0) {
                InvoiceItem warrantyConcession = new InvoiceItem();
                warrantyConcession.setItemName(invoice.getWarrantyConcession().getDisplayName());
                warrantyConcession.setValue(invoice.getWarrantyConcession().getValue() + "");
                // Sign 0 is used only here, for loyalty points and for other cost; every other
                // single-value row gets +1, and list groups copy their group's own sign.
                warrantyConcession.setSign(0);
                invoiceItems.add(warrantyConcession);
            }
        }

        if (invoice.getOnsiteCharges() != null) {
            if (invoice.getOnsiteCharges().getValue() != 0) {
                InvoiceItem onsiteCharges = new InvoiceItem();
                onsiteCharges.setItemName(invoice.getOnsiteCharges().getDisplayName());
                onsiteCharges.setValue(invoice.getOnsiteCharges().getValue() + "");
                onsiteCharges.setSign(+1);
                invoiceItems.add(onsiteCharges);
            }
        }

        if (invoice.getPremiumCharge() != null) {
            if (invoice.getPremiumCharge().getValue() != 0) {
                InvoiceItem premiumCharge = new InvoiceItem();
                premiumCharge.setItemName(invoice.getPremiumCharge().getDisplayName());
                premiumCharge.setValue(invoice.getPremiumCharge().getValue() + "");
                premiumCharge.setSign(+1);
                invoiceItems.add(premiumCharge);
            }
        }

        if (invoice.getPickup_DropCharges() != null) {

            if (invoice.getPickup_DropCharges().getValue() != 0) {
                InvoiceItem pickup_DropCharges = new InvoiceItem();
                pickup_DropCharges.setItemName(invoice.getPickup_DropCharges().getDisplayName());
                pickup_DropCharges.setValue(invoice.getPickup_DropCharges().getValue() + "");
                pickup_DropCharges.setSign(+1);
                invoiceItems.add(pickup_DropCharges);
            }
        }

        if (invoice.getServiceTax() != null) {
            // Same flattening as the BER deductibles: every entry of every value map becomes one
            // row typed Service Tax, named by its key.
            for (HashMap<String, Object> values : invoice.getServiceTax().getValues()) {
                for (Map.Entry<String, Object> entry : values.entrySet()) {

                    String key = entry.getKey();
                    Object value = entry.getValue();

                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value + "");
                    item.setType("Service Tax");
                    item.setSign(invoice.getServiceTax().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        if (invoice.getOther() != null) {
            for (HashMap<String, Object> values : invoice.getOther().getValues()) {
                for (Map.Entry<String, Object> entry : values.entrySet()) {

                    String key = entry.getKey();
                    Object value = entry.getValue();

                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value + "");
                    item.setType("other");
                    item.setSign(invoice.getOther().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        if (invoice.getDiscount() != null) {
            for (HashMap<String, Object> values : invoice.getDiscount().getValues()) {
                for (Map.Entry<String, Object> entry : values.entrySet()) {

                    String key = entry.getKey();
                    Object value = entry.getValue();

                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value + "");
                    item.setType("discount");
                    item.setSign(invoice.getDiscount().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        if (invoice.getTax() != null) {
            InvoiceItem tax = new InvoiceItem();
            tax.setItemName(invoice.getTax().getDisplayName());
            tax.setValue(invoice.getTax().getValue() + "");
            tax.setSign(+1);
            invoiceItems.add(tax);
        }

        if (invoice.getPart() != null) {
            for (HashMap<String, Object> values : invoice.getPart().getValues()) {
                for (Map.Entry<String, Object> entry : values.entrySet()) {

                    String key = entry.getKey();
                    Object value = entry.getValue();

                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value + "");
                    item.setType("part");
                    item.setSign(invoice.getPart().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        if (invoice.getTotalBilledAmount() != null) {
            InvoiceItem totalBilled = new InvoiceItem();
            totalBilled.setItemName(invoice.getTotalBilledAmount().getDisplayName());
            totalBilled.setValue(invoice.getTotalBilledAmount().getValue() + "");
            totalBilled.setSign(+1);
            invoiceItems.add(totalBilled);
        }

        if (invoice.getAdvance() != null) {
            for (HashMap<String, Object> values : invoice.getAdvance().getValues()) {
                for (Map.Entry<String, Object> entry : values.entrySet()) {

                    String key = entry.getKey();
                    Object value = entry.getValue();

                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value + "");
                    item.setType("advance");
                    item.setSign(invoice.getAdvance().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        if (invoice.getLoyaltyPointsAmount() != null) {
            if (invoice.getLoyaltyPointsAmount().getValue() != 0) {
                InvoiceItem loyaltyPointsAmount = new InvoiceItem();
                loyaltyPointsAmount.setItemName(invoice.getLoyaltyPointsAmount().getDisplayName());
                loyaltyPointsAmount.setValue(invoice.getLoyaltyPointsAmount().getValue() + "");
                loyaltyPointsAmount.setSign(0);
                invoiceItems.add(loyaltyPointsAmount);
            }
        }

        if (invoice.getOtherCost() != null) {
            if (invoice.getOtherCost().getValue() != 0) {
                InvoiceItem otherCost = new InvoiceItem();
                otherCost.setItemName(invoice.getOtherCost().getDisplayName());
                otherCost.setValue(invoice.getOtherCost().getValue() + "");
                otherCost.setSign(0);
                invoiceItems.add(otherCost);
            }
        }

        if (invoice.getMandatoryDeductible() != null) {
            for (HashMap<String, Object> values : invoice.getMandatoryDeductible().getValues()) {
                for (Map.Entry<String, Object> entry : values.entrySet()) {

                    String key = entry.getKey();
                    Object value = entry.getValue();

                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value + "");

                    // Mandatory deductible and admin fee entries share the type Claim Fee, so any
                    // grouping by type merges them.
                    item.setType("Claim Fee");
                    item.setSign(invoice.getMandatoryDeductible().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        if (invoice.getAdminFees() != null) {
            for (HashMap<String, Object> values : invoice.getAdminFees().getValues()) {
                for (Map.Entry<String, Object> entry : values.entrySet()) {

                    String key = entry.getKey();
                    Object value = entry.getValue();

                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value + "");

                    item.setType("Claim Fee");
                    item.setSign(invoice.getAdminFees().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        if (invoice.getClaimAmount() != null) {
            for (HashMap<String, Object> values : invoice.getClaimAmount().getValues()) {
                for (Map.Entry<String, Object> entry : values.entrySet()) {

                    String key = entry.getKey();
                    Object value = entry.getValue();

                    InvoiceItem item = new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value + "");

                    item.setType("Claim Amount");
                    item.setSign(invoice.getClaimAmount().getSign());
                    invoiceItems.add(item);
                }
            }
        }

        if (invoice.getConsumerAmount() != null) {
            // Added last, so consumer amount always follows every claim row in the list.
            InvoiceItem consumerAmount = new InvoiceItem();
            consumerAmount.setItemName(invoice.getConsumerAmount().getDisplayName());
            consumerAmount.setValue(invoice.getConsumerAmount().getValue() + "");
            consumerAmount.setSign(+1);
            invoiceItems.add(consumerAmount);
        }

        return invoiceItems;
    }



}
