/*
 * Stores ProductDetails records in the SQLite table `ProductDetails` through Room, and reads them
 * back by consumer product id. The constructor builds its statement adapters once over the shared
 * RoomDatabase. Insert writes all 42 columns with INSERT OR REPLACE, delete matches a row on the
 * ConsumerProductID and SoldPlanID pair, and a shared statement empties the table. Each write
 * method runs inside its own transaction on that database. The query maps each cursor row back
 * into a new ProductDetails, rebuilding the nested ClaimConfigurations from nine flattened
 * columns. Booleans are stored as 0/1 integers, and string fields keep SQL NULL so null values
 * survive the round trip.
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

import alrelio.android.consumer.data.models.ClaimConfigurations;
import alrelio.android.consumer.data.models.ProductDetails;

/**
 * Silences the unchecked warnings raised when insert and handle are called through the raw-typed
 * adapter fields below. The class itself carries no state beyond the database and the three
 * reusable statement holders built in the constructor.
 */
@SuppressWarnings("unchecked")
public class ProductDetailsDaoImpl extends BaseEntityDao {
    /**
     * Database that every adapter is created against. Its beginTransaction,
     * setTransactionSuccessful and endTransaction calls bracket each write, and its query method
     * runs the lookup.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE text and the binder that maps one ProductDetails onto 42
     * positional parameters. It is declared raw, so the compiler does not check the argument type
     * on insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfProductDetails;
    /**
     * Deletes by the two id columns only. Every other field of the passed object is ignored when
     * choosing the row.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProductDetails;
    /**
     * Reusable statement for emptying the table. deleteAll must acquire it and release it, in that
     * order, on every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds all adapters eagerly from the given database. Each one supplies its SQL through
     * createQuery and fills parameters through bind, so the column list in the SQL and the bind
     * indices must be kept in step whenever a field is added.
     */
    public ProductDetailsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProductDetails = new EntityInsertionAdapter<ProductDetails>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the parameter indices used in bind:
                // ConsumerProductID is 1 and RequiresAlternateNumber is 42, with 42 placeholders
                // in total. OR REPLACE means a row that conflicts on a uniqueness constraint is
                // removed and this one is written in its place, instead of the insert failing.
                return"INSERT OR REPLACE INTO `ProductDetails`(`ConsumerProductID`,`SoldPlanID`,`PlanID`,`CountryID`,`CurrencyID`,`CurrencyCode`,`DateOfPurchase`,`ValidityDate`,`Status`,`NoOfRepairsAllowed`,`NoOfRepairsUsed`,`PlanName`,`Provider`,`PlanHeader`,`PlanImage`,`PlanDescription`,`PlanBenefits`,`PlanValidity`,`TermsAndConditionsLink`,`InsurerName`,`BrokerName`,`DistributorName`,`ResellerName`,`AboutLink`,`planAmount`,`HideDialog`,`PlanType`,`invoiceInstructions`,`AlternatePlanHeader`,`AlternatePlanDisplayName`,`AlternatePlanDescription`,`RequiresInvoiceForClaim`,`SkipClaimApproval`,`RequiresDateOfDamage`,`RequiresTimeOfDamage`,`RequiresTypeOfDamage`,`RequiresPlaceOfDamage`,`RequiresDamageDescriptionText`,`RequiresDamageDescriptionVoice`,`RequiresPlaceOfDevice`,`RequiresDeviceSwitchingOnStatus`,`RequiresAlternateNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProductDetails value) {
                // The five id fields are read as primitives and widened to long. They are never
                // null, so they are bound without a null check.
                stmt.bindLong(1, value.getConsumerProductID());
                stmt.bindLong(2, value.getSoldPlanID());
                stmt.bindLong(3, value.getPlanID());
                stmt.bindLong(4, value.getCountryID());
                stmt.bindLong(5, value.getCurrencyID());
                // String fields go through a null check because SQL NULL must be bound with
                // bindNull rather than passed as a null string. A stored NULL is read back by
                // getString as null, so a null CurrencyCode survives the round trip unchanged.
                if (value.getCurrencyCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCurrencyCode());
                }
                if (value.getDateOfPurchase() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDateOfPurchase());
                }
                if (value.getValidityDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getValidityDate());
                }
                // Status and both repair counts are primitive ints, so they always store a number
                // and are never NULL.
                stmt.bindLong(9, value.getStatus());
                stmt.bindLong(10, value.getNoOfRepairsAllowed());
                stmt.bindLong(11, value.getNoOfRepairsUsed());
                if (value.getPlanName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPlanName());
                }
                if (value.getProvider() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getProvider());
                }
                if (value.getPlanHeader() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPlanHeader());
                }
                if (value.getPlanImage() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPlanImage());
                }
                if (value.getPlanDescription() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getPlanDescription());
                }
                if (value.getPlanBenefits() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPlanBenefits());
                }
                if (value.getPlanValidity() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getPlanValidity());
                }
                if (value.getTermsAndConditionsLink() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getTermsAndConditionsLink());
                }
                if (value.getInsurerName() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getInsurerName());
                }
                if (value.getBrokerName() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getBrokerName());
                }
                if (value.getDistributorName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getDistributorName());
                }
                if (value.getResellerName() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getResellerName());
                }
                if (value.getAboutLink() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getAboutLink());
                }
                // Column 25 is named `planAmount` in lower camel case, unlike its neighbours. The
                // read path looks it up by that exact spelling.
                stmt.bindLong(25, value.getPlanAmount());
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as an integer. For example,
                // isHideDialog() true is bound as 1, and the query turns 1 back into true because
                // it is non-zero.
                _tmp = value.isHideDialog() ? 1 : 0;
                stmt.bindLong(26, _tmp);
                if (value.getPlanType() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getPlanType());
                }
                if (value.getInvoiceInstructions() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getInvoiceInstructions());
                }
                if (value.getAlternatePlanHeader() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getAlternatePlanHeader());
                }
                if (value.getAlternatePlanDisplayName() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getAlternatePlanDisplayName());
                }
                if (value.getAlternatePlanDescription() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getAlternatePlanDescription());
                }
                // Same 0/1 encoding for the invoice flag at index 32. The read path maps it back
                // with a non-zero test.
                final int _tmp_1;
                _tmp_1 = value.isRequiresInvoiceForClaim() ? 1 : 0;
                stmt.bindLong(32, _tmp_1);
                // Same 0/1 encoding for the approval-skip flag at index 33.
                final int _tmp_2;
                _tmp_2 = value.isSkipClaimApproval() ? 1 : 0;
                stmt.bindLong(33, _tmp_2);
                // The nested claim form has no table of its own; its nine flags are spread across
                // columns 34 to 42 of this row. The branch below writes either nine 0/1 values or
                // nine NULLs.
                final ClaimConfigurations _claimConfigurationsResult = value.getClaimForm();
                if (_claimConfigurationsResult != null) {
                    final int _tmp_3;
                    _tmp_3 = _claimConfigurationsResult.isRequiresDateOfDamage() ? 1 : 0;
                    stmt.bindLong(34, _tmp_3);
                    final int _tmp_4;
                    _tmp_4 = _claimConfigurationsResult.isRequiresTimeOfDamage() ? 1 : 0;
                    stmt.bindLong(35, _tmp_4);
                    final int _tmp_5;
                    _tmp_5 = _claimConfigurationsResult.isRequiresTypeOfDamage() ? 1 : 0;
                    stmt.bindLong(36, _tmp_5);
                    final int _tmp_6;
                    _tmp_6 = _claimConfigurationsResult.isRequiresPlaceOfDamage() ? 1 : 0;
                    stmt.bindLong(37, _tmp_6);
                    final int _tmp_7;
                    _tmp_7 = _claimConfigurationsResult.isRequiresDamageDescriptionText() ? 1 : 0;
                    stmt.bindLong(38, _tmp_7);
                    final int _tmp_8;
                    _tmp_8 = _claimConfigurationsResult.isRequiresDamageDescriptionVoice() ? 1 : 0;
                    stmt.bindLong(39, _tmp_8);
                    final int _tmp_9;
                    _tmp_9 = _claimConfigurationsResult.isRequiresPlaceOfDevice() ? 1 : 0;
                    stmt.bindLong(40, _tmp_9);
                    final int _tmp_10;
                    _tmp_10 = _claimConfigurationsResult.isRequiresDeviceSwitchingOnStatus() ? 1 : 0;
                    stmt.bindLong(41, _tmp_10);
                    final int _tmp_11;
                    _tmp_11 = _claimConfigurationsResult.isRequiresAlternateNumber() ? 1 : 0;
                    stmt.bindLong(42, _tmp_11);
                } else {
                    // A missing claim form is written as NULL in all nine columns, not as 0. The
                    // query relies on that all-NULL pattern to return a null claim form, whereas a
                    // form with every flag false comes back as a real object.
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                }
            }
        };
        // The deletion adapter binds only the two key parameters, so any ProductDetails carrying
        // the right ConsumerProductID and SoldPlanID removes the stored row.
        this.__deletionAdapterOfProductDetails = new EntityDeletionOrUpdateAdapter<ProductDetails>(__db) {
            @Override
            public String createQuery() {
                // Both ids must match. For example, ConsumerProductID 7 with SoldPlanID 3 leaves a
                // row with ConsumerProductID 7 and SoldPlanID 4 in place, and a pair that matches
                // nothing deletes no rows without raising an error.
                return"DELETE FROM `ProductDetails` WHERE `ConsumerProductID` = ? AND `SoldPlanID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProductDetails value) {
                // The bind indices 1 and 2 follow the order of the two placeholders in the WHERE
                // clause.
                stmt.bindLong(1, value.getConsumerProductID());
                stmt.bindLong(2, value.getSoldPlanID());
            }
        };
        // update adapter is built but never kept or used
        new EntityDeletionOrUpdateAdapter<ProductDetails>(__db) {
            @Override
            public String createQuery() {
                return"UPDATE OR ABORT `ProductDetails` SET `ConsumerProductID` = ?,`SoldPlanID` = ?,`PlanID` = ?,`CountryID` = ?,`CurrencyID` = ?,`CurrencyCode` = ?,`DateOfPurchase` = ?,`ValidityDate` = ?,`Status` = ?,`NoOfRepairsAllowed` = ?,`NoOfRepairsUsed` = ?,`PlanName` = ?,`Provider` = ?,`PlanHeader` = ?,`PlanImage` = ?,`PlanDescription` = ?,`PlanBenefits` = ?,`PlanValidity` = ?,`TermsAndConditionsLink` = ?,`InsurerName` = ?,`BrokerName` = ?,`DistributorName` = ?,`ResellerName` = ?,`AboutLink` = ?,`planAmount` = ?,`HideDialog` = ?,`PlanType` = ?,`invoiceInstructions` = ?,`AlternatePlanHeader` = ?,`AlternatePlanDisplayName` = ?,`AlternatePlanDescription` = ?,`RequiresInvoiceForClaim` = ?,`SkipClaimApproval` = ?,`RequiresDateOfDamage` = ?,`RequiresTimeOfDamage` = ?,`RequiresTypeOfDamage` = ?,`RequiresPlaceOfDamage` = ?,`RequiresDamageDescriptionText` = ?,`RequiresDamageDescriptionVoice` = ?,`RequiresPlaceOfDevice` = ?,`RequiresDeviceSwitchingOnStatus` = ?,`RequiresAlternateNumber` = ? WHERE `ConsumerProductID` = ? AND `SoldPlanID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProductDetails value) {
                stmt.bindLong(1, value.getConsumerProductID());
                stmt.bindLong(2, value.getSoldPlanID());
                stmt.bindLong(3, value.getPlanID());
                stmt.bindLong(4, value.getCountryID());
                stmt.bindLong(5, value.getCurrencyID());
                if (value.getCurrencyCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCurrencyCode());
                }
                if (value.getDateOfPurchase() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDateOfPurchase());
                }
                if (value.getValidityDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getValidityDate());
                }
                stmt.bindLong(9, value.getStatus());
                stmt.bindLong(10, value.getNoOfRepairsAllowed());
                stmt.bindLong(11, value.getNoOfRepairsUsed());
                if (value.getPlanName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPlanName());
                }
                if (value.getProvider() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getProvider());
                }
                if (value.getPlanHeader() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPlanHeader());
                }
                if (value.getPlanImage() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPlanImage());
                }
                if (value.getPlanDescription() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getPlanDescription());
                }
                if (value.getPlanBenefits() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPlanBenefits());
                }
                if (value.getPlanValidity() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getPlanValidity());
                }
                if (value.getTermsAndConditionsLink() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getTermsAndConditionsLink());
                }
                if (value.getInsurerName() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getInsurerName());
                }
                if (value.getBrokerName() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getBrokerName());
                }
                if (value.getDistributorName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getDistributorName());
                }
                if (value.getResellerName() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getResellerName());
                }
                if (value.getAboutLink() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getAboutLink());
                }
                stmt.bindLong(25, value.getPlanAmount());
                final int _tmp;
                _tmp = value.isHideDialog() ? 1 : 0;
                stmt.bindLong(26, _tmp);
                if (value.getPlanType() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getPlanType());
                }
                if (value.getInvoiceInstructions() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getInvoiceInstructions());
                }
                if (value.getAlternatePlanHeader() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getAlternatePlanHeader());
                }
                if (value.getAlternatePlanDisplayName() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getAlternatePlanDisplayName());
                }
                if (value.getAlternatePlanDescription() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getAlternatePlanDescription());
                }
                final int _tmp_1;
                _tmp_1 = value.isRequiresInvoiceForClaim() ? 1 : 0;
                stmt.bindLong(32, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isSkipClaimApproval() ? 1 : 0;
                stmt.bindLong(33, _tmp_2);
                final ClaimConfigurations _claimConfigurationsResult = value.getClaimForm();
                if (_claimConfigurationsResult != null) {
                    final int _tmp_3;
                    _tmp_3 = _claimConfigurationsResult.isRequiresDateOfDamage() ? 1 : 0;
                    stmt.bindLong(34, _tmp_3);
                    final int _tmp_4;
                    _tmp_4 = _claimConfigurationsResult.isRequiresTimeOfDamage() ? 1 : 0;
                    stmt.bindLong(35, _tmp_4);
                    final int _tmp_5;
                    _tmp_5 = _claimConfigurationsResult.isRequiresTypeOfDamage() ? 1 : 0;
                    stmt.bindLong(36, _tmp_5);
                    final int _tmp_6;
                    _tmp_6 = _claimConfigurationsResult.isRequiresPlaceOfDamage() ? 1 : 0;
                    stmt.bindLong(37, _tmp_6);
                    final int _tmp_7;
                    _tmp_7 = _claimConfigurationsResult.isRequiresDamageDescriptionText() ? 1 : 0;
                    stmt.bindLong(38, _tmp_7);
                    final int _tmp_8;
                    _tmp_8 = _claimConfigurationsResult.isRequiresDamageDescriptionVoice() ? 1 : 0;
                    stmt.bindLong(39, _tmp_8);
                    final int _tmp_9;
                    _tmp_9 = _claimConfigurationsResult.isRequiresPlaceOfDevice() ? 1 : 0;
                    stmt.bindLong(40, _tmp_9);
                    final int _tmp_10;
                    _tmp_10 = _claimConfigurationsResult.isRequiresDeviceSwitchingOnStatus() ? 1 : 0;
                    stmt.bindLong(41, _tmp_10);
                    final int _tmp_11;
                    _tmp_11 = _claimConfigurationsResult.isRequiresAlternateNumber() ? 1 : 0;
                    stmt.bindLong(42, _tmp_11);
                } else {
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                }
                stmt.bindLong(43, value.getConsumerProductID());
                stmt.bindLong(44, value.getSoldPlanID());
            }
        };
        // A shared statement lets deleteAll reuse one prepared DELETE instead of building a new
        // one each time.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row of the table is removed.
                final String _query = "DELETE FROM ProductDetails";
                return _query;
            }
        };
    }

    /**
     * Removes the single stored row keyed by the object's ConsumerProductID and SoldPlanID. handle
     * binds those two values and runs the DELETE, and its return value is not used here.
     */
    @Override
    public void delete(final ProductDetails details) {
        // The transaction is opened before the statement runs, so the delete is committed only
        // after the success flag is set.
        __db.beginTransaction();
        try {
            __deletionAdapterOfProductDetails.handle(details);
            // Reached only when handle returns normally. If it throws, the flag stays unset and
            // endTransaction in the finally block rolls the delete back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both paths so the transaction is always closed. It commits if the success
            // flag was set and rolls back otherwise.
            __db.endTransaction();
        }
    }

    /**
     * Writes one record, replacing any conflicting row, inside its own transaction. A null claim
     * form is stored as nine NULL columns, as bind shows.
     */
    @Override
    public void insert(final ProductDetails details) {
        __db.beginTransaction();
        try {
            // The insertion adapter binds all 42 parameters from the object before executing. A
            // null argument would fail inside bind at the first getter call.
            __insertionAdapterOfProductDetails.insert(details);
            __db.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached; otherwise the insert is rolled
            // back.
            __db.endTransaction();
        }
    }

    /**
     * Empties the table in one transaction. The prepared statement is taken before the transaction
     * begins and given back only after it ends.
     */
    @Override
    public void deleteAll() {
        // acquire hands out the shared prepared statement. It must be matched by the release call
        // in the finally block, or the statement is not returned for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The number of rows deleted that this call returns is discarded. Running on an
            // already empty table simply deletes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction and sits in the finally block, so the statement
            // is returned even when the delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns every row whose ConsumerProductID equals the argument. There may be several rows,
     * for example one per SoldPlanID, and when nothing matches the result is an empty list rather
     * than null. Rows are returned in whatever order SQLite yields, because the query has no ORDER
     * BY.
     */
    @Override
    public List<ProductDetails> findByConsumerProductId(final int consumerProductID) {
        final String _sql = "SELECT * FROM ProductDetails where ConsumerProductID = ?";
        // The second argument declares one bind parameter, matching the single placeholder in the
        // SQL. The query object is released in the finally block at the end of the method.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Parameter positions are 1-based, so the id goes to index 1.
        _statement.bindLong(_argIndex, consumerProductID);
        // The cursor is opened before the try block, so the finally block can close it on every
        // path after this point.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are resolved once by name before the loop rather than once per row.
            // getColumnIndexOrThrow throws if a name is absent, so these strings must match the
            // table's column names exactly, including `planAmount` and `invoiceInstructions`.
            final int _cursorIndexOfConsumerProductID = _cursor.getColumnIndexOrThrow("ConsumerProductID");
            final int _cursorIndexOfSoldPlanID = _cursor.getColumnIndexOrThrow("SoldPlanID");
            final int _cursorIndexOfPlanID = _cursor.getColumnIndexOrThrow("PlanID");
            final int _cursorIndexOfCountryID = _cursor.getColumnIndexOrThrow("CountryID");
            final int _cursorIndexOfCurrencyID = _cursor.getColumnIndexOrThrow("CurrencyID");
            final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("CurrencyCode");
            final int _cursorIndexOfDateOfPurchase = _cursor.getColumnIndexOrThrow("DateOfPurchase");
            final int _cursorIndexOfValidityDate = _cursor.getColumnIndexOrThrow("ValidityDate");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
            final int _cursorIndexOfNoOfRepairsAllowed = _cursor.getColumnIndexOrThrow("NoOfRepairsAllowed");
            final int _cursorIndexOfNoOfRepairsUsed = _cursor.getColumnIndexOrThrow("NoOfRepairsUsed");
            final int _cursorIndexOfPlanName = _cursor.getColumnIndexOrThrow("PlanName");
            final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("Provider");
            final int _cursorIndexOfPlanHeader = _cursor.getColumnIndexOrThrow("PlanHeader");
            final int _cursorIndexOfPlanImage = _cursor.getColumnIndexOrThrow("PlanImage");
            final int _cursorIndexOfPlanDescription = _cursor.getColumnIndexOrThrow("PlanDescription");
            final int _cursorIndexOfPlanBenefits = _cursor.getColumnIndexOrThrow("PlanBenefits");
            final int _cursorIndexOfPlanValidity = _cursor.getColumnIndexOrThrow("PlanValidity");
            final int _cursorIndexOfTermsAndConditionsLink = _cursor.getColumnIndexOrThrow("TermsAndConditionsLink");
            final int _cursorIndexOfInsurerName = _cursor.getColumnIndexOrThrow("InsurerName");
            final int _cursorIndexOfBrokerName = _cursor.getColumnIndexOrThrow("BrokerName");
            final int _cursorIndexOfDistributorName = _cursor.getColumnIndexOrThrow("DistributorName");
            final int _cursorIndexOfResellerName = _cursor.getColumnIndexOrThrow("ResellerName");
            final int _cursorIndexOfAboutLink = _cursor.getColumnIndexOrThrow("AboutLink");
            final int _cursorIndexOfPlanAmount = _cursor.getColumnIndexOrThrow("planAmount");
            final int _cursorIndexOfHideDialog = _cursor.getColumnIndexOrThrow("HideDialog");
            final int _cursorIndexOfPlanType = _cursor.getColumnIndexOrThrow("PlanType");
            final int _cursorIndexOfInvoiceInstructions = _cursor.getColumnIndexOrThrow("invoiceInstructions");
            final int _cursorIndexOfAlternatePlanHeader = _cursor.getColumnIndexOrThrow("AlternatePlanHeader");
            final int _cursorIndexOfAlternatePlanDisplayName = _cursor.getColumnIndexOrThrow("AlternatePlanDisplayName");
            final int _cursorIndexOfAlternatePlanDescription = _cursor.getColumnIndexOrThrow("AlternatePlanDescription");
            final int _cursorIndexOfRequiresInvoiceForClaim = _cursor.getColumnIndexOrThrow("RequiresInvoiceForClaim");
            final int _cursorIndexOfSkipClaimApproval = _cursor.getColumnIndexOrThrow("SkipClaimApproval");
            final int _cursorIndexOfRequiresDateOfDamage = _cursor.getColumnIndexOrThrow("RequiresDateOfDamage");
            final int _cursorIndexOfRequiresTimeOfDamage = _cursor.getColumnIndexOrThrow("RequiresTimeOfDamage");
            final int _cursorIndexOfRequiresTypeOfDamage = _cursor.getColumnIndexOrThrow("RequiresTypeOfDamage");
            final int _cursorIndexOfRequiresPlaceOfDamage = _cursor.getColumnIndexOrThrow("RequiresPlaceOfDamage");
            final int _cursorIndexOfRequiresDamageDescriptionText = _cursor.getColumnIndexOrThrow("RequiresDamageDescriptionText");
            final int _cursorIndexOfRequiresDamageDescriptionVoice = _cursor.getColumnIndexOrThrow("RequiresDamageDescriptionVoice");
            final int _cursorIndexOfRequiresPlaceOfDevice = _cursor.getColumnIndexOrThrow("RequiresPlaceOfDevice");
            final int _cursorIndexOfRequiresDeviceSwitchingOnStatus = _cursor.getColumnIndexOrThrow("RequiresDeviceSwitchingOnStatus");
            final int _cursorIndexOfRequiresAlternateNumber = _cursor.getColumnIndexOrThrow("RequiresAlternateNumber");
            // The list is sized up front from the cursor's row count. It is still filled only by
            // the loop below.
            final List<ProductDetails> _result = new ArrayList<ProductDetails>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ClaimConfigurations _tmpClaimForm;
                // The claim form is rebuilt only when at least one of its nine columns holds a
                // value. When all nine are NULL, as written for a null form, the field reads back
                // as null. For example, a row written with a form whose flags are all false has
                // nine zeros and yields a form object with every flag false.
                if (! (_cursor.isNull(_cursorIndexOfRequiresDateOfDamage) && _cursor.isNull(_cursorIndexOfRequiresTimeOfDamage) && _cursor.isNull(_cursorIndexOfRequiresTypeOfDamage) && _cursor.isNull(_cursorIndexOfRequiresPlaceOfDamage) && _cursor.isNull(_cursorIndexOfRequiresDamageDescriptionText) && _cursor.isNull(_cursorIndexOfRequiresDamageDescriptionVoice) && _cursor.isNull(_cursorIndexOfRequiresPlaceOfDevice) && _cursor.isNull(_cursorIndexOfRequiresDeviceSwitchingOnStatus) && _cursor.isNull(_cursorIndexOfRequiresAlternateNumber))) {
                    _tmpClaimForm = new ClaimConfigurations();
                    final boolean _tmpRequiresDateOfDamage;
                    // Each flag is decoded with a non-zero test, so a stored 1 becomes true and 0
                    // becomes false, mirroring the 0/1 encoding used on insert.
                    _tmpRequiresDateOfDamage = _cursor.getInt(_cursorIndexOfRequiresDateOfDamage) != 0;
                    _tmpClaimForm.setRequiresDateOfDamage(_tmpRequiresDateOfDamage);
                    final boolean _tmpRequiresTimeOfDamage;
                    _tmpRequiresTimeOfDamage = _cursor.getInt(_cursorIndexOfRequiresTimeOfDamage) != 0;
                    _tmpClaimForm.setRequiresTimeOfDamage(_tmpRequiresTimeOfDamage);
                    final boolean _tmpRequiresTypeOfDamage;
                    _tmpRequiresTypeOfDamage = _cursor.getInt(_cursorIndexOfRequiresTypeOfDamage) != 0;
                    _tmpClaimForm.setRequiresTypeOfDamage(_tmpRequiresTypeOfDamage);
                    final boolean _tmpRequiresPlaceOfDamage;
                    _tmpRequiresPlaceOfDamage = _cursor.getInt(_cursorIndexOfRequiresPlaceOfDamage) != 0;
                    _tmpClaimForm.setRequiresPlaceOfDamage(_tmpRequiresPlaceOfDamage);
                    final boolean _tmpRequiresDamageDescriptionText;
                    _tmpRequiresDamageDescriptionText = _cursor.getInt(_cursorIndexOfRequiresDamageDescriptionText) != 0;
                    _tmpClaimForm.setRequiresDamageDescriptionText(_tmpRequiresDamageDescriptionText);
                    final boolean _tmpRequiresDamageDescriptionVoice;
                    _tmpRequiresDamageDescriptionVoice = _cursor.getInt(_cursorIndexOfRequiresDamageDescriptionVoice) != 0;
                    _tmpClaimForm.setRequiresDamageDescriptionVoice(_tmpRequiresDamageDescriptionVoice);
                    final boolean _tmpRequiresPlaceOfDevice;
                    _tmpRequiresPlaceOfDevice = _cursor.getInt(_cursorIndexOfRequiresPlaceOfDevice) != 0;
                    _tmpClaimForm.setRequiresPlaceOfDevice(_tmpRequiresPlaceOfDevice);
                    final boolean _tmpRequiresDeviceSwitchingOnStatus;
                    _tmpRequiresDeviceSwitchingOnStatus = _cursor.getInt(_cursorIndexOfRequiresDeviceSwitchingOnStatus) != 0;
                    _tmpClaimForm.setRequiresDeviceSwitchingOnStatus(_tmpRequiresDeviceSwitchingOnStatus);
                    final boolean _tmpRequiresAlternateNumber;
                    _tmpRequiresAlternateNumber = _cursor.getInt(_cursorIndexOfRequiresAlternateNumber) != 0;
                    _tmpClaimForm.setRequiresAlternateNumber(_tmpRequiresAlternateNumber);
                } else {
                    _tmpClaimForm = null;
                }
                // A fresh ProductDetails is created for each row and filled through its setters.
                final ProductDetails _item;
                _item = new ProductDetails();
                final int _tmpConsumerProductID;
                // The integer columns are read with getInt to match the int setters. The values
                // were stored as longs from int getters, so they fit back into an int.
                _tmpConsumerProductID = _cursor.getInt(_cursorIndexOfConsumerProductID);
                _item.setConsumerProductID(_tmpConsumerProductID);
                final int _tmpSoldPlanID;
                _tmpSoldPlanID = _cursor.getInt(_cursorIndexOfSoldPlanID);
                _item.setSoldPlanID(_tmpSoldPlanID);
                final int _tmpPlanID;
                _tmpPlanID = _cursor.getInt(_cursorIndexOfPlanID);
                _item.setPlanID(_tmpPlanID);
                final int _tmpCountryID;
                _tmpCountryID = _cursor.getInt(_cursorIndexOfCountryID);
                _item.setCountryID(_tmpCountryID);
                final int _tmpCurrencyID;
                _tmpCurrencyID = _cursor.getInt(_cursorIndexOfCurrencyID);
                _item.setCurrencyID(_tmpCurrencyID);
                final String _tmpCurrencyCode;
                // getString returns null for a NULL column, so string fields that were null when
                // inserted come back as null.
                _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                _item.setCurrencyCode(_tmpCurrencyCode);
                final String _tmpDateOfPurchase;
                _tmpDateOfPurchase = _cursor.getString(_cursorIndexOfDateOfPurchase);
                _item.setDateOfPurchase(_tmpDateOfPurchase);
                final String _tmpValidityDate;
                _tmpValidityDate = _cursor.getString(_cursorIndexOfValidityDate);
                _item.setValidityDate(_tmpValidityDate);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpNoOfRepairsAllowed;
                _tmpNoOfRepairsAllowed = _cursor.getInt(_cursorIndexOfNoOfRepairsAllowed);
                _item.setNoOfRepairsAllowed(_tmpNoOfRepairsAllowed);
                final int _tmpNoOfRepairsUsed;
                _tmpNoOfRepairsUsed = _cursor.getInt(_cursorIndexOfNoOfRepairsUsed);
                _item.setNoOfRepairsUsed(_tmpNoOfRepairsUsed);
                final String _tmpPlanName;
                _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
                _item.setPlanName(_tmpPlanName);
                final String _tmpProvider;
                _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                _item.setProvider(_tmpProvider);
                final String _tmpPlanHeader;
                _tmpPlanHeader = _cursor.getString(_cursorIndexOfPlanHeader);
                _item.setPlanHeader(_tmpPlanHeader);
                final String _tmpPlanImage;
                _tmpPlanImage = _cursor.getString(_cursorIndexOfPlanImage);
                _item.setPlanImage(_tmpPlanImage);
                final String _tmpPlanDescription;
                _tmpPlanDescription = _cursor.getString(_cursorIndexOfPlanDescription);
                _item.setPlanDescription(_tmpPlanDescription);
                final String _tmpPlanBenefits;
                _tmpPlanBenefits = _cursor.getString(_cursorIndexOfPlanBenefits);
                _item.setPlanBenefits(_tmpPlanBenefits);
                final String _tmpPlanValidity;
                _tmpPlanValidity = _cursor.getString(_cursorIndexOfPlanValidity);
                _item.setPlanValidity(_tmpPlanValidity);
                final String _tmpTermsAndConditionsLink;
                _tmpTermsAndConditionsLink = _cursor.getString(_cursorIndexOfTermsAndConditionsLink);
                _item.setTermsAndConditionsLink(_tmpTermsAndConditionsLink);
                final String _tmpInsurerName;
                _tmpInsurerName = _cursor.getString(_cursorIndexOfInsurerName);
                _item.setInsurerName(_tmpInsurerName);
                final String _tmpBrokerName;
                _tmpBrokerName = _cursor.getString(_cursorIndexOfBrokerName);
                _item.setBrokerName(_tmpBrokerName);
                final String _tmpDistributorName;
                _tmpDistributorName = _cursor.getString(_cursorIndexOfDistributorName);
                _item.setDistributorName(_tmpDistributorName);
                final String _tmpResellerName;
                _tmpResellerName = _cursor.getString(_cursorIndexOfResellerName);
                _item.setResellerName(_tmpResellerName);
                final String _tmpAboutLink;
                _tmpAboutLink = _cursor.getString(_cursorIndexOfAboutLink);
                _item.setAboutLink(_tmpAboutLink);
                final int _tmpPlanAmount;
                // planAmount is read as an int, matching the long it was widened from when bound
                // on insert.
                _tmpPlanAmount = _cursor.getInt(_cursorIndexOfPlanAmount);
                _item.setPlanAmount(_tmpPlanAmount);
                final boolean _tmpHideDialog;
                final int _tmp;
                // HideDialog is stored as 0 or 1 and turned back into a boolean by the non-zero
                // test on the next line.
                _tmp = _cursor.getInt(_cursorIndexOfHideDialog);
                _tmpHideDialog = _tmp != 0;
                _item.setHideDialog(_tmpHideDialog);
                final String _tmpPlanType;
                _tmpPlanType = _cursor.getString(_cursorIndexOfPlanType);
                _item.setPlanType(_tmpPlanType);
                final String _tmpInvoiceInstructions;
                _tmpInvoiceInstructions = _cursor.getString(_cursorIndexOfInvoiceInstructions);
                _item.setInvoiceInstructions(_tmpInvoiceInstructions);
                final String _tmpAlternatePlanHeader;
                _tmpAlternatePlanHeader = _cursor.getString(_cursorIndexOfAlternatePlanHeader);
                _item.setAlternatePlanHeader(_tmpAlternatePlanHeader);
                final String _tmpAlternatePlanDisplayName;
                _tmpAlternatePlanDisplayName = _cursor.getString(_cursorIndexOfAlternatePlanDisplayName);
                _item.setAlternatePlanDisplayName(_tmpAlternatePlanDisplayName);
                final String _tmpAlternatePlanDescription;
                _tmpAlternatePlanDescription = _cursor.getString(_cursorIndexOfAlternatePlanDescription);
                _item.setAlternatePlanDescription(_tmpAlternatePlanDescription);
                final boolean _tmpRequiresInvoiceForClaim;
                final int _tmp_1;
                // The invoice and approval flags use the same 0/1 decoding as HideDialog.
                _tmp_1 = _cursor.getInt(_cursorIndexOfRequiresInvoiceForClaim);
                _tmpRequiresInvoiceForClaim = _tmp_1 != 0;
                _item.setRequiresInvoiceForClaim(_tmpRequiresInvoiceForClaim);
                final boolean _tmpSkipClaimApproval;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSkipClaimApproval);
                _tmpSkipClaimApproval = _tmp_2 != 0;
                _item.setSkipClaimApproval(_tmpSkipClaimApproval);
                // The claim form built before the item is attached last. It may be null when all
                // nine claim columns were NULL.
                _item.setClaimForm(_tmpClaimForm);
                _result.add(_item);
            }
            // The list holds one new object per matching row, in the order the cursor returned
            // them.
            return _result;
        } finally {
            // Closing the cursor and releasing the query run on every path, including when a
            // column lookup throws, so neither the cursor nor the pooled query object is left
            // held.
            _cursor.close();
            _statement.release();
        }
    }
}
