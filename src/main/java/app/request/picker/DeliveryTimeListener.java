package app.request.picker;

import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;
import com.peltavel.paksazan.customer.activity.requestPackage.ActivityRequestPackage;

import e.g.a.d.e_2;

/**
 * Delivery time picker callback: stores hour and minute on the request body and marks the time
 * chosen.
 */
public class DeliveryTimeListener implements e_2.h_2 {

    private final ActivityRequestPackage activity;

    public DeliveryTimeListener(ActivityRequestPackage activity) {
        this.activity = activity;
    }

    @Override
    public void a(RadialPickerLayout view, int hourOfDay, int minute) {
        activity.requestBody.setDeliveryTime(hourOfDay, minute);
        activity.timeSelected = true;
        // Labels are refreshed only after both the time and the flag are updated.
        activity.refreshLabels();
    }
}
