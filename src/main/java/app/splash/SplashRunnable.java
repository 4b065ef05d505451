package app.splash;

import com.peltavel.paksazan.customer.activity.splash.ActivitySplash;

import app.network.callback.ApiClient;
import app.network.callback.UpdateCheckCallback;

public class SplashRunnable implements Runnable {

    private final ActivitySplash activity;

    public SplashRunnable(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Moves on from the splash screen once the posted delay has run: the update check's
        // result decides the next step.
        ApiClient apiClient = ApiClient.getInstance(activity);
        apiClient.api.checkForUpdate(11).enqueue(new UpdateCheckCallback(apiClient));
    }
}
