// Stand-in for ExoPlayer's DataSource, with its Factory (createDataSource() makes one); the stand-in player reads nothing from it.
package com.google.android.exoplayer2.upstream;

/**
 * Declares no open, read or close, unlike ExoPlayer's DataSource.
 */
public interface DataSource {

    /** DataSource.Factory */
    interface Factory {
        DataSource createDataSource();
    }
}
