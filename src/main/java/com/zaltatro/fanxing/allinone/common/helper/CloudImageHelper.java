/*
 * Rewrites image URLs so they ask for a given pixel size. Each public method checks the URL for
 * its path family, such as room covers, snapshots or user logos. It then swaps a known size marker
 * for the requested size, or appends a size suffix after the file extension. pickSizedUrl first
 * picks the marker whose stored width/height pair best fits the requested dimensions. The private
 * helpers appendSizeSuffix and appendSizeToUrl do the final string building for every path. Empty
 * URLs are returned unchanged.
 */
package com.zaltatro.fanxing.allinone.common.helper;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.utils.ImageUrlResolver;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 图片大小选择工具
 */
public class CloudImageHelper {

    /**
     * Matches a trailing size segment such as "_120x90.jpg". Both numbers must start with a
     * non-zero digit, and only png or jpg endings are matched.
     */
    private static Pattern SIZE_PATTERN = Pattern.compile("_([1-9]\\d*)x([1-9]\\d*)\\.(png|jpg)$");

    /**
     * The URL is passed through ImageUrlResolver before any size logic. If a size is applied, it
     * is applied to the resolved form. A URL that already contains the size string is returned
     * unchanged.
     */
    public static String applyImageSize(String url, String size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url = ImageUrlResolver.resolveUrl(url);

        if ( !TextUtils.isEmpty(url) && url.contains("")) {
            return appendSizeToUrl(url, size);
        }


        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(size) && !url.contains(size)) {

            if ( url.contains("")) {
                url = url.replace("", size);
            }else if ( url.contains("")) {
                url = url.replace("", size);
            }else if ( url.contains("")) {
                url = url.replace("", size);
            } else {
                url = appendSizeSuffix(url, size);
            }
        }
        return url;
    }

    public interface CloudLogoSizes {
        String[] SUPPORTED_LOGO_SIZES = {"", "", "", "", "", ""};
    }

    public interface CloudImageSizes {
        String[] ROOM_COVER_MARKERS = {"", "", "", "", "", "", "", "", "",
                "", "", ""};

        int[][] ASPECT_RATIOS = {
        };
    }

    /**
     * Scores how far a stored size is from the target; lower is better. With useSquare the ratio
     * gap is weighted and added to the relative area gap. Example: size {2,1}, target ratio 1.0,
     * target area 8, weight 3. Ratio term |2-1|*3 = 3. Area 2 is below 8, so the area term is
     * 8/2-1 = 3, giving a score of 6. An exact ratio and area match gives 0.
     */
    private static float aspectScore(int[] size, float targetRatio, float targetSquare, float ratioWeight, boolean useSquare) {
        float ratio = (float) size[0] / (float) size[1];
        if (useSquare) {
            float square = size[0] * size[1];
            float squareDiff = square > targetSquare ? square / targetSquare - 1 : targetSquare / square - 1;
            return Math.abs(ratio - targetRatio) * ratioWeight + squareDiff;
        } else {
            return Math.abs(ratio - targetRatio);
        }
    }

    // Whether the `length` characters ending at end1 and at end2 are equal.
    private static boolean regionEquals(String text, int end1, int end2, int length) {
        if (TextUtils.isEmpty(text) || length == 0) {
            return false;
        }
        int size = text.length();
        // Both end indexes must lie inside the text, and each must leave room for length
        // characters before it.
        if (size < end1 || size < end2 || end1 < length || end2 < length) {
            return false;
        }

        while (length-- > 0) {
            if (text.charAt(end1 - length) != text.charAt(end2 - length)) {
                return false;
            }
        }

        return true;
    }

    /**
     * aspectRatios must be non-empty, and markers must be at least as long, with markers[i] naming
     * the size stored at aspectRatios[i]. Element 0 is read before any loop. The size with the
     * lowest aspectScore wins; ties keep the earlier entry.
     */
    public static String pickSizedUrl(String url, int requestWidth, int requestHeight, int[][] aspectRatios, String[] markers) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (!TextUtils.isEmpty(url) && url.contains("")) {
            String size = String.format(Locale.getDefault(), "", requestWidth, requestHeight);
            return appendSizeToUrl(url, size);
        }

        float targetRatio = (float) requestWidth / (float) requestHeight;
        float targetSquare = requestWidth * requestHeight;

        int count = aspectRatios.length;
        float bestScore = aspectScore(aspectRatios[0], targetRatio, targetSquare, 3f, true);
        String size = markers[0];

        // A zero score on the first entry is an exact match, so the scan is skipped.
        if (bestScore != 0f) {
            for (int i = 1; i < count; i++) {
                float score = aspectScore(aspectRatios[i], targetRatio, targetSquare, 3f, true);
                if (score < bestScore) {
                    bestScore = score;
                    size = markers[i];
                }
                // Stops early on an exact match, because no later entry can score lower than zero.
                if (score == 0f) {
                    break;
                }
            }
        }

        int noSize = url.lastIndexOf('_');
        if (noSize > 3 && regionEquals(url, noSize - 1, count - 1, 3)) {
            url = url.substring(0, noSize - 1);
        }

        return appendSizeSuffix(url, size);
    }

    public static String chooseSizeUrl(String url, int requestWidth, int requestHeight) {
        return pickSizedUrl(url, requestWidth, requestHeight, CloudImageSizes.ASPECT_RATIOS, CloudImageSizes.ROOM_COVER_MARKERS);
    }

    /**
     * Only URLs under "/v2/fxroomcover/" that don't already contain the size are changed. The
     * first entry of ROOM_COVER_MARKERS found in the URL is replaced with the size. If none is
     * found, a size suffix is appended instead.
     */
    public static String applyRoomCoverSize(String url, String size) {
        if (!TextUtils.isEmpty(url) && url.contains("")) {
            return appendSizeToUrl(url, size);
        }

        if ( !TextUtils.isEmpty(url) && !TextUtils.isEmpty(size) && url.contains("/v2/fxroomcover/") && !url.contains(size)) {
            boolean sizeMarkerApplied = false;
            for (String marker : CloudImageSizes.ROOM_COVER_MARKERS) {
                if (url.contains(marker)) {
                    url = url.replace(marker, size);
                    sizeMarkerApplied = true;
                    break;
                }
            }
            if (!sizeMarkerApplied) {
                url = appendSizeSuffix(url, size);
            }
        }
        return url;
    }

    /**
     * Same rewrite scheme as applyRoomCoverSize, but for "/v2/v_snapshot/" URLs, and with fixed
     * markers in place of a marker table.
     */
    public static String applySnapshotSize(String url, String size) {
        if (!TextUtils.isEmpty(url) && url.contains("")) {
            return appendSizeToUrl(url, size);
        }

        if ( !TextUtils.isEmpty(url) && !TextUtils.isEmpty(size) && url.contains("/v2/v_snapshot/") && !url.contains(size)) {
            if (url.contains("")) {
                url = url.replace("", size);
            } else if (url.contains("")) {
                url = url.replace("", size);
            } else {
                url = appendSizeSuffix(url, size);
            }
        }
        return url;
    }

    /**
     * Fills the "{size}" placeholder with 240. A URL without the placeholder is returned as is.
     */
    public static String replaceSizePlaceholder(String pushUrl) {
        if (TextUtils.isEmpty(pushUrl)) {
            return pushUrl;
        }

        if (pushUrl.contains("{size}")) {
            pushUrl = pushUrl.replace("{size}", "240");
        }
        return pushUrl;
    }

    /**
     * Type 1 fills "{size}" with 240, type 2 with 224 and type 4 with 480. Type 3 appends a suffix
     * through appendSizeSuffix rather than replacing a placeholder. Any other type leaves the URL
     * unchanged.
     */
    public static String applySizeByType(int type, String pushUrl) {
        if (TextUtils.isEmpty(pushUrl)) {
            return pushUrl;
        }

        switch (type) {
            case 1:
                if (pushUrl.contains("{size}")) {
                    pushUrl = pushUrl.replace("{size}", "240");
                }
                break;
            case 2:
                if (pushUrl.contains("{size}")) {
                    pushUrl = pushUrl.replace("{size}", "224");
                }
                break;
            case 3:
                pushUrl = appendSizeSuffix(pushUrl, "");
                break;
            case 4:
                if (pushUrl.contains("{size}")) {
                    pushUrl = pushUrl.replace("{size}", "480");
                }
                break;
        }
        return pushUrl;
    }

    /**
     * Only user-logo or icon URLs that lack the size are rewritten. Fixed markers are tried in
     * order, and the first one found is replaced. If none is present, the suffix is appended.
     */
    public static String applyLogoSize(String url, String size) {
        if (!TextUtils.isEmpty(url) && url.contains("")) {
            return appendSizeToUrl(url, size);
        }

        if ( !TextUtils.isEmpty(url) && !TextUtils.isEmpty(size) && (url.contains("/v2/fxuserlogo/") || url.contains("/v2/kugouicon/")) && !url.contains(size)) {
            if (url.contains("")) {
                url = url.replace("", size);
            } else if (url.contains("")) {
                url = url.replace("", size);
            } else if (url.contains("")) {
                url = url.replace("", size);
            } else if (url.contains("")) {
                url = url.replace("", size);
            } else if (url.contains("")) {
                url = url.replace("", size);
            } else if (url.contains("")) {
                url = url.replace("", size);
            } else {
                url = appendSizeSuffix(url, size);
            }
        }
        return url;
    }

    /**
     * Unlike applyLogoSize, this applies a logo size only when it is equal to one of
     * SUPPORTED_LOGO_SIZES. Any other size, including null, leaves the URL untouched. Non-logo
     * paths are also returned unchanged.
     */
    public static String applyLogoSizeIfSupported(String url, String size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.contains("")) {
            return url.contains(size) ? url : appendSizeSuffix(url, size);
        }

        if (!url.contains("/v2/fxuserlogo/") && !url.contains("/v2/kugouicon/")) {
            return url;
        }

        boolean supported = false;
        for (String supportedSize : CloudLogoSizes.SUPPORTED_LOGO_SIZES) {
            if (supportedSize.equals(size)) {
                supported = true;
                break;
            }
        }

        if (supported) {
            url = applyLogoSize(url, size);
        }
        return url;
    }

    /**
     * Adds "_<size>" plus the same extension after the existing extension. Example: "a.jpg" with
     * "200x200" becomes "a.jpg_200x200.jpg". URLs ending in anything other than jpg, jpeg or png
     * come back unchanged.
     */
    private static String appendSizeSuffix(String url, String size) {
        if (url.endsWith(".jpg")) {
            url += "_" + size + ".jpg";
        } else if (url.endsWith(".jpeg")) {
            url += "_" + size + ".jpeg";
        } else if (url.endsWith(".png")) {
            url += "_" + size + ".png";
        }
        return url;
    }


    /**
     * If the URL already holds the size, it is returned as is. Otherwise an existing trailing size
     * segment is replaced: "a_100x100.jpg" with "200x200" becomes "a_200x200.jpg". With no such
     * segment, "_<size>" is appended, so "c.webp" becomes "c.webp_200x200.jpg". The new ending is
     * .png only when the URL ends in .png; every other case gets .jpg.
     */
    private static String appendSizeToUrl(String url, String size) {
        AppLog.info("CloudImageHelper", "" + url + ", size = " + size);
        if (url.contains(size)) {
            return url;
        }

        Matcher matcher = SIZE_PATTERN.matcher(url);
        if (matcher.find()) {
            url = matcher.replaceAll("_" + size + (url.endsWith(".png") ? ".png" : ".jpg"));
        } else {
            url = url + "_" + size + (url.endsWith(".png") ? ".png" : ".jpg");
        }
        AppLog.info("CloudImageHelper", "" + url);
        return url;
    }
}
