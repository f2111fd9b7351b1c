// Stand-in for Google Mobile Ads' native ad (never loaded: no fill); c_2 is its loaded listener.
package g4;

public abstract class b_2 {
    public abstract void a();

    public interface c_2 {
        void c(b_2 ad);
    }
}
