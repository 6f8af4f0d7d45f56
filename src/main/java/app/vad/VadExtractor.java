/*
 * Holds a VadFactory and a Logger, both required to be non-null, and a TAG set once from the
 * class's simple name.
 */
package app.vad;

import app.log.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class VadExtractor {
  public static final String TAG;
  public final VadFactory factory;
  public final Logger logger;

  public VadExtractor(VadFactory vadFactory, Logger logger) {
    if (vadFactory == null) {
      Intrinsics.checkNotNullParameter(null, "vadFactory");
      throw null;
    } else if (logger != null) {
      this.factory = vadFactory;
      this.logger = logger;
    } else {
      Intrinsics.checkNotNullParameter(null, "logger");
      throw null;
    }
  }

  static {
    // Reading the name at class load gives "VadExtractor", and the check on the next line throws
    // if it were null.
    String simpleName = VadExtractor.class.getSimpleName();
    Intrinsics.checkExpressionValueIsNotNull(simpleName, "VadExtractor::class.java.simpleName");
    TAG = simpleName;
  }
}
