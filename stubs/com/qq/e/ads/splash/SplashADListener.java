/* Stand-in for the GDT splash ad SDK (com.qq.e.ads.splash, not served). */
package com.qq.e.ads.splash;

public interface SplashADListener {

    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();

    void onADTick(long millisUntilFinished);
}
