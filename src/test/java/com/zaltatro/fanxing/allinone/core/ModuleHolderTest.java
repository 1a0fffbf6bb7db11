/*
 * Checks the module's boot path through ModuleHolder.getService. The call returns a
 * ProviderFactoryImpl, the same one on each call, and its live-room service is a
 * ComponentProvider. The test also checks the mode flags, the LiveModuleFactory instance, and the
 * config store that ServiceLocator hands out.
 */
package com.zaltatro.fanxing.allinone.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.provider.ProviderFactory;
import com.zaltatro.fanxing.allinone.provider.component.ComponentProvider;
import com.zaltatro.fanxing.allinone.provider.settings.SettingsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleHolderTest {

    @Test
    public void moduleBootsOnceThroughModuleHolderAndHandsOutTheProviders() {
        ModuleHolder.CoreService service = ModuleHolder.getService();
        assertTrue(service instanceof ProviderFactory.ProviderFactoryImpl);
        // A second call returns the same instance, so the module boots only once.
        assertSame(service, ModuleHolder.getService());
        assertTrue(service.getLiveRoomService() instanceof ComponentProvider);
        // The stand-in host runs the module in its special (version 1) mode.
        assertTrue(ModuleHolder.isSpecialMode());
        // The two mode flags are opposites here: special is on and normal is off.
        assertFalse(ModuleHolder.isNormalMode());
        assertTrue(LiveModuleFactory.isModeOne());
        // getInstance returns the same factory on repeated calls.
        assertSame(LiveModuleFactory.getInstance(), LiveModuleFactory.getInstance());
        // The config store from ServiceLocator is the module's SettingsProvider.
        assertTrue(ServiceLocator.getInstance().getConfigStore() instanceof SettingsProvider);
    }
}
