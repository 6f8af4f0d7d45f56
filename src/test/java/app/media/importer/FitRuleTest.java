/*
 * Checks matchViewport, which decides whether a video's shape equals the viewport's. A rotation of
 * 90 or 270 degrees swaps width and height before the comparison.
 */
package app.media.importer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.fenvivo.models.CameraFacing;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;
import com.fenvivo.models.MediaType;
import com.fenvivo.models.Viewport;
import com.fenvivo.models.extensions.MediaExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rule that sends an imported video straight back (its shape is the project's) or on to crop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FitRuleTest {
    /**
     * Only size and rotation vary between the videos; every other field is fixed.
     */
    private static Media video(int width, int height, int rotation) {
        return new Media("m", MediaType.VIDEO, Uri.parse("file:///v.mp4"), null, 1000L, width, height, rotation,
                CameraFacing.BACK, 0L, 0L, false, false);
    }

    @Test
    public void shapeDecidesWithRotationSwappingSides() {
        Viewport horizontal = new Viewport(Kind.Horizontal);
        assertTrue(MediaExtensionsKt.matchViewport(video(1920, 1080, 0), horizontal));
        // 1080x1920 turned by 90 or 270 degrees shows as 1920x1080, the horizontal shape.
        // Unturned, it is portrait and fails.
        assertTrue(MediaExtensionsKt.matchViewport(video(1080, 1920, 90), horizontal));
        assertTrue(MediaExtensionsKt.matchViewport(video(1080, 1920, 270), horizontal));
        assertFalse(MediaExtensionsKt.matchViewport(video(1080, 1920, 0), horizontal));
        assertFalse(MediaExtensionsKt.matchViewport(video(1920, 1080, 90), horizontal));
        // 854x480 is close to the shape of 1920x1080 but not equal to it, and it is refused, so
        // the match is not approximate.
        assertFalse(MediaExtensionsKt.matchViewport(video(854, 480, 0), horizontal));
        // A 180 degree turn leaves width and height as they are.
        assertTrue(MediaExtensionsKt.matchViewport(video(720, 720, 180), new Viewport(Kind.Square)));
        assertTrue(MediaExtensionsKt.matchViewport(video(640, 480, 0), new Viewport(Kind.OldSchoolTV)));
    }
}
