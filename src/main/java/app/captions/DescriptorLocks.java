/*
 * Keys a HashMap by FileDescriptor, which java.io.FileDescriptor matches by identity, so each open
 * descriptor object gets its own entry pairing a monitor object with a count of its users.
 */
package app.captions;

import android.annotation.SuppressLint;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Map;

/**
 * Locks per file descriptor.
 */
@SuppressLint("RestrictedApi")
public final class DescriptorLocks {

  public final Map<FileDescriptor, DescriptorLock> locks = new HashMap<>();

  public static final class DescriptorLock {

    /** Usage counter */
    public int refCount;

    /** Lock object */
    public final Object lock = new Object();

    public DescriptorLock() {
      super();
    }
  }
}
