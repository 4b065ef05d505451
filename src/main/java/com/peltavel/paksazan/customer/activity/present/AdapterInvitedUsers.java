/*
 * Adapter that turns a list of InvitedUserJM into rows showing each user's full name and formatted
 * revenue. setItems replaces the list. onCreateViewHolder inflates item_invited_users and wraps it
 * in a ViewHolder whose text views ButterKnife binds. onBindViewHolder fills those two views for
 * the item at the given position.
 */
package com.peltavel.paksazan.customer.activity.present;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.invite.InvitedUserJM;

import app.util.PersianNumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class AdapterInvitedUsers extends RecyclerView.Adapter{

    public List<InvitedUserJM> items = new ArrayList<>();
    public Context context;

    public AdapterInvitedUsers(Context context) {
        this.context = context;
    }


    public void setItems(List<InvitedUserJM> items) {
        // A null argument becomes an empty list, so the list this method stores always answers
        // size() in getItemCount.
        this.items = items != null ? items : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        InvitedUserJM invitedUser = items.get(position);

        // First name and last name are joined by one space, so "A" and "B" give "A B".
        viewHolder.mTvName.setText(invitedUser.getName() + " " + invitedUser.getLastname());
        viewHolder.mTvRevenue.setText(PersianNumberFormatter.formatAmount(invitedUser.getRevenue(), true, true, context));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invited_users, parent, false);
        return new ViewHolder(view);
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvName;

        public TextView mTvRevenue;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the generated binding by this class's name and assigns both text
            // views before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
