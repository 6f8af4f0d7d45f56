package app.media.file;

import android.content.Context;

import app.media.file.path.FilePathUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MediaRepositoryDefinition extends Lambda implements Function2 {
  public static final MediaRepositoryDefinition INSTANCE = new MediaRepositoryDefinition();

  public MediaRepositoryDefinition() {
    super(2);
  }

  /**
   * A null receiver or argument throws before anything is built, and every call builds a new
   * LocalMediaRepository.
   */
  @Override
  public Object invoke(Object receiver, Object argument) {
    q.a.b.p.a receiver2 = (q.a.b.p.a) receiver;
    q.a.b.m.a it = (q.a.b.m.a) argument;
    Intrinsics.checkNotNullParameter(receiver2, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // Both results of receiver2.a are cast; a value of another type throws ClassCastException.
    FilePathUtil filePathUtil = (FilePathUtil) receiver2.a(Reflection.getOrCreateKotlinClass(FilePathUtil.class), null, null);
    Context context = (Context) receiver2.a(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    return new LocalMediaRepository(filePathUtil, context);
  }
}
