/*
 * Drives MainActivity under Robolectric and inspects the process-wide settings manager from wu.b()
 * and the banner view. The tests check that start-up runs once per process, that each new activity
 * adds one listener, and that the banner gets a request and follows pause, resume and destroy.
 */
package com.garrolio.kilometercounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdView;

import d.b.b.a.h.a.AdsClient;
import d.b.b.a.h.a.tu;
import d.b.b.a.h.a.wu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The settings manager is one per process, and the sandbox outlives a test. */
    @Before
    public void freshSettingsManager() {
        // Each field goes back to its unset value so every test starts from scratch. Clearing c_4
        // lets d(Context) build a new client, since it only does so when c_4 is null.
        wu manager = wu.b();
        manager.d_4 = false;
        manager.e = false;
        manager.a_3.clear();
        manager.c_4 = null;
        manager.g = null;
    }

    @Test
    public void firstActivityRunsStartUpAndLaterOnesOnlyAddTheirListener() {
        Robolectric.buildActivity(MainActivity.class).setup();
        wu manager = wu.b();
        assertTrue(manager.d_4);
        assertEquals(1, manager.a_3.size());
        assertTrue(manager.g instanceof tu);
        AdsClient client = manager.c_4;
        assertTrue(client.initialized);
        assertSame(manager, client.listener.a);

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, manager.a_3.size());
        // The second activity gets the same client because d(Context) keeps an existing c_4
        // instead of building another.
        assertSame(client, manager.c_4);
    }

    @Test
    public void bannerGetsRequestAndLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdView banner = controller.get().adView;
        assertNotNull(banner.request);
        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
        // The controller takes the activity through pause and stop before destroy, the order an
        // activity's lifecycle requires.
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }
}
