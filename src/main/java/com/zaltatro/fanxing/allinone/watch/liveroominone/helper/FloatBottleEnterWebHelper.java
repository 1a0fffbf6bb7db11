/*
 * Builds the URL of a web page and posts an event that asks for it to open as a dialog. It also
 * keeps two local switches, one for the entry and one for its tip bubble. Both switches live in
 * one lazily loaded static LocalConfig, stored in shared preferences as a Base64 string of a
 * marshalled Parcel. Every switch query or change first checks the global config flag. When that
 * flag is off, queries return false and the disable calls do nothing.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.allinone.common.config.GlobalConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.sdk.main.browser.WebDialogParams;
import com.zaltatro.fanxing.allinone.watch.browser.event.GetCommonWebUrlEvent;

public class FloatBottleEnterWebHelper {
    /**
     * Cache shared by all static methods. It stays null until loadLocalConfig or saveLocalConfig
     * first runs, and after that every read and change goes through this one object.
     */
    private static LocalConfig sConfig;

    public static void openWithFrom(int from) {
        // buildWebUrl already contains '?', so from is appended with '&'. For example, from=3 ends
        // the URL with "&isAnchor=0&from=3".
        openWebDialog(buildWebUrl() + "&from=" + from);
    }

    public static String buildWebUrl() {
        return getBaseUrl() + "?type=half&width=100&height=90&overlay=0&gravity=bottom&destroy=1&isAnchor=0";
    }

    private static String getBaseUrl() {
        String baseUrl = ConfigManager.getInstance().getUrl(HttpConfigKeys.FLOAT_BOTTLE_PAGE);
        // Uses the built-in page address when the config has no value for the key or returns an
        // empty one.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "https://mfanxing.zaltatro.com/cterm/drifting_bottle/m/views/index.html";
        }
        return baseUrl;
    }

    private static void openWebDialog(String url) {
        WebDialogParams params = WebDialogParams.create(url, false);
        params.displayMode = 1;
        // This helper only posts the event with displayMode 1; whichever subscriber handles
        // GetCommonWebUrlEvent opens the dialog.
        EventBusHelper.getInstance().post(new GetCommonWebUrlEvent(url, params));
    }



    /**
     * Both flags default to true. The class is Parcelable so it can be marshalled to bytes for
     * storage.
     */
    private static class LocalConfig implements Parcelable {
        boolean bottleEnabled = true;
        boolean tipEnabled = true;

        public LocalConfig() {

        }

        protected LocalConfig(Parcel in) {
            // The read order here must match the write order in writeToParcel, bottleEnabled
            // first. Each flag takes one byte, and any nonzero byte reads as true.
            bottleEnabled = in.readByte() != 0;
            tipEnabled = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (bottleEnabled ? 1 : 0));
            dest.writeByte((byte) (tipEnabled ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable in loadLocalConfig uses this creator to rebuild the instance.
         */
        public static final Creator<LocalConfig> CREATOR = new Creator<LocalConfig>() {
            @Override
            public LocalConfig createFromParcel(Parcel in) {
                return new LocalConfig(in);
            }

            @Override
            public LocalConfig[] newArray(int size) {
                return new LocalConfig[size];
            }
        };
    }

    private static LocalConfig loadLocalConfig() {
        // Preferences are read only while the cache is null, so later calls return the cached
        // object and never re-read storage.
        if (sConfig == null) {
            String spStr = (String) SpUtils.getValue(AppContextHolder.getContext(), "SP_KEY_FLOAT_BOTTLE_CONFIG", "");
            if(!TextUtils.isEmpty(spStr)){
                Parcel parcel = Parcel.obtain();
                try{
                    byte[] data = Base64.decode(spStr, Base64.DEFAULT);
                    parcel.unmarshall(data, 0, data.length);
                    // unmarshall leaves the position at the end of the data, so it is reset to 0
                    // before reading.
                    parcel.setDataPosition(0);
                    sConfig = parcel.readParcelable(LocalConfig.class.getClassLoader());
                }catch (Exception e){

                }finally {
                    // Runs on success and on any exception, so the Parcel is always returned to
                    // the pool.
                    parcel.recycle();
                }
            }
        }
        // Reached with null when no value is stored or when decoding threw, since the catch
        // ignores the error. The all-true defaults are not saved until a disable call runs.
        if(sConfig == null){
            sConfig = new LocalConfig();
        }
        return sConfig;
    }

    /**
     * 悬浮球入口是否开启
     */
    public static boolean isFloatBottleEnabled(){
        return GlobalConfig.isFloatBottleEnabled();
    }


    /**
     * 本地配置中悬浮球入口是否开启
     */
    public static boolean isBottleEnabled(){
        // The global flag overrides the local one. When it is off, this returns false without
        // loading the local config.
        if(!isFloatBottleEnabled()){
            return false;
        }
        return loadLocalConfig().bottleEnabled;
    }

    /**
     * 悬浮球气泡是否开启
     */
    public static boolean isTipEnabled(){
        if(!isFloatBottleEnabled()){
            return false;
        }
        return loadLocalConfig().tipEnabled;
    }

    /**
     * 禁用悬浮球气泡
     */
    public static void disableTip(){
        if(!isFloatBottleEnabled()){
            return ;
        }
        LocalConfig config = loadLocalConfig();
        // Saves only on a real change, so repeated calls do not rewrite preferences.
        if(config.tipEnabled) {
            config.tipEnabled = false;
            saveLocalConfig();
        }
    }

    /**
     * 禁用悬浮球
     */
    public static void disableBottle(){
        if(!isFloatBottleEnabled()){
            return ;
        }
        LocalConfig config = loadLocalConfig();
        if(config.bottleEnabled) {
            config.bottleEnabled = false;
            saveLocalConfig();
        }
    }

    private static void saveLocalConfig() {
        // Keeps a save that runs before any load from writing null. The disable methods always
        // load first.
        if(sConfig == null){
            sConfig = new LocalConfig();
        }
        Parcel parcel = Parcel.obtain();
        try{
            // writeParcelable stores the class name and the fields, which matches readParcelable
            // on load. Any exception is ignored, so the flag changes in memory but the stored
            // value may keep the old setting.
            parcel.writeParcelable(sConfig, 0);
            SpUtils.putValue(AppContextHolder.getContext(), "SP_KEY_FLOAT_BOTTLE_CONFIG",Base64.encodeToString(parcel.marshall(), Base64.DEFAULT));
        }catch (Exception e){

        }finally {
            parcel.recycle();
        }
    }
}
