/*
 * Hosts the main pager, which MainActivityTest expects to give one page per saved city, led by an
 * ad page when an ADDataSQL row is stored: two cities plus an ad give three pages, the first a
 * WebViewFragment.
 */
package com.ralrorix.weather;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ralrorix.weather.adapter.MainViewPagerAdapter;
import com.ralrorix.weather.base.BaseActivity;
import com.ralrorix.weather.bean.ADDataSQL;
import com.ralrorix.weather.bean.CityManageSQL;

import org.litepal.LitePal;

public class MainActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Any stored ad row turns the ad page on, whatever its type, and findFirst gives null when
        // there is none; this check runs only once, in initView.
        boolean isShowAd = LitePal.findFirst(ADDataSQL.class) != null;
        viewPager.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), LitePal.findAll(CityManageSQL.class), isShowAd));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }
}
