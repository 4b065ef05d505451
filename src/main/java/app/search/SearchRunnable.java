package app.search;

import com.peltavel.paksazan.customer.activity.search.ActivitySearch;

public class SearchRunnable implements Runnable {

    private final ActivitySearch activity;

    public SearchRunnable(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs after the 500 ms typing delay and searches for the text in the field.
        String inputText = activity.mEdtSearch.getText().toString();

        activity.clearResults();
        activity.search(inputText);
    }
}
