/*
 * Stores and loads Product rows in one flat `Product` table through a RoomDatabase. The
 * constructor prepares four statements: an insert-or-replace, a delete by productID, an update by
 * productID, and a delete of every row. Each write method runs its statement inside a transaction.
 * On write, the nested ProductConfig and its WarrantyCheckDetails are flattened into bind
 * positions 14 to 26, with booleans stored as 0 or 1 and lists or arrays stored as JSON text
 * through JsonHelper. findById rebuilds the same object tree from a cursor and leaves a nested
 * object null when all of its columns are NULL.
 */
package alrelio.android.consumer.data.roomHelper;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.List;

import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.WarrantyCheckDetails;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.ownership.models.ProductConfig;

/**
 * Concrete ProductDao tied to the RoomDatabase given to the constructor. Its adapters are built
 * once there and reused by every later call, so all statements run against that single database.
 */
public class ProductDaoImpl extends ProductDao {
    private final RoomDatabase __db;
    /**
     * Used by insert. Its bind fills 26 placeholders in the same order as the column list in its
     * SQL text.
     */
    private final EntityInsertionAdapter __insertionAdapterOfProduct;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProduct;
    /**
     * Needs 27 bound values: the 26 column values, followed by productID again for the WHERE
     * clause.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfProduct;
    /**
     * One reusable DELETE statement. deleteAll must give it back with release after every acquire.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * No SQL runs here; each adapter only supplies its query text and the way an entity is bound
     * to it.
     */
    public ProductDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a new row that conflicts with an existing one on a
                // uniqueness constraint replaces that row instead of failing. The 26 columns
                // listed here must stay in step with the bind positions below and with the column
                // names findById reads.
                return "INSERT OR REPLACE INTO `Product`(`productID`,`productName`,`productCategoryID`,`productSubCategoryID`,`brandID`,`imagePath`,`createdDate`,`updatedDate`,`isSupported`,`isProductLevelPriceApplicable`,`supportedModes`,`isExclusive`,`warrantyCheckValid`,`IMEIShouldStartWith`,`HideModelNumber`,`AllowRequestStateSelection`,`AllowedRequestStates`,`IsInvoiceRequired`,`ValidIMEILength`,`IsUniqueIdMandatory`,`configShowServiceCenter`,`configIsServiceable`,`warrantyBrandID`,`validForEntireBrand`,`allowedValues`,`productList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Product entity) {
                stmt.bindLong(1, entity.getProductID());
                if (entity.getProductName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getProductName());
                }
                stmt.bindLong(3, entity.getProductCategoryID());
                stmt.bindLong(4, entity.getProductSubCategoryID());
                stmt.bindLong(5, entity.getBrandID());
                if (entity.getImagePath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getImagePath());
                }
                if (entity.getCreatedDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getCreatedDate());
                }
                if (entity.getUpdatedDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getUpdatedDate());
                }
                final int _tmp;
                // Booleans are stored as integers, true as 1 and false as 0. findById turns any
                // non-zero value back into true.
                _tmp = entity.isSupported() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                // This value comes from the entity as a number rather than a boolean, so it is
                // stored unchanged rather than reduced to 0 or 1.
                stmt.bindLong(10, entity.getIsProductLevelPriceApplicable());
                final String _tmp_1;
                // The supported modes list becomes one JSON text column through toJsonIntList;
                // findById decodes it with fromJsonToIntList. A null result from the helper leaves
                // the column NULL.
                _tmp_1 = JsonHelper.toJsonIntList(entity.getSupportedModes());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
                stmt.bindLong(12, entity.getIsExclusive());
                final int _tmp_2;
                _tmp_2 = entity.isWarrantyCheckValid() ? 1 : 0;
                stmt.bindLong(13, _tmp_2);
                final ProductConfig _tmpProductConfig;
                // The embedded config has no table of its own. Its fields occupy positions 14 to
                // 26, and when it is null all thirteen of those positions are NULL.
                _tmpProductConfig = entity.getProductConfig();
                if (_tmpProductConfig != null) {
                    if (_tmpProductConfig.getIMEIShouldStartWith() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpProductConfig.getIMEIShouldStartWith());
                    }
                    final int _tmp_3;
                    _tmp_3 = _tmpProductConfig.isHideModelNumber() ? 1 : 0;
                    stmt.bindLong(15, _tmp_3);
                    final int _tmp_4;
                    _tmp_4 = _tmpProductConfig.isAllowRequestStateSelection() ? 1 : 0;
                    stmt.bindLong(16, _tmp_4);
                    final String _tmp_5;
                    _tmp_5 = JsonHelper.toJsonIntArray(_tmpProductConfig.getAllowedRequestStates());
                    if (_tmp_5 == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmp_5);
                    }
                    final int _tmp_6;
                    // The config's getters keep their mixed capitalisation (IsInvoiceRequired,
                    // IsUniqueIdMandatory, IsServiceable), and each is stored as a 0 or 1 flag
                    // like the others.
                    _tmp_6 = _tmpProductConfig.IsInvoiceRequired() ? 1 : 0;
                    stmt.bindLong(18, _tmp_6);
                    final String _tmp_7;
                    _tmp_7 = JsonHelper.toJsonIntArray(_tmpProductConfig.getValidIMEILength());
                    if (_tmp_7 == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmp_7);
                    }
                    final int _tmp_8;
                    _tmp_8 = _tmpProductConfig.IsUniqueIdMandatory() ? 1 : 0;
                    stmt.bindLong(20, _tmp_8);
                    final int _tmp_9;
                    // isShowFindServiceCenter is stored in the configShowServiceCenter column and
                    // IsServiceable in configIsServiceable; findById reads those same columns
                    // back.
                    _tmp_9 = _tmpProductConfig.isShowFindServiceCenter() ? 1 : 0;
                    stmt.bindLong(21, _tmp_9);
                    final int _tmp_10;
                    _tmp_10 = _tmpProductConfig.IsServiceable() ? 1 : 0;
                    stmt.bindLong(22, _tmp_10);
                    final WarrantyCheckDetails _tmpWarrantyCheckDetails;
                    // WarrantyCheckDetails is nested one level deeper and fills positions 23 to
                    // 26. For example, a product with a config but no details gets values in
                    // positions 14 to 22 (flags as 0 or 1) and NULL in 23 to 26, and findById
                    // rebuilds it as a config with null details.
                    _tmpWarrantyCheckDetails = _tmpProductConfig.getWarrantyCheckDetails();
                    if (_tmpWarrantyCheckDetails != null) {
                        // The warranty brand goes to warrantyBrandID, a column separate from the
                        // product's own brandID at position 5.
                        stmt.bindLong(23, _tmpWarrantyCheckDetails.getBrandID());
                        final int _tmp_11;
                        _tmp_11 = _tmpWarrantyCheckDetails.isValidForEntireBrand() ? 1 : 0;
                        stmt.bindLong(24, _tmp_11);
                        final String _tmp_12;
                        // allowedValues is a list of AllowedValue objects encoded by
                        // toJsonAllowedValues. productList and the other int arrays use
                        // toJsonIntArray instead.
                        _tmp_12 = JsonHelper.toJsonAllowedValues(_tmpWarrantyCheckDetails.getAllowedValues());
                        if (_tmp_12 == null) {
                            stmt.bindNull(25);
                        } else {
                            stmt.bindString(25, _tmp_12);
                        }
                        final String _tmp_13;
                        _tmp_13 = JsonHelper.toJsonIntArray(_tmpWarrantyCheckDetails.getProductList());
                        if (_tmp_13 == null) {
                            stmt.bindNull(26);
                        } else {
                            stmt.bindString(26, _tmp_13);
                        }
                    } else {
                        stmt.bindNull(23);
                        stmt.bindNull(24);
                        stmt.bindNull(25);
                        stmt.bindNull(26);
                    }
                } else {
                    // With no config, every position from 14 to 26 is NULL. That is exactly the
                    // all-NULL pattern findById treats as a missing config.
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                }
            }
        };
        this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on productID alone, so that is the only field of the entity
                // that matters here. A product with no stored row deletes nothing.
                return "DELETE FROM `Product` WHERE `productID` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Product entity) {
                stmt.bindLong(1, entity.getProductID());
            }
        };
        this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT rewrites every column of the row whose productID matches the
                // entity's, including productID itself with the same value. On a constraint
                // conflict the statement aborts and throws, so the transaction in update is never
                // marked successful.
                return "UPDATE OR ABORT `Product` SET `productID` = ?,`productName` = ?,`productCategoryID` = ?,`productSubCategoryID` = ?,`brandID` = ?,`imagePath` = ?,`createdDate` = ?,`updatedDate` = ?,`isSupported` = ?,`isProductLevelPriceApplicable` = ?,`supportedModes` = ?,`isExclusive` = ?,`warrantyCheckValid` = ?,`IMEIShouldStartWith` = ?,`HideModelNumber` = ?,`AllowRequestStateSelection` = ?,`AllowedRequestStates` = ?,`IsInvoiceRequired` = ?,`ValidIMEILength` = ?,`IsUniqueIdMandatory` = ?,`configShowServiceCenter` = ?,`configIsServiceable` = ?,`warrantyBrandID` = ?,`validForEntireBrand` = ?,`allowedValues` = ?,`productList` = ? WHERE `productID` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Product entity) {
                // Positions 1 to 26 are bound exactly as in the insertion adapter. Any change to
                // the column mapping has to be made in both bind methods and in findById.
                stmt.bindLong(1, entity.getProductID());
                if (entity.getProductName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getProductName());
                }
                stmt.bindLong(3, entity.getProductCategoryID());
                stmt.bindLong(4, entity.getProductSubCategoryID());
                stmt.bindLong(5, entity.getBrandID());
                if (entity.getImagePath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getImagePath());
                }
                if (entity.getCreatedDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getCreatedDate());
                }
                if (entity.getUpdatedDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getUpdatedDate());
                }
                final int _tmp;
                _tmp = entity.isSupported() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                stmt.bindLong(10, entity.getIsProductLevelPriceApplicable());
                final String _tmp_1;
                _tmp_1 = JsonHelper.toJsonIntList(entity.getSupportedModes());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
                stmt.bindLong(12, entity.getIsExclusive());
                final int _tmp_2;
                _tmp_2 = entity.isWarrantyCheckValid() ? 1 : 0;
                stmt.bindLong(13, _tmp_2);
                final ProductConfig _tmpProductConfig;
                _tmpProductConfig = entity.getProductConfig();
                if (_tmpProductConfig != null) {
                    if (_tmpProductConfig.getIMEIShouldStartWith() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpProductConfig.getIMEIShouldStartWith());
                    }
                    final int _tmp_3;
                    _tmp_3 = _tmpProductConfig.isHideModelNumber() ? 1 : 0;
                    stmt.bindLong(15, _tmp_3);
                    final int _tmp_4;
                    _tmp_4 = _tmpProductConfig.isAllowRequestStateSelection() ? 1 : 0;
                    stmt.bindLong(16, _tmp_4);
                    final String _tmp_5;
                    _tmp_5 = JsonHelper.toJsonIntArray(_tmpProductConfig.getAllowedRequestStates());
                    if (_tmp_5 == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmp_5);
                    }
                    final int _tmp_6;
                    _tmp_6 = _tmpProductConfig.IsInvoiceRequired() ? 1 : 0;
                    stmt.bindLong(18, _tmp_6);
                    final String _tmp_7;
                    _tmp_7 = JsonHelper.toJsonIntArray(_tmpProductConfig.getValidIMEILength());
                    if (_tmp_7 == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmp_7);
                    }
                    final int _tmp_8;
                    _tmp_8 = _tmpProductConfig.IsUniqueIdMandatory() ? 1 : 0;
                    stmt.bindLong(20, _tmp_8);
                    final int _tmp_9;
                    _tmp_9 = _tmpProductConfig.isShowFindServiceCenter() ? 1 : 0;
                    stmt.bindLong(21, _tmp_9);
                    final int _tmp_10;
                    _tmp_10 = _tmpProductConfig.IsServiceable() ? 1 : 0;
                    stmt.bindLong(22, _tmp_10);
                    final WarrantyCheckDetails _tmpWarrantyCheckDetails;
                    _tmpWarrantyCheckDetails = _tmpProductConfig.getWarrantyCheckDetails();
                    if (_tmpWarrantyCheckDetails != null) {
                        stmt.bindLong(23, _tmpWarrantyCheckDetails.getBrandID());
                        final int _tmp_11;
                        _tmp_11 = _tmpWarrantyCheckDetails.isValidForEntireBrand() ? 1 : 0;
                        stmt.bindLong(24, _tmp_11);
                        final String _tmp_12;
                        _tmp_12 = JsonHelper.toJsonAllowedValues(_tmpWarrantyCheckDetails.getAllowedValues());
                        if (_tmp_12 == null) {
                            stmt.bindNull(25);
                        } else {
                            stmt.bindString(25, _tmp_12);
                        }
                        final String _tmp_13;
                        _tmp_13 = JsonHelper.toJsonIntArray(_tmpWarrantyCheckDetails.getProductList());
                        if (_tmp_13 == null) {
                            stmt.bindNull(26);
                        } else {
                            stmt.bindString(26, _tmp_13);
                        }
                    } else {
                        stmt.bindNull(23);
                        stmt.bindNull(24);
                        stmt.bindNull(25);
                        stmt.bindNull(26);
                    }
                } else {
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                }
                // Position 27 fills the WHERE clause with the entity's current productID. Since
                // position 1 binds the same value, an update cannot move a row to a different id.
                stmt.bindLong(27, entity.getProductID());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The statement has no placeholders and removes every Product row. The
                // SharedSQLiteStatement lets repeated deleteAll calls reuse one compiled
                // statement.
                final String _query = "DELETE FROM Product";
                return _query;
            }
        };
    }

    @Override
    public void update(final Product product) {
        // The write sits between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when the write returns normally,
        // while endTransaction() in the finally block runs even when the write throws.
        __db.beginTransaction();
        try {
            // handle binds the product and runs the UPDATE. A product whose productID matches no
            // row updates nothing, and that raises no error here.
            __updateAdapterOfProduct.handle(product);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void upsert(final Product obj) {
        __db.beginTransaction();
        try {
            // The base-class upsert is wrapped in the same beginTransaction(), setTransactionSuccessful(), endTransaction() sequence as the
            // single-statement writes.
            super.upsert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final Product product) {
        __db.beginTransaction();
        try {
            // Runs the INSERT OR REPLACE, so writing a product that conflicts with a stored row
            // leaves one row holding the new values rather than failing.
            __insertionAdapterOfProduct.insert(product);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Product product) {
        __db.beginTransaction();
        try {
            // Only productID is bound, so any other field values on the passed product have no
            // effect on which row is removed.
            __deletionAdapterOfProduct.handle(product);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction starts and is released only after
        // endTransaction in the finally block, so it is handed back even when the delete throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, but deleteAll discards it;
            // an empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Product findById(long productId) {
        // ProductID differs in case from the productID column, but SQLite matches column names
        // without regard to case, so this still selects by the same key.
        final String _sql = "SELECT * FROM Product where ProductID = ?";
        // acquire takes the SQL and the number of arguments, one here. The query object is
        // released in the finally block once the cursor has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, productId);
        // The query runs synchronously, and the returned cursor is closed in the finally block
        // whether or not reading succeeds.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, and
            // that path still reaches the finally block.
            final int _cursorIndexOfProductID = _cursor.getColumnIndexOrThrow("productID");
            final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("productName");
            final int _cursorIndexOfProductCategoryID = _cursor.getColumnIndexOrThrow("productCategoryID");
            final int _cursorIndexOfProductSubCategoryID = _cursor.getColumnIndexOrThrow("productSubCategoryID");
            final int _cursorIndexOfBrandID = _cursor.getColumnIndexOrThrow("brandID");
            final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
            final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
            final int _cursorIndexOfIsSupported = _cursor.getColumnIndexOrThrow("isSupported");
            final int _cursorIndexOfIsProductLevelPriceApplicable = _cursor.getColumnIndexOrThrow("isProductLevelPriceApplicable");
            final int _cursorIndexOfSupportedModes = _cursor.getColumnIndexOrThrow("supportedModes");
            final int _cursorIndexOfIsExclusive = _cursor.getColumnIndexOrThrow("isExclusive");
            final int _cursorIndexOfWarrantyCheckValid = _cursor.getColumnIndexOrThrow("warrantyCheckValid");
            final int _cursorIndexOfIMEIShouldStartWith = _cursor.getColumnIndexOrThrow("IMEIShouldStartWith");
            final int _cursorIndexOfHideModelNumber = _cursor.getColumnIndexOrThrow("HideModelNumber");
            final int _cursorIndexOfAllowRequestStateSelection = _cursor.getColumnIndexOrThrow("AllowRequestStateSelection");
            final int _cursorIndexOfAllowedRequestStates = _cursor.getColumnIndexOrThrow("AllowedRequestStates");
            final int _cursorIndexOfIsInvoiceRequired = _cursor.getColumnIndexOrThrow("IsInvoiceRequired");
            final int _cursorIndexOfValidIMEILength = _cursor.getColumnIndexOrThrow("ValidIMEILength");
            final int _cursorIndexOfIsUniqueIdMandatory = _cursor.getColumnIndexOrThrow("IsUniqueIdMandatory");
            final int _cursorIndexOfConfigShowServiceCenter = _cursor.getColumnIndexOrThrow("configShowServiceCenter");
            final int _cursorIndexOfConfigIsServiceable = _cursor.getColumnIndexOrThrow("configIsServiceable");
            final int _cursorIndexOfWarrantyBrandID = _cursor.getColumnIndexOrThrow("warrantyBrandID");
            final int _cursorIndexOfValidForEntireBrand = _cursor.getColumnIndexOrThrow("validForEntireBrand");
            final int _cursorIndexOfAllowedValues = _cursor.getColumnIndexOrThrow("allowedValues");
            final int _cursorIndexOfProductList = _cursor.getColumnIndexOrThrow("productList");
            final Product _result;
            // Only the first row is read. If the id matches nothing, moveToFirst returns false and
            // the method returns null.
            if(_cursor.moveToFirst()) {
                final ProductConfig _tmpProductConfig;
                // The config is null only when all thirteen of its columns are NULL. A non-null
                // config always stores its six flags as 0 or 1, so any product written with a
                // config, even one whose strings and arrays are null, comes back with a non-null
                // config.
                if (_cursor.isNull(_cursorIndexOfIMEIShouldStartWith) && _cursor.isNull(_cursorIndexOfHideModelNumber) && _cursor.isNull(_cursorIndexOfAllowRequestStateSelection) && _cursor.isNull(_cursorIndexOfAllowedRequestStates) && _cursor.isNull(_cursorIndexOfIsInvoiceRequired) && _cursor.isNull(_cursorIndexOfValidIMEILength) && _cursor.isNull(_cursorIndexOfIsUniqueIdMandatory) && _cursor.isNull(_cursorIndexOfConfigShowServiceCenter) && _cursor.isNull(_cursorIndexOfConfigIsServiceable) && _cursor.isNull(_cursorIndexOfWarrantyBrandID) && _cursor.isNull(_cursorIndexOfValidForEntireBrand) && _cursor.isNull(_cursorIndexOfAllowedValues) && _cursor.isNull(_cursorIndexOfProductList)) {
                    _tmpProductConfig = null;
                } else {
                    final WarrantyCheckDetails _tmpWarrantyCheckDetails;
                    // Warranty details follow the same rule over their four columns. They are null
                    // only when warrantyBrandID, validForEntireBrand, allowedValues and
                    // productList are all NULL; otherwise they are built through the four-argument
                    // constructor.
                    if ((_cursor.isNull(_cursorIndexOfWarrantyBrandID) && _cursor.isNull(_cursorIndexOfValidForEntireBrand) && _cursor.isNull(_cursorIndexOfAllowedValues) && _cursor.isNull(_cursorIndexOfProductList))) {
                        _tmpWarrantyCheckDetails = null;
                    } else {
                        final int _tmpBrandID;
                        // The warranty brand comes from warrantyBrandID. The product's own brandID
                        // is read separately further down, into _tmpBrandID_1.
                        _tmpBrandID = _cursor.getInt(_cursorIndexOfWarrantyBrandID);
                        final boolean _tmpValidForEntireBrand;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfValidForEntireBrand);
                        _tmpValidForEntireBrand = _tmp != 0;
                        final List<AllowedValue> _tmpAllowedValues;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfAllowedValues);
                        // Each JSON column is decoded by the JsonHelper counterpart of its
                        // encoder: allowedValues by fromJsonToAllowedValues, and the int arrays by
                        // fromJsonToIntArray.
                        _tmpAllowedValues = JsonHelper.fromJsonToAllowedValues(_tmp_1);
                        final int[] _tmpProductList;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfProductList);
                        _tmpProductList = JsonHelper.fromJsonToIntArray(_tmp_2);
                        _tmpWarrantyCheckDetails = new WarrantyCheckDetails(_tmpBrandID,_tmpValidForEntireBrand,_tmpAllowedValues,_tmpProductList);
                    }
                    // The config is built with its no-argument constructor and filled through
                    // setters. Its warranty details, prepared above, are attached after the flags
                    // and arrays.
                    _tmpProductConfig = new ProductConfig();
                    final String _tmpIMEIShouldStartWith;
                    _tmpIMEIShouldStartWith = _cursor.getString(_cursorIndexOfIMEIShouldStartWith);
                    _tmpProductConfig.setIMEIShouldStartWith(_tmpIMEIShouldStartWith);
                    final boolean _tmpHideModelNumber;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfHideModelNumber);
                    // Flags are decoded as value != 0, so the 1 and 0 written by bind come back as
                    // true and false.
                    _tmpHideModelNumber = _tmp_3 != 0;
                    _tmpProductConfig.setHideModelNumber(_tmpHideModelNumber);
                    final boolean _tmpAllowRequestStateSelection;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfAllowRequestStateSelection);
                    _tmpAllowRequestStateSelection = _tmp_4 != 0;
                    _tmpProductConfig.setAllowRequestStateSelection(_tmpAllowRequestStateSelection);
                    final int[] _tmpAllowedRequestStates;
                    final String _tmp_5;
                    _tmp_5 = _cursor.getString(_cursorIndexOfAllowedRequestStates);
                    _tmpAllowedRequestStates = JsonHelper.fromJsonToIntArray(_tmp_5);
                    _tmpProductConfig.setAllowedRequestStates(_tmpAllowedRequestStates);
                    final boolean _tmpIsInvoiceRequired;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfIsInvoiceRequired);
                    _tmpIsInvoiceRequired = _tmp_6 != 0;
                    _tmpProductConfig.setIsInvoiceRequired(_tmpIsInvoiceRequired);
                    final int[] _tmpValidIMEILength;
                    final String _tmp_7;
                    _tmp_7 = _cursor.getString(_cursorIndexOfValidIMEILength);
                    _tmpValidIMEILength = JsonHelper.fromJsonToIntArray(_tmp_7);
                    _tmpProductConfig.setValidIMEILength(_tmpValidIMEILength);
                    final boolean _tmpIsUniqueIdMandatory;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfIsUniqueIdMandatory);
                    _tmpIsUniqueIdMandatory = _tmp_8 != 0;
                    _tmpProductConfig.setIsUniqueIdMandatory(_tmpIsUniqueIdMandatory);
                    final boolean _tmpShowFindServiceCenter;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfConfigShowServiceCenter);
                    _tmpShowFindServiceCenter = _tmp_9 != 0;
                    _tmpProductConfig.setShowFindServiceCenter(_tmpShowFindServiceCenter);
                    final boolean _tmpIsServiceable;
                    final int _tmp_10;
                    _tmp_10 = _cursor.getInt(_cursorIndexOfConfigIsServiceable);
                    _tmpIsServiceable = _tmp_10 != 0;
                    _tmpProductConfig.setIsServiceable(_tmpIsServiceable);
                    _tmpProductConfig.setWarrantyCheckDetails(_tmpWarrantyCheckDetails);
                }
                // The Product is filled field by field through setters only after its config has
                // been fully assembled, and the config is attached last.
                _result = new Product();
                final int _tmpProductID;
                // productID is read with getInt even though the lookup key was bound as a long, so
                // the id handed to the Product is an int.
                _tmpProductID = _cursor.getInt(_cursorIndexOfProductID);
                _result.setProductID(_tmpProductID);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                _result.setProductName(_tmpProductName);
                final int _tmpProductCategoryID;
                _tmpProductCategoryID = _cursor.getInt(_cursorIndexOfProductCategoryID);
                _result.setProductCategoryID(_tmpProductCategoryID);
                final int _tmpProductSubCategoryID;
                _tmpProductSubCategoryID = _cursor.getInt(_cursorIndexOfProductSubCategoryID);
                _result.setProductSubCategoryID(_tmpProductSubCategoryID);
                final int _tmpBrandID_1;
                _tmpBrandID_1 = _cursor.getInt(_cursorIndexOfBrandID);
                _result.setBrandID(_tmpBrandID_1);
                final String _tmpImagePath;
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                _result.setImagePath(_tmpImagePath);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpUpdatedDate;
                _tmpUpdatedDate = _cursor.getString(_cursorIndexOfUpdatedDate);
                _result.setUpdatedDate(_tmpUpdatedDate);
                final boolean _tmpIsSupported;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfIsSupported);
                _tmpIsSupported = _tmp_11 != 0;
                _result.setSupported(_tmpIsSupported);
                final int _tmpIsProductLevelPriceApplicable;
                _tmpIsProductLevelPriceApplicable = _cursor.getInt(_cursorIndexOfIsProductLevelPriceApplicable);
                _result.setIsProductLevelPriceApplicable(_tmpIsProductLevelPriceApplicable);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfSupportedModes);
                // supportedModes is decoded from JSON by fromJsonToIntList, mirroring the
                // toJsonIntList call used on write.
                _result.setSupportedModes(JsonHelper.fromJsonToIntList(_tmp_12));
                final int _tmpIsExclusive;
                _tmpIsExclusive = _cursor.getInt(_cursorIndexOfIsExclusive);
                _result.setIsExclusive(_tmpIsExclusive);
                final boolean _tmpWarrantyCheckValid;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfWarrantyCheckValid);
                _tmpWarrantyCheckValid = _tmp_13 != 0;
                _result.setWarrantyCheckValid(_tmpWarrantyCheckValid);
                // Receives null when every config column was NULL, so a loaded Product can have no
                // config.
                _result.setProductConfig(_tmpProductConfig);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen on every exit path, including the
            // null result and any exception while reading.
            _cursor.close();
            _statement.release();
        }
    }
}
