/*
 * Checks the main pager with two saved cities and an ad row. The adapter should put the ad page
 * first and one page per city after it, and the ad page should load the ad's clickurl. The third
 * page should show the second city and start the web screen with type 7 when its entry is tapped.
 */
package com.ralrorix.weather;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralrorix.weather.adapter.MainViewPagerAdapter;
import com.ralrorix.weather.bean.ADDataSQL;
import com.ralrorix.weather.bean.CityManageSQL;
import com.ralrorix.weather.fragment.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import x5web.X5WebActivity;
import x5web.X5WebViewLayout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsAdPageThenAPagePerCity() {
        // Cities are saved in this order, so with the ad at position 0, 北京 sits at 1 and 杭州 at 2.
        for (String name : new String[]{"北京", "杭州"}) {
            CityManageSQL city = new CityManageSQL();
            city.setCity(name);
            city.save();
        }
        ADDataSQL ad = new ADDataSQL();
        ad.setClickurl("http://localhost/click");
        // The ad must be saved before the activity starts, because MainActivity checks for it only
        // in initView.
        ad.save();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        MainViewPagerAdapter adapter = (MainViewPagerAdapter) pager.getAdapter();
        // Two cities plus one ad page gives 3.
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof WebViewFragment);
        X5WebViewLayout web = (X5WebViewLayout) adapter.getItem(0).getView();
        // getView() is cast to the platform WebView, whose Robolectric shadow records the last URL
        // passed to loadUrl.
        assertEquals("http://localhost/click", shadowOf((WebView) web.getX5WebView().getView()).getLastLoadedUrl());
        // With the pager on page 0 and the default offscreen limit of 1, page 2 has no view yet;
        // moving to it and idling makes the fragment create one.
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        Fragment page = adapter.getItem(2);
        assertEquals("杭州", ((TextView) page.getView().findViewById(R.id.tv_city)).getText().toString());
        page.getView().findViewById(R.id.tv_red_packet).performClick();
        // -1 is the default for a missing extra, so a wrong or absent type fails the check.
        assertEquals(7, shadowOf(activity).getNextStartedActivity().getIntExtra(X5WebActivity.AD_TYPE, -1));
    }
}
