/*
 * A grid adapter showing each Category's name and image. Its public list is replaced directly by
 * ActivityCategory, which then calls notifyDataSetChanged itself. Each holder's main layout gets a
 * CategoryClickListener when created.
 */
package com.peltavel.paksazan.customer.activity.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.Category.Category;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class AdapterCategory extends RecyclerView.Adapter {
    /**
     * Must not be null, since getItemCount calls size; ActivityCategory replaces null with an
     * empty list before assigning.
     */
    public List<Category> categories = new ArrayList<>();

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The context comes from the row view, so no context is stored in the adapter.
        Context context = viewHolder.mTv.getContext();
        //---------------- Name
        viewHolder.mTv.setText(categories.get(position).getName());
        //----------------  Glide Load Image
        AppUtils.glideWith(context)
                .asDrawable()
                .transition(DrawableTransitionOptions.withCrossFade()).load(categories.get(position).getImageUrl())
                .into(viewHolder.mImgCategory);
        // Logs each bound image URL at debug level.
        Timber.d("image " + categories.get(position).getImageUrl());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_main, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        // The listener is attached once per holder with the adapter and holder, so it can look up
        // the tapped category when clicked.
        holder.mLayoutMain.setOnClickListener(new CategoryClickListener(this, holder));


        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImgCategory;
        public TextView mTv;
        public View mLayoutMain;


        public ViewHolder(View v) {
            super(v);
            // Fills the three view fields through AdapterCategory$ViewHolder_ViewBinding before
            // onCreateViewHolder uses mLayoutMain.
            ButterKnife.bind(this, v);
        }
    }
}
