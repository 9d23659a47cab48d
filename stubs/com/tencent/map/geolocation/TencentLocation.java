/*
 * Stand-in for the Tencent location SDK's TencentLocation (com.tencent.map.geolocation, not served):
 * the address Android's Geocoder gives for the device's location.
 */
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
