/*
 * Base for filters: input labels, an output label, and render() giving the filter's filter_complex
 * text.
 */
package app.ffmpeg.filter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public abstract class Filter {
  @NotNull
  public final ArrayList<String> inputs = new ArrayList<>();
  public String outputLabel;

  @NotNull
  abstract public String render();
}
