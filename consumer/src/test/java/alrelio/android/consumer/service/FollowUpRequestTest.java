package alrelio.android.consumer.service;

import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.openRequest;
import static alrelio.android.consumer.TestBackEnd.reloadHome;
import static alrelio.android.consumer.TestBackEnd.requestDetails;
import static alrelio.android.consumer.TestBackEnd.row;
import static alrelio.android.consumer.TestBackEnd.shown;
import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.common.constants.AppConstants;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.service.ber.BERActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseFragment;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment;
import alrelio.android.consumer.service.models.track.ServiceFeedback;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailActivity;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.AppConfigHelper;

/**
 * Following a request from home, where its card opens the track screen: a self-courier request
 * offers its courier and document steps, dated; a pending document is uploaded and shown in the
 * request details; a request the service centre completes is rated from its log box, which then
 * shows the stars; a device found beyond repair takes the consumer's choice; a pick-up's courier documents download and are mailed; a completed
 * bill opens the payment page, which reports no payment. A claim on a plan is refused while a field is missing and goes on to the invoice step
 * once the form is complete.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpRequestTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private int requestId;
    private TrackRequestActivity track;

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void selfCourierRequestOffersCourierAndDocumentSteps() throws Exception {
        HomeActivity home = backEnd.homeOnPhone(mobile());
        backEnd.raise("SelfCourier/raiseSelfCourierRequest");
        TrackRequestActivity track = openRequest(home);

        View courier = shown(track, R.id.btnUpdateCourierDetails);
        View log = (View) courier.getParent();
        assertFalse("the log shows no date", ((TextView) log.findViewById(R.id.tvDate)).getText().toString().isEmpty());
        assertEquals("no document step", View.VISIBLE, log.findViewById(R.id.btnUploadForm).getVisibility());
        tap(courier);
        assertEquals(CourierDetailActivity.class.getName(), shadowOf(track).getNextStartedActivity().getComponent().getClassName());
        tap(log.findViewById(R.id.btnUploadForm));
        assertEquals(DocumentUploadActivity.class.getName(), shadowOf(track).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pendingDocumentIsUploaded() throws Exception {
        DocumentUploadActivity documents = followUp("ConsumerServicerequest/carryInRequest", null, R.id.btnUploadForm, DocumentUploadActivity.class);
        RecyclerView list = documents.findViewById(R.id.rvDocuments);
        assertEquals("pending documents not listed", 2, list.getAdapter().getItemCount());
        shadowOf(app).grantPermissions(AppConstants.permissions);
        tap(row(list, 0).findViewById(R.id.rlDocument));
        ShadowLooper.idleMainLooper();
        TestBackEnd.pickFromGallery(documents);

        JsonObject ask = new JsonObject();
        ask.addProperty("ConsumerServiceRequestID", requestId);
        int pending = 2;
        for (int wait = 0; wait < 50 && pending == 2; wait++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            pending = 0;
            for (JsonElement document : backEnd.call("RequestDocument/getDocumentDetails", ask).getAsJsonArray()) {
                pending += document.getAsJsonObject().get("IsPendingDocument").getAsInt();
            }
        }
        assertEquals("the document was not received", 1, pending);
        // The request details, opened from the track screen's menu, show it in their documents grid.
        TrackDetailsActivity details = requestDetails(track);
        assertEquals("the details do not list the uploaded document", 1, ((RecyclerView) details.findViewById(R.id.rvRequestDocuments)).getAdapter().getItemCount());
    }

    @Test
    public void completedRequestIsRated() throws Exception {
        HomeActivity home = backEnd.homeOnPhone(mobile());
        // The Services tab of the phone before any request.
        tap(home.findViewById(R.id.llServices));
        ShadowLooper.idleMainLooper();
        TextView none = home.findViewById(R.id.tvNoHistory);
        assertTrue("the empty history is not shown", none.isShown());
        assertEquals("No history found", none.getText().toString());
        rateFromTrack(home, 2);
        rateFromTrack(home, 4);
        // The Services tab still lists the phone's two finished requests.
        tap(home.findViewById(R.id.llServices));
        ShadowLooper.idleMainLooper();
        RecyclerView history = home.findViewById(R.id.rvServiceHistory);
        assertEquals("the phone's history lost its finished requests", 2, history.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            assertEquals("Service completed", ((TextView) row(history, i).findViewById(R.id.tvServiceHistoryStatus)).getText().toString());
        }
    }

    /**
     * A request on home's phone that its centre completes: home asks for its rating, the user gives
     * STARS from the track screen's log box, with one of the options the config offers for STARS,
     * which reaches the back end; the log box then shows the stars, and neither home nor My devices
     * asks again.
     */
    private void rateFromTrack(HomeActivity home, int stars) throws IOException {
        requestId = backEnd.raise("ConsumerServicerequest/carryInRequest");
        backEnd.moveRequest(requestId, "Service completed");
        shadowOf(home).clearNextStartedActivities();
        reloadHome(home);
        Intent asked = shadowOf(home).getNextStartedActivity();
        assertEquals("home did not ask for the rating", RateUsActivity.class.getName(), asked.getComponent().getClassName());

        TrackRequestActivity track = openRequest(home);
        tap(shown(track, R.id.btnRateSheet));
        asked = next(track, RateUsActivity.class);
        RateUsActivity rate = Robolectric.buildActivity(RateUsActivity.class, asked).setup().get();
        ShadowLooper.idleMainLooper();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rlRatingContent).getRootView();
        View bar = sheet.findViewById(R.id.rbRatings);
        long now = SystemClock.uptimeMillis();
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 0, 0));
        RecyclerView options = sheet.findViewById(R.id.rvFeedbackOptions);
        assertTrue("the rating screen shows no options", options.isShown());
        ServiceFeedback entry = AppConfigHelper.getServiceFeedback(asked.getIntExtra("ServiceTypeID", 0)).get(stars - 1);
        assertEquals(entry.getTextHeader(), ((TextView) sheet.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(entry.getOptionsHeader(), ((TextView) sheet.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals(entry.getOptions().size(), options.getAdapter().getItemCount());
        View option = row(options, 1);
        assertEquals(entry.getOptions().get(1), ((TextView) option.findViewById(R.id.tvIssue)).getText().toString());

        if (stars <= 3) {
            assertFalse("Submit offered with no reason for a low rating", sheet.findViewById(R.id.btnSubmit).isShown());
            ((EditText) sheet.findViewById(R.id.etFeedback)).setText("The engineer came a day late");
        }
        tap(option.findViewById(R.id.llIssue));
        tap(sheet.findViewById(R.id.btnSubmit));
        ShadowLooper.idleMainLooper();
        JsonObject ask = new JsonObject();
        ask.addProperty("ConsumerServiceRequestID", requestId);
        JsonObject stored = backEnd.call("ConsumerServicerequest/trackRequest", ask).getAsJsonObject().getAsJsonObject("consumerServiceRequest");
        assertEquals("the chosen option did not reach the back end", new JsonPrimitive(entry.getOptions().get(1)), stored.get("UserProblems"));
        shadowOf(track).receiveResult(asked, shadowOf(rate).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        assertEquals("the log box shows no stars", stars, ((RatingBar) shown(track, R.id.rbRatings)).getRating(), 0);

        Dialog last = ShadowDialog.getLatestDialog();
        reloadHome(home);
        for (Intent opened; (opened = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals("home asked for the rating again", RateUsActivity.class.getName(), opened.getComponent().getClassName());
        }
        assertSame("My devices asked for the rating again", last, ShadowDialog.getLatestDialog());
        assertFalse("home still lists the rated request", home.findViewById(R.id.llTrackService).isShown());
    }

    @Test
    public void berChoiceGoesOnToTheSettlementDocuments() throws Exception {
        BERActivity ber = followUp("ConsumerServicerequest/carryInRequest", "BER identified", R.id.btnShowBEROptions, BERActivity.class);
        RecyclerView options = ber.findViewById(R.id.rvBEROptions);
        assertEquals(3, options.getAdapter().getItemCount());
        tap(row(options, 0).findViewById(R.id.rlOption));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        ShadowLooper.idleMainLooper();

        assertEquals(DocumentUploadActivity.class.getName(), shadowOf(ber).getNextStartedActivity().getComponent().getClassName());
        JsonObject ask = new JsonObject();
        ask.addProperty("ConsumerServiceRequestID", requestId);
        assertEquals("BER confirm", backEnd.call("ConsumerServicerequest/trackRequest", ask).getAsJsonObject().get("Status").getAsString());
    }

    @Test
    public void pickUpDocumentIsDownloaded() throws Exception {
        Activity documents = followUp("ConsumerServicerequest/pickupdropRequest", null, R.id.btnShowInstructions, RaiseRequestResponseActivity.class);
        View slipRow = row(documents.findViewById(R.id.rvPickupDocument), 0);
        assertEquals("Packing slip", ((TextView) slipRow.findViewById(R.id.tvDownloadText)).getText().toString());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(slipRow.findViewById(R.id.llDownloadDoc));
        ShadowLooper.idleMainLooper();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        Uri slip = shadowOf(downloads.getRequest(0)).getUri();
        try (InputStream in = new URL(slip.toString()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("Packing slip of request SR"));
        }
    }

    @Test
    public void pickUpDocumentsAreMailedToAnAddressWithALongEnding() throws Exception {
        Activity documents = followUp("ConsumerServicerequest/pickupdropRequest", null, R.id.btnShowInstructions, RaiseRequestResponseActivity.class);
        tap(documents.findViewById(R.id.llEmailDocs));
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.etInput)).setText("asha.rao@studio.design");
        tap(mail.findViewById(R.id.btnYes));
        ShadowLooper.idleMainLooper();
        assertFalse("the valid address was refused", mail.isShowing());
    }

    @Test
    public void completedBillOpensAPaymentPageThatReportsNoPayment() throws Exception {
        InvoiceActivity invoice = followUp("ConsumerServicerequest/carryInRequest", "Service completed", R.id.btnInvoice, InvoiceActivity.class);
        tap(invoice.findViewById(R.id.btnPay));
        ShadowLooper.idleMainLooper();
        Intent link = shadowOf(invoice).getNextStartedActivityForResult().intent;
        assertEquals(PaymentLinkActivity.class.getName(), link.getComponent().getClassName());

        PaymentLinkActivity payment = Robolectric.buildActivity(PaymentLinkActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();
        WebView page = payment.findViewById(R.id.wvPayment);
        String url = shadowOf(page).getLastLoadedUrl();
        String text;
        try (InputStream in = new URL(url).openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(text, text.contains("not made"));
        // The page's link back to the app: the screen asks the back end, which has no payment.
        String back = text.substring(text.indexOf("href=\"") + 6, text.indexOf("\">"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, back);
        ShadowLooper.idleMainLooper();
        assertTrue(payment.isFinishing());
        assertFalse(shadowOf(payment).getResultIntent().getBooleanExtra("paymentSuccessful", true));
    }

    @Test
    public void claimFormRefusesAMissingFieldThenAsksForTheInvoice() throws Exception {
        int consumerId = backEnd.signUp(mobile());
        ConsumerProduct product = backEnd.addDevice(consumerId, LocalDate.now().minusDays(30));
        ProductDetails plan = new ProductDetails();
        plan.setSoldPlanID(9001);

        ClaimRaiseActivity claim = Robolectric.buildActivity(ClaimRaiseActivity.class,
                ClaimRaiseActivity.newIntent(app, product, plan, "repair", true)).setup().get();
        ShadowLooper.idleMainLooper();
        ClaimRaiseFragment form = (ClaimRaiseFragment) current(claim);
        View view = form.getView();
        assertEquals("Next shown for an empty form", View.GONE, view.findViewById(R.id.btnNext).getVisibility());

        form.attemptToRaiseRequest();
        assertEquals(app.getString(R.string.serv_please_provide_date_of_damage), latestToast());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 10);
        yesterday.set(Calendar.MINUTE, 30);
        form.onDateSelected(yesterday);
        form.onTimeSelected(yesterday);
        ((EditText) view.findViewById(R.id.etPlaceOfDamage)).setText("Kitchen at home");
        ((EditText) view.findViewById(R.id.etLocationOfDevice)).setText("On the counter");
        StringBuilder description = new StringBuilder();
        while (description.length() < 120) {
            description.append("The phone slipped from the counter and the screen cracked. ");
        }
        ((EditText) view.findViewById(R.id.etDetailsOfDamage)).setText(description.toString());
        GridView damages = view.findViewById(R.id.gvDamages);
        tap(damages.getChildAt(2));
        ShadowLooper.idleMainLooper();
        assertEquals("Next hidden for a complete form", View.VISIBLE, view.findViewById(R.id.btnNext).getVisibility());

        tap(view.findViewById(R.id.btnNext));
        ShadowLooper.idleMainLooper();
        tap(claim.findViewById(R.id.bottomsheet).findViewById(R.id.btnDone));
        ShadowLooper.idleMainLooper();
        assertTrue("the invoice step did not follow", current(claim) instanceof UploadInvoiceFragment);
    }

    /** The text of the last toast; error toasts carry it in their own view. */
    private static String latestToast() {
        View view = ShadowToast.getLatestToast().getView();
        return view != null ? ((TextView) view.findViewById(R.id.tvToastText)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static Fragment current(ClaimRaiseActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_claim_from);
    }

    private static String mobile() {
        return "98" + (10000000 + (int) (Math.random() * 89999999));
    }

    /**
     * Home on the phone with a request raised at PATH, which its centre moved to STATUS (null
     * leaves it as raised): the track screen's button ID opens SCREEN, answered.
     */
    private <T extends Activity> T followUp(String path, String status, int button, Class<T> screen) throws IOException {
        HomeActivity home = backEnd.homeOnPhone(mobile());
        requestId = backEnd.raise(path);
        if (status != null) {
            backEnd.moveRequest(requestId, status);
        }
        track = openRequest(home);
        tap(shown(track, button));
        T opened = Robolectric.buildActivity(screen, next(track, screen)).setup().get();
        ShadowLooper.idleMainLooper();
        return opened;
    }
}
