package alrelio.android.consumer.data.roomHelper;

import java.util.ArrayList;

/**
 * Common write operations; each entity DAO adds its own queries and deleteAll.
 */
public interface BaseDao<T> {
    public void delete(T obj);

    public void insertAll(ArrayList<T> obj);

    public void update(T obj);

    // Inserts the item, replacing any existing row with the same key.
    public void upsert(T obj);
}
