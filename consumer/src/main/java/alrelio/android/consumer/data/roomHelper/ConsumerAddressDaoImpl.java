/*
 * Stores and reads ConsumerAddress rows in a Room-backed SQLite table. The constructor builds four
 * statements once and the write methods reuse them: insert-or-replace, update by key, delete by
 * key, and clear table. Each write method runs inside its own transaction on the one shared
 * RoomDatabase, which commits only if the statement returns without throwing. The two read methods
 * bind their argument to a pooled query and copy each cursor row into a new ConsumerAddress,
 * column by column. They always close the cursor and release the query in finally, even when
 * mapping throws.
 */
package alrelio.android.consumer.data.roomHelper;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.data.models.ConsumerAddress;

public class ConsumerAddressDaoImpl extends ConsumerAddressDao {
  /**
   * Database that every statement, query and transaction in this class runs against.
   */
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<ConsumerAddress> __insertionAdapterOfConsumerAddress;
  private final EntityDeletionOrUpdateAdapter<ConsumerAddress> __updateAdapterOfConsumerAddress;
  private final EntityDeletionOrUpdateAdapter<ConsumerAddress> __deletionAdapterOfConsumerAddress;
  /**
   * Reused across deleteAll calls; it must be acquired before use and released afterwards so the
   * compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;
  public ConsumerAddressDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The OR REPLACE clause means a row that conflicts on a key or unique constraint is deleted
    // and replaced by the new values rather than making the insert fail.
    this.__insertionAdapterOfConsumerAddress = new EntityInsertionAdapter<ConsumerAddress>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ConsumerAddress`(`consumerFavouriteLocationID`,`consumerID`,`landmark`,`address`,`lat`,`lng`,`addressType`,`zipcode`,`pincode`,`createdDate`,`regionCode`,`isActive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConsumerAddress value) {
        stmt.bindLong(1, value.getConsumerFavouriteLocationID());
        stmt.bindLong(2, value.getConsumerID());
        // bindString rejects null, so each nullable text field takes the bindNull branch and is
        // stored as SQL NULL.
        if (value.getLandmark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLandmark());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getLat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLng());
        }
        if (value.getAddressType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddressType());
        }
        // Zipcode is bound as an integer with no null branch, as are the two id fields at indexes
        // 1 and 2.
        stmt.bindLong(8, value.getZipcode());
        if (value.getPincode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPincode());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedDate());
        }
        if (value.getRegionCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRegionCode());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the read methods turn any
        // nonzero value back into true.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(12, _tmp);
      }
    };
    // OR ABORT makes a constraint violation fail the statement and undo its changes; if no row has
    // the given id, nothing changes and no error is raised.
    this.__updateAdapterOfConsumerAddress = new EntityDeletionOrUpdateAdapter<ConsumerAddress>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ConsumerAddress` SET `consumerFavouriteLocationID` = ?,`consumerID` = ?,`landmark` = ?,`address` = ?,`lat` = ?,`lng` = ?,`addressType` = ?,`zipcode` = ?,`pincode` = ?,`createdDate` = ?,`regionCode` = ?,`isActive` = ? WHERE `consumerFavouriteLocationID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConsumerAddress value) {
        stmt.bindLong(1, value.getConsumerFavouriteLocationID());
        stmt.bindLong(2, value.getConsumerID());
        if (value.getLandmark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLandmark());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getLat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLng());
        }
        if (value.getAddressType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddressType());
        }
        stmt.bindLong(8, value.getZipcode());
        if (value.getPincode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPincode());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedDate());
        }
        if (value.getRegionCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRegionCode());
        }
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        // The 13th placeholder fills the WHERE clause, so the row is matched by its current id
        // while column 1 is rewritten with that same id.
        stmt.bindLong(13, value.getConsumerFavouriteLocationID());
      }
    };
    // Deletion matches on consumerFavouriteLocationID alone; every other field of the passed
    // entity is ignored.
    this.__deletionAdapterOfConsumerAddress = new EntityDeletionOrUpdateAdapter<ConsumerAddress>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ConsumerAddress` WHERE `consumerFavouriteLocationID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConsumerAddress value) {
        stmt.bindLong(1, value.getConsumerFavouriteLocationID());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ConsumerAddress";
        return _query;
      }
    };
  }

  @Override
  public void insert(ConsumerAddress address) {
    // setTransactionSuccessful is reached only if the insert does not throw, and endTransaction in
    // finally then commits the transaction or rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConsumerAddress.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ConsumerAddress entity) {
    __db.beginTransaction();
    try {
      // If no stored row matches the entity's id, the delete affects zero rows and the transaction
      // still commits.
      __deletionAdapterOfConsumerAddress.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ConsumerAddress address) {
    __db.beginTransaction();
    try {
      __updateAdapterOfConsumerAddress.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(ArrayList<ConsumerAddress> consumerAddresses) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception on any element rolls back
      // the rows written before it. An empty list commits an empty transaction.
      __insertionAdapterOfConsumerAddress.insert(consumerAddresses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ConsumerAddress getAddress(int consumerFavouriteLocationID) {
    // The column name is written with a different case here, which still matches because SQLite
    // compares identifiers without regard to case.
    final String _sql = "SELECT * FROM ConsumerAddress WHERE ConsumerFavouriteLocationID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, consumerFavouriteLocationID);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the table.
      final int _cursorIndexOfConsumerFavouriteLocationID = _cursor.getColumnIndexOrThrow("consumerFavouriteLocationID");
      final int _cursorIndexOfConsumerID = _cursor.getColumnIndexOrThrow("consumerID");
      final int _cursorIndexOfLandmark = _cursor.getColumnIndexOrThrow("landmark");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAddressType = _cursor.getColumnIndexOrThrow("addressType");
      final int _cursorIndexOfZipcode = _cursor.getColumnIndexOrThrow("zipcode");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfRegionCode = _cursor.getColumnIndexOrThrow("regionCode");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      final ConsumerAddress _result;
      // Only the first matching row is read. When nothing matches, null is returned, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        _result = new ConsumerAddress();
        _result.setConsumerFavouriteLocationID(_cursor.getInt(_cursorIndexOfConsumerFavouriteLocationID));
        _result.setConsumerID(_cursor.getInt(_cursorIndexOfConsumerID));
        _result.setLandmark(_cursor.getString(_cursorIndexOfLandmark));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setLat(_cursor.getString(_cursorIndexOfLat));
        _result.setLng(_cursor.getString(_cursorIndexOfLng));
        _result.setAddressType(_cursor.getString(_cursorIndexOfAddressType));
        _result.setZipcode(_cursor.getInt(_cursorIndexOfZipcode));
        _result.setPincode(_cursor.getString(_cursorIndexOfPincode));
        _result.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _result.setRegionCode(_cursor.getString(_cursorIndexOfRegionCode));
        _result.setActive(_cursor.getInt(_cursorIndexOfIsActive) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This runs on every path, including a throwing getter, so the cursor is closed and the
      // pooled query is returned for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it is never returned to the pool while it is still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // The DELETE has no WHERE clause, so every row is removed for all consumers, not just one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<ConsumerAddress> getAddresses(int consumerID) {
    // Descending order puts the highest location id first; for ids 3, 7 and 5 the list comes back
    // as 7, 5, 3.
    final String _sql = "SELECT * FROM ConsumerAddress WHERE consumerID = ? ORDER BY consumerFavouriteLocationID DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, consumerID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfConsumerFavouriteLocationID = _cursor.getColumnIndexOrThrow("consumerFavouriteLocationID");
      final int _cursorIndexOfConsumerID = _cursor.getColumnIndexOrThrow("consumerID");
      final int _cursorIndexOfLandmark = _cursor.getColumnIndexOrThrow("landmark");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAddressType = _cursor.getColumnIndexOrThrow("addressType");
      final int _cursorIndexOfZipcode = _cursor.getColumnIndexOrThrow("zipcode");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfRegionCode = _cursor.getColumnIndexOrThrow("regionCode");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      // The list is presized to the row count so that adding rows does not grow the array.
      final List<ConsumerAddress> _result = new ArrayList<ConsumerAddress>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once. No
      // matching rows gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final ConsumerAddress _item;
        _item = new ConsumerAddress();
        _item.setConsumerFavouriteLocationID(_cursor.getInt(_cursorIndexOfConsumerFavouriteLocationID));
        _item.setConsumerID(_cursor.getInt(_cursorIndexOfConsumerID));
        _item.setLandmark(_cursor.getString(_cursorIndexOfLandmark));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setLat(_cursor.getString(_cursorIndexOfLat));
        _item.setLng(_cursor.getString(_cursorIndexOfLng));
        _item.setAddressType(_cursor.getString(_cursorIndexOfAddressType));
        _item.setZipcode(_cursor.getInt(_cursorIndexOfZipcode));
        _item.setPincode(_cursor.getString(_cursorIndexOfPincode));
        _item.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setRegionCode(_cursor.getString(_cursorIndexOfRegionCode));
        _item.setActive(_cursor.getInt(_cursorIndexOfIsActive) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
