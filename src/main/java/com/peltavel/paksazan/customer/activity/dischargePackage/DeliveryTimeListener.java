/*
 * Time picker callback for the delivery time. It writes the picked hour of day and minute into the
 * request body, flags the time as chosen, and then refreshes the date and time views.
 */
package com.peltavel.paksazan.customer.activity.dischargePackage;

import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;

import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;

public class DeliveryTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final ActivityDischargePackage activity;

    public DeliveryTimeListener(ActivityDischargePackage activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        activity.requestBody.setDeliveryTime(hourOfDay, minute);
        activity.timeChosen = true;
        activity.updateDateTimeViews();
    }
}
