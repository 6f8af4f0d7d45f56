package app.media.store;

/**
 * Read and write access to a single value of type M, held by an entity E. parse and setValue are
 * one operation under two names: an implementation overrides one of them.
 */
public interface ValueHolder<E, M> {
  M getValue();

  default void setValue(M m) {
    parse(m);
  }

  default void parse(M m) {
    setValue(m);
  }
}
