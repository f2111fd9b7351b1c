/*
 * Contract for a named source that loads its text asynchronously and can be refreshed.
 */
package app.data.contract;

import tasks.PendingResult;

public interface DataSource {
    String getName();
    PendingResult<String> loadAsync();
    void refresh();
}
