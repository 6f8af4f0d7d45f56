package app.media.file.path;

import android.content.Context;

import p.t.c.j_2;

/**
 * Holds a non-null Context; a null argument throws at construction.
 */
public final class ContextHolder {
  public final Context context;

  public ContextHolder(Context context) {
    if (context == null) {
      j_2.a("context");
      throw null;
    }
    this.context = context;
  }
}
