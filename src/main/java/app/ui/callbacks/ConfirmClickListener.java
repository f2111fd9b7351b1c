/*
 * Dialog click listener that takes no action for any button.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
