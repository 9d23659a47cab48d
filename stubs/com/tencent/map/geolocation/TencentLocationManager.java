/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation, not served), for the device:
 * Android's last known location and its Geocoder address; none is an error with its reason.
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
import java.util.Collections;
import java.util.List;

public class TencentLocationManager {

    private final Context context;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context);
    }

    /**
     * Unlike the Tencent SDK, which gets a new fix, this stub ignores request and answers on
     * looper from Android's last known location and Geocoder, reporting error 1 when none.
     */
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
        try {
            List<Address> addresses = location == null ? Collections.<Address>emptyList()
                    : new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses.isEmpty()) listener.onLocationChanged(null, 1, "no location or no address");
            else listener.onLocationChanged(new TencentLocation(addresses.get(0)), TencentLocation.ERROR_OK, "OK");
        } catch (IOException e) {
            listener.onLocationChanged(null, 1, e.getMessage());
        }
    }
}
