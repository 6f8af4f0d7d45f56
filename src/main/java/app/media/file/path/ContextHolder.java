/*
 * Holds one Context built by ContextHolderDefinition; the constructor throws if given null.
 */
package app.media.file.path;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextHolder {
  public final Context context;

  public ContextHolder(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
  }
}
