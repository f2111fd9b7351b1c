// Stand-in for Google Mobile Ads' client registry (p_2.f.b is the client factory).
package z3;

public class p_2 {
    public static final p_2 f = new p_2();
    public final n_2 b = new n_2();
}
