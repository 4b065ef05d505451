/*
 * Lets the user register an address by centering the map on it, filling in a dialog and sending
 * the result to the server. The location setup runs in order: the map loads asynchronously, the
 * fine-location permission is requested on Android M and up, and once both allow it a
 * GoogleApiClient connects, checks location settings and asks for updates. The first fix drops a
 * marker and stops the updates. onClickDone reads the camera target as the address position and
 * enqueues the request, whose outcome arrives as an AddAddressEvent. The submitting flag and
 * progressBar are shared between the OK button and the event handler.
 */
package com.peltavel.paksazan.customer.activity.address.addAddress;

import timber.log.Timber;

import android.Manifest;
import android.app.Activity;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.profile.AddressJM;

import app.data.response.AddAddressEvent;
import app.network.callback.AddAddressCallback;
import app.network.callback.ApiClient;
import app.network.callback.ApiStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityAddAddress extends FragmentActivity
        implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {


    /**
     * Null until onMapReady; mapReady tells the other methods when it is usable.
     */
    public GoogleMap map;

    public LocationRequest locationRequest;
    public GoogleApiClient googleApiClient;
    /**
     * The only position marker; onLocationChanged removes the old one before adding a new one.
     */
    public Marker currentMarker;

    public boolean cameraCentered;
    public boolean mapReady;

    /**
     * While it is showing, a back press dismisses it instead of leaving the screen; it is also
     * dismissed on a successful submission.
     */
    public AlertDialog progressDialog;
    public AlertDialog addressDialog;
    /**
     * True from the moment a request is enqueued until onAddAddressEvent handles the reply; while
     * it is true, the OK button only shows a wait toast.
     */
    public boolean submitting;
    /**
     * Points at the bar in the most recent address dialog, because onClickDone reassigns it on
     * every call.
     */
    public ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Registered here and unregistered in onDestroy; the subscription is not sticky, so a
        // reply that arrives outside that span is not delivered.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);


        // Below M the permission is granted at install time, so no runtime request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            checkLocationPermission();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later on the main thread; until then map is null and mapReady is false.
        mapFragment.getMapAsync(this);

    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A screen left before its first fix stops its updates and its client here.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }


    @Override
    public void onConnected(Bundle bundle) {
        // Updates arrive every 10 s and never closer than 5 s apart, at balanced power accuracy;
        // the same request is used for the settings check and for requestLocationUpdates.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);



        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // Only RESOLUTION_REQUIRED is acted on, by opening the system settings dialog with
                // request code 100; every other status falls through.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(ActivityAddAddress.this, 100);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });

        // Updates are requested only when the grant is in place; without it no fix arrives, and
        // the map stays at its start position.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 99 is the request code that checkLocationPermission sends.
        if (requestCode == 99) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The null check avoids building a second client when onMapReady already
                    // connected one.
                    if (googleApiClient == null)
                        connectGoogleApi();

                    // If the map is not ready yet, onMapReady turns on the my-location layer
                    // itself, since the grant is already held by then.
                    if (mapReady)
                        map.setMyLocationEnabled(true);
                }
            } else Toast.makeText(this, R.string.msg_location_permission_denied, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;

        // A fixed starting view at zoom 10, shown until the first location fix moves the camera.
        LatLng startPosition = new LatLng(35.977825, 50.729129);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(startPosition, 10.0F));

        // On M and up, the client connects here only when permission is already granted; otherwise
        // onRequestPermissionsResult connects it after the user accepts.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // A grant that came before the map has already connected a client.
                if (googleApiClient == null)
                    connectGoogleApi();
                map.setMyLocationEnabled(true);
            }
        } else {
            connectGoogleApi();
            map.setMyLocationEnabled(true);
        }

        map.setBuildingsEnabled(true);
        map.getUiSettings().setMapToolbarEnabled(false);

        // Set only after the camera and UI settings are applied, so onClickDone and
        // onRequestPermissionsResult never see a half-prepared map.
        mapReady = true;
        if (mapReady && !cameraCentered) {
            cameraCentered = true;
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        // Handles only the first fix: updates are removed at the end, so the camera jumps to the
        // user once and then stays wherever the user pans it.
        if (currentMarker != null) {
            currentMarker.remove();
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA));
        currentMarker = map.addMarker(markerOptions);

        map.animateCamera(CameraUpdateFactory.newLatLng(latLng));

        map.moveCamera(CameraUpdateFactory.zoomTo(10.0F));

        if (googleApiClient != null)
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
    }


    @Override
    public void onBackPressed() {

        // The first back press closes a showing progress dialog; only the next press leaves the
        // screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            return;
        }

        super.onBackPressed();
    }


    /**
     * synchronized, so two callers cannot interleave building and connecting. Each call replaces
     * googleApiClient, which is why callers check it for null first. connect is asynchronous and
     * ends in onConnected or onConnectionFailed.
     */
    public synchronized void connectGoogleApi() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }


    /**
     * Returns true when the permission is already held. Otherwise both branches send the same
     * request with code 99 and return false, and the answer arrives in onRequestPermissionsResult.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                //Prompt the user once explanation has been shown
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        99);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        99);
            }
            return false;
        } else {
            return true;
        }
    }


    public void onClickDone() {
        // Without a map there is no camera target to read, so the dialog is not built.
        if (!mapReady) {
            showMessageDialog(getString(R.string.msg_update_google_map));
            return;
        }

        // A new dialog and new views are inflated on each call; the listener below captures these
        // views, and addressDialog and progressBar point at the newest ones.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_address, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        addressDialog = builder.create();

        progressBar = dialogView.findViewById(R.id.add_address_progress_bar);
        EditText edtAddress = dialogView.findViewById(R.id.add_address_edt_address);
        EditText edtUnitCount = dialogView.findViewById(R.id.add_address_edt_unit_count);
        EditText edtPeopleCount = dialogView.findViewById(R.id.add_address_edt_people_count);

        Spinner spinnerHouseType = dialogView.findViewById(R.id.add_address_spinner_house_type);
        Spinner spinnerPhase = dialogView.findViewById(R.id.add_address_spinner_phase);
        Button btnOk = dialogView.findViewById(R.id.add_address_btn_ok);

        spinnerHouseType.setAdapter(new ArrayAdapter<>(this,
                R.layout.item_spinner_simple, AddressJM.getHouseTypeString(this)));
        spinnerPhase.setAdapter(new ArrayAdapter<>(this,
                R.layout.item_spinner_simple, AddressJM.getPhaseString(this)));


        btnOk.setOnClickListener(v -> {
            if (submitting) {
                Toast.makeText(ActivityAddAddress.this, R.string.msg_wait, Toast.LENGTH_SHORT).show();
                return;
            }

            // Checks run in this order and stop at the first failure: a request in flight, an
            // empty address, the phase, then the house type. Position 0 of each spinner counts as
            // no choice.
            if (AppUtils.hasEmptyFields(getString(R.string.msg_fill_this), new EditText[]{edtAddress})) return;
            if (spinnerPhase.getSelectedItemPosition() == 0) {
                Toast.makeText(this, R.string.msg_error_choose_phase, Toast.LENGTH_LONG).show();
                return;
            }
            if (spinnerHouseType.getSelectedItemPosition() == 0) {
                Toast.makeText(this, R.string.msg_error_choose_house_type, Toast.LENGTH_LONG).show();
                return;
            }

            AppUtils.hideKeyboard(this);

            AddressJM addressJM = new AddressJM();
            addressJM.setFullAddress(edtAddress.getText().toString());
            // House type is sent as its position, so the third entry gives "2", while phase is
            // sent as the displayed text of the chosen entry.
            addressJM.setHouseType(spinnerHouseType.getSelectedItemPosition() + "");
            addressJM.setPhase(spinnerPhase.getItemAtPosition(spinnerPhase.getSelectedItemPosition()) + "");

            // Unit and people counts are optional and stay unset when blank.
            if (!edtUnitCount.getText().toString().isEmpty())
                addressJM.setUnitCount(edtUnitCount.getText().toString());

            if (!edtPeopleCount.getText().toString().isEmpty())
                addressJM.setPeopleCount(edtPeopleCount.getText().toString());


            // latitude and longitude of the camera target
            double lat = map.getCameraPosition().target.latitude;
            double lng = map.getCameraPosition().target.longitude;

            // A coordinate of exactly 0.0 is treated as no usable map position; the user can close
            // the dialog that follows only through its exit button.
            if (lat == 0.0 || lng == 0.0) {

                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this);
                errorBuilder.setMessage(R.string.msg_error_try_again_or_update_google_map);
                errorBuilder.setPositiveButton(R.string.action_exit, new AddAddressDismissListener(ActivityAddAddress.this));
                // dialog is not cancelable
                errorBuilder.setCancelable(false);
                errorBuilder.show();
                return;
            }

            addressJM.setLatitude(lat);
            addressJM.setLongitude(lng);
            // Set before enqueueing so that a second tap during the request is turned away;
            // onAddAddressEvent clears it.
            submitting = true;
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);

            ApiClient apiClient = ApiClient.getInstance(ActivityAddAddress.this);
            apiClient.api.addAddress(addressJM).enqueue(new AddAddressCallback(apiClient));
        });


        addressDialog.show();
    }

    /**
     * A plain message dialog whose OK button just closes it.
     */
    public final void showMessageDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAddAddress.this);
        // dialog message
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.action_ok, null);
        builder.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAddressEvent(AddAddressEvent event) {
        // Resetting submitting and hiding the bar first lets the user retry after any outcome,
        // including codes the switch does not handle.
        submitting = false;
        if (progressBar != null)
            progressBar.setVisibility(View.INVISIBLE);

        // -200 and -100 both show the internet message, ApiStatus.ERROR_CODE and 404 both show the
        // server message, and any other code shows nothing.
        switch (event.resolveStatusCode()) {
            case -200:
            case -100:
                showMessageDialog(getString(R.string.msg_error_internet));
                break;
            case ApiStatus.ERROR_CODE:
                showMessageDialog(getString(R.string.msg_error_server));
                break;
            case 200:
                // Within a 200 reply, status 1 on the first item means success: the dialogs close,
                // RESULT_OK is set and the screen finishes. Any other status closes the address
                // dialog and shows the server's message.
                if (event.firstItem().getStatus() == 1) {

                    if (progressDialog != null) progressDialog.dismiss();
                    if (addressDialog != null) addressDialog.dismiss();

                    Toast.makeText(this, R.string.msg_address_added_successfuly, Toast.LENGTH_SHORT).show();
                    setResult(Activity.RESULT_OK);
                    finish();

                    Timber.d(event.firstItem().getMessage());

                } else {

                    if (addressDialog != null) addressDialog.dismiss();

                    showMessageDialog(event.firstItem().getMessage());
                }
                break;
            case 404:
                showMessageDialog(getString(R.string.msg_error_server));
                break;
        }
    }

}
