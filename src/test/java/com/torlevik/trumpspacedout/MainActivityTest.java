/*
 * Builds MainActivity and installs a GameHost before resuming, so the loop draws through it. Then
 * it checks that the view fills the display and that at least five frames are posted within five
 * seconds. After pause, it checks that the game thread has ended and that no new frame arrives
 * over 100 ms.
 */
package com.torlevik.trumpspacedout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlevik.trumpspacedout.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the launcher starts the game full screen and runs its loop only while in front. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsGameFullScreenAndLoopsWhileResumed() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        GameHost host = new GameHost(controller.get());
        controller.start().resume().visible();

        assertEquals(host.size.x, host.view.getWidth());
        assertEquals(host.size.y, host.view.getHeight());
        long end = System.currentTimeMillis() + 5000;
        // Polls every 17 ms, about one 60 Hz frame, and gives up after 5 s, so a stalled loop
        // fails the assertion instead of hanging.
        while (host.frames.get() < 5 && System.currentTimeMillis() < end) {
            Thread.sleep(17);
        }
        assertTrue(host.frames.get() >= 5);

        controller.pause();
        Thread gameThread = (Thread) host.field("gameThread").get(host.view);
        assertFalse(gameThread.isAlive());
        int frames = host.frames.get();
        Thread.sleep(100);
        assertEquals(frames, host.frames.get());
    }
}
