// Stand-in for org.koin.core.KoinApplication under its obfuscated name: a holds the Koin container it starts.
package q.a.b;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class e {
    /** The container; its modules are loaded and its root scope created by the start-up code. */
    public final a a = new a();

    /** Kotlin's synthetic constructor: the marker is always null. */
    public e(DefaultConstructorMarker marker) {
    }
}
