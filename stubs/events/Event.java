// Stand-in for an event type (orphan kept compiling).
package events;

public class Event {
}
