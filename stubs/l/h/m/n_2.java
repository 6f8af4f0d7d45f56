// Stand-in for androidx.core.view.ViewCompat under its obfuscated name: A(view) is postInvalidateOnAnimation.
package l.h.m;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class n_2 {
    private n_2() {
    }

    public static void A(View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
