package app.media.file;

import android.net.Uri;

import app.media.store.MediaFileManager;

import com.fenvivo.models.MediaType;

/**
 * Both methods throw p.g unconditionally; no call on this type returns.
 */
public final class StubMediaRepository implements MediaFileManager {
  @Override
  public Object copyMedia(MediaType kind, Uri uri, String fileName, kotlin.coroutines.Continuation<? super Uri> continuation) {
    throw new p.g(f.b.a.a.a.a("An operation is not implemented: ", "not implemented"));
  }

  @Override
  public Object deleteFile(Uri uri, kotlin.coroutines.Continuation<? super Boolean> continuation) {
    throw new p.g(f.b.a.a.a.a("An operation is not implemented: ", "not implemented"));
  }
}
