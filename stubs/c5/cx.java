// Stand-in for Google Mobile Ads' native-ad-loaded listener wrapper (never called: no fill).
package c5;

public class cx {
    public final g4.b_2.c_2 listener;

    public cx(g4.b_2.c_2 listener) {
        this.listener = listener;
    }
}
