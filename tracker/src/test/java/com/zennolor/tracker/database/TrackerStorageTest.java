package com.zennolor.tracker.database;

import static com.zennolor.tracker.TestBackEnd.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.constants.EventCode;
import com.zennolor.tracker.data.model.StatisticModel;
import com.zennolor.tracker.data.model.StatisticResultModel;
import com.zennolor.tracker.data.services.impl.StatisticServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Statistics go into the Room database through the service the screens use and come back out of
 * it grouped by action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TrackerStorageTest {

    @Test
    public void storesAndReadsBack() throws Exception {
        StatisticServiceImpl statisticService = new StatisticServiceImpl();
        StatisticModel statistic = new StatisticModel();
        statistic.setUUID("0102030405");
        statistic.setAction(EventCode.MANUAL_CONNECT.getCode());
        statistic.setTimeStamp(5000L);
        StatisticModel saved = answer(l -> statisticService.saveStatistic(statistic, l));
        assertNotNull(saved);
        StatisticResultModel statistics = answer(l -> statisticService.fetchStatistics(0L, 10000L, l));
        assertEquals(1, statistics.getList_manualConnect().size());
        assertEquals("0102030405", statistics.getList_manualConnect().get(0).getUUID());
        assertTrue(statistics.getList_autoConnect().isEmpty());
    }
}
