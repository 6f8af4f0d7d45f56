/*
 * Holds a timestamp in microseconds and a byte payload as a metadata entry, comparing and hashing
 * by value and writing itself to a Parcel. The write order in writeToParcel must match the read
 * order in the Parcel constructor, and CREATOR uses that constructor to rebuild entries.
 */
package app.captions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.Arrays;

/** Сообщение с временным штампом */
public final class TimedData implements Metadata.Entry {

  /**
   * Android looks up this static field to rebuild TimedData from a Parcel, so it must stay public
   * and named CREATOR.
   */
  public static final TimedDataCreator CREATOR = new TimedDataCreator();

  /** The timestamp of the message. */
  public final long timestampUs;

  /** The data contained in the message. */
  public final byte[] data;

  /**
   * The array is stored as given without copying, so a caller that changes it afterwards changes
   * this entry too.
   */
  public TimedData(long timestampUs, byte[] data) {
    this.timestampUs = timestampUs;
    this.data = data;
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
    return Metadata.Entry.super.getWrappedMetadataBytes();
  }

  @Override
  public Format getWrappedMetadataFormat() {
    return Metadata.Entry.super.getWrappedMetadataFormat();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other != null && TimedData.class.equals(other.getClass())) {
      TimedData that = (TimedData) other;
      // Util.areEqual boxes both longs and compares the values, and Arrays.equals compares
      // payloads byte by byte, so two entries with equal contents are equal even when their arrays
      // are different objects.
      return Util.areEqual(this.timestampUs, that.timestampUs) && Arrays.equals(this.data, that.data);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // The cast keeps only the low 32 bits of the timestamp; for timestampUs 5 and data {1} this
    // gives 31 * (527 + 5) = 16492, plus Arrays.hashCode 32, for 16524, and a null array adds 0.
    int hashCode = (int) this.timestampUs;
    hashCode = 31 * (527 + hashCode);
    return hashCode + Arrays.hashCode(this.data);
  }

  /** @param dest The {@link Parcel} in which the object should be written. */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The timestamp goes first and the array second, the same order in which the Parcel
    // constructor reads them back.
    dest.writeLong(this.timestampUs);
    dest.writeByteArray(this.data);
  }

  @Override
  public int describeContents() {
    // Zero tells Android the parcel holds no file descriptors.
    return 0;
  }

  /**
   * Fields are read in the order writeToParcel wrote them; reading in any other order would put
   * the wrong bytes into the timestamp.
   */
  public TimedData(Parcel in) {
    this.timestampUs = in.readLong();
    // writeByteArray puts the array length before the bytes; createByteArray reads both.
    this.data = in.createByteArray();
  }

  public static final class TimedDataCreator implements Parcelable.Creator {

    public TimedDataCreator() {
      super();
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
      return new TimedData(parcel);
    }

    @Override
    public Object[] newArray(int size) {
      // The array has the requested size, with every element null until filled.
      return new TimedData[size];
    }
  }
}
