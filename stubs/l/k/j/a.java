// Stand-in for the data-binding library's R.id under its obfuscated name: dataBinding, the view-tag key of a root's binding (an app-package id in type 0xff, which aapt never allocates).
package l.k.j;

public final class a {
    private a() {
    }

    public static final int dataBinding = 0x7fff0001;
}
