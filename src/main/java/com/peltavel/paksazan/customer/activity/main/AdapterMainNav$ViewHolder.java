package com.peltavel.paksazan.customer.activity.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Holder for the main navigation list items.
 */
public class AdapterMainNav$ViewHolder extends RecyclerView.ViewHolder {
    public View mLayoutMain;

    // the item view is handed to the base holder and bound by AdapterMainNav$ViewHolder_ViewBinding
    protected AdapterMainNav$ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
