/*
 * Binds the twelve view fields of ActivityPackageDetail to their layout ids. Each lookup finds the
 * view under the given id in the source view, checks that it has the field's type and assigns it
 * directly to the public field. No click handlers are attached here; the loading view's retry
 * listener is set in the activity's onCreate. ButterKnife.bind in onCreate constructs this object,
 * which is why the fields are usable from that point on.
 */
package com.peltavel.paksazan.customer.activity.packageDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

public class ActivityPackageDetail_ViewBinding implements Unbinder {
  public ActivityPackageDetail_ViewBinding(ActivityPackageDetail target, View source) {
    target.mImgDriver = Utils.findRequiredViewAsType(source, R.id.package_detail_img_driver, "field 'mImgDriver'", ImageView.class);
    target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.package_detail_tv_driver_name, "field 'mTvDriverName'", TextView.class);
    target.mTvDriverNumber = Utils.findRequiredViewAsType(source, R.id.package_detail_tv_driver_number, "field 'mTvDriverNumber'", TextView.class);
    target.mTvDriverCar = Utils.findRequiredViewAsType(source, R.id.package_detail_tv_driver_car, "field 'mTvDriverCar'", TextView.class);
    target.mTvDriverPlaque = Utils.findRequiredViewAsType(source, R.id.package_detail_tv_driver_plaque, "field 'mTvDriverPlaque'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.package_detail_tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.package_detail_tv_delivery_time, "field 'mTvDeliveryTime'", TextView.class);
    target.mTvRegisterTime = Utils.findRequiredViewAsType(source, R.id.package_detail_tv_register_time, "field 'mTvRegisterTime'", TextView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.package_detail_main_layout, "field 'mMainLayout'", NestedScrollView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.package_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
    // The toolbar is found by the generic id toolbar rather than a screen-specific one, so this
    // layout must contain a Toolbar under that id.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDriverLayout = Utils.findRequiredViewAsType(source, R.id.package_detail_driver_layout, "field 'mDriverLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
