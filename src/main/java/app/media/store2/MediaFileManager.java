package app.media.store2;

import android.net.Uri;

import com.fenvivo.models.MediaType;

import java.io.IOException;

import kotlin.coroutines.Continuation;

/**
 * Coroutine interface: each Object return is either the result or a suspension marker.
 */
public interface MediaFileManager {
  Object checkAccess(Uri $receiver, Continuation<? super Boolean> continuation);

  Object copyMedia(MediaType mediaType, Uri uri, String str, Continuation<? super Uri> continuation) throws IOException;
}
