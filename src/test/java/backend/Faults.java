package backend;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Test hook: the stand-in drops the connection on an action's requests, as a failed network does. */
public final class Faults {
    private static final Map<String, Backend.Action> HEALTHY = new HashMap<>();

    /** From now on every request to the action (as "Controller/action") fails. */
    public static synchronized void fail(String action) throws Exception {
        Map<String, Backend.Action> actions = actions();
        HEALTHY.put(action, actions.get(action));
        actions.put(action, new Backend.Action() {
            public Object handle(Req req) {
                throw new IllegalStateException("connection dropped");
            }
        });
    }

    /** The action answers again. */
    public static synchronized void heal(String action) throws Exception {
        if (HEALTHY.containsKey(action)) actions().put(action, HEALTHY.remove(action));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Backend.Action> actions() throws Exception {
        Field f = Backend.class.getDeclaredField("ACTIONS");
        f.setAccessible(true);
        return (Map<String, Backend.Action>) f.get(null);
    }
}
