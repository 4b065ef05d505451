/*
 * Shows the user's surveys in a one-column list, with a LoadingView that reflects each stage of
 * the request. For a signed-in user, loadSurveyList clears the list, sets the loading status and
 * sends the token-authorised request. The result returns as a SurveysEvent, which fills the
 * adapter or sets an empty or error status. The retry button calls loadSurveyList again. Answers
 * to surveys come back as SurveyAnswerEvent and are reported in a snackbar, so the activity stays
 * registered with EventBus until onDestroy.
 */
package com.peltavel.paksazan.customer.activity.survey;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.database.UserManager;
import com.peltavel.paksazan.customer.data.survey.SurveyJM;
import com.peltavel.paksazan.customer.widget.LoadingView;

import app.network.callback.ApiClient;
import app.network.callback.SurveysCallback;
import app.network.callback.ApiStatus;
import app.survey.SurveyAdapter;

import app.image.BaseActivity;
import app.data.response.SurveyAnswerEvent;
import app.data.response.SurveysEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ActivitySurvey extends BaseActivity {

    public RecyclerView mRecyclerView;

    public LoadingView mLoadingView;

    public SurveyAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        // Registered before loadSurveyList runs in this method, so the list response cannot arrive
        // before there is a subscriber.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new SurveyAdapter(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(adapter);

        // Retry repeats the full load, including the login check and the clearing of the list.
        mLoadingView.setOnRetryClickListener(view -> loadSurveyList());
        loadSurveyList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetSurveyList(SurveysEvent event) {
        switch (event.resolveStatusCode()) {
            case 200:
                List<SurveyJM> list = event.data;
                // Status 0 is set only when rows exist; an empty or null list gets 30.
                if (list == null || list.isEmpty()) {
                    mLoadingView.setStatus(30);
                } else {
                    mLoadingView.setStatus(0);
                }
                if (list == null) {
                    // A null list clears the adapter's current list; otherwise the adapter takes
                    // the event's list object itself, so the next loadSurveyList clears that same
                    // list.
                    adapter.surveys.clear();
                } else {
                    adapter.surveys = list;
                }
                adapter.notifyDataSetChanged();
                break;
            // Every listed failure code sets status 20, whether the cause is the server or the
            // connection.
            case 404:
            case -200:
                mLoadingView.setStatus(20);
                break;
            case ApiStatus.ERROR_CODE:
            case -100:
                mLoadingView.setStatus(20);
                break;
            default:
                //unknown error
                break;
        }
    }

    public final void loadSurveyList() {
        // With no session the only option is to leave, and no request is sent.
        if (!UserManager.getInstance(this).isAuthenticated()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage(R.string.msg_you_must_login);
            dialog.setNegativeButton(R.string.action_exit, (dialogInterface, i) -> this.finish());
            dialog.show();
        } else {
            // Status 10 is set and old rows are removed before the request, so stale surveys never
            // show while loading.
            mLoadingView.setStatus(10);
            adapter.surveys.clear();
            adapter.notifyDataSetChanged();
            ApiClient apiClient = ApiClient.getInstance(this);
            // The token comes from the stored user account and goes with the request.
            String token = SPrefs.getInstance(this).getUserAccount().getToken();
            apiClient.api.getSurveyList(token).enqueue(new SurveysCallback(apiClient));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRegisterSurveyAnswer(SurveyAnswerEvent event) {
        switch (event.resolveStatusCode()) {
            case 200:
                // A 200 response with status 1 shows the fixed success text; any other status
                // shows the server's own message.
                if (event.firstItem().getStatus() == 1) {
                    Snackbar.make(mRecyclerView, R.string.survey_sent_successfully, Snackbar.LENGTH_LONG).show();
                } else {
                    Snackbar.make(mRecyclerView, event.firstItem().getMessage(), Snackbar.LENGTH_LONG).show();
                }
                break;
            case 404:
            case ApiStatus.ERROR_CODE:
                //server problem
                Snackbar.make(mRecyclerView, R.string.msg_error_server, Snackbar.LENGTH_LONG).show();
                break;
            case -100:
            case -200:
                Snackbar.make(mRecyclerView, R.string.msg_error_internet, Snackbar.LENGTH_LONG).show();
                break;
            default:
                //unknown error
                break;
        }
    }
}
