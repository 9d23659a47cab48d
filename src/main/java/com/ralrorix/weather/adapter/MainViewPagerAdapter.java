/*
 * Pager adapter that builds its pages from stored cities: an optional WebViewFragment first, then
 * one WeatherFragment per CityManageSQL row, each given its cityCode, list index and the isShowAd
 * flag as arguments. The constructor and setFragment both append to the same list, and getItem and
 * getCount read it directly.
 */
package com.ralrorix.weather.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralrorix.weather.base.BaseFragment;
import com.ralrorix.weather.bean.CityManageSQL;
import com.ralrorix.weather.fragment.WeatherFragment;
import com.ralrorix.weather.fragment.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * When the ad page is present it is position 0, and the cities follow in list order.
     */
    private List<BaseFragment> list = new ArrayList<>();
    WebViewFragment webViewFragment;

    public MainViewPagerAdapter(FragmentManager fm, List<CityManageSQL> list, boolean isShowAd) {
        super(fm);
        if (isShowAd) {
            webViewFragment = new WebViewFragment();
            this.list.add(webViewFragment);
        }
        if (list == null) list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The index is the city's place in the city list, not in the pager; with the ad page,
            // city i sits at pager position i + 1.
            this.list.add(getWeatherFragment(list.get(i).getCityCode(), i, isShowAd));
        }
    }


    public WebViewFragment getWebViewFragment() {
        return webViewFragment;
    }

    public void setWebViewFragment(WebViewFragment webViewFragment) {
        this.webViewFragment = webViewFragment;
    }

    public void setFragment(List<CityManageSQL> list, boolean isShowAd) {
        // Appends to the existing pages without clearing them, and this WebViewFragment is not
        // stored in webViewFragment.
        if (isShowAd) this.list.add(new WebViewFragment());
        if (list == null) list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            this.list.add(getWeatherFragment(list.get(i).getCityCode(), i, isShowAd));
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from each fragment's hashCode rather than from its position.
        return list.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    private  WeatherFragment getWeatherFragment(String cityCode, int index,boolean isShowAd) {
        Bundle bundle = new Bundle();
        bundle.putString("cityCode", cityCode);
        bundle.putInt("Index", index);
        bundle.putBoolean("isShow", isShowAd);
        WeatherFragment weatherFragment = new WeatherFragment();
        weatherFragment.setArguments(bundle);
        return weatherFragment;
    }


    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
