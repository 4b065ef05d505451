package app.splash;

import com.peltavel.paksazan.customer.activity.splash.ActivitySplash;

public class SplashRunnable implements Runnable {

    private final ActivitySplash activity;

    public SplashRunnable(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Moves on from the splash screen once the posted delay has run.
        ActivitySplash.continueToNextScreen(activity);
    }
}
