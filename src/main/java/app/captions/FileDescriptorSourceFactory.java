package app.captions;

import java.io.FileDescriptor;

/**
 * Factory of data sources reading from a file descriptor.
 */
public final class FileDescriptorSourceFactory implements f.g.a.b.g1.g.a {

  public final FileDescriptor fileDescriptor;
  public final long offset;
  public final long length;
  public final Object userData;

  @Override
  public f.g.a.b.g1.g a() {
    // Every source made here gets the same descriptor, offset, length and userData.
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
