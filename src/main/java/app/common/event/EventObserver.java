package app.common.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 * <p>
 * [onEventUnhandledContent] is *only* called if the [Event]'s contents has not been handled.
 */

public final class EventObserver<T> implements Observer<Event<T>> {
    @NonNull
    public final Function1<T, Unit> onEventUnhandledContent;

    public EventObserver(@NonNull Function1<? super T, Unit> onEventUnhandledContent) {
        // A function that accepts a supertype of T accepts every T, so narrowing the wildcard
        // keeps calls valid.
        this.onEventUnhandledContent = (Function1<T, Unit>) onEventUnhandledContent;
    }

    @Override
    public void onChanged(@Nullable Event<T> event) {
        if (event != null) {
            // This read marks the event handled, so a second observer of the same Event gets null
            // and skips it.
            T content = event.getContentIfNotHandled();
            // Null is never passed on, whether the event was handled or its content was null.
            if (content != null) {
                onEventUnhandledContent.invoke(content);
            }
        }
    }
}
