// Stand-in for the app server's database: the in-memory store of the stub API server, seeded from seed.json.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Collections are arrays of JSON records with an integer "id"; a new record gets the highest id
 * plus one. Every request runs while holding the store's lock (see ApiServer), so nothing here
 * synchronizes by itself. Tests may read the records to check what the server stored.
 */
public class Store {

    static final ObjectMapper MAPPER = new ObjectMapper();

    private final ObjectNode data;

    private Store(ObjectNode data) {
        this.data = data;
    }

    /**
     * A fresh store from the seed.json on the class path.
     */
    public static Store fromSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            return new Store((ObjectNode) MAPPER.readTree(in));
        } catch (IOException e) {
            throw new IllegalStateException("seed.json cannot be read", e);
        }
    }

    /**
     * The live records of a collection (not copies); an unknown name gives an empty list.
     */
    public List<ObjectNode> all(String collection) {
        List<ObjectNode> records = new ArrayList<>();
        JsonNode array = data.get(collection);
        if (array != null) {
            for (JsonNode record : array) {
                records.add((ObjectNode) record);
            }
        }
        return records;
    }

    public List<ObjectNode> where(String collection, Predicate<ObjectNode> test) {
        List<ObjectNode> records = new ArrayList<>();
        for (ObjectNode record : all(collection)) {
            if (test.test(record)) {
                records.add(record);
            }
        }
        return records;
    }

    /**
     * The records whose field holds the value, compared as text (so 3 and "3" match).
     */
    public List<ObjectNode> where(String collection, String field, Object value) {
        String wanted = value == null ? null : String.valueOf(value);
        return where(collection, r -> Objects.equals(text(r.get(field)), wanted));
    }

    public ObjectNode find(String collection, Object id) {
        if (id == null) {
            return null;
        }
        List<ObjectNode> found = where(collection, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    public ObjectNode first(String collection, String field, Object value) {
        List<ObjectNode> found = where(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Adds the record with the next free id, which it also returns.
     */
    public ObjectNode insert(String collection, ObjectNode record) {
        int next = 1;
        for (ObjectNode existing : all(collection)) {
            next = Math.max(next, existing.path("id").asInt() + 1);
        }
        record.put("id", next);
        array(collection).add(record);
        return record;
    }

    public boolean remove(String collection, ObjectNode record) {
        ArrayNode array = array(collection);
        for (Iterator<JsonNode> it = array.elements(); it.hasNext(); ) {
            if (it.next() == record) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * A top-level value of the seed that is not a collection (app_versions, units_label, ...).
     */
    public JsonNode setting(String name) {
        return data.path(name);
    }

    /**
     * The bytes of a seeded media file, or null when there is none of that name.
     */
    public byte[] fileBytes(String name) {
        JsonNode file = data.path("files").get(name);
        if (file == null) {
            return null;
        }
        if (file.has("base64")) {
            return Base64.getDecoder().decode(file.get("base64").asText());
        }
        return file.path("text").asText().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    public String fileType(String name) {
        return data.path("files").path(name).path("content_type").asText("application/octet-stream");
    }

    public void putFile(String name, String contentType, byte[] bytes) {
        ObjectNode files = data.has("files") ? (ObjectNode) data.get("files") : data.putObject("files");
        ObjectNode file = files.putObject(name);
        file.put("content_type", contentType);
        file.put("base64", Base64.getEncoder().encodeToString(bytes));
    }

    private ArrayNode array(String collection) {
        JsonNode array = data.get(collection);
        return array instanceof ArrayNode ? (ArrayNode) array : data.putArray(collection);
    }

    /**
     * The node as text, null for a missing or null node.
     */
    static String text(JsonNode node) {
        return node == null || node.isNull() || node.isMissingNode() ? null : node.asText();
    }
}
