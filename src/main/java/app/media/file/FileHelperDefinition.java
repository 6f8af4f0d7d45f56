package app.media.file;

import app.media.file.path.FileHelper;
import app.media.file.path.FilePathUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FileHelperDefinition extends Lambda implements Function2 {
  public static final FileHelperDefinition INSTANCE = new FileHelperDefinition();

  public FileHelperDefinition() {
    super(2);
  }

  /**
   * A null receiver or argument throws before the FilePathUtil is taken.
   */
  @Override
  public Object invoke(Object receiver, Object argument) {
    q.a.b.p.a receiver2 = (q.a.b.p.a) receiver;
    q.a.b.m.a it = (q.a.b.m.a) argument;
    Intrinsics.checkNotNullParameter(receiver2, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // The cast throws ClassCastException if receiver2.a yields another type; the new FileHelper
    // keeps this FilePathUtil.
    FilePathUtil filePathUtil = (FilePathUtil) receiver2.a(Reflection.getOrCreateKotlinClass(FilePathUtil.class), null, null);
    return new FileHelper(filePathUtil);
  }
}
