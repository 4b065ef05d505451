/*
 * Supplies rows for a RecyclerView of user reviews. onCreateViewHolder inflates item_user_review
 * and wraps it in a ViewHolder, whose constructor has ButterKnife fill its name, five star,
 * recommend and text views from that row.
 */
package com.peltavel.paksazan.customer.activity.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;

import android.view.LayoutInflater;

public class AdapterUserReview extends RecyclerView.Adapter{

    public AdapterUserReview(Context context) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_review, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvName;
        public ImageView mImgStar1;
        public ImageView mImgStar2;
        public ImageView mImgStar3;
        public ImageView mImgStar4;
        public ImageView mImgStar5;
        public TextView mTvRecommend;
        public TextView mTvText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding runs once per holder, when it is created, so a recycled row keeps reusing
            // these same view references.
            ButterKnife.bind(this, itemView);
        }

    }

}
