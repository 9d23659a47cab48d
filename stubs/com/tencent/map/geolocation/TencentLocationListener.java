/* Stand-in for the Tencent location SDK (com.tencent.map.geolocation, not served). */
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);
}
