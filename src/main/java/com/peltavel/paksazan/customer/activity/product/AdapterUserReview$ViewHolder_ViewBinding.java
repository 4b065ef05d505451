package com.peltavel.paksazan.customer.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;

/**
 * Binding for AdapterUserReview.ViewHolder. Each field is looked up by id in item_user_review, and
 * every id must exist in that layout with the stated type.
 */
public class AdapterUserReview$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Utils.findRequiredViewAsType finds the view and checks its type. The quoted field name is the text used when a
     * lookup fails, so a missing id or a wrong widget type fails at bind time rather than at first
     * use.
     */
    public AdapterUserReview$ViewHolder_ViewBinding(final AdapterUserReview.ViewHolder target, View source) {
        // Field Injections
        target.mTvName =
                Utils.findRequiredViewAsType(source, R.id.item_user_review_tv_name, "field 'mTvName'", TextView.class);
        target.mImgStar1 =
                Utils.findRequiredViewAsType(source, R.id.item_user_review_img_star_1, "field 'mImgStar1'", ImageView.class);
        target.mImgStar2 =
                Utils.findRequiredViewAsType(source, R.id.item_user_review_img_star_2, "field 'mImgStar2'", ImageView.class);
        target.mImgStar3 =
                Utils.findRequiredViewAsType(source, R.id.item_user_review_img_star_3, "field 'mImgStar3'", ImageView.class);
        target.mImgStar4 =
                Utils.findRequiredViewAsType(source, R.id.item_user_review_img_star_4, "field 'mImgStar4'", ImageView.class);
        target.mImgStar5 =
                Utils.findRequiredViewAsType(source, R.id.item_user_review_img_star_5, "field 'mImgStar5'", ImageView.class);
        target.mTvRecommend =
                Utils.findRequiredViewAsType(source, R.id.item_user_review_tv_recommend, "field 'mTvRecommend'", TextView.class);
        target.mTvText =
                Utils.findRequiredViewAsType(source, R.id.item_user_review_tv_text, "field 'mTvText'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {

    }
}
