package com.zennolor.tracker.service;

import static org.junit.Assert.assertEquals;

import com.zennolor.tracker.util.RssiStatistics;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The pickpocket sync summarises the recorded RSSI values by mode, median, mean and range.
 */
public class RssiStatisticsTest {

    @Test
    public void summarisesRecordedRssi() {
        RssiStatistics statistics = new RssiStatistics();
        List<Integer> values = Arrays.asList(-70, -62, -70, -58, -65, -62);

        // -70 and -62 occur twice each: the stronger one is the mode.
        assertEquals(-62, statistics.getMode(values));
        // Sorted: -70 -70 -65 -62 -62 -58; the two middle values -65 and -62 give -63.
        assertEquals(-63, statistics.getMedian(values));
        assertEquals(-64, statistics.getMean(values));
        assertEquals(12, statistics.getRange(values));

        List<Integer> none = Collections.emptyList();
        assertEquals(0, statistics.getMode(none));
        assertEquals(0, statistics.getMedian(none));
        assertEquals(0, statistics.getMean(none));
        assertEquals(0, statistics.getRange(none));
    }
}
