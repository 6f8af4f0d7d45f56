/*
 * Realm-persisted form of the Bit model. setValue copies a Bit into the public fields and builds a
 * fresh PositionEntity for the nested position; getValue rebuilds a Bit from the fields.
 * ValueHolder ties the entity type to its model type so callers can convert either way through one
 * interface.
 */
package app.media.store;

import com.fenvivo.models.Bit;

import io.realm.RealmObject;

import org.jetbrains.annotations.NotNull;

public class BitEntity extends RealmObject implements ValueHolder<BitEntity, Bit> {
  public String id;
  public String mediaRef;
  public long length;
  public long mediaStartOffset;
  /**
   * Owned nested object; setValue replaces it with a new PositionEntity rather than editing the
   * current one.
   */
  public PositionEntity position;

  /**
   * The defaults leave no field null, so getValue on a fresh entity works and yields a Bit whose
   * position is all zeros.
   */
  public BitEntity(){
    setId("");
    setMediaRef("");
    setMediaStartOffset(0L);
    setLength(0L);
    setPosition(new PositionEntity());
  }

  /**
   * Argument order is id, mediaRef, mediaStartOffset, length, position. This differs from the
   * field declaration order, where length comes before mediaStartOffset.
   */
  @Override
  public Bit getValue() {
    return new Bit(
        getId(),
        getMediaRef(),
        getMediaStartOffset(),
        getLength(),
        getPosition().getValue());
  }

  @Override
  public void setValue(@NotNull Bit model) {
    setId(model.getId());
    setMediaRef(model.getMediaRef());
    setMediaStartOffset(model.getMediaStartOffset());
    setLength(model.getLength());
    PositionEntity positionEntity;
    try {
      // newInstance runs the public no-arg constructor, which zeros all five fields before
      // setValue overwrites them.
      positionEntity =
          PositionEntity.class.newInstance();
      positionEntity.setValue(model.getPosition());
      setPosition(positionEntity);
    } catch (Throwable thrown) {
      // By this point id, mediaRef, offset and length are already updated, so a throw here leaves
      // only position at its previous value.
      throw rethrow(thrown);
    }
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public long getLength() {
    return length;
  }

  public void setLength(long length) {
    this.length = length;
  }

  public PositionEntity getPosition() {
    return position;
  }

  public void setPosition(PositionEntity position) {
    this.position = position;
  }

  public String getMediaRef() {
    return mediaRef;
  }

  public void setMediaRef(String mediaRef) {
    this.mediaRef = mediaRef;
  }

  public long getMediaStartOffset() {
    return mediaStartOffset;
  }

  public void setMediaStartOffset(long mediaStartOffset) {
    this.mediaStartOffset = mediaStartOffset;
  }

  // rethrows checked reflection exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
