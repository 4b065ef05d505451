// Stands in for co.ronash.pushe.activities.WebviewActivity, the push SDK's page viewer: shows the url it is given.
package co.ronash.pushe.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import co.ronash.pushe.Constants;

public class WebviewActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(Constants.a("")));
    }
}
