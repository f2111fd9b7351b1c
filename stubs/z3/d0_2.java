// Stand-in for Google Mobile Ads' built native loader: a load reports no fill to its listener.
package z3;

public class d0_2 {
    private final o3_2 listener;

    public d0_2(o3_2 listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) listener.noFill();
    }
}
