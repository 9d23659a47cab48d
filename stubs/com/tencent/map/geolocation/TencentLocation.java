/* Stand-in for the Tencent location SDK (com.tencent.map.geolocation, not served): a Geocoder address. */
package com.tencent.map.geolocation;

import android.location.Address;

public class TencentLocation {

    public static final int ERROR_OK = 0;

    private final Address address;

    TencentLocation(Address address) {
        this.address = address;
    }

    public String getProvince() {
        return address.getAdminArea();
    }

    public String getCity() {
        return address.getLocality();
    }

    public String getDistrict() {
        return address.getSubLocality();
    }

    public String getStreet() {
        return address.getThoroughfare();
    }
}
