/*
 * Runnable that sets the search screen's refresh indicator. Because refreshing is always true,
 * running it only turns the indicator on.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.SearchActivity;

public final class SearchRefreshRunnable implements Runnable {
    public final SearchActivity activity;
    public final boolean refreshing;

    public SearchRefreshRunnable(final SearchActivity activity) {
        this.activity = activity;
        this.refreshing = true;
    }
    @Override public void run() {
        activity.refreshLayout.setRefreshing(refreshing);
    }
}
