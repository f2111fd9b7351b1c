/*
 * Shows the edit-job screen's loadingView and hides contentView when a request starts, and
 * reverses both on finish; errors are only printed.
 */
package app.ui.callbacks;

import android.view.View;

import com.tellera.canadajobs.EditJobActivity;

import network.RequestCallback;

public final class EditJobLoadingListener implements RequestCallback {
    public final EditJobActivity activity;

    public EditJobLoadingListener(EditJobActivity editJobActivity) {
        this.activity = editJobActivity;
    }

    @Override
    public void onStart() {
        // The cities request uses EditJobVisibilityListener, which toggles the same two views in
        // the same way.
        this.activity.loadingView.setVisibility(View.VISIBLE);
        this.activity.contentView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception exc) {
        exc.printStackTrace();
    }

    @Override
    public void onFinish() {
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.contentView.setVisibility(View.VISIBLE);
    }
}
