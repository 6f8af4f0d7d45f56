/*
 * Supplies data sources that read from one file descriptor, carrying the offset, length and user
 * data given at construction into each source it creates.
 */
package app.captions;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.FileDescriptor;

/**
 * Factory of data sources reading from a file descriptor.
 */
public final class FileDescriptorSourceFactory implements DataSource.Factory {

  public final FileDescriptor fileDescriptor;
  public final long offset;
  public final long length;
  public final Object userData;

  @Override
  public DataSource createDataSource() {
    // Each call builds a fresh FileDescriptorDataSource from the same four values, so all sources
    // from one factory share the same descriptor object.
    return new FileDescriptorDataSource(fileDescriptor, offset, length, userData);
  }

  public FileDescriptorSourceFactory(
      FileDescriptor fileDescriptor, long offset, long length, Object userData) {
    this.fileDescriptor = fileDescriptor;
    this.offset = offset;
    this.length = length;
    this.userData = userData;
  }
}
