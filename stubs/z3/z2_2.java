// Stand-in for Google Mobile Ads' empty native loader: has no listener, loads nothing.
package z3;

public class z2_2 extends d0_2 {
    public z2_2(a3_2 core) {
        super(null);
    }
}
