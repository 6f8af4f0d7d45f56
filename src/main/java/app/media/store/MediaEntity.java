/*
 * Realm-persisted form of the Media model, flattened to types Realm stores directly. The media
 * type is stored as its enum name, camera facing as an ordinal int, and both Uris as strings.
 * setValue writes a Media into the fields and getValue reverses the conversion, so the two must
 * stay in step field by field, including argument order.
 */
package app.media.store;

import android.net.Uri;

import com.fenvivo.models.CameraFacing;
import com.fenvivo.models.Media;
import com.fenvivo.models.MediaType;

import io.realm.RealmObject;

import org.jetbrains.annotations.NotNull;

public class MediaEntity extends RealmObject implements ValueHolder<MediaEntity, Media> {

  public String id;
  /**
   * Holds MediaType.name(). If a constant is renamed, rows stored under the old name fail in
   * getValue, where MediaType.valueOf throws IllegalArgumentException for an unknown name.
   */
  public String mediaType;
  public String uri;
  /**
   * This is the only string field that may be null; getValue and setValue both carry null through
   * as a null Uri or string.
   */
  public String remoteUri;
  public long duration;
  public int width;
  public int height;
  public int rotationAngle;
  /**
   * Holds CameraFacing.ordinal(). Reordering or removing constants changes what stored numbers
   * mean, and an out-of-range value makes getValue throw ArrayIndexOutOfBoundsException.
   */
  public int cameraFacing;
  public long syncedAt;
  public long modifiedAt;
  public boolean fileSynced;
  public boolean deleted;

  /**
   * The defaults make a fresh entity convertible with getValue: media type VIDEO, camera FRONT,
   * numbers 0 and both flags false.
   */
  public MediaEntity() {
    this.id = "";
    this.mediaType = MediaType.VIDEO.name();
    this.uri = "";
    this.remoteUri = null;
    this.duration = 0;
    this.width = 0;
    this.height = 0;
    this.rotationAngle = 0;
    this.cameraFacing = CameraFacing.FRONT.ordinal();
    this.syncedAt = 0;
    this.modifiedAt = 0;
    this.fileSynced = false;
    this.deleted = false;
  }

  @Override
  public Media getValue() {
    // Values map positionally to the Media constructor: id, kind, uri, remoteUri, duration, width,
    // height, rotationAngle, cameraFacing, syncedAt, modifiedAt, fileSynced, deleted.
    return new Media(
        this.getId(),
        MediaType.valueOf(this.getKindDescription()),
        Uri.parse(this.getUri()),
        this.getRemoteUri() != null ? Uri.parse(this.getRemoteUri()) : null,
        this.getDuration(),
        this.getWidth(),
        this.getHeight(),
        this.getRotationAngle(),
        CameraFacing.values()[getCameraFacing()],
        this.getSyncedAt(),
        this.getModifiedAt(),
        this.getFileSynced(),
        this.getDeleted()
    );
  }

  @Override
  public void setValue(@NotNull Media model) {
    this.setId(model.getId());
    this.setMediaType(model.getKind().name());
    // The stored text is exactly Uri.toString, which is what MediaRealmRepository.listMedia
    // compares against; a model with a null uri throws NullPointerException here.
    this.setUri(model.getUri().toString());
    // A null remote Uri stays null instead of becoming a string.
    this.setRemoteUri(model.getRemoteUri() != null ? model.getRemoteUri().toString() : null);
    this.setDuration(model.getDuration());
    this.setWidth(model.getWidth());
    this.setHeight(model.getHeight());
    this.setRotationAngle(model.getRotationAngle());
    // Stores the enum's position, not its name, unlike the media type two lines above it.
    this.setCameraFacing(model.getCameraFacing().ordinal());
    this.setSyncedAt(model.getSyncedAt());
    this.setModifiedAt(model.getModifiedAt());
    this.setFileSynced(model.getFileSynced());
    this.setDeleted(model.getDeleted());
  }

  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Reads the field that setMediaType writes; the two accessors have different names but work on
   * the same mediaType field.
   */
  public String getKindDescription() {
    return this.mediaType;
  }

  public void setMediaType(String kindDescription) {
    this.mediaType = kindDescription;
  }

  public String getUri() {
    return this.uri;
  }

  public void setUri(String uri) {
    this.uri = uri;
  }

  public String getRemoteUri() {
    return this.remoteUri;
  }
  public void setRemoteUri(String uri) {
    this.remoteUri = uri;
  }

  public long getDuration() {
    return this.duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public int getWidth() {
    return this.width;
  }
  public void setWidth(int width) {
    this.width = width;
  }

  public int getHeight() {
    return this.height;
  }
  public void setHeight(int height) {
    this.height = height;
  }

  public int getRotationAngle() {
    return this.rotationAngle;
  }

  public void setRotationAngle(int rotationAngle) {
    this.rotationAngle = rotationAngle;
  }

  public int getCameraFacing() {
    return this.cameraFacing;
  }

  public void setCameraFacing(int cameraFacing) {
    this.cameraFacing = cameraFacing;
  }

  public long getSyncedAt() {
    return this.syncedAt;
  }

  public void setSyncedAt(long syncedAt) {
    this.syncedAt = syncedAt;
  }

  public long getModifiedAt() {
    return this.modifiedAt;
  }

  public void setModifiedAt(long modifiedAt) {
    this.modifiedAt = modifiedAt;
  }

  public boolean getFileSynced() {
    return this.fileSynced;
  }

  public void setFileSynced(boolean fileSynced) {
    this.fileSynced = fileSynced;
  }

  public boolean getDeleted() {
    return this.deleted;
  }

  public void setDeleted(boolean deleted) {
    this.deleted = deleted;
  }
}
