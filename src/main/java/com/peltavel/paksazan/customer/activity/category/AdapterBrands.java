/*
 * A grid adapter for BrandJM items, used for both brands and brand categories. setBrands swaps the
 * whole list and redraws. Each row shows the item's name and large image, and a BrandClickListener
 * is attached to the row layout when the holder is created.
 */
package com.peltavel.paksazan.customer.activity.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.product.BrandJM;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

public class AdapterBrands extends RecyclerView.Adapter {
    /**
     * Starts empty and is never left null by setBrands, so getItemCount can always call size.
     */
    public List<BrandJM> brands = new ArrayList<>();
    public OnBrandClickListener listener;
    /**
     * The context given by the activity; Glide image loads in onBindViewHolder use it.
     */
    public Context context;
    /**
     * The brand or category last tapped.
     */
    public BrandJM parentBrand;

    public AdapterBrands(Context context, OnBrandClickListener onBrandClickListener) {
        this.context = context;
        this.listener = onBrandClickListener;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The position indexes the current list, which setBrands replaces together with a full
        // redraw.
        BrandJM brand = brands.get(position);
        //        ---------- Titles ----------
        viewHolder.mTvName.setText(brand.getName());
//        ---------- Loading Image ----------
        AppUtils.glideWith(context)
                .asDrawable()
                .transition(DrawableTransitionOptions.withCrossFade())
                .load(brand.getImgLarge())
                .into(viewHolder.mImgBrand);
    }

    /**
     * Keeps the list it is given rather than a copy. A null list becomes an empty one, e.g.
     * loadData calls setBrands(null) to clear the grid.
     */
    public void setBrands(List<BrandJM> brands) {
        this.brands = brands;
        if (this.brands == null) {
            this.brands = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, parent, false);

        final ViewHolder viewHolder = new ViewHolder(view);

        // The listener is attached once per holder with the adapter and holder, not per bind, so
        // it can look up the tapped item when clicked.
        viewHolder.mLayout.setOnClickListener(new BrandClickListener(this, viewHolder));

        return viewHolder;

    }

    public interface OnBrandClickListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvName;
        public ImageView mImgBrand;
        public LinearLayout mLayout;

        public ViewHolder(View v) {
            super(v);
            // Fills mTvName, mImgBrand and mLayout through AdapterBrands$ViewHolder_ViewBinding;
            // onCreateViewHolder needs mLayout set here.
            ButterKnife.bind(this, v);
        }
    }
}
