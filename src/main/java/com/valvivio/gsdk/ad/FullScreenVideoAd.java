/*
 * Full-screen video ad that a backend implements, with a load step and a show step.
 */
package com.valvivio.gsdk.ad;

public abstract class FullScreenVideoAd extends BaseAd<IFullScreenVideoAdListener> {
    public abstract void loadAd();

    public abstract void showAd();
}
