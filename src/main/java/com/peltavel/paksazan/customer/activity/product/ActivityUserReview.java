/*
 * Screen for one product's reviews. It expects a parcelable "product" extra and shows that
 * product's name above a one-column list backed by AdapterUserReview. The loading view is put into
 * status 10 at start, and retry only sets that status again. The add-review menu item runs
 * showAddReviewDialog, which checks for a logged-in user before opening the dialog. The dialog's
 * OK button is handled by SendReviewClickListener, which is given the dialog. sendReview reads the
 * dialog's fields and enqueues sendComment. onSendReviewEvent reports the result in a snackbar,
 * and on failure offers a retry that reopens the dialog. The activity stays on the EventBus from
 * onCreate until onDestroy.
 */
package com.peltavel.paksazan.customer.activity.product;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.BaseActivity;
import app.data.response.SendReviewEvent;
import app.network.callback.ApiClient;
import app.network.callback.EventCallback;
import app.network.callback.ApiStatus;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.database.UserManager;
import com.peltavel.paksazan.customer.data.product.ProductJM;
import com.peltavel.paksazan.customer.widget.LoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists reviews for one product and opens the add-review dialog. Send results come back as
 * SendReviewEvent on the main thread.
 */
public class ActivityUserReview extends BaseActivity {

    public RecyclerView mRecyclerView;

    public TextView mTvProductName;

    public TextView mTvRating;

    public TextView mTvRatingTotal;

    public LoadingView mLoadingView;

    public AdapterUserReview adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_review);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The toolbar is looked up here rather than through the generated binding.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing "product" extra leaves product null, and the getName call then fails.
        ProductJM product = getIntent().getParcelableExtra("product");
        mTvProductName.setText(product.getName());

        adapter = new AdapterUserReview(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(adapter);


        showLoading();

        mLoadingView.setOnRetryClickListener(view -> mLoadingView.setStatus(10));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_user_review, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_review:
                showAddReviewDialog();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendReviewEvent(SendReviewEvent evt) {
        switch (evt.resolveStatusCode()) {
            case 200:
                // For a 200 answer, item status 1 shows the fixed sent message. Any other status
                // shows the server's own message from the first item.
                if (evt.firstItem().getStatus() == 1)
                    Snackbar.make(mRecyclerView, R.string.msg_review_sent, Snackbar.LENGTH_LONG).show();
                else
                    Snackbar.make(mRecyclerView, evt.firstItem().getMessage(), Snackbar.LENGTH_LONG).show();
                break;

            case -200:
            case -100:
            case 404:
            case ApiStatus.ERROR_CODE:
                Snackbar snackbar = Snackbar.make(mRecyclerView, R.string.msg_review_not_send, Snackbar.LENGTH_LONG);
                // Retry opens a new dialog from a freshly inflated layout, so the text typed
                // before is not carried over.
                snackbar.setAction(R.string.action_retry, (View v) -> showAddReviewDialog());
                snackbar.show();
                break;
        }
    }

    public final void showLoading() {
        mLoadingView.setStatus(10);
    }


    public void showAddReviewDialog() {

        // Logged-out users get a snackbar and no dialog. Because of this check, sendReview can
        // read the stored account's token without checking again.
        if (!UserManager.getInstance(this).isAuthenticated()) {
            showSnackbar(mRecyclerView, R.string.msg_login_to_write_review, true);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_add_comment, null);
        builder.setView(view);

        Button btnOk = view.findViewById(R.id.dialog_add_comment_btn_ok);

        AlertDialog dialog = builder.create();

        dialog.show();

        // The listener is given the dialog because sendReview needs it to reach the comment field
        // and the radio buttons.
        btnOk.setOnClickListener(new SendReviewClickListener(this, dialog));
    }

    /**
     * Sends the dialog's text and recommendation (1 recommended, -1 not recommended, 0 natural)
     * for the product of this screen; the answer comes back as SendReviewEvent.
     */
    public void sendReview(AlertDialog dialog) {
        // Dialog.findViewById finds these views only once the dialog's content is installed, which
        // holds here because the dialog is already showing when OK is clicked.
        EditText edtComment = dialog.findViewById(R.id.dialog_add_comment_edt);
        RadioButton radioRecommend = dialog.findViewById(R.id.dialog_add_comment_radio_recommended);
        RadioButton radioNotRecommend = dialog.findViewById(R.id.dialog_add_comment_radio_not_recommended);
        // Recommended wins if checked; otherwise not recommended gives -1; neither checked gives
        // 0.
        int isRecommended = radioRecommend.isChecked() ? 1 : radioNotRecommend.isChecked() ? -1 : 0;

        ProductJM product = getIntent().getParcelableExtra("product");
        String token = SPrefs.getInstance(this).getUserAccount().getToken();
        // The product id is cast to int for the request.
        ApiClient.getInstance(this).api.sendComment(token, (int) product.getId(), "", 0, edtComment.getText().toString(), isRecommended)
                .enqueue(new EventCallback<>(new SendReviewEvent()));
    }

}
