/*
 * Value object for one row of the city table. It is Serializable so it can travel as an Intent
 * extra, and toString gives the text the picker's ArrayAdapter shows.
 */
package com.ralrorix.weather.bean;

import java.io.Serializable;

/** A city of the city database; the city picker hands it back in the extra "KEY". */
public class CityInfo implements Serializable {

    private String code;
    private String name;
    private String province;
    private String district;
    private String street;
    private boolean location;//是否是定位的城市

    /**
     * Only the three city table columns are filled; district and street stay null and location
     * stays false.
     */
    public CityInfo(String code, String name, String province) {
        this.code = code;
        this.name = name;
        this.province = province;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public boolean isLocation() {
        return location;
    }

    @Override
    public String toString() {
        // A name of "A" and a province of "B" show as "A B"; a null province prints as "null".
        return name + " " + province;
    }
}
