/*
 * Shared Realm plumbing for the repositories. The constructor finds the entity class by
 * reflection, and withRealm ties one Realm to one block. insert, deleteById and findById are built
 * on withRealm. Subclasses such as RealmProjectRepository replace the id-based methods when their
 * key field differs.
 */
package app.media.store;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.lang.reflect.ParameterizedType;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

/**
 * Base of the Realm repositories of model M stored as entity E (named by the subclass's type
 * arguments). Entities are found by their "id" field.
 */
public abstract class RealmRepository<M, E extends RealmModel> {
  /**
   * Set once from the second type argument of the subclass, then used by every query and by
   * newInstance in insert.
   */
  public final Class<E> entityClass;

  @SuppressWarnings("unchecked")
  public RealmRepository() {
    // The concrete class must extend this one directly with concrete type arguments, or the cast
    // throws ClassCastException. For RealmProjectRepository, index 1 yields ProjectEntity.
    ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
    this.entityClass = (Class<E>) type.getActualTypeArguments()[1];
  }

  /**
   * Runs block with a Realm that is closed when block returns.
   */
  public Object withRealm(Function1 block) {
    Realm realm = Realm.getDefaultInstance();
    try {
      return block.invoke(realm);
    } finally {
      // The Realm is closed in finally even when block throws, so block must return plain values,
      // not Realm-managed objects.
      realm.close();
    }
  }

  /**
   * Stores model as a new entity; false when the store refuses it.
   */
  public Boolean insert(M model) {
    try {
      // The entity class needs an accessible no-argument constructor. A reflection failure, or any
      // runtime error in the cast, in parse or in the transaction, returns false.
      E entity = entityClass.newInstance();
      ((ValueHolder) entity).parse(model);
      withRealm(realm -> {
        ((Realm) realm).executeTransaction(r -> new InsertObjectAction((RealmObject) entity).invoke(r));
        return null;
      });
      return true;
    } catch (ReflectiveOperationException | RuntimeException e) {
      return false;
    }
  }

  /**
   * Deletes the entities with this id; true when there was one.
   */
  public Object deleteById(String id, Continuation<? super Boolean> continuation) {
    return withRealm(realm -> {
      // An array is used so the transaction lambda can set it; every matching entity is deleted,
      // not just the first.
      boolean[] found = {false};
      ((Realm) realm).executeTransaction(r -> {
        for (E entity : new RealmQuery<>(r, entityClass).equalTo("id", id).findAll()) {
          ((RealmObject) entity).deleteFromRealm();
          found[0] = true;
        }
      });
      return found[0];
    });
  }

  public Object findById(String id, Continuation<? super M> continuation) {
    return withRealm(realm -> {
      E entity = new RealmQuery<>((Realm) realm, entityClass).equalTo("id", id).findFirst();
      return entity != null ? ((ValueHolder) entity).getValue() : null;
    });
  }
}
