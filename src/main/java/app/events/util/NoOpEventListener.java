/*
 * Event listener that takes no action on events but still rejects a null one.
 */
package app.events.util;

import java.util.Objects;

import events.Event;
import events.EventListener;

public final class NoOpEventListener implements EventListener {

    public static final NoOpEventListener INSTANCE = new NoOpEventListener();

    @Override
    public void handle(Event event) {
        // Throws NullPointerException for a null event, so a bad call fails here instead of
        // passing silently.
        Objects.requireNonNull(event);
    }
}
