package app.request.picker;

import com.peltavel.paksazan.customer.activity.requestPackage.ActivityRequestPackage;

import e.g.a.c.b_2;

/**
 * Delivery date picker callback: stores the picked date on the request body, marks the date
 * chosen, then redraws labels.
 */
public class DeliveryDateListener implements b_2.d_2 {

    private final ActivityRequestPackage activity;

    public DeliveryDateListener(ActivityRequestPackage activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 view, int year, int monthOfYear, int dayOfMonth) {
        activity.requestBody.setDeliveryDate(year, monthOfYear, dayOfMonth);
        activity.dateSelected = true;
        // Runs last so the labels read the date and flag already set.
        activity.refreshLabels();
    }
}
