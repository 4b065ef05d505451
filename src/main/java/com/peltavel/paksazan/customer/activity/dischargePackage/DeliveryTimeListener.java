package com.peltavel.paksazan.customer.activity.dischargePackage;

import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;

import e.g.a.d.e_2;

public class DeliveryTimeListener implements e_2.h_2 {
    public final ActivityDischargePackage activity;

    public DeliveryTimeListener(ActivityDischargePackage activity) {
        this.activity = activity;
    }

    @Override
    public void a(RadialPickerLayout view, int hourOfDay, int minute) {
        // The time is stored, and timeChosen is set so the views can show that a time was picked.
        activity.requestBody.setDeliveryTime(hourOfDay, minute);
        activity.timeChosen = true;
        activity.updateDateTimeViews();
    }
}
