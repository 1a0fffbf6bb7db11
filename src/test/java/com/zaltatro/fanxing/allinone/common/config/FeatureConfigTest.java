/*
 * Checks how FeatureConfig and ServerConfig read keys from the OnlineSettings JSON store. Unset
 * keys give their defaults, set keys give parsed values, and a type mismatch gives that type's
 * zero value. The store is static, so each test sets it and the After hook resets it.
 */
package com.zaltatro.fanxing.allinone.common.config;

import static org.junit.Assert.assertEquals;

import com.zaltatro.fanxing.OnlineSettings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeatureConfigTest {

    @After
    public void clearStore() {
        // Resetting the static store keeps one test's config from leaking into the next.
        OnlineSettings.setConfig(null);
    }

    @Test
    public void unsetKeysGiveTheirDefaults() {
        OnlineSettings.setConfig(null);
        assertEquals(100, FeatureConfig.getInt(FxConfig.oc_switch_trace));
        assertEquals(Arrays.asList(3, 5, 8, 15), FeatureConfig.getChrysanthemumTimes());
    }

    @Test
    public void storedValuesAreReadAndParsed() throws Exception {
        OnlineSettings.setConfig(new JSONObject().put("oc_switch_trace", 7).put("player_chrysanthemum_time", "2-x-9"));
        assertEquals(7, FeatureConfig.getInt(FxConfig.oc_switch_trace));
        // The dash-separated string splits into three parts, and the non-numeric x becomes 0,
        // giving 2, 0, 9.
        assertEquals(Arrays.asList(2, 0, 9), FeatureConfig.getChrysanthemumTimes());
    }

    @Test
    public void aKeyReadAsAnotherTypeGivesTheZeroValue() throws Exception {
        OnlineSettings.setConfig(new JSONObject().put("oc_switch_trace", "7"));
        // The key holds a string but is read here as the other key type in each call, so both
        // reads fall back to the zero value.
        assertEquals("", FeatureConfig.getString(FxConfig.oc_switch_trace));
        assertEquals(0L, ServerConfig.getConfigLong(FxConfig.player_chrysanthemum_time));
    }
}
