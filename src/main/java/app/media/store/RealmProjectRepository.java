/*
 * A Realm-backed ProjectRepository. Each call opens a Realm through withRealm, runs its query or
 * transaction, and converts entities to Project models while the Realm is still open. It returns
 * the result directly on the calling thread and leaves the continuation untouched. deleteById and
 * findById replace the base versions because projects are matched by projectId; flowById leaves
 * the Realm to its Flow.
 */
package app.media.store;

import android.content.Context;

import com.fenvivo.models.Project;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Projects stored as ProjectEntity, keyed by projectId; bits, media and widgets are stored inside
 * their project.
 */
public final class RealmProjectRepository extends RealmRepository<Project, ProjectEntity> implements ProjectRepository {

  public RealmProjectRepository(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // Realm must be initialised before any getDefaultInstance call in withRealm or the flows. The
    // implicit super call has already set entityClass to ProjectEntity from the type arguments.
    Realm.init(context);
  }

  /**
   * Deletes the project with this id; true when there was one.
   */
  @Override
  public Object deleteById(String id, Continuation<? super Boolean> continuation) {
    return withRealm(realm -> {
      // A one-element array is used because the transaction lambda cannot assign a captured local;
      // it is read after the transaction commits.
      boolean[] found = {false};
      ((Realm) realm).executeTransaction(r -> {
        for (ProjectEntity entity : new RealmQuery<>(r, ProjectEntity.class).equalTo("projectId", id).findAll()) {
          entity.deleteFromRealm();
          found[0] = true;
        }
      });
      return found[0];
    });
  }

  /**
   * Whether any project is stored.
   */
  @Override
  public Object hasProjects(Continuation<? super Boolean> continuation) {
    return withRealm(realm -> !new RealmQuery<>((Realm) realm, ProjectEntity.class).findAll().isEmpty());
  }

  /**
   * Saves project, replacing the stored one with the same id.
   */
  @Override
  public Object saveProject(Project project, Continuation<? super Boolean> continuation) {
    // The entity is filled before any Realm opens, so a failure in parse throws without touching
    // the store.
    ProjectEntity entity = new ProjectEntity();
    entity.parse(project);
    return withRealm(realm -> {
      ((Realm) realm).executeTransaction(r -> r.insertOrUpdate(entity));
      return true;
    });
  }

  @Override
  public Object findById(String id, Continuation<? super Project> continuation) {
    return withRealm(realm -> {
      ProjectEntity entity = new RealmQuery<>((Realm) realm, ProjectEntity.class).equalTo("projectId", id).findFirst();
      // getValue runs before withRealm closes the Realm, after which the entity could no longer be
      // read.
      return entity != null ? entity.getValue() : null;
    });
  }

  /**
   * The project now, then again after each change, and null once it is deleted.
   */
  @Override
  public Object flowById(String id, Continuation<? super Flow<Project>> continuation) {
    // No Realm is opened here; the Flow opens its own each time it is collected.
    return new RealmFlows.ObjectFlow(id).asFlow();
  }

  @Override
  public Object getTotalSize(Continuation<? super Long> continuation) {
    // This is a count of rows, not bytes: three stored projects give 3.
    return withRealm(realm -> (long) new RealmQuery<>((Realm) realm, ProjectEntity.class).findAll().size());
  }

  @Override
  public Object listProjects(Continuation<? super List<Project>> continuation) {
    return withRealm(realm -> {
      List<Project> projects = new ArrayList<>();
      for (ProjectEntity entity : new RealmQuery<>((Realm) realm, ProjectEntity.class).findAll()) {
        projects.add(entity.getValue());
      }
      return projects;
    });
  }
}
