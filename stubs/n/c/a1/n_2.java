// Stand-in for io.realm.internal.RealmObjectProxy under its obfuscated name, as the generated proxy n.c.u0 implements it: A() realmGet$proxyState, P() realm$injectObjectContext.
package n.c.a1;

import n.c.v;

public interface n_2 {
    v<?> A();

    void P();
}
