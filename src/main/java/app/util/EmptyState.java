/*
 * Class with no members; VadFactory passes a new instance to PcmResampler.
 */
package app.util;

public final class EmptyState {
}
