// The app's own static helpers: navigation results through the back stack's saved state, a view's on-screen rectangle, enabling a group's children, whether a project is the current one.
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.fenvivo.models.Project;

import app.prefs.RecentStore;
import app.timeline.coroutines.CoroutineUtils;


public final class UiUtils {
    private UiUtils() {
    }

    /** Sets a navigation result: value under key in the previous back-stack entry's saved state. */
    public static void setNavigationResult(Fragment fragment, Object value, String key) {
        NavBackStackEntry entry = NavHostFragment.findNavController(fragment).getPreviousBackStackEntry();
        // With no previous entry, as on the first screen of the graph, the value is dropped
        // silently.
        if (entry != null) {
            // The entry below reads this back through getNavigationResult on its own current
            // entry. This is how ManageProjectsFragment receives the cover editor's project id.
            entry.getSavedStateHandle().set(key, value);
        }
    }

    /** Gets a navigation result: the LiveData of key in the current back-stack entry's saved state; null with no entry. */
    public static <T> MutableLiveData<T> getNavigationResult(Fragment fragment, String key) {
        NavBackStackEntry entry = NavHostFragment.findNavController(fragment).getCurrentBackStackEntry();
        // The saved-state LiveData keeps its last value, so an observer that attaches later still
        // receives a result set earlier.
        return entry != null ? entry.getSavedStateHandle().<T>getLiveData(key) : null;
    }

    /** Puts the view's on-screen rectangle into rect, using location as the buffer for its top-left corner. */
    public static void getScreenRect(View view, Rect rect, int[] location) {
        // location needs at least two elements. A reused array spares an allocation on each call.
        view.getLocationOnScreen(location);
        // Example: a 100 by 50 view whose top-left corner is at (20, 300) gives the rect (20, 300,
        // 120, 350).
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** Enables or disables every child of the group. */
    public static void setChildrenEnabled(ViewGroup group, boolean enabled) {
        // Only direct children change; the group itself and deeper descendants keep their state.
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(enabled);
        }
    }

    /** Whether the project is the current one, the id the RecentStore keeps: the list sorts it first, under its own header. */
    public static boolean isCurrentProject(Project project) {
        // The store is looked up in the root scope on every call.
        RecentStore recentStore = CoroutineUtils.getKoin(null).getScopeRegistry().getRootScope().get(RecentStore.class, null, null);
        // The comparison is made on the project's id, so a null recent id gives false, but a
        // project with a null id would throw.
        return project.getId().equals(recentStore.getRecent());
    }
}
