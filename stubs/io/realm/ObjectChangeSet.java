// Stand-in for io.realm.ObjectChangeSet: what a commit did to one observed object; isDeleted() tells a deletion from a change.
package io.realm;

public interface ObjectChangeSet {
    /**
     * Lacks getChangedFields and isFieldChanged, which Realm's ObjectChangeSet has.
     */
    boolean isDeleted();
}
