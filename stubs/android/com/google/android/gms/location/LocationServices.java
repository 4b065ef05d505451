// Stand-in for Google Play services (com.google.android.gms maps/location): a plain stand-in written for this project.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry points of the location API. The fused provider is Android's LocationManager: the last
 * location is the newest getLastKnownLocation of any provider (null when none), updates come from
 * every non-passive provider (the passive one only if it is the sole provider), and a known last
 * location is handed to a new listener at once (posted). The settings check always answers success.
 */
public final class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new Fused();
    public static final SettingsApi SettingsApi = new Settings();

    private LocationServices() {
    }

    private static final class Settings implements SettingsApi {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                           LocationSettingsRequest request) {
            // Answers success whatever the request or the device state, whereas the real Play
            // services check can report RESOLUTION_REQUIRED or SETTINGS_CHANGE_UNAVAILABLE.
            return new PendingResult<>(new LocationSettingsResult(Status.RESULT_SUCCESS));
        }
    }

    private static final class Fused implements FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> active = new HashMap<>();

        private static LocationManager manager(GoogleApiClient client) {
            // There is no check that the client is connected, whereas the real API throws
            // IllegalStateException when the GoogleApiClient is not yet connected.
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager lm = manager(client);
            if (lm == null) return null;
            Location best = null;
            for (String provider : lm.getAllProviders()) {
                Location l;
                try {
                    l = lm.getLastKnownLocation(provider);
                } catch (SecurityException | IllegalArgumentException e) {
                    continue;
                }
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            return best;
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                            final LocationListener listener) {
            removeLocationUpdates(client, listener);
            LocationManager lm = manager(client);
            if (lm == null)
                return new PendingResult<>(new Status(CommonStatusCodes.ERROR, "no LocationManager"));

            android.location.LocationListener forward = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (active.containsKey(listener)) listener.onLocationChanged(location);
                }

                // Declared for devices below API 30, where these are not default methods.
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onProviderDisabled(String provider) {
                }
            };
            List<String> providers = new ArrayList<>(lm.getAllProviders());
            if (providers.size() > 1) providers.remove(LocationManager.PASSIVE_PROVIDER);
            boolean registered = false;
            for (String provider : providers) {
                try {
                    // Only the fastest interval is used, as the minimum time between fixes; the
                    // request's interval and priority are ignored, whereas the real fused provider
                    // honours both.
                    lm.requestLocationUpdates(provider, request.getFastestInterval(), 0f, forward,
                            Looper.getMainLooper());
                    registered = true;
                } catch (SecurityException | IllegalArgumentException e) {
                    // no permission, or the provider is gone: try the others
                }
            }
            if (!registered)
                return new PendingResult<>(new Status(CommonStatusCodes.ERROR, "no location provider or permission"));
            active.put(listener, forward);

            final Location last = getLastLocation(client);
            if (last != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (active.containsKey(listener)) listener.onLocationChanged(last);
                    }
                });
            }
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener forward = active.remove(listener);
            LocationManager lm = manager(client);
            if (forward != null && lm != null) lm.removeUpdates(forward);
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }
    }
}
