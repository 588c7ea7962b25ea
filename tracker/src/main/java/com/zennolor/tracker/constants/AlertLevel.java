/*
 * Five alert levels, each pairing a list position (0 to 4) with a duration, where lower positions
 * have longer durations, from 120 down to 30. getLevel and getLevelBasedOnDuration map a position
 * or a duration back to a constant, and getLevelName turns the position into display text from
 * string resources.
 */
package com.zennolor.tracker.constants;

import android.content.Context;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;

public enum AlertLevel {
    LEVEL_1(0,120),
    LEVEL_2(1,90),
    LEVEL_3(2,60),
    LEVEL_4(3,45),
    LEVEL_5(4,30);

    private int value;
    private int position;

    /**
     * Arguments are position first and then duration, the reverse of the field order, so
     * LEVEL_3(2,60) has position 2 and duration 60.
     */
    AlertLevel(int position, int value) {
        this.value=value;
        this.position=position;
    }

    /**
     * Any position outside 0 to 4, such as -1 or 5, falls back to LEVEL_2.
     */
    public static AlertLevel getLevel(int position){
        switch (position){
            case 0:
                return LEVEL_1;

            case 1:
                return LEVEL_2;

            case 2:
                return LEVEL_3;

            case 3:
                return LEVEL_4;

            case 4:
                return LEVEL_5;

            default:
                return LEVEL_2;
        }
    }

    /**
     * Only exact durations are matched, so 50 is not rounded to a neighbour and yields LEVEL_2.
     */
    public static AlertLevel getLevelBasedOnDuration(int duration){
        switch (duration){
            case 120:
                return LEVEL_1;

            case 90:
                return LEVEL_2;

            case 60:
                return LEVEL_3;

            case 45:
                return LEVEL_4;

            case 30:
                return LEVEL_5;

            default:
                return LEVEL_2;
        }
    }

    public int getDuration() {
        return value;
    }

    /**
     * Positions 1 to 3 index levelArray directly, so that array needs at least four entries.
     * Positions 0 and 4 use their own strings, read through the MyApplication instance rather than
     * the passed context.
     */
    public String getLevelName(Context context){
        String[] levelArray = context.getResources().getStringArray(R.array.levelArray);
        switch (position){
            case 0:
                return MyApplication.getInstance().getResources().getString(R.string.text_level_1);

            case 1:
            case 2:
            case 3:
                return levelArray[position];

            case 4:
                return MyApplication.getInstance().getResources().getString(R.string.text_level_5);

            default:
                return levelArray[1];
        }
    }

    public int getPosition() {
        return position;
    }
}
