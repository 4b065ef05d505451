/*
 * Search screen that queries the server and shows matching products in a two-column grid, with a
 * button showing the cart total. search() sends a query and its answer comes back as a SearchEvent
 * through EventBus to onSearchEvent. onSearchEvent keeps an answer only when its label equals
 * searchQuery, then hands the products to AdapterSearch. Both the activity and the adapter listen
 * for CartChangedEvent between onCreate and onDestroy, so the total and the row quantities follow
 * the cart. Voice input reaches the text field through the recognizer result with request code 1.
 */
package com.peltavel.paksazan.customer.activity.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.shoppingCart.ActivityShoppingCart;
import com.peltavel.paksazan.customer.data.product.ProductJM;
import com.peltavel.paksazan.customer.data.shoppingCart.ShoppingCart;
import com.peltavel.paksazan.customer.widget.LoadingView;

import app.image.BaseActivity;
import app.data.product.CartChangedEvent;
import app.data.response.SearchEvent;
import app.util.PersianNumberFormatter;
import app.network.callback.ApiClient;
import app.network.callback.EventCallback;
import app.network.callback.ApiStatus;

import app.search.SearchRetryClickListener;
import app.search.SearchTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class ActivitySearch extends BaseActivity {

    public AdapterSearch searchAdapter;
    public Runnable pendingCallback;
    /**
     * Query whose answer the screen expects; onSearchEvent drops any 200 answer whose label
     * differs, and search() does not set it, so other code must keep it current.
     */
    public String searchQuery;
    /**
     * Its string form is sent as the recognizer language, so voice input is requested for "fa".
     */
    public Locale appLocale = new Locale("fa");
    /**
     * Loaded at the end of onCreate and played on the cart button when this screen's grid changes
     * the cart.
     */
    public Animation shakeAnimation;

    /**
     * The four view fields are filled by ActivitySearch_ViewBinding during ButterKnife.bind and
     * are null before that call.
     */
    public EditText mEdtSearch;

    public RecyclerView mRecyclerView;

    public Button mFab;

    public LoadingView mLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must follow setContentView so the ids exist, and must come before the lines below that
        // use mFab and mLoadingView.
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Start value of the cart-total button in Persian digits; onShoppingCartChanged keeps it
        // current afterwards.
        mFab.setText(PersianNumberFormatter.formatNumber(ShoppingCart.getInstance(this).getTotalPrice()));

        mLoadingView.setMessageEmptyList(R.string.msg_search_hint);
        // Starts in the same status that a result with no products uses, but shows the search hint
        // as its message.
        mLoadingView.setStatus(30);

        searchAdapter = new AdapterSearch(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(searchAdapter);

        mEdtSearch.addTextChangedListener(new SearchTextWatcher(this));
        mLoadingView.setOnRetryClickListener(new SearchRetryClickListener(this));

        // The adapter subscribes on its own to redraw quantities on cart changes; onDestroy must
        // unregister it too.
        EventBus.getDefault().register(searchAdapter);

        // A true "search" extra opens the voice recognizer as soon as the screen is created.
        if (getIntent().getBooleanExtra("search",false)){
            voiceSearch();
        }
        shakeAnimation = AnimationUtils.loadAnimation(this,R.anim.shake_animation);
    }

    @Override
    public void onDestroy() {
        // Both subscribers are removed before super.onDestroy, so no event reaches a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(searchAdapter);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // Every failure code and 404 lead to the same status 20; only 200 touches the results, and
        // other codes change nothing.
        switch (event.resolveStatusCode()) {
            case -200:
            case ApiStatus.ERROR_CODE:
            case -100:
                mLoadingView.setStatus(20);
                break;
            case 404:
                mLoadingView.setStatus(20);
                break;
            case 200:
                // ignore results that belong to an outdated query
                if (!event.label.equals(searchQuery)) return;
                List<ProductJM> products = event.data;
                // An empty answer swaps in the no-products message with status 30; any product
                // switches the loading view to status 0.
                if (products.isEmpty()) {
                    mLoadingView.setMessageEmptyList(R.string.msg_no_products_found);
                    mLoadingView.setStatus(30);
                } else {
                    mLoadingView.setStatus(0);
                }
                // Given to the adapter in both branches, so an empty answer also clears the grid
                // of an earlier query.
                searchAdapter.setProducts(products);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCartChanged(CartChangedEvent event) {
        // The total is refreshed for every cart change. Only changes whose sender is
        // "AdapterSearch", from this grid's +/- buttons, also shake the button and vibrate for 100
        // ms.
        mFab.setText(PersianNumberFormatter.formatNumber(ShoppingCart.getInstance(this).getTotalPrice()));
        if (!event.sender.equals(AdapterSearch.class.getSimpleName())) return;

        mFab.startAnimation(shakeAnimation);
        // getSystemService can return null where no vibrator service exists, hence the check.
        Vibrator vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));// vibrate
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
    }

    /**
     * Empties the grid and puts the loading view into status 10.
     */
    public final void clearResults() {
        mLoadingView.setStatus(10);
        searchAdapter.setProducts(new ArrayList<>());
    }

    /**
     * The answer carries its query, so onSearchEvent can drop answers to older queries.
     */
    public final void search(String text) {
        SearchEvent event = new SearchEvent();
        event.label = text;
        // The event wrapping this request carries the label, so the answer comes back through
        // onSearchEvent and not as a return value.
        ApiClient.getInstance(this).api.search(text, 0, Integer.MAX_VALUE).enqueue(new EventCallback<>(event));
    }

    public void gotoShoppingCart(){
        startActivity(new Intent(ActivitySearch.this, ActivityShoppingCart.class));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 matches voiceSearch; a cancelled or failed recognition leaves the text as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The first recognized phrase fills an empty field or is added after the trimmed text
            // with a space, e.g. "milk" then "bread" gives "milk bread".
            if (mEdtSearch.length() == 0) {
                mEdtSearch.setText(text.get(0));
            } else {
                String last = mEdtSearch.getText().toString().trim();
                mEdtSearch.setText(last + " " + text.get(0));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for free-form recognition in appLocale; the answer arrives in onActivityResult.
     */
    public void voiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "\u062f\u0646\u0628\u0627\u0644 \u0686\u0647 \u0647\u0633\u062a\u06cc\u062f\u061f");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, appLocale.toString());
        // Only where a speech recognizer is installed.
        if (intent.resolveActivity(getPackageManager()) != null)
            startActivityForResult(intent, 1);
    }


    /**
     * Back first clears a non-empty query. Only back on an already empty field closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (mEdtSearch.getText().toString().equals("")) {
            super.onBackPressed();
        } else {
            mEdtSearch.setText("");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it also clears a non-empty query
        // before closing.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
