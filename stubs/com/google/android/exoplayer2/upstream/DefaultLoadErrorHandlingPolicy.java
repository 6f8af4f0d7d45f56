// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy: nothing is loaded, so no load error arises.
package com.google.android.exoplayer2.upstream;

public class DefaultLoadErrorHandlingPolicy {
    public DefaultLoadErrorHandlingPolicy() {
    }
}
