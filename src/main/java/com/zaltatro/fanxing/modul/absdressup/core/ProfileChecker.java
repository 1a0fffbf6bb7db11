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
            // The result is worked out once per process. Every exit path sets cachedResult to
            // something other than -1, so detection never runs twice.
            return cachedResult;
        }

        // The config fields must be filled before they are passed to detect below.
        FeatureConfig.prepareProfile();
        int values[];
        try {
            values = ProfileDetector.detect(ProfileContext.get(),
                    FeatureConfig.profileField1,
                    FeatureConfig.profileField2,
                    FeatureConfig.profileField3,
                    FeatureConfig.profileField4,
                    FeatureConfig.profileField5,
                    FeatureConfig.profileField6,
                    FeatureConfig.profileField7,
                    FeatureConfig.profileField8,
                    FeatureConfig.profileField9,
                    FeatureConfig.profileField10,
                    FeatureConfig.profileField11,
                    FeatureConfig.profileField12);
        } catch (Throwable e) {
            AppLog.error("ProfileChecker", "检测机型profile异常", e);
            // If detection throws anything, the result falls back to type 3, so callers always get
            // a value.
            cachedResult = 3;
            return cachedResult;
        }

        if (values == null || values.length < 6) {
            cachedResult = 3;
        } else {
            // 根据第6个检测值换算profile类型
            int mProfile = values[5];
            // values[5] is mapped: 2 becomes 2, 3 becomes 1, and anything else becomes 3. These
            // are not the same numbers, so do not pass values[5] through unchanged.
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
