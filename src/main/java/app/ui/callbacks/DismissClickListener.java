/*
 * Dialog click listener whose handler has an empty body for every button.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        //Do nothing only close dialog..
    }
}
