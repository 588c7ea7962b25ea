package alrelio.android.consumer.data.roomHelper;

import java.util.List;

import alrelio.android.consumer.insurance.models.PlanDetail;

public abstract class PlanDetailDao implements Daos.PlanDetailDao {

    /**
     * Returns the sold plans (SoldPlanID != 0) stored for one consumer product.
     */
    public abstract List<PlanDetail> getSoldPlanDetails(int productId);

    public abstract void deleteAll();
}
