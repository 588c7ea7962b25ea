package alrelio.android.consumer.ownership;

import static alrelio.android.consumer.TestBackEnd.laidOut;
import static alrelio.android.consumer.TestBackEnd.row;
import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.addDevice.gsx.model.RegisteredProduct;
import alrelio.android.consumer.addDevice.presenter.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.presenter.SerialIMEIView;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.FieldFactory;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.FieldGroup;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.util.DateUtils;

/**
 * From home's My devices tab a new user adds a phone by picking its model and another by its IMEI
 * (an empty IMEI gets the screen's own message), opens each from the list (where its plans on sale
 * are offered), tags one from its details and adds it a bill from the gallery through the photo
 * picker, and deletes the other. A details form sends a stored warranty date left unchanged as stored.
 * A phone added from its checked details keeps their finished-good ID, RAM and colour.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAndOpenDevicesTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void twoDevicesAddedFromMyDevicesOpenAndOneIsDeleted() throws Exception {
        HomeActivity home = backEnd.home("9811122233");
        shadowOf(home).clearNextStartedActivities();

        Intent models = brandsOf(openMyDevices(home), "Nimbus");
        SelectModelActivity nimbus = Robolectric.buildActivity(SelectModelActivity.class, models).setup().get();
        ShadowLooper.idleMainLooper();
        tap(row(nimbus.findViewById(R.id.rvModels), 0).findViewById(R.id.rlModelName));
        ShadowLooper.idleMainLooper();
        assertEquals("picking a model added no device", RaiseRequestResponseActivity.class.getName(),
                next(nimbus).getComponent().getClassName());

        SelectModelActivity byImei = Robolectric.buildActivity(SelectModelActivity.class,
                brandsOf(openMyDevices(home), "Nimbus")).setup().get();
        ShadowLooper.idleMainLooper();
        addByImei(byImei, "356938035643809");

        List<View> cards = cards(openMyDevices(home));
        assertEquals("My devices does not list both devices", 2, cards.size());
        for (View card : cards) {
            tap(card);
            Intent details = next(home);
            assertEquals(DeviceDetailsActivity.class.getName(), details.getComponent().getClassName());
            DeviceDetailsActivity device = Robolectric.buildActivity(DeviceDetailsActivity.class, details).setup().get();
            ShadowLooper.idleMainLooper();
            assertEquals(2, ((ViewPager) device.findViewById(R.id.vpDeviceDetails)).getAdapter().getCount());
            // The phone's plans on sale are offered and open the plan list.
            View plans = device.findViewById(R.id.tvEligiblePlans);
            assertEquals("device details offers no plan on sale", View.VISIBLE, plans.getVisibility());
            tap(plans);
            assertEquals(-2, ((PlanGroup) next(device).getParcelableExtra("planGroup")).getGroupStatus());
            device.finish();
        }

        tap(cards.get(1));
        DeviceDetailsActivity tagged = Robolectric.buildActivity(DeviceDetailsActivity.class, next(home)).setup().get();
        editTag(tagged, "Work phone", R.id.btnUpdateTag);
        addBill(tagged);

        tap(cards.get(0));
        DeviceDetailsActivity device = Robolectric.buildActivity(DeviceDetailsActivity.class, next(home)).setup().get();
        ShadowLooper.idleMainLooper();
        View delete = device.findViewById(R.id.rlDeleteDevice);
        assertEquals(View.VISIBLE, delete.getVisibility());
        tap(delete);
        ShadowLooper.idleMainLooper();
        assertTrue("the deleted device's screen stayed open", device.isFinishing());
        assertEquals("the deleted device is still listed", 1, cards(home.findViewById(R.id.rvMyDevices)).size());
        assertEquals(1, cards(openMyDevices(home)).size());
    }

    @Test
    public void aPhoneOfAModelNotInTheCatalogueKeepsItsTag() throws Exception {
        HomeActivity home = backEnd.home("9811122244");
        shadowOf(home).clearNextStartedActivities();
        SelectModelActivity byImei = Robolectric.buildActivity(SelectModelActivity.class,
                brandsOf(openMyDevices(home), "Nimbus")).setup().get();
        ShadowLooper.idleMainLooper();
        // No model of the catalogue has this IMEI's first eight digits, so the phone has no product.
        addByImei(byImei, "351234567890124");

        tap(cards(openMyDevices(home)).get(0));
        DeviceDetailsActivity device = Robolectric.buildActivity(DeviceDetailsActivity.class, next(home)).setup().get();
        assertEquals(0, device.getConsumerProduct().getProductID());
        editTag(device, "Old phone", R.id.btnUpdate);
    }

    @Test
    public void aPhoneAddedByItsModelOffersToAddItsUniqueId() throws Exception {
        HomeActivity home = backEnd.home("9811122244");
        shadowOf(home).clearNextStartedActivities();
        SelectModelActivity nimbus = Robolectric.buildActivity(SelectModelActivity.class,
                brandsOf(openMyDevices(home), "Nimbus")).setup().get();
        ShadowLooper.idleMainLooper();
        tap(row(nimbus.findViewById(R.id.rvModels), 0).findViewById(R.id.rlModelName));
        ShadowLooper.idleMainLooper();
        RaiseRequestResponseActivity added = Robolectric.buildActivity(RaiseRequestResponseActivity.class, next(nimbus)).setup().get();
        ShadowLooper.idleMainLooper();
        // Added without its IMEI, the phone's screen offers to add it (its tap opens the device to take it).
        assertEquals(added.getString(R.string.serv_i_want_to_add_unique_id, added.getString(R.string.serv_unique_id)),
                ((TextView) added.findViewById(R.id.tvAction)).getText().toString());
    }

    @Test
    public void anUnchangedWarrantyDateIsSubmittedAsStored() throws Exception {
        HomeActivity home = backEnd.home("9811122266");
        String till = DateUtils.formatDate(new GregorianCalendar(2027, 2, 5), DateUtils.ISO_FORMAT, home);
        JsonObject stored = new JsonObject();
        stored.addProperty("IsUnderWarranty", true);
        stored.addProperty("WarrantyTill", till);
        ConsumerProduct phone = new Gson().fromJson(stored, ConsumerProduct.class);
        // The details form in edit mode, submitted with the stored date left as it is.
        FieldGroup form = FieldFactory.createFields(home, phone.getDeviceDetailsFields(false, home), null, true, true, false);
        assertEquals(till, form.getValues().get("WarrantyTill"));
    }

    @Test
    public void aValidatedPhoneKeepsItsFinishedGoodRamAndColour() throws Exception {
        HomeActivity home = backEnd.home("9811122277");
        shadowOf(home).clearNextStartedActivities();
        SelectModelActivity select = Robolectric.buildActivity(SelectModelActivity.class,
                brandsOf(openMyDevices(home), "Nimbus")).setup().get();
        ShadowLooper.idleMainLooper();
        tap(select.findViewById(R.id.tvAddDeviceBySerialOrIMEI));
        SerialIMEIActivity entry = Robolectric.buildActivity(SerialIMEIActivity.class, next(select)).setup().get();
        ShadowLooper.idleMainLooper();
        // The model's details as the warranty check answers them for the entered IMEI.
        RegisteredProduct checked = new Gson().fromJson("{\"ProductID\": 1001, \"FinishedGoodID\": 77, "
                + "\"RAM\": \"8 GB\", \"Colour\": \"Blue\"}", RegisteredProduct.class);
        ((SerialIMEIView) entry.getSupportFragmentManager().getFragments().get(0)).onDeviceValidated(checked);
        ShadowLooper.idleMainLooper();

        tap(cards(openMyDevices(home)).get(0));
        ConsumerProduct added = Robolectric.buildActivity(DeviceDetailsActivity.class, next(home)).setup().get().getConsumerProduct();
        assertEquals(77, added.getFinishedGoodID());
        assertEquals("8 GB", added.getRAM());
        assertEquals("Blue", added.getColour());
    }

    /** The details page of DEVICE: its edit icon, a new TAG, the UPDATE button; the page and the back end keep the tag. */
    private void editTag(DeviceDetailsActivity device, String tag, int update) throws Exception {
        ShadowLooper.idleMainLooper();
        View page = device.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeviceInfoFragment).findFirst().get().getView();
        tap(page.findViewById(R.id.ivEdit));
        EditText field = page.findViewById(R.id.etProductTag);
        field.setText(tag);
        tap(page.findViewById(update));
        ShadowLooper.idleMainLooper();
        assertTrue("the details page stayed in edit mode", page.findViewById(R.id.ivEdit).isShown());
        assertEquals(tag, field.getText().toString());
        JsonObject ask = new JsonObject();
        ask.addProperty("ConsumerProductID", device.getConsumerProduct().getConsumerProductID());
        assertEquals(tag, backEnd.call("ConsumerProduct/getConsumerProductDetails", ask).getAsJsonObject().get("TagName").getAsString());
    }

    /** The bills page of DEVICE: its add tile, the photo picker's gallery, and the bill is listed and opens. */
    private static void addBill(DeviceDetailsActivity device) throws Exception {
        ShadowLooper.idleMainLooper();
        ViewPager pages = device.findViewById(R.id.vpDeviceDetails);
        assertEquals(device.getString(R.string.serv_device_purchase_bills), pages.getAdapter().getPageTitle(1));
        pages.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        DeviceBillsFragment bills = (DeviceBillsFragment) device.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeviceBillsFragment && f.isAdded()).findFirst().orElse(null);
        assertNotNull("the bills page is not shown", bills);

        shadowOf(device.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView tiles = bills.getView().findViewById(R.id.rvBills);
        tap(row(tiles, 0).findViewById(R.id.rlAddDoc));
        ShadowLooper.idleMainLooper();
        TestBackEnd.pickFromGallery(device);
        laidOut(tiles);
        assertEquals("the bill was not added", 2, tiles.getAdapter().getItemCount());
        // The bill takes taps once its picture has loaded.
        TestBackEnd.awaitPictures();
        tap(row(tiles, 1).findViewById(R.id.ivDoc));
        assertEquals("the bill does not open", ShowImageActivity.class.getName(), next(device).getComponent().getClassName());
        device.finish();
    }

    /** Home's My devices tab, laid out; its add-device link must show. */
    private static RecyclerView openMyDevices(HomeActivity home) {
        tap(home.findViewById(R.id.llMyDevices));
        ShadowLooper.idleMainLooper();
        assertEquals("no add-device link on My devices", View.VISIBLE, home.findViewById(R.id.tvAddDevice).getVisibility());
        return home.findViewById(R.id.rvMyDevices);
    }

    /** The add-device link, the phone category and then BRAND: answers the brand's model screen. */
    private static Intent brandsOf(RecyclerView myDevices, String brand) {
        Activity home = (Activity) myDevices.getContext();
        tap(home.findViewById(R.id.tvAddDevice));
        SelectSubCategoryActivity categories = Robolectric.buildActivity(SelectSubCategoryActivity.class,
                next(home)).setup().get();
        ShadowLooper.idleMainLooper();
        tap(row(categories.findViewById(R.id.rvSubCategories), 0).findViewById(R.id.rlSubcategory));
        SelectModelActivity brands = Robolectric.buildActivity(SelectModelActivity.class, next(categories)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = brands.findViewById(R.id.rvModels);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (brand.equals(((TextView) row.findViewById(R.id.tvBrandName)).getText().toString())) {
                tap(row.findViewById(R.id.rlBrandHolder));
                return next(brands);
            }
        }
        throw new AssertionError("no brand " + brand);
    }

    /** From the model list: "add by IMEI", then the IMEI screen, which offers Save only once the IMEI is whole. */
    private static void addByImei(SelectModelActivity select, String imei) {
        View byImei = select.findViewById(R.id.tvAddDeviceBySerialOrIMEI);
        assertEquals("no add-by-IMEI row for a brand checked as a whole", View.VISIBLE,
                ((View) byImei.getParent()).getVisibility());
        tap(byImei);
        ShadowLooper.idleMainLooper();
        Intent serial = next(select);
        assertEquals(SerialIMEIActivity.class.getName(), serial.getComponent().getClassName());

        SerialIMEIActivity entry = Robolectric.buildActivity(SerialIMEIActivity.class, serial).setup().get();
        ShadowLooper.idleMainLooper();
        EditText field = entry.findViewById(R.id.etSerialNo);
        View save = entry.findViewById(R.id.btnSaveIMEI);
        assertFalse("an empty IMEI can be saved", save.isShown());
        field.setText(imei.substring(0, 10));
        assertFalse("a part-typed IMEI can be saved", save.isShown());
        field.setText(imei);
        tap(save);
        ShadowLooper.idleMainLooper();
        assertTrue("the IMEI screen did not move on", entry.isFinishing());
    }

    /** The device cards of the laid-out My devices list. */
    private static List<View> cards(RecyclerView list) {
        laidOut(list);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i).findViewById(R.id.cvConsumerProduct);
            if (card != null) {
                cards.add(card);
            }
        }
        return cards;
    }

    private static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        return next;
    }
}
