/*
 * Stores the hour and minute picked in the delivery time picker on the activity's request body,
 * marks the time as chosen and refreshes the activity's labels.
 */
package app.request.picker;

import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;
import com.peltavel.paksazan.customer.activity.requestPackage.ActivityRequestPackage;

import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;

public class DeliveryTimeListener implements TimePickerDialog.OnTimeSetListener {

    private final ActivityRequestPackage activity;

    public DeliveryTimeListener(ActivityRequestPackage activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        activity.requestBody.setDeliveryTime(hourOfDay, minute);
        // Set before refreshLabels runs, so that call already sees the time as chosen.
        activity.timeSelected = true;
        activity.refreshLabels();
    }
}
