/*
 * Casts the getValue result of a ValueHolder to the type the caller expects; a wrong type fails
 * where the caller uses the result, not here.
 */
package app.media.mapper;

import app.media.store.ValueHolder;

/**
 * Turns a stored entity into its model.
 */
public final class ModelMapper {
  private ModelMapper() {
  }

  @SuppressWarnings("unchecked")
  public static <T> T map(ValueHolder holder) {
    return (T) holder.getValue();
  }
}
