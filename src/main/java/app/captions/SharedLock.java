/*
 * Provides one process-wide monitor object in LOCK, and NONE as a null constant.
 */
package app.captions;

/** Shared lock object */
public final class SharedLock {

  public static final SharedLock NONE = null;

  public static final Object LOCK = new Object();

}
