// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// Package-private helper of the stand-in, with no counterpart in the real public API: the in-memory
// document store behind FirebaseFirestore. It holds documents by full path
// ("collection/doc/collection/doc..."), loads them from a JSON data file shaped
// {"path/to/collection/docId": {field: value, ...}, ...}, answers filtered collection reads and applies
// writes. Values are kept the way Firestore hands them out: Long for integers, Double for decimals,
// Boolean, String, List, Map (and null).
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class DocumentStore {

    /** One where-clause of a query. */
    static final class Filter {
        final String field;
        final boolean lessThan; // false: equal to
        final Object value;

        Filter(String field, boolean lessThan, Object value) {
            this.field = field;
            this.lessThan = lessThan;
            this.value = toStoredValue(value);
        }

        boolean matches(Map<String, Object> data) {
            if (!data.containsKey(field)) return false;
            Object actual = data.get(field);
            if (lessThan) {
                Integer c = compare(actual, value);
                return c != null && c < 0;
            }
            return valuesEqual(actual, value);
        }
    }

    private static final Gson GSON = new Gson();
    private static final String AUTO_ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Document path -> fields. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();

    // ---- loading ----

    /** Replaces the contents with the documents of the given JSON file; null clears the store. */
    synchronized void load(File file) throws IOException {
        TreeMap<String, Map<String, Object>> loaded = new TreeMap<>();
        if (file != null) {
            JsonElement root;
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                root = JsonParser.parseReader(reader);
            }
            if (!root.isJsonObject()) {
                throw new IOException(file + ": the root must be an object {\"path/to/doc\": {fields}}");
            }
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
                String path = normalize(entry.getKey(), true);
                if (!entry.getValue().isJsonObject()) {
                    throw new IOException(file + ": document " + path + " must be an object of fields");
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> fields = (Map<String, Object>) fromJson(entry.getValue());
                loaded.put(path, fields);
            }
        }
        documents.clear();
        documents.putAll(loaded);
    }

    // ---- reads and writes ----

    /** A deep copy of the document's fields, or null when there is no such document. */
    synchronized Map<String, Object> get(String documentPath) {
        Map<String, Object> data = documents.get(documentPath);
        return data == null ? null : copyMap(data);
    }

    /** Stores (replaces) a whole document. */
    synchronized void set(String documentPath, Object data) {
        documents.put(documentPath, toStoredFields(data));
    }

    /**
     * The documents directly inside the collection that pass every filter, as (id, fields) pairs.
     * Ordered like Firestore: by the field of a less-than filter first (if any), then by document id.
     */
    synchronized List<Map.Entry<String, Map<String, Object>>> query(String collectionPath, List<Filter> filters) {
        String prefix = collectionPath + "/";
        List<Map.Entry<String, Map<String, Object>>> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.tailMap(prefix, true).entrySet()) {
            String path = entry.getKey();
            if (!path.startsWith(prefix)) break;
            String id = path.substring(prefix.length());
            if (id.contains("/")) continue; // a document of a sub-collection
            boolean ok = true;
            for (Filter filter : filters) {
                if (!filter.matches(entry.getValue())) {
                    ok = false;
                    break;
                }
            }
            if (ok) result.add(new java.util.AbstractMap.SimpleImmutableEntry<>(id, copyMap(entry.getValue())));
        }
        String orderField = null;
        for (Filter filter : filters) {
            if (filter.lessThan) {
                orderField = filter.field;
                break;
            }
        }
        if (orderField != null) {
            final String field = orderField;
            Comparator<Map.Entry<String, Map<String, Object>>> byField = (a, b) -> {
                Integer c = compare(a.getValue().get(field), b.getValue().get(field));
                return c == null ? 0 : c;
            };
            result.sort(byField.thenComparing((a, b) -> a.getKey().compareTo(b.getKey())));
        }
        return result;
    }

    // ---- paths and ids ----

    /**
     * Trims surrounding slashes and checks the segment count: even for a document, odd for a
     * collection (Firestore rejects the other shape with IllegalArgumentException as well).
     */
    static String normalize(String path, boolean document) {
        if (path == null) throw new NullPointerException("Provided path must not be null.");
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        if (p.isEmpty() || p.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
        }
        int segments = p.split("/").length;
        if (document && segments % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + p + " has " + segments);
        }
        if (!document && segments % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + p + " has " + segments);
        }
        return p;
    }

    /** A random 20-character id from letters and digits, as Firestore makes them. */
    static String autoId() {
        StringBuilder builder = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            builder.append(AUTO_ID_CHARS.charAt(RANDOM.nextInt(AUTO_ID_CHARS.length())));
        }
        return builder.toString();
    }

    // ---- value conversion ----

    /** JSON tree -> stored value (Long for integer literals, Double for decimals). */
    static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) element).entrySet()) {
                map.put(e.getKey(), fromJson(e.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : (JsonArray) element) list.add(fromJson(e));
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isString()) return primitive.getAsString();
        String literal = primitive.getAsNumber().toString();
        if (literal.indexOf('.') < 0 && literal.indexOf('e') < 0 && literal.indexOf('E') < 0) {
            try {
                return Long.parseLong(literal);
            } catch (NumberFormatException tooBig) {
                // falls through to a double
            }
        }
        return Double.parseDouble(literal);
    }

    /** The fields of a document written with set/add: a Map, or an object turned into one. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toStoredFields(Object data) {
        if (data == null) throw new NullPointerException("Provided data must not be null.");
        Object stored = toStoredValue(data);
        if (!(stored instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map or a custom object, but it was " + data.getClass().getName());
        }
        return (Map<String, Object>) stored;
    }

    /** Any value the app passes -> stored value (ints widen to Long, floats to Double, objects to maps). */
    static Object toStoredValue(Object value) {
        // Kinds with no branch below, such as Date, Timestamp and GeoPoint, go through Gson's JSON
        // form as a custom object would. Firestore instead stores them as its own value types.
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        // Other Number kinds are truncated to a Long here. Examples are Short, Byte, BigDecimal
        // and BigInteger, so 2.7 as a BigDecimal is stored as 2. Firestore throws for number types
        // other than int, long, float and double.
        if (value instanceof Number) return ((Number) value).longValue();
        // A Character becomes a one-letter String here, whereas Firestore rejects characters and
        // asks for Strings.
        if (value instanceof Character) return value.toString();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Invalid data. Map keys must be strings, but found " + e.getKey());
                }
                map.put((String) e.getKey(), toStoredValue(e.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) list.add(toStoredValue(item));
            return list;
        }
        // Arrays become Lists here, whereas Firestore refuses to serialize arrays and asks for
        // Lists.
        if (value instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Object[]) value) list.add(toStoredValue(item));
            return list;
        }
        // A custom object: its fields, by way of its JSON form.
        return fromJson(GSON.toJsonTree(value));
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) copy.put(e.getKey(), copyValue(e.getValue()));
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object value) {
        if (value instanceof Map) return copyMap((Map<String, Object>) value);
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) copy.add(copyValue(item));
            return copy;
        }
        return value;
    }

    /** Equality as Firestore sees it: numbers by numeric value (1 == 1.0), the rest by content. */
    static boolean valuesEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    /**
     * Order of two values of the same kind (numbers, strings, booleans); null when they are of
     * different kinds, which an inequality filter never matches.
     */
    static Integer compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a, y = (Number) b;
            if (x instanceof Long && y instanceof Long) return Long.compare(x.longValue(), y.longValue());
            return Double.compare(x.doubleValue(), y.doubleValue());
        }
        if (a instanceof String && b instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof Boolean && b instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        return null;
    }
}
