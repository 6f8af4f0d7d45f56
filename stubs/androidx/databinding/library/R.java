// Stand-in for the data-binding library's androidx.databinding.library.R (not served): id.dataBinding, the view-tag key of a root's binding (an app-package id in type 0xff, which aapt never allocates).
package androidx.databinding.library;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int dataBinding = 0x7fff0001;
    }
}
