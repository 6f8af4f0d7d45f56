// Stand-in for ExoPlayer's DefaultExtractorsFactory: the code sets one extractor's flags; which one is not visible from the code (the MP4 extractor's, the recorder's format, is a guess).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    private int flags;

    public DefaultExtractorsFactory() {
    }

    public synchronized DefaultExtractorsFactory setMp4ExtractorFlags(int flags) {
        this.flags = flags;
        return this;
    }
}
