/*
 * Stand-in for the GDT splash ad SDK's listener (com.qq.e.ads.splash, not served): the calls
 * SplashActivity takes.
 */
package com.qq.e.ads.splash;

public interface SplashADListener {

    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();

    void onADTick(long millisUntilFinished);
}
