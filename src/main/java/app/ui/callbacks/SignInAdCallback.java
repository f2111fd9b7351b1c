/*
 * Keeps SignInActivity.interstitialAd in step with the superclass callbacks: k logs the error and
 * sets the field to null, and n casts the object it receives to c4.a_2 and stores it there.
 */
package app.ui.callbacks;

import android.util.Log;

import com.tellera.canadajobs.SignInActivity;

public final class SignInAdCallback extends c4.b_2 {
    public final SignInActivity signInActivity;

    public SignInAdCallback(SignInActivity signInActivity) {
        this.signInActivity = signInActivity;
    }

    @Override
    public void k(r3.j_2 adError) {
        Log.d("SignInActivity", "onAdFailedToLoad: " + adError);
        this.signInActivity.interstitialAd = null;
    }

    @Override
    public void n(Object obj) {
        c4.a_2 interstitialAd = (c4.a_2) obj;
        SignInActivity signInActivity = this.signInActivity;
        signInActivity.interstitialAd = interstitialAd;
    }
}
