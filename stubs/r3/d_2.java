// Stand-in for Google Mobile Ads' native ad loader: the load reports no fill.
package r3;

import android.content.Context;

import z3.d0_2;

public class d_2 {
    private final d0_2 loader;

    public d_2(Context context, d0_2 loader) {
        this.loader = loader;
    }

    public void a(e_2 request) {
        loader.load();
    }
}
