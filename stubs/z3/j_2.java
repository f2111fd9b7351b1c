// Stand-in for Google Mobile Ads' native loader builder factory.
package z3;

import android.content.Context;

import c5.bu;

public class j_2 {
    public j_2(n_2 clientFactory, Context context, String adUnitId, bu adapterCreator) {
    }

    public Object d(Context context, boolean flag) {
        return new g0_2();
    }
}
