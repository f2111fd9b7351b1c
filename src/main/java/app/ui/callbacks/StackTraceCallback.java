/*
 * Serves several shared roles in one class. As a request callback it only prints errors, with no
 * start or finish work. As a value supplier it returns the value of the default feature flags, and
 * a static helper writes a Gson JsonElement to a writer. One shared INSTANCE is exposed.
 */
package app.ui.callbacks;

import java.io.IOException;

import config.ValueSupplier;
import flags.FeatureFlagValues;
import flags.FeatureFlags;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonWriter;
import network.RequestCallback;

public final class StackTraceCallback implements RequestCallback, ValueSupplier {

    /**
     * The constant INSTANCE.
     */
    public static final StackTraceCallback INSTANCE = new StackTraceCallback();


    @Override
    public void onStart() {
    }

    @Override
    public void onError(Exception exception) {
        exception.printStackTrace();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public Object get() {
        // The supplier's result is cast to FeatureFlagValues, so any other type throws
        // ClassCastException.
        return ((FeatureFlagValues) FeatureFlags.DEFAULT.supplier.get()).getValue();
    }

    /**
     * Uses Gson's built-in JsonElement adapter through a raw cast, so any element, including JSON
     * null, is written as is.
     */
    public static void write(JsonElement node, JsonWriter writer) throws IOException {
        ((TypeAdapter) TypeAdapters.JSON_ELEMENT).write(writer, node);
    }
}
