// Stand-in for io.realm.exceptions.RealmException: unchecked error of the store (a duplicate primary key, a primary key change).
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
