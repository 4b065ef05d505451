package com.peltavel.paksazan.customer.activity.dischargePackage;

import e.g.a.c.b_2;

public class DeliveryDateListener implements b_2.d_2 {
    public final ActivityDischargePackage activity;

    public DeliveryDateListener(ActivityDischargePackage activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 view, int year, int monthOfYear, int dayOfMonth) {
        // The date goes into the request body; dateChosen records that the user picked one.
        activity.requestBody.setDeliveryDate(year, monthOfYear, dayOfMonth);
        activity.dateChosen = true;
        activity.updateDateTimeViews();
    }
}
