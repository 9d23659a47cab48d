/*
 * Checks the web screen's start helper. With no ad row nothing starts. With one, type 7 loads the
 * head URL under the title "红包抽奖", and type 0 is titled "信息流".
 */
package x5web;

import android.app.Activity;
import android.widget.TextView;

import com.qb.ad.sdk.R;
import com.ralrorix.weather.MainActivity;
import com.ralrorix.weather.bean.ADDataSQL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class X5WebActivityTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own live MainActivity to
     * start the web screen from.
     */
    private final Activity mainActivity = Robolectric.setupActivity(MainActivity.class);

    private X5WebActivity open(int type) {
        X5WebActivity.startWebActivity(mainActivity, type);
        // Takes the intent just started and builds the web screen from it, running its full setup.
        return Robolectric.buildActivity(X5WebActivity.class, shadowOf(mainActivity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void opensTheSavedAdUrlWithItsTitleAndNothingWithoutAd() {
        X5WebActivity.startWebActivity(mainActivity, 7);
        // No ADDataSQL row is stored yet, so the helper must start nothing.
        assertNull(shadowOf(mainActivity).getNextStartedActivity());

        ADDataSQL ad = new ADDataSQL();
        ad.setHeadUrl("http://localhost/head");
        ad.setClickurl("http://localhost/click");
        ad.save();
        X5WebActivity head = open(7);
        assertEquals("红包抽奖", ((TextView) head.findViewById(R.id.tv_back)).getText().toString());
        // The platform WebView's Robolectric shadow records the last URL passed to loadUrl.
        assertEquals("http://localhost/head", shadowOf((android.webkit.WebView) head.x5WebView.getView()).getLastLoadedUrl());
        assertEquals("信息流", ((TextView) open(0).findViewById(R.id.tv_back)).getText().toString());
    }
}
