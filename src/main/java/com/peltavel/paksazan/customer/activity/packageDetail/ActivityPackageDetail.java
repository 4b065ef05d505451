/*
 * Shows one package's status, delivery time and registration time, plus the driver's photo and
 * details once a driver is assigned. onCreate reads the package from one of two intent extras.
 * initDriverSection then either fills the package fields at once (driver id 0) or hides the main
 * layout and starts loadDriverInfo. The driver request is sent asynchronously, and results reach
 * OnGetDriverInfo as PackageDriverEvent posts on the main thread; that handler fills the driver
 * views, calls fillPackageInfo and updates mLoadingView. The activity stays registered on the
 * default EventBus from onCreate until onDestroy.
 */
package com.peltavel.paksazan.customer.activity.packageDetail;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.driver.DriverInfoJM;
import com.peltavel.paksazan.customer.data.requestPackage.DischargePackageHistoryJM;
import com.peltavel.paksazan.customer.data.requestPackage.PackageHistoryJM;
import com.peltavel.paksazan.customer.widget.LoadingView;

import app.image.BaseActivity;
import app.data.response.PackageDriverEvent;
import app.network.callback.ApiClient;
import app.network.callback.DriverInfoCallback;
import app.network.callback.ApiStatus;
import app.util.PersianNumberFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ActivityPackageDetail extends BaseActivity {
    public LoadingView mLoadingView;
    public ImageView mImgDriver;
    public TextView mTvDriverName;
    public TextView mTvDriverNumber;
    public TextView mTvDriverCar;
    public TextView mTvDriverPlaque;
    public Toolbar mToolbar;
    public TextView mTvStatus;
    public TextView mTvDeliveryTime;
    public TextView mTvRegisterTime;
    public NestedScrollView mMainLayout;
    public LinearLayout mDriverLayout;

    /**
     * Set from the "package_data" extra; when both this and dischargePackageHistory are present,
     * this one wins in every method below.
     */
    public PackageHistoryJM packageHistory;
    public DischargePackageHistoryJM dischargePackageHistory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_detail);
        // Binding must follow setContentView because it looks up the view fields in the inflated
        // layout; everything after this line uses those fields.
        ButterKnife.bind(this);
        // subscribe to the event bus
        EventBus.getDefault().register(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        packageHistory = getIntent().getParcelableExtra("package_data");
        dischargePackageHistory = getIntent().getParcelableExtra("discharge_package_data");

        // Retry re-sends the driver request only; it does not re-run initDriverSection.
        mLoadingView.setOnRetryClickListener(view -> {
            loadDriverInfo();
        });

        initDriverSection();
    }

    @Override
    public void onDestroy() {
        // unsubscribe from the event bus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetDriverInfo(PackageDriverEvent event) {
        // Codes not listed below leave every view unchanged, including mLoadingView.
        switch (event.resolveStatusCode()) {
            case 200: {
                // A 200 reply still carries its own status in the first item: only status 1 holds
                // driver data, and any other value shows the item's message instead.
                if (event.firstItem().getStatus() == 1) {
                    DriverInfoJM driver = event.firstItem().getDriverInfo();

                    // Both layouts are made visible because initDriverSection hid mMainLayout
                    // before the request.
                    mDriverLayout.setVisibility(View.VISIBLE);
                    mMainLayout.setVisibility(View.VISIBLE);

                    // load the driver photo
                    AppUtils.glideWith(this)
                            .asDrawable()
                            .load(driver.getImgUrl())
                            .into(mImgDriver);

                    // Family name comes first, joined to the given name by one space.
                    mTvDriverName.setText(driver.getDriverFamily() + " " + driver.getDriverName());
                    mTvDriverCar.setText(driver.getCarName());
                    mTvDriverNumber.setText(PersianNumberFormatter.toPersianDigits(driver.getMobileNumber()));
                    mTvDriverPlaque.setText(PersianNumberFormatter.toPersianDigits(driver.getPlaqueNumber()));

                    // Package info is filled for either extra.
                    fillPackageInfo();
                } else {
                    Snackbar.make(mLoadingView, event.firstItem().getMessage(), Snackbar.LENGTH_LONG).show();
                }
                // Reached for both branches of a 200 reply, so the loading view returns to status
                // 0 whether or not driver data came back.
                mLoadingView.setStatus(0);
                break;
            }
            case 404:
            case -200:
            case ApiStatus.ERROR_CODE:
            case -100: {
                // These codes all share status 20 on the loading view; the layouts stay as they
                // were.
                mLoadingView.setStatus(20);
                break;
            }
        }
    }

    /**
     * Copies the status text and the two time strings from whichever extra is present, preferring
     * packageHistory, and does nothing when neither is set. Each time string is built as time + "
     * - " + day, for example "10:30" and a day value joined into "10:30 - day", and the whole
     * string is passed to toPersianDigits.
     */
    public final void fillPackageInfo() {
        if (packageHistory != null) {
        mTvStatus.setText(packageHistory.getStatusText(this));
        mTvDeliveryTime.setText(PersianNumberFormatter.toPersianDigits(packageHistory.getDeliveryTime() + " - " + packageHistory.getDeliveryDay()));
        mTvRegisterTime.setText(PersianNumberFormatter.toPersianDigits(packageHistory.getTime() + " - " + packageHistory.getDate()));
        } else if (dischargePackageHistory != null) {
            mTvStatus.setText(dischargePackageHistory.getStatusText(this));
            mTvDeliveryTime.setText(PersianNumberFormatter.toPersianDigits(dischargePackageHistory.getDeliveryTime() + " - " + dischargePackageHistory.getDeliveryDay()));
            mTvRegisterTime.setText(PersianNumberFormatter.toPersianDigits(dischargePackageHistory.getTime() + " - " + dischargePackageHistory.getDate()));
        }
    }

    /**
     * Sets mLoadingView to status 10 and enqueues the driver lookup for the preferred extra's
     * driver id, turned into a decimal string by concatenating it with an empty string. It returns
     * at once, and with both extras null only the status change happens.
     */
    public final void loadDriverInfo() {
        mLoadingView.setStatus(10);

        if (packageHistory != null) {
            ApiClient apiClient = ApiClient.getInstance(this);
            apiClient.api
                    .getDriverInfo(packageHistory.getDriverId() + "")
                    .enqueue(new DriverInfoCallback(apiClient));
        } else if (dischargePackageHistory != null) {
            ApiClient apiClient = ApiClient.getInstance(this);
            apiClient.api
                    .getDriverInfo(dischargePackageHistory.getDriverId() + "")
                    .enqueue(new DriverInfoCallback(apiClient));
        }
    }

    /**
     * A driver id of 0 means no driver yet, so package info is shown immediately without a network
     * call. The regular package is preferred over the discharge request.
     */
    public void initDriverSection(){
        // With both extras missing, nothing is hidden, filled or requested.
        if (packageHistory != null || dischargePackageHistory != null) {
            // The outer check guarantees dischargePackageHistory is non-null whenever
            // packageHistory is null, so this cannot dereference null.
            long driverId = packageHistory != null ? packageHistory.getDriverId() : dischargePackageHistory.getDriverId();
            if (driverId == 0) {
                mDriverLayout.setVisibility(View.GONE);
                fillPackageInfo();
            }else{
                mMainLayout.setVisibility(View.GONE);
                mLoadingView.setStatus(10);

                loadDriverInfo();
            }
        }
    }
}
