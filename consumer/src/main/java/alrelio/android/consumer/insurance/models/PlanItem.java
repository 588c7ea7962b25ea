package alrelio.android.consumer.insurance.models;

/**
 * A plan that can be selected in a list, known by its id; the selection state is kept by the plan
 * itself.
 */
public interface PlanItem {
    int getID();

    int getSelectionStatus();

    void setSelectionStatus(int selectionStatus);
}
