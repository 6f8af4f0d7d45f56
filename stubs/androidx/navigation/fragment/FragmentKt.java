// Stand-in for androidx.navigation.fragment.FragmentKt (navigation-fragment-ktx, not served): findNavController(fragment) hands on to NavHostFragment.
package androidx.navigation.fragment;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

public final class FragmentKt {
    private FragmentKt() {
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
