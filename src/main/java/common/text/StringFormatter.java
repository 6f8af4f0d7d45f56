/*
 * Returns a new StringBuilder that already holds the given text, ready for callers to append to.
 */
package common.text;

/**
 * Starts the string builders of the generated toString methods.
 */
public final class StringFormatter {
  public static StringBuilder begin(String str) {
    StringBuilder sb = new StringBuilder();
    sb.append(str);
    return sb;
  }
}
