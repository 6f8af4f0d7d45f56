// Stand-in for androidx.activity.result.ActivityResultCallback under its obfuscated name, whose onActivityResult the code names a.
package l.a.d;

public interface b<O> extends androidx.activity.result.ActivityResultCallback<O> {
    void a(O result);

    @Override
    default void onActivityResult(O result) {
        a(result);
    }
}
