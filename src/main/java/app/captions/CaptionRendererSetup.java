package app.captions;

import android.annotation.SuppressLint;

import f.g.a.b.x;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("RestrictedApi")
public final class CaptionRendererSetup {
    public final f.g.a.b.e1.c renderer;

    /**
     * textRenderer is only null-checked here; when it is null the constructor throws before any
     * parameters are built.
     */
    public CaptionRendererSetup(AudioCaptureProcessor textRenderer) {
        Intrinsics.checkNotNullParameter(textRenderer, "mTextRenderer");
        this.renderer = new f.g.a.b.e1.c();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        f.g.a.b.e1.c target = this.renderer;

        f.g.a.b.e1.c.d builder = new f.g.a.b.e1.c.d();
        builder.d = true;
        // Key 3 is written only when it is not already true, so a builder that already carries it
        // is left untouched.
        if (!builder.A.get(3)) {
            builder.A.put(3, true);
        }
        f.g.a.b.e1.c.c_2 parameters = builder.a();

        // Store the new parameters and notify the listener only if they changed.
        if (!target.d.getAndSet(parameters).equals(parameters)) {
            f.g.a.b.e1.j_2.a listener = target.a;
            // With no listener attached, changed parameters are stored but nobody is notified.
            if (listener != null) {
                ((x) listener).l.a(11);
            }
        }
    }
}
