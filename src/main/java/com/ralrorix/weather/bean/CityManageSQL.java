/*
 * LitePal-stored row for a city the user keeps. MainActivity loads every row for its pager, and
 * WeatherFragment reads the row at its index. SplashActivityTest expects a located city to be
 * saved with its district, its street in standby1, and both flags true.
 */
package com.ralrorix.weather.bean;

import org.litepal.crud.LitePalSupport;

public class CityManageSQL extends LitePalSupport {

    /**
     * Stored as a String; the tests use "101010100".
     */
    private String cityCode;
    private String city;
    private String province;
    private String district;
    private String standby1;//街道
    private boolean defaultAddress;//是否是定位的城市
    /**
     * Because the field is named isDefault, its setter is setIsDefault while its getter is
     * isDefault().
     */
    private boolean isDefault;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStandby1() {
        return standby1;
    }

    public void setStandby1(String standby1) {
        this.standby1 = standby1;
    }

    public boolean isDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
