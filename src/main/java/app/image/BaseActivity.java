/*
 * Abstract activity base that logs each lifecycle callback through Timber, tagged with the
 * concrete subclass name, and offers snackbar helpers that can switch the snackbar to
 * right-to-left layout. Every override calls super first, then logs.
 */
package app.image;

import timber.log.Timber;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.snackbar.Snackbar;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Evaluated per instance from the runtime class, so a subclass named MainActivity logs lines
     * such as "MainActivity--> onResume".
     */
    public final String tag = getClass().getSimpleName();


    static {
        // Runs once when the class loads, before any subclass inflates layouts, so vector
        // drawables referenced from resources work on older API levels.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d(tag + "--> " + "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d(tag + "--> " + "onDestroy");
    }


    @Override
    public void onPause() {
        super.onPause();
        Timber.d(tag + "--> " + "onPause");

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Timber.d(tag + "--> " + "onRestoreInstanceState");
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d(tag + "--> " + "onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d(tag + "--> " + "onSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d(tag + "--> " + "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d(tag + "--> " + "onStop");

    }

    public void showSnackbar(View parent,int text_id,boolean RTL) {

        // Resolves the string resource, then shares the single display path below.
        showSnackbar(parent,getString(text_id),RTL);
    }


    public void showSnackbar(View parent,String text,boolean RTL) {

        // 0 is the long display duration
        Snackbar snackbar = Snackbar.make(parent, text, Snackbar.LENGTH_LONG);
        // setLayoutDirection exists only from API 17, so on older devices the RTL flag is ignored
        // and the default direction stays.
        if (RTL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            View view = snackbar.getView();
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        snackbar.show();

    }
}
