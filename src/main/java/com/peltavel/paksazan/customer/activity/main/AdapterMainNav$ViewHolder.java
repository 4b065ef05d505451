package com.peltavel.paksazan.customer.activity.main;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the main navigation list items.
 */
public class AdapterMainNav$ViewHolder extends RecyclerView.ViewHolder {
    // no item view is handed to the base holder
    protected AdapterMainNav$ViewHolder() {
        super(null);
    }
}
