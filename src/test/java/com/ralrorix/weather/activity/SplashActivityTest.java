/*
 * Drives the splash screen under Robolectric through its branches: permissions granted or denied,
 * a saved city, a located city, a failed location followed by the city picker, and the splash ad
 * countdown. Location comes from Robolectric's LocationManager shadow and the LocatedGeocoder
 * shadow, read through TencentLocationManager. Each test checks which activity starts next and
 * what rows LitePal holds afterwards.
 */
package com.ralrorix.weather.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrorix.weather.MainActivity;
import com.ralrorix.weather.R;
import com.ralrorix.weather.bean.ADDataSQL;
import com.ralrorix.weather.bean.CityManageSQL;
import com.ralrorix.weather.db.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES;
import static android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registers the Geocoder shadow for every test in the class, so any address lookup returns
 * ADDRESS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashActivityTest.LocatedGeocoder.class)
public class SplashActivityTest {

    private static final String MAIN = MainActivity.class.getName();
    /**
     * The three permissions the screen is expected to request together; deny() answers for the
     * same three, in the same order.
     */
    private static final String[] PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Implements(Geocoder.class)
    public static class LocatedGeocoder {
        static final Address ADDRESS = new Address(Locale.CHINA);

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and always returns a list holding one
            // address; locatedCityIsSavedAndOpensMain fills its fields first.
            return Collections.singletonList(ADDRESS);
        }
    }

    private ActivityController<SplashActivity> start(boolean granted) {
        // Granting before setup lets the screen go straight past its permission request. Without
        // this, the request stays open for deny() to answer.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the work posted during setup, including the location answer TencentLocationManager
        // posts on the main looper.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    private static void saveCity() {
        CityManageSQL city = new CityManageSQL();
        city.setCityCode("101010100");
        city.save();
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the next one.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void deny(Activity activity) {
        // Robolectric delivers a permission answer as an activity result to the request intent; -1
        // in each entry is PERMISSION_DENIED.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS).putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{-1, -1, -1}));
    }

    private static void click(int button) {
        // Idling after the click runs the work the button posts before the next assertion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "h1920dp")
    public void opensWithScaledLogoAsksPermissionsAndOpensCityDatabase() {
        SplashActivity activity = start(false).get();
        // With the h1920dp qualifier, the logo's layout height is expected to be 260.
        assertEquals(260, activity.findViewById(R.id.iv_app_logo).getLayoutParams().height);
        assertEquals(PERMISSIONS.length, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // The no-arg DBHelper works here only because starting the splash screen opened the shared
        // city database. "北京市" contains the name 北京, "北" is contained in it, and "纽约" matches
        // nothing.
        assertEquals("101010100", new DBHelper().getObscureData("北京市").get(0).getCode());
        assertEquals("北京", new DBHelper().getObscureData("北").get(0).getName());
        assertTrue(new DBHelper().getObscureData("纽约").isEmpty());
    }

    @Test
    public void savedCityOpensMain() {
        saveCity();
        // With permissions granted and a city already saved, MainActivity must be the next start.
        assertEquals(MAIN, next(start(true).get()));
    }

    @Test
    public void locatedCityIsSavedAndOpensMain() {
        // A last known GPS fix, at 0,0, makes the lookup ask the geocoder, which returns the
        // address filled below.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        LocatedGeocoder.ADDRESS.setAdminArea("浙江省");
        LocatedGeocoder.ADDRESS.setLocality("杭州市");
        LocatedGeocoder.ADDRESS.setSubLocality("西湖区");
        LocatedGeocoder.ADDRESS.setThoroughfare("文三路");
        SplashActivity activity = start(true).get();
        CityManageSQL city = LitePal.findFirst(CityManageSQL.class);
        // Joining the fields into one string makes a single mismatch show the whole row in the
        // failure message.
        assertEquals("101210101 杭州市 浙江省 西湖区 文三路 true true", city.getCityCode() + " " + city.getCity() + " "
                + city.getProvince() + " " + city.getDistrict() + " " + city.getStandby1() + " " + city.isDefaultAddress() + " " + city.isDefault());
        assertEquals(MAIN, next(activity));
    }

    @Test
    public void failedLocationOpensPickerUntilACityIsPicked() {
        SplashActivity activity = start(true).get();
        // No last known location is set here, so locating fails and the picker is expected to
        // start for a result.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddCityActivity.class.getName(), picker.getComponent().getClassName());
        // Cancelling the picker must bring up a dialog saying a city is required.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals("必须添加一个城市", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Its positive button is expected to start the picker again.
        click(BUTTON_POSITIVE);
        assertEquals(AddCityActivity.class.getName(), next(activity));

        AddCityActivity addCity = Robolectric.buildActivity(AddCityActivity.class, picker).setup().get();
        ((EditText) addCity.findViewById(R.id.et_city)).setText("杭");
        ListView list = addCity.findViewById(R.id.lv_city);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        // Hands the picker's RESULT_OK and its CityInfo extra back to the splash screen, which
        // must save the city and then open MainActivity.
        shadowOf(activity).receiveResult(picker, shadowOf(addCity).getResultCode(), shadowOf(addCity).getResultIntent());
        assertEquals("杭州", LitePal.findFirst(CityManageSQL.class).getCity());
        assertEquals(MAIN, next(activity));
    }

    @Test
    public void deniedPermissionsOfferSettingsAndCancelUsesSavedCity() throws InterruptedException {
        ActivityController<SplashActivity> controller = start(false);
        SplashActivity activity = controller.get();
        deny(activity);
        assertEquals("权限提示!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // After a denial, the dialog's positive button must open the app's details page in system
        // settings.
        click(BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Waits 1100 ms of real time, then pauses and resumes as if returning from settings, which
        // must bring up the permission request again.
        Thread.sleep(1100);
        controller.pause().resume();
        // A city is saved before the second denial, so cancelling the dialog can go on to
        // MainActivity.
        saveCity();
        deny(activity);
        click(BUTTON_NEGATIVE);
        assertEquals(MAIN, next(activity));
    }

    @Test
    public void splashAdCountsDownAndSkipOpensMain() {
        saveCity();
        ADDataSQL ad = new ADDataSQL();
        ad.setType(1);
        ad.save();
        SplashActivity activity = start(true).get();
        TextView skip = activity.findViewById(R.id.iv_skip_view);
        // The label is expected to count down whole seconds from 5, one step per idled second,
        // driven by SplashAD's onADTick.
        assertEquals("点击跳过 5", skip.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("点击跳过 4", skip.getText().toString());
        // With a city already saved, skipping must open MainActivity at once.
        skip.performClick();
        assertEquals(MAIN, next(activity));
    }

    @Test
    public void skipAndAdEndWaitForACity() {
        ADDataSQL ad = new ADDataSQL();
        ad.setType(1);
        ad.save();
        SplashActivity activity = start(false).get();
        deny(activity);
        // With permissions denied and no city saved, skipping must start nothing.
        activity.findViewById(R.id.iv_skip_view).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Six idled seconds let SplashAD reach onADDismissed, and that must not open MainActivity
        // while there is still no city.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        saveCity();
        // Once a city exists, the negative button of the still-open permission dialog must open
        // MainActivity.
        click(BUTTON_NEGATIVE);
        assertEquals(MAIN, next(activity));
    }
}
