/*
 * Connects the survey layout's recycler view and loading view to the matching ActivitySurvey
 * fields, and fails with the field name if either view is missing or has the wrong type. Both
 * fields must be set before onCreate uses them.
 */
package com.peltavel.paksazan.customer.activity.survey;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivitySurvey_ViewBinding implements Unbinder {

    public ActivitySurvey_ViewBinding(ActivitySurvey activitySurvey, View view) {

        activitySurvey.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.survey_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The loading view has to be bound at this point, because onCreate sets its retry listener
        // straight after binding.
        activitySurvey.mLoadingView = Utils.findRequiredViewAsType(view, R.id.survey_loading_view, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
