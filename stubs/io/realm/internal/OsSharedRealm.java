// Stand-in for io.realm.internal.OsSharedRealm: the version the row proxies compare in equals().
package io.realm.internal;

public final class OsSharedRealm {
    private final long version;

    public OsSharedRealm(long version) {
        this.version = version;
    }

    /**
     * Realm returns an OsSharedRealm.VersionID object here, while this stub returns the bare
     * version as a Long.
     */
    public Long getVersionID() {
        return version;
    }
}
