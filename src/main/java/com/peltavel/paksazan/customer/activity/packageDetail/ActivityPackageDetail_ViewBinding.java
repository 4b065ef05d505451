package com.peltavel.paksazan.customer.activity.packageDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import c.b.c_2;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.widget.LoadingView;

/**
 * Binds the package detail views by id; each lookup is required, so a missing id in the layout
 * fails here rather than later.
 */
public class ActivityPackageDetail_ViewBinding implements Unbinder {
  public ActivityPackageDetail_ViewBinding(ActivityPackageDetail target, View source) {
    target.mImgDriver = c_2.b(source, R.id.package_detail_img_driver, "field 'mImgDriver'", ImageView.class);
    target.mTvDriverName = c_2.b(source, R.id.package_detail_tv_driver_name, "field 'mTvDriverName'", TextView.class);
    target.mTvDriverNumber = c_2.b(source, R.id.package_detail_tv_driver_number, "field 'mTvDriverNumber'", TextView.class);
    target.mTvDriverCar = c_2.b(source, R.id.package_detail_tv_driver_car, "field 'mTvDriverCar'", TextView.class);
    target.mTvDriverPlaque = c_2.b(source, R.id.package_detail_tv_driver_plaque, "field 'mTvDriverPlaque'", TextView.class);
    target.mTvStatus = c_2.b(source, R.id.package_detail_tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvDeliveryTime = c_2.b(source, R.id.package_detail_tv_delivery_time, "field 'mTvDeliveryTime'", TextView.class);
    target.mTvRegisterTime = c_2.b(source, R.id.package_detail_tv_register_time, "field 'mTvRegisterTime'", TextView.class);
    target.mMainLayout = c_2.b(source, R.id.package_detail_main_layout, "field 'mMainLayout'", NestedScrollView.class);
    target.mLoadingView = c_2.b(source, R.id.package_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
    // The toolbar uses the shared toolbar id rather than a screen-specific one.
    target.mToolbar = c_2.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDriverLayout = c_2.b(source, R.id.package_detail_driver_layout, "field 'mDriverLayout'", LinearLayout.class);
  }
}
