/*
 * Shortens Chinese province names by cutting administrative suffixes, and gives lazy access to the
 * location adapter from the module factory.
 */
package com.zaltatro.fanxing.allinone.watch.region;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.adapter.location.LocationAdapter;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;

public class RegionUtils {

    /**
     * Initialized on the first `getAdapter` call, once per process.
     */
    private static final class AdapterHolder {
        static final LocationAdapter adapter = LiveModuleFactory.getInstance().getLocationAdapter();
    }

    public static LocationAdapter getAdapter() {
        return AdapterHolder.adapter;
    }

    /**
     * 去掉省份名称中的“省”“特别行政区”“自治区”等后缀
     */
    public static String getProvinceName(String province) {
        // Null or empty input returns "".
        if (TextUtils.isEmpty(province)) {
            province = "";
        } else {
            String provinceTemp;
            // Checks run in order: "省", then "特别行政区", then three named autonomous regions, then
            // the generic "自治区". Cutting keeps the text before the first match. Examples: "广东省"
            // gives "广东", "香港特别行政区" gives "香港", "西藏自治区" gives "西藏", and "北京市" is unchanged.
            int index = province.indexOf("省");
            if (index != -1) {
                provinceTemp = province.substring(0, index);
            } else {
                int index2 = province.indexOf("特别行政区");
                if (index2 != -1) {
                    provinceTemp = province.substring(0, index2);
                } else {
                    // These forms come before the generic "自治区" cut, which would otherwise keep
                    // the ethnic-group name, for example "新疆维吾尔" from "新疆维吾尔自治区".
                    index = province.indexOf("维吾尔自治区");
                    if (index != -1) {
                        provinceTemp = "新疆";
                    } else {
                        index = province.indexOf("壮族自治区");
                        if (index != -1) {
                            provinceTemp = "广西";
                        } else {
                            index = province.indexOf("回族自治区");
                            if (index != -1) {
                                provinceTemp = "宁夏";
                            } else {
                                index = province.indexOf("自治区");
                                if (index != -1) {
                                    provinceTemp = province.substring(0, index);
                                } else {
                                    provinceTemp = province;
                                }
                            }
                        }
                    }
                }
            }
            province = provinceTemp;
        }
        return province;
    }

}
