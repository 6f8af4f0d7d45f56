/*
 * Lists the reasons a media import can fail.
 */
package app.media.result;

public enum ImportError {
    CouldNotStoreFile,
    CouldNotStoreMediaRecord,
    /**
     * Set by PickMediaAction whenever the pick returns a null uri, name or type.
     */
    Cancelled
}
