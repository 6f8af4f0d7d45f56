/*
 * Checks TimelineSourceFactory's playback across bits by running its player on Robolectric's main
 * looper, whose timed idle calls advance the clock that playback follows. Each test builds two
 * 2000 ms clips in a temporary folder and sets them as two bits. It then reads the window index,
 * which tells which bit plays, and getCurrentPosition, which the assertions treat as a position on
 * the whole timeline. Going by those assertions, the bits last 1000 and 1500 ms, so the second
 * starts at 1000 and the timeline ends at 2500.
 */
package app.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvivo.models.Media;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimelinePlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Media first;
    private Media second;

    /**
     * Idles the looper after setBits so the new sources are ready before any assertion; the seek
     * test calls this again to show the position survives it.
     */
    private void setTwoBits(TimelineSourceFactory player) {
        player.setBits(Arrays.asList(HostMedia.bit("b1", first, 500, 1000), HostMedia.bit("b2", second, 0, 1500)),
                Arrays.asList(first, second));
        ShadowLooper.idleMainLooper();
    }

    private TimelineSourceFactory playerWithTwoBits() throws Exception {
        first = HostMedia.video("m1", HostMedia.colours(folder.getRoot(), "a.mp4", "red", "green"), 2000);
        second = HostMedia.video("m2", HostMedia.colours(folder.getRoot(), "b.mp4", "blue", "white"), 2000);
        TimelineSourceFactory player = new TimelineSourceFactory(RuntimeEnvironment.getApplication());
        setTwoBits(player);
        return player;
    }

    /** Playing runs through both bits in order and stops at the end of the last. */
    @Test
    public void playsTheBitsInOrderAndStopsAtTheEnd() throws Exception {
        TimelineSourceFactory player = playerWithTwoBits();
        player.play();
        // At 600 ms playback is still inside the first bit, which ends at 1000, and no end has
        // been reported.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, player.getPlayer().getCurrentWindowIndex());
        assertNull(player.getPlaybackEnded().getValue());
        // At 1400 ms playback is past the 1000 boundary, so the second window plays and the
        // position lies between 1000 and the 2500 end.
        ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, player.getPlayer().getCurrentWindowIndex());
        long inSecond = player.getCurrentPosition();
        assertTrue("position " + inSecond, inSecond > 1000 && inSecond < 2500);
        // At 2900 ms, beyond 2500, playback has ended and the position holds at the timeline's
        // end.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNotNull(player.getPlaybackEnded().getValue());
        assertEquals(2500, player.getCurrentPosition());
    }

    /** A scrub to a timeline position lands in the bit that holds it, and stays there when the bits are set anew. */
    @Test
    public void seekLandsInTheBitHoldingThePosition() throws Exception {
        TimelineSourceFactory player = playerWithTwoBits();
        // 1800 falls in the second bit (1000 to 2500); idling lets the seek complete.
        player.seekTo(1800);
        ShadowLooper.idleMainLooper();
        assertEquals(1, player.getPlayer().getCurrentWindowIndex());
        assertEquals(1800, player.getCurrentPosition());
        setTwoBits(player);
        assertEquals(1800, player.getCurrentPosition());
        player.seekTo(400);
        ShadowLooper.idleMainLooper();
        assertEquals(0, player.getPlayer().getCurrentWindowIndex());
        assertEquals(400, player.getCurrentPosition());
    }
}
