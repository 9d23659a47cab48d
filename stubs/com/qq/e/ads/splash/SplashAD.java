/*
 * Stand-in for the GDT splash ad SDK (com.qq.e.ads.splash, not served); no ad service: a plain
 * placeholder, then onADPresent, onADTick each second with the ms left, onADDismissed at fetchDelay.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {

    public SplashAD(final Activity activity, ViewGroup container, View skipView, String appId, String posId,
                    final SplashADListener listener, final int fetchDelay) {
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.rgb(255, 193, 7));
        container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onADPresent();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            long left = fetchDelay - 1;

            @Override
            public void run() {
                if (activity.isFinishing()) return;
                if (left <= 0) {
                    listener.onADDismissed();
                    return;
                }
                listener.onADTick(left);
                left -= 1000;
                handler.postDelayed(this, 1000);
            }
        });
    }
}
