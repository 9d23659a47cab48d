/*
 * A blocking progress dialog tied to a single location request. show() starts the request, and the
 * listener callback closes the dialog, then reports either the city with the full location or the
 * error reason. Each call to show() makes a new request.
 */
package com.ralrorix.weather.util.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/** Shows "定位中" while one fresh location is asked for, then tells LocationResult. */
public class LocationDialog extends ProgressDialog implements TencentLocationListener {

    private final LocationResult locationResult;

    public LocationDialog(Context context, LocationResult locationResult) {
        super(context);
        this.locationResult = locationResult;
        setMessage("定位中");
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // The request starts after super.show() so the dialog is already up when the answer comes.
        // Answers arrive on the main looper, so the callback may dismiss the dialog and touch
        // views directly.
        TencentLocationManager.getInstance(getContext()).requestSingleFreshLocation(TencentLocationRequest.create(), this, Looper.getMainLooper());
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Dismissing first means the dialog is gone before the callback opens anything else. On
        // error, only the reason is passed on.
        dismiss();
        if (error == TencentLocation.ERROR_OK) locationResult.succeed(location.getCity(), location);
        else locationResult.error(reason);
    }

    public interface LocationResult {
        void succeed(String city, TencentLocation location);

        void error(String describe);
    }
}
