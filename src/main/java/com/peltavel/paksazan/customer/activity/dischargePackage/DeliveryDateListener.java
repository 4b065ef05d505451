/*
 * Date picker callback for the delivery date. It stores the picked year, month and day on the
 * request body, flags the date as chosen, and then refreshes the date and time views.
 */
package com.peltavel.paksazan.customer.activity.dischargePackage;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;

public class DeliveryDateListener implements DatePickerDialog.OnDateSetListener {
    public final ActivityDischargePackage activity;

    public DeliveryDateListener(ActivityDischargePackage activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        activity.requestBody.setDeliveryDate(year, monthOfYear, dayOfMonth);
        activity.dateChosen = true;
        activity.updateDateTimeViews();
    }
}
