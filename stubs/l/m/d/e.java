// Stand-in for androidx.fragment.app.FragmentActivity under its obfuscated name; it is the real class.
package l.m.d;

public class e extends androidx.fragment.app.FragmentActivity {
}
