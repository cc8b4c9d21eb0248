/*
 * Checks that the Disp screen, opened for Sheet Bend, shows a single Loading Ad toast after a
 * delay, by advancing the main looper's simulated clock in two steps.
 */
package simon.knotbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DispTest {

    @Test
    public void loadingAdToastShowsOnceWithFiveSecondsLeft() {
        Robolectric.buildActivity(Disp.class, new Intent().putExtra("item_name", "Sheet Bend")).setup();
        // After 113 seconds of simulated time, no toast may have appeared yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(113));
        assertEquals(0, ShadowToast.shownToastCount());
        // Three more seconds, 116 in all, must bring exactly one toast, so it fires inside that
        // window and only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Loading Ad", ShadowToast.getTextOfLatestToast());
    }
}
