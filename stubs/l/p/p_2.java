// Stand-in for androidx.lifecycle.LifecycleOwnerKt under its obfuscated name: a(owner) is lifecycleScope.
package l.p;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class p_2 {
    private p_2() {
    }

    /** lifecycleScope: the owner's real scope, cancelled when the owner is destroyed. */
    public static j_2 a(LifecycleOwner owner) {
        return new j_2(LifecycleOwnerKt.getLifecycleScope(owner));
    }
}
