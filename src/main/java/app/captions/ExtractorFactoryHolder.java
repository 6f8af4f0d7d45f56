/*
 * Builds one DefaultExtractorsFactory when the class is first loaded, with custom MP4 extractor
 * flags, and exposes it as a static field that all users share.
 */
package app.captions;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

/**
 * Holds a single shared extractors factory.
 */
public final class ExtractorFactoryHolder {

  public static final ExtractorFactoryHolder INSTANCE = new ExtractorFactoryHolder();

  public static final ExtractorsFactory extractorsFactory;

  static {
    DefaultExtractorsFactory factory = new DefaultExtractorsFactory();
    // The constant is passed through unchanged as the MP4 extractor flag bits, and the static
    // block runs once, so every reader sees the same configured factory.
    factory.setMp4ExtractorFlags(1);
    extractorsFactory = factory;
  }

}
