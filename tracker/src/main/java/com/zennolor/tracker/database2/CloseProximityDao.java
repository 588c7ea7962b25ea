/*
 * Declares storage for CloseProximityModel records keyed by a major and minor string pair: lookup,
 * listing, insert, single and bulk update.
 */
package com.zennolor.tracker.database2;

import com.zennolor.tracker.enterprise.models.CloseProximityModel;

import java.util.List;

public interface CloseProximityDao {

    List<CloseProximityModel> getAll();

    void update(CloseProximityModel model);

    // Resets violationStopCounter to 0 for the given major/minor
    void deleteByKey(String major, String minor);

    void updateAll(List<CloseProximityModel> models);

    long insert(CloseProximityModel model);

    CloseProximityModel findByKey(String major, String minor);

}
