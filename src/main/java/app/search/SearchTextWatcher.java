/*
 * Debounces search as you type. Each edit cancels the pending search and, for non-empty text,
 * posts a SearchRunnable on the RecyclerView to run 500 ms later. A search therefore starts only
 * after typing pauses for 500 ms: three letters typed 200 ms apart give one search, 500 ms after
 * the last letter.
 */
package app.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.activity.search.ActivitySearch;

import java.util.ArrayList;

public class SearchTextWatcher implements TextWatcher {

    private final ActivitySearch activity;

    public SearchTextWatcher(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputText = s.toString();
        // Only the answer for the text now in the field is shown.
        activity.searchQuery = inputText;

        // Cancels the search queued by the previous edit; without this, every keystroke would
        // start its own search.
        if (activity.pendingCallback != null) {
            activity.mRecyclerView.removeCallbacks(activity.pendingCallback);
        }

        // Empty text does not search. It shows the search hint, sets the loading view's status to
        // 30 and empties the adapter.
        if (inputText.equals("")) {
            activity.mLoadingView.setMessageEmptyList(R.string.msg_search_hint);
            activity.mLoadingView.setStatus(30);
            activity.searchAdapter.setProducts(new ArrayList<>());
        } else {
            activity.pendingCallback = new SearchRunnable(activity);
            activity.mRecyclerView.postDelayed(activity.pendingCallback,
                    500L);
        }
    }
}
