// Stand-in for androidx.core.view.GestureDetectorCompat under its obfuscated name: field a is the detector, a.a(event) its onTouchEvent.
package l.h.m;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;

public final class c {
    public final b a;

    public c(Context context, GestureDetector.OnGestureListener listener) {
        GestureDetectorCompat detector = new GestureDetectorCompat(context, listener);
        this.a = detector::onTouchEvent;
    }

    /** The detector behind the compat wrapper; a(event) is onTouchEvent. */
    public interface b {
        boolean a(MotionEvent event);
    }
}
