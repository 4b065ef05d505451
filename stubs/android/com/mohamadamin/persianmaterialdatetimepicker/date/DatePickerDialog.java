// Stand-in for PersianMaterialDateTimePicker (com.mohamadamin.persianmaterialdatetimepicker): a plain stand-in written for this project.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

/**
 * A Persian (Solar Hijri) date dialog: three NumberPickers (year, month by name, day) preset to the
 * given date and kept at or after the minimum date; OK hands the date to the listener with a
 * 0-based month, as the library does. The calendar is the app's own PersianCalendar.
 * Shown with an android.app.FragmentManager (Activity.getFragmentManager()).
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String KEY_YEAR = "year", KEY_MONTH = "month", KEY_DAY = "day";
    private static final int YEAR_MIN = 1300, YEAR_MAX = 1500;

    private OnDateSetListener listener;
    private int year, month, day;
    private PersianCalendar minDate;
    private NumberPicker yearPicker, monthPicker, dayPicker;

    public DatePickerDialog() {
    }

    /** monthOfYear is 0-based (0 = Farvardin). */
    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    /** Dates before this day cannot be chosen; the current choice is moved up to it if earlier. */
    public void setMinDate(PersianCalendar calendar) {
        minDate = calendar;
        normalize();
        updatePickers();
    }

    public PersianCalendar getMinDate() {
        return minDate;
    }

    /** Preselects a date (0-based month), as if the user had turned the pickers. */
    public void setSelectedDate(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        normalize();
        updatePickers();
    }

    public int getSelectedYear() {
        return year;
    }

    public int getSelectedMonth() {
        return month;
    }

    public int getSelectedDay() {
        return day;
    }

    /** What the OK button does: hands the chosen date to the listener and closes the dialog. */
    public void onOk() {
        if (listener != null) listener.onDateSet(this, year, month, day);
        if (getDialog() != null && isAdded()) dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(KEY_YEAR, year);
            month = savedInstanceState.getInt(KEY_MONTH, month);
            day = savedInstanceState.getInt(KEY_DAY, day);
        }
        normalize();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_YEAR, year);
        outState.putInt(KEY_MONTH, month);
        outState.putInt(KEY_DAY, day);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(getActivity());
        monthPicker = new NumberPicker(getActivity());
        dayPicker = new NumberPicker(getActivity());
        for (NumberPicker p : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            p.setWrapSelectorWheel(false);
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        yearPicker.setOnValueChangedListener((p, oldVal, newVal) -> setSelectedDate(newVal, month, day));
        monthPicker.setOnValueChangedListener((p, oldVal, newVal) -> setSelectedDate(year, newVal, day));
        dayPicker.setOnValueChangedListener((p, oldVal, newVal) -> setSelectedDate(year, month, newVal));
        updatePickers();
        return new AlertDialog.Builder(getActivity())
                .setView(row)
                .setPositiveButton(android.R.string.ok, (d, which) -> onOk())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDestroyView() {
        yearPicker = monthPicker = dayPicker = null;
        super.onDestroyView();
    }

    /** Days in a Persian month: 31 for the first six, 30 for the next five, 29 or 30 for Esfand. */
    static int daysInMonth(int year, int month) {
        if (month < 6) return 31;
        if (month < 11) return 30;
        PersianCalendar probe = new PersianCalendar();
        probe.setPersianDate(year, 11, 30); // Esfand 30 exists only in a leap year; else it rolls to Farvardin
        return probe.persianMonth == 11 ? 30 : 29;
    }

    private int minYear() {
        return minDate != null ? Math.max(YEAR_MIN, minDate.persianYear) : YEAR_MIN;
    }

    private void normalize() {
        year = Math.max(minYear(), Math.min(YEAR_MAX, year));
        month = Math.max(0, Math.min(11, month));
        if (minDate != null && year == minDate.persianYear) {
            if (month < minDate.persianMonth) month = minDate.persianMonth;
            if (month == minDate.persianMonth && day < minDate.persianDay) day = minDate.persianDay;
        }
        day = Math.max(1, Math.min(daysInMonth(year, month), day));
    }

    private void updatePickers() {
        if (yearPicker == null) return;
        yearPicker.setMinValue(minYear());
        yearPicker.setMaxValue(YEAR_MAX);
        yearPicker.setValue(year);

        boolean minYearShown = minDate != null && year == minDate.persianYear;
        int monthLow = minYearShown ? minDate.persianMonth : 0;
        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(monthLow);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(Arrays.copyOfRange(monthNames(), monthLow, 12));
        monthPicker.setValue(month);

        dayPicker.setMinValue(minYearShown && month == minDate.persianMonth ? minDate.persianDay : 1);
        dayPicker.setMaxValue(daysInMonth(year, month));
        dayPicker.setValue(day);
    }

    private static String[] monthNames;

    private static String[] monthNames() {
        if (monthNames == null) {
            String[] names = new String[12];
            PersianCalendar cal = new PersianCalendar();
            for (int m = 0; m < 12; m++) {
                cal.setPersianDate(1400, m, 1);
                names[m] = cal.getPersianMonthName();
            }
            monthNames = names;
        }
        return monthNames;
    }
}
