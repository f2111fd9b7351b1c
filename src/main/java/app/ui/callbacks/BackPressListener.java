/*
 * Contract with one method that answers a back press with a boolean.
 */
package app.ui.callbacks;

public interface BackPressListener {

    boolean onBackPressed();
}
