package app.media.store2;

/**
 * Read and write access to a single value of type T.
 */
public interface ValueHolder<T> {
  T getValue();

  void setValue(T t);
}
