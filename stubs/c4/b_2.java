// Stand-in for Google Mobile Ads' interstitial load callback: k failed, n loaded.
package c4;

public abstract class b_2 {
    public abstract void k(r3.j_2 error);

    public abstract void n(Object ad);
}
