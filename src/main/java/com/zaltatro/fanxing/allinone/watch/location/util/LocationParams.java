/*
 * Builds the request parameters longitude, latitude and an optional gaodeCode from the shared
 * location provider. Coordinates become strings with six fraction digits and a dot separator.
 */
package com.zaltatro.fanxing.allinone.watch.location.util;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.adapter.location.LocationProvider;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Map;

public class LocationParams {
    public static Map<String, String> buildLocationParams() {
        Map<String, String> result = new HashMap<>();
        LocationProvider provider = LocationUtils.getProvider();
        double lng = provider.getLongitude();
        double lat = provider.getLatitude();
        // NaN and negative values are both replaced by zero, so any negative coordinate is sent as
        // "0.00".
        if (Double.isNaN(lng) || lng < 0.0d) {
            lng = 0.0d;
        }
        if (Double.isNaN(lat) || lat < 0.0d) {
            lat = 0.0d;
        }
        DecimalFormat decimalFormat = createFormatter();
        // Example: 116.3974 formats as "116.397400", while zero skips the formatter and becomes
        // "0.00".
        String strLng = lng > 0.0d ? decimalFormat.format(lng) : "0.00";
        String strLat = lat > 0.0d ? decimalFormat.format(lat) : "0.00";
        try {
            // The strings are parsed back only to check they are numeric. On any failure both
            // coordinates fall back to "0.00" together.
            Double.valueOf(strLng).doubleValue();
            Double.valueOf(strLat).doubleValue();
        } catch (Exception e) {
            strLng = "0.00";
            strLat = "0.00";
        }
        result.put("longitude", strLng);
        result.put("latitude", strLat);
        String gaodeCode = provider.getGaodeCode();
        if (!TextUtils.isEmpty(gaodeCode)) {
            result.put("gaodeCode", gaodeCode);
        }
        return result;
    }

    public static DecimalFormat createFormatter() {
        // Forcing '.' as the separator keeps locales that use a comma from producing text like
        // "116,397400".
        DecimalFormat f = new DecimalFormat("#.000000");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        f.setDecimalFormatSymbols(symbols);
        return f;
    }
}
