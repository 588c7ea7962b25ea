package com.zennolor.tracker.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Summary figures of the RSSI values recorded during a pickpocket sync. An empty list gives 0 for
 * every figure.
 */
public class RssiStatistics {

    /**
     * The most frequent value; among equally frequent values the strongest (highest) one wins.
     */
    public int getMode(List<Integer> values) {
        Map<Integer, Integer> counts = new HashMap<>();
        int mode = 0;
        int bestCount = 0;
        for (Integer value : values) {
            int count = counts.containsKey(value) ? counts.get(value) + 1 : 1;
            counts.put(value, count);
            if (count > bestCount || (count == bestCount && value > mode)) {
                bestCount = count;
                mode = value;
            }
        }
        return mode;
    }

    /**
     * The middle value of the sorted list; for an even count the mean of the two middle values,
     * truncated toward zero.
     */
    public int getMedian(List<Integer> values) {
        if (values.isEmpty()) {
            return 0;
        }
        List<Integer> sorted = new ArrayList<>(values);
        Collections.sort(sorted);
        int middle = sorted.size() / 2;
        if (sorted.size() % 2 == 1) {
            return sorted.get(middle);
        }
        return (sorted.get(middle - 1) + sorted.get(middle)) / 2;
    }

    /**
     * The arithmetic mean, truncated toward zero.
     */
    public int getMean(List<Integer> values) {
        if (values.isEmpty()) {
            return 0;
        }
        int sum = 0;
        for (Integer value : values) {
            sum += value;
        }
        return sum / values.size();
    }

    /**
     * The spread between the strongest and the weakest value.
     */
    public int getRange(List<Integer> values) {
        if (values.isEmpty()) {
            return 0;
        }
        return Collections.max(values) - Collections.min(values);
    }
}
