package base;

import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.CancelClickListener;

import com.tellera.canadajobs.R;

import network.HttpRequest;
import network.RequestCallback;

import r3.AdRequest;
import r3.AdSize;
import r3.AdView;

import response.JsonResponseCallback;

/** Base screen: makes the layout's toolbar the action bar; where a screen shows the up button, it goes back. */
public class BaseActivity extends AppCompatActivity {

    public void setupActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar));
    }

    /** Sends a GET request with the given listeners. */
    public void load(String url, RequestCallback progress, JsonResponseCallback response) {
        HttpRequest request = HttpRequest.create(url);
        request.method = "GET";
        request.timeout = 120000;
        request.progressListener = progress;
        request.responseListener = response;
        request.execute();
    }

    /** Adds an adaptive banner to the container and loads it; the caller gives it its listener. */
    public AdView loadBanner(ViewGroup container) {
        AdView banner = new AdView(this);
        banner.setAdUnitId(getString(R.string.admob_banner_id));
        container.addView(banner);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        banner.setAdSize(AdSize.a(this, (int) (metrics.widthPixels / metrics.density)));
        banner.loadAd(new AdRequest(new AdRequest.Builder()));
        return banner;
    }

    /** Asks to log out; OK runs the screen's logout listener. */
    public void confirmLogout(DialogInterface.OnClickListener logout) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.menu_logout))
                .setMessage(R.string.logout_msg)
                .setPositiveButton(android.R.string.ok, logout)
                .setNegativeButton(android.R.string.cancel, new CancelClickListener())
                .show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
