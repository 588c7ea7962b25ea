/*
 * Holds a schedule entry: an id, a weekDays string, start and end times as strings plus hour-only
 * variants, an int isDnd flag and a weekendMode value. It implements Serializable, and toString
 * reads the start and end strings as epoch milliseconds to print them as Date values.
 */
package com.zennolor.tracker.data.model;

import java.io.Serializable;
import java.util.Date;

public class SleepTimeModel implements Serializable {

    private long id;
    private String weekDays;
    private String startDndTime;
    private String endDndTime;
    private String startTimeHourOnly;
    private String endTimeHourOnly;
    /**
     * toString treats 1 as enabled and every other value, including the default 0, as disabled.
     */
    private int isDnd;
    private int weekendMode;

    public String getEndDndTime() {
        return endDndTime;
    }

    public String getEndTimeHourOnly() {
        return endTimeHourOnly;
    }

    public long getId() {
        return id;
    }

    public int getIsDnd() {
        return isDnd;
    }

    public String getStartDndTime() {
        return startDndTime;
    }

    public String getStartTimeHourOnly() {
        return startTimeHourOnly;
    }

    public String getWeekDays() {
        return weekDays;
    }

    public int getWeekendMode() {
        return weekendMode;
    }

    public void setEndDndTime(String endDndTime) {
        this.endDndTime = endDndTime;
    }

    public void setEndTimeHourOnly(String endTimeHourOnly) {
        this.endTimeHourOnly = endTimeHourOnly;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsDnd(int isDnd) {
        this.isDnd = isDnd;
    }

    public void setStartDndTime(String startDndTime) {
        this.startDndTime = startDndTime;
    }

    public void setStartTimeHourOnly(String startTimeHourOnly) {
        this.startTimeHourOnly = startTimeHourOnly;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }

    public void setWeekendMode(int weekendMode) {
        this.weekendMode = weekendMode;
    }

    @Override
    public String toString() {
        // Both default to the current time, so the printout still has values when parsing fails.
        Date startTime = new Date();
        Date endTime = new Date();
        // Long.valueOf throws NumberFormatException on null or non-numeric text. If startDndTime
        // parses but endDndTime does not, startTime keeps its parsed value and endTime stays at
        // now; for startDndTime "3600000", startTime is one hour after the epoch.
        try {
            startTime = new Date(Long.valueOf(startDndTime));
            endTime = new Date(Long.valueOf(endDndTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Date.toString formats in the default time zone; weekDays, the hour-only strings and
        // weekendMode are left out.
        return "SleepTimeModel" + ":- " + "id:" + id + ", isDndEnable:" + (isDnd == 1) + ", StartTime:" + startTime + ", EndTime:" + endTime;
    }
}
