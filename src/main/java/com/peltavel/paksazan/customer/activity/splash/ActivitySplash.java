/*
 * Runs the splash screen: it shows an animated image, then acts on the update-check result that
 * arrives as a CheckForUpdateEvent, and then on the profile result that arrives as a
 * UserAccountResponse. Both results come through EventBus, so the activity is registered from
 * onCreate until onDestroy. Update status 3 shows a dialog that cannot be dismissed, status 2
 * shows an optional one, and any other status goes straight to checkAuthAndNavigate. A stored
 * session leads to a profile fetch, and that profile decides between the main and login screens. A
 * failed request shows a retry-or-exit dialog, which repeats the same request.
 */
package com.peltavel.paksazan.customer.activity.splash;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.login.ActivityLogin;
import com.peltavel.paksazan.customer.activity.main.ActivityMain;
import com.peltavel.paksazan.customer.data.database.UserManager;
import com.peltavel.paksazan.customer.data.other.CheckForUpdateResponse;

import app.splash.SplashRunnable;
import app.network.callback.ApiClient;
import app.network.callback.UpdateCheckCallback;
import app.network.callback.ApiStatus;

import app.image.BaseActivity;
import app.image.ImageRequest;
import app.data.response.CheckForUpdateEvent;
import app.data.response.UserAccountResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivitySplash extends BaseActivity {

    /**
     * Filled by the ButterKnife binding during onCreate, so it is only usable after
     * ButterKnife.bind has run.
     */
    public ImageView mImgSplash;
    public ProgressBar progressBar;
    /**
     * Kept in a field so onDestroy can remove the exact instance that was posted.
     */
    public SplashRunnable splashRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first means no update or profile event can reach the activity before its
        // handlers are subscribed.
        EventBus.getDefault().register(this);
        setContentView(R.layout.layout_splash);
        ButterKnife.bind(this);
        // Looked up directly rather than through the generated binding, which only sets
        // mImgSplash.
        progressBar = findViewById(R.id.splash_progress_bar);
        progressBar.setIndeterminateDrawable(AppUtils.tintDrawable(
                progressBar.getIndeterminateDrawable(),
                ContextCompat.getColor(this, android.R.color.white)
        ));
        progressBar.setVisibility(View.INVISIBLE);
        // After 6.5 seconds the runnable sends the update check on the main thread; onDestroy
        // removes it, so it never fires for a closed splash.
        splashRunnable = new SplashRunnable(this);
        // The runnable is posted on the progress bar's view, so onDestroy has to remove it through
        // that same view.
        progressBar.postDelayed(splashRunnable, 6500);
        ImageRequest requestBuilder = AppUtils.glideWith(this).asDrawable();
        // Runs after ButterKnife.bind, because loading into a null mImgSplash would fail.
        requestBuilder.load(R.drawable.ic_animated_splash).into(mImgSplash);
    }

    @Override
    public void onDestroy() {
        // Removes the pending runnable before unregistering, so no new update check starts while
        // the activity is being torn down.
        progressBar.removeCallbacks(splashRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * With a stored session the profile is fetched and onGetUserProfileEvent decides the next
     * screen; without one login opens directly. The splash finishes once it has started either.
     */
    public final void checkAuthAndNavigate() {
        if (UserManager.getInstance(this).isAuthenticated()) {
            // Nothing happens here until the response event reaches onGetUserProfileEvent, so the
            // splash stays open in the meantime.
            ApiClient.getInstance(this).fetchUserProfile();
        } else {
            startActivity(new Intent(ActivitySplash.this, ActivityLogin.class));
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserProfileEvent(UserAccountResponse event) {
        // Codes 404, ApiStatus.ERROR_CODE, -100 and -200 share one error dialog, and any other
        // code is ignored, which leaves the splash showing with no request pending.
        switch (event.resolveStatusCode()) {
            case 200:
                // For example, a 200 response with no first item, or with a profile whose
                // isAuthenticated is false, goes to login rather than main.
                if (event.firstItem() != null
                        && event.firstItem().isAuthenticated()) {
                    startActivity(new Intent(ActivitySplash.this, ActivityMain.class));
                    finish();
                } else {
                    startActivity(new Intent(ActivitySplash.this, ActivityLogin.class));
                    finish();
                }
                break;
            case 404:
            case ApiStatus.ERROR_CODE:
            case -100:
            case -200: {
                // The dialog keeps the builder's default cancelable setting, so back dismisses it
                // without retrying or exiting.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(R.string.msg_error_internet);
                dialog.setMessage(R.string.msg_error_internet_description);
                dialog.setPositiveButton(R.string.action_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The retry result comes back through this same handler, so a second
                        // failure shows a fresh dialog.
                        ApiClient.getInstance(ActivitySplash.this).fetchUserProfile();
                    }
                });
                dialog.setNegativeButton(R.string.action_exit_app, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                dialog.show();
            }
            break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckForUpdateEvent(CheckForUpdateEvent event) {
        switch (event.resolveStatusCode()) {
            case 200:
                // The same object as event.firstItem() used in the status 2 branch below; its
                // update URL is read later, inside the click handlers.
                final CheckForUpdateResponse response = event.firstItem();
                // Status 3 is the forced update, so the dialog cannot be cancelled and the only
                // ways out are the store or exiting.
                if (response.getStatus() == 3) {
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle(getString(R.string.update_is_available_title));
                    dialog.setCancelable(false);
                    dialog.setMessage(getString(R.string.update_is_available_force_desc));
                    // A null listener here, with a real listener added in onShow, keeps the
                    // positive button from dismissing the dialog, so the forced prompt is still
                    // there when the user comes back from the store.
                    dialog.setPositiveButton(R.string.install_now, null);
                    dialog.setNegativeButton(R.string.action_exit_app, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    final AlertDialog forceUpdateDialog = dialog.create();
                    forceUpdateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            // getButton only returns a button once the dialog is shown, which is
                            // why the listener is attached inside onShow.
                            Button button = forceUpdateDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final String appPackageName = getPackageName();
                                    try {
                                        // The market scheme is tried first; if no app handles it,
                                        // the catch opens the response's update URL when it is
                                        // non-empty, and otherwise the fixed download address.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        if (response.getUpdateURL() != null && !response.getUpdateURL().equals(""))
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.getUpdateURL())));
                                        else
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://downloads.example")));
                                    }
                                }
                            });
                        }
                    });
                    forceUpdateDialog.show();
                } else if (event.firstItem().getStatus() == 2) {
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle(getString(R.string.update_is_available_title));
                    dialog.setMessage(getString(R.string.update_is_available_desc));
                    dialog.setPositiveButton(R.string.install_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final String appPackageName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                if (response.getUpdateURL() != null && !response.getUpdateURL().equals(""))
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.getUpdateURL())));
                                else
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://downloads.example")));
                            }
                        }
                    });
                    dialog.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Goes through the static helper, which simply calls
                            // checkAuthAndNavigate on the given activity.
                            ActivitySplash.continueToNextScreen(ActivitySplash.this);
                        }
                    });
                    dialog.show();
                } else {
                    // Any status other than 2 or 3 skips the prompt and goes straight to the
                    // session check.
                    checkAuthAndNavigate();
                }
                break;
            case 404:
            case ApiStatus.ERROR_CODE:
            case -100:
            case -200: {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(R.string.msg_error_internet);
                dialog.setMessage(R.string.msg_error_internet_description);
                dialog.setPositiveButton(R.string.action_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiClient apiClient = ApiClient.getInstance(ActivitySplash.this);
                        // Retry builds the update-check request again and queues it
                        // asynchronously; the dialog closes right away, without waiting for the
                        // result.
                        apiClient.api.checkForUpdate(11).enqueue(new UpdateCheckCallback(apiClient));
                    }
                });
                dialog.setNegativeButton(R.string.action_exit_app, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                dialog.show();
            }
            break;
            default:
                break;
        }
    }

    /**
     * A static entry point to checkAuthAndNavigate that takes the activity explicitly; the
     * optional update's later button uses it.
     */
    public static void continueToNextScreen(ActivitySplash activity) {
        activity.checkAuthAndNavigate();
    }
}
