// Stand-in for an R8 merge bucket under this name: a(Activity, id) / a(Fragment) find the NavController, a(ViewModel) viewModelScope, b(Uri) Uri.toFile, a(T) Preconditions.checkNotNull, c(boolean) checkState.
package android.support.v4.media.session;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

public final class MediaSessionCompat {
    private MediaSessionCompat() {
    }

    /** Navigation.findNavController(activity, viewId) */
    public static NavController a(Activity activity, int viewId) {
        return Navigation.findNavController(activity, viewId);
    }

    /** NavHostFragment.findNavController(fragment) */
    public static NavController a(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /** viewModelScope: the view model's real scope, cancelled when the view model is cleared. */
    public static CoroutineScope a(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** Uri.toFile: only a file: Uri has a file. */
    public static File b(Uri uri) {
        if (!"file".equals(uri.getScheme())) {
            throw new IllegalArgumentException("Uri lacks 'file' scheme: " + uri);
        }
        return new File(uri.getPath());
    }

    /** Preconditions.checkNotNull */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Assertions.checkState */
    public static void c(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
