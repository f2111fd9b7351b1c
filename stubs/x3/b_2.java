// Stand-in for Google Mobile Ads' initialization-complete listener.
package x3;

public interface b_2 {
    void a();
}
