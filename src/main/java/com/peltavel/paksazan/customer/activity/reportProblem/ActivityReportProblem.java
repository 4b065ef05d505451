/*
 * Lets the user describe a problem and send it to the server, with the saved account token
 * attached only when someone is signed in. sendProblem enqueues the report and shows the progress
 * bar, which it also treats as a pending-request flag. onReportProblemEvent, delivered on the main
 * thread over the default EventBus, hides the bar and reports the outcome. Registration in
 * onCreate and removal in onDestroy bracket the window in which results can arrive.
 */
package com.peltavel.paksazan.customer.activity.reportProblem;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.database.UserManager;

import app.data.response.ReportProblemEvent;
import app.network.callback.ApiClient;
import app.network.callback.ReportProblemCallback;
import app.network.callback.ApiStatus;
import app.image.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityReportProblem extends BaseActivity {

    /**
     * Visible only while a report is pending.
     */
    public ProgressBar mProgressbar;

    public EditText mEdtProblemDescription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_problem);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //show the backPress arrow on toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Unregistering here means a result arriving after the screen is gone is not delivered to
        // it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void sendProblem()
    {
        // Blocks a second report while the first is still pending.
        if(mProgressbar.getVisibility() == View.VISIBLE)
            return;

        String description = mEdtProblemDescription.getText().toString();
        // Only an empty description is refused; a description of spaces alone is sent.
        if(description.equals(""))
        {
            mEdtProblemDescription.setError(getString(R.string.msg_fill_this));
            return;
        }

        String token;

        // Without a signed-in user the token is an empty string.
        if(UserManager.getInstance(this).isAuthenticated())
            token= SPrefs.getInstance(this).getUserAccount().getToken();
        else
            token="";

        ApiClient apiClient = ApiClient.getInstance(this);
        // The second argument is always empty here; only the token and the description vary.
        apiClient.api.reportProblem(token,"",description).enqueue(new ReportProblemCallback(apiClient));
        mProgressbar.setVisibility(View.VISIBLE);

    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportProblemEvent(ReportProblemEvent event)
    {
        // Cleared for every code first, so sending is possible again whatever the result.
        mProgressbar.setVisibility(View.INVISIBLE);

        switch (event.resolveStatusCode())
        {
            case -200:
            case -100:
                Snackbar.make(mProgressbar,R.string.msg_error_internet,Snackbar.LENGTH_LONG).show();
                break;

            case ApiStatus.ERROR_CODE:
                Snackbar.make(mProgressbar,R.string.msg_error_server,Snackbar.LENGTH_LONG).show();
                break;

            case 200:
                // Success needs both HTTP 200 and a first item with status 1. Otherwise the
                // server's message is shown and the description is kept for another try.
                if(event.firstItem().getStatus()==1)
                {
                    mEdtProblemDescription.setText("");
                    Toast.makeText(this,R.string.report_problem_sent_successfully,Toast.LENGTH_LONG).show();
                    finish();
                }
                else
                    Toast.makeText(this,event.firstItem().getMessage(),Toast.LENGTH_LONG).show();
                break;

            // Codes not listed produce no message.
            case 404:
                Snackbar.make(mProgressbar,R.string.msg_error_server,Snackbar.LENGTH_LONG).show();
                break;

        }
    }
}
