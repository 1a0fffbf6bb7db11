/*
 * Identifies the device's vendor ROM by reading system properties through the getprop shell
 * command and caching each property after its first read. buildOsVersionTag checks MIUI, then
 * Flyme, EMUI, ColorOS and Funtouch properties in that order. It returns the first vendor tag
 * matched or else the raw display id. getOsVersionTag caches that tag, and getOsType maps it
 * through the name patterns to a short family name.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class RomUtils {
    /**
     * Property caches stay null until first read. A read that finds nothing stores UNKNOWN, so
     * later calls reuse that result instead of running the command again.
     */
    static String miuiVersion;
    public static String displayId;
    static String oppoVersion;
    static String vivoDisplayId;
    static String emuiVersion;
    /**
     * Starts empty rather than null so that the isEmpty check in getOsVersionTag also covers the
     * first call.
     */
    private static String osVersionTag ="";
    /**
     * Used with matches(), so a tag must begin with the prefix: MIUI_V12 matches, but XMIUI_V12
     * does not.
     */
    private static final Pattern miuiPattern = Pattern.compile("MIUI_.*");
    private static final Pattern flymePattern = Pattern.compile("FLYME_.*");
    private static final Pattern emuiPattern = Pattern.compile("EMUI_.*");
    private static final Pattern vivoPattern = Pattern.compile("VIVO_.*");
    // Runs the command and returns its first output line, or "UNKNOWN" if there is none
    private static String execCommand(String cmd) {
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first line is read, which is enough for getprop with one property name,
            // since it prints a single value.
            final String line = reader.readLine();
            if (TextUtils.isEmpty(line)) {
                return "UNKNOWN";
            }
            return line;
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException, so a failed command and empty output look the same to
        // callers.
        return "UNKNOWN";
    }
    /**
     * Every property getter follows one lazy pattern: return the cached value if set, otherwise
     * run getprop once and store the line or UNKNOWN.
     */
    private static String getMiuiVersion() {
        if (miuiVersion != null) {
            return miuiVersion;
        }
        miuiVersion = execCommand("getprop ro.miui.ui.version.name");

        return miuiVersion;
    }

    /**
     * displayId is public, so a non-null value set from outside is returned without running
     * getprop.
     */
    private static String getDisplayId() {
        if (displayId != null) {
            return displayId;
        }
        displayId = execCommand("getprop ro.build.display.id");

        return displayId;
    }

    private static String getOppoVersion() {
        if (oppoVersion != null) {
            return oppoVersion;
        }

        oppoVersion = execCommand("getprop ro.build.version.opporom");

        return oppoVersion;
    }

    private static String getVivoDisplayId() {
        if (vivoDisplayId != null) {
            return vivoDisplayId;
        }
        vivoDisplayId = execCommand("getprop ro.vivo.os.build.display.id");

        return vivoDisplayId;
    }


    private static String getEmuiVersion() {
        if (emuiVersion != null) {
            return emuiVersion;
        }
        emuiVersion = execCommand("getprop ro.build.version.emui");

        return emuiVersion;
    }

    @Deprecated
    private static String buildOsVersionTag() {

        String miuiVer = getMiuiVersion();

        // MIUI is matched by exact equality, V6 through V14; anything else, UNKNOWN included,
        // falls through to the Flyme checks.
        if (miuiVer.equals("V6")) {
            return "MIUI_V6";
        } else if (miuiVer.equals("V7")) {
            return "MIUI_V7";
        } else if (miuiVer.equals("V8")) {
            return "MIUI_V8";
        } else if (miuiVer.equals("V9")) {
            return "MIUI_V9";
        } else if (miuiVer.equals("V10")) {
            return "MIUI_V10";
        } else if (miuiVer.equals("V11")) {
            return "MIUI_V11";
        } else if (miuiVer.equals("V12")) {
            return "MIUI_V12";
        } else if (miuiVer.equals("V13")) {
            return "MIUI_V13";
        } else if (miuiVer.equals("V14")){
            return "MIUI_V14";
        }

        String disID = getDisplayId();

        // Flyme is read from the build display id by prefix, in both the Flyeme and Flyme
        // spellings, with and without OS. Flyme 1 alone is never tested, so Flyme 10 cannot be
        // taken for an earlier version.
        if (disID.startsWith("Flyeme OS 3")) {
            return "FLYME_3X";
        } else if (disID.startsWith("Flyeme OS 4")) {
            return "FLYME_4X";
        } else if (disID.startsWith("Flyme OS 5")) {
            return "FLYME_5X";
        } else if (disID.startsWith("Flyme OS 6")) {
            return "FLYME_6X";
        } else if (disID.startsWith("Flyme OS 7")) {
            return "FLYME_7X";
        } else if (disID.startsWith("Flyme OS 8")) {
            return "FLYME_8X";
        } else if (disID.startsWith("Flyme OS 9")) {
            return "FLYME_9X";
        } else if (disID.startsWith("Flyme OS 10")) {
            return "FLYME_10X";
        } else if (disID.startsWith("Flyme OS 11")) {
            return "FLYME_11X";
        } else if (disID.startsWith("Flyme OS 12")) {
            return "FLYME_12X";
        } else if (disID.startsWith("Flyme OS 13")) {
            return "FLYME_13X";
        } else if (disID.startsWith("Flyme OS 14")) {
            return "FLYME_14X";
        } else if (disID.startsWith("Flyeme 3")) {
            return "FLYME_3X";
        } else if (disID.startsWith("Flyeme 4")) {
            return "FLYME_4X";
        } else if (disID.startsWith("Flyme 5")) {
            return "FLYME_5X";
        } else if (disID.startsWith("Flyme 6")) {
            return "FLYME_6X";
        } else if (disID.startsWith("Flyme 7")) {
            return "FLYME_7X";
        } else if (disID.startsWith("Flyme 8")) {
            return "FLYME_8X";
        } else if (disID.startsWith("Flyme 9")) {
            return "FLYME_9X";
        } else if (disID.startsWith("Flyme 10")) {
            return "FLYME_10X";
        } else if (disID.startsWith("Flyme 11")) {
            return "FLYME_11X";
        } else if (disID.startsWith("Flyme 12")) {
            return "FLYME_12X";
        } else if (disID.startsWith("Flyme 13")) {
            return "FLYME_13X";
        } else if (disID.startsWith("Flyme 14")) {
            return "FLYME_14X";
        }

        String emuiVer = getEmuiVersion();

        // The exact 3.0 test must come before the EmotionUI_3. prefix test, which would otherwise
        // return EMUI_3X for it.
        if ("EmotionUI_3.0".equals(emuiVer)) {
            return "EMUI_3_0";
        } else if (emuiVer.startsWith("EmotionUI_3.")) {
            return "EMUI_3X";
        } else if (emuiVer.startsWith("EmotionUI_4.")) {
            return "EMUI_4X";
        } else if (emuiVer.startsWith("EmotionUI_5.")) {
            return "EMUI_5X";
        } else if (emuiVer.startsWith("EmotionUI_6.")) {
            return "EMUI_6X";
        } else if (emuiVer.startsWith("EmotionUI_7.")) {
            return "EMUI_7X";
        } else if (emuiVer.startsWith("EmotionUI_8.")) {
            return "EMUI_8X";
        } else if (emuiVer.startsWith("EmotionUI_9.")) {
            return "EMUI_9X";
        } else if (emuiVer.startsWith("EmotionUI_10.")) {
            return "EMUI_10X";
        } else if (emuiVer.startsWith("EmotionUI_11.")) {
            return "EMUI_11X";
        } else if (emuiVer.startsWith("EmotionUI_12.")) {
            return "EMUI_12X";
        } else if (emuiVer.startsWith("EmotionUI_13.")) {
            return "EMUI_13X";
        } else if (emuiVer.startsWith("EmotionUI_14.")) {
            return "EMUI_14X";
        } else if (emuiVer.startsWith("EmotionUI_2.")) {
            // Index 12 is the first character after EmotionUI_2.: EmotionUI_2.3 gives 3 and
            // returns EMUI_2X. EmotionUI_2.0, or a non-digit there, falls through to the ColorOS
            // checks.
            String single_ver = emuiVer.substring(12, 13);

            try {
                if (Integer.parseInt(single_ver) >= 3) {
                    return "EMUI_2X";
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // This local shadows the static cache field of the same name; its value comes through the
        // cached getter.
        String oppoVersion = getOppoVersion();

        // ColorOS versions V2 to V14 map to COLOR_ tags. Other values fall through here, though
        // hasColorOs can still classify them later.
        if (oppoVersion.startsWith("V2.")) {
            return "COLOR_2X";
        } else if (oppoVersion.startsWith("V3.")) {
            return "COLOR_3X";
        } else if (oppoVersion.startsWith("V4.")) {
            return "COLOR_4X";
        } else if (oppoVersion.startsWith("V5.")) {
            return "COLOR_5X";
        } else if (oppoVersion.startsWith("V6.")) {
            return "COLOR_6X";
        } else if (oppoVersion.startsWith("V7.")) {
            return "COLOR_7X";
        } else if (oppoVersion.startsWith("V8.")) {
            return "COLOR_8X";
        } else if (oppoVersion.startsWith("V9.")) {
            return "COLOR_9X";
        } else if (oppoVersion.startsWith("V10.")) {
            return "COLOR_10X";
        } else if (oppoVersion.startsWith("V11.")) {
            return "COLOR_11X";
        } else if (oppoVersion.startsWith("V12.")) {
            return "COLOR_12X";
        } else if (oppoVersion.startsWith("V13.")) {
            return "COLOR_13X";
        } else if (oppoVersion.startsWith("V14.")) {
            return "COLOR_14X";
        }

        String vivoDisplayId = getVivoDisplayId();

        // Funtouch OS_2 to OS_14 map to VIVO_ tags; when none matches, the method falls back to
        // the display id.
        if (vivoDisplayId.startsWith("Funtouch OS_2")) {
            return "VIVO_2X";
        } else if (vivoDisplayId.startsWith("Funtouch OS_3")) {
            return "VIVO_3X";
        } else if (vivoDisplayId.startsWith("Funtouch OS_4")) {
            return "VIVO_4X";
        } else if (vivoDisplayId.startsWith("Funtouch OS_5")) {
            return "VIVO_5X";
        } else if (vivoDisplayId.startsWith("Funtouch OS_6")) {
            return "VIVO_6X";
        } else if (vivoDisplayId.startsWith("Funtouch OS_7")) {
            return "VIVO_7X";
        } else if (vivoDisplayId.startsWith("Funtouch OS_8")) {
            return "VIVO_8X";
        } else if (vivoDisplayId.startsWith("Funtouch OS_9")) {
            return "VIVO_9X";
        } else if (vivoDisplayId.startsWith("Funtouch OS_10")) {
            return "VIVO_10X";
        } else if (vivoDisplayId.startsWith("Funtouch OS_11")) {
            return "VIVO_11X";
        } else if (vivoDisplayId.startsWith("Funtouch OS_12")) {
            return "VIVO_12X";
        } else if (vivoDisplayId.startsWith("Funtouch OS_13")) {
            return "VIVO_13X";
        } else if (vivoDisplayId.startsWith("Funtouch OS_14")) {
            return "VIVO_14X";
        }


        // Runs getprop again instead of using the displayId cache, so the tag is the raw display
        // line or UNKNOWN and never empty.
        return execCommand("getprop ro.build.display.id");
    }

    public static String getOsVersionTag() {
        // buildOsVersionTag never returns an empty string, since execCommand turns empty output
        // into UNKNOWN, so the tag is built on the first call and reused after.
        if (TextUtils.isEmpty(osVersionTag)) {
            osVersionTag = buildOsVersionTag();
        }
        return osVersionTag;
    }
    /**
     * Checks the ColorOS property itself, not the tag, so any non-empty value other than UNKNOWN
     * counts, including versions outside V2 to V14.
     */
    private static boolean hasColorOs(){
        String oppoVersion = RomUtils.getOppoVersion();
        return !TextUtils.isEmpty(oppoVersion) && !"UNKNOWN".equalsIgnoreCase(oppoVersion);
    }
    private static boolean isEmuiName(String tag) {
        return !TextUtils.isEmpty(tag) && emuiPattern.matcher(tag).matches();
    }
    public static boolean isFlymeName(String tag) {
        // Besides the FLYME_ pattern, any tag containing flyme in any case matches, so a raw
        // display-id fallback such as Flyme 15.0 still counts.
        return !TextUtils.isEmpty(tag) && (flymePattern.matcher(tag).matches()||tag.toLowerCase().contains("flyme"));
    }
    public static boolean isMiuiName(String tag){
        // Only null is rejected explicitly; an empty string fails the pattern anyway.
        return tag != null && miuiPattern.matcher(tag).matches();
    }
    private static boolean isVivoName(String tag) {
        return !TextUtils.isEmpty(tag) && vivoPattern.matcher(tag).matches();
    }
    public static String getOsType() {
        String customOsType = RomUtils.getOsVersionTag();
        AppLog.debug("BuildPropertiesUtil","customOsType: "+customOsType);
        // Order decides: MIUI first, then Flyme, EMUI, Funtouch, then the ColorOS property, else
        // android. Example: the tag COLOR_5X matches no pattern and reaches hasColorOs, which is
        // true because the same property produced the tag, giving color_os.
        if (isMiuiName(customOsType)) {
            return "miui";
        } else if(isFlymeName(customOsType)){
            return "flyme";
        } else if (isEmuiName(customOsType)){
            return "emui";
        } else if (isVivoName(customOsType)){
            // VIVO_ tags map to the string function.
            return "function";
        } else if (hasColorOs()){
            return "color_os";
        } else {
            return "android";
        }
    }
}
