package alrelio.android.consumer.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.providers.ContextModule;
import app.di.providers.ImageModule;
import app.di.providers.WebviewHolder;
import app.state.AppComponentImpl;
import app.state.ConnectionState;

import alrelio.android.consumer.RxTrampoline;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.roomHelper.AlrelioRoomDb;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;

/**
 * The repository as AppComponentImpl builds it keeps consumer products, their service requests and
 * sold plans in the Room database (offline, so reads come from the cache alone), and the database
 * opens an older file through its migrations and schema check.
 */
@RunWith(RobolectricTestRunner.class)
public class AlrelioRepositoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final RxTrampoline rx = new RxTrampoline();

    @Before
    public void goOffline() {
        ConnectionState.setOnline(false);
    }

    @After
    public void restore() {
        ConnectionState.setOnline(true);
    }

    private ConsumerDataSource buildRepository() {
        return AppComponentImpl.builder()
                .setContextModule(new ContextModule(app))
                .setImageModule(new ImageModule(app.getCacheDir(), null))
                .setHomeModule(new WebviewHolder(null))
                .build()
                .getDataSource();
    }

    @Test
    public void storesAndReadsBackProductsServiceRequestsAndPlans() {
        ConsumerDataSource repository = buildRepository();
        assertTrue(repository instanceof AlrelioRepository);

        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerServiceRequestID(501);
        request.setConsumerProductID(11);
        request.setReferenceID("REF501");
        ConsumerProduct product = new ConsumerProduct();
        product.setConsumerProductID(11);
        product.setConsumerServiceRequestID(501);
        product.setProductName("Pixel");
        product.setIsActive(true);
        product.setConsumerServiceRequest(request);
        ArrayList<ConsumerProduct> products = new ArrayList<>();
        products.add(product);
        repository.cacheProducts(products);

        ArrayList<ConsumerProduct> stored = repository.getCachedConsumerProducts().getSupportedDevices();
        assertEquals(1, stored.size());
        assertEquals("Pixel", stored.get(0).getProductName());
        assertEquals("REF501", stored.get(0).getConsumerServiceRequest().getReferenceID());

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", 11);
        ArrayList<ConsumerProduct> requests = repository.getConsumerServiceRequestDetails(params).blockingFirst().getData();
        assertEquals(1, requests.size());
        assertEquals("REF501", requests.get(0).getConsumerServiceRequest().getReferenceID());

        PlanDetail plan = new PlanDetail();
        plan.setPlanID(7);
        plan.setSoldPlanID(70);
        plan.setPlanName("Care");
        ArrayList<PlanDetail> plans = new ArrayList<>();
        plans.add(plan);
        repository.savePlanDetails(plans, 11);

        ArrayList<PlanDetail> storedPlans = repository.getSoldPlanDetails(params).blockingFirst().getData();
        assertEquals(1, storedPlans.size());
        assertEquals("Care", storedPlans.get(0).getPlanName());
        assertEquals(11, storedPlans.get(0).getConsumerProductID());
    }

    @Test
    public void aDeletedProductTakesItsServiceRequestsAlong() {
        ConsumerDataSource repository = buildRepository();
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerServiceRequestID(501);
        request.setConsumerProductID(11);
        ConsumerProduct product = new ConsumerProduct();
        product.setConsumerProductID(11);
        product.setConsumerServiceRequest(request);
        ArrayList<ConsumerProduct> products = new ArrayList<>();
        products.add(product);
        repository.cacheProducts(products);

        // Deleted as the device details screen deletes it, then added again without a request.
        repository.setAutoRenewal(11, false).blockingFirst();
        product.setConsumerServiceRequest(null);
        repository.cacheProducts(products);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", 11);
        assertEquals(0, repository.getConsumerServiceRequestDetails(params).blockingFirst().getData().size());
    }

    @Test
    public void opensVersion6DatabaseThroughMigrationAndSchemaCheck() {
        // The current schema, as AlrelioRoomDb_Impl creates it, minus the columns MIGRATION_6_7 adds.
        AlrelioRoomDb current = Room.databaseBuilder(app, AlrelioRoomDb.class, "current").build();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("AlrelioDB"), null);
        try (Cursor tables = current.getOpenHelper().getWritableDatabase()
                .query("SELECT sql FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'room%' "
                        + "AND name NOT LIKE 'android%' AND name NOT LIKE 'sqlite%'")) {
            while (tables.moveToNext()) {
                old.execSQL(tables.getString(0)
                        .replace("`AllowRequestStateSelection` INTEGER, `AllowedRequestStates` TEXT, ", "")
                        .replace("`RequestStateID` INTEGER NOT NULL, ", "")
                        .replace("`UpdateCourierDetails` INTEGER, ", ""));
            }
        }
        current.close();
        old.setVersion(6);
        old.close();

        // Opening runs MIGRATION_6_7, then validateMigration, which throws on any mismatch.
        ConsumerDataSource repository = buildRepository();
        assertEquals(0, repository.getCachedConsumerProducts().getSupportedDevices().size());
        SQLiteDatabase migrated = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("AlrelioDB"), null);
        assertEquals(7, migrated.getVersion());
        migrated.close();
    }
}
