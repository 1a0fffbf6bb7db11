/*
 * Starting the launcher activity under Robolectric must set the common application's static
 * context and make its attached application the launcher's own application.
 */
package com.zaltatro.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostLauncherTest {
    @Test
    public void launcherStartsUnderTheHostApplication() {
        HostLauncher launcher = Robolectric.buildActivity(HostLauncher.class).setup().get();
        assertNotNull(KGCommonApplication.getContext());
        assertEquals(launcher.getApplication(), KGCommonApplication.getAttachApplication());
    }
}
