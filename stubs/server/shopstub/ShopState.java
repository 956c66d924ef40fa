/*
 * Stand-in for the shop's missing backend: the server's state, held in memory and seeded from
 * stubs/server/seed.json. Each top-level key of the seed is a table (a JSON array of rows).
 */
package shopstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class ShopState {
    static final Path SEED = Paths.get("stubs", "server", "seed.json");

    private JSONObject tables;
    private int nextId = 1000;

    ShopState() {
        reset();
    }

    /** Reloads the seed data, dropping every change. */
    public synchronized void reset() {
        try {
            tables = JSON.parseObject(new String(Files.readAllBytes(SEED), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + SEED.toAbsolutePath(), e);
        }
    }

    /** The rows of a table; created empty when the seed has none. */
    public synchronized JSONArray table(String name) {
        JSONArray rows = tables.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of a table whose field equals the value, or null. */
    public synchronized JSONObject find(String table, String field, String value) {
        for (Object row : table(table)) {
            JSONObject o = (JSONObject) row;
            if (value != null && value.equals(o.getString(field))) {
                return o;
            }
        }
        return null;
    }

    /** The rows of a table whose field equals the value. */
    public synchronized JSONArray rows(String table, String field, String value) {
        return new JSONArray(new ArrayList<>(rows(table, row -> value != null && value.equals(row.getString(field)))));
    }

    /** The rows of a table that pass the test. */
    public synchronized List<JSONObject> rows(String table, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        for (Object row : table(table)) {
            if (test.test((JSONObject) row)) {
                found.add((JSONObject) row);
            }
        }
        return found;
    }

    /** A fresh id for a new row. */
    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** The member whose id, name and password all match, or null. */
    public synchronized JSONObject member(java.util.Map<String, String> params) {
        JSONObject m = find("members", "id", params.get("memberId"));
        if (m == null) {
            m = find("members", "memberName", params.get("memberName"));
        }
        if (m == null || !m.getString("password").equals(params.get("password"))) {
            return null;
        }
        String name = params.get("memberName");
        return name == null || name.equals(m.getString("memberName")) ? m : null;
    }
}
