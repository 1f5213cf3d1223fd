package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only declares the operations; their behavior is defined by each implementation.
 */
public interface RecordWriter {

    void deleteById(String id);

    void putString(String key, String value);

    void saveBatch(String tableName, String idField, boolean upperId, boolean addTimestamp,
                   ArrayList<HashMap<String, Object>> rows);

    void updateField(String id, String fieldName);

    void insertRow(String tableName, String colA, String colB);
}
