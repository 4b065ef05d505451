/*
 * Shows one text screen whose content is chosen by the integer message_id extra. onCreate binds
 * the views, registers with the default EventBus and calls loadText. Ids 1 and 2 enqueue server
 * requests, and onGetTextEvent updates the screen from TextEvent posts on that bus. Id 3 is filled
 * at once from a local string resource. The LoadingView moves from loading to loaded or failed,
 * and its retry button runs loadText again.
 */
package com.peltavel.paksazan.customer.activity.textActivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

import app.image.BaseActivity;
import app.data.response.TextEvent;
import app.network.callback.ApiClient;
import app.network.callback.TextCallback;
import app.network.callback.ApiStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ActivityText shows one of the app's texts, chosen by the <code>message_id</code> extra:<br/>
 * <ul>
 * <li>{@link R.string.rules} - app rules, loaded from the server</li>
 * <li>{@link R.string.tutorial} - app tutorial</li>
 * <li>{@link R.string.open_source_license} - open source license text</li>
 * </ul>
 */
public class ActivityText extends BaseActivity
{
    /**
     * Set by ButterKnife.bind in onCreate through ActivityText_ViewBinding, and null before that
     * call.
     */
    public TextView mTv;

    public LoadingView mLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ButterKnife.bind(this);

        // Registering before loadText puts the subscriber in place before any request is enqueued.
        // onDestroy removes it again.
        EventBus.getDefault().register(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Relies on the toolbar set just above; the up arrow this enables is handled in
        // onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        loadText();
        // Retry calls loadText, which first resets the view to loading and then handles the same
        // message_id again.
        mLoadingView.setOnRetryClickListener(v ->
        {
            loadText();
        });
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTextEvent(TextEvent event)
    {
        // Any status code not listed below leaves the LoadingView in its loading state.
        switch (event.resolveStatusCode())
        {
            case 200:
                // Shows the data of the event's first item.
                mTv.setText(event.firstItem().getData());
                // loaded
                mLoadingView.setStatus(0);
                break;
            case -200: // no break
            case -100:
            case 404:
            case ApiStatus.ERROR_CODE:
                // failed
                mLoadingView.setStatus(20);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Loads the text chosen by <code>message_id</code> from the intent.
     */
    public final void loadText()
    {
        // loading
        mLoadingView.setStatus(10);
        // A missing extra falls back to 2, so the rules are shown by default. A value outside 1 to
        // 3 sets no title and leaves the view loading.
        int messageId = getIntent().getIntExtra("message_id", 2);
        if (messageId == 2)
        {
            getSupportActionBar().setTitle(R.string.rules);
            // Get app rules
            ApiClient apiClient = ApiClient.getInstance(this);
            apiClient.api.getRules().enqueue(new TextCallback(apiClient));
        }
        // The tutorial is the server's custom message 1.
        if (messageId == 1)
        {
            getSupportActionBar().setTitle(R.string.tutorial);
            ApiClient apiClient = ApiClient.getInstance(this);
            apiClient.api.getSimpleText(1).enqueue(new TextCallback(apiClient));
        }
        if (messageId == 3)
        {
            getSupportActionBar().setTitle(R.string.open_source_license);
        }
        // Id 3 needs no request, so the view is marked loaded and the bundled license text is
        // shown directly.
        if (messageId == 3)
        {
            mLoadingView.setStatus(0);
            mTv.setText(R.string.open_source_license_text);
        }
    }
}
