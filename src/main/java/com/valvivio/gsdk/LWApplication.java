/*
 * Starts the SDK's third-party services at process start and forwards the game activity's
 * lifecycle to LWSDK. onCreate installs MultiDex, gives WebView a per-process data directory on
 * non-main processes, and registers this object for activity callbacks. It then reads
 * assets/gsdk_config.json, decrypts it with XXTEA under a "package|versionCode" key, and passes
 * its fields to LWSDK, AppsFlyer, Umeng and APIInfo. Pause, stop, destroy and the LWSDK.onResume
 * call run only for the activity LWSDK.getGameActivity returns. The Tenjin connect on resume and
 * the one-time Firebase setup run for any activity.
 */
package com.valvivio.gsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvivio.gsdk.api.APIInfo;
import org.xxtea.XXTEA;
import com.safedk.android.utils.Logger;
import com.tenjin.android.TenjinSDK;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class LWApplication extends Application implements Application.ActivityLifecycleCallbacks{

    /**
     * Cleared after the first activity is created, so Firebase Analytics is set on LWSDK once per
     * process.
     */
    private boolean isFirstActivityCreate = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if(isFirstActivityCreate){
            Log.i("LWSDK","activity 第一次调用 onCreated");
            //set FirebaseAnalytics
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            LWSDK.setFirebaseAnalytics(firebaseAnalytics);
            isFirstActivityCreate = false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A reference comparison: only the exact activity instance registered as the game activity
        // is forwarded.
        if(activity == LWSDK.getGameActivity())
            LWSDK.onResume();
        Log.i("LWSDK","tenjinSDKKey:"+LWSDK.getTenjinSdkKey());
        // Runs on each resume of any activity while a key is set, so connect is called repeatedly.
        if(!LWSDK.getTenjinSdkKey().isEmpty()){
            TenjinSDK instance = TenjinSDK.getInstance(activity, LWSDK.getTenjinSdkKey()); //api key is required
            instance.setAppStore(TenjinSDK.AppStoreType.googleplay);
            instance.connect();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(activity == LWSDK.getGameActivity())
            LWSDK.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if(activity == LWSDK.getGameActivity())
            LWSDK.onStop();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if(activity == LWSDK.getGameActivity())
            LWSDK.onDestroy();
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/valvivio/gsdk/LWApplication;->onCreate()V");
        com.safedk.android.internal.DexBridge.appClassOnCreateBefore(this);

        super.onCreate();
        MultiDex.install(this);
        // From API 28, WebView refuses to share one data directory between processes, so each
        // process other than the main one (named after the package) gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Registered before the config is read, so lifecycle forwarding works even if reading
        // fails or the method returns early.
        registerActivityLifecycleCallbacks(this);

        try {
            InputStream configStream = this.getAssets().open("gsdk_config.json");
            InputStreamReader isr = new InputStreamReader(configStream);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            StringBuilder builder = new StringBuilder();
            // readLine strips line breaks, so the lines are joined into one string without
            // newlines before decryption.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            configStream.close();

            Context context = getApplicationContext();
            PackageManager packageManager = context.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // For package "com.example.game" with versionCode 12 the key is "com.example.game|12".
            // The asset must be encrypted with this exact key; otherwise the decrypted text is not
            // valid JSON and the catch skips everything below.
            String keyString = packageInfo.packageName + "|" + packageInfo.versionCode;//包名+版本号
            String dec = XXTEA.decryptBase64StringToString(builder.toString(), keyString);
            JSONObject configObject = new JSONObject(dec);
            // optString returns "" for a missing key, so each setting is applied only when the key
            // is present with a non-empty value.
            if(!(configObject.optString("umengAppID")==null) &&!configObject.optString("umengAppID").isEmpty())
                LWSDK.setUmengAppID(configObject.optString("umengAppID"));
            // Defaults to "home" and is passed to UMConfigure.preInit even when the config omits
            // it, though setUmengChannel is then not called.
            String channel = "home";
            if(!(configObject.optString("channel") == null) && !configObject.optString("channel").isEmpty()){
                channel = configObject.optString("channel");
                LWSDK.setUmengChannel(channel);
            }

            if(!(configObject.optString("privacyUrl")==null) && !configObject.optString("privacyUrl").isEmpty())
                LWSDK.setPrivacyUrl(configObject.optString("privacyUrl"));

            if(!(configObject.optString("debug")==null) && !configObject.optString("debug").isEmpty()){
                // optBoolean accepts true or the string "true" in any case; any other value turns
                // debug logging off.
                boolean outDebug = configObject.optBoolean("debug",false);
                AppsFlyerLib.getInstance().setDebugLog(outDebug);
            }
            if(!(configObject.optString("afDevKey")==null) && !configObject.optString("afDevKey").isEmpty()){
                String devKey = configObject.optString("afDevKey","");
                AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
                    @Override
                    public void onConversionDataSuccess(Map<String, Object> conversionData) {
                        for (String key : conversionData.keySet()) {
                            Log.i("LWSDK", "Conversion attribute: " + key + " = " + conversionData.get(key));
                        }
                        // Throws when the conversion data has no "af_status" entry.
                        String afStatus = Objects.requireNonNull(conversionData.get("af_status")).toString();
                        if (afStatus.equals("Organic")) {
                            Log.i("LWSDK","status:"+afStatus);
                        } else {
                            Log.i("LWSDK","status:"+afStatus);
                        }
                    }

                    @Override
                    public void onConversionDataFail(String errorMessage) {
                        Log.i("LWSDK","error getting conversion data: " + errorMessage);
                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> attributionData) {

                    }

                    @Override
                    public void onAttributionFailure(String errorMessage) {

                    }
                };
                // init registers the dev key and listener; start then begins tracking, so the
                // order of these two calls matters.
                AppsFlyerLib.getInstance().init(devKey,conversionListener,this);
                AppsFlyerLib.getInstance().start(this);
            }

            if(!(configObject.optString("tenjinSdkKey")==null) && !configObject.optString("tenjinSdkKey").isEmpty())
            {
                LWSDK.setTenjinSdkKey(configObject.optString("tenjinSdkKey"));
            }

            // Runs whether or not umengAppID was present, using whatever LWSDK.getUmengAppID
            // returns at this point.
            UMConfigure.preInit(this, LWSDK.getUmengAppID(), channel);

            String attributionMode = configObject.optString("attributionMode", "client");
            // An attributionMode other than "client" or "server" logs an error and returns without
            // calling setAttributionMode; every service above is already set up by then.
            if (!"client".equals(attributionMode) && !"server".equals(attributionMode)) {
                Log.e("LWSDK", "attributionMode error");
                return;
            }
            APIInfo.setAttributionMode(attributionMode);

        }catch (Exception e) {
            e.printStackTrace();
        }

    }
}
