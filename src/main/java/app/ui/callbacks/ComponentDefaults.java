/*
 * Two shared instances of one stateless class serve two interfaces: c delegates JsonReader parsing
 * to s7.a_2.a, and b ignores its container and returns ExecutorsRegistrar.c.get() cast to
 * ScheduledExecutorService.
 */
package app.ui.callbacks;

import android.util.JsonReader;
import android.widget.TextView;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;

public final class ComponentDefaults implements j7.e_2, s7.a_2.a_3 {
    public static final ComponentDefaults JSON_PARSER = new ComponentDefaults();
    public static final ComponentDefaults EXECUTOR_FACTORY = new ComponentDefaults();

    public static void appendAndShow(StringBuilder builder, String text, TextView view) {
        builder.append(text);
        // The view shows all text gathered so far, not just the new piece, so repeated calls build
        // the text up.
        view.setText(builder.toString());
    }

    @Override
    public Object c(JsonReader reader) throws IOException {
        return s7.a_2.a(reader);
    }

    @Override
    public Object b(j7.c_2 container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
    }
}
