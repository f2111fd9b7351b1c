// Stand-in for Google Mobile Ads' start-complete callback: runs the queued listeners.
package z3;

public class q2_2 implements Runnable {
    private final r2_2 mobileAds;

    public q2_2(r2_2 mobileAds) {
        this.mobileAds = mobileAds;
    }

    @Override
    public void run() {
        mobileAds.b();
    }
}
