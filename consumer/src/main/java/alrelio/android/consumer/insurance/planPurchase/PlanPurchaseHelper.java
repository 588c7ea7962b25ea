/*
 * Static helpers for plan purchase that keep values in Hawk under fixed keys, filter plans, match
 * the device model and open a web page. setPurchaseDate reads the cached default product, changes
 * its date and writes it back through saveDefaultDevice. That keeps the product key and the
 * separate DateOfPurchase key in step.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.RxEventBus;

public class PlanPurchaseHelper {
    public static void savePlanGroups(ArrayList<PlanGroup> planGroups) {
        Hawk.put("planGroups", planGroups);
    }

    static ArrayList<PlanDetail> getPurchasablePlans(PlanGroup planGroup) {
        // Returns an empty list, never null, when the group or its plan list is null; plans with
        // no config are left out.
        ArrayList<PlanDetail> purchasablePlans = new ArrayList<>();
        if (planGroup != null && planGroup.getPlanObject() != null) {
            for (PlanDetail planDetail : planGroup.getPlanObject()) {
                if (planDetail.getPlanConfig() != null && planDetail.getPlanConfig().isPurchasedAllowed()) {
                    purchasablePlans.add(planDetail);
                }
            }
        }

        return purchasablePlans;
    }

    public static boolean isDefaultDeviceCarrier(Activity context) {
        String[] partnerModels = AppConfigHelper.getPlanModels();
        boolean isAvailable = false;

        DeviceIdentifiers deviceIdentifiers = DeviceIdentifiers.getInstance(context);

        // Compares the device model with exact, case-sensitive equality and stops at the first
        // match; an empty model list gives false.
        for (String model : partnerModels) {
            if (deviceIdentifiers.getModel().equals(model)) {
                isAvailable = true;
                break;
            }
        }

        return isAvailable;
    }

    public static void setPurchaseDate(String dateOfPurchase) {
        ConsumerProduct defaultProduct = (ConsumerProduct) Hawk.get("defaultDeviceProduct");

        defaultProduct.setDateOfPurchase(dateOfPurchase);

        saveDefaultDevice(defaultProduct);
    }

    public static void saveDefaultDevice(ConsumerProduct defaultProduct) {
        // Writing a null product also stores an empty string under DateOfPurchase.
        Hawk.put("defaultDeviceProduct", defaultProduct);
        Hawk.put("DateOfPurchase", defaultProduct == null ? "" : defaultProduct.getDateOfPurchase());
    }

    public static void openBankAccount(ConsumerProduct consumerProduct, Activity activity, boolean finishTargetActivity) {
        DeviceIdentifiers deviceIdentifiers = DeviceIdentifiers.getInstance(activity);
        String imei = deviceIdentifiers.getImei();
        String productName = consumerProduct.getProductName();
        // Falls back to the nested product's name; if both names are empty, it returns without
        // opening anything or finishing the activity.
        if (TextUtils.isEmpty(productName) && consumerProduct.getProduct() != null) {
            productName = consumerProduct.getProduct().getProductName();
        }
        if (TextUtils.isEmpty(productName)) {
            return;
        }
        // Spaces are stripped from the name, so "My Phone 2" becomes "MyPhone2" in the query,
        // which also carries the device IMEI.
        String accountUrl = "https://m.bankco.example/savings811/?Source=Phonecorp&Banner=Caretech-" + imei + "&pubild=" + productName.replace(" ", "");
        Intent intent = WebViewActivity.newIntent(activity, accountUrl, "", "Create Bankco 811 Account", true, true, true, false, false);

        activity.startActivity(intent);
        // The current activity finishes once the web view starts; the finishActivity event is
        // posted only on request.
        activity.finish();

        if (finishTargetActivity) RxEventBus.post("finishActivity", true);
    }
}
