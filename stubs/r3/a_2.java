// Stand-in for Google Mobile Ads' show error (code, message in b).
package r3;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        a = code;
        b = message;
    }
}
