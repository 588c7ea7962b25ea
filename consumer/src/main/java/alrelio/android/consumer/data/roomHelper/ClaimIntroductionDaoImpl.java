/*
 * Implements ClaimIntroduction storage on Room, where deletes and updates match a row on planID
 * together with index. Each write runs one adapter or the shared delete-all statement in its own
 * transaction. getIntroductions returns a plan's rows sorted by index. deleteForPlan in the parent
 * class walks that list and calls delete once per row, so unless the caller holds an outer
 * transaction, a failure midway leaves the earlier rows already removed.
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

import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;

@SuppressWarnings({"unchecked", "deprecation"})
public class ClaimIntroductionDaoImpl extends ClaimIntroductionDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<ClaimIntroduction> __insertionAdapterOfClaimIntroduction;
  private final EntityDeletionOrUpdateAdapter<ClaimIntroduction> __deletionAdapterOfClaimIntroduction;
  private final EntityDeletionOrUpdateAdapter<ClaimIntroduction> __updateAdapterOfClaimIntroduction;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  public ClaimIntroductionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE overwrites a conflicting stored row, but rows missing from a new list stay in the
    // table; deleteForPlan or deleteAll removes them.
    this.__insertionAdapterOfClaimIntroduction = new EntityInsertionAdapter<ClaimIntroduction>(__db) {
      @Override
      public String createQuery() {
        // index is backquoted in every statement because INDEX is an SQL keyword.
        return "INSERT OR REPLACE INTO `ClaimIntroduction`(`planID`,`index`,`text`,`image`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClaimIntroduction value) {
        stmt.bindLong(1, value.getPlanID());
        stmt.bindLong(2, value.getIndex());
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
      }
    };
    this.__deletionAdapterOfClaimIntroduction = new EntityDeletionOrUpdateAdapter<ClaimIntroduction>(__db) {
      @Override
      public String createQuery() {
        // Both columns must match; index alone would hit that position in every plan.
        return "DELETE FROM `ClaimIntroduction` WHERE `planID` = ? AND `index` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClaimIntroduction value) {
        stmt.bindLong(1, value.getPlanID());
        stmt.bindLong(2, value.getIndex());
      }
    };
    this.__updateAdapterOfClaimIntroduction = new EntityDeletionOrUpdateAdapter<ClaimIntroduction>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ClaimIntroduction` SET `planID` = ?,`index` = ?,`text` = ?,`image` = ? WHERE `planID` = ? AND `index` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClaimIntroduction value) {
        stmt.bindLong(1, value.getPlanID());
        stmt.bindLong(2, value.getIndex());
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        // The WHERE keys come from the object itself, so an update cannot renumber a row: setting
        // index from 2 to 3 first makes it update row 3 of the plan instead.
        stmt.bindLong(5, value.getPlanID());
        stmt.bindLong(6, value.getIndex());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ClaimIntroduction";
        return _query;
      }
    };
  }

  @Override
  public void delete(final ClaimIntroduction imageIntroduction) {
    __db.beginTransaction();
    try {
      // An unknown planID and index pair deletes nothing and raises no error.
      __deletionAdapterOfClaimIntroduction.handle(imageIntroduction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final ClaimIntroduction imageIntroduction) {
    __db.beginTransaction();
    try {
      // upsert shares the insertion adapter with insertAll, so it too replaces on conflict.
      __insertionAdapterOfClaimIntroduction.insert(imageIntroduction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ArrayList<ClaimIntroduction> introductions) {
    __db.beginTransaction();
    try {
      // The whole list commits together or, if any row throws, not at all.
      __insertionAdapterOfClaimIntroduction.insert(introductions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ClaimIntroduction imageIntroduction) {
    __db.beginTransaction();
    try {
      __updateAdapterOfClaimIntroduction.handle(imageIntroduction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends and inside finally, so the shared statement returns
      // even on failure.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ClaimIntroduction> getIntroductions(int planID) {
    // Rows come back by ascending index: stored indexes 3, 1, 2 are returned as 1, 2, 3. A plan
    // with no rows gives an empty list, so deleteForPlan then does nothing.
    final String _sql = "SELECT * FROM ClaimIntroduction where planID = ? ORDER BY `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, planID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPlanID = _cursor.getColumnIndexOrThrow("planID");
      // Column lookups by name happen once, before the loop; getColumnIndexOrThrow throws if a
      // column is missing.
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final List<ClaimIntroduction> _result = new ArrayList<ClaimIntroduction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClaimIntroduction _item;
        _item = new ClaimIntroduction();
        _item.setPlanID(_cursor.getInt(_cursorIndexOfPlanID));
        _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        _item.setText(_cursor.getString(_cursorIndexOfText));
        _item.setImage(_cursor.getString(_cursorIndexOfImage));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both are freed in finally, even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
