// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons under its obfuscated name (the real enum is final).
// The Java files compare only their own values with it; a real suspend function's marker is the real COROUTINE_SUSPENDED.
package p.r.i;

public enum a {
    COROUTINE_SUSPENDED
}
