// Stand-in for Google Mobile Ads' ad listener: b failed to load, d loaded, D clicked (no-ops).
package r3;

public abstract class c_2 {
    public void b(j_2 error) {
    }

    public void d() {
    }

    public void D() {
    }
}
