/*
 * Click handler for a brand row. It records the tapped brand as the adapter's parentBrand, then
 * passes that brand and its position to ActivityBrands.selectBrandFor with the activity held by
 * the adapter's listener.
 */
package com.peltavel.paksazan.customer.activity.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavel.paksazan.customer.data.product.BrandJM;

public class BrandClickListener implements View.OnClickListener {
    public final AdapterBrands adapter;
    public final AdapterBrands.ViewHolder holder;

    public BrandClickListener(AdapterBrands adapter, AdapterBrands.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        adapter.parentBrand = adapter.brands.get(holder.getAdapterPosition());
        AdapterBrands.OnBrandClickListener listener = this.adapter.listener;
        int position = holder.getAdapterPosition();
        BrandJM brand = this.adapter.parentBrand;
        // The cast requires the adapter's listener to be a BrandsCallback. Any other listener type
        // throws ClassCastException here.
        ActivityBrands.selectBrandFor(((BrandsCallback) listener).activity, position, brand);
    }
}
