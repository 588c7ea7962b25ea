/*
 * Persists ProductSubCategory objects in the ProductSubCategory table of a Room database and reads
 * single rows back. Scalar fields map one to one onto columns. serviceCategory and supportedModes
 * are turned into JSON text by JsonHelper.toJson when written and parsed back by
 * JsonHelper.fromJson when read. delete matches rows on the pair of ConsumerProductID and
 * productSubCategoryId, while findById matches on ConsumerProductID alone. insert, delete and
 * deleteAll each run in their own transaction on the database given to the constructor.
 */
package alrelio.android.consumer.data.roomHelper;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import alrelio.android.consumer.data.models.ProductSubCategory;

public class ProductSubCategoryDaoImpl extends ProductSubCategoryDao {
    /**
     * Database that every statement, query and transaction in this class runs on.
     */
    private final RoomDatabase __db;

    /**
     * Prepared insert reused by every insert call.
     */
    private final EntityInsertionAdapter<ProductSubCategory> __insertionAdapterOfProductSubCategory;

    /**
     * Prepared delete keyed on both ids, used by delete.
     */
    private final EntityDeletionOrUpdateAdapter<ProductSubCategory> __deletionAdapterOfProductSubCategory;

    /**
     * Shared compiled statement that empties the table; it is acquired and released around each
     * deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ProductSubCategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProductSubCategory = new EntityInsertionAdapter<ProductSubCategory>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, inserting a sub-category that clashes with a stored row on a
                // key or unique column replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `ProductSubCategory`(`ConsumerProductID`,`productSubCategoryId`,`productCategoryId`,`productSubCategory`,`displayName`,`imagePath`,`imageUrl`,`createdDate`,`serviceCategory`,`supportedModes`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProductSubCategory value) {
                // The three ids are primitives bound as integers; placeholder positions 1 to 10
                // follow the column list in the query above.
                stmt.bindLong(1, value.getConsumerProductID());
                stmt.bindLong(2, value.getProductSubCategoryId());
                stmt.bindLong(3, value.getProductCategoryId());
                // Nullable text columns are bound as SQL NULL when the getter returns null.
                if (value.getProductSubCategory() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProductSubCategory());
                }
                if (value.getDisplayName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDisplayName());
                }
                if (value.getImagePath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getImagePath());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getImageUrl());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreatedDate());
                }
                // serviceCategory is stored as the JSON text produced by JsonHelper.toJson; if the
                // helper returns null, the column gets SQL NULL.
                String json = JsonHelper.toJson(value.getServiceCategory());
                if (json == null){
                    stmt.bindNull(9);
                } else{
                    stmt.bindString(9, json);
                }
                // supportedModes follows the same JSON rule as serviceCategory, in the last
                // column.
                String supportedModesJson = JsonHelper.toJson(value.getSupportedModes());
                if (supportedModesJson == null){
                    stmt.bindNull(10);
                } else{
                    stmt.bindString(10, supportedModesJson);
                }
            }


        };
        this.__deletionAdapterOfProductSubCategory = new EntityDeletionOrUpdateAdapter<ProductSubCategory>(__db) {
            @Override
            public String createQuery() {
                // Both ids have to match, so only the row for that exact consumer product and
                // sub-category pair is removed.
                return "DELETE FROM `ProductSubCategory` WHERE `ConsumerProductID` = ? AND `productSubCategoryId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProductSubCategory value) {
                // The bind order matches the WHERE clause: consumer product id first, sub-category
                // id second.
                stmt.bindLong(1, value.getConsumerProductID());
                stmt.bindLong(2, value.getProductSubCategoryId());
            }
        };
        new EntityDeletionOrUpdateAdapter<ProductSubCategory>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ProductSubCategory` SET `ConsumerProductID` = ?,`productSubCategoryId` = ?,`productCategoryId` = ?,`productSubCategory` = ?,`displayName` = ?,`imagePath` = ?,`imageUrl` = ?,`createdDate` = ?,`serviceCategory` = ?,`supportedModes` = ? WHERE `ConsumerProductID` = ? AND `productSubCategoryId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProductSubCategory value) {
                stmt.bindLong(1, value.getConsumerProductID());
                stmt.bindLong(2, value.getProductSubCategoryId());
                stmt.bindLong(3, value.getProductCategoryId());
                if (value.getProductSubCategory() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProductSubCategory());
                }
                if (value.getDisplayName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDisplayName());
                }
                if (value.getImagePath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getImagePath());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getImageUrl());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreatedDate());
                }
                String json = JsonHelper.toJson(value.getServiceCategory());
                if (json == null){
                    stmt.bindNull(9);
                } else{
                    stmt.bindString(9, json);
                }
                String supportedModesJson = JsonHelper.toJson(value.getSupportedModes());
                if (supportedModesJson == null){
                    stmt.bindNull(10);
                } else{
                    stmt.bindString(10, supportedModesJson);
                }
                stmt.bindLong(11, value.getConsumerProductID());
                stmt.bindLong(12, value.getProductSubCategoryId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every sub-category row is removed.
                final String _query = "DELETE FROM ProductSubCategory";
                return _query;
            }
        };
    }

    @Override
    public void delete(ProductSubCategory productSubCategory) {
        __db.beginTransaction();
        try {
            // handle binds the object's two ids into the prepared DELETE and runs it.
            __deletionAdapterOfProductSubCategory.handle(productSubCategory);
            __db.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is closed even if the delete throws; it commits only
            // when marked successful.
            __db.endTransaction();
        }
    }

    @Override
    public void insert(ProductSubCategory productSubCategory) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfProductSubCategory.insert(productSubCategory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction opens and released in the
        // finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returned after the transaction ends, so the next deleteAll can reuse it even after a
            // failure.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public ProductSubCategory findById(int consumerProductId) {
        final String _sql = "SELECT * FROM ProductSubCategory where ConsumerProductID = ?";
        // Reserves one bind argument for the single placeholder in the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite placeholders are numbered from 1, so the product id fills the first and only one.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, consumerProductId);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Every column position is resolved by name before the cursor moves; a missing column
            // throws IllegalArgumentException.
            final int _cursorIndexOfConsumerProductID = _cursor.getColumnIndexOrThrow("ConsumerProductID");
            final int _cursorIndexOfProductSubCategoryId = _cursor.getColumnIndexOrThrow("productSubCategoryId");
            final int _cursorIndexOfProductCategoryId = _cursor.getColumnIndexOrThrow("productCategoryId");
            final int _cursorIndexOfProductSubCategory = _cursor.getColumnIndexOrThrow("productSubCategory");
            final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
            final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
            final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
            final int _cursorIndexOfServiceCategory = _cursor.getColumnIndexOrThrow("serviceCategory");
            final int _cursorIndexOfSupportedModes = _cursor.getColumnIndexOrThrow("supportedModes");
            final ProductSubCategory _result;
            // moveToFirst returns false on an empty result, which leads to the null branch below.
            if(_cursor.moveToFirst()) {
                final int _tmpProductSubCategoryId;
                _tmpProductSubCategoryId = _cursor.getInt(_cursorIndexOfProductSubCategoryId);
                final String _tmpProductSubCategory;
                _tmpProductSubCategory = _cursor.getString(_cursorIndexOfProductSubCategory);
                // The sub-category id and name go through the two-argument constructor; the
                // remaining fields are set afterwards.
                _result = new ProductSubCategory(_tmpProductSubCategoryId,_tmpProductSubCategory);
                final int _tmpConsumerProductID;
                _tmpConsumerProductID = _cursor.getInt(_cursorIndexOfConsumerProductID);
                _result.setConsumerProductID(_tmpConsumerProductID);
                final int _tmpProductCategoryId;
                _tmpProductCategoryId = _cursor.getInt(_cursorIndexOfProductCategoryId);
                _result.setProductCategoryId(_tmpProductCategoryId);
                final String _tmpDisplayName;
                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                _result.setDisplayName(_tmpDisplayName);
                final String _tmpImagePath;
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                _result.setImagePath(_tmpImagePath);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                _result.setImageUrl(_tmpImageUrl);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                _result.setCreatedDate(_tmpCreatedDate);
                String json = _cursor.getString(_cursorIndexOfServiceCategory);
                // The JSON text stored by toJson is parsed back through JsonHelper.fromJson before
                // it is set on the object.
                _result.setServiceCategory(JsonHelper.fromJson(json));

                String supportedModesJson = _cursor.getString(_cursorIndexOfSupportedModes);
                // supportedModes is parsed back from its JSON column the same way as
                // serviceCategory.
                _result.setSupportedModes(JsonHelper.fromJson(supportedModesJson));

            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and pooled query are released whether a row was found, none was found, or
            // reading threw.
            _cursor.close();
            _statement.release();
        }
    }
}
