/*
 * Declares an empty interface with no methods or constants at all.
 */
package alrelio.android.consumer.insurance.planPurchase;

public interface PlanPurchaseHandler {
}
