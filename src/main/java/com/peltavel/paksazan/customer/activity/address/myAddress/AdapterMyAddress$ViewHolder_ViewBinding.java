/*
 * Fills the four view fields of an AdapterMyAddress.ViewHolder from its item layout. The holder
 * constructor runs this through ButterKnife.bind, so the fields are set before createViewHolder
 * adds the delete listener.
 */
package com.peltavel.paksazan.customer.activity.address.myAddress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

public class AdapterMyAddress$ViewHolder_ViewBinding implements Unbinder {
  public AdapterMyAddress$ViewHolder_ViewBinding(AdapterMyAddress.ViewHolder target, View source) {
    // mLayoutMain is taken as a plain View, without a type cast.
    target.mLayoutMain = Utils.findRequiredView(source, R.id.address_layout_main, "field 'mLayoutMain'");
    target.mMainCard = Utils.findRequiredViewAsType(source, R.id.item_address_main_card, "field 'mMainCard'", CardView.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.address_img_delete, "field 'mImgDelete'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mTvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
