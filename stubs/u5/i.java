// Stand-in for Firebase's task: already complete; c posts the listener to the main looper.
package u5;

import android.os.Handler;
import android.os.Looper;

public class i<T> {
    private final T result;
    private final Exception error;

    public i(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public i<T> c(d_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.b(this));
        return this;
    }

    public boolean o() {
        return error == null;
    }

    public Exception j() {
        return error;
    }

    public T k() {
        return result;
    }
}
