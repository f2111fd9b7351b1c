// Stand-in for AdColony's app options: privacy flags and an options map (b).
package o2;

import java.util.HashMap;
import java.util.Map;

public class j_2 {
    public final Map<String, Object> b = new HashMap<>();
    private final Map<String, Boolean> privacy = new HashMap<>();

    public j_2 e(String framework, boolean required) {
        privacy.put(framework, required);
        return this;
    }
}
