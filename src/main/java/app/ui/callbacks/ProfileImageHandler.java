/*
 * Reads a user profile reply for the provider main screen. For an outline-owning user of type "2"
 * it fills the global outline values, and it loads the profile image into the given
 * ShapedImageView. Only element 0 of the data array is read, and a non-"ok" status does nothing.
 * The image goes through Picasso with the launcher icon as placeholder.
 */
package app.ui.callbacks;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tellera.canadajobs.JobProviderMainActivity;
import com.tellera.canadajobs.R;

import response.JsonResponseCallback;
import utils.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileImageHandler extends JsonResponseCallback {
    /**
     * The view the caller passes in; Picasso loads the image into it asynchronously.
     */
    public final ShapedImageView avatarView;
    public final JobProviderMainActivity providerActivity;

    public ProfileImageHandler(JobProviderMainActivity jobProviderMainActivity, ShapedImageView shapedImageView) {
        this.providerActivity = jobProviderMainActivity;
        this.avatarView = shapedImageView;
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        JSONObject root = json.getJSONObject("JOBS_APP");
        if (root.getString("status").equals("ok")) {
            JSONObject user = root.getJSONArray("data").getJSONObject(0);
            // Only for user_type "2" that has an outline. Values already set (id or verified above
            // 0, non-empty name) are kept, so sign-in and logout reset them.
            if (user.getString("user_type").equals("2") && user.getString("user_has_outline").equals("1")) {
                // For example, a stored outlineId of 7 stays 7 whatever outl_id says, while 0
                // takes outl_id.
                AppConstants.outlineId = AppConstants.outlineId > 0 ? AppConstants.outlineId : user.getInt("outl_id");
                AppConstants.outlineVerified = AppConstants.outlineVerified > 0 ? AppConstants.outlineVerified : user.getInt("outl_verified");
                AppConstants.outlineName = !AppConstants.outlineName.equals("") ? AppConstants.outlineName : user.getString("outl_name");
            }
            // An empty user_image skips the load, so the view keeps its current image.
            if (!user.getString("user_image").isEmpty()) {
                RequestCreator creator = Picasso.with(this.providerActivity).load(user.getString("user_image"));
                creator.placeholder(R.mipmap.ic_launcher);
                // No callback is passed, so success or failure of the load is not reported back
                // here.
                creator.into(this.avatarView, null);
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
