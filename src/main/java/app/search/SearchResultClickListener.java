/*
 * Opens the product detail screen for the clicked search result, passing that product from the
 * adapter's list as the product extra.
 */
package app.search;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavel.paksazan.customer.activity.productDetails.ActivityProductDetail;
import com.peltavel.paksazan.customer.activity.search.AdapterSearch;

public class SearchResultClickListener implements View.OnClickListener {

    private final AdapterSearch adapter;
    private final AdapterSearch.ViewHolder holder;

    public SearchResultClickListener(AdapterSearch adapter,
                                     AdapterSearch.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityProductDetail.class);
        // Checked after the intent is built, so a click on a row with no adapter position, such as
        // one being removed, opens nothing.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        intent.putExtra("product", adapter.products.get(holder.getAdapterPosition()));
        adapter.context.startActivity(intent);
    }
}
