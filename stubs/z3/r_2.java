// Stand-in for Google Mobile Ads' flag reader: every flag is off.
package z3;

public class r_2 {
    public static final r_2 d = new r_2();
    public final r_2 c = this;

    public Object a(Object flag) {
        return Boolean.FALSE;
    }
}
