/*
 * Dialog over an activity with two buttons: one opens the app's store listing and the other leaves
 * the activity. When the caller passes a native ad, the dialog also shows it in a TemplateView
 * styled with colorPrimary. All views are built in onCreate, so activity and nativeAd must be set
 * before the dialog is first shown. Both buttons act on the activity passed in, not on the
 * dialog's own window.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tellera.canadajobs.R;
import com.library.nativeAd.TemplateView;

import templates.TemplateStyle;

public final class RateDialog extends Dialog {
    public Activity activity;
    public g4.b_2 nativeAd;

    public RateDialog(Activity activity, g4.b_2 nativeAd) {
        super(activity);
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView,
        // because the window rejects feature requests once content has been added.
        requestWindowFeature(1);
        setContentView(R.layout.dialogue);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and its
        // height fits its content.
        getWindow().setLayout(-1, -2);
        Button dialogRate = findViewById(R.id.dialogRate);
        Button dialogClose = findViewById(R.id.dialogClose);
        dialogRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String packageName = activity.getPackageName();
                // The market: URI is tried first. If no installed app can handle it,
                // ActivityNotFoundException triggers the http store page for the same package
                // name, which a browser can open.
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Closing finishes the owning activity, moves its task to the back and then
                // cancels this dialog, so the button leaves the screen instead of only hiding the
                // dialog.
                activity.finish();
                activity.moveTaskToBack(true);
                cancel();
            }
        });
        TemplateView nativeAdTemplate = findViewById(R.id.native_ad_template);
        // Without an ad the template is hidden and onCreate returns, leaving only the two buttons.
        if (nativeAd == null) {
            nativeAdTemplate.setVisibility(View.GONE);
            return;
        }
        nativeAdTemplate.setVisibility(View.VISIBLE);
        ColorDrawable colorDrawable = new ColorDrawable(activity.getResources().getColor(R.color.colorPrimary));
        TemplateStyle styles = new TemplateStyle();
        styles.mainBackgroundColor = colorDrawable;
        nativeAdTemplate.setStyles(styles);
        nativeAdTemplate.setNativeAd(nativeAd);
    }
}
