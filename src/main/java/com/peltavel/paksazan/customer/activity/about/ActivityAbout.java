/*
 * Shows the about text: onCreate binds the views, registers on the default EventBus and enqueues
 * the about-text request, and onAboutTextEvent fills mAboutText from an AboutEvent delivered on
 * the main thread. The bus registration lasts from onCreate until onDestroy.
 */
package com.peltavel.paksazan.customer.activity.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.textActivity.ActivityText;

import app.data.response.AboutEvent;
import app.image.BaseActivity;
import app.network.callback.ApiClient;
import app.network.callback.AboutCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityAbout extends BaseActivity {

    /**
     * Assigned by ActivityAbout_ViewBinding, which ButterKnife.bind finds by this class's name.
     */
    public TextView mAboutText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        // The subscription is sticky, so an AboutEvent posted before this registration is still
        // delivered once registration happens.
        EventBus.getDefault().register(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.api.getAboutUsText().enqueue(new AboutCallback(apiClient));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onOpenSourceClicked() {
        Intent intent = new Intent(ActivityAbout.this, ActivityText.class);
        intent.putExtra("message_id", 3);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAboutTextEvent(AboutEvent event) {
        // Any status other than 200 leaves the text as laid out, and only the first item's data is
        // shown.
        if (event.resolveStatusCode() == 200) {
            mAboutText.setText(event.firstItem().getData());
        }
    }
}
