// Stand-in for Google Mobile Ads' start-on-background flags: both off.
package c5;

public final class ul {
    public static final ul a = new ul();
    public static final ul b = new ul();

    public Boolean e() {
        return Boolean.FALSE;
    }
}
