// Starts the app as Android would, with Robolectric as its host (not a test): the manifest's
// MAIN/LAUNCHER activity against the stand-in shop server, run until the screen settles; prints
// the foreground activity and the texts on screen and writes target/screen.png.
package launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        ShopServer server = AppHost.startServer();
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
            launch.setClassName(context, found.get(0).activityInfo.name);
            Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
            // Runs the main looper (timers included) and follows each started activity until
            // nothing new starts for ten seconds of the app's time.
            for (int quiet = 0; quiet < 10; ) {
                AppHost.settle(700);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                AppHost.deliverSms(activity);
                Intent next = application.getNextStartedActivity();
                if (next == null) {
                    quiet++;
                    continue;
                }
                quiet = 0;
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            System.out.println("Foreground activity: " + activity.getClass().getName());
            System.out.println("On screen: " + AppHost.texts(activity.getWindow().getDecorView()));
            Dialog dialog = AppHost.shownDialog();
            if (dialog != null && dialog.getWindow() != null) {
                System.out.println("Dialog: " + AppHost.texts(dialog.getWindow().getDecorView()));
            }
            AppHost.png(activity, "target/screen.png");
            System.out.println("Screen drawn to target/screen.png");
        } finally {
            server.stop();
        }
    }
}
