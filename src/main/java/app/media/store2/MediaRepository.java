package app.media.store2;

import android.net.Uri;

import com.fenvivo.models.Media;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Coroutine-based media queries. Each result is delivered through the continuation argument.
 */
public interface MediaRepository {
  Object containsId(String str, Continuation<? super Boolean> continuation);

  Object findById(String str, Continuation<? super Media> continuation);

  Object listMedia(Uri uri, Continuation<? super List<Media>> continuation);

  Object removeMedia(Media media, Continuation<? super Boolean> continuation);
}
