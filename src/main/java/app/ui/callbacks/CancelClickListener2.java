/*
 * Dialog button listener that takes no action on any click.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class CancelClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
