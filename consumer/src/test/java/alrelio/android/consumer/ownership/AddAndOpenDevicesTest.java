package alrelio.android.consumer.ownership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.RxTrampoline;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.addDevice.presenter.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import app.preferences.AppPreferences;

/**
 * Adding two phones by IMEI from the model screen (an empty IMEI gets the screen's own message),
 * then finding both in My devices, opening one's details and bills, and adding a bill from the
 * gallery through the photo picker.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAndOpenDevicesTest {
  private static TestBackEnd backEnd;
  private final Application app = RuntimeEnvironment.getApplication();

  @BeforeClass
  public static void startBackEnd() throws Exception {
    backEnd = TestBackEnd.start();
  }

  @Rule
  public final RxTrampoline rx = new RxTrampoline();

  @Test
  public void twoDevicesAddedByImeiAreListedAndOpen() throws Exception {
    int consumerId = backEnd.signUp("9811122233");
    new AppPreferences(app).putInt("ConsumerID", consumerId);

    Intent models = SelectModelActivity.createBrandIntent(app, new ProductSubCategory(12, "Mobile"),
        new Brand(1, "Nimbus", null), "", 3, "HomeActivity", true);
    addByImei(models, "");
    addByImei(models, "356938035643809");
    addByImei(models, "490154203237518");

    Activity myDevices = Robolectric.buildActivity(MyDevicesActivity.class,
        MyDevicesActivity.newIntent(app, "", 3, "HomeActivity")).setup().get();
    ShadowLooper.idleMainLooper();
    RecyclerView list = myDevices.findViewById(R.id.rvMyDevices);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    View firstCard = null;
    int cards = 0;
    for (int i = 0; i < list.getChildCount(); i++) {
      View card = list.getChildAt(i).findViewById(R.id.cvConsumerProduct);
      if (card != null) {
        cards++;
        firstCard = firstCard == null ? card : firstCard;
      }
    }
    assertEquals("My devices does not list both devices", 2, cards);

    firstCard.performClick();
    ShadowLooper.idleMainLooper();
    Intent details = shadowOf(myDevices).getNextStartedActivity();
    assertEquals(DeviceDetailsActivity.class.getName(), details.getComponent().getClassName());
    DeviceDetailsActivity device = Robolectric.buildActivity(DeviceDetailsActivity.class, details).setup().get();
    ShadowLooper.idleMainLooper();
    ViewPager pages = device.findViewById(R.id.vpDeviceDetails);
    assertEquals(2, pages.getAdapter().getCount());
    assertEquals(app.getString(R.string.serv_device_purchase_bills), pages.getAdapter().getPageTitle(1));
    pages.setCurrentItem(1);
    ShadowLooper.idleMainLooper();
    DeviceBillsFragment bills = (DeviceBillsFragment) device.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof DeviceBillsFragment && f.isAdded()).findFirst().orElse(null);
    assertNotNull("the bills page is not shown", bills);

    // Adding a bill: the add tile opens the photo picker, which offers the camera and the gallery.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    RecyclerView tiles = bills.getView().findViewById(R.id.rvBills);
    tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    tiles.layout(0, 0, 1080, 1920);
    tiles.getChildAt(0).findViewById(R.id.rlAddDoc).performClick();
    ShadowLooper.idleMainLooper();
    Intent pick = shadowOf(device).getNextStartedActivityForResult().intent;
    assertEquals(ImageUtilityActivity.class.getName(), pick.getComponent().getClassName());
    ImageUtilityActivity picker = Robolectric.buildActivity(ImageUtilityActivity.class, pick).setup().get();
    TextView gallery = picker.findViewById(R.id.tvGallery);
    assertTrue("the picker offers no camera", picker.findViewById(R.id.tvCameraClick).isShown());
    assertTrue("the picker offers no gallery", gallery.isShown());
    gallery.performClick();
    ShadowLooper.idleMainLooper();
    Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    File photo = new File(app.getCacheDir(), "bill.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    ShadowLooper.idleMainLooper();
    assertTrue("the picker did not hand the photo back", picker.isFinishing());

    shadowOf(device).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    ShadowLooper.idleMainLooper();
    tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    tiles.layout(0, 0, 1080, 1920);
    assertEquals("the bill was not added", 2, tiles.getAdapter().getItemCount());
  }

  /** From the model list: "add by IMEI", then the IMEI screen with IMEI (an empty one must be refused). */
  private void addByImei(Intent models, String imei) {
    SelectModelActivity select = Robolectric.buildActivity(SelectModelActivity.class, models).setup().get();
    ShadowLooper.idleMainLooper();
    View byImei = select.findViewById(R.id.tvAddDeviceBySerialOrIMEI);
    assertEquals("no add-by-IMEI row for a brand checked as a whole", View.VISIBLE,
        ((View) byImei.getParent()).getVisibility());
    byImei.performClick();
    ShadowLooper.idleMainLooper();
    Intent serial = shadowOf(select).getNextStartedActivity();
    assertEquals(SerialIMEIActivity.class.getName(), serial.getComponent().getClassName());

    SerialIMEIActivity entry = Robolectric.buildActivity(SerialIMEIActivity.class, serial).setup().get();
    ShadowLooper.idleMainLooper();
    ((EditText) entry.findViewById(R.id.etSerialNo)).setText(imei);
    entry.findViewById(R.id.btnSaveIMEI).performClick();
    ShadowLooper.idleMainLooper();
    if (imei.isEmpty()) {
      ViewGroup sheet = entry.findViewById(R.id.bottomsheet);
      TextView message = sheet.findViewById(R.id.tvBottomSheetDescription);
      assertNotNull("an empty IMEI was not refused", message);
      assertEquals(app.getString(R.string.serv_invalid_imei_error), message.getText().toString());
    } else {
      assertTrue("the IMEI screen did not move on", entry.isFinishing());
    }
  }
}
