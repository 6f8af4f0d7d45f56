package app.media.file;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StubRepositoryDefinition extends Lambda implements Function2 {
  public static final StubRepositoryDefinition INSTANCE = new StubRepositoryDefinition();

  public StubRepositoryDefinition() {
    super(2);
  }

  /**
   * A null receiver or argument throws first; otherwise this builds a StubMediaRepository, whose
   * methods all throw.
   */
  @Override
  public Object invoke(Object receiver, Object argument) {
    q.a.b.p.a receiver2 = (q.a.b.p.a) receiver;
    q.a.b.m.a it = (q.a.b.m.a) argument;
    Intrinsics.checkNotNullParameter(receiver2, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    return new StubMediaRepository();
  }
}
