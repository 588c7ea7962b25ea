/*
 * Declares ClaimIntroduction queries and builds deleteForPlan on them: it loads a plan's rows with
 * getIntroductions, then removes each one through delete, one call per row.
 */
package alrelio.android.consumer.data.roomHelper;

import java.util.List;

import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;

public abstract class ClaimIntroductionDao implements BaseDao<ClaimIntroduction>, Daos.ClaimIntroductionDao {
    public abstract List<ClaimIntroduction> getIntroductions(int planID);

    public abstract void deleteAll();

    public void deleteForPlan(int planID) {
        List<ClaimIntroduction> introductions = this.getIntroductions(planID);

        for(ClaimIntroduction introduction : introductions) {
            this.delete(introduction);
        }

    }
}
