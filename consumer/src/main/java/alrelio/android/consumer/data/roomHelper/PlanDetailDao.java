package alrelio.android.consumer.data.roomHelper;

import java.util.List;

import alrelio.android.consumer.insurance.models.PlanDetail;

public abstract class PlanDetailDao implements BaseDao<PlanDetail> {

    /**
     * Returns every plan detail stored for one product variant id.
     */
    public abstract List<PlanDetail> findAllById(int productVariantID);

    public abstract void deleteAll();
}
