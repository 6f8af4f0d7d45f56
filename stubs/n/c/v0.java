// Stand-in for the generated ProjectEntity proxy interface under its obfuscated name: the setters n.c.u0 overrides.
package n.c;

import app.media.store.BitEntity;
import app.media.store.MediaEntity;
import app.media.store.WidgetEntity;

public interface v0 {
    void b(String id);

    void c(String title);

    void a(String coverMediaRef);

    void a(long createdAt);

    void c(long syncedAt);

    void b(long modifiedAt);

    void a(boolean deleted);

    void a(int viewport);

    void a(b0<BitEntity> bits);

    void b(b0<MediaEntity> media);

    void c(b0<WidgetEntity> widgets);
}
