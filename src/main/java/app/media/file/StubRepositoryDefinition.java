package app.media.file;

import p.t.b.p_2;
import p.t.c.j_2;
import p.t.c.k_2;

public final class StubRepositoryDefinition extends k_2 implements p_2 {
  public static final StubRepositoryDefinition INSTANCE = new StubRepositoryDefinition();

  public StubRepositoryDefinition() {
    super(2);
  }

  /**
   * A null receiver or argument throws first; otherwise this builds a StubMediaRepository, whose
   * methods all throw.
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
    return new StubMediaRepository();
  }
}
