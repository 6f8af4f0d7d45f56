/*
 * Realm-backed MediaRepository for Media records. listMedia queries MediaEntity rows inside
 * withRealm from RealmRepository and maps each match to a Media through getValue. saveMedia passes
 * the model to insert from the same base class. Neither method suspends; the Continuation
 * parameter is how Kotlin compiles a suspend signature, and results are returned directly.
 */
package app.media.store;

import android.content.Context;
import android.net.Uri;

import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.models.Media;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.realm.Realm;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MediaRealmRepository extends RealmRepository<Media, MediaEntity> implements MediaRepository {

  public MediaRealmRepository(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
  }

  @Override
  public Object listMedia(@NotNull final Uri uriFilter, @NotNull kotlin.coroutines.Continuation<? super List<Media>> continuation) {
    // The callback receives a Realm and builds the whole result list inside it, so entities are
    // read while that Realm is in use and only plain Media values leave it.
    List mediaList = (List) this.withRealm(new Function1() {
      @Override
      public Object invoke(Object argument) {
        Realm it = (Realm) argument;
        if (it == null) {
          Intrinsics.checkNotNullParameter(it, "it");
          throw null;
        } else {
          // Realm's checkIfValid throws IllegalStateException if the instance is closed or used
          // from another thread, before any query is built.
          it.checkIfValid();
          RealmQuery mediaQuery = new RealmQuery(it, MediaEntity.class);
          mediaQuery.equalTo("uri", uriFilter.toString());
          Iterable media = mediaQuery.findAll();
          if (media != null) {
            // Produces one Media per matching row, in the order the query results iterate.
            Collection destination = new ArrayList(CoroutineUtils.collectionSizeOrDefault(media, 10));
            Iterator iterator = media.iterator();
            while (iterator.hasNext()) {
              MediaEntity entity = (MediaEntity) iterator.next();
              destination.add(entity.getValue());
            }
            return destination;
          }

          return null;
        }
      }
    });
    // A null result from withRealm falls back to EmptyList.INSTANCE, so this method never returns null.
    return mediaList != null ? mediaList : EmptyList.INSTANCE;
  }

  @Override
  @Nullable
  public Object saveMedia(@NotNull Media media, @NotNull kotlin.coroutines.Continuation continuation) {
    // Passes the model straight to insert from RealmRepository and returns insert's result as this
    // call's result.
    return this.insert(media);
  }
}
