package app.media.file;

import android.content.Context;

import app.media.file.path.ContextHolder;

import p.t.b.p_2;
import p.t.c.j_2;
import p.t.c.k_2;

public final class ContextHolderDefinition extends k_2 implements p_2 {
  public static final ContextHolderDefinition INSTANCE = new ContextHolderDefinition();

  public ContextHolderDefinition() {
    super(2);
  }

  /**
   * A null receiver or argument throws before the Context is taken.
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
    // The cast throws ClassCastException if receiver2.a yields another type; the new ContextHolder
    // keeps this Context.
    Context context = (Context) receiver2.a(p.t.c.p_2.a(Context.class), null, null);
    return new ContextHolder(context);
  }
}
