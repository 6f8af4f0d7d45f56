// Stand-in for ExoPlayer's Allocator: passed through to createPeriod; nothing is allocated.
package com.google.android.exoplayer2.upstream;

/**
 * Declares no methods, unlike ExoPlayer's Allocator.
 */
public interface Allocator {
}
