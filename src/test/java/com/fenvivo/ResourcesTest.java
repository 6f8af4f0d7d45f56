/*
 * Inflates main_activity into a plain FragmentActivity under a plain Application. This checks the
 * layout and its fragment_container id without running MainActivity or the app's own start.
 */
package com.fenvivo;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    @Test
    public void mainLayoutInflates() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(R.layout.main_activity);
        assertNotNull(activity.findViewById(R.id.fragment_container));
    }
}
