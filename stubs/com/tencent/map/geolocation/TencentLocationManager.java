/*
 * Stand-in for the Tencent location SDK's TencentLocationManager (com.tencent.map.geolocation, not
 * served), standing in for the device's location: it hands on to Android's LocationManager (the last
 * known location) and Geocoder (its address). No location or no address is an error with its reason.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class TencentLocationManager {

    private final Context context;

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context.getApplicationContext());
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                locate(listener);
            }
        });
        return 0;
    }

    private void locate(TencentLocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        for (String provider : manager.getProviders(true)) {
            if (location == null) location = manager.getLastKnownLocation(provider);
        }
        if (location == null) {
            listener.onLocationChanged(null, 1, "no location");
            return;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) listener.onLocationChanged(null, 1, "no address");
            else listener.onLocationChanged(new TencentLocation(addresses.get(0)), TencentLocation.ERROR_OK, "OK");
        } catch (IOException e) {
            listener.onLocationChanged(null, 1, e.getMessage());
        }
    }
}
