/*
 * Realm-persisted form of Position, with five doubles for the four edges and a rotation. BitEntity
 * stores one as its nested position: it creates it with the no-arg constructor and then fills it
 * through setValue.
 */
package app.media.store;

import com.fenvivo.models.Position;

import io.realm.RealmObject;

import org.jetbrains.annotations.NotNull;

public class PositionEntity extends RealmObject implements ValueHolder<PositionEntity, Position> {
  public double left;
  public double top;
  public double right;
  public double bottom;
  public double rotation;

  /**
   * Zeros every field, so a new entity converts to a Position of 0, 0, 0, 0 with rotation 0, which
   * is the position of a fresh BitEntity.
   */
  public PositionEntity() {
    setLeft(0.0d);
    setTop(0.0d);
    setRight(0.0d);
    setBottom(0.0d);
    setRotation(0.0d);
  }

  /**
   * Overwrites all five fields, so nothing from earlier values survives a call.
   */
  @Override
  public void setValue(@NotNull Position model) {
    setLeft(model.getLeft());
    setTop(model.getTop());
    setRight(model.getRight());
    setBottom(model.getBottom());
    setRotation(model.getRotation());
  }

  public double getTop() {
    return this.top;
  }

  public void setTop(double top) {
    this.top = top;
  }

  public double getRight() {
    return this.right;
  }

  public void setRight(double right) {
    this.right = right;
  }

  /**
   * Argument order must match the Position constructor: left, top, right, bottom, rotation. All
   * five are doubles, so a swapped pair would still compile.
   */
  @Override
  public Position getValue() {
    return new Position(getLeft(), getTop(), getRight(), getBottom(), getRotation());
  }

  public double getRotation() {
    return this.rotation;
  }

  public void setRotation(double rotation) {
    this.rotation = rotation;
  }

  public double getLeft() {
    return this.left;
  }

  public void setLeft(double left) {
    this.left = left;
  }

  public double getBottom() {
    return this.bottom;
  }

  public void setBottom(double bottom) {
    this.bottom = bottom;
  }
}
