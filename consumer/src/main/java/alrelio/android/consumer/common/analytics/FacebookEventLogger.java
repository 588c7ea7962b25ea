/*
 * Logs plan, product, checkout, rating, registration and device events through one Facebook
 * AppEventsLogger, created from the given Context. Each method builds a new Bundle whose content
 * type and content id come from the relevant model. Where one applies, a price or rating is passed
 * as the event value. Monetary events are labelled with currency INR. Two methods read the default
 * device product from Hawk storage under "defaultDeviceProduct" instead of taking it as an
 * argument.
 */
package alrelio.android.consumer.common.analytics;

import android.content.Context;
import android.os.Bundle;

import com.orhanobut.logger.Logger;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;

import com.orhanobut.hawk.Hawk;

import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.DeviceIdentifiers;

public class FacebookEventLogger {

    private final AppEventsLogger logger;

    /**
     * Package-private; FacebookEventLoggerFactory in this package calls it.
     */
    FacebookEventLogger(Context context) {
        logger = AppEventsLogger.newLogger(context);
    }

    /**
     * planDetail must be non-null. Its price becomes the event's value to sum, and Status is sent
     * as an integer parameter.
     */
    public void logPlanViewed(int consumerId, PlanDetail planDetail) {
        Bundle params = new Bundle();
        params.putString("fb_content_type", planDetail.getPlanHeader());
        params.putInt("fb_content_id", planDetail.getPlanID());
        params.putString("fb_currency", "INR");
        params.putInt("ConsumerID", consumerId);
        params.putInt("Status", planDetail.getStatus());

        logger.logEvent(
                "fb_mobile_content_view",
                planDetail.getPlanPrice(),
                params
        );
    }

    /**
     * A null planDetail logs nothing. Any exception while building or sending the purchase,
     * including one from the plan getters, is caught and only written to the debug log.
     */
    public void logPlanPurchase(int consumerId, PlanDetail planDetail) {
        if (planDetail != null) {
            try {
                Bundle params = new Bundle();
                params.putString("fb_content_type", planDetail.getPlanHeader());
                params.putInt("fb_content_id", planDetail.getPlanID());
                params.putInt("ConsumerID", consumerId);
                logger.logPurchase(
                        BigDecimal.valueOf(planDetail.getPlanPrice()),
                        Currency.getInstance("INR"),
                        params
                );
            } catch (Exception e) {
                Logger.d((Object) e.getLocalizedMessage());
            }
        }
    }

    /**
     * Uses the same event name and parameter keys as logPlanViewed, so plan and product views land
     * in one event type. The value comes from getPlanAmount instead of a plan price.
     */
    public void logProductViewed(int consumerId, ProductDetails productDetails) {
        Bundle params = new Bundle();
        params.putString("fb_content_type", productDetails.getPlanHeader());
        params.putInt("fb_content_id", productDetails.getPlanID());
        params.putString("fb_currency", "INR");
        params.putInt("ConsumerID", consumerId);
        params.putInt("Status", productDetails.getStatus());

        logger.logEvent(
                "fb_mobile_content_view",
                productDetails.getPlanAmount(),
                params
        );
    }

    /**
     * Sends one initiated-checkout event per plan, each with fb_num_items 1, rather than one event
     * for the list. Three plans give three events, and an empty list gives none.
     */
    public void logCheckoutStarted(int consumerId, ArrayList<PlanDetail> data) {
        for (PlanDetail planDetail : data) {
            Bundle params = new Bundle();
            params.putString("fb_content_type", planDetail.getPlanHeader());
            params.putInt("fb_content_id", planDetail.getPlanID());
            params.putString("fb_currency", "INR");
            params.putInt("fb_num_items", 1);
            params.putInt("ConsumerID", consumerId);

            logger.logEvent(
                    "fb_mobile_initiated_checkout",
                    planDetail.getPlanPrice(),
                    params
            );
        }
    }

    /**
     * ratingTotal is the event value, and fb_max_rating_value fixes the scale at 5.
     */
    public void logRating(int serviceRequestTypeID, int requestId, int ratingTotal, int consumerId) {
        Bundle params = new Bundle();
        // This default stays for ID 11 and for any ID not listed. Several IDs share a name: 17 and
        // 23 both give DropOff, and 2 and 12 both give CarryIn.
        String serviceType = "Pickup";
        // Map the service request type ID to its display name
        switch (serviceRequestTypeID) {
            case 1:
                serviceType = "Pickup";
                break;
            case 2:
                serviceType = "CarryIn";
                break;
            case 3:
                serviceType = "OnSite";
                break;
            case 17:
                serviceType = "DropOff";
                break;
            case 23:
                serviceType = "DropOff";
                break;
            case 12:
                serviceType = "CarryIn";
                break;
            case 11:
                break;
            case 5:
                serviceType = "Installation";
                break;
            case 7:
                serviceType = "Regular service";
                break;
            case 6:
                serviceType = "Demo";
                break;
            case 25:
                serviceType = "Self courier";
                break;
        }

        params.putString("fb_content_type", serviceType);
        params.putInt("fb_content_id", requestId);
        params.putInt("fb_max_rating_value", 5);
        params.putInt("ConsumerID", consumerId);

        logger.logEvent(
                "fb_mobile_rate",
                ratingTotal,
                params
        );
    }

    /**
     * A null list logs nothing. The device product is read from Hawk once, before the loop, and
     * its ids go into every event. For each group only the first plan of getPlanObject() is
     * reported, and a group whose first plan is null is skipped.
     */
    public void logEligiblePlans(int consumerId, ArrayList<PlanGroup> eligiblePlanGroup) {
        if (eligiblePlanGroup != null) {
            ConsumerProduct defaultDeviceProduct = (ConsumerProduct) Hawk.get("defaultDeviceProduct");
            for (PlanGroup planGroup : eligiblePlanGroup) {
                Bundle params = new Bundle();
                PlanDetail planDetail = planGroup.getPlanObject().get(0);
                if (planDetail != null) {
                    params.putString("fb_content_type", planDetail.getPlanHeader());
                    params.putInt("fb_content_id", planDetail.getPlanID());
                    params.putString("fb_currency", "INR");
                    params.putInt("ConsumerID", consumerId);
                    params.putLong("ProductID", defaultDeviceProduct.getProductID());
                    params.putInt("ConsumerProductID", defaultDeviceProduct.getConsumerProductID());
                    params.putInt("Status", planDetail.getStatus());
                    logger.logEvent(
                            "Eligible Plans",
                            planDetail.getPlanPrice(),
                            params
                    );
                }
            }
        }
    }

    /**
     * The event name is the literal "defaultDeviceProduct" and carries no value. Model number and
     * consumer product id come from the product stored in Hawk.
     */
    public void logDeviceProductViewed(int consumerId) {
        ConsumerProduct defaultDeviceProduct = (ConsumerProduct) Hawk.get("defaultDeviceProduct");
        Bundle params = new Bundle();
        params.putString("fb_content_type", defaultDeviceProduct.getModelNo());
        params.putInt("fb_content_id", defaultDeviceProduct.getConsumerProductID());
        params.putInt("ConsumerID", consumerId);

        logger.logEvent("defaultDeviceProduct", params);
    }

    /**
     * The device model is the content type and the consumer's id is the content id. isNew is sent
     * as the string "true" or "false", not as a boolean.
     */
    public void logRegistration(DeviceIdentifiers deviceIdentifiers, Consumer consumer, boolean isNew) {
        Bundle params = new Bundle();
        params.putString("fb_content_type", deviceIdentifiers.getModel());
        params.putInt("fb_content_id", consumer.getConsumerID());
        params.putString("ConsumerName", consumer.getName());
        params.putString("MobileNumber", consumer.getMobileNo());
        params.putString("IsNew", String.valueOf(isNew));
        //Log registration
        logger.logEvent(
                "Registered",
                params
        );
    }
}
