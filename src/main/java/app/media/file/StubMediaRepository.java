/*
 * MediaFileManager with no behaviour, returned by StubRepositoryDefinition for the "remote"
 * binding. The kotlin.NotImplementedError it raises is an Error, not an Exception, so catch
 * (Exception) blocks around copyMedia or deleteFile do not intercept it.
 */
package app.media.file;

import android.net.Uri;

import app.media.store.MediaFileManager;

import com.fenvivo.models.MediaType;

import kotlin.NotImplementedError;

/**
 * Both methods throw NotImplementedError unconditionally; no call on this type returns.
 */
public final class StubMediaRepository implements MediaFileManager {
  @Override
  public Object copyMedia(MediaType kind, Uri uri, String fileName, kotlin.coroutines.Continuation<? super Uri> continuation) {
    throw new NotImplementedError("An operation is not implemented: not implemented");
  }

  @Override
  public Object deleteFile(Uri uri, kotlin.coroutines.Continuation<? super Boolean> continuation) {
    throw new NotImplementedError("An operation is not implemented: not implemented");
  }
}
