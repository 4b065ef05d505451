/*
 * Stores the date picked in the delivery date picker on the activity's request body, marks the
 * date as chosen and refreshes the activity's labels.
 */
package app.request.picker;

import com.peltavel.paksazan.customer.activity.requestPackage.ActivityRequestPackage;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;

public class DeliveryDateListener implements DatePickerDialog.OnDateSetListener {

    private final ActivityRequestPackage activity;

    public DeliveryDateListener(ActivityRequestPackage activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        activity.requestBody.setDeliveryDate(year, monthOfYear, dayOfMonth);
        // Set before refreshLabels runs, so that call already sees the date as chosen.
        activity.dateSelected = true;
        activity.refreshLabels();
    }
}
