package com.peltavel.paksazan.customer.activity.dischargePackage;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;

public class DeliveryDateListener implements DatePickerDialog.OnDateSetListener {
    public final ActivityDischargePackage activity;

    public DeliveryDateListener(ActivityDischargePackage activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The date goes into the request body (the picker's month counts from 0); dateChosen
        // records that the user picked one.
        activity.requestBody.setDeliveryDate(year, monthOfYear + 1, dayOfMonth);
        activity.dateChosen = true;
        activity.updateDateTimeViews();
    }
}
