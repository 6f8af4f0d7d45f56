package app.media.file;

import android.content.Context;

import app.media.file.path.FilePathUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FilePathUtilDefinition extends Lambda implements Function2 {
  public static final FilePathUtilDefinition INSTANCE = new FilePathUtilDefinition();

  public FilePathUtilDefinition() {
    super(2);
  }

  /**
   * A null receiver or argument throws before the Context is taken.
   */
  @Override
  public Object invoke(Object receiver, Object argument) {
    q.a.b.p.a receiver2 = (q.a.b.p.a) receiver;
    q.a.b.m.a it = (q.a.b.m.a) argument;
    Intrinsics.checkNotNullParameter(receiver2, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // The cast throws ClassCastException if receiver2.a yields another type; the new FilePathUtil
    // keeps this Context.
    Context context = (Context) receiver2.a(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    return new FilePathUtil(context);
  }
}
