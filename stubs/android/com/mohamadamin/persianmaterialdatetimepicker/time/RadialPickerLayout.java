// Stand-in for PersianMaterialDateTimePicker (com.mohamadamin.persianmaterialdatetimepicker): a plain stand-in written for this project.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/**
 * The time picking view of TimePickerDialog (handed to OnTimeSetListener): an hour and a minute
 * NumberPicker, plus an AM/PM one in 12-hour mode. getHours() is always 0-23.
 */
public class RadialPickerLayout extends LinearLayout {
    private static final String[] AM_PM = {"ق.ظ", "ب.ظ"};

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker amPmPicker;
    private boolean is24HourMode = true;

    public RadialPickerLayout(Context context) {
        this(context, null);
    }

    /**
     * The library's RadialPickerLayout draws a round clock face where hours and minutes are chosen
     * by touch; this stub shows NumberPickers in a row instead (hour, a colon, two-digit minutes,
     * and an AM/PM picker hidden in 24-hour mode), so nothing here imitates the clock face, its
     * touch handling or its animations.
     */
    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourPicker = new NumberPicker(context);
        minutePicker = new NumberPicker(context);
        amPmPicker = new NumberPicker(context);
        String[] minutes = new String[60];
        for (int i = 0; i < 60; i++) minutes[i] = String.format(Locale.US, "%02d", i);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setDisplayedValues(minutes);
        amPmPicker.setMinValue(0);
        amPmPicker.setMaxValue(1);
        amPmPicker.setDisplayedValues(AM_PM);
        TextView colon = new TextView(context);
        colon.setText(":");
        for (NumberPicker p : new NumberPicker[]{hourPicker, minutePicker, amPmPicker})
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        addView(hourPicker);
        addView(colon);
        addView(minutePicker);
        addView(amPmPicker);
        setTime(0, 0, true);
    }

    /** hourOfDay 0-23. */
    public void setTime(int hourOfDay, int minute, boolean is24HourMode) {
        this.is24HourMode = is24HourMode;
        hourOfDay = ((hourOfDay % 24) + 24) % 24;
        if (is24HourMode) {
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            hourPicker.setValue(hourOfDay);
            amPmPicker.setVisibility(GONE);
        } else {
            hourPicker.setMinValue(1);
            hourPicker.setMaxValue(12);
            hourPicker.setValue(hourOfDay % 12 == 0 ? 12 : hourOfDay % 12);
            amPmPicker.setValue(hourOfDay >= 12 ? 1 : 0);
            amPmPicker.setVisibility(VISIBLE);
        }
        minutePicker.setValue(Math.max(0, Math.min(59, minute)));
    }

    public void setTime(int hourOfDay, int minute) {
        setTime(hourOfDay, minute, is24HourMode);
    }

    public boolean getIs24HourMode() {
        return is24HourMode;
    }

    public int getHours() {
        if (is24HourMode) return hourPicker.getValue();
        return hourPicker.getValue() % 12 + (amPmPicker.getValue() == 1 ? 12 : 0);
    }

    public int getMinutes() {
        return minutePicker.getValue();
    }
}
