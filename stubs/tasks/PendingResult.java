// Stand-in for an async result type (orphan kept compiling).
package tasks;

public interface PendingResult<T> {
}
