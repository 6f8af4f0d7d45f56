package app.media.file;

import android.content.Context;

import app.media.file.path.FilePathUtil;

import p.t.b.p_2;
import p.t.c.j_2;
import p.t.c.k_2;

public final class MediaRepositoryDefinition extends k_2 implements p_2 {
  public static final MediaRepositoryDefinition INSTANCE = new MediaRepositoryDefinition();

  public MediaRepositoryDefinition() {
    super(2);
  }

  /**
   * A null receiver or argument throws before anything is built, and every call builds a new
   * LocalMediaRepository.
   */
  @Override
  public Object b(Object receiver, Object argument) {
    q.a.b.p.a receiver2 = (q.a.b.p.a) receiver;
    q.a.b.m.a it = (q.a.b.m.a) argument;
    if (receiver2 == null) {
      j_2.a("$receiver");
      throw null;
    }
    if (it == null) {
      j_2.a("it");
      throw null;
    }
    // Both results of receiver2.a are cast; a value of another type throws ClassCastException.
    FilePathUtil filePathUtil = (FilePathUtil) receiver2.a(p.t.c.p_2.a(FilePathUtil.class), null, null);
    Context context = (Context) receiver2.a(p.t.c.p_2.a(Context.class), null, null);
    return new LocalMediaRepository(filePathUtil, context);
  }
}
