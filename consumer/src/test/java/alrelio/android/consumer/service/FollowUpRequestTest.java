package alrelio.android.consumer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Calendar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import alrelio.android.consumer.R;
import alrelio.android.consumer.RxTrampoline;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseFragment;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import app.preferences.AppPreferences;

/**
 * Following a raised request: the track screen opens it, a pending document is uploaded, a rating
 * reaches the back end, and a claim on a plan is refused while a field is missing and goes on to
 * the invoice step once the form is complete.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpRequestTest {
  private static TestBackEnd backEnd;
  private final Application app = RuntimeEnvironment.getApplication();
  private int consumerId;
  private ConsumerProduct product;

  @BeforeClass
  public static void startBackEnd() throws Exception {
    backEnd = TestBackEnd.start();
  }

  @Rule
  public final RxTrampoline rx = new RxTrampoline();

  @Before
  public void setUp() throws Exception {
    consumerId = backEnd.signUp("98" + (10000000 + (int) (Math.random() * 89999999)));
    product = backEnd.addDevice(consumerId, LocalDate.now().minusDays(30));
    new AppPreferences(app).putInt("ConsumerID", consumerId);
  }

  @Test
  public void trackScreenShowsTheRequestLog() throws Exception {
    int requestId = raiseCarryIn();

    TrackRequestActivity track = Robolectric.buildActivity(TrackRequestActivity.class,
        TrackRequestActivity.createIntent(app, requestId, product.getConsumerProductID(), "", 0)).setup().get();
    ShadowLooper.idleMainLooper();

    RecyclerView logs = track.findViewById(R.id.rvTrackBox);
    assertNotNull("no track log shown", logs.getAdapter());
    assertTrue("no track log shown", logs.getAdapter().getItemCount() > 0);
    assertTrue(((TextView) track.findViewById(R.id.tvReferenceID)).getText().toString().contains("SR" + requestId));
  }

  @Test
  public void pendingDocumentIsUploaded() throws Exception {
    int requestId = raiseCarryIn();

    DocumentUploadActivity documents = Robolectric.buildActivity(DocumentUploadActivity.class,
        DocumentUploadActivity.createIntent(app, requestId, 1)).setup().get();
    ShadowLooper.idleMainLooper();
    RecyclerView list = documents.findViewById(R.id.rvDocuments);
    assertEquals("pending documents not listed", 2, list.getAdapter().getItemCount());

    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
    list.layout(0, 0, 480, 800);
    list.getChildAt(0).findViewById(R.id.rlDocument).performClick();
    ShadowLooper.idleMainLooper();
    ImageUtilityActivity.pendingBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    documents.onActivityResult(3, Activity.RESULT_OK, null);
    ShadowLooper.idleMainLooper();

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
  }

  @Test
  public void ratingReachesTheBackEnd() throws Exception {
    int requestId = raiseCarryIn();

    RateUsActivity rate = Robolectric.buildActivity(RateUsActivity.class,
        RateUsActivity.createIntent(app, requestId, 1, "Nimbus N5", "", 1, true)).setup().get();
    ShadowLooper.idleMainLooper();
    View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rlRatingContent).getRootView();
    View stars = sheet.findViewById(R.id.rbRatings);
    long now = SystemClock.uptimeMillis();
    stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
    stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));

    sheet.findViewById(R.id.btnSubmit).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(app.getString(R.string.serv_please_enter_a_valid_reason), latestToast());

    ((EditText) sheet.findViewById(R.id.etFeedback)).setText("The engineer came a day late");
    sheet.findViewById(R.id.btnSubmit).performClick();
    ShadowLooper.idleMainLooper();

    JsonObject ask = new JsonObject();
    ask.addProperty("ConsumerServiceRequestID", requestId);
    assertEquals(1, backEnd.call("ConsumerServicerequest/trackRequest", ask).getAsJsonObject().get("rating").getAsInt());
  }

  @Test
  public void claimFormRefusesAMissingFieldThenAsksForTheInvoice() throws Exception {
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
    damages.getAdapter().getView(2, null, damages).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("Next hidden for a complete form", View.VISIBLE, view.findViewById(R.id.btnNext).getVisibility());

    view.findViewById(R.id.btnNext).performClick();
    ShadowLooper.idleMainLooper();
    claim.findViewById(R.id.bottomsheet).findViewById(R.id.btnDone).performClick();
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

  private int raiseCarryIn() throws IOException {
    JsonObject request = new JsonObject();
    request.addProperty("ConsumerID", consumerId);
    request.addProperty("ConsumerProductID", product.getConsumerProductID());
    request.addProperty("PartnerServiceLocationID", 301);
    request.addProperty("Address", "12 100 Feet Road, Indiranagar");
    request.addProperty("Lat", "12.9716");
    request.addProperty("Lng", "77.6411");
    return backEnd.call("ConsumerServicerequest/carryInRequest", request).getAsJsonObject().get("ConsumerServiceRequestID").getAsInt();
  }
}
