/*
 * Holds, as public final fields, the descriptor, the start and size of the byte window it covers,
 * and a lock object.
 */
package app.captions;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.FileDescriptor;

/**
 * Data source over length bytes of a file descriptor from offset; sources sharing a descriptor share the lock.
 */
public final class FileDescriptorDataSource implements DataSource {
  public final FileDescriptor fileDescriptor;
  public final long offset;
  public final long length;
  public final Object lock;

  /**
   * Values are stored as passed, with no range or null checks; a window from offset 100 with
   * length 50 covers bytes 100 to 149.
   */
  public FileDescriptorDataSource(FileDescriptor fileDescriptor, long offset, long length, Object lock) {
    this.fileDescriptor = fileDescriptor;
    this.offset = offset;
    this.length = length;
    this.lock = lock;
  }
}
