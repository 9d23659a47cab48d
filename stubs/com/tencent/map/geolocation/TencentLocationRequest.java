/*
 * Stand-in for the Tencent location SDK's TencentLocationRequest (com.tencent.map.geolocation, not
 * served): a request with no options.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }
}
