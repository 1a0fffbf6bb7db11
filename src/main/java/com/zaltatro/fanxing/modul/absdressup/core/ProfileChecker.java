/*
 * Works out the device profile type once and keeps it in a static field for later calls. The first
 * call loads profile settings from FeatureConfig and passes them to ProfileDetector. The sixth
 * detected value is then mapped to the result. Any exception, null result or result that is too
 * short yields 3.
 */
package com.zaltatro.fanxing.modul.absdressup.core;

import com.zaltatro.fanxing.allinone.base.device.profile.ProfileContext;
import com.zaltatro.fanxing.allinone.base.device.profile.ProfileDetector;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;

/**
 * 检测设备的profile
 */

public class ProfileChecker {

    /**结果缓存，-1表示还未检测**/
    private static int cachedResult = -1;




    /**
     * 获取该设备的profile类型
     */
    public static int getProfileType(){
        //设备的profile只有一个值，获取之后则缓存下，读取这个缓存值即可

        if(cachedResult != -1){
            // Once any result is cached, including the fallback 3, detection never runs again.
            return cachedResult;
        }

        // Loads the profile settings into FeatureConfig's static fields before they are read as
        // arguments below.
        FeatureConfig.loadPhoneProfileForGift();
        int values[];
        try {
            values = ProfileDetector.detect(ProfileContext.get(),
                    FeatureConfig.phoneBitrateMin,
                    FeatureConfig.phoneBitrateMax,
                    FeatureConfig.phoneBitrate2Min,
                    FeatureConfig.phoneBitrate2Max,
                    FeatureConfig.phoneThreadsMin,
                    FeatureConfig.phoneThreadsMax,
                    FeatureConfig.phoneWidth1,
                    FeatureConfig.phoneHeight1,
                    FeatureConfig.phoneWidth2,
                    FeatureConfig.phoneHeight2,
                    FeatureConfig.phoneWidth3,
                    FeatureConfig.phoneHeight3);
        } catch (Throwable e) {
            // Any Throwable is logged and the fallback is cached, so a failing detector is not
            // retried.
            AppLog.error("ProfileChecker", "检测机型profile异常", e);
            cachedResult = 3;
            return cachedResult;
        }

        // Fewer than 6 values means there is no index 5 to read, so the fallback applies.
        if (values == null || values.length < 6) {
            cachedResult = 3;
        } else {
            // 根据第6个检测值换算profile类型
            int mProfile = values[5];
            // Mapping example: values[5] of 2 gives 2, 3 gives 1, and any other value gives 3.
            if (mProfile == 2) {
                cachedResult = 2;
            } else if (mProfile == 3) {
                cachedResult = 1;
            } else {
                cachedResult = 3;
            }
        }

        return cachedResult;

    }

}
