// Stand-in for an event listener (orphan kept compiling).
package events;

public interface EventListener {
    void handle(Event event);
}
