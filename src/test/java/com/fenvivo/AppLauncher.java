/*
 * Polls the NavController in rounds, each advancing looper time by 100 ms and sleeping 100 ms of
 * real time, and prints a line whenever the destination object changes. The loop stops once one
 * destination has stayed for settleMs, or once timeoutMs has passed since it began. After a last
 * 100 ms of looper time, it prints the settled destination and walks the decor view depth-first,
 * one indented line per visible view.
 */
package com.fenvivo;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.fenvivo.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start: launches MainActivity under Robolectric with the manifest's
 * Application, grants the permissions when -Dgrant=true, lets the main looper run until the shown
 * screen settles, and prints the navigation destination and the visible views. Run it with the
 * README's start command; it is no test of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean reads the system property, so permissions stay ungranted unless that
        // property is set to true.
        if (Boolean.getBoolean("grant")) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        NavController navController = Navigation.findNavController(activity, R.id.fragment_container);
        // Both waits are system properties in ms, defaulting to 3000 and 20000, and both are
        // measured against real time.
        long settleMs = Long.getLong("settleMs", 3000);
        long deadline = System.currentTimeMillis() + Long.getLong("timeoutMs", 20000);
        NavDestination shown = null;
        long shownSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            NavDestination current = navController.getCurrentDestination();
            // Destinations are compared by identity. A change resets the settle clock, so with the
            // defaults a screen first shown at 1.2 s ends the loop near 4.2 s.
            if (current != shown) {
                shown = current;
                shownSince = System.currentTimeMillis();
                System.out.println("screen: " + describe(activity, current));
            } else if (System.currentTimeMillis() - shownSince >= settleMs) {
                break;
            }
        }
        // Lets work posted during the last round run before the tree is printed.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("settled on: " + describe(activity, navController.getCurrentDestination()));
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static String describe(MainActivity activity, NavDestination destination) {
        if (destination == null) {
            return "(none)";
        }
        return activity.getResources().getResourceEntryName(destination.getId()) + " (" + destination.getLabel() + ")";
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws for ids that have no resource entry, such as generated
            // ones; the number is printed instead.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                line.append(" #").append(view.getId());
            }
        }
        // A text view's text is printed only when it is not empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
