package app.common.event;

import androidx.annotation.Nullable;

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */

public class Event<T> {

    public final T content;

    /**
     * Set on the first read. Every later getContentIfNotHandled returns null, though content
     * itself stays readable.
     */
    public boolean hasBeenHandled = false;

    /**
     * Creates a new Event wrapping the given {@code content}.
     *
     * @param content the data to be wrapped and conveyed.
     */
    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns the content and prevents its use again.
     */
    @Nullable
    public final T getContentIfNotHandled() {
        // A null content also comes back as null, so callers cannot tell it from an already
        // handled event.
        if (hasBeenHandled) {
            return null;
        } else {
            hasBeenHandled = true;
            return content;
        }
    }

}
