/*
 * Lets a list item report its view type by asking the given factory.
 */
package alrelio.android.consumer.insurance.planPurchase;

public interface PlanItem {
    int type(PlanTypeFactory typeFactory);
}
