/*
 * Saves and loads ConsumerProduct objects in one SQLite table through Room's adapters and pooled
 * queries. The constructor builds four reusable write statements on a shared database object.
 * Insert, update, delete and deleteAll each run one of them inside a transaction, while the four
 * readers query outside any transaction. Writes bind the product and its nested config, state and
 * verification objects to numbered placeholders as text, integers, 0/1 flags or NULL. Reads
 * rebuild a nested object only when at least one of its columns is non-NULL, so the readers' null
 * tests and the lists' filters rest on what the binders write.
 */
package alrelio.android.consumer.data.roomHelper;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.DeviceState;
import alrelio.android.consumer.data.models.DeviceStateMeta;
import alrelio.android.consumer.data.models.DeviceVerificationMeta;
import alrelio.android.consumer.data.models.WarrantyCheckDetails;
import alrelio.android.consumer.ownership.models.ProductConfig;

/**
 * Data-access class for the single ConsumerProduct table. Three embedded objects are flattened
 * into the same row: ProductConfig with its nested WarrantyCheckDetails, DeviceState with its
 * nested DeviceStateMeta, and DeviceVerificationMeta. Together with the product's own fields this
 * gives 79 columns. Every read method rebuilds the same tree from those columns, and every write
 * method binds all of them, so a column change touches every SQL string and every mapping block
 * below.
 */
@SuppressWarnings("unchecked")
public class ConsumerProductDaoImpl extends ConsumerProductDaoBase {
    /**
     * All reads and writes in this class run against this one database object. The write methods
     * call beginTransaction() on it before their work, call setTransactionSuccessful() only after a normal return, and call endTransaction() in
     * finally.
     */
    private final RoomDatabase __db;

    /**
     * This holder is built once in the constructor and reused by every insert call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfConsumerProduct;

    /**
     * This holder is built once and reused by every delete call. It binds only the
     * id pair.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfConsumerProduct;

    /**
     * This holder is built once and reused by every update call. It binds 81
     * positions.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfConsumerProduct;

    /**
     * This holder has no parameters and is shared by every deleteAll call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * The four holders are created here against the same __db. Nothing is bound until a write
     * method runs, and each holder's SQL string is fixed for the life of the object.
     */
    public ConsumerProductDaoImpl(RoomDatabase __db) {
        // The reference is stored before any holder is built, and each holder gets the same
        // object. The compiled statements and the transactions that insert, update, delete and
        // deleteAll open around them therefore all belong to one database.
        this.__db = __db;
        // Only the SQL text and the binder are supplied here. The inherited insert(entity) call
        // acquires the compiled statement, invokes bind, executes the insert and releases the
        // statement. That leaves bind alone responsible for filling all 79 placeholders on every
        // call.
        this.__insertionAdapterOfConsumerProduct = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // This statement has 79 columns and 79 placeholders. Binding index n below fills
                // the n-th column named here. The layout is: 1–33 product fields, 34–46
                // ProductConfig (43–46 its WarrantyCheckDetails), 47–71 DeviceState (53–71 its
                // DeviceStateMeta), and 72–79 DeviceVerificationMeta. Adding a column means adding
                // a placeholder and shifting every later index, in both this adapter and the
                // update adapter. Under SQLite's OR REPLACE, a row that collides on a primary or
                // unique key is deleted and the new row written in its place. Inserting a product
                // that already exists therefore overwrites all of its columns instead of failing.
                return "INSERT OR REPLACE INTO `ConsumerProduct`(`ConsumerProductID`,`ConsumerUnregisteredProductID`,`ConsumerServiceRequestID`,`ConsumerID`,`BrandID`,`ProductSubCategoryID`,`VerifiedByEngineer`,`ServiceLocationAppointmentID`,`RepairCount`,`ProductPurchaseCost`,`ProductOfflineID`,`ProductID`,`FinishedGoodID`,`IsAppDownlodedDevice`,`IsUnderWarranty`,`IsVerified`,`IsRequestActive`,`WarrantyTill`,`WarrantyType`,`DateOfPurchase`,`StorageCapacity`,`ProductName`,`isConsumerProductActive`,`tagName`,`modelNo`,`productUniqueID`,`AlternateUniqueKey`,`DownloadedDeviceUniqueKey`,`purchaseCountry`,`CatalogueID`,`RAM`,`Colour`,`Flag`,`IMEIShouldStartWith`,`HideModelNumber`,`AllowRequestStateSelection`,`AllowedRequestStates`,`IsInvoiceRequired`,`ValidIMEILength`,`IsUniqueIdMandatory`,`configShowServiceCenter`,`configIsServiceable`,`warrantyBrandID`,`validForEntireBrand`,`allowedValues`,`productList`,`DeviceStateID`,`DeviceState`,`Description`,`IsActive`,`CreatedDate`,`UpdatedDate`,`DeviceStateMetaID`,`stateId`,`IsTagEditable`,`IsDeviceEditable`,`IsDeviceDeletable`,`AllowBillAddition`,`IsServiceable`,`ShowRepair`,`ShowInstallAndDemo`,`ShowServicing`,`ShowFindServiceCenter`,`ShowServiceEstimator`,`ShowAlrelioGuide`,`ShowGetInTouch`,`ShowTrackRequest`,`ShowRaiseClaim`,`metaIsActive`,`metaCreatedDate`,`metaUpdatedDate`,`VerificationStateID`,`VerificationStateMetaID`,`IsUniqueIdEditable`,`IsWarrantyEditable`,`IsDOPEditable`,`DisplayWarrantyStatus`,`RequiresInvoiceForActivation`,`Active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Room calls bind with the entity typed as Object because the adapter is used without
            // a type argument, which is also why the class suppresses unchecked warnings. The real
            // work is handed to a.
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object value) {
                // The cast runs before any position is bound. A wrong entity type fails with
                // ClassCastException and the insert is never executed. A null entity passes the
                // cast and fails instead at the first getter inside a.
                a(stmt, (ConsumerProduct) value);
            }

            // Every position from 1 to 79 receives exactly one call on every path. The
            // two-argument form is used when there is a value. The one-argument form is used where
            // a string is null, a JSON conversion returned null, or a whole embedded object is
            // absent. Each else branch lists exactly the positions its if branch would have
            // filled, which keeps the two branches aligned.
            public void a(androidx.sqlite.db.SupportSQLiteStatement stmt, ConsumerProduct value) {
                // ConsumerProductID is one half of the key pair that delete and update match on.
                // It is bound even when it is 0, so a product saved with ConsumerProductID 0 stays
                // out of getPendingProducts but can still be returned by getProductById(0).
                stmt.bindLong(1, value.getConsumerProductID());
                // The second key half is stored the same way. A value of 0 keeps the row out of
                // getUnregisteredProducts, which asks for a non-zero unregistered id, while
                // getUnregisteredProductById(0) can still return it.
                stmt.bindLong(2, value.getConsumerUnregisteredProductID());
                // This value is the sort key of getAllProducts. Products stored with request ids
                // 42, 17 and 5 are listed in that order, so changing the value here moves the
                // product within that list.
                stmt.bindLong(3, value.getConsumerServiceRequestID());
                // The ids from ConsumerID onward have no null branch: each getter's number is
                // bound as it is. Nothing in this class filters or sorts on ConsumerID, BrandID or
                // ProductSubCategoryID, so these values only matter once a product has been read
                // back.
                stmt.bindLong(4, value.getConsumerID());
                stmt.bindLong(5, value.getBrandID());
                stmt.bindLong(6, value.getProductSubCategoryID());
                // VerifiedByEngineer is bound as a raw integer rather than turned into 0 or 1, and
                // every reader restores it with a plain getInt. A stored 3 therefore reads back as
                // 3, not as a Boolean.
                stmt.bindLong(7, value.getVerifiedByEngineer());
                stmt.bindLong(8, value.getServiceLocationAppointmentID());
                // Repair count and purchase cost go through bindLong like the ids, so they are
                // stored as whole numbers. The readers bring both back with getInt.
                stmt.bindLong(9, value.getRepairCount());
                stmt.bindLong(10, value.getProductPurchaseCost());
                // Positions 11 to 13 need no special treatment on the way in, because bindLong
                // already accepts a 64-bit argument. Only the readers handle them differently, by
                // using getLong where the other ids use getInt.
                stmt.bindLong(11, value.getProductOfflineID());
                stmt.bindLong(12, value.getProductID());
                stmt.bindLong(13, value.getFinishedGoodID());
                final int _tmp;
                // Booleans are written as 1 or 0. getAllProducts filters on IsRequestActive = 1
                // and the two other list queries filter on isConsumerProductActive = 1, so those
                // two columns must keep this encoding. The read side treats any non-zero value as
                // true: a stored 2 reads back as true but would not match "= 1".
                _tmp = value.IsAppDownlodedDevice() ? 1 : 0;
                // False becomes 0 and true becomes 1. The readers' "!= 0" test turns those two
                // values back into the same Boolean, so this flag round-trips exactly.
                stmt.bindLong(14, _tmp);
                final int _tmp_1;
                _tmp_1 = value.IsUnderWarranty() ? 1 : 0;
                // IsUnderWarranty takes the same 1-or-0 form. For example, a product under
                // warranty stores 1 here and reads back true, whatever the warranty text at 18 and
                // 19 holds.
                stmt.bindLong(15, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.IsVerified() ? 1 : 0;
                // IsVerified at 16 is a converted Boolean, while VerifiedByEngineer at 7 is a raw
                // integer. Neither is derived from the other here, so a stored row can hold any
                // combination of the two.
                stmt.bindLong(16, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.IsRequestActive() ? 1 : 0;
                // Saving a product with IsRequestActive false writes 0. That drops it from
                // getAllProducts on the next read, while the row itself stays in the table and the
                // by-id readers still find it.
                stmt.bindLong(17, _tmp_3);
                // Nullable strings take the one-argument form when they are null. The numeric
                // fields bound above (ids, repair count, purchase cost) never take such a branch,
                // so this adapter never leaves positions 1–13 empty.
                if (value.getWarrantyTill() == null) {
                    // A missing warranty end leaves column 18 NULL instead of storing an empty
                    // string. Saving and then reading a product without one therefore does not
                    // invent a value.
                    stmt.bindNull(18);
                } else {
                    // The string is stored exactly as the object holds it. No trimming, parsing or
                    // format check happens here, so a malformed date is saved and returned
                    // unchanged.
                    stmt.bindString(18, value.getWarrantyTill());
                }
                if (value.getWarrantyType() == null) {
                    stmt.bindNull(19);
                } else {
                    // WarrantyType is stored independently of IsUnderWarranty at 15. A product may
                    // carry a type while the flag is false, and this binder accepts that without
                    // complaint.
                    stmt.bindString(19, value.getWarrantyType());
                }
                if (value.getDateOfPurchase() == null) {
                    stmt.bindNull(20);
                } else {
                    // DateOfPurchase is bound with bindString, so it travels as text and comes
                    // back through getString. Any interpretation of it as a date is left to the
                    // code that uses the product.
                    stmt.bindString(20, value.getDateOfPurchase());
                }
                if (value.getStorageCapacity() == null) {
                    stmt.bindNull(21);
                } else {
                    // StorageCapacity is bound as text rather than as a number, so whatever
                    // characters the object holds are exactly what the column keeps.
                    stmt.bindString(21, value.getStorageCapacity());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(22);
                } else {
                    // ProductName follows the same nullable pattern. A product saved without a
                    // name leaves column 22 NULL rather than holding an empty string.
                    stmt.bindString(22, value.getProductName());
                }
                final int _tmp_4;
                // value.IsActive() goes to position 23, isConsumerProductActive. It does not go to
                // the IsActive column at position 50, which belongs to DeviceState.
                _tmp_4 = value.IsActive() ? 1 : 0;
                // Saving with IsActive false stores 0 here. That removes the product from both
                // getUnregisteredProducts and getPendingProducts, while both by-id readers still
                // return it because neither filters on this column.
                stmt.bindLong(23, _tmp_4);
                if (value.getTagName() == null) {
                    stmt.bindNull(24);
                } else {
                    // The tag text is optional. None of the list queries filters on it, so a NULL
                    // here has no effect on which lists the product appears in.
                    stmt.bindString(24, value.getTagName());
                }
                if (value.getModelNo() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getModelNo());
                }
                if (value.getProductUniqueID() == null) {
                    stmt.bindNull(26);
                } else {
                    // productUniqueID is stored as plain text. Nothing in this binder compares it
                    // with other rows, so any check for duplicates has to happen outside this
                    // method.
                    stmt.bindString(26, value.getProductUniqueID());
                }
                if (value.getAlternateUniqueKey() == null) {
                    stmt.bindNull(27);
                } else {
                    // AlternateUniqueKey, DownloadedDeviceUniqueKey and productUniqueID are
                    // separate optional texts. A product can hold any combination of the three,
                    // including none, and each is stored on its own.
                    stmt.bindString(27, value.getAlternateUniqueKey());
                }
                if (value.getDownloadedDeviceUniqueKey() == null) {
                    stmt.bindNull(28);
                } else {
                    // A null downloaded-device key leaves 28 empty whatever IsAppDownlodedDevice
                    // at 14 says. The binder does not tie the key to the flag.
                    stmt.bindString(28, value.getDownloadedDeviceUniqueKey());
                }
                if (value.getPurchaseCountry() == null) {
                    stmt.bindNull(29);
                } else {
                    // purchaseCountry is the last text before CatalogueID. Moving it to another
                    // position means changing the INSERT column list, the UPDATE SET list and both
                    // binders together, or every later column shifts.
                    stmt.bindString(29, value.getPurchaseCountry());
                }
                // CatalogueID is bound directly, with no null branch, unlike the strings on either
                // side of it.
                stmt.bindLong(30, value.getCatalogueID());
                // RAM and Colour return to the nullable-string pattern right after the directly
                // bound CatalogueID. So 31 and 32 can be empty while 30 always holds a number.
                if (value.getRAM() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getRAM());
                }
                if (value.getColour() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getColour());
                }
                // Flag at 33 closes the product's own columns and has no null branch. The embedded
                // groups start at 34, and the readers' presence tests cover only those later
                // columns.
                stmt.bindLong(33, value.getFlag());
                final ProductConfig _tmpProductConfig;
                // The config is read once into a local. The null test and every getter below
                // therefore work on the same object.
                _tmpProductConfig = value.getProductConfig();
                // A present config fills 34–42, and 43–46 depending on its WarrantyCheckDetails.
                // An absent config sends all thirteen positions through the one-argument form. The
                // read side relies on that all-empty group to return a null ProductConfig.
                if (_tmpProductConfig != null) {
                    // Inside a present config the IMEI prefix may still be null. That leaves 34
                    // empty, but the flag columns after it are filled, so the config still reads
                    // back as an object rather than null.
                    if (_tmpProductConfig.getIMEIShouldStartWith() == null) {
                        stmt.bindNull(34);
                    } else {
                        stmt.bindString(34, _tmpProductConfig.getIMEIShouldStartWith());
                    }
                    final int _tmp_5;
                    _tmp_5 = _tmpProductConfig.isHideModelNumber() ? 1 : 0;
                    // HideModelNumber and the five other converted flags are written for every
                    // present config. That is what lets the reader tell a config whose text and
                    // arrays are all null apart from a config that was absent.
                    stmt.bindLong(35, _tmp_5);
                    final int _tmp_6;
                    _tmp_6 = _tmpProductConfig.isAllowRequestStateSelection() ? 1 : 0;
                    // AllowRequestStateSelection at 36 sits next to the list of allowed states at
                    // 37. The binder does not check the flag against the list, so each is saved on
                    // its own.
                    stmt.bindLong(36, _tmp_6);
                    final String _tmp_7;
                    // Int arrays are stored as text produced by JsonHelper.fromIntArray and are
                    // read back with JsonHelper.toIntArray, so both must agree on the format. If
                    // the helper returns null, the one-argument form is used, just as for a null
                    // string.
                    _tmp_7 = JsonHelper.fromIntArray(_tmpProductConfig.getAllowedRequestStates());
                    // The converter runs even when the flag at 36 is false. The allowed-states
                    // list is therefore kept across saves whatever the flag says.
                    if (_tmp_7 == null) {
                        stmt.bindNull(37);
                    } else {
                        stmt.bindString(37, _tmp_7);
                    }
                    final int _tmp_8;
                    _tmp_8 = _tmpProductConfig.IsInvoiceRequired() ? 1 : 0;
                    // IsInvoiceRequired at 38 is the config's flag. The verification meta has its
                    // own RequiresInvoiceForActivation at 78, and the two are stored separately,
                    // with no link between them here.
                    stmt.bindLong(38, _tmp_8);
                    final String _tmp_9;
                    // ValidIMEILength goes through the same int-array conversion as
                    // AllowedRequestStates and lands in column 39.
                    _tmp_9 = JsonHelper.fromIntArray(_tmpProductConfig.getValidIMEILength());
                    if (_tmp_9 == null) {
                        stmt.bindNull(39);
                    } else {
                        stmt.bindString(39, _tmp_9);
                    }
                    final int _tmp_10;
                    _tmp_10 = _tmpProductConfig.IsUniqueIdMandatory() ? 1 : 0;
                    // IsUniqueIdMandatory at 40 is only stored here. No check ties it to whether
                    // productUniqueID at 26 was filled.
                    stmt.bindLong(40, _tmp_10);
                    final int _tmp_11;
                    // isShowFindServiceCenter goes to configShowServiceCenter at 41, not to
                    // ShowFindServiceCenter at 63, which is DeviceStateMeta's.
                    _tmp_11 = _tmpProductConfig.isShowFindServiceCenter() ? 1 : 0;
                    stmt.bindLong(41, _tmp_11);
                    final int _tmp_12;
                    // The config's IsServiceable goes to configIsServiceable at 42. Column 59,
                    // IsServiceable, belongs to DeviceStateMeta.
                    _tmp_12 = _tmpProductConfig.IsServiceable() ? 1 : 0;
                    stmt.bindLong(42, _tmp_12);
                    final WarrantyCheckDetails _tmpWarrantyCheckDetails;
                    // The warranty details are taken from the config once. The test below and all
                    // four binds use that single object.
                    _tmpWarrantyCheckDetails = _tmpProductConfig.getWarrantyCheckDetails();
                    if (_tmpWarrantyCheckDetails != null) {
                        // The warranty brand goes to position 43, warrantyBrandID, which is
                        // distinct from the product's BrandID at position 5.
                        stmt.bindLong(43, _tmpWarrantyCheckDetails.getBrandID());
                        final int _tmp_13;
                        _tmp_13 = _tmpWarrantyCheckDetails.isValidForEntireBrand() ? 1 : 0;
                        // validForEntireBrand is written as 0 or 1 whenever details exist.
                        // Together with the unconditional brand id at 43, this gives the reader's
                        // four-column test a non-NULL value for any present details.
                        stmt.bindLong(44, _tmp_13);
                        final String _tmp_14;
                        // The allowed-values list is stored as text from fromAllowedValues and
                        // rebuilt on read by toAllowedValues, which must accept that format.
                        _tmp_14 = JsonHelper.fromAllowedValues(_tmpWarrantyCheckDetails.getAllowedValues());
                        // A null result from fromAllowedValues leaves 45 empty. Because 43 and 44
                        // are still filled, the details still read back as an object, and
                        // toAllowedValues then receives the NULL column.
                        if (_tmp_14 == null) {
                            stmt.bindNull(45);
                        } else {
                            stmt.bindString(45, _tmp_14);
                        }
                        final String _tmp_15;
                        // The product list shares the int-array conversion with the two config
                        // arrays above.
                        _tmp_15 = JsonHelper.fromIntArray(_tmpWarrantyCheckDetails.getProductList());
                        if (_tmp_15 == null) {
                            stmt.bindNull(46);
                        } else {
                            stmt.bindString(46, _tmp_15);
                        }
                    } else {
                        // An absent WarrantyCheckDetails empties only 43–46. With the config
                        // present, columns 35, 36, 38 and 40–42 still carry 0 or 1, so the config
                        // itself reads back non-null while its warranty details read back null.
                        stmt.bindNull(43);
                        stmt.bindNull(44);
                        stmt.bindNull(45);
                        stmt.bindNull(46);
                    }
                } else {
                    // All thirteen config columns, the four warranty ones included, are left
                    // empty. This matches the thirteen-column all-NULL test on the read side.
                    stmt.bindNull(34);
                    // The config's six flag columns are left NULL here rather than set to 0.
                    // Writing 0 would make the reader's thirteen-column test build a ProductConfig
                    // with every flag false instead of returning null.
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                    stmt.bindNull(43);
                    stmt.bindNull(44);
                    stmt.bindNull(45);
                    stmt.bindNull(46);
                }
                final DeviceState _tmpDeviceState;
                // The state is read once into a local. Its null test decides 25 positions, the
                // largest block in the row.
                _tmpDeviceState = value.getDeviceState();
                // A present DeviceState fills 47–52 itself and 53–71 through its meta.
                if (_tmpDeviceState != null) {
                    // The state id is bound without a null branch, so a present DeviceState always
                    // writes a value at 47. That value alone is enough for the reader's 25-column
                    // test to rebuild it, even when every other state and meta column is empty.
                    stmt.bindLong(47, _tmpDeviceState.getDeviceStateID());
                    if (_tmpDeviceState.getDeviceState() == null) {
                        stmt.bindNull(48);
                    } else {
                        // The state text at 48 goes to the column named DeviceState, the same name
                        // as the embedded type. The reader passes it to setDeviceState on the
                        // rebuilt object.
                        stmt.bindString(48, _tmpDeviceState.getDeviceState());
                    }
                    if (_tmpDeviceState.getDescription() == null) {
                        stmt.bindNull(49);
                    } else {
                        stmt.bindString(49, _tmpDeviceState.getDescription());
                    }
                    // DeviceState's IsActive is an int passed through without a 0/1 conversion. A
                    // value such as 2 is stored as 2 and read back as 2 by getInt.
                    stmt.bindLong(50, _tmpDeviceState.getIsActive());
                    if (_tmpDeviceState.getCreatedDate() == null) {
                        stmt.bindNull(51);
                    } else {
                        // CreatedDate and UpdatedDate at 51 and 52 are the state's own dates. The
                        // meta's dates go to metaCreatedDate and metaUpdatedDate at 70 and 71.
                        stmt.bindString(51, _tmpDeviceState.getCreatedDate());
                    }
                    if (_tmpDeviceState.getUpdatedDate() == null) {
                        stmt.bindNull(52);
                    } else {
                        stmt.bindString(52, _tmpDeviceState.getUpdatedDate());
                    }
                    final DeviceStateMeta _tmpDeviceStateMeta;
                    // The meta is taken from the state, not from the product, so it can only be
                    // saved when a DeviceState exists. The absent-state branch below empties the
                    // meta's columns as well.
                    _tmpDeviceStateMeta = _tmpDeviceState.getDeviceStateMeta();
                    if (_tmpDeviceStateMeta != null) {
                        // DeviceStateMetaID at 53 is written for every present meta. The reader's
                        // 19-column meta test therefore finds a value and rebuilds the meta, even
                        // when its two date columns are NULL.
                        stmt.bindLong(53, _tmpDeviceStateMeta.getDeviceStateMetaID());
                        // The meta's own DeviceStateID goes to stateId at position 54. It is
                        // stored independently of DeviceState's id at position 47.
                        stmt.bindLong(54, _tmpDeviceStateMeta.getDeviceStateID());
                        // These meta fields are ints passed straight through, unlike the Boolean
                        // getters elsewhere that are turned into 1 or 0. The read side uses plain
                        // getInt with no "!= 0" test, so any integer round-trips unchanged.
                        stmt.bindLong(55, _tmpDeviceStateMeta.getIsTagEditable());
                        stmt.bindLong(56, _tmpDeviceStateMeta.getIsDeviceEditable());
                        stmt.bindLong(57, _tmpDeviceStateMeta.getIsDeviceDeletable());
                        stmt.bindLong(58, _tmpDeviceStateMeta.getAllowBillAddition());
                        stmt.bindLong(59, _tmpDeviceStateMeta.getIsServiceable());
                        stmt.bindLong(60, _tmpDeviceStateMeta.getShowRepair());
                        stmt.bindLong(61, _tmpDeviceStateMeta.getShowInstallAndDemo());
                        stmt.bindLong(62, _tmpDeviceStateMeta.getShowServicing());
                        stmt.bindLong(63, _tmpDeviceStateMeta.getShowFindServiceCenter());
                        stmt.bindLong(64, _tmpDeviceStateMeta.getShowServiceEstimator());
                        stmt.bindLong(65, _tmpDeviceStateMeta.getShowAlrelioGuide());
                        stmt.bindLong(66, _tmpDeviceStateMeta.getShowGetInTouch());
                        stmt.bindLong(67, _tmpDeviceStateMeta.getShowTrackRequest());
                        stmt.bindLong(68, _tmpDeviceStateMeta.getShowRaiseClaim());
                        // The meta's IsActive goes to position 69, metaIsActive.
                        stmt.bindLong(69, _tmpDeviceStateMeta.getIsActive());
                        // The meta's creation and update texts are optional. A meta with both
                        // dates null still reads back as an object, because its integer columns at
                        // 53 to 69 are filled.
                        if (_tmpDeviceStateMeta.getCreatedDate() == null) {
                            stmt.bindNull(70);
                        } else {
                            stmt.bindString(70, _tmpDeviceStateMeta.getCreatedDate());
                        }
                        if (_tmpDeviceStateMeta.getUpdatedDate() == null) {
                            stmt.bindNull(71);
                        } else {
                            stmt.bindString(71, _tmpDeviceStateMeta.getUpdatedDate());
                        }
                    } else {
                        // An absent meta empties 53–71 only. Positions 47 and 50 are still
                        // written, so the DeviceState reads back present with a null meta.
                        stmt.bindNull(53);
                        stmt.bindNull(54);
                        stmt.bindNull(55);
                        stmt.bindNull(56);
                        stmt.bindNull(57);
                        stmt.bindNull(58);
                        stmt.bindNull(59);
                        stmt.bindNull(60);
                        stmt.bindNull(61);
                        stmt.bindNull(62);
                        stmt.bindNull(63);
                        stmt.bindNull(64);
                        stmt.bindNull(65);
                        stmt.bindNull(66);
                        stmt.bindNull(67);
                        stmt.bindNull(68);
                        stmt.bindNull(69);
                        stmt.bindNull(70);
                        stmt.bindNull(71);
                    }
                } else {
                    // An absent DeviceState empties all 25 positions 47–71, meta included. This
                    // matches the 25-column all-NULL test on the read side.
                    stmt.bindNull(47);
                    // Position 47 is emptied here rather than set to 0. Binding 0 would make the
                    // reader build a DeviceState with id 0 instead of returning null.
                    stmt.bindNull(48);
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                    stmt.bindNull(51);
                    stmt.bindNull(52);
                    stmt.bindNull(53);
                    stmt.bindNull(54);
                    stmt.bindNull(55);
                    stmt.bindNull(56);
                    stmt.bindNull(57);
                    stmt.bindNull(58);
                    stmt.bindNull(59);
                    stmt.bindNull(60);
                    stmt.bindNull(61);
                    stmt.bindNull(62);
                    stmt.bindNull(63);
                    stmt.bindNull(64);
                    stmt.bindNull(65);
                    stmt.bindNull(66);
                    stmt.bindNull(67);
                    stmt.bindNull(68);
                    stmt.bindNull(69);
                    stmt.bindNull(70);
                    stmt.bindNull(71);
                }
                final DeviceVerificationMeta _tmpVerificationStateMeta;
                // The verification meta is read once. It is the last group and fills the final
                // eight positions of the statement.
                _tmpVerificationStateMeta = value.getVerificationStateMeta();
                // Positions 72–79 hold two ids followed by six Booleans written as 1 or 0.
                if (_tmpVerificationStateMeta != null) {
                    // VerificationStateID and VerificationStateMetaID are two distinct integers
                    // stored side by side. Swapping these two binds would exchange them silently,
                    // since both are plain numbers read back with getInt.
                    stmt.bindLong(72, _tmpVerificationStateMeta.getVerificationStateID());
                    stmt.bindLong(73, _tmpVerificationStateMeta.getVerificationStateMetaID());
                    final int _tmp_16;
                    _tmp_16 = _tmpVerificationStateMeta.IsUniqueIdEditable() ? 1 : 0;
                    stmt.bindLong(74, _tmp_16);
                    final int _tmp_17;
                    _tmp_17 = _tmpVerificationStateMeta.IsWarrantyEditable() ? 1 : 0;
                    stmt.bindLong(75, _tmp_17);
                    final int _tmp_18;
                    _tmp_18 = _tmpVerificationStateMeta.IsDOPEditable() ? 1 : 0;
                    stmt.bindLong(76, _tmp_18);
                    final int _tmp_19;
                    _tmp_19 = _tmpVerificationStateMeta.getDisplayWarrantyStatus() ? 1 : 0;
                    // DisplayWarrantyStatus and the two flags after it use get-style getters
                    // rather than Is-style ones. The conversion to 1 or 0 is the same, and so is
                    // the read-back test.
                    stmt.bindLong(77, _tmp_19);
                    final int _tmp_20;
                    _tmp_20 = _tmpVerificationStateMeta.getRequiresInvoiceForActivation() ? 1 : 0;
                    stmt.bindLong(78, _tmp_20);
                    final int _tmp_21;
                    _tmp_21 = _tmpVerificationStateMeta.getActive() ? 1 : 0;
                    // Active at 79 is the last placeholder. The VALUES list has exactly as many
                    // question marks as named columns, so a new column needs a new placeholder as
                    // well as a new bind.
                    stmt.bindLong(79, _tmp_21);
                } else {
                    // Leaving 72–79 empty is the only way this group reads back as null.
                    stmt.bindNull(72);
                    // As with the config flags, the six verification flags are left NULL rather
                    // than 0. A single 0 would make the reader build a DeviceVerificationMeta with
                    // every flag false.
                    stmt.bindNull(73);
                    stmt.bindNull(74);
                    stmt.bindNull(75);
                    stmt.bindNull(76);
                    stmt.bindNull(77);
                    stmt.bindNull(78);
                    stmt.bindNull(79);
                }
            }
        };
        // The delete holder reuses one compiled DELETE. The inherited handle(entity) acquires it,
        // calls bind, runs executeUpdateDelete, releases it and returns the number of rows
        // removed.
        this.__deletionAdapterOfConsumerProduct = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on both ids together. An object with the right
                // ConsumerProductID but a different ConsumerUnregisteredProductID deletes nothing.
                // All other fields of the passed object are ignored.
                return "DELETE FROM `ConsumerProduct` WHERE `ConsumerProductID` = ? AND `ConsumerUnregisteredProductID` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object value) {
                // As in the insert holder, the cast fails with ClassCastException for any other
                // entity type before either key is bound.
                a(stmt, (ConsumerProduct) value);
            }

            // Only the two ids are read from the object. A ConsumerProduct with just those two
            // fields set is therefore enough to delete its row; every other field is ignored.
            public void a(androidx.sqlite.db.SupportSQLiteStatement stmt, ConsumerProduct value) {
                // Only the two key positions are bound, matching the two placeholders in the
                // DELETE.
                stmt.bindLong(1, value.getConsumerProductID());
                // The unregistered id is compared with "=" just like the product id, so a stored 0
                // is matched only by an object that also holds 0.
                stmt.bindLong(2, value.getConsumerUnregisteredProductID());
            }
        };
        // The update holder is built on the same database. Like the delete holder, it runs through
        // the inherited handle(entity), which returns the number of rows changed.
        this.__updateAdapterOfConsumerProduct = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // The SET list names the same 79 columns in the same order as the insert, followed
                // by the two WHERE placeholders at 80 and 81. Under OR ABORT, a constraint
                // conflict fails this statement and undoes what the statement itself changed. The
                // row is found by the id pair taken from the same object, so the key columns are
                // rewritten with the values they already hold. An object whose ids match no row
                // changes nothing and raises nothing.
                return "UPDATE OR ABORT `ConsumerProduct` SET `ConsumerProductID` = ?,`ConsumerUnregisteredProductID` = ?,`ConsumerServiceRequestID` = ?,`ConsumerID` = ?,`BrandID` = ?,`ProductSubCategoryID` = ?,`VerifiedByEngineer` = ?,`ServiceLocationAppointmentID` = ?,`RepairCount` = ?,`ProductPurchaseCost` = ?,`ProductOfflineID` = ?,`ProductID` = ?,`FinishedGoodID` = ?,`IsAppDownlodedDevice` = ?,`IsUnderWarranty` = ?,`IsVerified` = ?,`IsRequestActive` = ?,`WarrantyTill` = ?,`WarrantyType` = ?,`DateOfPurchase` = ?,`StorageCapacity` = ?,`ProductName` = ?,`isConsumerProductActive` = ?,`tagName` = ?,`modelNo` = ?,`productUniqueID` = ?,`AlternateUniqueKey` = ?,`DownloadedDeviceUniqueKey` = ?,`purchaseCountry` = ?,`CatalogueID` = ?,`RAM` = ?,`Colour` = ?,`Flag` = ?,`IMEIShouldStartWith` = ?,`HideModelNumber` = ?,`AllowRequestStateSelection` = ?,`AllowedRequestStates` = ?,`IsInvoiceRequired` = ?,`ValidIMEILength` = ?,`IsUniqueIdMandatory` = ?,`configShowServiceCenter` = ?,`configIsServiceable` = ?,`warrantyBrandID` = ?,`validForEntireBrand` = ?,`allowedValues` = ?,`productList` = ?,`DeviceStateID` = ?,`DeviceState` = ?,`Description` = ?,`IsActive` = ?,`CreatedDate` = ?,`UpdatedDate` = ?,`DeviceStateMetaID` = ?,`stateId` = ?,`IsTagEditable` = ?,`IsDeviceEditable` = ?,`IsDeviceDeletable` = ?,`AllowBillAddition` = ?,`IsServiceable` = ?,`ShowRepair` = ?,`ShowInstallAndDemo` = ?,`ShowServicing` = ?,`ShowFindServiceCenter` = ?,`ShowServiceEstimator` = ?,`ShowAlrelioGuide` = ?,`ShowGetInTouch` = ?,`ShowTrackRequest` = ?,`ShowRaiseClaim` = ?,`metaIsActive` = ?,`metaCreatedDate` = ?,`metaUpdatedDate` = ?,`VerificationStateID` = ?,`VerificationStateMetaID` = ?,`IsUniqueIdEditable` = ?,`IsWarrantyEditable` = ?,`IsDOPEditable` = ?,`DisplayWarrantyStatus` = ?,`RequiresInvoiceForActivation` = ?,`Active` = ? WHERE `ConsumerProductID` = ? AND `ConsumerUnregisteredProductID` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object value) {
                // The cast and the delegation to a are the same as in the other two holders.
                a(stmt, (ConsumerProduct) value);
            }

            // Positions 1–79 here must stay identical to the insert binding and to the order of
            // the SET list. Any drift shifts every later column in one of the two statements.
            public void a(androidx.sqlite.db.SupportSQLiteStatement stmt, ConsumerProduct value) {
                // Positions 1 and 2 and the WHERE keys at 80 and 81 all come from the same object,
                // so an update cannot move a row to new ids. Changing an object's
                // ConsumerProductID from 7 to 8 and calling update targets a row with id 8, if
                // there is one, and leaves row 7 unchanged.
                stmt.bindLong(1, value.getConsumerProductID());
                stmt.bindLong(2, value.getConsumerUnregisteredProductID());
                // All 79 columns are rewritten, not only those that changed. An object loaded or
                // built with fewer fields than the stored row holds overwrites the missing ones
                // with its own values.
                stmt.bindLong(3, value.getConsumerServiceRequestID());
                stmt.bindLong(4, value.getConsumerID());
                stmt.bindLong(5, value.getBrandID());
                stmt.bindLong(6, value.getProductSubCategoryID());
                stmt.bindLong(7, value.getVerifiedByEngineer());
                stmt.bindLong(8, value.getServiceLocationAppointmentID());
                stmt.bindLong(9, value.getRepairCount());
                stmt.bindLong(10, value.getProductPurchaseCost());
                stmt.bindLong(11, value.getProductOfflineID());
                stmt.bindLong(12, value.getProductID());
                stmt.bindLong(13, value.getFinishedGoodID());
                final int _tmp;
                _tmp = value.IsAppDownlodedDevice() ? 1 : 0;
                stmt.bindLong(14, _tmp);
                final int _tmp_1;
                _tmp_1 = value.IsUnderWarranty() ? 1 : 0;
                stmt.bindLong(15, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.IsVerified() ? 1 : 0;
                stmt.bindLong(16, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.IsRequestActive() ? 1 : 0;
                // Updating with IsRequestActive false rewrites 17 as 0. The row then leaves
                // getAllProducts on the next read but stays in the table.
                stmt.bindLong(17, _tmp_3);
                if (value.getWarrantyTill() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getWarrantyTill());
                }
                if (value.getWarrantyType() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getWarrantyType());
                }
                if (value.getDateOfPurchase() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getDateOfPurchase());
                }
                if (value.getStorageCapacity() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getStorageCapacity());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getProductName());
                }
                final int _tmp_4;
                _tmp_4 = value.IsActive() ? 1 : 0;
                // Updating with IsActive false rewrites isConsumerProductActive as 0. The row
                // leaves both active lists but can still be fetched by either id.
                stmt.bindLong(23, _tmp_4);
                if (value.getTagName() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getTagName());
                }
                if (value.getModelNo() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getModelNo());
                }
                if (value.getProductUniqueID() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getProductUniqueID());
                }
                if (value.getAlternateUniqueKey() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getAlternateUniqueKey());
                }
                if (value.getDownloadedDeviceUniqueKey() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getDownloadedDeviceUniqueKey());
                }
                if (value.getPurchaseCountry() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getPurchaseCountry());
                }
                // CatalogueID has no null branch on update either, so position 30 is rewritten
                // with a number on every call.
                stmt.bindLong(30, value.getCatalogueID());
                if (value.getRAM() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getRAM());
                }
                if (value.getColour() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getColour());
                }
                // Flag closes the product-level SET values, in the same position as in the insert.
                stmt.bindLong(33, value.getFlag());
                final ProductConfig _tmpProductConfig;
                // The config is read once into a local, as in the insert binder, so the test and
                // the getters see the same object.
                _tmpProductConfig = value.getProductConfig();
                // This is the same ProductConfig branching as the insert. A present config always
                // writes 0 or 1 to its six boolean columns.
                if (_tmpProductConfig != null) {
                    if (_tmpProductConfig.getIMEIShouldStartWith() == null) {
                        stmt.bindNull(34);
                    } else {
                        stmt.bindString(34, _tmpProductConfig.getIMEIShouldStartWith());
                    }
                    final int _tmp_5;
                    _tmp_5 = _tmpProductConfig.isHideModelNumber() ? 1 : 0;
                    // A present config rewrites its six flag columns with 0 or 1 on every update.
                    // A config saved through update therefore also reads back as an object.
                    stmt.bindLong(35, _tmp_5);
                    final int _tmp_6;
                    _tmp_6 = _tmpProductConfig.isAllowRequestStateSelection() ? 1 : 0;
                    stmt.bindLong(36, _tmp_6);
                    final String _tmp_7;
                    _tmp_7 = JsonHelper.fromIntArray(_tmpProductConfig.getAllowedRequestStates());
                    if (_tmp_7 == null) {
                        stmt.bindNull(37);
                    } else {
                        stmt.bindString(37, _tmp_7);
                    }
                    final int _tmp_8;
                    _tmp_8 = _tmpProductConfig.IsInvoiceRequired() ? 1 : 0;
                    stmt.bindLong(38, _tmp_8);
                    final String _tmp_9;
                    _tmp_9 = JsonHelper.fromIntArray(_tmpProductConfig.getValidIMEILength());
                    if (_tmp_9 == null) {
                        stmt.bindNull(39);
                    } else {
                        stmt.bindString(39, _tmp_9);
                    }
                    final int _tmp_10;
                    _tmp_10 = _tmpProductConfig.IsUniqueIdMandatory() ? 1 : 0;
                    stmt.bindLong(40, _tmp_10);
                    final int _tmp_11;
                    _tmp_11 = _tmpProductConfig.isShowFindServiceCenter() ? 1 : 0;
                    stmt.bindLong(41, _tmp_11);
                    final int _tmp_12;
                    _tmp_12 = _tmpProductConfig.IsServiceable() ? 1 : 0;
                    stmt.bindLong(42, _tmp_12);
                    final WarrantyCheckDetails _tmpWarrantyCheckDetails;
                    // The warranty details are taken from the config once, just as on insert.
                    _tmpWarrantyCheckDetails = _tmpProductConfig.getWarrantyCheckDetails();
                    // As in the insert, WarrantyCheckDetails decides 43–46 independently of the
                    // rest of the config.
                    if (_tmpWarrantyCheckDetails != null) {
                        stmt.bindLong(43, _tmpWarrantyCheckDetails.getBrandID());
                        final int _tmp_13;
                        _tmp_13 = _tmpWarrantyCheckDetails.isValidForEntireBrand() ? 1 : 0;
                        stmt.bindLong(44, _tmp_13);
                        final String _tmp_14;
                        _tmp_14 = JsonHelper.fromAllowedValues(_tmpWarrantyCheckDetails.getAllowedValues());
                        if (_tmp_14 == null) {
                            stmt.bindNull(45);
                        } else {
                            stmt.bindString(45, _tmp_14);
                        }
                        final String _tmp_15;
                        _tmp_15 = JsonHelper.fromIntArray(_tmpWarrantyCheckDetails.getProductList());
                        if (_tmp_15 == null) {
                            stmt.bindNull(46);
                        } else {
                            stmt.bindString(46, _tmp_15);
                        }
                    } else {
                        // An absent WarrantyCheckDetails on update clears 43–46 in the stored row.
                        // That row then reads back with null warranty details.
                        stmt.bindNull(43);
                        stmt.bindNull(44);
                        stmt.bindNull(45);
                        stmt.bindNull(46);
                    }
                } else {
                    // An absent config on update empties all thirteen config columns of the
                    // existing row.
                    stmt.bindNull(34);
                    // An update with no config clears the six flag columns to NULL as well. The
                    // next read then returns a null ProductConfig, not one whose flags are all
                    // false.
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                    stmt.bindNull(43);
                    stmt.bindNull(44);
                    stmt.bindNull(45);
                    stmt.bindNull(46);
                }
                final DeviceState _tmpDeviceState;
                // The state block of the update mirrors the insert block position for position. A
                // change made to one has to be copied to the other.
                _tmpDeviceState = value.getDeviceState();
                // DeviceState on update fills 47–52, and fills 53–71 through its meta.
                if (_tmpDeviceState != null) {
                    // As on insert, a present state always rewrites 47, so it survives the update
                    // as a non-null DeviceState.
                    stmt.bindLong(47, _tmpDeviceState.getDeviceStateID());
                    if (_tmpDeviceState.getDeviceState() == null) {
                        stmt.bindNull(48);
                    } else {
                        stmt.bindString(48, _tmpDeviceState.getDeviceState());
                    }
                    if (_tmpDeviceState.getDescription() == null) {
                        stmt.bindNull(49);
                    } else {
                        stmt.bindString(49, _tmpDeviceState.getDescription());
                    }
                    // The state's IsActive is rewritten with its raw integer, matching the insert
                    // binder, so a value such as 2 is kept as 2.
                    stmt.bindLong(50, _tmpDeviceState.getIsActive());
                    if (_tmpDeviceState.getCreatedDate() == null) {
                        stmt.bindNull(51);
                    } else {
                        stmt.bindString(51, _tmpDeviceState.getCreatedDate());
                    }
                    if (_tmpDeviceState.getUpdatedDate() == null) {
                        stmt.bindNull(52);
                    } else {
                        stmt.bindString(52, _tmpDeviceState.getUpdatedDate());
                    }
                    final DeviceStateMeta _tmpDeviceStateMeta;
                    _tmpDeviceStateMeta = _tmpDeviceState.getDeviceStateMeta();
                    // The meta flags are again raw ints, not converted to 1 or 0.
                    if (_tmpDeviceStateMeta != null) {
                        // The meta's own id is rewritten at 53 on each update. An object carrying
                        // a different meta id replaces the stored one.
                        stmt.bindLong(53, _tmpDeviceStateMeta.getDeviceStateMetaID());
                        stmt.bindLong(54, _tmpDeviceStateMeta.getDeviceStateID());
                        stmt.bindLong(55, _tmpDeviceStateMeta.getIsTagEditable());
                        stmt.bindLong(56, _tmpDeviceStateMeta.getIsDeviceEditable());
                        stmt.bindLong(57, _tmpDeviceStateMeta.getIsDeviceDeletable());
                        stmt.bindLong(58, _tmpDeviceStateMeta.getAllowBillAddition());
                        stmt.bindLong(59, _tmpDeviceStateMeta.getIsServiceable());
                        stmt.bindLong(60, _tmpDeviceStateMeta.getShowRepair());
                        stmt.bindLong(61, _tmpDeviceStateMeta.getShowInstallAndDemo());
                        stmt.bindLong(62, _tmpDeviceStateMeta.getShowServicing());
                        stmt.bindLong(63, _tmpDeviceStateMeta.getShowFindServiceCenter());
                        stmt.bindLong(64, _tmpDeviceStateMeta.getShowServiceEstimator());
                        stmt.bindLong(65, _tmpDeviceStateMeta.getShowAlrelioGuide());
                        stmt.bindLong(66, _tmpDeviceStateMeta.getShowGetInTouch());
                        stmt.bindLong(67, _tmpDeviceStateMeta.getShowTrackRequest());
                        stmt.bindLong(68, _tmpDeviceStateMeta.getShowRaiseClaim());
                        // The meta's IsActive goes to metaIsActive at 69 here as well, keeping it
                        // apart from the state's IsActive at 50.
                        stmt.bindLong(69, _tmpDeviceStateMeta.getIsActive());
                        if (_tmpDeviceStateMeta.getCreatedDate() == null) {
                            stmt.bindNull(70);
                        } else {
                            stmt.bindString(70, _tmpDeviceStateMeta.getCreatedDate());
                        }
                        if (_tmpDeviceStateMeta.getUpdatedDate() == null) {
                            stmt.bindNull(71);
                        } else {
                            stmt.bindString(71, _tmpDeviceStateMeta.getUpdatedDate());
                        }
                    } else {
                        // An absent meta clears 53–71 while keeping the state's own columns.
                        stmt.bindNull(53);
                        stmt.bindNull(54);
                        stmt.bindNull(55);
                        stmt.bindNull(56);
                        stmt.bindNull(57);
                        stmt.bindNull(58);
                        stmt.bindNull(59);
                        stmt.bindNull(60);
                        stmt.bindNull(61);
                        stmt.bindNull(62);
                        stmt.bindNull(63);
                        stmt.bindNull(64);
                        stmt.bindNull(65);
                        stmt.bindNull(66);
                        stmt.bindNull(67);
                        stmt.bindNull(68);
                        stmt.bindNull(69);
                        stmt.bindNull(70);
                        stmt.bindNull(71);
                    }
                } else {
                    // An absent DeviceState clears all 25 state and meta columns in the stored
                    // row.
                    stmt.bindNull(47);
                    // Clearing 47 to NULL rather than 0 on update is what makes the next read
                    // return a null DeviceState.
                    stmt.bindNull(48);
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                    stmt.bindNull(51);
                    stmt.bindNull(52);
                    stmt.bindNull(53);
                    stmt.bindNull(54);
                    stmt.bindNull(55);
                    stmt.bindNull(56);
                    stmt.bindNull(57);
                    stmt.bindNull(58);
                    stmt.bindNull(59);
                    stmt.bindNull(60);
                    stmt.bindNull(61);
                    stmt.bindNull(62);
                    stmt.bindNull(63);
                    stmt.bindNull(64);
                    stmt.bindNull(65);
                    stmt.bindNull(66);
                    stmt.bindNull(67);
                    stmt.bindNull(68);
                    stmt.bindNull(69);
                    stmt.bindNull(70);
                    stmt.bindNull(71);
                }
                final DeviceVerificationMeta _tmpVerificationStateMeta;
                // The verification meta is read once, as in the insert binder.
                _tmpVerificationStateMeta = value.getVerificationStateMeta();
                // The verification meta fills 72–79 exactly as in the insert.
                if (_tmpVerificationStateMeta != null) {
                    stmt.bindLong(72, _tmpVerificationStateMeta.getVerificationStateID());
                    stmt.bindLong(73, _tmpVerificationStateMeta.getVerificationStateMetaID());
                    final int _tmp_16;
                    _tmp_16 = _tmpVerificationStateMeta.IsUniqueIdEditable() ? 1 : 0;
                    stmt.bindLong(74, _tmp_16);
                    final int _tmp_17;
                    _tmp_17 = _tmpVerificationStateMeta.IsWarrantyEditable() ? 1 : 0;
                    stmt.bindLong(75, _tmp_17);
                    final int _tmp_18;
                    _tmp_18 = _tmpVerificationStateMeta.IsDOPEditable() ? 1 : 0;
                    stmt.bindLong(76, _tmp_18);
                    final int _tmp_19;
                    _tmp_19 = _tmpVerificationStateMeta.getDisplayWarrantyStatus() ? 1 : 0;
                    stmt.bindLong(77, _tmp_19);
                    final int _tmp_20;
                    _tmp_20 = _tmpVerificationStateMeta.getRequiresInvoiceForActivation() ? 1 : 0;
                    stmt.bindLong(78, _tmp_20);
                    final int _tmp_21;
                    _tmp_21 = _tmpVerificationStateMeta.getActive() ? 1 : 0;
                    // Active at 79 is the last SET value. Only the two WHERE keys follow it.
                    stmt.bindLong(79, _tmp_21);
                } else {
                    // An absent verification meta clears 72–79, so later reads return it as null.
                    stmt.bindNull(72);
                    stmt.bindNull(73);
                    stmt.bindNull(74);
                    stmt.bindNull(75);
                    stmt.bindNull(76);
                    stmt.bindNull(77);
                    stmt.bindNull(78);
                    stmt.bindNull(79);
                }
                // Keys for the WHERE clause
                stmt.bindLong(80, value.getConsumerProductID());
                // For example, a product with ids 12 and 0 binds 12 at 80 and 0 at 81. Only a row
                // holding both 12 and 0 is rewritten, and a row with ids 12 and 5 is left as it
                // is.
                stmt.bindLong(81, value.getConsumerUnregisteredProductID());
            }
        };
        // The delete-all holder compiles its SQL once and lends the statement out through acquire.
        // Each borrower has to return it through release, which deleteAll does in its finally
        // block.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Every row is removed. The statement has no placeholders, so nothing is bound
                // before it runs.
                final String _query = "DELETE FROM ConsumerProduct";
                // The same text is returned on every call, which is what allows one compiled
                // statement to be shared by every deleteAll call.
                return _query;
            }
        };
    }

    /**
     * Each call saves one product and opens and ends its own transaction. Saving several products
     * means calling this once per product, each call wrapped separately.
     */
    @Override
    public void insert(ConsumerProduct consumerProducts) {
        // endTransaction() sits in finally, so it runs whether or not the adapter call throws. setTransactionSuccessful() sits inside
        // try after the adapter call, so it is reached only when the write returned normally.
        // Moving setTransactionSuccessful() into finally would run it after a failed write as well.
        __db.beginTransaction();
        try {
            // The adapter acquires, binds, executes and releases the statement. An exception from
            // binding or executing leaves the try block before setTransactionSuccessful, so the
            // insert is not committed.
            __insertionAdapterOfConsumerProduct.insert(consumerProducts);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits if setTransactionSuccessful was reached and rolls back
            // otherwise. Any exception still travels on to the caller after this line.
            __db.endTransaction();
        }
    }

    /**
     * Removes the row matching both ids of the given product, inside its own transaction. No other
     * field of the product is consulted.
     */
    @Override
    public void delete(ConsumerProduct consumerProducts) {
        // The ordering matches the insert: setTransactionSuccessful() only on success, endTransaction() on every path. A product
        // matching no row is not an error.
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted, but the value is dropped here, so the
            // caller cannot tell whether anything was removed.
            __deletionAdapterOfConsumerProduct.handle(consumerProducts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites every column of the row matching the product's two ids, inside its own transaction.
     */
    @Override
    public void update(ConsumerProduct consumerProducts) {
        // The ordering matches the insert. An update that matches no row still reaches setTransactionSuccessful() and
        // returns normally.
        __db.beginTransaction();
        try {
            // The row count from handle is discarded, so an update that matched nothing looks the
            // same to the caller as one that changed a row.
            __updateAdapterOfConsumerProduct.handle(consumerProducts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The int argument is bound through bindLong, so any int, including 0 or a negative value, is
     * a valid argument. For example, getProductById(0) can return an unregistered-only product
     * whose ConsumerProductID was stored as 0.
     */
    @Override
    public ConsumerProduct getProductById(final int consumerProductID) {
        // The match is on ConsumerProductID alone, not on the id pair used by delete and update.
        // When several rows share that id, only the first is mapped, and with no ORDER BY, SQLite
        // decides which row comes first. The method returns null when nothing matches.
        final String _sql = "SELECT * FROM ConsumerProduct where ConsumerProductID = ?";
        // The 1 matches the single placeholder in _sql. The list queries pass 0 because their SQL
        // has none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Placeholders are numbered from 1, so the single "?" in the SQL is index 1.
        int _argIndex = 1;
        // The id is bound into the pooled query before it runs. The same query object is handed
        // back to the pool in finally.
        _statement.bindLong(_argIndex, consumerProductID);
        // The query runs outside any transaction, unlike the four write methods.
        final Cursor _cursor = __db.query(_statement);
        try {
            // All 79 column indexes are resolved before moveToFirst. getColumnIndexOrThrow throws
            // IllegalArgumentException for a missing column even when no row matched. A table
            // lacking any of these names therefore makes the read fail rather than return null.
            final int _cursorIndexOfConsumerProductID = _cursor.getColumnIndexOrThrow("ConsumerProductID");
            // Each index is looked up once, before any row is read, so the mapping below uses
            // plain integer positions. Lookups go by column name, which means the physical column
            // order of the table does not matter here.
            final int _cursorIndexOfConsumerUnregisteredProductID = _cursor.getColumnIndexOrThrow("ConsumerUnregisteredProductID");
            final int _cursorIndexOfConsumerServiceRequestID = _cursor.getColumnIndexOrThrow("ConsumerServiceRequestID");
            final int _cursorIndexOfConsumerID = _cursor.getColumnIndexOrThrow("ConsumerID");
            final int _cursorIndexOfBrandID = _cursor.getColumnIndexOrThrow("BrandID");
            final int _cursorIndexOfProductSubCategoryID = _cursor.getColumnIndexOrThrow("ProductSubCategoryID");
            final int _cursorIndexOfVerifiedByEngineer = _cursor.getColumnIndexOrThrow("VerifiedByEngineer");
            final int _cursorIndexOfServiceLocationAppointmentID = _cursor.getColumnIndexOrThrow("ServiceLocationAppointmentID");
            final int _cursorIndexOfRepairCount = _cursor.getColumnIndexOrThrow("RepairCount");
            final int _cursorIndexOfProductPurchaseCost = _cursor.getColumnIndexOrThrow("ProductPurchaseCost");
            final int _cursorIndexOfProductOfflineID = _cursor.getColumnIndexOrThrow("ProductOfflineID");
            final int _cursorIndexOfProductID = _cursor.getColumnIndexOrThrow("ProductID");
            final int _cursorIndexOfFinishedGoodID = _cursor.getColumnIndexOrThrow("FinishedGoodID");
            // The name must match the INSERT's column text exactly. Changing it in only one place
            // makes this lookup throw on every read.
            final int _cursorIndexOfIsAppDownlodedDevice = _cursor.getColumnIndexOrThrow("IsAppDownlodedDevice");
            final int _cursorIndexOfIsUnderWarranty = _cursor.getColumnIndexOrThrow("IsUnderWarranty");
            final int _cursorIndexOfIsVerified = _cursor.getColumnIndexOrThrow("IsVerified");
            // IsRequestActive is the column getAllProducts filters on. In this reader it is only
            // read; no filter uses it.
            final int _cursorIndexOfIsRequestActive = _cursor.getColumnIndexOrThrow("IsRequestActive");
            final int _cursorIndexOfWarrantyTill = _cursor.getColumnIndexOrThrow("WarrantyTill");
            final int _cursorIndexOfWarrantyType = _cursor.getColumnIndexOrThrow("WarrantyType");
            final int _cursorIndexOfDateOfPurchase = _cursor.getColumnIndexOrThrow("DateOfPurchase");
            final int _cursorIndexOfStorageCapacity = _cursor.getColumnIndexOrThrow("StorageCapacity");
            final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("ProductName");
            // The column isConsumerProductActive feeds the product's own setIsActive. The plain
            // IsActive column belongs to DeviceState, and metaIsActive belongs to DeviceStateMeta.
            // These prefixes are what keep three same-named fields apart in one flat table.
            // Renaming one of them to plain IsActive would make two fields resolve to the same
            // column index.
            final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isConsumerProductActive");
            final int _cursorIndexOfTagName = _cursor.getColumnIndexOrThrow("tagName");
            final int _cursorIndexOfModelNo = _cursor.getColumnIndexOrThrow("modelNo");
            final int _cursorIndexOfProductUniqueID = _cursor.getColumnIndexOrThrow("productUniqueID");
            final int _cursorIndexOfAlternateUniqueKey = _cursor.getColumnIndexOrThrow("AlternateUniqueKey");
            final int _cursorIndexOfDownloadedDeviceUniqueKey = _cursor.getColumnIndexOrThrow("DownloadedDeviceUniqueKey");
            final int _cursorIndexOfPurchaseCountry = _cursor.getColumnIndexOrThrow("purchaseCountry");
            // CatalogueID sits between text columns but is an integer column. The reader uses
            // getInt for it.
            final int _cursorIndexOfCatalogueID = _cursor.getColumnIndexOrThrow("CatalogueID");
            final int _cursorIndexOfRAM = _cursor.getColumnIndexOrThrow("RAM");
            final int _cursorIndexOfColour = _cursor.getColumnIndexOrThrow("Colour");
            final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("Flag");
            // The config group's thirteen indexes start here. They feed both the presence test and
            // the field reads below.
            final int _cursorIndexOfIMEIShouldStartWith = _cursor.getColumnIndexOrThrow("IMEIShouldStartWith");
            final int _cursorIndexOfHideModelNumber = _cursor.getColumnIndexOrThrow("HideModelNumber");
            final int _cursorIndexOfAllowRequestStateSelection = _cursor.getColumnIndexOrThrow("AllowRequestStateSelection");
            final int _cursorIndexOfAllowedRequestStates = _cursor.getColumnIndexOrThrow("AllowedRequestStates");
            final int _cursorIndexOfIsInvoiceRequired = _cursor.getColumnIndexOrThrow("IsInvoiceRequired");
            final int _cursorIndexOfValidIMEILength = _cursor.getColumnIndexOrThrow("ValidIMEILength");
            final int _cursorIndexOfIsUniqueIdMandatory = _cursor.getColumnIndexOrThrow("IsUniqueIdMandatory");
            // configShowServiceCenter and configIsServiceable hold ProductConfig's values. The
            // unprefixed ShowFindServiceCenter and IsServiceable columns hold DeviceStateMeta's.
            // Swapping the index variables would cross the values between the two objects, and no
            // lookup would fail.
            final int _cursorIndexOfShowFindServiceCenter = _cursor.getColumnIndexOrThrow("configShowServiceCenter");
            final int _cursorIndexOfIsServiceable = _cursor.getColumnIndexOrThrow("configIsServiceable");
            // warrantyBrandID is the WarrantyCheckDetails brand. It is kept separate from the
            // product's own BrandID, which is written at position 5.
            final int _cursorIndexOfWarrantyBrandID = _cursor.getColumnIndexOrThrow("warrantyBrandID");
            final int _cursorIndexOfValidForEntireBrand = _cursor.getColumnIndexOrThrow("validForEntireBrand");
            final int _cursorIndexOfAllowedValues = _cursor.getColumnIndexOrThrow("allowedValues");
            final int _cursorIndexOfProductList = _cursor.getColumnIndexOrThrow("productList");
            // The state group's 25 indexes start here: six for the state's own columns and
            // nineteen for its meta.
            final int _cursorIndexOfDeviceStateID = _cursor.getColumnIndexOrThrow("DeviceStateID");
            final int _cursorIndexOfDeviceState = _cursor.getColumnIndexOrThrow("DeviceState");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
            // The _1 and _2 suffixes only keep the Java variable names apart. The column text
            // passed to getColumnIndexOrThrow decides which object each index feeds.
            final int _cursorIndexOfIsActive_1 = _cursor.getColumnIndexOrThrow("IsActive");
            // The unprefixed CreatedDate and UpdatedDate columns hold the state's dates. The
            // meta's dates are looked up under metaCreatedDate and metaUpdatedDate.
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("CreatedDate");
            final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("UpdatedDate");
            final int _cursorIndexOfDeviceStateMetaID = _cursor.getColumnIndexOrThrow("DeviceStateMetaID");
            // stateId holds DeviceStateMeta's copy of a state id, which is read into the meta's
            // setDeviceStateID. DeviceStateID holds DeviceState's own value. The two can differ,
            // and both are stored.
            final int _cursorIndexOfStateId = _cursor.getColumnIndexOrThrow("stateId");
            final int _cursorIndexOfIsTagEditable = _cursor.getColumnIndexOrThrow("IsTagEditable");
            final int _cursorIndexOfIsDeviceEditable = _cursor.getColumnIndexOrThrow("IsDeviceEditable");
            final int _cursorIndexOfIsDeviceDeletable = _cursor.getColumnIndexOrThrow("IsDeviceDeletable");
            final int _cursorIndexOfAllowBillAddition = _cursor.getColumnIndexOrThrow("AllowBillAddition");
            final int _cursorIndexOfIsServiceable_1 = _cursor.getColumnIndexOrThrow("IsServiceable");
            final int _cursorIndexOfShowRepair = _cursor.getColumnIndexOrThrow("ShowRepair");
            final int _cursorIndexOfShowInstallAndDemo = _cursor.getColumnIndexOrThrow("ShowInstallAndDemo");
            final int _cursorIndexOfShowServicing = _cursor.getColumnIndexOrThrow("ShowServicing");
            final int _cursorIndexOfShowFindServiceCenter_1 = _cursor.getColumnIndexOrThrow("ShowFindServiceCenter");
            final int _cursorIndexOfShowServiceEstimator = _cursor.getColumnIndexOrThrow("ShowServiceEstimator");
            final int _cursorIndexOfShowAlrelioGuide = _cursor.getColumnIndexOrThrow("ShowAlrelioGuide");
            final int _cursorIndexOfShowGetInTouch = _cursor.getColumnIndexOrThrow("ShowGetInTouch");
            final int _cursorIndexOfShowTrackRequest = _cursor.getColumnIndexOrThrow("ShowTrackRequest");
            final int _cursorIndexOfShowRaiseClaim = _cursor.getColumnIndexOrThrow("ShowRaiseClaim");
            final int _cursorIndexOfIsActive_2 = _cursor.getColumnIndexOrThrow("metaIsActive");
            final int _cursorIndexOfCreatedDate_1 = _cursor.getColumnIndexOrThrow("metaCreatedDate");
            final int _cursorIndexOfUpdatedDate_1 = _cursor.getColumnIndexOrThrow("metaUpdatedDate");
            // The verification group's eight indexes start here. Its two integer ids come first,
            // followed by six flag columns.
            final int _cursorIndexOfVerificationStateID = _cursor.getColumnIndexOrThrow("VerificationStateID");
            final int _cursorIndexOfVerificationStateMetaID = _cursor.getColumnIndexOrThrow("VerificationStateMetaID");
            final int _cursorIndexOfIsUniqueIdEditable = _cursor.getColumnIndexOrThrow("IsUniqueIdEditable");
            final int _cursorIndexOfIsWarrantyEditable = _cursor.getColumnIndexOrThrow("IsWarrantyEditable");
            final int _cursorIndexOfIsDOPEditable = _cursor.getColumnIndexOrThrow("IsDOPEditable");
            final int _cursorIndexOfDisplayWarrantyStatus = _cursor.getColumnIndexOrThrow("DisplayWarrantyStatus");
            final int _cursorIndexOfRequiresInvoiceForActivation = _cursor.getColumnIndexOrThrow("RequiresInvoiceForActivation");
            // Active is the last of the 79 lookups. Any further column in the table, returned by
            // SELECT *, is simply not looked up and so is ignored.
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("Active");
            // The result is final and assigned on exactly one of the two branches below, so the
            // compiler proves it is set before the return.
            final ConsumerProduct _result;
            // Only the first row is mapped. Any further matching rows stay unread and are released
            // when the cursor closes in finally.
            if(_cursor.moveToFirst()) {
                // A new object is built on each call, so the caller owns it. Changing it does not
                // touch the table until it is passed to insert or update.
                _result = new ConsumerProduct();
                // The setters run in column order, but none depends on another, so this order
                // could change without affecting the result.
                _result.setConsumerProductID(_cursor.getInt(_cursorIndexOfConsumerProductID));
                _result.setConsumerUnregisteredProductID(_cursor.getInt(_cursorIndexOfConsumerUnregisteredProductID));
                _result.setConsumerServiceRequestID(_cursor.getInt(_cursorIndexOfConsumerServiceRequestID));
                _result.setConsumerID(_cursor.getInt(_cursorIndexOfConsumerID));
                _result.setBrandID(_cursor.getInt(_cursorIndexOfBrandID));
                _result.setProductSubCategoryID(_cursor.getInt(_cursorIndexOfProductSubCategoryID));
                // VerifiedByEngineer comes back as the raw integer bound at position 7, without
                // the "!= 0" test used for the Boolean flags.
                _result.setVerifiedByEngineer(_cursor.getInt(_cursorIndexOfVerifiedByEngineer));
                _result.setServiceLocationAppointmentID(_cursor.getInt(_cursorIndexOfServiceLocationAppointmentID));
                // RepairCount returns the whole number stored at position 9.
                _result.setRepairCount(_cursor.getInt(_cursorIndexOfRepairCount));
                _result.setProductPurchaseCost(_cursor.getInt(_cursorIndexOfProductPurchaseCost));
                // These three ids are read with getLong. A value such as 3000000000 is above the
                // int maximum of 2147483647 and would not fit the getInt used for the other ids.
                _result.setProductOfflineID(_cursor.getLong(_cursorIndexOfProductOfflineID));
                _result.setProductID(_cursor.getLong(_cursorIndexOfProductID));
                _result.setFinishedGoodID(_cursor.getLong(_cursorIndexOfFinishedGoodID));
                final boolean _tmpIsAppDownlodedDevice;
                // Booleans come back as "stored value != 0", so 1 gives true and 0 gives false.
                _tmpIsAppDownlodedDevice = _cursor.getInt(_cursorIndexOfIsAppDownlodedDevice) != 0;
                // A product written by these binders holds only 0 or 1 here, so the flag comes
                // back exactly as it was saved.
                _result.setIsAppDownlodedDevice(_tmpIsAppDownlodedDevice);
                final boolean _tmpIsUnderWarranty;
                _tmpIsUnderWarranty = _cursor.getInt(_cursorIndexOfIsUnderWarranty) != 0;
                _result.setIsUnderWarranty(_tmpIsUnderWarranty);
                final boolean _tmpIsVerified;
                _tmpIsVerified = _cursor.getInt(_cursorIndexOfIsVerified) != 0;
                _result.setIsVerified(_tmpIsVerified);
                final boolean _tmpIsRequestActive;
                _tmpIsRequestActive = _cursor.getInt(_cursorIndexOfIsRequestActive) != 0;
                // IsRequestActive is restored whatever its value. In this reader it says nothing
                // about whether the product is in getAllProducts at this moment.
                _result.setIsRequestActive(_tmpIsRequestActive);
                // Each string goes to its setter as the cursor returns it, with no default put in
                // place of a NULL column.
                _result.setWarrantyTill(_cursor.getString(_cursorIndexOfWarrantyTill));
                _result.setWarrantyType(_cursor.getString(_cursorIndexOfWarrantyType));
                _result.setDateOfPurchase(_cursor.getString(_cursorIndexOfDateOfPurchase));
                _result.setStorageCapacity(_cursor.getString(_cursorIndexOfStorageCapacity));
                _result.setProductName(_cursor.getString(_cursorIndexOfProductName));
                final boolean _tmpIsActive;
                _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                // This flag comes from isConsumerProductActive, the column both active lists
                // filter on. A product returned by id can come back with it false.
                _result.setIsActive(_tmpIsActive);
                _result.setTagName(_cursor.getString(_cursorIndexOfTagName));
                _result.setModelNo(_cursor.getString(_cursorIndexOfModelNo));
                _result.setProductUniqueID(_cursor.getString(_cursorIndexOfProductUniqueID));
                _result.setAlternateUniqueKey(_cursor.getString(_cursorIndexOfAlternateUniqueKey));
                _result.setDownloadedDeviceUniqueKey(_cursor.getString(_cursorIndexOfDownloadedDeviceUniqueKey));
                _result.setPurchaseCountry(_cursor.getString(_cursorIndexOfPurchaseCountry));
                // CatalogueID returns as the integer bound at position 30.
                _result.setCatalogueID(_cursor.getInt(_cursorIndexOfCatalogueID));
                _result.setRAM(_cursor.getString(_cursorIndexOfRAM));
                _result.setColour(_cursor.getString(_cursorIndexOfColour));
                // Flag is the last product-level field. Everything after it belongs to the three
                // embedded groups.
                _result.setFlag(_cursor.getInt(_cursorIndexOfFlag));
                // Embedded objects stay null when every one of their columns is NULL
                final ProductConfig _tmpProductConfig;
                // The presence test covers all thirteen config columns, including the four
                // warranty columns. A row with only warrantyBrandID filled therefore still yields
                // a ProductConfig, and its boolean fields are read through getInt from NULL
                // columns. The adapters always give 0 or 1 to HideModelNumber,
                // AllowRequestStateSelection, IsInvoiceRequired, IsUniqueIdMandatory,
                // configShowServiceCenter and configIsServiceable whenever a config exists. As a
                // result, a config written here never reads back as null.
                if (!(_cursor.isNull(_cursorIndexOfIMEIShouldStartWith) && _cursor.isNull(_cursorIndexOfHideModelNumber) && _cursor.isNull(_cursorIndexOfAllowRequestStateSelection) && _cursor.isNull(_cursorIndexOfAllowedRequestStates) && _cursor.isNull(_cursorIndexOfIsInvoiceRequired) && _cursor.isNull(_cursorIndexOfValidIMEILength) && _cursor.isNull(_cursorIndexOfIsUniqueIdMandatory) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter) && _cursor.isNull(_cursorIndexOfIsServiceable) && _cursor.isNull(_cursorIndexOfWarrantyBrandID) && _cursor.isNull(_cursorIndexOfValidForEntireBrand) && _cursor.isNull(_cursorIndexOfAllowedValues) && _cursor.isNull(_cursorIndexOfProductList))) {
                    // The config is created once any of its thirteen columns holds a value. A NULL
                    // flag column inside a present config still reaches getInt, and the Cursor
                    // contract leaves getInt's result for NULL to the implementation.
                    _tmpProductConfig = new ProductConfig();
                    // The IMEI prefix comes back as text and may be null even though the config
                    // itself exists.
                    _tmpProductConfig.setIMEIShouldStartWith(_cursor.getString(_cursorIndexOfIMEIShouldStartWith));
                    final boolean _tmpHideModelNumber;
                    // For a config written by these binders the column holds 0 or 1, so this
                    // comparison reproduces the saved flag exactly.
                    _tmpHideModelNumber = _cursor.getInt(_cursorIndexOfHideModelNumber) != 0;
                    _tmpProductConfig.setHideModelNumber(_tmpHideModelNumber);
                    final boolean _tmpAllowRequestStateSelection;
                    _tmpAllowRequestStateSelection = _cursor.getInt(_cursorIndexOfAllowRequestStateSelection) != 0;
                    _tmpProductConfig.setAllowRequestStateSelection(_tmpAllowRequestStateSelection);
                    final int[] _tmpAllowedRequestStates;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfAllowedRequestStates);
                    // toIntArray receives whatever getString returned for this column, including a
                    // column left empty because fromIntArray returned null on write.
                    _tmpAllowedRequestStates = JsonHelper.toIntArray(_tmp);
                    // The converted array goes straight to the setter, with no length or value
                    // check here.
                    _tmpProductConfig.setAllowedRequestStates(_tmpAllowedRequestStates);
                    final boolean _tmpIsInvoiceRequired;
                    _tmpIsInvoiceRequired = _cursor.getInt(_cursorIndexOfIsInvoiceRequired) != 0;
                    _tmpProductConfig.setIsInvoiceRequired(_tmpIsInvoiceRequired);
                    final int[] _tmpValidIMEILength;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfValidIMEILength);
                    // ValidIMEILength goes through the same converter as the allowed states, so
                    // both arrays depend on the same stored format.
                    _tmpValidIMEILength = JsonHelper.toIntArray(_tmp_1);
                    _tmpProductConfig.setValidIMEILength(_tmpValidIMEILength);
                    final boolean _tmpIsUniqueIdMandatory;
                    _tmpIsUniqueIdMandatory = _cursor.getInt(_cursorIndexOfIsUniqueIdMandatory) != 0;
                    _tmpProductConfig.setIsUniqueIdMandatory(_tmpIsUniqueIdMandatory);
                    final boolean _tmpShowFindServiceCenter;
                    _tmpShowFindServiceCenter = _cursor.getInt(_cursorIndexOfShowFindServiceCenter) != 0;
                    _tmpProductConfig.setShowFindServiceCenter(_tmpShowFindServiceCenter);
                    final boolean _tmpIsServiceable;
                    _tmpIsServiceable = _cursor.getInt(_cursorIndexOfIsServiceable) != 0;
                    // configIsServiceable ends here, in the config's own setter, and stays
                    // separate from the meta's IsServiceable value read later.
                    _tmpProductConfig.setIsServiceable(_tmpIsServiceable);
                    final WarrantyCheckDetails _tmpWarrantyCheckDetails;
                    // This nested test checks only columns 43–46. If the adapter wrote
                    // WarrantyCheckDetails as absent while the config was present, all four
                    // columns are NULL, this branch yields null, and the surrounding ProductConfig
                    // is still built.
                    if (!(_cursor.isNull(_cursorIndexOfWarrantyBrandID) && _cursor.isNull(_cursorIndexOfValidForEntireBrand) && _cursor.isNull(_cursorIndexOfAllowedValues) && _cursor.isNull(_cursorIndexOfProductList))) {
                        final int _tmpBrandID;
                        // warrantyBrandID becomes the first constructor argument. It is read with
                        // getInt like the product's BrandID, but from its own column.
                        _tmpBrandID = _cursor.getInt(_cursorIndexOfWarrantyBrandID);
                        final boolean _tmpValidForEntireBrand;
                        // The entire-brand flag uses the same "!= 0" test as the other Booleans
                        // and becomes the second constructor argument.
                        _tmpValidForEntireBrand = _cursor.getInt(_cursorIndexOfValidForEntireBrand) != 0;
                        final List<AllowedValue> _tmpAllowedValues;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfAllowedValues);
                        // The allowed values come back through toAllowedValues, which pairs with
                        // fromAllowedValues on write.
                        _tmpAllowedValues = JsonHelper.toAllowedValues(_tmp_2);
                        final int[] _tmpProductList;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfProductList);
                        _tmpProductList = JsonHelper.toIntArray(_tmp_3);
                        // WarrantyCheckDetails is built through its four-argument constructor
                        // rather than through setters. The arguments must stay in the order brand
                        // id, entire-brand flag, allowed values, product list, or the values land
                        // in the wrong fields without any error.
                        _tmpWarrantyCheckDetails = new WarrantyCheckDetails(_tmpBrandID,_tmpValidForEntireBrand,_tmpAllowedValues,_tmpProductList);
                    }  else  {
                        _tmpWarrantyCheckDetails = null;
                    }
                    // The setter runs after both branches, so the config's warranty field ends up
                    // exactly as this block decided: an object or null.
                    _tmpProductConfig.setWarrantyCheckDetails(_tmpWarrantyCheckDetails);
                }  else  {
                    // A null config means all thirteen config columns were NULL. These binders
                    // produce that only for a product saved with no config.
                    _tmpProductConfig = null;
                }
                // Setting the config before the state and verification blocks has no effect on
                // them, because the three groups are read from separate columns.
                _result.setProductConfig(_tmpProductConfig);
                final DeviceState _tmpDeviceState;
                // DeviceState's test also lists every DeviceStateMeta column. A row where only
                // meta columns are filled still produces a DeviceState whose own fields come from
                // NULL columns. The nested test that follows repeats the 19 meta columns, so the
                // state can come back present with a null meta, but a meta never comes back
                // without a state.
                if (!(_cursor.isNull(_cursorIndexOfDeviceStateID) && _cursor.isNull(_cursorIndexOfDeviceState) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsActive_1) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfUpdatedDate) && _cursor.isNull(_cursorIndexOfDeviceStateMetaID) && _cursor.isNull(_cursorIndexOfStateId) && _cursor.isNull(_cursorIndexOfIsTagEditable) && _cursor.isNull(_cursorIndexOfIsDeviceEditable) && _cursor.isNull(_cursorIndexOfIsDeviceDeletable) && _cursor.isNull(_cursorIndexOfAllowBillAddition) && _cursor.isNull(_cursorIndexOfIsServiceable_1) && _cursor.isNull(_cursorIndexOfShowRepair) && _cursor.isNull(_cursorIndexOfShowInstallAndDemo) && _cursor.isNull(_cursorIndexOfShowServicing) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter_1) && _cursor.isNull(_cursorIndexOfShowServiceEstimator) && _cursor.isNull(_cursorIndexOfShowAlrelioGuide) && _cursor.isNull(_cursorIndexOfShowGetInTouch) && _cursor.isNull(_cursorIndexOfShowTrackRequest) && _cursor.isNull(_cursorIndexOfShowRaiseClaim) && _cursor.isNull(_cursorIndexOfIsActive_2) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfUpdatedDate_1))) {
                    final DeviceStateMeta _tmpDeviceStateMeta;
                    // The meta is built first and attached to the DeviceState only at the end,
                    // through setDeviceStateMeta. Without that final setter the meta would be
                    // created and dropped.
                    if (!(_cursor.isNull(_cursorIndexOfDeviceStateMetaID) && _cursor.isNull(_cursorIndexOfStateId) && _cursor.isNull(_cursorIndexOfIsTagEditable) && _cursor.isNull(_cursorIndexOfIsDeviceEditable) && _cursor.isNull(_cursorIndexOfIsDeviceDeletable) && _cursor.isNull(_cursorIndexOfAllowBillAddition) && _cursor.isNull(_cursorIndexOfIsServiceable_1) && _cursor.isNull(_cursorIndexOfShowRepair) && _cursor.isNull(_cursorIndexOfShowInstallAndDemo) && _cursor.isNull(_cursorIndexOfShowServicing) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter_1) && _cursor.isNull(_cursorIndexOfShowServiceEstimator) && _cursor.isNull(_cursorIndexOfShowAlrelioGuide) && _cursor.isNull(_cursorIndexOfShowGetInTouch) && _cursor.isNull(_cursorIndexOfShowTrackRequest) && _cursor.isNull(_cursorIndexOfShowRaiseClaim) && _cursor.isNull(_cursorIndexOfIsActive_2) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfUpdatedDate_1))) {
                        // The meta is created once any of its nineteen columns holds a value. A
                        // meta saved by these binders always has its seventeen integer columns
                        // filled.
                        _tmpDeviceStateMeta = new DeviceStateMeta();
                        // DeviceStateMetaID comes back from column 53 through getInt.
                        _tmpDeviceStateMeta.setDeviceStateMetaID(_cursor.getInt(_cursorIndexOfDeviceStateMetaID));
                        // The stateId column, not DeviceStateID, supplies the meta's state id.
                        _tmpDeviceStateMeta.setDeviceStateID(_cursor.getInt(_cursorIndexOfStateId));
                        // IsTagEditable and the flags up to ShowRaiseClaim are set from raw ints,
                        // matching the raw ints the binders wrote at positions 55 to 68.
                        _tmpDeviceStateMeta.setIsTagEditable(_cursor.getInt(_cursorIndexOfIsTagEditable));
                        _tmpDeviceStateMeta.setIsDeviceEditable(_cursor.getInt(_cursorIndexOfIsDeviceEditable));
                        _tmpDeviceStateMeta.setIsDeviceDeletable(_cursor.getInt(_cursorIndexOfIsDeviceDeletable));
                        _tmpDeviceStateMeta.setAllowBillAddition(_cursor.getInt(_cursorIndexOfAllowBillAddition));
                        _tmpDeviceStateMeta.setIsServiceable(_cursor.getInt(_cursorIndexOfIsServiceable_1));
                        _tmpDeviceStateMeta.setShowRepair(_cursor.getInt(_cursorIndexOfShowRepair));
                        _tmpDeviceStateMeta.setShowInstallAndDemo(_cursor.getInt(_cursorIndexOfShowInstallAndDemo));
                        _tmpDeviceStateMeta.setShowServicing(_cursor.getInt(_cursorIndexOfShowServicing));
                        _tmpDeviceStateMeta.setShowFindServiceCenter(_cursor.getInt(_cursorIndexOfShowFindServiceCenter_1));
                        _tmpDeviceStateMeta.setShowServiceEstimator(_cursor.getInt(_cursorIndexOfShowServiceEstimator));
                        _tmpDeviceStateMeta.setShowAlrelioGuide(_cursor.getInt(_cursorIndexOfShowAlrelioGuide));
                        _tmpDeviceStateMeta.setShowGetInTouch(_cursor.getInt(_cursorIndexOfShowGetInTouch));
                        _tmpDeviceStateMeta.setShowTrackRequest(_cursor.getInt(_cursorIndexOfShowTrackRequest));
                        _tmpDeviceStateMeta.setShowRaiseClaim(_cursor.getInt(_cursorIndexOfShowRaiseClaim));
                        // metaIsActive, not IsActive, supplies the meta's active value.
                        _tmpDeviceStateMeta.setIsActive(_cursor.getInt(_cursorIndexOfIsActive_2));
                        // The meta's dates come from the prefixed columns and may be null while
                        // the meta itself exists.
                        _tmpDeviceStateMeta.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate_1));
                        _tmpDeviceStateMeta.setUpdatedDate(_cursor.getString(_cursorIndexOfUpdatedDate_1));
                    }  else  {
                        // A null meta alongside a present state happens when the state was saved
                        // without a meta. The state is still built below.
                        _tmpDeviceStateMeta = null;
                    }
                    // The state is created after its meta has been settled, so the meta, object or
                    // null, is ready to be attached at the end of this block.
                    _tmpDeviceState = new DeviceState();
                    // DeviceStateID feeds the state's own id. The meta's copy came from stateId
                    // above, and the two need not be equal.
                    _tmpDeviceState.setDeviceStateID(_cursor.getInt(_cursorIndexOfDeviceStateID));
                    // The state text comes from the column named DeviceState and may be null
                    // inside a present state.
                    _tmpDeviceState.setDeviceState(_cursor.getString(_cursorIndexOfDeviceState));
                    _tmpDeviceState.setDescription(_cursor.getString(_cursorIndexOfDescription));
                    final int _tmpIsActive_1;
                    // The state's IsActive stays an int, with no conversion to a Boolean.
                    _tmpIsActive_1 = _cursor.getInt(_cursorIndexOfIsActive_1);
                    _tmpDeviceState.setIsActive(_tmpIsActive_1);
                    _tmpDeviceState.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
                    _tmpDeviceState.setUpdatedDate(_cursor.getString(_cursorIndexOfUpdatedDate));
                    _tmpDeviceState.setDeviceStateMeta(_tmpDeviceStateMeta);
                }  else  {
                    // A null DeviceState means all 25 columns were NULL. The binders write that
                    // only when the product had no state.
                    _tmpDeviceState = null;
                }
                _result.setDeviceState(_tmpDeviceState);
                final DeviceVerificationMeta _tmpVerificationStateMeta;
                // Whenever a DeviceVerificationMeta exists, the adapters write all eight of its
                // columns as non-NULL: two ids and six 0/1 flags. Only an object that was absent
                // at write time reads back as null here.
                if (!(_cursor.isNull(_cursorIndexOfVerificationStateID) && _cursor.isNull(_cursorIndexOfVerificationStateMetaID) && _cursor.isNull(_cursorIndexOfIsUniqueIdEditable) && _cursor.isNull(_cursorIndexOfIsWarrantyEditable) && _cursor.isNull(_cursorIndexOfIsDOPEditable) && _cursor.isNull(_cursorIndexOfDisplayWarrantyStatus) && _cursor.isNull(_cursorIndexOfRequiresInvoiceForActivation) && _cursor.isNull(_cursorIndexOfActive))) {
                    // The verification meta is created once any of its eight columns holds a
                    // value.
                    _tmpVerificationStateMeta = new DeviceVerificationMeta();
                    // The two ids come back with getInt, in the same order they were bound.
                    _tmpVerificationStateMeta.setVerificationStateID(_cursor.getInt(_cursorIndexOfVerificationStateID));
                    _tmpVerificationStateMeta.setVerificationStateMetaID(_cursor.getInt(_cursorIndexOfVerificationStateMetaID));
                    final boolean _tmpIsUniqueIdEditable;
                    // Each of the six flags comes back through "!= 0", matching the 1-or-0 form
                    // the binders wrote at positions 74 to 79.
                    _tmpIsUniqueIdEditable = _cursor.getInt(_cursorIndexOfIsUniqueIdEditable) != 0;
                    _tmpVerificationStateMeta.setIsUniqueIdEditable(_tmpIsUniqueIdEditable);
                    final boolean _tmpIsWarrantyEditable;
                    _tmpIsWarrantyEditable = _cursor.getInt(_cursorIndexOfIsWarrantyEditable) != 0;
                    _tmpVerificationStateMeta.setIsWarrantyEditable(_tmpIsWarrantyEditable);
                    final boolean _tmpIsDOPEditable;
                    _tmpIsDOPEditable = _cursor.getInt(_cursorIndexOfIsDOPEditable) != 0;
                    _tmpVerificationStateMeta.setIsDOPEditable(_tmpIsDOPEditable);
                    final boolean _tmpDisplayWarrantyStatus;
                    _tmpDisplayWarrantyStatus = _cursor.getInt(_cursorIndexOfDisplayWarrantyStatus) != 0;
                    _tmpVerificationStateMeta.setDisplayWarrantyStatus(_tmpDisplayWarrantyStatus);
                    final boolean _tmpRequiresInvoiceForActivation;
                    _tmpRequiresInvoiceForActivation = _cursor.getInt(_cursorIndexOfRequiresInvoiceForActivation) != 0;
                    _tmpVerificationStateMeta.setRequiresInvoiceForActivation(_tmpRequiresInvoiceForActivation);
                    final boolean _tmpActive;
                    _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                    // Active is the last field set; its column was also the last placeholder bound
                    // on write.
                    _tmpVerificationStateMeta.setActive(_tmpActive);
                }  else  {
                    _tmpVerificationStateMeta = null;
                }
                // The verification meta is attached last. After this line the product holds all
                // three embedded groups, each an object or null.
                _result.setVerificationStateMeta(_tmpVerificationStateMeta);
            } else {
                // When no row matches, the caller gets null, not an empty product.
                _result = null;
            }
            // The return happens inside try, so the finally block closes the cursor and releases
            // the query before the value reaches the caller.
            return _result;
        } finally {
            // Both cleanup calls are in finally, so the cursor is closed and the statement's release()
            // is called on every path. That includes a throw from getColumnIndexOrThrow or from a
            // JsonHelper conversion.
            _cursor.close();
            // release returns the query object to Room's pool for reuse. Nothing may use
            // _statement after this call.
            _statement.release();
        }
    }

    @Override
    public ConsumerProduct getUnregisteredProductById(final int consumerUnRegisteredProductID) {
        // The mapping is the same as in getProductById, but the match is on
        // ConsumerUnregisteredProductID alone. Only the first row is mapped, and the result is
        // null when none matches.
        final String _sql = "SELECT * FROM ConsumerProduct where ConsumerUnregisteredProductID = ?";
        // The count of 1 matches the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // As in getProductById, the single placeholder is at index 1.
        int _argIndex = 1;
        // For example, passing 5 returns the first row whose unregistered id is 5, whatever its
        // ConsumerProductID. Passing 0 can return a registered-only product stored with an
        // unregistered id of 0.
        _statement.bindLong(_argIndex, consumerUnRegisteredProductID);
        // Like getProductById, this query runs outside any transaction.
        final Cursor _cursor = __db.query(_statement);
        try {
            // The 79 lookups below repeat getProductById's list exactly. A column rename has to be
            // applied to every reader, not just one.
            final int _cursorIndexOfConsumerProductID = _cursor.getColumnIndexOrThrow("ConsumerProductID");
            final int _cursorIndexOfConsumerUnregisteredProductID = _cursor.getColumnIndexOrThrow("ConsumerUnregisteredProductID");
            final int _cursorIndexOfConsumerServiceRequestID = _cursor.getColumnIndexOrThrow("ConsumerServiceRequestID");
            final int _cursorIndexOfConsumerID = _cursor.getColumnIndexOrThrow("ConsumerID");
            final int _cursorIndexOfBrandID = _cursor.getColumnIndexOrThrow("BrandID");
            final int _cursorIndexOfProductSubCategoryID = _cursor.getColumnIndexOrThrow("ProductSubCategoryID");
            final int _cursorIndexOfVerifiedByEngineer = _cursor.getColumnIndexOrThrow("VerifiedByEngineer");
            final int _cursorIndexOfServiceLocationAppointmentID = _cursor.getColumnIndexOrThrow("ServiceLocationAppointmentID");
            final int _cursorIndexOfRepairCount = _cursor.getColumnIndexOrThrow("RepairCount");
            final int _cursorIndexOfProductPurchaseCost = _cursor.getColumnIndexOrThrow("ProductPurchaseCost");
            final int _cursorIndexOfProductOfflineID = _cursor.getColumnIndexOrThrow("ProductOfflineID");
            final int _cursorIndexOfProductID = _cursor.getColumnIndexOrThrow("ProductID");
            final int _cursorIndexOfFinishedGoodID = _cursor.getColumnIndexOrThrow("FinishedGoodID");
            final int _cursorIndexOfIsAppDownlodedDevice = _cursor.getColumnIndexOrThrow("IsAppDownlodedDevice");
            final int _cursorIndexOfIsUnderWarranty = _cursor.getColumnIndexOrThrow("IsUnderWarranty");
            final int _cursorIndexOfIsVerified = _cursor.getColumnIndexOrThrow("IsVerified");
            final int _cursorIndexOfIsRequestActive = _cursor.getColumnIndexOrThrow("IsRequestActive");
            final int _cursorIndexOfWarrantyTill = _cursor.getColumnIndexOrThrow("WarrantyTill");
            final int _cursorIndexOfWarrantyType = _cursor.getColumnIndexOrThrow("WarrantyType");
            final int _cursorIndexOfDateOfPurchase = _cursor.getColumnIndexOrThrow("DateOfPurchase");
            final int _cursorIndexOfStorageCapacity = _cursor.getColumnIndexOrThrow("StorageCapacity");
            final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("ProductName");
            final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isConsumerProductActive");
            final int _cursorIndexOfTagName = _cursor.getColumnIndexOrThrow("tagName");
            final int _cursorIndexOfModelNo = _cursor.getColumnIndexOrThrow("modelNo");
            final int _cursorIndexOfProductUniqueID = _cursor.getColumnIndexOrThrow("productUniqueID");
            final int _cursorIndexOfAlternateUniqueKey = _cursor.getColumnIndexOrThrow("AlternateUniqueKey");
            final int _cursorIndexOfDownloadedDeviceUniqueKey = _cursor.getColumnIndexOrThrow("DownloadedDeviceUniqueKey");
            final int _cursorIndexOfPurchaseCountry = _cursor.getColumnIndexOrThrow("purchaseCountry");
            final int _cursorIndexOfCatalogueID = _cursor.getColumnIndexOrThrow("CatalogueID");
            final int _cursorIndexOfRAM = _cursor.getColumnIndexOrThrow("RAM");
            final int _cursorIndexOfColour = _cursor.getColumnIndexOrThrow("Colour");
            final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("Flag");
            final int _cursorIndexOfIMEIShouldStartWith = _cursor.getColumnIndexOrThrow("IMEIShouldStartWith");
            final int _cursorIndexOfHideModelNumber = _cursor.getColumnIndexOrThrow("HideModelNumber");
            final int _cursorIndexOfAllowRequestStateSelection = _cursor.getColumnIndexOrThrow("AllowRequestStateSelection");
            final int _cursorIndexOfAllowedRequestStates = _cursor.getColumnIndexOrThrow("AllowedRequestStates");
            final int _cursorIndexOfIsInvoiceRequired = _cursor.getColumnIndexOrThrow("IsInvoiceRequired");
            final int _cursorIndexOfValidIMEILength = _cursor.getColumnIndexOrThrow("ValidIMEILength");
            final int _cursorIndexOfIsUniqueIdMandatory = _cursor.getColumnIndexOrThrow("IsUniqueIdMandatory");
            final int _cursorIndexOfShowFindServiceCenter = _cursor.getColumnIndexOrThrow("configShowServiceCenter");
            final int _cursorIndexOfIsServiceable = _cursor.getColumnIndexOrThrow("configIsServiceable");
            final int _cursorIndexOfWarrantyBrandID = _cursor.getColumnIndexOrThrow("warrantyBrandID");
            final int _cursorIndexOfValidForEntireBrand = _cursor.getColumnIndexOrThrow("validForEntireBrand");
            final int _cursorIndexOfAllowedValues = _cursor.getColumnIndexOrThrow("allowedValues");
            final int _cursorIndexOfProductList = _cursor.getColumnIndexOrThrow("productList");
            final int _cursorIndexOfDeviceStateID = _cursor.getColumnIndexOrThrow("DeviceStateID");
            final int _cursorIndexOfDeviceState = _cursor.getColumnIndexOrThrow("DeviceState");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
            final int _cursorIndexOfIsActive_1 = _cursor.getColumnIndexOrThrow("IsActive");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("CreatedDate");
            final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("UpdatedDate");
            final int _cursorIndexOfDeviceStateMetaID = _cursor.getColumnIndexOrThrow("DeviceStateMetaID");
            final int _cursorIndexOfStateId = _cursor.getColumnIndexOrThrow("stateId");
            final int _cursorIndexOfIsTagEditable = _cursor.getColumnIndexOrThrow("IsTagEditable");
            final int _cursorIndexOfIsDeviceEditable = _cursor.getColumnIndexOrThrow("IsDeviceEditable");
            final int _cursorIndexOfIsDeviceDeletable = _cursor.getColumnIndexOrThrow("IsDeviceDeletable");
            final int _cursorIndexOfAllowBillAddition = _cursor.getColumnIndexOrThrow("AllowBillAddition");
            final int _cursorIndexOfIsServiceable_1 = _cursor.getColumnIndexOrThrow("IsServiceable");
            final int _cursorIndexOfShowRepair = _cursor.getColumnIndexOrThrow("ShowRepair");
            final int _cursorIndexOfShowInstallAndDemo = _cursor.getColumnIndexOrThrow("ShowInstallAndDemo");
            final int _cursorIndexOfShowServicing = _cursor.getColumnIndexOrThrow("ShowServicing");
            final int _cursorIndexOfShowFindServiceCenter_1 = _cursor.getColumnIndexOrThrow("ShowFindServiceCenter");
            final int _cursorIndexOfShowServiceEstimator = _cursor.getColumnIndexOrThrow("ShowServiceEstimator");
            final int _cursorIndexOfShowAlrelioGuide = _cursor.getColumnIndexOrThrow("ShowAlrelioGuide");
            final int _cursorIndexOfShowGetInTouch = _cursor.getColumnIndexOrThrow("ShowGetInTouch");
            final int _cursorIndexOfShowTrackRequest = _cursor.getColumnIndexOrThrow("ShowTrackRequest");
            final int _cursorIndexOfShowRaiseClaim = _cursor.getColumnIndexOrThrow("ShowRaiseClaim");
            final int _cursorIndexOfIsActive_2 = _cursor.getColumnIndexOrThrow("metaIsActive");
            final int _cursorIndexOfCreatedDate_1 = _cursor.getColumnIndexOrThrow("metaCreatedDate");
            final int _cursorIndexOfUpdatedDate_1 = _cursor.getColumnIndexOrThrow("metaUpdatedDate");
            final int _cursorIndexOfVerificationStateID = _cursor.getColumnIndexOrThrow("VerificationStateID");
            final int _cursorIndexOfVerificationStateMetaID = _cursor.getColumnIndexOrThrow("VerificationStateMetaID");
            final int _cursorIndexOfIsUniqueIdEditable = _cursor.getColumnIndexOrThrow("IsUniqueIdEditable");
            final int _cursorIndexOfIsWarrantyEditable = _cursor.getColumnIndexOrThrow("IsWarrantyEditable");
            final int _cursorIndexOfIsDOPEditable = _cursor.getColumnIndexOrThrow("IsDOPEditable");
            final int _cursorIndexOfDisplayWarrantyStatus = _cursor.getColumnIndexOrThrow("DisplayWarrantyStatus");
            final int _cursorIndexOfRequiresInvoiceForActivation = _cursor.getColumnIndexOrThrow("RequiresInvoiceForActivation");
            // If any lookup throws, the finally block below still closes the cursor and releases
            // the query.
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("Active");
            final ConsumerProduct _result;
            // A second matching row is never read. There is no ORDER BY, so which row is first is
            // up to SQLite.
            if(_cursor.moveToFirst()) {
                // The product is rebuilt field by field exactly as in getProductById. A mapping
                // change made in one reader has to be repeated here.
                _result = new ConsumerProduct();
                // ConsumerProductID may be 0 here for a product known only by its unregistered id.
                // The reader accepts that value as it is.
                _result.setConsumerProductID(_cursor.getInt(_cursorIndexOfConsumerProductID));
                // For any product returned by this method this value equals the argument, because
                // the WHERE clause matched on it.
                _result.setConsumerUnregisteredProductID(_cursor.getInt(_cursorIndexOfConsumerUnregisteredProductID));
                _result.setConsumerServiceRequestID(_cursor.getInt(_cursorIndexOfConsumerServiceRequestID));
                _result.setConsumerID(_cursor.getInt(_cursorIndexOfConsumerID));
                _result.setBrandID(_cursor.getInt(_cursorIndexOfBrandID));
                _result.setProductSubCategoryID(_cursor.getInt(_cursorIndexOfProductSubCategoryID));
                _result.setVerifiedByEngineer(_cursor.getInt(_cursorIndexOfVerifiedByEngineer));
                _result.setServiceLocationAppointmentID(_cursor.getInt(_cursorIndexOfServiceLocationAppointmentID));
                _result.setRepairCount(_cursor.getInt(_cursorIndexOfRepairCount));
                _result.setProductPurchaseCost(_cursor.getInt(_cursorIndexOfProductPurchaseCost));
                _result.setProductOfflineID(_cursor.getLong(_cursorIndexOfProductOfflineID));
                _result.setProductID(_cursor.getLong(_cursorIndexOfProductID));
                _result.setFinishedGoodID(_cursor.getLong(_cursorIndexOfFinishedGoodID));
                final boolean _tmpIsAppDownlodedDevice;
                _tmpIsAppDownlodedDevice = _cursor.getInt(_cursorIndexOfIsAppDownlodedDevice) != 0;
                _result.setIsAppDownlodedDevice(_tmpIsAppDownlodedDevice);
                final boolean _tmpIsUnderWarranty;
                _tmpIsUnderWarranty = _cursor.getInt(_cursorIndexOfIsUnderWarranty) != 0;
                _result.setIsUnderWarranty(_tmpIsUnderWarranty);
                final boolean _tmpIsVerified;
                _tmpIsVerified = _cursor.getInt(_cursorIndexOfIsVerified) != 0;
                _result.setIsVerified(_tmpIsVerified);
                final boolean _tmpIsRequestActive;
                _tmpIsRequestActive = _cursor.getInt(_cursorIndexOfIsRequestActive) != 0;
                _result.setIsRequestActive(_tmpIsRequestActive);
                _result.setWarrantyTill(_cursor.getString(_cursorIndexOfWarrantyTill));
                _result.setWarrantyType(_cursor.getString(_cursorIndexOfWarrantyType));
                _result.setDateOfPurchase(_cursor.getString(_cursorIndexOfDateOfPurchase));
                _result.setStorageCapacity(_cursor.getString(_cursorIndexOfStorageCapacity));
                _result.setProductName(_cursor.getString(_cursorIndexOfProductName));
                final boolean _tmpIsActive;
                _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                // This query does not test isConsumerProductActive, so an inactive product is
                // still returned here with IsActive false.
                _result.setIsActive(_tmpIsActive);
                _result.setTagName(_cursor.getString(_cursorIndexOfTagName));
                _result.setModelNo(_cursor.getString(_cursorIndexOfModelNo));
                _result.setProductUniqueID(_cursor.getString(_cursorIndexOfProductUniqueID));
                _result.setAlternateUniqueKey(_cursor.getString(_cursorIndexOfAlternateUniqueKey));
                _result.setDownloadedDeviceUniqueKey(_cursor.getString(_cursorIndexOfDownloadedDeviceUniqueKey));
                _result.setPurchaseCountry(_cursor.getString(_cursorIndexOfPurchaseCountry));
                _result.setCatalogueID(_cursor.getInt(_cursorIndexOfCatalogueID));
                _result.setRAM(_cursor.getString(_cursorIndexOfRAM));
                _result.setColour(_cursor.getString(_cursorIndexOfColour));
                _result.setFlag(_cursor.getInt(_cursorIndexOfFlag));
                // Embedded objects stay null when every one of their columns is NULL
                final ProductConfig _tmpProductConfig;
                // The same thirteen-column presence test applies: ProductConfig is null only when
                // every config and warranty column is NULL.
                if (!(_cursor.isNull(_cursorIndexOfIMEIShouldStartWith) && _cursor.isNull(_cursorIndexOfHideModelNumber) && _cursor.isNull(_cursorIndexOfAllowRequestStateSelection) && _cursor.isNull(_cursorIndexOfAllowedRequestStates) && _cursor.isNull(_cursorIndexOfIsInvoiceRequired) && _cursor.isNull(_cursorIndexOfValidIMEILength) && _cursor.isNull(_cursorIndexOfIsUniqueIdMandatory) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter) && _cursor.isNull(_cursorIndexOfIsServiceable) && _cursor.isNull(_cursorIndexOfWarrantyBrandID) && _cursor.isNull(_cursorIndexOfValidForEntireBrand) && _cursor.isNull(_cursorIndexOfAllowedValues) && _cursor.isNull(_cursorIndexOfProductList))) {
                    // The config is rebuilt the same way as in getProductById, from the same
                    // thirteen columns.
                    _tmpProductConfig = new ProductConfig();
                    _tmpProductConfig.setIMEIShouldStartWith(_cursor.getString(_cursorIndexOfIMEIShouldStartWith));
                    final boolean _tmpHideModelNumber;
                    _tmpHideModelNumber = _cursor.getInt(_cursorIndexOfHideModelNumber) != 0;
                    _tmpProductConfig.setHideModelNumber(_tmpHideModelNumber);
                    final boolean _tmpAllowRequestStateSelection;
                    _tmpAllowRequestStateSelection = _cursor.getInt(_cursorIndexOfAllowRequestStateSelection) != 0;
                    _tmpProductConfig.setAllowRequestStateSelection(_tmpAllowRequestStateSelection);
                    final int[] _tmpAllowedRequestStates;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfAllowedRequestStates);
                    _tmpAllowedRequestStates = JsonHelper.toIntArray(_tmp);
                    _tmpProductConfig.setAllowedRequestStates(_tmpAllowedRequestStates);
                    final boolean _tmpIsInvoiceRequired;
                    _tmpIsInvoiceRequired = _cursor.getInt(_cursorIndexOfIsInvoiceRequired) != 0;
                    _tmpProductConfig.setIsInvoiceRequired(_tmpIsInvoiceRequired);
                    final int[] _tmpValidIMEILength;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfValidIMEILength);
                    _tmpValidIMEILength = JsonHelper.toIntArray(_tmp_1);
                    _tmpProductConfig.setValidIMEILength(_tmpValidIMEILength);
                    final boolean _tmpIsUniqueIdMandatory;
                    _tmpIsUniqueIdMandatory = _cursor.getInt(_cursorIndexOfIsUniqueIdMandatory) != 0;
                    _tmpProductConfig.setIsUniqueIdMandatory(_tmpIsUniqueIdMandatory);
                    final boolean _tmpShowFindServiceCenter;
                    _tmpShowFindServiceCenter = _cursor.getInt(_cursorIndexOfShowFindServiceCenter) != 0;
                    _tmpProductConfig.setShowFindServiceCenter(_tmpShowFindServiceCenter);
                    final boolean _tmpIsServiceable;
                    _tmpIsServiceable = _cursor.getInt(_cursorIndexOfIsServiceable) != 0;
                    _tmpProductConfig.setIsServiceable(_tmpIsServiceable);
                    final WarrantyCheckDetails _tmpWarrantyCheckDetails;
                    // The warranty details are null only when all four of their columns are NULL,
                    // even if the config exists.
                    if (!(_cursor.isNull(_cursorIndexOfWarrantyBrandID) && _cursor.isNull(_cursorIndexOfValidForEntireBrand) && _cursor.isNull(_cursorIndexOfAllowedValues) && _cursor.isNull(_cursorIndexOfProductList))) {
                        // The warranty brand comes from warrantyBrandID, as in the first reader,
                        // and not from the product's BrandID.
                        final int _tmpBrandID;
                        _tmpBrandID = _cursor.getInt(_cursorIndexOfWarrantyBrandID);
                        final boolean _tmpValidForEntireBrand;
                        _tmpValidForEntireBrand = _cursor.getInt(_cursorIndexOfValidForEntireBrand) != 0;
                        final List<AllowedValue> _tmpAllowedValues;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfAllowedValues);
                        _tmpAllowedValues = JsonHelper.toAllowedValues(_tmp_2);
                        final int[] _tmpProductList;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfProductList);
                        _tmpProductList = JsonHelper.toIntArray(_tmp_3);
                        // The four constructor arguments are passed in the same order as in
                        // getProductById.
                        _tmpWarrantyCheckDetails = new WarrantyCheckDetails(_tmpBrandID,_tmpValidForEntireBrand,_tmpAllowedValues,_tmpProductList);
                    }  else  {
                        _tmpWarrantyCheckDetails = null;
                    }
                    // The warranty field of the config is set on both branches, object or null.
                    _tmpProductConfig.setWarrantyCheckDetails(_tmpWarrantyCheckDetails);
                }  else  {
                    _tmpProductConfig = null;
                }
                _result.setProductConfig(_tmpProductConfig);
                final DeviceState _tmpDeviceState;
                // The state test again includes the meta columns, so meta data alone is enough to
                // create a DeviceState.
                if (!(_cursor.isNull(_cursorIndexOfDeviceStateID) && _cursor.isNull(_cursorIndexOfDeviceState) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsActive_1) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfUpdatedDate) && _cursor.isNull(_cursorIndexOfDeviceStateMetaID) && _cursor.isNull(_cursorIndexOfStateId) && _cursor.isNull(_cursorIndexOfIsTagEditable) && _cursor.isNull(_cursorIndexOfIsDeviceEditable) && _cursor.isNull(_cursorIndexOfIsDeviceDeletable) && _cursor.isNull(_cursorIndexOfAllowBillAddition) && _cursor.isNull(_cursorIndexOfIsServiceable_1) && _cursor.isNull(_cursorIndexOfShowRepair) && _cursor.isNull(_cursorIndexOfShowInstallAndDemo) && _cursor.isNull(_cursorIndexOfShowServicing) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter_1) && _cursor.isNull(_cursorIndexOfShowServiceEstimator) && _cursor.isNull(_cursorIndexOfShowAlrelioGuide) && _cursor.isNull(_cursorIndexOfShowGetInTouch) && _cursor.isNull(_cursorIndexOfShowTrackRequest) && _cursor.isNull(_cursorIndexOfShowRaiseClaim) && _cursor.isNull(_cursorIndexOfIsActive_2) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfUpdatedDate_1))) {
                    final DeviceStateMeta _tmpDeviceStateMeta;
                    if (!(_cursor.isNull(_cursorIndexOfDeviceStateMetaID) && _cursor.isNull(_cursorIndexOfStateId) && _cursor.isNull(_cursorIndexOfIsTagEditable) && _cursor.isNull(_cursorIndexOfIsDeviceEditable) && _cursor.isNull(_cursorIndexOfIsDeviceDeletable) && _cursor.isNull(_cursorIndexOfAllowBillAddition) && _cursor.isNull(_cursorIndexOfIsServiceable_1) && _cursor.isNull(_cursorIndexOfShowRepair) && _cursor.isNull(_cursorIndexOfShowInstallAndDemo) && _cursor.isNull(_cursorIndexOfShowServicing) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter_1) && _cursor.isNull(_cursorIndexOfShowServiceEstimator) && _cursor.isNull(_cursorIndexOfShowAlrelioGuide) && _cursor.isNull(_cursorIndexOfShowGetInTouch) && _cursor.isNull(_cursorIndexOfShowTrackRequest) && _cursor.isNull(_cursorIndexOfShowRaiseClaim) && _cursor.isNull(_cursorIndexOfIsActive_2) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfUpdatedDate_1))) {
                        // The meta is built from the same nineteen columns and with the same raw
                        // ints as in the first reader.
                        _tmpDeviceStateMeta = new DeviceStateMeta();
                        _tmpDeviceStateMeta.setDeviceStateMetaID(_cursor.getInt(_cursorIndexOfDeviceStateMetaID));
                        _tmpDeviceStateMeta.setDeviceStateID(_cursor.getInt(_cursorIndexOfStateId));
                        _tmpDeviceStateMeta.setIsTagEditable(_cursor.getInt(_cursorIndexOfIsTagEditable));
                        _tmpDeviceStateMeta.setIsDeviceEditable(_cursor.getInt(_cursorIndexOfIsDeviceEditable));
                        _tmpDeviceStateMeta.setIsDeviceDeletable(_cursor.getInt(_cursorIndexOfIsDeviceDeletable));
                        _tmpDeviceStateMeta.setAllowBillAddition(_cursor.getInt(_cursorIndexOfAllowBillAddition));
                        _tmpDeviceStateMeta.setIsServiceable(_cursor.getInt(_cursorIndexOfIsServiceable_1));
                        _tmpDeviceStateMeta.setShowRepair(_cursor.getInt(_cursorIndexOfShowRepair));
                        _tmpDeviceStateMeta.setShowInstallAndDemo(_cursor.getInt(_cursorIndexOfShowInstallAndDemo));
                        _tmpDeviceStateMeta.setShowServicing(_cursor.getInt(_cursorIndexOfShowServicing));
                        _tmpDeviceStateMeta.setShowFindServiceCenter(_cursor.getInt(_cursorIndexOfShowFindServiceCenter_1));
                        _tmpDeviceStateMeta.setShowServiceEstimator(_cursor.getInt(_cursorIndexOfShowServiceEstimator));
                        _tmpDeviceStateMeta.setShowAlrelioGuide(_cursor.getInt(_cursorIndexOfShowAlrelioGuide));
                        _tmpDeviceStateMeta.setShowGetInTouch(_cursor.getInt(_cursorIndexOfShowGetInTouch));
                        _tmpDeviceStateMeta.setShowTrackRequest(_cursor.getInt(_cursorIndexOfShowTrackRequest));
                        _tmpDeviceStateMeta.setShowRaiseClaim(_cursor.getInt(_cursorIndexOfShowRaiseClaim));
                        _tmpDeviceStateMeta.setIsActive(_cursor.getInt(_cursorIndexOfIsActive_2));
                        _tmpDeviceStateMeta.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate_1));
                        _tmpDeviceStateMeta.setUpdatedDate(_cursor.getString(_cursorIndexOfUpdatedDate_1));
                    }  else  {
                        _tmpDeviceStateMeta = null;
                    }
                    // The state is created after its meta is settled, as in getProductById.
                    _tmpDeviceState = new DeviceState();
                    _tmpDeviceState.setDeviceStateID(_cursor.getInt(_cursorIndexOfDeviceStateID));
                    _tmpDeviceState.setDeviceState(_cursor.getString(_cursorIndexOfDeviceState));
                    _tmpDeviceState.setDescription(_cursor.getString(_cursorIndexOfDescription));
                    final int _tmpIsActive_1;
                    _tmpIsActive_1 = _cursor.getInt(_cursorIndexOfIsActive_1);
                    _tmpDeviceState.setIsActive(_tmpIsActive_1);
                    _tmpDeviceState.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
                    _tmpDeviceState.setUpdatedDate(_cursor.getString(_cursorIndexOfUpdatedDate));
                    // Attaching the meta here is the only link between the two objects; without
                    // this call the meta would be lost.
                    _tmpDeviceState.setDeviceStateMeta(_tmpDeviceStateMeta);
                }  else  {
                    _tmpDeviceState = null;
                }
                _result.setDeviceState(_tmpDeviceState);
                final DeviceVerificationMeta _tmpVerificationStateMeta;
                // This verification meta is null only when all eight of its columns are NULL.
                if (!(_cursor.isNull(_cursorIndexOfVerificationStateID) && _cursor.isNull(_cursorIndexOfVerificationStateMetaID) && _cursor.isNull(_cursorIndexOfIsUniqueIdEditable) && _cursor.isNull(_cursorIndexOfIsWarrantyEditable) && _cursor.isNull(_cursorIndexOfIsDOPEditable) && _cursor.isNull(_cursorIndexOfDisplayWarrantyStatus) && _cursor.isNull(_cursorIndexOfRequiresInvoiceForActivation) && _cursor.isNull(_cursorIndexOfActive))) {
                    // The verification meta is rebuilt from its eight columns exactly as in the
                    // first reader.
                    _tmpVerificationStateMeta = new DeviceVerificationMeta();
                    _tmpVerificationStateMeta.setVerificationStateID(_cursor.getInt(_cursorIndexOfVerificationStateID));
                    _tmpVerificationStateMeta.setVerificationStateMetaID(_cursor.getInt(_cursorIndexOfVerificationStateMetaID));
                    final boolean _tmpIsUniqueIdEditable;
                    _tmpIsUniqueIdEditable = _cursor.getInt(_cursorIndexOfIsUniqueIdEditable) != 0;
                    _tmpVerificationStateMeta.setIsUniqueIdEditable(_tmpIsUniqueIdEditable);
                    final boolean _tmpIsWarrantyEditable;
                    _tmpIsWarrantyEditable = _cursor.getInt(_cursorIndexOfIsWarrantyEditable) != 0;
                    _tmpVerificationStateMeta.setIsWarrantyEditable(_tmpIsWarrantyEditable);
                    final boolean _tmpIsDOPEditable;
                    _tmpIsDOPEditable = _cursor.getInt(_cursorIndexOfIsDOPEditable) != 0;
                    _tmpVerificationStateMeta.setIsDOPEditable(_tmpIsDOPEditable);
                    final boolean _tmpDisplayWarrantyStatus;
                    _tmpDisplayWarrantyStatus = _cursor.getInt(_cursorIndexOfDisplayWarrantyStatus) != 0;
                    _tmpVerificationStateMeta.setDisplayWarrantyStatus(_tmpDisplayWarrantyStatus);
                    final boolean _tmpRequiresInvoiceForActivation;
                    _tmpRequiresInvoiceForActivation = _cursor.getInt(_cursorIndexOfRequiresInvoiceForActivation) != 0;
                    _tmpVerificationStateMeta.setRequiresInvoiceForActivation(_tmpRequiresInvoiceForActivation);
                    final boolean _tmpActive;
                    _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                    _tmpVerificationStateMeta.setActive(_tmpActive);
                }  else  {
                    _tmpVerificationStateMeta = null;
                }
                // The verification meta is attached last, completing the product.
                _result.setVerificationStateMeta(_tmpVerificationStateMeta);
            } else {
                // Returns null when nothing matches.
                _result = null;
            }
            // Returned from inside try, so the cursor is closed before the caller sees the value.
            return _result;
        } finally {
            // The cursor is closed and the statement cleaned up on every path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes every row with one statement, inside its own transaction. Afterwards each reader
     * returns null or an empty list until something is inserted again.
     */
    @Override
    public void deleteAll() {
        // The statement comes from __preparedStmtOfDeleteAll.acquire() before __db.beginTransaction(). It is passed
        // back through __preparedStmtOfDeleteAll.release(_stmt) as the last step of finally, after endTransaction().
        // It is handed back even when executeUpdateDelete() throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // The transaction begins only after the statement has been acquired, so a failed acquire
        // leaves no transaction open.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, which is dropped here. An
            // already empty table is not an error.
            _stmt.executeUpdateDelete();
            // setTransactionSuccessful() is reached only if executeUpdateDelete() returned normally.
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits if setTransactionSuccessful ran and rolls the deletion back
            // otherwise, which leaves every row in place.
            __db.endTransaction();
            // This runs after endTransaction(), so the statement is handed back whatever happened inside try.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Lists the products whose request flag is set, highest request id first. The list is rebuilt
     * from the table on every call.
     */
    @Override
    public List<ConsumerProduct> getAllProducts() {
        // Only rows whose IsRequestActive is exactly 1 are returned. The adapters store true as 1,
        // so every row written as active qualifies. Rows come back ordered with the highest
        // ConsumerServiceRequestID first, for example 42, then 17, then 5. SQLite leaves the order
        // of rows with the same request id unspecified.
        final String _sql = "SELECT * FROM ConsumerProduct WHERE IsRequestActive = 1 ORDER BY ConsumerServiceRequestID DESC";
        // The count of 0 reflects that the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // There are no arguments to bind, so the statement runs exactly as acquired, outside any
        // transaction.
        final Cursor _cursor = __db.query(_statement);
        try {
            // These are the same 79 lookups as in the single-row readers. They run once per call,
            // not once per row, and the loop below reuses the indexes for every row.
            final int _cursorIndexOfConsumerProductID = _cursor.getColumnIndexOrThrow("ConsumerProductID");
            final int _cursorIndexOfConsumerUnregisteredProductID = _cursor.getColumnIndexOrThrow("ConsumerUnregisteredProductID");
            final int _cursorIndexOfConsumerServiceRequestID = _cursor.getColumnIndexOrThrow("ConsumerServiceRequestID");
            final int _cursorIndexOfConsumerID = _cursor.getColumnIndexOrThrow("ConsumerID");
            final int _cursorIndexOfBrandID = _cursor.getColumnIndexOrThrow("BrandID");
            final int _cursorIndexOfProductSubCategoryID = _cursor.getColumnIndexOrThrow("ProductSubCategoryID");
            final int _cursorIndexOfVerifiedByEngineer = _cursor.getColumnIndexOrThrow("VerifiedByEngineer");
            final int _cursorIndexOfServiceLocationAppointmentID = _cursor.getColumnIndexOrThrow("ServiceLocationAppointmentID");
            final int _cursorIndexOfRepairCount = _cursor.getColumnIndexOrThrow("RepairCount");
            final int _cursorIndexOfProductPurchaseCost = _cursor.getColumnIndexOrThrow("ProductPurchaseCost");
            final int _cursorIndexOfProductOfflineID = _cursor.getColumnIndexOrThrow("ProductOfflineID");
            final int _cursorIndexOfProductID = _cursor.getColumnIndexOrThrow("ProductID");
            final int _cursorIndexOfFinishedGoodID = _cursor.getColumnIndexOrThrow("FinishedGoodID");
            final int _cursorIndexOfIsAppDownlodedDevice = _cursor.getColumnIndexOrThrow("IsAppDownlodedDevice");
            final int _cursorIndexOfIsUnderWarranty = _cursor.getColumnIndexOrThrow("IsUnderWarranty");
            final int _cursorIndexOfIsVerified = _cursor.getColumnIndexOrThrow("IsVerified");
            // IsRequestActive is looked up even though every returned row holds 1 in it, because
            // the shared mapping below reads it.
            final int _cursorIndexOfIsRequestActive = _cursor.getColumnIndexOrThrow("IsRequestActive");
            final int _cursorIndexOfWarrantyTill = _cursor.getColumnIndexOrThrow("WarrantyTill");
            final int _cursorIndexOfWarrantyType = _cursor.getColumnIndexOrThrow("WarrantyType");
            final int _cursorIndexOfDateOfPurchase = _cursor.getColumnIndexOrThrow("DateOfPurchase");
            final int _cursorIndexOfStorageCapacity = _cursor.getColumnIndexOrThrow("StorageCapacity");
            final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("ProductName");
            final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isConsumerProductActive");
            final int _cursorIndexOfTagName = _cursor.getColumnIndexOrThrow("tagName");
            final int _cursorIndexOfModelNo = _cursor.getColumnIndexOrThrow("modelNo");
            final int _cursorIndexOfProductUniqueID = _cursor.getColumnIndexOrThrow("productUniqueID");
            final int _cursorIndexOfAlternateUniqueKey = _cursor.getColumnIndexOrThrow("AlternateUniqueKey");
            final int _cursorIndexOfDownloadedDeviceUniqueKey = _cursor.getColumnIndexOrThrow("DownloadedDeviceUniqueKey");
            final int _cursorIndexOfPurchaseCountry = _cursor.getColumnIndexOrThrow("purchaseCountry");
            final int _cursorIndexOfCatalogueID = _cursor.getColumnIndexOrThrow("CatalogueID");
            final int _cursorIndexOfRAM = _cursor.getColumnIndexOrThrow("RAM");
            final int _cursorIndexOfColour = _cursor.getColumnIndexOrThrow("Colour");
            final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("Flag");
            final int _cursorIndexOfIMEIShouldStartWith = _cursor.getColumnIndexOrThrow("IMEIShouldStartWith");
            final int _cursorIndexOfHideModelNumber = _cursor.getColumnIndexOrThrow("HideModelNumber");
            final int _cursorIndexOfAllowRequestStateSelection = _cursor.getColumnIndexOrThrow("AllowRequestStateSelection");
            final int _cursorIndexOfAllowedRequestStates = _cursor.getColumnIndexOrThrow("AllowedRequestStates");
            final int _cursorIndexOfIsInvoiceRequired = _cursor.getColumnIndexOrThrow("IsInvoiceRequired");
            final int _cursorIndexOfValidIMEILength = _cursor.getColumnIndexOrThrow("ValidIMEILength");
            final int _cursorIndexOfIsUniqueIdMandatory = _cursor.getColumnIndexOrThrow("IsUniqueIdMandatory");
            final int _cursorIndexOfShowFindServiceCenter = _cursor.getColumnIndexOrThrow("configShowServiceCenter");
            final int _cursorIndexOfIsServiceable = _cursor.getColumnIndexOrThrow("configIsServiceable");
            final int _cursorIndexOfWarrantyBrandID = _cursor.getColumnIndexOrThrow("warrantyBrandID");
            final int _cursorIndexOfValidForEntireBrand = _cursor.getColumnIndexOrThrow("validForEntireBrand");
            final int _cursorIndexOfAllowedValues = _cursor.getColumnIndexOrThrow("allowedValues");
            final int _cursorIndexOfProductList = _cursor.getColumnIndexOrThrow("productList");
            final int _cursorIndexOfDeviceStateID = _cursor.getColumnIndexOrThrow("DeviceStateID");
            final int _cursorIndexOfDeviceState = _cursor.getColumnIndexOrThrow("DeviceState");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
            final int _cursorIndexOfIsActive_1 = _cursor.getColumnIndexOrThrow("IsActive");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("CreatedDate");
            final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("UpdatedDate");
            final int _cursorIndexOfDeviceStateMetaID = _cursor.getColumnIndexOrThrow("DeviceStateMetaID");
            final int _cursorIndexOfStateId = _cursor.getColumnIndexOrThrow("stateId");
            final int _cursorIndexOfIsTagEditable = _cursor.getColumnIndexOrThrow("IsTagEditable");
            final int _cursorIndexOfIsDeviceEditable = _cursor.getColumnIndexOrThrow("IsDeviceEditable");
            final int _cursorIndexOfIsDeviceDeletable = _cursor.getColumnIndexOrThrow("IsDeviceDeletable");
            final int _cursorIndexOfAllowBillAddition = _cursor.getColumnIndexOrThrow("AllowBillAddition");
            final int _cursorIndexOfIsServiceable_1 = _cursor.getColumnIndexOrThrow("IsServiceable");
            final int _cursorIndexOfShowRepair = _cursor.getColumnIndexOrThrow("ShowRepair");
            final int _cursorIndexOfShowInstallAndDemo = _cursor.getColumnIndexOrThrow("ShowInstallAndDemo");
            final int _cursorIndexOfShowServicing = _cursor.getColumnIndexOrThrow("ShowServicing");
            final int _cursorIndexOfShowFindServiceCenter_1 = _cursor.getColumnIndexOrThrow("ShowFindServiceCenter");
            final int _cursorIndexOfShowServiceEstimator = _cursor.getColumnIndexOrThrow("ShowServiceEstimator");
            final int _cursorIndexOfShowAlrelioGuide = _cursor.getColumnIndexOrThrow("ShowAlrelioGuide");
            final int _cursorIndexOfShowGetInTouch = _cursor.getColumnIndexOrThrow("ShowGetInTouch");
            final int _cursorIndexOfShowTrackRequest = _cursor.getColumnIndexOrThrow("ShowTrackRequest");
            final int _cursorIndexOfShowRaiseClaim = _cursor.getColumnIndexOrThrow("ShowRaiseClaim");
            final int _cursorIndexOfIsActive_2 = _cursor.getColumnIndexOrThrow("metaIsActive");
            final int _cursorIndexOfCreatedDate_1 = _cursor.getColumnIndexOrThrow("metaCreatedDate");
            final int _cursorIndexOfUpdatedDate_1 = _cursor.getColumnIndexOrThrow("metaUpdatedDate");
            final int _cursorIndexOfVerificationStateID = _cursor.getColumnIndexOrThrow("VerificationStateID");
            final int _cursorIndexOfVerificationStateMetaID = _cursor.getColumnIndexOrThrow("VerificationStateMetaID");
            final int _cursorIndexOfIsUniqueIdEditable = _cursor.getColumnIndexOrThrow("IsUniqueIdEditable");
            final int _cursorIndexOfIsWarrantyEditable = _cursor.getColumnIndexOrThrow("IsWarrantyEditable");
            final int _cursorIndexOfIsDOPEditable = _cursor.getColumnIndexOrThrow("IsDOPEditable");
            final int _cursorIndexOfDisplayWarrantyStatus = _cursor.getColumnIndexOrThrow("DisplayWarrantyStatus");
            final int _cursorIndexOfRequiresInvoiceForActivation = _cursor.getColumnIndexOrThrow("RequiresInvoiceForActivation");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("Active");
            // The list is sized from getCount. An empty result gives an empty list, never null.
            final List<ConsumerProduct> _result = new ArrayList<ConsumerProduct>(_cursor.getCount());
            // moveToNext from the cursor's starting position visits every row, the first included.
            // The SQL ordering is kept in the list.
            while(_cursor.moveToNext()) {
                final ConsumerProduct _item;
                // Each row gets a new ConsumerProduct and new nested objects, so no two list
                // entries share state.
                _item = new ConsumerProduct();
                _item.setConsumerProductID(_cursor.getInt(_cursorIndexOfConsumerProductID));
                _item.setConsumerUnregisteredProductID(_cursor.getInt(_cursorIndexOfConsumerUnregisteredProductID));
                // The request id read here follows the list order. For rows holding 42, 17 and 5,
                // the first entry carries 42.
                _item.setConsumerServiceRequestID(_cursor.getInt(_cursorIndexOfConsumerServiceRequestID));
                _item.setConsumerID(_cursor.getInt(_cursorIndexOfConsumerID));
                _item.setBrandID(_cursor.getInt(_cursorIndexOfBrandID));
                _item.setProductSubCategoryID(_cursor.getInt(_cursorIndexOfProductSubCategoryID));
                _item.setVerifiedByEngineer(_cursor.getInt(_cursorIndexOfVerifiedByEngineer));
                _item.setServiceLocationAppointmentID(_cursor.getInt(_cursorIndexOfServiceLocationAppointmentID));
                _item.setRepairCount(_cursor.getInt(_cursorIndexOfRepairCount));
                _item.setProductPurchaseCost(_cursor.getInt(_cursorIndexOfProductPurchaseCost));
                _item.setProductOfflineID(_cursor.getLong(_cursorIndexOfProductOfflineID));
                _item.setProductID(_cursor.getLong(_cursorIndexOfProductID));
                _item.setFinishedGoodID(_cursor.getLong(_cursorIndexOfFinishedGoodID));
                final boolean _tmpIsAppDownlodedDevice;
                _tmpIsAppDownlodedDevice = _cursor.getInt(_cursorIndexOfIsAppDownlodedDevice) != 0;
                _item.setIsAppDownlodedDevice(_tmpIsAppDownlodedDevice);
                final boolean _tmpIsUnderWarranty;
                _tmpIsUnderWarranty = _cursor.getInt(_cursorIndexOfIsUnderWarranty) != 0;
                _item.setIsUnderWarranty(_tmpIsUnderWarranty);
                final boolean _tmpIsVerified;
                _tmpIsVerified = _cursor.getInt(_cursorIndexOfIsVerified) != 0;
                _item.setIsVerified(_tmpIsVerified);
                final boolean _tmpIsRequestActive;
                _tmpIsRequestActive = _cursor.getInt(_cursorIndexOfIsRequestActive) != 0;
                // The WHERE clause keeps only rows with IsRequestActive = 1, so this test reads 1
                // != 0 and every entry comes back with IsRequestActive true.
                _item.setIsRequestActive(_tmpIsRequestActive);
                _item.setWarrantyTill(_cursor.getString(_cursorIndexOfWarrantyTill));
                _item.setWarrantyType(_cursor.getString(_cursorIndexOfWarrantyType));
                _item.setDateOfPurchase(_cursor.getString(_cursorIndexOfDateOfPurchase));
                _item.setStorageCapacity(_cursor.getString(_cursorIndexOfStorageCapacity));
                _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
                final boolean _tmpIsActive;
                _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                // This query does not test isConsumerProductActive, so entries here may carry
                // IsActive false.
                _item.setIsActive(_tmpIsActive);
                _item.setTagName(_cursor.getString(_cursorIndexOfTagName));
                _item.setModelNo(_cursor.getString(_cursorIndexOfModelNo));
                _item.setProductUniqueID(_cursor.getString(_cursorIndexOfProductUniqueID));
                _item.setAlternateUniqueKey(_cursor.getString(_cursorIndexOfAlternateUniqueKey));
                _item.setDownloadedDeviceUniqueKey(_cursor.getString(_cursorIndexOfDownloadedDeviceUniqueKey));
                _item.setPurchaseCountry(_cursor.getString(_cursorIndexOfPurchaseCountry));
                _item.setCatalogueID(_cursor.getInt(_cursorIndexOfCatalogueID));
                _item.setRAM(_cursor.getString(_cursorIndexOfRAM));
                _item.setColour(_cursor.getString(_cursorIndexOfColour));
                _item.setFlag(_cursor.getInt(_cursorIndexOfFlag));
                // Embedded objects stay null when every one of their columns is NULL
                final ProductConfig _tmpProductConfig;
                // The rules are the same as in the single-row readers: each embedded group becomes
                // null only when all of its columns are NULL.
                if (!(_cursor.isNull(_cursorIndexOfIMEIShouldStartWith) && _cursor.isNull(_cursorIndexOfHideModelNumber) && _cursor.isNull(_cursorIndexOfAllowRequestStateSelection) && _cursor.isNull(_cursorIndexOfAllowedRequestStates) && _cursor.isNull(_cursorIndexOfIsInvoiceRequired) && _cursor.isNull(_cursorIndexOfValidIMEILength) && _cursor.isNull(_cursorIndexOfIsUniqueIdMandatory) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter) && _cursor.isNull(_cursorIndexOfIsServiceable) && _cursor.isNull(_cursorIndexOfWarrantyBrandID) && _cursor.isNull(_cursorIndexOfValidForEntireBrand) && _cursor.isNull(_cursorIndexOfAllowedValues) && _cursor.isNull(_cursorIndexOfProductList))) {
                    // The config test runs again for every row. One row's config has no effect on
                    // the next row's result.
                    _tmpProductConfig = new ProductConfig();
                    _tmpProductConfig.setIMEIShouldStartWith(_cursor.getString(_cursorIndexOfIMEIShouldStartWith));
                    final boolean _tmpHideModelNumber;
                    _tmpHideModelNumber = _cursor.getInt(_cursorIndexOfHideModelNumber) != 0;
                    _tmpProductConfig.setHideModelNumber(_tmpHideModelNumber);
                    final boolean _tmpAllowRequestStateSelection;
                    _tmpAllowRequestStateSelection = _cursor.getInt(_cursorIndexOfAllowRequestStateSelection) != 0;
                    _tmpProductConfig.setAllowRequestStateSelection(_tmpAllowRequestStateSelection);
                    final int[] _tmpAllowedRequestStates;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfAllowedRequestStates);
                    _tmpAllowedRequestStates = JsonHelper.toIntArray(_tmp);
                    _tmpProductConfig.setAllowedRequestStates(_tmpAllowedRequestStates);
                    final boolean _tmpIsInvoiceRequired;
                    _tmpIsInvoiceRequired = _cursor.getInt(_cursorIndexOfIsInvoiceRequired) != 0;
                    _tmpProductConfig.setIsInvoiceRequired(_tmpIsInvoiceRequired);
                    final int[] _tmpValidIMEILength;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfValidIMEILength);
                    _tmpValidIMEILength = JsonHelper.toIntArray(_tmp_1);
                    _tmpProductConfig.setValidIMEILength(_tmpValidIMEILength);
                    final boolean _tmpIsUniqueIdMandatory;
                    _tmpIsUniqueIdMandatory = _cursor.getInt(_cursorIndexOfIsUniqueIdMandatory) != 0;
                    _tmpProductConfig.setIsUniqueIdMandatory(_tmpIsUniqueIdMandatory);
                    final boolean _tmpShowFindServiceCenter;
                    _tmpShowFindServiceCenter = _cursor.getInt(_cursorIndexOfShowFindServiceCenter) != 0;
                    _tmpProductConfig.setShowFindServiceCenter(_tmpShowFindServiceCenter);
                    final boolean _tmpIsServiceable;
                    _tmpIsServiceable = _cursor.getInt(_cursorIndexOfIsServiceable) != 0;
                    _tmpProductConfig.setIsServiceable(_tmpIsServiceable);
                    final WarrantyCheckDetails _tmpWarrantyCheckDetails;
                    // The warranty details depend only on columns 43–46.
                    if (!(_cursor.isNull(_cursorIndexOfWarrantyBrandID) && _cursor.isNull(_cursorIndexOfValidForEntireBrand) && _cursor.isNull(_cursorIndexOfAllowedValues) && _cursor.isNull(_cursorIndexOfProductList))) {
                        final int _tmpBrandID;
                        _tmpBrandID = _cursor.getInt(_cursorIndexOfWarrantyBrandID);
                        final boolean _tmpValidForEntireBrand;
                        _tmpValidForEntireBrand = _cursor.getInt(_cursorIndexOfValidForEntireBrand) != 0;
                        final List<AllowedValue> _tmpAllowedValues;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfAllowedValues);
                        _tmpAllowedValues = JsonHelper.toAllowedValues(_tmp_2);
                        final int[] _tmpProductList;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfProductList);
                        _tmpProductList = JsonHelper.toIntArray(_tmp_3);
                        _tmpWarrantyCheckDetails = new WarrantyCheckDetails(_tmpBrandID,_tmpValidForEntireBrand,_tmpAllowedValues,_tmpProductList);
                    }  else  {
                        _tmpWarrantyCheckDetails = null;
                    }
                    _tmpProductConfig.setWarrantyCheckDetails(_tmpWarrantyCheckDetails);
                }  else  {
                    _tmpProductConfig = null;
                }
                _item.setProductConfig(_tmpProductConfig);
                final DeviceState _tmpDeviceState;
                // A DeviceState is created if any of its 25 columns, meta included, holds a value.
                if (!(_cursor.isNull(_cursorIndexOfDeviceStateID) && _cursor.isNull(_cursorIndexOfDeviceState) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsActive_1) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfUpdatedDate) && _cursor.isNull(_cursorIndexOfDeviceStateMetaID) && _cursor.isNull(_cursorIndexOfStateId) && _cursor.isNull(_cursorIndexOfIsTagEditable) && _cursor.isNull(_cursorIndexOfIsDeviceEditable) && _cursor.isNull(_cursorIndexOfIsDeviceDeletable) && _cursor.isNull(_cursorIndexOfAllowBillAddition) && _cursor.isNull(_cursorIndexOfIsServiceable_1) && _cursor.isNull(_cursorIndexOfShowRepair) && _cursor.isNull(_cursorIndexOfShowInstallAndDemo) && _cursor.isNull(_cursorIndexOfShowServicing) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter_1) && _cursor.isNull(_cursorIndexOfShowServiceEstimator) && _cursor.isNull(_cursorIndexOfShowAlrelioGuide) && _cursor.isNull(_cursorIndexOfShowGetInTouch) && _cursor.isNull(_cursorIndexOfShowTrackRequest) && _cursor.isNull(_cursorIndexOfShowRaiseClaim) && _cursor.isNull(_cursorIndexOfIsActive_2) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfUpdatedDate_1))) {
                    final DeviceStateMeta _tmpDeviceStateMeta;
                    if (!(_cursor.isNull(_cursorIndexOfDeviceStateMetaID) && _cursor.isNull(_cursorIndexOfStateId) && _cursor.isNull(_cursorIndexOfIsTagEditable) && _cursor.isNull(_cursorIndexOfIsDeviceEditable) && _cursor.isNull(_cursorIndexOfIsDeviceDeletable) && _cursor.isNull(_cursorIndexOfAllowBillAddition) && _cursor.isNull(_cursorIndexOfIsServiceable_1) && _cursor.isNull(_cursorIndexOfShowRepair) && _cursor.isNull(_cursorIndexOfShowInstallAndDemo) && _cursor.isNull(_cursorIndexOfShowServicing) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter_1) && _cursor.isNull(_cursorIndexOfShowServiceEstimator) && _cursor.isNull(_cursorIndexOfShowAlrelioGuide) && _cursor.isNull(_cursorIndexOfShowGetInTouch) && _cursor.isNull(_cursorIndexOfShowTrackRequest) && _cursor.isNull(_cursorIndexOfShowRaiseClaim) && _cursor.isNull(_cursorIndexOfIsActive_2) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfUpdatedDate_1))) {
                        _tmpDeviceStateMeta = new DeviceStateMeta();
                        _tmpDeviceStateMeta.setDeviceStateMetaID(_cursor.getInt(_cursorIndexOfDeviceStateMetaID));
                        _tmpDeviceStateMeta.setDeviceStateID(_cursor.getInt(_cursorIndexOfStateId));
                        _tmpDeviceStateMeta.setIsTagEditable(_cursor.getInt(_cursorIndexOfIsTagEditable));
                        _tmpDeviceStateMeta.setIsDeviceEditable(_cursor.getInt(_cursorIndexOfIsDeviceEditable));
                        _tmpDeviceStateMeta.setIsDeviceDeletable(_cursor.getInt(_cursorIndexOfIsDeviceDeletable));
                        _tmpDeviceStateMeta.setAllowBillAddition(_cursor.getInt(_cursorIndexOfAllowBillAddition));
                        _tmpDeviceStateMeta.setIsServiceable(_cursor.getInt(_cursorIndexOfIsServiceable_1));
                        _tmpDeviceStateMeta.setShowRepair(_cursor.getInt(_cursorIndexOfShowRepair));
                        _tmpDeviceStateMeta.setShowInstallAndDemo(_cursor.getInt(_cursorIndexOfShowInstallAndDemo));
                        _tmpDeviceStateMeta.setShowServicing(_cursor.getInt(_cursorIndexOfShowServicing));
                        _tmpDeviceStateMeta.setShowFindServiceCenter(_cursor.getInt(_cursorIndexOfShowFindServiceCenter_1));
                        _tmpDeviceStateMeta.setShowServiceEstimator(_cursor.getInt(_cursorIndexOfShowServiceEstimator));
                        _tmpDeviceStateMeta.setShowAlrelioGuide(_cursor.getInt(_cursorIndexOfShowAlrelioGuide));
                        _tmpDeviceStateMeta.setShowGetInTouch(_cursor.getInt(_cursorIndexOfShowGetInTouch));
                        _tmpDeviceStateMeta.setShowTrackRequest(_cursor.getInt(_cursorIndexOfShowTrackRequest));
                        _tmpDeviceStateMeta.setShowRaiseClaim(_cursor.getInt(_cursorIndexOfShowRaiseClaim));
                        _tmpDeviceStateMeta.setIsActive(_cursor.getInt(_cursorIndexOfIsActive_2));
                        _tmpDeviceStateMeta.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate_1));
                        _tmpDeviceStateMeta.setUpdatedDate(_cursor.getString(_cursorIndexOfUpdatedDate_1));
                    }  else  {
                        _tmpDeviceStateMeta = null;
                    }
                    // Each row that passes the 25-column test gets its own DeviceState, created
                    // after its meta as in the single-row readers.
                    _tmpDeviceState = new DeviceState();
                    _tmpDeviceState.setDeviceStateID(_cursor.getInt(_cursorIndexOfDeviceStateID));
                    _tmpDeviceState.setDeviceState(_cursor.getString(_cursorIndexOfDeviceState));
                    _tmpDeviceState.setDescription(_cursor.getString(_cursorIndexOfDescription));
                    final int _tmpIsActive_1;
                    _tmpIsActive_1 = _cursor.getInt(_cursorIndexOfIsActive_1);
                    _tmpDeviceState.setIsActive(_tmpIsActive_1);
                    _tmpDeviceState.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
                    _tmpDeviceState.setUpdatedDate(_cursor.getString(_cursorIndexOfUpdatedDate));
                    _tmpDeviceState.setDeviceStateMeta(_tmpDeviceStateMeta);
                }  else  {
                    _tmpDeviceState = null;
                }
                _item.setDeviceState(_tmpDeviceState);
                final DeviceVerificationMeta _tmpVerificationStateMeta;
                // The verification meta depends on its eight columns only.
                if (!(_cursor.isNull(_cursorIndexOfVerificationStateID) && _cursor.isNull(_cursorIndexOfVerificationStateMetaID) && _cursor.isNull(_cursorIndexOfIsUniqueIdEditable) && _cursor.isNull(_cursorIndexOfIsWarrantyEditable) && _cursor.isNull(_cursorIndexOfIsDOPEditable) && _cursor.isNull(_cursorIndexOfDisplayWarrantyStatus) && _cursor.isNull(_cursorIndexOfRequiresInvoiceForActivation) && _cursor.isNull(_cursorIndexOfActive))) {
                    _tmpVerificationStateMeta = new DeviceVerificationMeta();
                    _tmpVerificationStateMeta.setVerificationStateID(_cursor.getInt(_cursorIndexOfVerificationStateID));
                    _tmpVerificationStateMeta.setVerificationStateMetaID(_cursor.getInt(_cursorIndexOfVerificationStateMetaID));
                    final boolean _tmpIsUniqueIdEditable;
                    _tmpIsUniqueIdEditable = _cursor.getInt(_cursorIndexOfIsUniqueIdEditable) != 0;
                    _tmpVerificationStateMeta.setIsUniqueIdEditable(_tmpIsUniqueIdEditable);
                    final boolean _tmpIsWarrantyEditable;
                    _tmpIsWarrantyEditable = _cursor.getInt(_cursorIndexOfIsWarrantyEditable) != 0;
                    _tmpVerificationStateMeta.setIsWarrantyEditable(_tmpIsWarrantyEditable);
                    final boolean _tmpIsDOPEditable;
                    _tmpIsDOPEditable = _cursor.getInt(_cursorIndexOfIsDOPEditable) != 0;
                    _tmpVerificationStateMeta.setIsDOPEditable(_tmpIsDOPEditable);
                    final boolean _tmpDisplayWarrantyStatus;
                    _tmpDisplayWarrantyStatus = _cursor.getInt(_cursorIndexOfDisplayWarrantyStatus) != 0;
                    _tmpVerificationStateMeta.setDisplayWarrantyStatus(_tmpDisplayWarrantyStatus);
                    final boolean _tmpRequiresInvoiceForActivation;
                    _tmpRequiresInvoiceForActivation = _cursor.getInt(_cursorIndexOfRequiresInvoiceForActivation) != 0;
                    _tmpVerificationStateMeta.setRequiresInvoiceForActivation(_tmpRequiresInvoiceForActivation);
                    final boolean _tmpActive;
                    _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                    _tmpVerificationStateMeta.setActive(_tmpActive);
                }  else  {
                    _tmpVerificationStateMeta = null;
                }
                // The verification meta is the last field set before the entry joins the list.
                _item.setVerificationStateMeta(_tmpVerificationStateMeta);
                // Every row becomes one list entry, so duplicates in the table appear as separate
                // entries.
                _result.add(_item);
            }
            // The list holds the rows in query order. It is a new ArrayList, so the caller can
            // change it without touching the table.
            return _result;
        } finally {
            // The cursor is closed and the statement cleaned up on every path, including a failed
            // mapping part-way through the rows.
            _cursor.close();
            // The query object goes back to the pool only after the cursor has been closed.
            _statement.release();
        }
    }

    /**
     * Lists the active products that carry a non-zero unregistered id, with no ordering requested.
     */
    @Override
    public List<ConsumerProduct> getUnregisteredProducts() {
        // Returns rows with a non-zero unregistered id and an active flag of exactly 1.
        // ConsumerProductID is not tested, so a row with both ids non-zero also appears in
        // getPendingProducts. IsRequestActive plays no part, and there is no ORDER BY, so the
        // order is up to SQLite.
        final String _sql = "SELECT * FROM ConsumerProduct WHERE ConsumerUnregisteredProductID != 0 AND isConsumerProductActive = 1";
        // The count of 0 reflects that there are no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // There is nothing to bind, so the query runs straight away, outside any transaction.
        final Cursor _cursor = __db.query(_statement);
        try {
            // The lookups match every other reader's list, name for name.
            final int _cursorIndexOfConsumerProductID = _cursor.getColumnIndexOrThrow("ConsumerProductID");
            final int _cursorIndexOfConsumerUnregisteredProductID = _cursor.getColumnIndexOrThrow("ConsumerUnregisteredProductID");
            final int _cursorIndexOfConsumerServiceRequestID = _cursor.getColumnIndexOrThrow("ConsumerServiceRequestID");
            final int _cursorIndexOfConsumerID = _cursor.getColumnIndexOrThrow("ConsumerID");
            final int _cursorIndexOfBrandID = _cursor.getColumnIndexOrThrow("BrandID");
            final int _cursorIndexOfProductSubCategoryID = _cursor.getColumnIndexOrThrow("ProductSubCategoryID");
            final int _cursorIndexOfVerifiedByEngineer = _cursor.getColumnIndexOrThrow("VerifiedByEngineer");
            final int _cursorIndexOfServiceLocationAppointmentID = _cursor.getColumnIndexOrThrow("ServiceLocationAppointmentID");
            final int _cursorIndexOfRepairCount = _cursor.getColumnIndexOrThrow("RepairCount");
            final int _cursorIndexOfProductPurchaseCost = _cursor.getColumnIndexOrThrow("ProductPurchaseCost");
            final int _cursorIndexOfProductOfflineID = _cursor.getColumnIndexOrThrow("ProductOfflineID");
            final int _cursorIndexOfProductID = _cursor.getColumnIndexOrThrow("ProductID");
            final int _cursorIndexOfFinishedGoodID = _cursor.getColumnIndexOrThrow("FinishedGoodID");
            final int _cursorIndexOfIsAppDownlodedDevice = _cursor.getColumnIndexOrThrow("IsAppDownlodedDevice");
            final int _cursorIndexOfIsUnderWarranty = _cursor.getColumnIndexOrThrow("IsUnderWarranty");
            final int _cursorIndexOfIsVerified = _cursor.getColumnIndexOrThrow("IsVerified");
            final int _cursorIndexOfIsRequestActive = _cursor.getColumnIndexOrThrow("IsRequestActive");
            final int _cursorIndexOfWarrantyTill = _cursor.getColumnIndexOrThrow("WarrantyTill");
            final int _cursorIndexOfWarrantyType = _cursor.getColumnIndexOrThrow("WarrantyType");
            final int _cursorIndexOfDateOfPurchase = _cursor.getColumnIndexOrThrow("DateOfPurchase");
            final int _cursorIndexOfStorageCapacity = _cursor.getColumnIndexOrThrow("StorageCapacity");
            final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("ProductName");
            final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isConsumerProductActive");
            final int _cursorIndexOfTagName = _cursor.getColumnIndexOrThrow("tagName");
            final int _cursorIndexOfModelNo = _cursor.getColumnIndexOrThrow("modelNo");
            final int _cursorIndexOfProductUniqueID = _cursor.getColumnIndexOrThrow("productUniqueID");
            final int _cursorIndexOfAlternateUniqueKey = _cursor.getColumnIndexOrThrow("AlternateUniqueKey");
            final int _cursorIndexOfDownloadedDeviceUniqueKey = _cursor.getColumnIndexOrThrow("DownloadedDeviceUniqueKey");
            final int _cursorIndexOfPurchaseCountry = _cursor.getColumnIndexOrThrow("purchaseCountry");
            final int _cursorIndexOfCatalogueID = _cursor.getColumnIndexOrThrow("CatalogueID");
            final int _cursorIndexOfRAM = _cursor.getColumnIndexOrThrow("RAM");
            final int _cursorIndexOfColour = _cursor.getColumnIndexOrThrow("Colour");
            final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("Flag");
            final int _cursorIndexOfIMEIShouldStartWith = _cursor.getColumnIndexOrThrow("IMEIShouldStartWith");
            final int _cursorIndexOfHideModelNumber = _cursor.getColumnIndexOrThrow("HideModelNumber");
            final int _cursorIndexOfAllowRequestStateSelection = _cursor.getColumnIndexOrThrow("AllowRequestStateSelection");
            final int _cursorIndexOfAllowedRequestStates = _cursor.getColumnIndexOrThrow("AllowedRequestStates");
            final int _cursorIndexOfIsInvoiceRequired = _cursor.getColumnIndexOrThrow("IsInvoiceRequired");
            final int _cursorIndexOfValidIMEILength = _cursor.getColumnIndexOrThrow("ValidIMEILength");
            final int _cursorIndexOfIsUniqueIdMandatory = _cursor.getColumnIndexOrThrow("IsUniqueIdMandatory");
            final int _cursorIndexOfShowFindServiceCenter = _cursor.getColumnIndexOrThrow("configShowServiceCenter");
            final int _cursorIndexOfIsServiceable = _cursor.getColumnIndexOrThrow("configIsServiceable");
            final int _cursorIndexOfWarrantyBrandID = _cursor.getColumnIndexOrThrow("warrantyBrandID");
            final int _cursorIndexOfValidForEntireBrand = _cursor.getColumnIndexOrThrow("validForEntireBrand");
            final int _cursorIndexOfAllowedValues = _cursor.getColumnIndexOrThrow("allowedValues");
            final int _cursorIndexOfProductList = _cursor.getColumnIndexOrThrow("productList");
            final int _cursorIndexOfDeviceStateID = _cursor.getColumnIndexOrThrow("DeviceStateID");
            final int _cursorIndexOfDeviceState = _cursor.getColumnIndexOrThrow("DeviceState");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
            final int _cursorIndexOfIsActive_1 = _cursor.getColumnIndexOrThrow("IsActive");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("CreatedDate");
            final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("UpdatedDate");
            final int _cursorIndexOfDeviceStateMetaID = _cursor.getColumnIndexOrThrow("DeviceStateMetaID");
            final int _cursorIndexOfStateId = _cursor.getColumnIndexOrThrow("stateId");
            final int _cursorIndexOfIsTagEditable = _cursor.getColumnIndexOrThrow("IsTagEditable");
            final int _cursorIndexOfIsDeviceEditable = _cursor.getColumnIndexOrThrow("IsDeviceEditable");
            final int _cursorIndexOfIsDeviceDeletable = _cursor.getColumnIndexOrThrow("IsDeviceDeletable");
            final int _cursorIndexOfAllowBillAddition = _cursor.getColumnIndexOrThrow("AllowBillAddition");
            final int _cursorIndexOfIsServiceable_1 = _cursor.getColumnIndexOrThrow("IsServiceable");
            final int _cursorIndexOfShowRepair = _cursor.getColumnIndexOrThrow("ShowRepair");
            final int _cursorIndexOfShowInstallAndDemo = _cursor.getColumnIndexOrThrow("ShowInstallAndDemo");
            final int _cursorIndexOfShowServicing = _cursor.getColumnIndexOrThrow("ShowServicing");
            final int _cursorIndexOfShowFindServiceCenter_1 = _cursor.getColumnIndexOrThrow("ShowFindServiceCenter");
            final int _cursorIndexOfShowServiceEstimator = _cursor.getColumnIndexOrThrow("ShowServiceEstimator");
            final int _cursorIndexOfShowAlrelioGuide = _cursor.getColumnIndexOrThrow("ShowAlrelioGuide");
            final int _cursorIndexOfShowGetInTouch = _cursor.getColumnIndexOrThrow("ShowGetInTouch");
            final int _cursorIndexOfShowTrackRequest = _cursor.getColumnIndexOrThrow("ShowTrackRequest");
            final int _cursorIndexOfShowRaiseClaim = _cursor.getColumnIndexOrThrow("ShowRaiseClaim");
            final int _cursorIndexOfIsActive_2 = _cursor.getColumnIndexOrThrow("metaIsActive");
            final int _cursorIndexOfCreatedDate_1 = _cursor.getColumnIndexOrThrow("metaCreatedDate");
            final int _cursorIndexOfUpdatedDate_1 = _cursor.getColumnIndexOrThrow("metaUpdatedDate");
            final int _cursorIndexOfVerificationStateID = _cursor.getColumnIndexOrThrow("VerificationStateID");
            final int _cursorIndexOfVerificationStateMetaID = _cursor.getColumnIndexOrThrow("VerificationStateMetaID");
            final int _cursorIndexOfIsUniqueIdEditable = _cursor.getColumnIndexOrThrow("IsUniqueIdEditable");
            final int _cursorIndexOfIsWarrantyEditable = _cursor.getColumnIndexOrThrow("IsWarrantyEditable");
            final int _cursorIndexOfIsDOPEditable = _cursor.getColumnIndexOrThrow("IsDOPEditable");
            final int _cursorIndexOfDisplayWarrantyStatus = _cursor.getColumnIndexOrThrow("DisplayWarrantyStatus");
            final int _cursorIndexOfRequiresInvoiceForActivation = _cursor.getColumnIndexOrThrow("RequiresInvoiceForActivation");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("Active");
            // An empty result gives an empty list, not null.
            final List<ConsumerProduct> _result = new ArrayList<ConsumerProduct>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits the first row too. With
            // no ORDER BY, the list order is whatever SQLite returns.
            while(_cursor.moveToNext()) {
                final ConsumerProduct _item;
                _item = new ConsumerProduct();
                // ConsumerProductID may be 0 or non-zero here. A non-zero value means the same
                // product also appears in getPendingProducts.
                _item.setConsumerProductID(_cursor.getInt(_cursorIndexOfConsumerProductID));
                // The WHERE clause guarantees a non-zero unregistered id for every entry. A row
                // stored with 0 here never reaches this line.
                _item.setConsumerUnregisteredProductID(_cursor.getInt(_cursorIndexOfConsumerUnregisteredProductID));
                _item.setConsumerServiceRequestID(_cursor.getInt(_cursorIndexOfConsumerServiceRequestID));
                _item.setConsumerID(_cursor.getInt(_cursorIndexOfConsumerID));
                _item.setBrandID(_cursor.getInt(_cursorIndexOfBrandID));
                _item.setProductSubCategoryID(_cursor.getInt(_cursorIndexOfProductSubCategoryID));
                _item.setVerifiedByEngineer(_cursor.getInt(_cursorIndexOfVerifiedByEngineer));
                _item.setServiceLocationAppointmentID(_cursor.getInt(_cursorIndexOfServiceLocationAppointmentID));
                _item.setRepairCount(_cursor.getInt(_cursorIndexOfRepairCount));
                _item.setProductPurchaseCost(_cursor.getInt(_cursorIndexOfProductPurchaseCost));
                _item.setProductOfflineID(_cursor.getLong(_cursorIndexOfProductOfflineID));
                _item.setProductID(_cursor.getLong(_cursorIndexOfProductID));
                _item.setFinishedGoodID(_cursor.getLong(_cursorIndexOfFinishedGoodID));
                final boolean _tmpIsAppDownlodedDevice;
                _tmpIsAppDownlodedDevice = _cursor.getInt(_cursorIndexOfIsAppDownlodedDevice) != 0;
                _item.setIsAppDownlodedDevice(_tmpIsAppDownlodedDevice);
                final boolean _tmpIsUnderWarranty;
                _tmpIsUnderWarranty = _cursor.getInt(_cursorIndexOfIsUnderWarranty) != 0;
                _item.setIsUnderWarranty(_tmpIsUnderWarranty);
                final boolean _tmpIsVerified;
                _tmpIsVerified = _cursor.getInt(_cursorIndexOfIsVerified) != 0;
                _item.setIsVerified(_tmpIsVerified);
                final boolean _tmpIsRequestActive;
                _tmpIsRequestActive = _cursor.getInt(_cursorIndexOfIsRequestActive) != 0;
                // IsRequestActive is not filtered here, so entries may carry either value.
                _item.setIsRequestActive(_tmpIsRequestActive);
                _item.setWarrantyTill(_cursor.getString(_cursorIndexOfWarrantyTill));
                _item.setWarrantyType(_cursor.getString(_cursorIndexOfWarrantyType));
                _item.setDateOfPurchase(_cursor.getString(_cursorIndexOfDateOfPurchase));
                _item.setStorageCapacity(_cursor.getString(_cursorIndexOfStorageCapacity));
                _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
                final boolean _tmpIsActive;
                _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                // Every entry has isConsumerProductActive = 1, so this test reads 1 != 0 and sets
                // IsActive true for every product in the list.
                _item.setIsActive(_tmpIsActive);
                _item.setTagName(_cursor.getString(_cursorIndexOfTagName));
                _item.setModelNo(_cursor.getString(_cursorIndexOfModelNo));
                _item.setProductUniqueID(_cursor.getString(_cursorIndexOfProductUniqueID));
                _item.setAlternateUniqueKey(_cursor.getString(_cursorIndexOfAlternateUniqueKey));
                _item.setDownloadedDeviceUniqueKey(_cursor.getString(_cursorIndexOfDownloadedDeviceUniqueKey));
                _item.setPurchaseCountry(_cursor.getString(_cursorIndexOfPurchaseCountry));
                _item.setCatalogueID(_cursor.getInt(_cursorIndexOfCatalogueID));
                _item.setRAM(_cursor.getString(_cursorIndexOfRAM));
                _item.setColour(_cursor.getString(_cursorIndexOfColour));
                _item.setFlag(_cursor.getInt(_cursorIndexOfFlag));
                // Embedded objects stay null when every one of their columns is NULL
                final ProductConfig _tmpProductConfig;
                // The config presence test is the same as in the other readers.
                if (!(_cursor.isNull(_cursorIndexOfIMEIShouldStartWith) && _cursor.isNull(_cursorIndexOfHideModelNumber) && _cursor.isNull(_cursorIndexOfAllowRequestStateSelection) && _cursor.isNull(_cursorIndexOfAllowedRequestStates) && _cursor.isNull(_cursorIndexOfIsInvoiceRequired) && _cursor.isNull(_cursorIndexOfValidIMEILength) && _cursor.isNull(_cursorIndexOfIsUniqueIdMandatory) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter) && _cursor.isNull(_cursorIndexOfIsServiceable) && _cursor.isNull(_cursorIndexOfWarrantyBrandID) && _cursor.isNull(_cursorIndexOfValidForEntireBrand) && _cursor.isNull(_cursorIndexOfAllowedValues) && _cursor.isNull(_cursorIndexOfProductList))) {
                    // The config is rebuilt per row from the same thirteen columns as in the other
                    // readers.
                    _tmpProductConfig = new ProductConfig();
                    _tmpProductConfig.setIMEIShouldStartWith(_cursor.getString(_cursorIndexOfIMEIShouldStartWith));
                    final boolean _tmpHideModelNumber;
                    _tmpHideModelNumber = _cursor.getInt(_cursorIndexOfHideModelNumber) != 0;
                    _tmpProductConfig.setHideModelNumber(_tmpHideModelNumber);
                    final boolean _tmpAllowRequestStateSelection;
                    _tmpAllowRequestStateSelection = _cursor.getInt(_cursorIndexOfAllowRequestStateSelection) != 0;
                    _tmpProductConfig.setAllowRequestStateSelection(_tmpAllowRequestStateSelection);
                    final int[] _tmpAllowedRequestStates;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfAllowedRequestStates);
                    _tmpAllowedRequestStates = JsonHelper.toIntArray(_tmp);
                    _tmpProductConfig.setAllowedRequestStates(_tmpAllowedRequestStates);
                    final boolean _tmpIsInvoiceRequired;
                    _tmpIsInvoiceRequired = _cursor.getInt(_cursorIndexOfIsInvoiceRequired) != 0;
                    _tmpProductConfig.setIsInvoiceRequired(_tmpIsInvoiceRequired);
                    final int[] _tmpValidIMEILength;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfValidIMEILength);
                    _tmpValidIMEILength = JsonHelper.toIntArray(_tmp_1);
                    _tmpProductConfig.setValidIMEILength(_tmpValidIMEILength);
                    final boolean _tmpIsUniqueIdMandatory;
                    _tmpIsUniqueIdMandatory = _cursor.getInt(_cursorIndexOfIsUniqueIdMandatory) != 0;
                    _tmpProductConfig.setIsUniqueIdMandatory(_tmpIsUniqueIdMandatory);
                    final boolean _tmpShowFindServiceCenter;
                    _tmpShowFindServiceCenter = _cursor.getInt(_cursorIndexOfShowFindServiceCenter) != 0;
                    _tmpProductConfig.setShowFindServiceCenter(_tmpShowFindServiceCenter);
                    final boolean _tmpIsServiceable;
                    _tmpIsServiceable = _cursor.getInt(_cursorIndexOfIsServiceable) != 0;
                    _tmpProductConfig.setIsServiceable(_tmpIsServiceable);
                    final WarrantyCheckDetails _tmpWarrantyCheckDetails;
                    if (!(_cursor.isNull(_cursorIndexOfWarrantyBrandID) && _cursor.isNull(_cursorIndexOfValidForEntireBrand) && _cursor.isNull(_cursorIndexOfAllowedValues) && _cursor.isNull(_cursorIndexOfProductList))) {
                        final int _tmpBrandID;
                        _tmpBrandID = _cursor.getInt(_cursorIndexOfWarrantyBrandID);
                        final boolean _tmpValidForEntireBrand;
                        _tmpValidForEntireBrand = _cursor.getInt(_cursorIndexOfValidForEntireBrand) != 0;
                        final List<AllowedValue> _tmpAllowedValues;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfAllowedValues);
                        _tmpAllowedValues = JsonHelper.toAllowedValues(_tmp_2);
                        final int[] _tmpProductList;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfProductList);
                        _tmpProductList = JsonHelper.toIntArray(_tmp_3);
                        // The same four-argument constructor, with the same argument order, builds
                        // the warranty details here.
                        _tmpWarrantyCheckDetails = new WarrantyCheckDetails(_tmpBrandID,_tmpValidForEntireBrand,_tmpAllowedValues,_tmpProductList);
                    }  else  {
                        _tmpWarrantyCheckDetails = null;
                    }
                    _tmpProductConfig.setWarrantyCheckDetails(_tmpWarrantyCheckDetails);
                }  else  {
                    _tmpProductConfig = null;
                }
                _item.setProductConfig(_tmpProductConfig);
                final DeviceState _tmpDeviceState;
                // The state presence test again spans the meta columns.
                if (!(_cursor.isNull(_cursorIndexOfDeviceStateID) && _cursor.isNull(_cursorIndexOfDeviceState) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsActive_1) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfUpdatedDate) && _cursor.isNull(_cursorIndexOfDeviceStateMetaID) && _cursor.isNull(_cursorIndexOfStateId) && _cursor.isNull(_cursorIndexOfIsTagEditable) && _cursor.isNull(_cursorIndexOfIsDeviceEditable) && _cursor.isNull(_cursorIndexOfIsDeviceDeletable) && _cursor.isNull(_cursorIndexOfAllowBillAddition) && _cursor.isNull(_cursorIndexOfIsServiceable_1) && _cursor.isNull(_cursorIndexOfShowRepair) && _cursor.isNull(_cursorIndexOfShowInstallAndDemo) && _cursor.isNull(_cursorIndexOfShowServicing) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter_1) && _cursor.isNull(_cursorIndexOfShowServiceEstimator) && _cursor.isNull(_cursorIndexOfShowAlrelioGuide) && _cursor.isNull(_cursorIndexOfShowGetInTouch) && _cursor.isNull(_cursorIndexOfShowTrackRequest) && _cursor.isNull(_cursorIndexOfShowRaiseClaim) && _cursor.isNull(_cursorIndexOfIsActive_2) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfUpdatedDate_1))) {
                    final DeviceStateMeta _tmpDeviceStateMeta;
                    if (!(_cursor.isNull(_cursorIndexOfDeviceStateMetaID) && _cursor.isNull(_cursorIndexOfStateId) && _cursor.isNull(_cursorIndexOfIsTagEditable) && _cursor.isNull(_cursorIndexOfIsDeviceEditable) && _cursor.isNull(_cursorIndexOfIsDeviceDeletable) && _cursor.isNull(_cursorIndexOfAllowBillAddition) && _cursor.isNull(_cursorIndexOfIsServiceable_1) && _cursor.isNull(_cursorIndexOfShowRepair) && _cursor.isNull(_cursorIndexOfShowInstallAndDemo) && _cursor.isNull(_cursorIndexOfShowServicing) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter_1) && _cursor.isNull(_cursorIndexOfShowServiceEstimator) && _cursor.isNull(_cursorIndexOfShowAlrelioGuide) && _cursor.isNull(_cursorIndexOfShowGetInTouch) && _cursor.isNull(_cursorIndexOfShowTrackRequest) && _cursor.isNull(_cursorIndexOfShowRaiseClaim) && _cursor.isNull(_cursorIndexOfIsActive_2) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfUpdatedDate_1))) {
                        _tmpDeviceStateMeta = new DeviceStateMeta();
                        _tmpDeviceStateMeta.setDeviceStateMetaID(_cursor.getInt(_cursorIndexOfDeviceStateMetaID));
                        _tmpDeviceStateMeta.setDeviceStateID(_cursor.getInt(_cursorIndexOfStateId));
                        _tmpDeviceStateMeta.setIsTagEditable(_cursor.getInt(_cursorIndexOfIsTagEditable));
                        _tmpDeviceStateMeta.setIsDeviceEditable(_cursor.getInt(_cursorIndexOfIsDeviceEditable));
                        _tmpDeviceStateMeta.setIsDeviceDeletable(_cursor.getInt(_cursorIndexOfIsDeviceDeletable));
                        _tmpDeviceStateMeta.setAllowBillAddition(_cursor.getInt(_cursorIndexOfAllowBillAddition));
                        _tmpDeviceStateMeta.setIsServiceable(_cursor.getInt(_cursorIndexOfIsServiceable_1));
                        _tmpDeviceStateMeta.setShowRepair(_cursor.getInt(_cursorIndexOfShowRepair));
                        _tmpDeviceStateMeta.setShowInstallAndDemo(_cursor.getInt(_cursorIndexOfShowInstallAndDemo));
                        _tmpDeviceStateMeta.setShowServicing(_cursor.getInt(_cursorIndexOfShowServicing));
                        _tmpDeviceStateMeta.setShowFindServiceCenter(_cursor.getInt(_cursorIndexOfShowFindServiceCenter_1));
                        _tmpDeviceStateMeta.setShowServiceEstimator(_cursor.getInt(_cursorIndexOfShowServiceEstimator));
                        _tmpDeviceStateMeta.setShowAlrelioGuide(_cursor.getInt(_cursorIndexOfShowAlrelioGuide));
                        _tmpDeviceStateMeta.setShowGetInTouch(_cursor.getInt(_cursorIndexOfShowGetInTouch));
                        _tmpDeviceStateMeta.setShowTrackRequest(_cursor.getInt(_cursorIndexOfShowTrackRequest));
                        _tmpDeviceStateMeta.setShowRaiseClaim(_cursor.getInt(_cursorIndexOfShowRaiseClaim));
                        _tmpDeviceStateMeta.setIsActive(_cursor.getInt(_cursorIndexOfIsActive_2));
                        _tmpDeviceStateMeta.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate_1));
                        _tmpDeviceStateMeta.setUpdatedDate(_cursor.getString(_cursorIndexOfUpdatedDate_1));
                    }  else  {
                        _tmpDeviceStateMeta = null;
                    }
                    // The state is built after its meta, exactly as in the other readers.
                    _tmpDeviceState = new DeviceState();
                    _tmpDeviceState.setDeviceStateID(_cursor.getInt(_cursorIndexOfDeviceStateID));
                    _tmpDeviceState.setDeviceState(_cursor.getString(_cursorIndexOfDeviceState));
                    _tmpDeviceState.setDescription(_cursor.getString(_cursorIndexOfDescription));
                    final int _tmpIsActive_1;
                    _tmpIsActive_1 = _cursor.getInt(_cursorIndexOfIsActive_1);
                    _tmpDeviceState.setIsActive(_tmpIsActive_1);
                    _tmpDeviceState.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
                    _tmpDeviceState.setUpdatedDate(_cursor.getString(_cursorIndexOfUpdatedDate));
                    _tmpDeviceState.setDeviceStateMeta(_tmpDeviceStateMeta);
                }  else  {
                    _tmpDeviceState = null;
                }
                _item.setDeviceState(_tmpDeviceState);
                final DeviceVerificationMeta _tmpVerificationStateMeta;
                // The verification meta is null only when its eight columns are all NULL.
                if (!(_cursor.isNull(_cursorIndexOfVerificationStateID) && _cursor.isNull(_cursorIndexOfVerificationStateMetaID) && _cursor.isNull(_cursorIndexOfIsUniqueIdEditable) && _cursor.isNull(_cursorIndexOfIsWarrantyEditable) && _cursor.isNull(_cursorIndexOfIsDOPEditable) && _cursor.isNull(_cursorIndexOfDisplayWarrantyStatus) && _cursor.isNull(_cursorIndexOfRequiresInvoiceForActivation) && _cursor.isNull(_cursorIndexOfActive))) {
                    // The verification meta is rebuilt per row from its eight columns.
                    _tmpVerificationStateMeta = new DeviceVerificationMeta();
                    _tmpVerificationStateMeta.setVerificationStateID(_cursor.getInt(_cursorIndexOfVerificationStateID));
                    _tmpVerificationStateMeta.setVerificationStateMetaID(_cursor.getInt(_cursorIndexOfVerificationStateMetaID));
                    final boolean _tmpIsUniqueIdEditable;
                    _tmpIsUniqueIdEditable = _cursor.getInt(_cursorIndexOfIsUniqueIdEditable) != 0;
                    _tmpVerificationStateMeta.setIsUniqueIdEditable(_tmpIsUniqueIdEditable);
                    final boolean _tmpIsWarrantyEditable;
                    _tmpIsWarrantyEditable = _cursor.getInt(_cursorIndexOfIsWarrantyEditable) != 0;
                    _tmpVerificationStateMeta.setIsWarrantyEditable(_tmpIsWarrantyEditable);
                    final boolean _tmpIsDOPEditable;
                    _tmpIsDOPEditable = _cursor.getInt(_cursorIndexOfIsDOPEditable) != 0;
                    _tmpVerificationStateMeta.setIsDOPEditable(_tmpIsDOPEditable);
                    final boolean _tmpDisplayWarrantyStatus;
                    _tmpDisplayWarrantyStatus = _cursor.getInt(_cursorIndexOfDisplayWarrantyStatus) != 0;
                    _tmpVerificationStateMeta.setDisplayWarrantyStatus(_tmpDisplayWarrantyStatus);
                    final boolean _tmpRequiresInvoiceForActivation;
                    _tmpRequiresInvoiceForActivation = _cursor.getInt(_cursorIndexOfRequiresInvoiceForActivation) != 0;
                    _tmpVerificationStateMeta.setRequiresInvoiceForActivation(_tmpRequiresInvoiceForActivation);
                    final boolean _tmpActive;
                    _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                    _tmpVerificationStateMeta.setActive(_tmpActive);
                }  else  {
                    _tmpVerificationStateMeta = null;
                }
                _item.setVerificationStateMeta(_tmpVerificationStateMeta);
                // Each matching row becomes one entry. Two rows with identical content still
                // produce two separate entries.
                _result.add(_item);
            }
            // An empty result gives back the empty list that was created before the loop.
            return _result;
        } finally {
            // Cleanup runs on every path.
            _cursor.close();
            // The pooled query is released after the cursor is closed, on every path out of the
            // method.
            _statement.release();
        }
    }

    /**
     * Lists the active products that carry a non-zero ConsumerProductID, with no ordering
     * requested.
     */
    @Override
    public List<ConsumerProduct> getPendingProducts() {
        // Returns rows with a non-zero ConsumerProductID and an active flag of exactly 1. A row
        // with an unregistered id of 0 qualifies here but not in getUnregisteredProducts. A row
        // with both ids non-zero qualifies in both. There is no ORDER BY.
        final String _sql = "SELECT * FROM ConsumerProduct WHERE ConsumerProductID != 0 AND isConsumerProductActive = 1";
        // The count of 0 matches the absence of placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // No arguments are bound, and the query runs outside any transaction.
        final Cursor _cursor = __db.query(_statement);
        try {
            // The same 79 lookups again. A column missing from the table makes this method throw
            // before any row is read.
            final int _cursorIndexOfConsumerProductID = _cursor.getColumnIndexOrThrow("ConsumerProductID");
            final int _cursorIndexOfConsumerUnregisteredProductID = _cursor.getColumnIndexOrThrow("ConsumerUnregisteredProductID");
            final int _cursorIndexOfConsumerServiceRequestID = _cursor.getColumnIndexOrThrow("ConsumerServiceRequestID");
            final int _cursorIndexOfConsumerID = _cursor.getColumnIndexOrThrow("ConsumerID");
            final int _cursorIndexOfBrandID = _cursor.getColumnIndexOrThrow("BrandID");
            final int _cursorIndexOfProductSubCategoryID = _cursor.getColumnIndexOrThrow("ProductSubCategoryID");
            final int _cursorIndexOfVerifiedByEngineer = _cursor.getColumnIndexOrThrow("VerifiedByEngineer");
            final int _cursorIndexOfServiceLocationAppointmentID = _cursor.getColumnIndexOrThrow("ServiceLocationAppointmentID");
            final int _cursorIndexOfRepairCount = _cursor.getColumnIndexOrThrow("RepairCount");
            final int _cursorIndexOfProductPurchaseCost = _cursor.getColumnIndexOrThrow("ProductPurchaseCost");
            final int _cursorIndexOfProductOfflineID = _cursor.getColumnIndexOrThrow("ProductOfflineID");
            final int _cursorIndexOfProductID = _cursor.getColumnIndexOrThrow("ProductID");
            final int _cursorIndexOfFinishedGoodID = _cursor.getColumnIndexOrThrow("FinishedGoodID");
            final int _cursorIndexOfIsAppDownlodedDevice = _cursor.getColumnIndexOrThrow("IsAppDownlodedDevice");
            final int _cursorIndexOfIsUnderWarranty = _cursor.getColumnIndexOrThrow("IsUnderWarranty");
            final int _cursorIndexOfIsVerified = _cursor.getColumnIndexOrThrow("IsVerified");
            final int _cursorIndexOfIsRequestActive = _cursor.getColumnIndexOrThrow("IsRequestActive");
            final int _cursorIndexOfWarrantyTill = _cursor.getColumnIndexOrThrow("WarrantyTill");
            final int _cursorIndexOfWarrantyType = _cursor.getColumnIndexOrThrow("WarrantyType");
            final int _cursorIndexOfDateOfPurchase = _cursor.getColumnIndexOrThrow("DateOfPurchase");
            final int _cursorIndexOfStorageCapacity = _cursor.getColumnIndexOrThrow("StorageCapacity");
            final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("ProductName");
            final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isConsumerProductActive");
            final int _cursorIndexOfTagName = _cursor.getColumnIndexOrThrow("tagName");
            final int _cursorIndexOfModelNo = _cursor.getColumnIndexOrThrow("modelNo");
            final int _cursorIndexOfProductUniqueID = _cursor.getColumnIndexOrThrow("productUniqueID");
            final int _cursorIndexOfAlternateUniqueKey = _cursor.getColumnIndexOrThrow("AlternateUniqueKey");
            final int _cursorIndexOfDownloadedDeviceUniqueKey = _cursor.getColumnIndexOrThrow("DownloadedDeviceUniqueKey");
            final int _cursorIndexOfPurchaseCountry = _cursor.getColumnIndexOrThrow("purchaseCountry");
            final int _cursorIndexOfCatalogueID = _cursor.getColumnIndexOrThrow("CatalogueID");
            final int _cursorIndexOfRAM = _cursor.getColumnIndexOrThrow("RAM");
            final int _cursorIndexOfColour = _cursor.getColumnIndexOrThrow("Colour");
            final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("Flag");
            final int _cursorIndexOfIMEIShouldStartWith = _cursor.getColumnIndexOrThrow("IMEIShouldStartWith");
            final int _cursorIndexOfHideModelNumber = _cursor.getColumnIndexOrThrow("HideModelNumber");
            final int _cursorIndexOfAllowRequestStateSelection = _cursor.getColumnIndexOrThrow("AllowRequestStateSelection");
            final int _cursorIndexOfAllowedRequestStates = _cursor.getColumnIndexOrThrow("AllowedRequestStates");
            final int _cursorIndexOfIsInvoiceRequired = _cursor.getColumnIndexOrThrow("IsInvoiceRequired");
            final int _cursorIndexOfValidIMEILength = _cursor.getColumnIndexOrThrow("ValidIMEILength");
            final int _cursorIndexOfIsUniqueIdMandatory = _cursor.getColumnIndexOrThrow("IsUniqueIdMandatory");
            final int _cursorIndexOfShowFindServiceCenter = _cursor.getColumnIndexOrThrow("configShowServiceCenter");
            final int _cursorIndexOfIsServiceable = _cursor.getColumnIndexOrThrow("configIsServiceable");
            final int _cursorIndexOfWarrantyBrandID = _cursor.getColumnIndexOrThrow("warrantyBrandID");
            final int _cursorIndexOfValidForEntireBrand = _cursor.getColumnIndexOrThrow("validForEntireBrand");
            final int _cursorIndexOfAllowedValues = _cursor.getColumnIndexOrThrow("allowedValues");
            final int _cursorIndexOfProductList = _cursor.getColumnIndexOrThrow("productList");
            final int _cursorIndexOfDeviceStateID = _cursor.getColumnIndexOrThrow("DeviceStateID");
            final int _cursorIndexOfDeviceState = _cursor.getColumnIndexOrThrow("DeviceState");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
            final int _cursorIndexOfIsActive_1 = _cursor.getColumnIndexOrThrow("IsActive");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("CreatedDate");
            final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("UpdatedDate");
            final int _cursorIndexOfDeviceStateMetaID = _cursor.getColumnIndexOrThrow("DeviceStateMetaID");
            final int _cursorIndexOfStateId = _cursor.getColumnIndexOrThrow("stateId");
            final int _cursorIndexOfIsTagEditable = _cursor.getColumnIndexOrThrow("IsTagEditable");
            final int _cursorIndexOfIsDeviceEditable = _cursor.getColumnIndexOrThrow("IsDeviceEditable");
            final int _cursorIndexOfIsDeviceDeletable = _cursor.getColumnIndexOrThrow("IsDeviceDeletable");
            final int _cursorIndexOfAllowBillAddition = _cursor.getColumnIndexOrThrow("AllowBillAddition");
            final int _cursorIndexOfIsServiceable_1 = _cursor.getColumnIndexOrThrow("IsServiceable");
            final int _cursorIndexOfShowRepair = _cursor.getColumnIndexOrThrow("ShowRepair");
            final int _cursorIndexOfShowInstallAndDemo = _cursor.getColumnIndexOrThrow("ShowInstallAndDemo");
            final int _cursorIndexOfShowServicing = _cursor.getColumnIndexOrThrow("ShowServicing");
            final int _cursorIndexOfShowFindServiceCenter_1 = _cursor.getColumnIndexOrThrow("ShowFindServiceCenter");
            final int _cursorIndexOfShowServiceEstimator = _cursor.getColumnIndexOrThrow("ShowServiceEstimator");
            final int _cursorIndexOfShowAlrelioGuide = _cursor.getColumnIndexOrThrow("ShowAlrelioGuide");
            final int _cursorIndexOfShowGetInTouch = _cursor.getColumnIndexOrThrow("ShowGetInTouch");
            final int _cursorIndexOfShowTrackRequest = _cursor.getColumnIndexOrThrow("ShowTrackRequest");
            final int _cursorIndexOfShowRaiseClaim = _cursor.getColumnIndexOrThrow("ShowRaiseClaim");
            final int _cursorIndexOfIsActive_2 = _cursor.getColumnIndexOrThrow("metaIsActive");
            final int _cursorIndexOfCreatedDate_1 = _cursor.getColumnIndexOrThrow("metaCreatedDate");
            final int _cursorIndexOfUpdatedDate_1 = _cursor.getColumnIndexOrThrow("metaUpdatedDate");
            final int _cursorIndexOfVerificationStateID = _cursor.getColumnIndexOrThrow("VerificationStateID");
            final int _cursorIndexOfVerificationStateMetaID = _cursor.getColumnIndexOrThrow("VerificationStateMetaID");
            final int _cursorIndexOfIsUniqueIdEditable = _cursor.getColumnIndexOrThrow("IsUniqueIdEditable");
            final int _cursorIndexOfIsWarrantyEditable = _cursor.getColumnIndexOrThrow("IsWarrantyEditable");
            final int _cursorIndexOfIsDOPEditable = _cursor.getColumnIndexOrThrow("IsDOPEditable");
            final int _cursorIndexOfDisplayWarrantyStatus = _cursor.getColumnIndexOrThrow("DisplayWarrantyStatus");
            final int _cursorIndexOfRequiresInvoiceForActivation = _cursor.getColumnIndexOrThrow("RequiresInvoiceForActivation");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("Active");
            // An empty result gives an empty list, not null.
            final List<ConsumerProduct> _result = new ArrayList<ConsumerProduct>(_cursor.getCount());
            // moveToNext starts before the first row and stops after the last, so every matching
            // row is visited once.
            while(_cursor.moveToNext()) {
                final ConsumerProduct _item;
                _item = new ConsumerProduct();
                // The WHERE clause guarantees a non-zero ConsumerProductID for every entry in this
                // list.
                _item.setConsumerProductID(_cursor.getInt(_cursorIndexOfConsumerProductID));
                // The unregistered id may be 0 or non-zero here. A non-zero value means the
                // product also appears in getUnregisteredProducts.
                _item.setConsumerUnregisteredProductID(_cursor.getInt(_cursorIndexOfConsumerUnregisteredProductID));
                _item.setConsumerServiceRequestID(_cursor.getInt(_cursorIndexOfConsumerServiceRequestID));
                _item.setConsumerID(_cursor.getInt(_cursorIndexOfConsumerID));
                _item.setBrandID(_cursor.getInt(_cursorIndexOfBrandID));
                _item.setProductSubCategoryID(_cursor.getInt(_cursorIndexOfProductSubCategoryID));
                _item.setVerifiedByEngineer(_cursor.getInt(_cursorIndexOfVerifiedByEngineer));
                _item.setServiceLocationAppointmentID(_cursor.getInt(_cursorIndexOfServiceLocationAppointmentID));
                _item.setRepairCount(_cursor.getInt(_cursorIndexOfRepairCount));
                _item.setProductPurchaseCost(_cursor.getInt(_cursorIndexOfProductPurchaseCost));
                _item.setProductOfflineID(_cursor.getLong(_cursorIndexOfProductOfflineID));
                _item.setProductID(_cursor.getLong(_cursorIndexOfProductID));
                _item.setFinishedGoodID(_cursor.getLong(_cursorIndexOfFinishedGoodID));
                final boolean _tmpIsAppDownlodedDevice;
                _tmpIsAppDownlodedDevice = _cursor.getInt(_cursorIndexOfIsAppDownlodedDevice) != 0;
                _item.setIsAppDownlodedDevice(_tmpIsAppDownlodedDevice);
                final boolean _tmpIsUnderWarranty;
                _tmpIsUnderWarranty = _cursor.getInt(_cursorIndexOfIsUnderWarranty) != 0;
                _item.setIsUnderWarranty(_tmpIsUnderWarranty);
                final boolean _tmpIsVerified;
                _tmpIsVerified = _cursor.getInt(_cursorIndexOfIsVerified) != 0;
                _item.setIsVerified(_tmpIsVerified);
                final boolean _tmpIsRequestActive;
                _tmpIsRequestActive = _cursor.getInt(_cursorIndexOfIsRequestActive) != 0;
                // IsRequestActive plays no part in this query, so an entry may come back with it
                // true or false.
                _item.setIsRequestActive(_tmpIsRequestActive);
                _item.setWarrantyTill(_cursor.getString(_cursorIndexOfWarrantyTill));
                _item.setWarrantyType(_cursor.getString(_cursorIndexOfWarrantyType));
                _item.setDateOfPurchase(_cursor.getString(_cursorIndexOfDateOfPurchase));
                _item.setStorageCapacity(_cursor.getString(_cursorIndexOfStorageCapacity));
                _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
                final boolean _tmpIsActive;
                _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                // Every entry passed the isConsumerProductActive = 1 filter, so IsActive comes
                // back true for each one.
                _item.setIsActive(_tmpIsActive);
                _item.setTagName(_cursor.getString(_cursorIndexOfTagName));
                _item.setModelNo(_cursor.getString(_cursorIndexOfModelNo));
                _item.setProductUniqueID(_cursor.getString(_cursorIndexOfProductUniqueID));
                _item.setAlternateUniqueKey(_cursor.getString(_cursorIndexOfAlternateUniqueKey));
                _item.setDownloadedDeviceUniqueKey(_cursor.getString(_cursorIndexOfDownloadedDeviceUniqueKey));
                _item.setPurchaseCountry(_cursor.getString(_cursorIndexOfPurchaseCountry));
                _item.setCatalogueID(_cursor.getInt(_cursorIndexOfCatalogueID));
                _item.setRAM(_cursor.getString(_cursorIndexOfRAM));
                _item.setColour(_cursor.getString(_cursorIndexOfColour));
                _item.setFlag(_cursor.getInt(_cursorIndexOfFlag));
                // Embedded objects stay null when every one of their columns is NULL
                final ProductConfig _tmpProductConfig;
                // The config presence test is the same as elsewhere; all thirteen columns must be
                // NULL for a null config.
                if (!(_cursor.isNull(_cursorIndexOfIMEIShouldStartWith) && _cursor.isNull(_cursorIndexOfHideModelNumber) && _cursor.isNull(_cursorIndexOfAllowRequestStateSelection) && _cursor.isNull(_cursorIndexOfAllowedRequestStates) && _cursor.isNull(_cursorIndexOfIsInvoiceRequired) && _cursor.isNull(_cursorIndexOfValidIMEILength) && _cursor.isNull(_cursorIndexOfIsUniqueIdMandatory) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter) && _cursor.isNull(_cursorIndexOfIsServiceable) && _cursor.isNull(_cursorIndexOfWarrantyBrandID) && _cursor.isNull(_cursorIndexOfValidForEntireBrand) && _cursor.isNull(_cursorIndexOfAllowedValues) && _cursor.isNull(_cursorIndexOfProductList))) {
                    // The config is rebuilt per row, exactly as in the other readers.
                    _tmpProductConfig = new ProductConfig();
                    _tmpProductConfig.setIMEIShouldStartWith(_cursor.getString(_cursorIndexOfIMEIShouldStartWith));
                    final boolean _tmpHideModelNumber;
                    _tmpHideModelNumber = _cursor.getInt(_cursorIndexOfHideModelNumber) != 0;
                    _tmpProductConfig.setHideModelNumber(_tmpHideModelNumber);
                    final boolean _tmpAllowRequestStateSelection;
                    _tmpAllowRequestStateSelection = _cursor.getInt(_cursorIndexOfAllowRequestStateSelection) != 0;
                    _tmpProductConfig.setAllowRequestStateSelection(_tmpAllowRequestStateSelection);
                    final int[] _tmpAllowedRequestStates;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfAllowedRequestStates);
                    _tmpAllowedRequestStates = JsonHelper.toIntArray(_tmp);
                    _tmpProductConfig.setAllowedRequestStates(_tmpAllowedRequestStates);
                    final boolean _tmpIsInvoiceRequired;
                    _tmpIsInvoiceRequired = _cursor.getInt(_cursorIndexOfIsInvoiceRequired) != 0;
                    _tmpProductConfig.setIsInvoiceRequired(_tmpIsInvoiceRequired);
                    final int[] _tmpValidIMEILength;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfValidIMEILength);
                    _tmpValidIMEILength = JsonHelper.toIntArray(_tmp_1);
                    _tmpProductConfig.setValidIMEILength(_tmpValidIMEILength);
                    final boolean _tmpIsUniqueIdMandatory;
                    _tmpIsUniqueIdMandatory = _cursor.getInt(_cursorIndexOfIsUniqueIdMandatory) != 0;
                    _tmpProductConfig.setIsUniqueIdMandatory(_tmpIsUniqueIdMandatory);
                    final boolean _tmpShowFindServiceCenter;
                    _tmpShowFindServiceCenter = _cursor.getInt(_cursorIndexOfShowFindServiceCenter) != 0;
                    _tmpProductConfig.setShowFindServiceCenter(_tmpShowFindServiceCenter);
                    final boolean _tmpIsServiceable;
                    _tmpIsServiceable = _cursor.getInt(_cursorIndexOfIsServiceable) != 0;
                    _tmpProductConfig.setIsServiceable(_tmpIsServiceable);
                    final WarrantyCheckDetails _tmpWarrantyCheckDetails;
                    // The warranty details follow their own four-column test inside a present
                    // config.
                    if (!(_cursor.isNull(_cursorIndexOfWarrantyBrandID) && _cursor.isNull(_cursorIndexOfValidForEntireBrand) && _cursor.isNull(_cursorIndexOfAllowedValues) && _cursor.isNull(_cursorIndexOfProductList))) {
                        final int _tmpBrandID;
                        _tmpBrandID = _cursor.getInt(_cursorIndexOfWarrantyBrandID);
                        final boolean _tmpValidForEntireBrand;
                        _tmpValidForEntireBrand = _cursor.getInt(_cursorIndexOfValidForEntireBrand) != 0;
                        final List<AllowedValue> _tmpAllowedValues;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfAllowedValues);
                        _tmpAllowedValues = JsonHelper.toAllowedValues(_tmp_2);
                        final int[] _tmpProductList;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfProductList);
                        _tmpProductList = JsonHelper.toIntArray(_tmp_3);
                        // The warranty details are built with the same argument order as in every
                        // other reader.
                        _tmpWarrantyCheckDetails = new WarrantyCheckDetails(_tmpBrandID,_tmpValidForEntireBrand,_tmpAllowedValues,_tmpProductList);
                    }  else  {
                        _tmpWarrantyCheckDetails = null;
                    }
                    _tmpProductConfig.setWarrantyCheckDetails(_tmpWarrantyCheckDetails);
                }  else  {
                    _tmpProductConfig = null;
                }
                // The config, object or null, is set before the state block, which reads separate
                // columns.
                _item.setProductConfig(_tmpProductConfig);
                final DeviceState _tmpDeviceState;
                // A DeviceState is built when any of the 25 state or meta columns holds a value.
                if (!(_cursor.isNull(_cursorIndexOfDeviceStateID) && _cursor.isNull(_cursorIndexOfDeviceState) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsActive_1) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfUpdatedDate) && _cursor.isNull(_cursorIndexOfDeviceStateMetaID) && _cursor.isNull(_cursorIndexOfStateId) && _cursor.isNull(_cursorIndexOfIsTagEditable) && _cursor.isNull(_cursorIndexOfIsDeviceEditable) && _cursor.isNull(_cursorIndexOfIsDeviceDeletable) && _cursor.isNull(_cursorIndexOfAllowBillAddition) && _cursor.isNull(_cursorIndexOfIsServiceable_1) && _cursor.isNull(_cursorIndexOfShowRepair) && _cursor.isNull(_cursorIndexOfShowInstallAndDemo) && _cursor.isNull(_cursorIndexOfShowServicing) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter_1) && _cursor.isNull(_cursorIndexOfShowServiceEstimator) && _cursor.isNull(_cursorIndexOfShowAlrelioGuide) && _cursor.isNull(_cursorIndexOfShowGetInTouch) && _cursor.isNull(_cursorIndexOfShowTrackRequest) && _cursor.isNull(_cursorIndexOfShowRaiseClaim) && _cursor.isNull(_cursorIndexOfIsActive_2) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfUpdatedDate_1))) {
                    final DeviceStateMeta _tmpDeviceStateMeta;
                    if (!(_cursor.isNull(_cursorIndexOfDeviceStateMetaID) && _cursor.isNull(_cursorIndexOfStateId) && _cursor.isNull(_cursorIndexOfIsTagEditable) && _cursor.isNull(_cursorIndexOfIsDeviceEditable) && _cursor.isNull(_cursorIndexOfIsDeviceDeletable) && _cursor.isNull(_cursorIndexOfAllowBillAddition) && _cursor.isNull(_cursorIndexOfIsServiceable_1) && _cursor.isNull(_cursorIndexOfShowRepair) && _cursor.isNull(_cursorIndexOfShowInstallAndDemo) && _cursor.isNull(_cursorIndexOfShowServicing) && _cursor.isNull(_cursorIndexOfShowFindServiceCenter_1) && _cursor.isNull(_cursorIndexOfShowServiceEstimator) && _cursor.isNull(_cursorIndexOfShowAlrelioGuide) && _cursor.isNull(_cursorIndexOfShowGetInTouch) && _cursor.isNull(_cursorIndexOfShowTrackRequest) && _cursor.isNull(_cursorIndexOfShowRaiseClaim) && _cursor.isNull(_cursorIndexOfIsActive_2) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfUpdatedDate_1))) {
                        _tmpDeviceStateMeta = new DeviceStateMeta();
                        _tmpDeviceStateMeta.setDeviceStateMetaID(_cursor.getInt(_cursorIndexOfDeviceStateMetaID));
                        _tmpDeviceStateMeta.setDeviceStateID(_cursor.getInt(_cursorIndexOfStateId));
                        _tmpDeviceStateMeta.setIsTagEditable(_cursor.getInt(_cursorIndexOfIsTagEditable));
                        _tmpDeviceStateMeta.setIsDeviceEditable(_cursor.getInt(_cursorIndexOfIsDeviceEditable));
                        _tmpDeviceStateMeta.setIsDeviceDeletable(_cursor.getInt(_cursorIndexOfIsDeviceDeletable));
                        _tmpDeviceStateMeta.setAllowBillAddition(_cursor.getInt(_cursorIndexOfAllowBillAddition));
                        _tmpDeviceStateMeta.setIsServiceable(_cursor.getInt(_cursorIndexOfIsServiceable_1));
                        _tmpDeviceStateMeta.setShowRepair(_cursor.getInt(_cursorIndexOfShowRepair));
                        _tmpDeviceStateMeta.setShowInstallAndDemo(_cursor.getInt(_cursorIndexOfShowInstallAndDemo));
                        _tmpDeviceStateMeta.setShowServicing(_cursor.getInt(_cursorIndexOfShowServicing));
                        _tmpDeviceStateMeta.setShowFindServiceCenter(_cursor.getInt(_cursorIndexOfShowFindServiceCenter_1));
                        _tmpDeviceStateMeta.setShowServiceEstimator(_cursor.getInt(_cursorIndexOfShowServiceEstimator));
                        _tmpDeviceStateMeta.setShowAlrelioGuide(_cursor.getInt(_cursorIndexOfShowAlrelioGuide));
                        _tmpDeviceStateMeta.setShowGetInTouch(_cursor.getInt(_cursorIndexOfShowGetInTouch));
                        _tmpDeviceStateMeta.setShowTrackRequest(_cursor.getInt(_cursorIndexOfShowTrackRequest));
                        _tmpDeviceStateMeta.setShowRaiseClaim(_cursor.getInt(_cursorIndexOfShowRaiseClaim));
                        _tmpDeviceStateMeta.setIsActive(_cursor.getInt(_cursorIndexOfIsActive_2));
                        _tmpDeviceStateMeta.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate_1));
                        _tmpDeviceStateMeta.setUpdatedDate(_cursor.getString(_cursorIndexOfUpdatedDate_1));
                    }  else  {
                        _tmpDeviceStateMeta = null;
                    }
                    // The state is built after its meta and receives it at the end of the block.
                    _tmpDeviceState = new DeviceState();
                    _tmpDeviceState.setDeviceStateID(_cursor.getInt(_cursorIndexOfDeviceStateID));
                    _tmpDeviceState.setDeviceState(_cursor.getString(_cursorIndexOfDeviceState));
                    _tmpDeviceState.setDescription(_cursor.getString(_cursorIndexOfDescription));
                    final int _tmpIsActive_1;
                    _tmpIsActive_1 = _cursor.getInt(_cursorIndexOfIsActive_1);
                    _tmpDeviceState.setIsActive(_tmpIsActive_1);
                    _tmpDeviceState.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
                    _tmpDeviceState.setUpdatedDate(_cursor.getString(_cursorIndexOfUpdatedDate));
                    _tmpDeviceState.setDeviceStateMeta(_tmpDeviceStateMeta);
                }  else  {
                    _tmpDeviceState = null;
                }
                // The state, object or null, is set on the entry before the verification block
                // runs.
                _item.setDeviceState(_tmpDeviceState);
                final DeviceVerificationMeta _tmpVerificationStateMeta;
                // The verification meta is null only when all eight of its columns are NULL.
                if (!(_cursor.isNull(_cursorIndexOfVerificationStateID) && _cursor.isNull(_cursorIndexOfVerificationStateMetaID) && _cursor.isNull(_cursorIndexOfIsUniqueIdEditable) && _cursor.isNull(_cursorIndexOfIsWarrantyEditable) && _cursor.isNull(_cursorIndexOfIsDOPEditable) && _cursor.isNull(_cursorIndexOfDisplayWarrantyStatus) && _cursor.isNull(_cursorIndexOfRequiresInvoiceForActivation) && _cursor.isNull(_cursorIndexOfActive))) {
                    // The verification meta is created only when one of its eight columns holds a
                    // value.
                    _tmpVerificationStateMeta = new DeviceVerificationMeta();
                    _tmpVerificationStateMeta.setVerificationStateID(_cursor.getInt(_cursorIndexOfVerificationStateID));
                    _tmpVerificationStateMeta.setVerificationStateMetaID(_cursor.getInt(_cursorIndexOfVerificationStateMetaID));
                    final boolean _tmpIsUniqueIdEditable;
                    _tmpIsUniqueIdEditable = _cursor.getInt(_cursorIndexOfIsUniqueIdEditable) != 0;
                    _tmpVerificationStateMeta.setIsUniqueIdEditable(_tmpIsUniqueIdEditable);
                    final boolean _tmpIsWarrantyEditable;
                    _tmpIsWarrantyEditable = _cursor.getInt(_cursorIndexOfIsWarrantyEditable) != 0;
                    _tmpVerificationStateMeta.setIsWarrantyEditable(_tmpIsWarrantyEditable);
                    final boolean _tmpIsDOPEditable;
                    _tmpIsDOPEditable = _cursor.getInt(_cursorIndexOfIsDOPEditable) != 0;
                    _tmpVerificationStateMeta.setIsDOPEditable(_tmpIsDOPEditable);
                    final boolean _tmpDisplayWarrantyStatus;
                    _tmpDisplayWarrantyStatus = _cursor.getInt(_cursorIndexOfDisplayWarrantyStatus) != 0;
                    _tmpVerificationStateMeta.setDisplayWarrantyStatus(_tmpDisplayWarrantyStatus);
                    final boolean _tmpRequiresInvoiceForActivation;
                    _tmpRequiresInvoiceForActivation = _cursor.getInt(_cursorIndexOfRequiresInvoiceForActivation) != 0;
                    _tmpVerificationStateMeta.setRequiresInvoiceForActivation(_tmpRequiresInvoiceForActivation);
                    final boolean _tmpActive;
                    _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                    _tmpVerificationStateMeta.setActive(_tmpActive);
                }  else  {
                    _tmpVerificationStateMeta = null;
                }
                // The verification meta completes the entry before it is added.
                _item.setVerificationStateMeta(_tmpVerificationStateMeta);
                // Each row adds one entry, keeping the order in which the cursor delivered the
                // rows.
                _result.add(_item);
            }
            // Returns a new list, which is empty when no row matched, never null.
            return _result;
        } finally {
            // The cursor is closed and the statement cleaned up whether the loop finished or
            // threw.
            _cursor.close();
            // The query object goes back to Room's pool only after the cursor has been closed,
            // whichever way the method ends.
            _statement.release();
        }
    }
}
