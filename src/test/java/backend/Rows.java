package backend;

import com.google.gson.JsonObject;

/** Test hook: more rows in the stand-in's state than the seed holds, copied from seeded ones. */
public final class Rows {
    /** Adds to the table a copy of the row with the id, with these fields (name, value, ...) set. */
    public static void copy(String table, String id, String... changes) {
        synchronized (Backend.class) {
            JsonObject row = Backend.db.find(table, "id", id).deepCopy();
            for (int i = 0; i < changes.length; i += 2) row.addProperty(changes[i], changes[i + 1]);
            Backend.db.table(table).add(row);
        }
    }
}
