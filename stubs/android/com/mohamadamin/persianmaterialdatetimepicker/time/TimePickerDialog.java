// Stand-in for PersianMaterialDateTimePicker (com.mohamadamin.persianmaterialdatetimepicker): a plain stand-in written for this project.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * A time dialog holding a RadialPickerLayout preset to the given time; OK hands the chosen hour
 * (0-23) and minute to the listener. Shown with an android.app.FragmentManager
 * (Activity.getFragmentManager()).
 */
public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private static final String KEY_HOUR = "hour", KEY_MINUTE = "minute", KEY_24 = "is24";

    private OnTimeSetListener listener;
    private int hour, minute;
    private boolean is24HourMode;
    private RadialPickerLayout pickerLayout;

    public TimePickerDialog() {
    }

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute,
                                               boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.is24HourMode = is24HourMode;
        dialog.setSelectedTime(hourOfDay, minute);
        return dialog;
    }

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    /** Preselects a time (hour 0-23), as if the user had turned the pickers. */
    public void setSelectedTime(int hourOfDay, int minute) {
        this.hour = ((hourOfDay % 24) + 24) % 24;
        this.minute = Math.max(0, Math.min(59, minute));
        if (pickerLayout != null) pickerLayout.setTime(hour, this.minute, is24HourMode);
    }

    public int getSelectedHour() {
        readPickers();
        return hour;
    }

    public int getSelectedMinute() {
        readPickers();
        return minute;
    }

    private void readPickers() {
        if (pickerLayout != null) {
            hour = pickerLayout.getHours();
            minute = pickerLayout.getMinutes();
        }
    }

    /**
     * What the OK button does: hands the chosen time to the listener (with the dialog's
     * RadialPickerLayout, null if the dialog was never shown) and closes the dialog.
     */
    public void onOk() {
        readPickers();
        if (listener != null) listener.onTimeSet(pickerLayout, hour, minute);
        if (getDialog() != null && isAdded()) dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            hour = savedInstanceState.getInt(KEY_HOUR, hour);
            minute = savedInstanceState.getInt(KEY_MINUTE, minute);
            is24HourMode = savedInstanceState.getBoolean(KEY_24, is24HourMode);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        readPickers();
        outState.putInt(KEY_HOUR, hour);
        outState.putInt(KEY_MINUTE, minute);
        outState.putBoolean(KEY_24, is24HourMode);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        pickerLayout = new RadialPickerLayout(getActivity());
        pickerLayout.setTime(hour, minute, is24HourMode);
        return new AlertDialog.Builder(getActivity())
                .setView(pickerLayout)
                .setPositiveButton(android.R.string.ok, (d, which) -> onOk())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDestroyView() {
        readPickers();
        pickerLayout = null;
        super.onDestroyView();
    }
}
