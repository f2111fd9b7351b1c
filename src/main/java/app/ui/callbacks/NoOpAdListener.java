/*
 * Impression listener that ignores every ad impression.
 */
package app.ui.callbacks;

import tracking.ImpressionListener;

public final class NoOpAdListener extends ImpressionListener {

    @Override
    public void onAdImpression() {
        // Implementation not required.
    }
}
