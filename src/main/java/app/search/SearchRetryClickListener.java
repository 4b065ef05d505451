/*
 * Retry button handler that clears the current search results and runs the search again for the
 * text now in the search field.
 */
package app.search;

import android.view.View;

import com.peltavel.paksazan.customer.activity.search.ActivitySearch;

public class SearchRetryClickListener implements View.OnClickListener {

    private final ActivitySearch activity;

    public SearchRetryClickListener(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Searches again for the text in the field.
        String inputText = activity.mEdtSearch.getText().toString();

        // Cleared before searching, so the new search starts from an empty list.
        activity.clearResults();
        activity.search(inputText);
    }
}
