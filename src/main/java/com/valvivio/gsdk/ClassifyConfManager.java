/*
 * Holds the ad configuration parsed from one JSON string and answers lookups against it. initConf
 * must run first. It maps each loc_conf entry's "loc" value to that entry. For each platform named
 * by AdManager.getSupportAdPlatforms it also fills four nested maps (general ad, banner, feed,
 * interstitial), keyed first by platform and then by loc. Every getter returns null until then, or
 * when the platform or loc has no entry. randomLocPlatform reads one loc entry's ad type and
 * platform weights, keeps only platforms whose registered backend supports that type, and picks
 * one through WeightSelector.
 */
package com.valvivio.gsdk;

import android.util.Log;

import com.valvivio.gsdk.ad.AdBackend;
import com.valvivio.gsdk.ad.AdManager;
import com.valvivio.gsdk.ad.AdType;
import com.valvivio.gsdk.utils.ArrayHelper;
import com.valvivio.gsdk.utils.WeightSelectInfo;
import com.valvivio.gsdk.utils.WeightSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyConfManager {
    /**
     * Created eagerly, so every caller of getInstance shares this one instance and the maps
     * initConf fills.
     */
    private static final ClassifyConfManager ourInstance = new ClassifyConfManager();

    /**
     * Maps a loc value to its loc_conf object; stays null until initConf runs.
     */
    private HashMap<String,JSONObject> locConf = null;
    /**
     * Holds the keys of locConf in HashMap iteration order, which need not match their order in
     * the JSON array.
     */
    private ArrayList<String> locArray = null;

    /**
     * The outer key is a platform name and the inner key is a loc value; the same shape holds for
     * the three maps below.
     */
    private HashMap<String,HashMap<String,JSONObject>> adConfig = null;
    private HashMap<String,HashMap<String,JSONObject>> bannerConf = null;
    private HashMap<String,HashMap<String,JSONObject>> feedAdConf = null;
    private HashMap<String,HashMap<String,JSONObject>> interstitialAdConf = null;

    private ClassifyConfManager() {}

    /**
     * Indexes each object of inArray by its needKey string, and a later object with the same key
     * replaces an earlier one. On a JSONException (an element that is not an object, or a missing
     * key) the loop stops and the entries gathered so far are returned.
     */
    private HashMap<String, JSONObject> generateConfigHashMap(JSONArray inArray, String needKey){
        HashMap<String, JSONObject> outMap = new HashMap<>();
        try {
            for (int i = 0;i<inArray.length();i++)
            {
                JSONObject obj = inArray.getJSONObject(i);
                outMap.put(obj.getString(needKey),obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  outMap;
    }


    /**
     * Set from "audit_status" as the last step of initConf, so it stays 0 until that step
     * succeeds.
     */
    private int auditStatus;

    public static ClassifyConfManager getInstance() {
        return ourInstance;
    }

    /**
     * Returns null for a null or empty loc, before initConf, or when the platform or the loc has
     * no entry; otherwise it returns the stored object itself.
     */
    public JSONObject getADConfig(String loc, String adPlatform) {
        if(loc == null || loc.isEmpty())
            return null;
        if(adConfig == null)
            return null;
        if(!adConfig.containsKey(adPlatform))
            return null;
        if(!adConfig.get(adPlatform).containsKey(loc))
            return null;
        return adConfig.get(adPlatform).get(loc);
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    /**
     * Same lookup as getADConfig, against the banner map.
     */
    public JSONObject getBannerConfig(String loc, String adPlatform) {
        if(loc == null || loc.isEmpty())
            return null;
        if(bannerConf == null)
            return null;
        if(!bannerConf.containsKey(adPlatform))
            return null;
        if(!bannerConf.get(adPlatform).containsKey(loc))
            return null;
        return bannerConf.get(adPlatform).get(loc);
    }

    /**
     * Same lookup as getADConfig, against the feed map.
     */
    public JSONObject getFeedConfig(String loc, String adPlatform) {
        if(loc == null || loc.isEmpty())
            return null;
        if(feedAdConf == null)
            return null;
        if(!feedAdConf.containsKey(adPlatform))
            return null;
        if(!feedAdConf.get(adPlatform).containsKey(loc))
            return null;
        return feedAdConf.get(adPlatform).get(loc);
    }

    /**
     * Same lookup as getADConfig, against the interstitial map.
     */
    public JSONObject getInterstitialAdConfig(String loc, String adPlatform) {
        if(loc == null || loc.isEmpty())
            return null;
        if(interstitialAdConf == null)
            return null;
        if(!interstitialAdConf.containsKey(adPlatform))
            return null;
        if(!interstitialAdConf.get(adPlatform).containsKey(loc))
            return null;
        return interstitialAdConf.get(adPlatform).get(loc);
    }

    public JSONObject getLocConfig(String loc) {
        if(loc == null || loc.isEmpty())
            return null;
        if(locConf == null)
            return null;
        if(!locConf.containsKey(loc))
            return null;
        return locConf.get(loc);
    }

    /**
     * Returns the field itself, so changes a caller makes to it affect later getLocConfig lookups;
     * null before initConf.
     */
    public HashMap<String,JSONObject> getTotalLocConfig(){return locConf;}

    /**
     * loc_conf and audit_status are required, because getJSONArray and getInt throw when they are
     * absent; the four platform objects are optional. A JSONException is only printed, and fields
     * set before it stay set. For example, a missing audit_status leaves all maps built but
     * auditStatus unchanged, while a bad entry for one platform leaves later platforms unread.
     */
    public void initConf(String confString){
        try {
            JSONObject confObj = new JSONObject(confString);
            JSONArray confLocArray = confObj.getJSONArray("loc_conf");
            locConf = generateConfigHashMap(confLocArray,"loc");
            Set<String> keys = locConf.keySet();
            locArray = new ArrayList<>();
            for(String key:keys){
                locArray.add(key);
            }

            // The maps are replaced on each call, so a second initConf discards the earlier
            // configuration instead of merging into it.
            adConfig = new HashMap<>();
            bannerConf = new HashMap<>();
            feedAdConf = new HashMap<>();
            interstitialAdConf = new HashMap<>();

            //广告配置初始化
            JSONObject confAdInfo = confObj.optJSONObject("platform_ad_conf");
            //banner配置初始化
            JSONObject confBannerInfo = confObj.optJSONObject("platform_banner_conf");
            //信息流配置初始化
            JSONObject confFeedAdInfo = confObj.optJSONObject("platform_feed_ad_conf");
            //插屏配置初始化
            JSONObject confInterstitialAdInfo = confObj.optJSONObject("platform_interstitial_ad_conf");

            // Only supported platform names are read; other keys in the config objects are
            // ignored. An empty array adds no entry, so lookups for that platform return null, as
            // they would if the platform were absent.
            for(String key:AdManager.getSupportAdPlatforms()){
                if(confAdInfo != null && confAdInfo.has(key)){
                    JSONArray itemArray = confAdInfo.getJSONArray(key);
                    if(itemArray.length()>0){
                        HashMap<String,JSONObject> tempHashMap = new HashMap<>();
                        for (int i = 0;i<itemArray.length();i++){
                            JSONObject obj = itemArray.getJSONObject(i);
                            // A duplicate loc within one platform's array keeps the later object.
                            tempHashMap.put(obj.getString("loc"),obj);
                        }
                        adConfig.put(key,tempHashMap);
                    }
                }
                if(confBannerInfo!=null && confBannerInfo.has(key)){
                    JSONArray itemArray = confBannerInfo.getJSONArray(key);
                    if(itemArray.length()>0){
                        HashMap<String,JSONObject> tempHashMap = new HashMap<>();
                        for (int i = 0;i<itemArray.length();i++){
                            JSONObject obj = itemArray.getJSONObject(i);
                            tempHashMap.put(obj.getString("loc"),obj);
                        }
                        bannerConf.put(key,tempHashMap);
                    }
                }
                if(confFeedAdInfo!=null && confFeedAdInfo.has(key)){
                    JSONArray itemArray = confFeedAdInfo.getJSONArray(key);
                    if(itemArray.length()>0){
                        HashMap<String,JSONObject> tempHashMap = new HashMap<>();
                        for (int i = 0;i<itemArray.length();i++){
                            JSONObject obj = itemArray.getJSONObject(i);
                            tempHashMap.put(obj.getString("loc"),obj);
                        }
                        feedAdConf.put(key,tempHashMap);
                    }
                }
                if(confInterstitialAdInfo!=null && confInterstitialAdInfo.has(key)){
                    JSONArray itemArray = confInterstitialAdInfo.getJSONArray(key);
                    if(itemArray.length()>0){
                        HashMap<String,JSONObject> tempHashMap = new HashMap<>();
                        for (int i = 0;i<itemArray.length();i++){
                            JSONObject obj = itemArray.getJSONObject(i);
                            tempHashMap.put(obj.getString("loc"),obj);
                        }
                        interstitialAdConf.put(key,tempHashMap);
                    }
                }


            }
            // Read last, so any earlier JSONException skips it.
            auditStatus = confObj.getInt("audit_status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null and logs when the loc has no config or no "ad_platforms" object; otherwise it
     * returns whatever weightSelect picks from the filtered candidates.
     */
    public String randomLocPlatform(String loc){
        JSONObject config = getLocConfig(loc);
        if(config == null){
            Log.e("LWSDK","没有Loc配置");
            return null;
        }

        // A missing "ad_types" yields an empty string here; transformAdType turns the value into
        // the type every candidate platform must support.
        String locAdType = config.optString("ad_types");
        AdType configAdType = AdManager.transformAdType(locAdType);

        JSONObject obj = config.optJSONObject("ad_platforms");

        if(obj == null){
            Log.e("LWSDK","没有广告平台权重信息");
            return null;
        }

        ArrayList<WeightSelectInfo<String>> infoArray = new ArrayList<>();
        Iterator<String> iter = obj.keys();
        while(iter.hasNext()){
            String platformKey = iter.next();
            // A platform is skipped if no backend is registered under its key, or if the backend's
            // ability list lacks configAdType.
            AdBackend backend = AdManager.getInstance().getAdBackend(platformKey);
            if(backend == null)
                continue;
            AdType [] abilityArray = backend.getBackendAbility();
            if(!ArrayHelper.ArrayContain(abilityArray,configAdType))
                continue;
            WeightSelectInfo<String> info = new WeightSelectInfo<>();
            // optInt gives 0 for a missing or non-numeric weight. For example, {"a":3,"b":1},
            // where both backends support the type, yields two entries with weights 3 and 1.
            info.weight = obj.optInt(platformKey);
            info.target = platformKey;
            infoArray.add(info);
        }
        WeightSelector<String> selector = new WeightSelector<>();
        // How an empty list or all-zero weights are treated is decided inside weightSelect.
        return selector.weightSelect(infoArray);
    }
}
