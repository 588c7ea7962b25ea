/*
 * Maps ConsumerServiceRequest objects to and from rows of one SQLite table through Room, and
 * flattens each nested DisplayInfo into 34 columns of the same row. The constructor builds the
 * write adapters and a shared delete-all statement once, all on the same RoomDatabase. insert,
 * update and delete each open a transaction on that database, run one adapter, mark success and
 * end the transaction in finally. deleteAll does the same around a statement it acquires before
 * the transaction and releases afterwards. The three finders bind their arguments, look up every
 * column index by name and copy each matched row into a new ConsumerServiceRequest. A request
 * written with a null DisplayInfo stores 34 NULLs, and the readers turn that all-NULL pattern back
 * into a null DisplayInfo.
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

import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.track.DisplayInfo;

/**
 * Stores ConsumerServiceRequest rows in the `ConsumerServiceRequest` table. Writes go through
 * adapters that the constructor builds once and every call reuses. Reads map all 78 columns by
 * name, including the 34 columns that hold the embedded DisplayInfo.
 */
public class ConsumerServiceRequestDaoImpl extends ServiceRequestDao {
    /**
     * Every read and write in this class goes through this one instance, which is passed to the
     * constructor.
     */
    private final RoomDatabase __db;
    /**
     * Each adapter is used only by the matching insert, delete or update method below.
     */
    private final EntityInsertionAdapter<ConsumerServiceRequest> __insertionAdapterOfConsumerServiceRequest;
    /**
     * Runs a DELETE keyed on the request id for each object it is given. Room's handle() returns
     * the number of rows removed, but the delete method further down does not look at that count.
     * A call for an id that has no row therefore finishes the same way as one that removed a row.
     */
    private final EntityDeletionOrUpdateAdapter<ConsumerServiceRequest> __deletionAdapterOfConsumerServiceRequest;
    /**
     * Its statement writes all 78 columns of the matched row. An update therefore replaces every
     * stored field with the object's current values, not only the ones a caller meant to change,
     * and a field left at its default in the passed object overwrites whatever the row held.
     */
    private final EntityDeletionOrUpdateAdapter<ConsumerServiceRequest> __updateAdapterOfConsumerServiceRequest;
    /**
     * Used only by deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * All adapters and the delete-all statement are built here once, on the same __db. Their SQL
     * text is fixed. Adding a field to ConsumerServiceRequest or DisplayInfo therefore means
     * editing the SQL, the bind positions and all three readers together.
     */
    public ConsumerServiceRequestDaoImpl(RoomDatabase __db) {
        super();
        // The same database object is kept here for the transaction calls and is also handed to
        // each adapter and to the shared statement below. The statements they run and the
        // transactions the public methods open therefore belong to one database.
        this.__db = __db;
        // Binds one request into the INSERT text returned by createQuery(). Positions 1 to 78 follow that
        // INSERT's column list exactly. Reordering either side would silently write values into
        // the wrong columns.
        this.__insertionAdapterOfConsumerServiceRequest = new EntityInsertionAdapter<ConsumerServiceRequest>(__db) {
            // Room calls bind() once for each entity given to this adapter's insert, on a
            // statement compiled from createQuery(). Bind positions start at 1, so position 1
            // fills the first placeholder and therefore the first listed column, ConsumerID.
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ConsumerServiceRequest value) {
                // Integer ids are widened to long for binding. The readers narrow them back with
                // getInt, so these fields are expected to stay within int range.
                stmt.bindLong(1, (long) value.getConsumerID());
                // ConsumerProductID at position 2 is the column that findAllById and findByIds
                // filter on. A wrong value here makes a request drop out of those product lookups,
                // while findById still finds it by its request id.
                stmt.bindLong(2, (long) value.getConsumerProductID());
                // ProductID is bound without a cast and read back with getLong. It is the only id
                // kept as a 64-bit value.
                stmt.bindLong(3, value.getProductID());
                // Positions 4 and 5 are plain numeric ids with no null form. For example, a brand
                // id of 12 is bound as 12L, and each reader restores it as 12 through getInt.
                stmt.bindLong(4, (long) value.getBrandID());
                stmt.bindLong(5, (long) value.getProductSubCategoryID());
                // For a null string only the position is passed. The column is then left without a
                // value and reads back as null through getString.
                if (value.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    // Only a null reference takes the branch above. Any other string, whatever its
                    // length or content, is bound as text unchanged, with no trimming or length
                    // check here.
                    stmt.bindString(6, value.getDescription());
                }
                // ProductUniqueID follows the same null rule at position 7. ProductUniqueID must
                // stay the seventh name in the INSERT column list for the value to land in the
                // right column.
                if (value.getProductUniqueID() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getProductUniqueID());
                }
                // Zipcode is numeric, while PinCode at position 9 is a nullable string. Both are
                // stored.
                stmt.bindLong(8, (long) value.getZipcode());
                // PinCode can be null independently of Zipcode. For example, a request with
                // zipcode 0 and no pin code stores 0 at 8 and NULL at 9.
                if (value.getPinCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPinCode());
                }
                // Latitude and longitude are bound as doubles and read back with getDouble.
                stmt.bindDouble(10, value.getLat());
                // Lng at 11 directly follows Lat at 10. Swapping these two positions would store
                // each coordinate in the other's column without any error, because both are bound
                // the same way.
                stmt.bindDouble(11, value.getLng());
                // Positions 12 to 14 hold three separate address texts, each with its own null
                // test. A request can therefore store an address while its landmark and address
                // type stay NULL.
                if (value.getLandmark() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLandmark());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAddress());
                }
                if (value.getAddressType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAddressType());
                }
                // ConsumerFavouriteLocationID has no null branch. Its value is widened and stored
                // as is, so a request without a favourite location stores whatever number the
                // getter returns, and the readers give that same number back.
                stmt.bindLong(15, (long) value.getConsumerFavouriteLocationID());
                // Position 16 holds the request id that the delete and update statements match on.
                stmt.bindLong(16, (long) value.getConsumerServiceRequestID());
                // Positions 17 and 18 are stored as numbers and returned through getInt with no
                // mapping. A state id of 3 written here reads back as 3, so any meaning attached
                // to these numbers lives outside this class.
                stmt.bindLong(17, (long) value.getServiceTypeID());
                stmt.bindLong(18, (long) value.getRequestStateID());
                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
                stmt.bindLong(19, value.isDocDownload() ? 1 : 0);
                // IsUrgent at 20 and IsUnderRepair at 21 are independent flags. For example, an
                // urgent request that is not under repair stores 1 at 20 and 0 at 21.
                stmt.bindLong(20, value.IsUrgent() ? 1 : 0);
                stmt.bindLong(21, value.IsUnderRepair() ? 1 : 0);
                // Positions 22 to 26 are five independent text fields. Each null test covers only
                // its own position, so any mix of present and missing values can be stored and
                // read back.
                if (value.getReferenceID() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getReferenceID());
                }
                if (value.getRequestType() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getRequestType());
                }
                // ServiceRequestType at 24 sits next to RequestType at 23, but they are separate
                // columns with separate null tests. A request may store one while the other is
                // NULL.
                if (value.getServiceRequestType() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getServiceRequestType());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getStatus());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getCreatedDate());
                }
                // DeliveryMode sits between text fields but is bound with bindLong. Moving a
                // column therefore means changing both its index and its bind call, because here
                // each position is tied to one kind of value.
                stmt.bindLong(27, (long) value.getDeliveryMode());
                // The schedule fields at 28 to 30 are stored as text exactly as the getters return
                // them. Nothing in this class parses dates or checks their format, so the readers
                // hand back the same strings that were written.
                if (value.getScheduledDateTime() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getScheduledDateTime());
                }
                if (value.getScheduledFromTime() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getScheduledFromTime());
                }
                if (value.getScheduledToTime() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getScheduledToTime());
                }
                // WayBillNumber at 31 and Name at 32 use the same null rule as the other texts,
                // and both are read back with getString.
                if (value.getWayBillNumber() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getWayBillNumber());
                }
                if (value.getName() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getName());
                }
                // Positions 33 and 34 are numeric partner ids with no null form, widened like the
                // other int fields and narrowed again by getInt when read.
                stmt.bindLong(33, (long) value.getPartnerServiceLocationID());
                stmt.bindLong(34, (long) value.getPartnerID());
                // IsNonPartner is an integer, not a boolean. It is stored and read as a number,
                // not folded to 1 or 0.
                stmt.bindLong(35, (long) value.getIsNonPartner());
                // Positions 36 and 37 are stored as numbers. For example, a rating of 4 is bound
                // as 4L and read back as 4.
                stmt.bindLong(36, (long) value.getServiceLocationAppointmentID());
                stmt.bindLong(37, (long) value.getRating());
                // The getters here are isNoAddress and isWalkin, while the columns are noAddress
                // and walkin. The column names in the INSERT list, not the getter names, decide
                // where each value lands.
                stmt.bindLong(38, value.isNoAddress() ? 1 : 0);
                stmt.bindLong(39, value.isWalkin() ? 1 : 0);
                // The numeric TokenID at 40 and the text Token at 41 are separate columns. Storing
                // one neither fills nor constrains the other.
                stmt.bindLong(40, (long) value.getTokenID());
                if (value.getToken() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getToken());
                }
                // CheckInType at 42 and RegionCode at 43 are the last text fields of the request
                // itself, each with its own null test.
                if (value.getCheckInType() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getCheckInType());
                }
                if (value.getRegionCode() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getRegionCode());
                }
                // Position 44 is the last column of the request itself. Everything from 45 to 78
                // belongs to the embedded DisplayInfo.
                stmt.bindLong(44, value.IsWarrantyApplicable() ? 1 : 0);
                // DisplayInfo is flattened into positions 45 to 78. When it is present, every flag
                // and GroupId gets a value, so those columns are never all null. The readers
                // rebuild DisplayInfo whenever any of those columns is non-null, so a stored
                // DisplayInfo always reads back as an object.
                DisplayInfo _tmpDisplayInfo = value.getDisplayInfo();
                // This branch is decided once per call. A DisplayInfo that is present but has all
                // its text fields null still takes this branch and binds 0 or 1 for every flag.
                if (_tmpDisplayInfo != null) {
                    // DisplayInfo's status goes to the DisplayInfoStatus column, not to Status,
                    // which already holds the request's own status at 25. The readers keep the two
                    // apart in the same way.
                    if (_tmpDisplayInfo.getStatus() == null) {
                        stmt.bindNull(45);
                    } else {
                        stmt.bindString(45, _tmpDisplayInfo.getStatus());
                    }
                    // Positions 46 to 49 hold the four remaining DisplayInfo texts. Each has its
                    // own null test, so a header image can be missing while the header text is
                    // stored.
                    if (_tmpDisplayInfo.getDisplayText() == null) {
                        stmt.bindNull(46);
                    } else {
                        stmt.bindString(46, _tmpDisplayInfo.getDisplayText());
                    }
                    if (_tmpDisplayInfo.getAlternateDisplayText() == null) {
                        stmt.bindNull(47);
                    } else {
                        stmt.bindString(47, _tmpDisplayInfo.getAlternateDisplayText());
                    }
                    if (_tmpDisplayInfo.getHeaderText() == null) {
                        stmt.bindNull(48);
                    } else {
                        stmt.bindString(48, _tmpDisplayInfo.getHeaderText());
                    }
                    if (_tmpDisplayInfo.getHeaderImageUrl() == null) {
                        stmt.bindNull(49);
                    } else {
                        stmt.bindString(49, _tmpDisplayInfo.getHeaderImageUrl());
                    }
                    // Flags 50 to 59 follow the same true-to-1 rule as the request's own flags.
                    // For example, a DisplayInfo with only showMap set stores 1 at 50 and 0 at 51
                    // through 59.
                    stmt.bindLong(50, _tmpDisplayInfo.isShowMap() ? 1 : 0);
                    stmt.bindLong(51, _tmpDisplayInfo.isShowServiceCentreDetail() ? 1 : 0);
                    stmt.bindLong(52, _tmpDisplayInfo.isShowEngineerDetail() ? 1 : 0);
                    stmt.bindLong(53, _tmpDisplayInfo.isShowDropOffCenterDetail() ? 1 : 0);
                    stmt.bindLong(54, _tmpDisplayInfo.isShowInvoice() ? 1 : 0);
                    stmt.bindLong(55, _tmpDisplayInfo.isShowEstimation() ? 1 : 0);
                    stmt.bindLong(56, _tmpDisplayInfo.isShowPay() ? 1 : 0);
                    stmt.bindLong(57, _tmpDisplayInfo.isShowRating() ? 1 : 0);
                    stmt.bindLong(58, _tmpDisplayInfo.isCancelable() ? 1 : 0);
                    stmt.bindLong(59, _tmpDisplayInfo.isReschedulable() ? 1 : 0);
                    // The list of detail texts goes into one column as JSON text. A null result
                    // from the helper takes the null branch.
                    String _tmp = JsonHelper.toJsonStringList(_tmpDisplayInfo.getDisplayTextDetails());
                    if (_tmp == null) {
                        stmt.bindNull(60);
                    } else {
                        stmt.bindString(60, _tmp);
                    }
                    // Hidden at 61 and EmailInvoice at 62 resume the flag mapping after the JSON
                    // text column at 60.
                    stmt.bindLong(61, _tmpDisplayInfo.isHidden() ? 1 : 0);
                    stmt.bindLong(62, _tmpDisplayInfo.isEmailInvoice() ? 1 : 0);
                    // GroupId is a number, not a flag, so it is widened rather than mapped to 1 or
                    // 0.
                    stmt.bindLong(63, (long) _tmpDisplayInfo.getGroupId());
                    // The remaining fifteen flags fill positions 64 to 78. 64 plus 15 minus 1
                    // gives 78, the last placeholder in the INSERT.
                    stmt.bindLong(64, _tmpDisplayInfo.isShowJobSheet() ? 1 : 0);
                    stmt.bindLong(65, _tmpDisplayInfo.isShowDocument() ? 1 : 0);
                    stmt.bindLong(66, _tmpDisplayInfo.isAllowEditDoc() ? 1 : 0);
                    stmt.bindLong(67, _tmpDisplayInfo.isShowLogisiticsStatus() ? 1 : 0);
                    stmt.bindLong(68, _tmpDisplayInfo.isInstruction() ? 1 : 0);
                    stmt.bindLong(69, _tmpDisplayInfo.isShowLogisticsInstruction() ? 1 : 0);
                    stmt.bindLong(70, _tmpDisplayInfo.isRaiseRequest() ? 1 : 0);
                    stmt.bindLong(71, _tmpDisplayInfo.isIsNormalRequest() ? 1 : 0);
                    stmt.bindLong(72, _tmpDisplayInfo.isShowBER() ? 1 : 0);
                    stmt.bindLong(73, _tmpDisplayInfo.isShowAccessoriesOption() ? 1 : 0);
                    stmt.bindLong(74, _tmpDisplayInfo.isShowAmountBreakdown() ? 1 : 0);
                    stmt.bindLong(75, _tmpDisplayInfo.isShowReachedCenter() ? 1 : 0);
                    stmt.bindLong(76, _tmpDisplayInfo.isShowSchedulePickup() ? 1 : 0);
                    stmt.bindLong(77, _tmpDisplayInfo.isActiveOnCompletion() ? 1 : 0);
                    stmt.bindLong(78, _tmpDisplayInfo.isUpdateCourierDetails() ? 1 : 0);
                    // Returning here skips the null-filling below. The insert binds nothing after
                    // position 78, so an early return is enough; the update adapter cannot do the
                    // same.
                    return;
                }
                // With no DisplayInfo, all 34 of its positions get the null form. That all-null
                // pattern is what makes the readers leave DisplayInfo null, so a missing
                // DisplayInfo reads back as missing.
                stmt.bindNull(45);
                stmt.bindNull(46);
                stmt.bindNull(47);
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
                // DisplayTextDetails at 60 is NULL here as well. This is the same form the present
                // branch binds when the helper returns null for the detail list.
                stmt.bindNull(60);
                stmt.bindNull(61);
                stmt.bindNull(62);
                // GroupId also gets NULL here. A present DisplayInfo with GroupId 0 stores the
                // number 0, which is not NULL, so the readers can still tell it apart from a
                // missing DisplayInfo.
                stmt.bindNull(63);
                stmt.bindNull(64);
                stmt.bindNull(65);
                stmt.bindNull(66);
                stmt.bindNull(67);
                stmt.bindNull(68);
                stmt.bindNull(69);
                stmt.bindNull(70);
                stmt.bindNull(71);
                stmt.bindNull(72);
                stmt.bindNull(73);
                stmt.bindNull(74);
                stmt.bindNull(75);
                stmt.bindNull(76);
                stmt.bindNull(77);
                // Position 78 is the last bind on this path, matching the last bind on the present
                // path. Neither path binds beyond the INSERT's 78 placeholders.
                stmt.bindNull(78);
            }

            // INSERT OR REPLACE: if the new row conflicts with an existing row on a uniqueness
            // constraint, SQLite deletes the old row and inserts this one. The insert does not
            // fail, so insert also acts as an overwrite.
            @Override
            public String createQuery() {
                // 78 columns and 78 placeholders. The count must match the highest position bound
                // in bind() above.
                return "INSERT OR REPLACE INTO `ConsumerServiceRequest`(`ConsumerID`,`ConsumerProductID`,`ProductID`,`BrandID`,`ProductSubCategoryID`,`Description`,`ProductUniqueID`,`Zipcode`,`PinCode`,`Lat`,`Lng`,`Landmark`,`Address`,`AddressType`,`ConsumerFavouriteLocationID`,`consumerServiceRequestID`,`ServiceTypeID`,`RequestStateID`,`isDocDownload`,`IsUrgent`,`IsUnderRepair`,`ReferenceID`,`RequestType`,`ServiceRequestType`,`Status`,`CreatedDate`,`DeliveryMode`,`ScheduledDateTime`,`ScheduledFromTime`,`ScheduledToTime`,`WayBillNumber`,`Name`,`PartnerServiceLocationID`,`PartnerID`,`IsNonPartner`,`ServiceLocationAppointmentID`,`Rating`,`noAddress`,`walkin`,`TokenID`,`Token`,`CheckInType`,`RegionCode`,`IsWarrantyApplicable`,`DisplayInfoStatus`,`DisplayText`,`AlternateDisplayText`,`HeaderText`,`HeaderImageUrl`,`ShowMap`,`ShowServiceCentreDetail`,`ShowEngineerDetail`,`ShowDropOffCenterDetail`,`ShowInvoice`,`ShowEstimation`,`ShowPay`,`ShowRating`,`isCancelable`,`isReschedulable`,`DisplayTextDetails`,`Hidden`,`EmailInvoice`,`GroupId`,`ShowJobSheet`,`ShowDocument`,`AllowEditDoc`,`ShowLogisiticsStatus`,`Instruction`,`ShowLogisticsInstruction`,`RaiseRequest`,`IsNormalRequest`,`ShowBER`,`ShowAccessoriesOption`,`ShowAmountBreakdown`,`ShowReachedCenter`,`ShowSchedulePickup`,`ActiveOnCompletion`,`UpdateCourierDetails`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Only the request id is bound. Every other field of the passed object is ignored, so any
        // object carrying the right id removes that row.
        this.__deletionAdapterOfConsumerServiceRequest = new EntityDeletionOrUpdateAdapter<ConsumerServiceRequest>(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ConsumerServiceRequest value) {
                stmt.bindLong(1, (long) value.getConsumerServiceRequestID());
            }

            @Override
            public String createQuery() {
                // If no row has the id, the statement changes nothing and raises no error. The
                // WHERE clause does not limit itself to one row, so every row carrying that id is
                // removed.
                return "DELETE FROM `ConsumerServiceRequest` WHERE `consumerServiceRequestID` = ?";
            }
        };
        // Binds the same 78 values in the same order as the insert adapter. It then binds the id
        // again at position 79 for the WHERE clause.
        this.__updateAdapterOfConsumerServiceRequest = new EntityDeletionOrUpdateAdapter<ConsumerServiceRequest>(__db) {
            // Room calls this for each entity given to handle(). Every position from 1 to 78 must
            // match the insert adapter's, because both follow column lists in the same order. An
            // edit to one bind method needs the same edit in the other.
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ConsumerServiceRequest value) {
                stmt.bindLong(1, (long) value.getConsumerID());
                stmt.bindLong(2, (long) value.getConsumerProductID());
                stmt.bindLong(3, value.getProductID());
                stmt.bindLong(4, (long) value.getBrandID());
                stmt.bindLong(5, (long) value.getProductSubCategoryID());
                // A null text field writes NULL over the stored value. An update can therefore
                // erase a stored description by passing a request whose description is null.
                if (value.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDescription());
                }
                if (value.getProductUniqueID() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getProductUniqueID());
                }
                stmt.bindLong(8, (long) value.getZipcode());
                if (value.getPinCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPinCode());
                }
                // Lat and Lng are always rewritten. The statement cannot leave a column out, so
                // the passed object must carry every value the row should keep.
                stmt.bindDouble(10, value.getLat());
                stmt.bindDouble(11, value.getLng());
                if (value.getLandmark() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLandmark());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAddress());
                }
                if (value.getAddressType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAddressType());
                }
                stmt.bindLong(15, (long) value.getConsumerFavouriteLocationID());
                // Position 16 writes the id column with the same getter used for the WHERE value
                // at 79. This update therefore never changes a row's id. A request whose id has no
                // row changes nothing.
                stmt.bindLong(16, (long) value.getConsumerServiceRequestID());
                stmt.bindLong(17, (long) value.getServiceTypeID());
                stmt.bindLong(18, (long) value.getRequestStateID());
                // Flags are rewritten from the object on every update. A false value stores 0 even
                // if the row held 1 before.
                stmt.bindLong(19, value.isDocDownload() ? 1 : 0);
                stmt.bindLong(20, value.IsUrgent() ? 1 : 0);
                stmt.bindLong(21, value.IsUnderRepair() ? 1 : 0);
                if (value.getReferenceID() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getReferenceID());
                }
                if (value.getRequestType() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getRequestType());
                }
                if (value.getServiceRequestType() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getServiceRequestType());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getStatus());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getCreatedDate());
                }
                stmt.bindLong(27, (long) value.getDeliveryMode());
                if (value.getScheduledDateTime() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getScheduledDateTime());
                }
                if (value.getScheduledFromTime() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getScheduledFromTime());
                }
                if (value.getScheduledToTime() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getScheduledToTime());
                }
                if (value.getWayBillNumber() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getWayBillNumber());
                }
                if (value.getName() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getName());
                }
                // Partner ids at 33 and 34 are overwritten like every other column. Reading a
                // request with findById, changing one field and passing it here writes back the
                // other values exactly as they were read.
                stmt.bindLong(33, (long) value.getPartnerServiceLocationID());
                stmt.bindLong(34, (long) value.getPartnerID());
                stmt.bindLong(35, (long) value.getIsNonPartner());
                stmt.bindLong(36, (long) value.getServiceLocationAppointmentID());
                stmt.bindLong(37, (long) value.getRating());
                stmt.bindLong(38, value.isNoAddress() ? 1 : 0);
                stmt.bindLong(39, value.isWalkin() ? 1 : 0);
                stmt.bindLong(40, (long) value.getTokenID());
                if (value.getToken() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getToken());
                }
                if (value.getCheckInType() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getCheckInType());
                }
                if (value.getRegionCode() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getRegionCode());
                }
                // Position 44 is the last request-level column. On either path, the DisplayInfo
                // branch below covers positions 45 to 78.
                stmt.bindLong(44, value.IsWarrantyApplicable() ? 1 : 0);
                // Read once, so that every DisplayInfo position below comes from the same object.
                DisplayInfo _tmpDisplayInfo = value.getDisplayInfo();
                // This uses if/else instead of the insert adapter's early return, because position
                // 79 below must be bound on both paths.
                if (_tmpDisplayInfo != null) {
                    // Positions 45 to 78 follow the insert adapter exactly. A DisplayInfo present
                    // here replaces all 34 stored values, including flags the caller did not
                    // change.
                    if (_tmpDisplayInfo.getStatus() == null) {
                        stmt.bindNull(45);
                    } else {
                        stmt.bindString(45, _tmpDisplayInfo.getStatus());
                    }
                    if (_tmpDisplayInfo.getDisplayText() == null) {
                        stmt.bindNull(46);
                    } else {
                        stmt.bindString(46, _tmpDisplayInfo.getDisplayText());
                    }
                    if (_tmpDisplayInfo.getAlternateDisplayText() == null) {
                        stmt.bindNull(47);
                    } else {
                        stmt.bindString(47, _tmpDisplayInfo.getAlternateDisplayText());
                    }
                    if (_tmpDisplayInfo.getHeaderText() == null) {
                        stmt.bindNull(48);
                    } else {
                        stmt.bindString(48, _tmpDisplayInfo.getHeaderText());
                    }
                    if (_tmpDisplayInfo.getHeaderImageUrl() == null) {
                        stmt.bindNull(49);
                    } else {
                        stmt.bindString(49, _tmpDisplayInfo.getHeaderImageUrl());
                    }
                    stmt.bindLong(50, _tmpDisplayInfo.isShowMap() ? 1 : 0);
                    stmt.bindLong(51, _tmpDisplayInfo.isShowServiceCentreDetail() ? 1 : 0);
                    stmt.bindLong(52, _tmpDisplayInfo.isShowEngineerDetail() ? 1 : 0);
                    stmt.bindLong(53, _tmpDisplayInfo.isShowDropOffCenterDetail() ? 1 : 0);
                    stmt.bindLong(54, _tmpDisplayInfo.isShowInvoice() ? 1 : 0);
                    stmt.bindLong(55, _tmpDisplayInfo.isShowEstimation() ? 1 : 0);
                    stmt.bindLong(56, _tmpDisplayInfo.isShowPay() ? 1 : 0);
                    stmt.bindLong(57, _tmpDisplayInfo.isShowRating() ? 1 : 0);
                    stmt.bindLong(58, _tmpDisplayInfo.isCancelable() ? 1 : 0);
                    stmt.bindLong(59, _tmpDisplayInfo.isReschedulable() ? 1 : 0);
                    // The JSON text at 60 replaces the stored list as a whole. It is not merged
                    // with the list already in the row.
                    String _tmp = JsonHelper.toJsonStringList(_tmpDisplayInfo.getDisplayTextDetails());
                    if (_tmp == null) {
                        stmt.bindNull(60);
                    } else {
                        stmt.bindString(60, _tmp);
                    }
                    stmt.bindLong(61, _tmpDisplayInfo.isHidden() ? 1 : 0);
                    stmt.bindLong(62, _tmpDisplayInfo.isEmailInvoice() ? 1 : 0);
                    // GroupId is written as a number, so a present DisplayInfo always leaves a
                    // non-null value in this column after the update.
                    stmt.bindLong(63, (long) _tmpDisplayInfo.getGroupId());
                    stmt.bindLong(64, _tmpDisplayInfo.isShowJobSheet() ? 1 : 0);
                    stmt.bindLong(65, _tmpDisplayInfo.isShowDocument() ? 1 : 0);
                    stmt.bindLong(66, _tmpDisplayInfo.isAllowEditDoc() ? 1 : 0);
                    stmt.bindLong(67, _tmpDisplayInfo.isShowLogisiticsStatus() ? 1 : 0);
                    stmt.bindLong(68, _tmpDisplayInfo.isInstruction() ? 1 : 0);
                    stmt.bindLong(69, _tmpDisplayInfo.isShowLogisticsInstruction() ? 1 : 0);
                    stmt.bindLong(70, _tmpDisplayInfo.isRaiseRequest() ? 1 : 0);
                    stmt.bindLong(71, _tmpDisplayInfo.isIsNormalRequest() ? 1 : 0);
                    stmt.bindLong(72, _tmpDisplayInfo.isShowBER() ? 1 : 0);
                    stmt.bindLong(73, _tmpDisplayInfo.isShowAccessoriesOption() ? 1 : 0);
                    stmt.bindLong(74, _tmpDisplayInfo.isShowAmountBreakdown() ? 1 : 0);
                    stmt.bindLong(75, _tmpDisplayInfo.isShowReachedCenter() ? 1 : 0);
                    stmt.bindLong(76, _tmpDisplayInfo.isShowSchedulePickup() ? 1 : 0);
                    stmt.bindLong(77, _tmpDisplayInfo.isActiveOnCompletion() ? 1 : 0);
                    // After position 78, control leaves the if, so position 79 below is still
                    // bound on this path.
                    stmt.bindLong(78, _tmpDisplayInfo.isUpdateCourierDetails() ? 1 : 0);
                } else {
                    // A null DisplayInfo clears all 34 of its columns. Whatever the row held there
                    // before is overwritten.
                    stmt.bindNull(45);
                    stmt.bindNull(46);
                    stmt.bindNull(47);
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
                    stmt.bindNull(72);
                    stmt.bindNull(73);
                    stmt.bindNull(74);
                    stmt.bindNull(75);
                    stmt.bindNull(76);
                    stmt.bindNull(77);
                    // Position 78 ends the null path. Control then falls through to bind 79,
                    // exactly as on the other path.
                    stmt.bindNull(78);
                }
                // Bound last because its placeholder follows all 78 SET placeholders.
                stmt.bindLong(79, (long) value.getConsumerServiceRequestID());
            }

            // UPDATE OR ABORT: if the new values break a constraint, SQLite backs out this
            // statement's changes and reports an error. It does not replace or skip rows.
            @Override
            public String createQuery() {
                // 78 SET placeholders plus 1 in the WHERE clause make 79, the highest position
                // bind() uses.
                return "UPDATE OR ABORT `ConsumerServiceRequest` SET `ConsumerID` = ?,`ConsumerProductID` = ?,`ProductID` = ?,`BrandID` = ?,`ProductSubCategoryID` = ?,`Description` = ?,`ProductUniqueID` = ?,`Zipcode` = ?,`PinCode` = ?,`Lat` = ?,`Lng` = ?,`Landmark` = ?,`Address` = ?,`AddressType` = ?,`ConsumerFavouriteLocationID` = ?,`consumerServiceRequestID` = ?,`ServiceTypeID` = ?,`RequestStateID` = ?,`isDocDownload` = ?,`IsUrgent` = ?,`IsUnderRepair` = ?,`ReferenceID` = ?,`RequestType` = ?,`ServiceRequestType` = ?,`Status` = ?,`CreatedDate` = ?,`DeliveryMode` = ?,`ScheduledDateTime` = ?,`ScheduledFromTime` = ?,`ScheduledToTime` = ?,`WayBillNumber` = ?,`Name` = ?,`PartnerServiceLocationID` = ?,`PartnerID` = ?,`IsNonPartner` = ?,`ServiceLocationAppointmentID` = ?,`Rating` = ?,`noAddress` = ?,`walkin` = ?,`TokenID` = ?,`Token` = ?,`CheckInType` = ?,`RegionCode` = ?,`IsWarrantyApplicable` = ?,`DisplayInfoStatus` = ?,`DisplayText` = ?,`AlternateDisplayText` = ?,`HeaderText` = ?,`HeaderImageUrl` = ?,`ShowMap` = ?,`ShowServiceCentreDetail` = ?,`ShowEngineerDetail` = ?,`ShowDropOffCenterDetail` = ?,`ShowInvoice` = ?,`ShowEstimation` = ?,`ShowPay` = ?,`ShowRating` = ?,`isCancelable` = ?,`isReschedulable` = ?,`DisplayTextDetails` = ?,`Hidden` = ?,`EmailInvoice` = ?,`GroupId` = ?,`ShowJobSheet` = ?,`ShowDocument` = ?,`AllowEditDoc` = ?,`ShowLogisiticsStatus` = ?,`Instruction` = ?,`ShowLogisticsInstruction` = ?,`RaiseRequest` = ?,`IsNormalRequest` = ?,`ShowBER` = ?,`ShowAccessoriesOption` = ?,`ShowAmountBreakdown` = ?,`ShowReachedCenter` = ?,`ShowSchedulePickup` = ?,`ActiveOnCompletion` = ?,`UpdateCourierDetails` = ? WHERE `consumerServiceRequestID` = ?";
            }
        };
        // Empties the whole table. The statement takes no parameters.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every row is removed whatever its ids. The table and its
                // columns stay in place.
                return "DELETE FROM ConsumerServiceRequest";
            }
        };
    }

    /**
     * Runs the insert adapter between calls on __db. setTransactionSuccessful() is reached only when the adapter call
     * returns normally. endTransaction() runs in finally on every path, including when the adapter throws.
     */
    @Override
    public void insert(final ConsumerServiceRequest request) {
        // Android SQLite transactions can nest. If the caller already has one open on __db, this
        // one joins it, and the insert is committed only when the outermost transaction ends
        // successfully.
        this.__db.beginTransaction();
        try {
            // The adapter binds the request and executes the statement here. Anything it throws
            // propagates to the caller once finally has ended the transaction.
            this.__insertionAdapterOfConsumerServiceRequest.insert(request);
            // Skipped when the adapter call throws; endTransaction() still runs.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same call pattern as insert, using the delete adapter, which looks only at the request id.
     */
    @Override
    public void delete(final ConsumerServiceRequest request) {
        this.__db.beginTransaction();
        try {
            // Only the id of the passed request matters here, and the deleted-row count that
            // handle() returns is dropped.
            this.__deletionAdapterOfConsumerServiceRequest.handle(request);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same call pattern as insert, using the update adapter. The row is chosen by the request id
     * alone.
     */
    @Override
    public void update(final ConsumerServiceRequest request) {
        this.__db.beginTransaction();
        try {
            // For example, a request with id 42 rewrites all 78 columns of the row whose id is 42.
            // If a constraint fails, the statement aborts, the exception skips
            // setTransactionSuccessful, and endTransaction rolls the transaction back.
            this.__updateAdapterOfConsumerServiceRequest.handle(request);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The statement is obtained before the try. If obtaining it throws, neither __db call nor the
     * hand-back in finally runs.
     */
    @Override
    public void deleteAll() {
        // The statement has no parameters, so nothing is bound between acquire and execute.
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, and this method drops it. An
            // already empty table gives 0 and no error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Passed back in finally, after endTransaction(), on both the success path and the failure path.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Looks up one request by id and returns null when no row matches. Only the first row of the
     * cursor is read.
     */
    @Override
    public ConsumerServiceRequest findById(int id) {
        // Assigned on both branches of the moveToFirst test below, so it always holds a value when
        // returned.
        ConsumerServiceRequest _result;
        // The column name here differs in case from `consumerServiceRequestID`. SQLite matches
        // identifiers without regard to case, so this compares against the same column the writers
        // use.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConsumerServiceRequest WHERE ConsumerServiceRequestID = ?", 1);
        // The int id is widened for the single placeholder. For example, 42 binds as 42L and
        // matches a row whose stored request id is 42.
        _statement.bindLong(1, (long) id);
        // From here on, the cursor and the statement are released in finally, even if a column
        // lookup or a conversion throws.
        Cursor _cursor = this.__db.query(_statement);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if any of these 78 columns is
            // missing from the result. That happens before any row is read, and finally still
            // closes the cursor.
            int _cursorIndexOfConsumerID = _cursor.getColumnIndexOrThrow("ConsumerID");
            int _cursorIndexOfConsumerProductID = _cursor.getColumnIndexOrThrow("ConsumerProductID");
            int _cursorIndexOfProductID = _cursor.getColumnIndexOrThrow("ProductID");
            int _cursorIndexOfBrandID = _cursor.getColumnIndexOrThrow("BrandID");
            int _cursorIndexOfProductSubCategoryID = _cursor.getColumnIndexOrThrow("ProductSubCategoryID");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
            int _cursorIndexOfProductUniqueID = _cursor.getColumnIndexOrThrow("ProductUniqueID");
            int _cursorIndexOfZipcode = _cursor.getColumnIndexOrThrow("Zipcode");
            int _cursorIndexOfPinCode = _cursor.getColumnIndexOrThrow("PinCode");
            int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("Lat");
            int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("Lng");
            int _cursorIndexOfLandmark = _cursor.getColumnIndexOrThrow("Landmark");
            int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("Address");
            int _cursorIndexOfAddressType = _cursor.getColumnIndexOrThrow("AddressType");
            int _cursorIndexOfConsumerFavouriteLocationID = _cursor.getColumnIndexOrThrow("ConsumerFavouriteLocationID");
            // This lookup uses the same name as the INSERT and UPDATE column lists. Readers and
            // writers must agree on all 78 of these names for a round trip to work.
            int _cursorIndexOfConsumerServiceRequestID = _cursor.getColumnIndexOrThrow("consumerServiceRequestID");
            int _cursorIndexOfServiceTypeID = _cursor.getColumnIndexOrThrow("ServiceTypeID");
            int _cursorIndexOfRequestStateID = _cursor.getColumnIndexOrThrow("RequestStateID");
            int _cursorIndexOfDocDownload = _cursor.getColumnIndexOrThrow("isDocDownload");
            int _cursorIndexOfIsUrgent = _cursor.getColumnIndexOrThrow("IsUrgent");
            int _cursorIndexOfIsUnderRepair = _cursor.getColumnIndexOrThrow("IsUnderRepair");
            int _cursorIndexOfReferenceID = _cursor.getColumnIndexOrThrow("ReferenceID");
            int _cursorIndexOfRequestType = _cursor.getColumnIndexOrThrow("RequestType");
            int _cursorIndexOfServiceRequestType = _cursor.getColumnIndexOrThrow("ServiceRequestType");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
            int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("CreatedDate");
            int _cursorIndexOfDeliveryMode = _cursor.getColumnIndexOrThrow("DeliveryMode");
            int _cursorIndexOfScheduledDateTime = _cursor.getColumnIndexOrThrow("ScheduledDateTime");
            int _cursorIndexOfScheduledFromTime = _cursor.getColumnIndexOrThrow("ScheduledFromTime");
            int _cursorIndexOfScheduledToTime = _cursor.getColumnIndexOrThrow("ScheduledToTime");
            int _cursorIndexOfWayBillNumber = _cursor.getColumnIndexOrThrow("WayBillNumber");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
            int _cursorIndexOfPartnerServiceLocationID = _cursor.getColumnIndexOrThrow("PartnerServiceLocationID");
            int _cursorIndexOfPartnerID = _cursor.getColumnIndexOrThrow("PartnerID");
            int _cursorIndexOfIsNonPartner = _cursor.getColumnIndexOrThrow("IsNonPartner");
            int _cursorIndexOfServiceLocationAppointmentID = _cursor.getColumnIndexOrThrow("ServiceLocationAppointmentID");
            int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("Rating");
            int _cursorIndexOfNoAddress = _cursor.getColumnIndexOrThrow("noAddress");
            int _cursorIndexOfWalkin = _cursor.getColumnIndexOrThrow("walkin");
            int _cursorIndexOfTokenID = _cursor.getColumnIndexOrThrow("TokenID");
            int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("Token");
            int _cursorIndexOfCheckInType = _cursor.getColumnIndexOrThrow("CheckInType");
            int _cursorIndexOfRegionCode = _cursor.getColumnIndexOrThrow("RegionCode");
            int _cursorIndexOfIsWarrantyApplicable = _cursor.getColumnIndexOrThrow("IsWarrantyApplicable");
            // The embedded status is looked up under DisplayInfoStatus, while the request's own
            // status comes from Status. Mixing these two indexes up would give each object the
            // other's value.
            int _cursorIndexOfDisplayInfoStatus = _cursor.getColumnIndexOrThrow("DisplayInfoStatus");
            int _cursorIndexOfDisplayText = _cursor.getColumnIndexOrThrow("DisplayText");
            int _cursorIndexOfAlternateDisplayText = _cursor.getColumnIndexOrThrow("AlternateDisplayText");
            int _cursorIndexOfHeaderText = _cursor.getColumnIndexOrThrow("HeaderText");
            int _cursorIndexOfHeaderImageUrl = _cursor.getColumnIndexOrThrow("HeaderImageUrl");
            int _cursorIndexOfShowMap = _cursor.getColumnIndexOrThrow("ShowMap");
            int _cursorIndexOfShowServiceCentreDetail = _cursor.getColumnIndexOrThrow("ShowServiceCentreDetail");
            int _cursorIndexOfShowEngineerDetail = _cursor.getColumnIndexOrThrow("ShowEngineerDetail");
            int _cursorIndexOfShowDropOffCenterDetail = _cursor.getColumnIndexOrThrow("ShowDropOffCenterDetail");
            int _cursorIndexOfShowInvoice = _cursor.getColumnIndexOrThrow("ShowInvoice");
            int _cursorIndexOfShowEstimation = _cursor.getColumnIndexOrThrow("ShowEstimation");
            int _cursorIndexOfShowPay = _cursor.getColumnIndexOrThrow("ShowPay");
            int _cursorIndexOfShowRating = _cursor.getColumnIndexOrThrow("ShowRating");
            int _cursorIndexOfIsCancelable = _cursor.getColumnIndexOrThrow("isCancelable");
            int _cursorIndexOfIsReschedulable = _cursor.getColumnIndexOrThrow("isReschedulable");
            // This column holds the JSON text that both bind methods write at position 60.
            int _cursorIndexOfDisplayTextDetails = _cursor.getColumnIndexOrThrow("DisplayTextDetails");
            int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("Hidden");
            int _cursorIndexOfEmailInvoice = _cursor.getColumnIndexOrThrow("EmailInvoice");
            int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("GroupId");
            int _cursorIndexOfShowJobSheet = _cursor.getColumnIndexOrThrow("ShowJobSheet");
            int _cursorIndexOfShowDocument = _cursor.getColumnIndexOrThrow("ShowDocument");
            int _cursorIndexOfAllowEditDoc = _cursor.getColumnIndexOrThrow("AllowEditDoc");
            int _cursorIndexOfShowLogisiticsStatus = _cursor.getColumnIndexOrThrow("ShowLogisiticsStatus");
            int _cursorIndexOfInstruction = _cursor.getColumnIndexOrThrow("Instruction");
            int _cursorIndexOfShowLogisticsInstruction = _cursor.getColumnIndexOrThrow("ShowLogisticsInstruction");
            int _cursorIndexOfRaiseRequest = _cursor.getColumnIndexOrThrow("RaiseRequest");
            int _cursorIndexOfIsNormalRequest = _cursor.getColumnIndexOrThrow("IsNormalRequest");
            int _cursorIndexOfShowBER = _cursor.getColumnIndexOrThrow("ShowBER");
            int _cursorIndexOfShowAccessoriesOption = _cursor.getColumnIndexOrThrow("ShowAccessoriesOption");
            int _cursorIndexOfShowAmountBreakdown = _cursor.getColumnIndexOrThrow("ShowAmountBreakdown");
            int _cursorIndexOfShowReachedCenter = _cursor.getColumnIndexOrThrow("ShowReachedCenter");
            int _cursorIndexOfShowSchedulePickup = _cursor.getColumnIndexOrThrow("ShowSchedulePickup");
            int _cursorIndexOfActiveOnCompletion = _cursor.getColumnIndexOrThrow("ActiveOnCompletion");
            // UpdateCourierDetails is the 78th lookup. All 78 indexes are resolved before
            // moveToFirst, so a schema mismatch fails even when the id has no row.
            int _cursorIndexOfUpdateCourierDetails = _cursor.getColumnIndexOrThrow("UpdateCourierDetails");
            // moveToFirst is false when no row matches, and the method then returns null. Any
            // further rows are never looked at.
            if (_cursor.moveToFirst()) {
                // The embedded DisplayInfo stays null only when all of its columns are null
                DisplayInfo _tmpDisplayInfo = null;
                // One non-null column among the 34 is enough to build a DisplayInfo. All 34 are
                // then read, including any that are null.
                if (!_cursor.isNull(_cursorIndexOfDisplayInfoStatus) || !_cursor.isNull(_cursorIndexOfDisplayText) || !_cursor.isNull(_cursorIndexOfAlternateDisplayText) || !_cursor.isNull(_cursorIndexOfHeaderText) || !_cursor.isNull(_cursorIndexOfHeaderImageUrl) || !_cursor.isNull(_cursorIndexOfShowMap) || !_cursor.isNull(_cursorIndexOfShowServiceCentreDetail) || !_cursor.isNull(_cursorIndexOfShowEngineerDetail) || !_cursor.isNull(_cursorIndexOfShowDropOffCenterDetail) || !_cursor.isNull(_cursorIndexOfShowInvoice) || !_cursor.isNull(_cursorIndexOfShowEstimation) || !_cursor.isNull(_cursorIndexOfShowPay) || !_cursor.isNull(_cursorIndexOfShowRating) || !_cursor.isNull(_cursorIndexOfIsCancelable) || !_cursor.isNull(_cursorIndexOfIsReschedulable) || !_cursor.isNull(_cursorIndexOfDisplayTextDetails) || !_cursor.isNull(_cursorIndexOfHidden) || !_cursor.isNull(_cursorIndexOfEmailInvoice) || !_cursor.isNull(_cursorIndexOfGroupId) || !_cursor.isNull(_cursorIndexOfShowJobSheet) || !_cursor.isNull(_cursorIndexOfShowDocument) || !_cursor.isNull(_cursorIndexOfAllowEditDoc) || !_cursor.isNull(_cursorIndexOfShowLogisiticsStatus) || !_cursor.isNull(_cursorIndexOfInstruction) || !_cursor.isNull(_cursorIndexOfShowLogisticsInstruction) || !_cursor.isNull(_cursorIndexOfRaiseRequest) || !_cursor.isNull(_cursorIndexOfIsNormalRequest) || !_cursor.isNull(_cursorIndexOfShowBER) || !_cursor.isNull(_cursorIndexOfShowAccessoriesOption) || !_cursor.isNull(_cursorIndexOfShowAmountBreakdown) || !_cursor.isNull(_cursorIndexOfShowReachedCenter) || !_cursor.isNull(_cursorIndexOfShowSchedulePickup) || !_cursor.isNull(_cursorIndexOfActiveOnCompletion) || !_cursor.isNull(_cursorIndexOfUpdateCourierDetails)) {
                    // For example, a row stored with a DisplayInfo whose texts are all null still
                    // has 0 or 1 in every flag column. The test above passes, and this DisplayInfo
                    // is built with those flags.
                    _tmpDisplayInfo = new DisplayInfo();
                    _tmpDisplayInfo.setStatus(_cursor.getString(_cursorIndexOfDisplayInfoStatus));
                    _tmpDisplayInfo.setDisplayText(_cursor.getString(_cursorIndexOfDisplayText));
                    _tmpDisplayInfo.setAlternateDisplayText(_cursor.getString(_cursorIndexOfAlternateDisplayText));
                    _tmpDisplayInfo.setHeaderText(_cursor.getString(_cursorIndexOfHeaderText));
                    _tmpDisplayInfo.setHeaderImageUrl(_cursor.getString(_cursorIndexOfHeaderImageUrl));
                    _tmpDisplayInfo.setShowMap(_cursor.getInt(_cursorIndexOfShowMap) != 0);
                    _tmpDisplayInfo.setShowServiceCentreDetail(_cursor.getInt(_cursorIndexOfShowServiceCentreDetail) != 0);
                    _tmpDisplayInfo.setShowEngineerDetail(_cursor.getInt(_cursorIndexOfShowEngineerDetail) != 0);
                    _tmpDisplayInfo.setShowDropOffCenterDetail(_cursor.getInt(_cursorIndexOfShowDropOffCenterDetail) != 0);
                    _tmpDisplayInfo.setShowInvoice(_cursor.getInt(_cursorIndexOfShowInvoice) != 0);
                    _tmpDisplayInfo.setShowEstimation(_cursor.getInt(_cursorIndexOfShowEstimation) != 0);
                    _tmpDisplayInfo.setShowPay(_cursor.getInt(_cursorIndexOfShowPay) != 0);
                    _tmpDisplayInfo.setShowRating(_cursor.getInt(_cursorIndexOfShowRating) != 0);
                    _tmpDisplayInfo.setCancelable(_cursor.getInt(_cursorIndexOfIsCancelable) != 0);
                    _tmpDisplayInfo.setReschedulable(_cursor.getInt(_cursorIndexOfIsReschedulable) != 0);
                    // Reverses the JSON encoding that the writers store at position 60.
                    _tmpDisplayInfo.setDisplayTextDetails(JsonHelper.fromJsonToStringList(_cursor.getString(_cursorIndexOfDisplayTextDetails)));
                    _tmpDisplayInfo.setHidden(_cursor.getInt(_cursorIndexOfHidden) != 0);
                    _tmpDisplayInfo.setEmailInvoice(_cursor.getInt(_cursorIndexOfEmailInvoice) != 0);
                    // GroupId is a plain integer, so it is not compared with zero.
                    _tmpDisplayInfo.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                    _tmpDisplayInfo.setShowJobSheet(_cursor.getInt(_cursorIndexOfShowJobSheet) != 0);
                    _tmpDisplayInfo.setShowDocument(_cursor.getInt(_cursorIndexOfShowDocument) != 0);
                    _tmpDisplayInfo.setAllowEditDoc(_cursor.getInt(_cursorIndexOfAllowEditDoc) != 0);
                    _tmpDisplayInfo.setShowLogisiticsStatus(_cursor.getInt(_cursorIndexOfShowLogisiticsStatus) != 0);
                    _tmpDisplayInfo.setInstruction(_cursor.getInt(_cursorIndexOfInstruction) != 0);
                    _tmpDisplayInfo.setShowLogisticsInstruction(_cursor.getInt(_cursorIndexOfShowLogisticsInstruction) != 0);
                    _tmpDisplayInfo.setRaiseRequest(_cursor.getInt(_cursorIndexOfRaiseRequest) != 0);
                    _tmpDisplayInfo.setIsNormalRequest(_cursor.getInt(_cursorIndexOfIsNormalRequest) != 0);
                    _tmpDisplayInfo.setShowBER(_cursor.getInt(_cursorIndexOfShowBER) != 0);
                    _tmpDisplayInfo.setShowAccessoriesOption(_cursor.getInt(_cursorIndexOfShowAccessoriesOption) != 0);
                    _tmpDisplayInfo.setShowAmountBreakdown(_cursor.getInt(_cursorIndexOfShowAmountBreakdown) != 0);
                    _tmpDisplayInfo.setShowReachedCenter(_cursor.getInt(_cursorIndexOfShowReachedCenter) != 0);
                    _tmpDisplayInfo.setShowSchedulePickup(_cursor.getInt(_cursorIndexOfShowSchedulePickup) != 0);
                    _tmpDisplayInfo.setActiveOnCompletion(_cursor.getInt(_cursorIndexOfActiveOnCompletion) != 0);
                    // With the last flag set, the DisplayInfo is complete. It is attached to the
                    // request only further down, once all request fields are set.
                    _tmpDisplayInfo.setUpdateCourierDetails(_cursor.getInt(_cursorIndexOfUpdateCourierDetails) != 0);
                }
                // Each field uses its own looked-up column index, so the order of these setters
                // does not matter.
                _result = new ConsumerServiceRequest();
                _result.setConsumerID(_cursor.getInt(_cursorIndexOfConsumerID));
                _result.setConsumerProductID(_cursor.getInt(_cursorIndexOfConsumerProductID));
                // getLong matches the 64-bit ProductID binding. getInt here would cut off large
                // values.
                _result.setProductID(_cursor.getLong(_cursorIndexOfProductID));
                _result.setBrandID(_cursor.getInt(_cursorIndexOfBrandID));
                _result.setProductSubCategoryID(_cursor.getInt(_cursorIndexOfProductSubCategoryID));
                // Text columns are copied with getString and no conversion. A description written
                // as text comes back as the same text.
                _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _result.setProductUniqueID(_cursor.getString(_cursorIndexOfProductUniqueID));
                // Zipcode comes back as an int, and PinCode on the next line as text. They are
                // stored in separate columns, and neither is derived from the other.
                _result.setZipcode(_cursor.getInt(_cursorIndexOfZipcode));
                _result.setPinCode(_cursor.getString(_cursorIndexOfPinCode));
                _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _result.setLng(_cursor.getDouble(_cursorIndexOfLng));
                _result.setLandmark(_cursor.getString(_cursorIndexOfLandmark));
                _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
                _result.setAddressType(_cursor.getString(_cursorIndexOfAddressType));
                _result.setConsumerFavouriteLocationID(_cursor.getInt(_cursorIndexOfConsumerFavouriteLocationID));
                // Read from the row rather than copied from the id argument. Because the WHERE
                // clause matched on this column, the two are equal here.
                _result.setConsumerServiceRequestID(_cursor.getInt(_cursorIndexOfConsumerServiceRequestID));
                _result.setServiceTypeID(_cursor.getInt(_cursorIndexOfServiceTypeID));
                _result.setRequestStateID(_cursor.getInt(_cursorIndexOfRequestStateID));
                _result.setDocDownload(_cursor.getInt(_cursorIndexOfDocDownload) != 0);
                _result.setIsUrgent(_cursor.getInt(_cursorIndexOfIsUrgent) != 0);
                _result.setIsUnderRepair(_cursor.getInt(_cursorIndexOfIsUnderRepair) != 0);
                _result.setReferenceID(_cursor.getString(_cursorIndexOfReferenceID));
                _result.setRequestType(_cursor.getString(_cursorIndexOfRequestType));
                _result.setServiceRequestType(_cursor.getString(_cursorIndexOfServiceRequestType));
                _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
                _result.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
                _result.setDeliveryMode(_cursor.getInt(_cursorIndexOfDeliveryMode));
                _result.setScheduledDateTime(_cursor.getString(_cursorIndexOfScheduledDateTime));
                _result.setScheduledFromTime(_cursor.getString(_cursorIndexOfScheduledFromTime));
                _result.setScheduledToTime(_cursor.getString(_cursorIndexOfScheduledToTime));
                _result.setWayBillNumber(_cursor.getString(_cursorIndexOfWayBillNumber));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setPartnerServiceLocationID(_cursor.getInt(_cursorIndexOfPartnerServiceLocationID));
                _result.setPartnerID(_cursor.getInt(_cursorIndexOfPartnerID));
                // Read as a number, matching how it is bound.
                _result.setIsNonPartner(_cursor.getInt(_cursorIndexOfIsNonPartner));
                _result.setServiceLocationAppointmentID(_cursor.getInt(_cursorIndexOfServiceLocationAppointmentID));
                _result.setRating(_cursor.getInt(_cursorIndexOfRating));
                _result.setNoAddress(_cursor.getInt(_cursorIndexOfNoAddress) != 0);
                _result.setWalkin(_cursor.getInt(_cursorIndexOfWalkin) != 0);
                _result.setTokenID(_cursor.getInt(_cursorIndexOfTokenID));
                _result.setToken(_cursor.getString(_cursorIndexOfToken));
                _result.setCheckInType(_cursor.getString(_cursorIndexOfCheckInType));
                _result.setRegionCode(_cursor.getString(_cursorIndexOfRegionCode));
                _result.setIsWarrantyApplicable(_cursor.getInt(_cursorIndexOfIsWarrantyApplicable) != 0);
                // Null here means all 34 DisplayInfo columns were null, which is what the writers
                // store for a request without DisplayInfo.
                _result.setDisplayInfo(_tmpDisplayInfo);
            } else {
                // A missing id is reported as null rather than as an exception, so callers must
                // test the result before using it.
                _result = null;
            }
            // Returned from inside try. The finally block still closes the cursor and then the
            // statement.
            return _result;
        } finally {
            _cursor.close();
            // Runs after the cursor is closed, on both the return path and the exception path.
            _statement.release();
        }
    }

    /**
     * The parameter is a ConsumerProductID. Every request stored for that product is returned.
     * When nothing matches, the result is an empty list, never null.
     */
    @Override
    public List<ConsumerServiceRequest> findAllById(int ConsumerProductID) {
        // Same column lookups and row mapping as findById, but applied to every row instead of
        // just the first.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConsumerServiceRequest where ConsumerProductID = ?", 1);
        // The bound value is a product id, not a request id. For example, product 7 returns every
        // request with ConsumerProductID 7, whatever their request ids are.
        _statement.bindLong(1, (long) ConsumerProductID);
        // No transaction is begun for this read. The cursor is opened directly on __db and closed
        // in finally.
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Each index is looked up once per query, before the loop, and reused for every row
            // the loop visits.
            int _cursorIndexOfConsumerID = _cursor.getColumnIndexOrThrow("ConsumerID");
            int _cursorIndexOfConsumerProductID = _cursor.getColumnIndexOrThrow("ConsumerProductID");
            int _cursorIndexOfProductID = _cursor.getColumnIndexOrThrow("ProductID");
            int _cursorIndexOfBrandID = _cursor.getColumnIndexOrThrow("BrandID");
            int _cursorIndexOfProductSubCategoryID = _cursor.getColumnIndexOrThrow("ProductSubCategoryID");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
            int _cursorIndexOfProductUniqueID = _cursor.getColumnIndexOrThrow("ProductUniqueID");
            int _cursorIndexOfZipcode = _cursor.getColumnIndexOrThrow("Zipcode");
            int _cursorIndexOfPinCode = _cursor.getColumnIndexOrThrow("PinCode");
            int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("Lat");
            int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("Lng");
            int _cursorIndexOfLandmark = _cursor.getColumnIndexOrThrow("Landmark");
            int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("Address");
            int _cursorIndexOfAddressType = _cursor.getColumnIndexOrThrow("AddressType");
            int _cursorIndexOfConsumerFavouriteLocationID = _cursor.getColumnIndexOrThrow("ConsumerFavouriteLocationID");
            int _cursorIndexOfConsumerServiceRequestID = _cursor.getColumnIndexOrThrow("consumerServiceRequestID");
            int _cursorIndexOfServiceTypeID = _cursor.getColumnIndexOrThrow("ServiceTypeID");
            int _cursorIndexOfRequestStateID = _cursor.getColumnIndexOrThrow("RequestStateID");
            int _cursorIndexOfDocDownload = _cursor.getColumnIndexOrThrow("isDocDownload");
            int _cursorIndexOfIsUrgent = _cursor.getColumnIndexOrThrow("IsUrgent");
            int _cursorIndexOfIsUnderRepair = _cursor.getColumnIndexOrThrow("IsUnderRepair");
            int _cursorIndexOfReferenceID = _cursor.getColumnIndexOrThrow("ReferenceID");
            int _cursorIndexOfRequestType = _cursor.getColumnIndexOrThrow("RequestType");
            int _cursorIndexOfServiceRequestType = _cursor.getColumnIndexOrThrow("ServiceRequestType");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
            int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("CreatedDate");
            int _cursorIndexOfDeliveryMode = _cursor.getColumnIndexOrThrow("DeliveryMode");
            int _cursorIndexOfScheduledDateTime = _cursor.getColumnIndexOrThrow("ScheduledDateTime");
            int _cursorIndexOfScheduledFromTime = _cursor.getColumnIndexOrThrow("ScheduledFromTime");
            int _cursorIndexOfScheduledToTime = _cursor.getColumnIndexOrThrow("ScheduledToTime");
            int _cursorIndexOfWayBillNumber = _cursor.getColumnIndexOrThrow("WayBillNumber");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
            int _cursorIndexOfPartnerServiceLocationID = _cursor.getColumnIndexOrThrow("PartnerServiceLocationID");
            int _cursorIndexOfPartnerID = _cursor.getColumnIndexOrThrow("PartnerID");
            int _cursorIndexOfIsNonPartner = _cursor.getColumnIndexOrThrow("IsNonPartner");
            int _cursorIndexOfServiceLocationAppointmentID = _cursor.getColumnIndexOrThrow("ServiceLocationAppointmentID");
            int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("Rating");
            int _cursorIndexOfNoAddress = _cursor.getColumnIndexOrThrow("noAddress");
            int _cursorIndexOfWalkin = _cursor.getColumnIndexOrThrow("walkin");
            int _cursorIndexOfTokenID = _cursor.getColumnIndexOrThrow("TokenID");
            int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("Token");
            int _cursorIndexOfCheckInType = _cursor.getColumnIndexOrThrow("CheckInType");
            int _cursorIndexOfRegionCode = _cursor.getColumnIndexOrThrow("RegionCode");
            int _cursorIndexOfIsWarrantyApplicable = _cursor.getColumnIndexOrThrow("IsWarrantyApplicable");
            int _cursorIndexOfDisplayInfoStatus = _cursor.getColumnIndexOrThrow("DisplayInfoStatus");
            int _cursorIndexOfDisplayText = _cursor.getColumnIndexOrThrow("DisplayText");
            int _cursorIndexOfAlternateDisplayText = _cursor.getColumnIndexOrThrow("AlternateDisplayText");
            int _cursorIndexOfHeaderText = _cursor.getColumnIndexOrThrow("HeaderText");
            int _cursorIndexOfHeaderImageUrl = _cursor.getColumnIndexOrThrow("HeaderImageUrl");
            int _cursorIndexOfShowMap = _cursor.getColumnIndexOrThrow("ShowMap");
            int _cursorIndexOfShowServiceCentreDetail = _cursor.getColumnIndexOrThrow("ShowServiceCentreDetail");
            int _cursorIndexOfShowEngineerDetail = _cursor.getColumnIndexOrThrow("ShowEngineerDetail");
            int _cursorIndexOfShowDropOffCenterDetail = _cursor.getColumnIndexOrThrow("ShowDropOffCenterDetail");
            int _cursorIndexOfShowInvoice = _cursor.getColumnIndexOrThrow("ShowInvoice");
            int _cursorIndexOfShowEstimation = _cursor.getColumnIndexOrThrow("ShowEstimation");
            int _cursorIndexOfShowPay = _cursor.getColumnIndexOrThrow("ShowPay");
            int _cursorIndexOfShowRating = _cursor.getColumnIndexOrThrow("ShowRating");
            int _cursorIndexOfIsCancelable = _cursor.getColumnIndexOrThrow("isCancelable");
            int _cursorIndexOfIsReschedulable = _cursor.getColumnIndexOrThrow("isReschedulable");
            int _cursorIndexOfDisplayTextDetails = _cursor.getColumnIndexOrThrow("DisplayTextDetails");
            int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("Hidden");
            int _cursorIndexOfEmailInvoice = _cursor.getColumnIndexOrThrow("EmailInvoice");
            int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("GroupId");
            int _cursorIndexOfShowJobSheet = _cursor.getColumnIndexOrThrow("ShowJobSheet");
            int _cursorIndexOfShowDocument = _cursor.getColumnIndexOrThrow("ShowDocument");
            int _cursorIndexOfAllowEditDoc = _cursor.getColumnIndexOrThrow("AllowEditDoc");
            int _cursorIndexOfShowLogisiticsStatus = _cursor.getColumnIndexOrThrow("ShowLogisiticsStatus");
            int _cursorIndexOfInstruction = _cursor.getColumnIndexOrThrow("Instruction");
            int _cursorIndexOfShowLogisticsInstruction = _cursor.getColumnIndexOrThrow("ShowLogisticsInstruction");
            int _cursorIndexOfRaiseRequest = _cursor.getColumnIndexOrThrow("RaiseRequest");
            int _cursorIndexOfIsNormalRequest = _cursor.getColumnIndexOrThrow("IsNormalRequest");
            int _cursorIndexOfShowBER = _cursor.getColumnIndexOrThrow("ShowBER");
            int _cursorIndexOfShowAccessoriesOption = _cursor.getColumnIndexOrThrow("ShowAccessoriesOption");
            int _cursorIndexOfShowAmountBreakdown = _cursor.getColumnIndexOrThrow("ShowAmountBreakdown");
            int _cursorIndexOfShowReachedCenter = _cursor.getColumnIndexOrThrow("ShowReachedCenter");
            int _cursorIndexOfShowSchedulePickup = _cursor.getColumnIndexOrThrow("ShowSchedulePickup");
            int _cursorIndexOfActiveOnCompletion = _cursor.getColumnIndexOrThrow("ActiveOnCompletion");
            // All 78 lookups finish before the list is created, so a missing column throws before
            // any item exists.
            int _cursorIndexOfUpdateCourierDetails = _cursor.getColumnIndexOrThrow("UpdateCourierDetails");
            // Sized from the row count, so adding each row does not grow the list.
            List<ConsumerServiceRequest> _result = new ArrayList<>(_cursor.getCount());
            // Starting before the first row, moveToNext visits each row once. With no rows, the
            // loop body never runs.
            while (_cursor.moveToNext()) {
                // Declared inside the loop, so each row gets new objects and no DisplayInfo is
                // shared between two list items.
                ConsumerServiceRequest _item;
                DisplayInfo _tmpDisplayInfo;
                // The same all-null rule as in findById, written as a conjunction. Only when all
                // 34 DisplayInfo columns are null does the item get a null DisplayInfo.
                if (_cursor.isNull(_cursorIndexOfDisplayInfoStatus) && _cursor.isNull(_cursorIndexOfDisplayText) && _cursor.isNull(_cursorIndexOfAlternateDisplayText) && _cursor.isNull(_cursorIndexOfHeaderText) && _cursor.isNull(_cursorIndexOfHeaderImageUrl) && _cursor.isNull(_cursorIndexOfShowMap) && _cursor.isNull(_cursorIndexOfShowServiceCentreDetail) && _cursor.isNull(_cursorIndexOfShowEngineerDetail) && _cursor.isNull(_cursorIndexOfShowDropOffCenterDetail) && _cursor.isNull(_cursorIndexOfShowInvoice) && _cursor.isNull(_cursorIndexOfShowEstimation) && _cursor.isNull(_cursorIndexOfShowPay) && _cursor.isNull(_cursorIndexOfShowRating) && _cursor.isNull(_cursorIndexOfIsCancelable) && _cursor.isNull(_cursorIndexOfIsReschedulable) && _cursor.isNull(_cursorIndexOfDisplayTextDetails) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfEmailInvoice) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfShowJobSheet) && _cursor.isNull(_cursorIndexOfShowDocument) && _cursor.isNull(_cursorIndexOfAllowEditDoc) && _cursor.isNull(_cursorIndexOfShowLogisiticsStatus) && _cursor.isNull(_cursorIndexOfInstruction) && _cursor.isNull(_cursorIndexOfShowLogisticsInstruction) && _cursor.isNull(_cursorIndexOfRaiseRequest) && _cursor.isNull(_cursorIndexOfIsNormalRequest) && _cursor.isNull(_cursorIndexOfShowBER) && _cursor.isNull(_cursorIndexOfShowAccessoriesOption) && _cursor.isNull(_cursorIndexOfShowAmountBreakdown) && _cursor.isNull(_cursorIndexOfShowReachedCenter) && _cursor.isNull(_cursorIndexOfShowSchedulePickup) && _cursor.isNull(_cursorIndexOfActiveOnCompletion) && _cursor.isNull(_cursorIndexOfUpdateCourierDetails)) {
                    // The null DisplayInfo applies to this item only. The next row is tested on
                    // its own.
                    _tmpDisplayInfo = null;
                } else {
                    // For example, a row with GroupId 0 and every other DisplayInfo column NULL
                    // fails the conjunction at GroupId and reaches this branch. The result is a
                    // DisplayInfo whose groupId is 0.
                    _tmpDisplayInfo = new DisplayInfo();
                    _tmpDisplayInfo.setStatus(_cursor.getString(_cursorIndexOfDisplayInfoStatus));
                    _tmpDisplayInfo.setDisplayText(_cursor.getString(_cursorIndexOfDisplayText));
                    _tmpDisplayInfo.setAlternateDisplayText(_cursor.getString(_cursorIndexOfAlternateDisplayText));
                    _tmpDisplayInfo.setHeaderText(_cursor.getString(_cursorIndexOfHeaderText));
                    _tmpDisplayInfo.setHeaderImageUrl(_cursor.getString(_cursorIndexOfHeaderImageUrl));
                    _tmpDisplayInfo.setShowMap(_cursor.getInt(_cursorIndexOfShowMap) != 0);
                    _tmpDisplayInfo.setShowServiceCentreDetail(_cursor.getInt(_cursorIndexOfShowServiceCentreDetail) != 0);
                    _tmpDisplayInfo.setShowEngineerDetail(_cursor.getInt(_cursorIndexOfShowEngineerDetail) != 0);
                    _tmpDisplayInfo.setShowDropOffCenterDetail(_cursor.getInt(_cursorIndexOfShowDropOffCenterDetail) != 0);
                    _tmpDisplayInfo.setShowInvoice(_cursor.getInt(_cursorIndexOfShowInvoice) != 0);
                    _tmpDisplayInfo.setShowEstimation(_cursor.getInt(_cursorIndexOfShowEstimation) != 0);
                    _tmpDisplayInfo.setShowPay(_cursor.getInt(_cursorIndexOfShowPay) != 0);
                    _tmpDisplayInfo.setShowRating(_cursor.getInt(_cursorIndexOfShowRating) != 0);
                    _tmpDisplayInfo.setCancelable(_cursor.getInt(_cursorIndexOfIsCancelable) != 0);
                    _tmpDisplayInfo.setReschedulable(_cursor.getInt(_cursorIndexOfIsReschedulable) != 0);
                    // An item built here gets its detail list from the same JSON helper as the
                    // single-row readers.
                    _tmpDisplayInfo.setDisplayTextDetails(JsonHelper.fromJsonToStringList(_cursor.getString(_cursorIndexOfDisplayTextDetails)));
                    _tmpDisplayInfo.setHidden(_cursor.getInt(_cursorIndexOfHidden) != 0);
                    _tmpDisplayInfo.setEmailInvoice(_cursor.getInt(_cursorIndexOfEmailInvoice) != 0);
                    _tmpDisplayInfo.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                    _tmpDisplayInfo.setShowJobSheet(_cursor.getInt(_cursorIndexOfShowJobSheet) != 0);
                    _tmpDisplayInfo.setShowDocument(_cursor.getInt(_cursorIndexOfShowDocument) != 0);
                    _tmpDisplayInfo.setAllowEditDoc(_cursor.getInt(_cursorIndexOfAllowEditDoc) != 0);
                    _tmpDisplayInfo.setShowLogisiticsStatus(_cursor.getInt(_cursorIndexOfShowLogisiticsStatus) != 0);
                    _tmpDisplayInfo.setInstruction(_cursor.getInt(_cursorIndexOfInstruction) != 0);
                    _tmpDisplayInfo.setShowLogisticsInstruction(_cursor.getInt(_cursorIndexOfShowLogisticsInstruction) != 0);
                    _tmpDisplayInfo.setRaiseRequest(_cursor.getInt(_cursorIndexOfRaiseRequest) != 0);
                    _tmpDisplayInfo.setIsNormalRequest(_cursor.getInt(_cursorIndexOfIsNormalRequest) != 0);
                    _tmpDisplayInfo.setShowBER(_cursor.getInt(_cursorIndexOfShowBER) != 0);
                    _tmpDisplayInfo.setShowAccessoriesOption(_cursor.getInt(_cursorIndexOfShowAccessoriesOption) != 0);
                    _tmpDisplayInfo.setShowAmountBreakdown(_cursor.getInt(_cursorIndexOfShowAmountBreakdown) != 0);
                    _tmpDisplayInfo.setShowReachedCenter(_cursor.getInt(_cursorIndexOfShowReachedCenter) != 0);
                    _tmpDisplayInfo.setShowSchedulePickup(_cursor.getInt(_cursorIndexOfShowSchedulePickup) != 0);
                    _tmpDisplayInfo.setActiveOnCompletion(_cursor.getInt(_cursorIndexOfActiveOnCompletion) != 0);
                    _tmpDisplayInfo.setUpdateCourierDetails(_cursor.getInt(_cursorIndexOfUpdateCourierDetails) != 0);
                }
                // One new request object per row. The list holds these objects directly, without
                // copying them.
                _item = new ConsumerServiceRequest();
                _item.setConsumerID(_cursor.getInt(_cursorIndexOfConsumerID));
                _item.setConsumerProductID(_cursor.getInt(_cursorIndexOfConsumerProductID));
                // ProductID again uses getLong, so the 64-bit value the writers bound is restored.
                // A stored value such as 5000000000, beyond the int maximum of 2147483647, comes
                // back unchanged.
                _item.setProductID(_cursor.getLong(_cursorIndexOfProductID));
                _item.setBrandID(_cursor.getInt(_cursorIndexOfBrandID));
                _item.setProductSubCategoryID(_cursor.getInt(_cursorIndexOfProductSubCategoryID));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setProductUniqueID(_cursor.getString(_cursorIndexOfProductUniqueID));
                _item.setZipcode(_cursor.getInt(_cursorIndexOfZipcode));
                _item.setPinCode(_cursor.getString(_cursorIndexOfPinCode));
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
                _item.setLandmark(_cursor.getString(_cursorIndexOfLandmark));
                _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
                _item.setAddressType(_cursor.getString(_cursorIndexOfAddressType));
                _item.setConsumerFavouriteLocationID(_cursor.getInt(_cursorIndexOfConsumerFavouriteLocationID));
                // The query fixes only the product id, not the request id, so each item carries
                // its own stored request id.
                _item.setConsumerServiceRequestID(_cursor.getInt(_cursorIndexOfConsumerServiceRequestID));
                _item.setServiceTypeID(_cursor.getInt(_cursorIndexOfServiceTypeID));
                _item.setRequestStateID(_cursor.getInt(_cursorIndexOfRequestStateID));
                _item.setDocDownload(_cursor.getInt(_cursorIndexOfDocDownload) != 0);
                _item.setIsUrgent(_cursor.getInt(_cursorIndexOfIsUrgent) != 0);
                _item.setIsUnderRepair(_cursor.getInt(_cursorIndexOfIsUnderRepair) != 0);
                _item.setReferenceID(_cursor.getString(_cursorIndexOfReferenceID));
                _item.setRequestType(_cursor.getString(_cursorIndexOfRequestType));
                _item.setServiceRequestType(_cursor.getString(_cursorIndexOfServiceRequestType));
                _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
                _item.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
                _item.setDeliveryMode(_cursor.getInt(_cursorIndexOfDeliveryMode));
                _item.setScheduledDateTime(_cursor.getString(_cursorIndexOfScheduledDateTime));
                _item.setScheduledFromTime(_cursor.getString(_cursorIndexOfScheduledFromTime));
                _item.setScheduledToTime(_cursor.getString(_cursorIndexOfScheduledToTime));
                _item.setWayBillNumber(_cursor.getString(_cursorIndexOfWayBillNumber));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setPartnerServiceLocationID(_cursor.getInt(_cursorIndexOfPartnerServiceLocationID));
                _item.setPartnerID(_cursor.getInt(_cursorIndexOfPartnerID));
                _item.setIsNonPartner(_cursor.getInt(_cursorIndexOfIsNonPartner));
                _item.setServiceLocationAppointmentID(_cursor.getInt(_cursorIndexOfServiceLocationAppointmentID));
                _item.setRating(_cursor.getInt(_cursorIndexOfRating));
                _item.setNoAddress(_cursor.getInt(_cursorIndexOfNoAddress) != 0);
                _item.setWalkin(_cursor.getInt(_cursorIndexOfWalkin) != 0);
                _item.setTokenID(_cursor.getInt(_cursorIndexOfTokenID));
                _item.setToken(_cursor.getString(_cursorIndexOfToken));
                _item.setCheckInType(_cursor.getString(_cursorIndexOfCheckInType));
                _item.setRegionCode(_cursor.getString(_cursorIndexOfRegionCode));
                _item.setIsWarrantyApplicable(_cursor.getInt(_cursorIndexOfIsWarrantyApplicable) != 0);
                // Sets null when the conjunction above held, and otherwise the DisplayInfo built
                // for this row.
                _item.setDisplayInfo(_tmpDisplayInfo);
                // Rows are added in cursor order. The query has no ORDER BY, so the order is
                // whatever SQLite returns.
                _result.add(_item);
            }
            // The list is created in this call, so a caller can change it without affecting this
            // DAO or the database.
            return _result;
        } finally {
            // Closed on the return path and on any exception thrown by a lookup or a row
            // conversion, before the statement is released on the next line.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Matches on both the product id and the request id. Returns null when that pair has no row,
     * including when the request id exists under a different product.
     */
    @Override
    public ConsumerServiceRequest findByIds(int ConsumerProductID, int ConsumerServiceRequestID) {
        ConsumerServiceRequest _result;
        // As in findById, ConsumerServiceRequestID matches the `consumerServiceRequestID` column
        // regardless of case.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConsumerServiceRequest where ConsumerProductID = ? AND ConsumerServiceRequestID = ?", 2);
        // Positions follow the placeholders: 1 is the product id and 2 the request id. Swapping
        // the arguments would look up a different pair.
        _statement.bindLong(1, (long) ConsumerProductID);
        // For example, findByIds(7, 42) binds 7 and then 42, and matches only a row with
        // ConsumerProductID 7 and request id 42.
        _statement.bindLong(2, (long) ConsumerServiceRequestID);
        // As in the other readers, no transaction is begun. The cursor comes straight from __db
        // and is closed in finally.
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfConsumerID = _cursor.getColumnIndexOrThrow("ConsumerID");
            int _cursorIndexOfConsumerProductID = _cursor.getColumnIndexOrThrow("ConsumerProductID");
            int _cursorIndexOfProductID = _cursor.getColumnIndexOrThrow("ProductID");
            int _cursorIndexOfBrandID = _cursor.getColumnIndexOrThrow("BrandID");
            int _cursorIndexOfProductSubCategoryID = _cursor.getColumnIndexOrThrow("ProductSubCategoryID");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
            int _cursorIndexOfProductUniqueID = _cursor.getColumnIndexOrThrow("ProductUniqueID");
            int _cursorIndexOfZipcode = _cursor.getColumnIndexOrThrow("Zipcode");
            int _cursorIndexOfPinCode = _cursor.getColumnIndexOrThrow("PinCode");
            int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("Lat");
            int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("Lng");
            int _cursorIndexOfLandmark = _cursor.getColumnIndexOrThrow("Landmark");
            int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("Address");
            int _cursorIndexOfAddressType = _cursor.getColumnIndexOrThrow("AddressType");
            int _cursorIndexOfConsumerFavouriteLocationID = _cursor.getColumnIndexOrThrow("ConsumerFavouriteLocationID");
            // Whenever a row is found, the request id read through this index equals the second
            // argument, because the query matched on it.
            int _cursorIndexOfConsumerServiceRequestID = _cursor.getColumnIndexOrThrow("consumerServiceRequestID");
            int _cursorIndexOfServiceTypeID = _cursor.getColumnIndexOrThrow("ServiceTypeID");
            int _cursorIndexOfRequestStateID = _cursor.getColumnIndexOrThrow("RequestStateID");
            int _cursorIndexOfDocDownload = _cursor.getColumnIndexOrThrow("isDocDownload");
            int _cursorIndexOfIsUrgent = _cursor.getColumnIndexOrThrow("IsUrgent");
            int _cursorIndexOfIsUnderRepair = _cursor.getColumnIndexOrThrow("IsUnderRepair");
            int _cursorIndexOfReferenceID = _cursor.getColumnIndexOrThrow("ReferenceID");
            int _cursorIndexOfRequestType = _cursor.getColumnIndexOrThrow("RequestType");
            int _cursorIndexOfServiceRequestType = _cursor.getColumnIndexOrThrow("ServiceRequestType");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
            int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("CreatedDate");
            int _cursorIndexOfDeliveryMode = _cursor.getColumnIndexOrThrow("DeliveryMode");
            int _cursorIndexOfScheduledDateTime = _cursor.getColumnIndexOrThrow("ScheduledDateTime");
            int _cursorIndexOfScheduledFromTime = _cursor.getColumnIndexOrThrow("ScheduledFromTime");
            int _cursorIndexOfScheduledToTime = _cursor.getColumnIndexOrThrow("ScheduledToTime");
            int _cursorIndexOfWayBillNumber = _cursor.getColumnIndexOrThrow("WayBillNumber");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
            int _cursorIndexOfPartnerServiceLocationID = _cursor.getColumnIndexOrThrow("PartnerServiceLocationID");
            int _cursorIndexOfPartnerID = _cursor.getColumnIndexOrThrow("PartnerID");
            int _cursorIndexOfIsNonPartner = _cursor.getColumnIndexOrThrow("IsNonPartner");
            int _cursorIndexOfServiceLocationAppointmentID = _cursor.getColumnIndexOrThrow("ServiceLocationAppointmentID");
            int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("Rating");
            int _cursorIndexOfNoAddress = _cursor.getColumnIndexOrThrow("noAddress");
            int _cursorIndexOfWalkin = _cursor.getColumnIndexOrThrow("walkin");
            int _cursorIndexOfTokenID = _cursor.getColumnIndexOrThrow("TokenID");
            int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("Token");
            int _cursorIndexOfCheckInType = _cursor.getColumnIndexOrThrow("CheckInType");
            int _cursorIndexOfRegionCode = _cursor.getColumnIndexOrThrow("RegionCode");
            int _cursorIndexOfIsWarrantyApplicable = _cursor.getColumnIndexOrThrow("IsWarrantyApplicable");
            int _cursorIndexOfDisplayInfoStatus = _cursor.getColumnIndexOrThrow("DisplayInfoStatus");
            int _cursorIndexOfDisplayText = _cursor.getColumnIndexOrThrow("DisplayText");
            int _cursorIndexOfAlternateDisplayText = _cursor.getColumnIndexOrThrow("AlternateDisplayText");
            int _cursorIndexOfHeaderText = _cursor.getColumnIndexOrThrow("HeaderText");
            int _cursorIndexOfHeaderImageUrl = _cursor.getColumnIndexOrThrow("HeaderImageUrl");
            int _cursorIndexOfShowMap = _cursor.getColumnIndexOrThrow("ShowMap");
            int _cursorIndexOfShowServiceCentreDetail = _cursor.getColumnIndexOrThrow("ShowServiceCentreDetail");
            int _cursorIndexOfShowEngineerDetail = _cursor.getColumnIndexOrThrow("ShowEngineerDetail");
            int _cursorIndexOfShowDropOffCenterDetail = _cursor.getColumnIndexOrThrow("ShowDropOffCenterDetail");
            int _cursorIndexOfShowInvoice = _cursor.getColumnIndexOrThrow("ShowInvoice");
            int _cursorIndexOfShowEstimation = _cursor.getColumnIndexOrThrow("ShowEstimation");
            int _cursorIndexOfShowPay = _cursor.getColumnIndexOrThrow("ShowPay");
            int _cursorIndexOfShowRating = _cursor.getColumnIndexOrThrow("ShowRating");
            int _cursorIndexOfIsCancelable = _cursor.getColumnIndexOrThrow("isCancelable");
            int _cursorIndexOfIsReschedulable = _cursor.getColumnIndexOrThrow("isReschedulable");
            int _cursorIndexOfDisplayTextDetails = _cursor.getColumnIndexOrThrow("DisplayTextDetails");
            int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("Hidden");
            int _cursorIndexOfEmailInvoice = _cursor.getColumnIndexOrThrow("EmailInvoice");
            int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("GroupId");
            int _cursorIndexOfShowJobSheet = _cursor.getColumnIndexOrThrow("ShowJobSheet");
            int _cursorIndexOfShowDocument = _cursor.getColumnIndexOrThrow("ShowDocument");
            int _cursorIndexOfAllowEditDoc = _cursor.getColumnIndexOrThrow("AllowEditDoc");
            int _cursorIndexOfShowLogisiticsStatus = _cursor.getColumnIndexOrThrow("ShowLogisiticsStatus");
            int _cursorIndexOfInstruction = _cursor.getColumnIndexOrThrow("Instruction");
            int _cursorIndexOfShowLogisticsInstruction = _cursor.getColumnIndexOrThrow("ShowLogisticsInstruction");
            int _cursorIndexOfRaiseRequest = _cursor.getColumnIndexOrThrow("RaiseRequest");
            int _cursorIndexOfIsNormalRequest = _cursor.getColumnIndexOrThrow("IsNormalRequest");
            int _cursorIndexOfShowBER = _cursor.getColumnIndexOrThrow("ShowBER");
            int _cursorIndexOfShowAccessoriesOption = _cursor.getColumnIndexOrThrow("ShowAccessoriesOption");
            int _cursorIndexOfShowAmountBreakdown = _cursor.getColumnIndexOrThrow("ShowAmountBreakdown");
            int _cursorIndexOfShowReachedCenter = _cursor.getColumnIndexOrThrow("ShowReachedCenter");
            int _cursorIndexOfShowSchedulePickup = _cursor.getColumnIndexOrThrow("ShowSchedulePickup");
            int _cursorIndexOfActiveOnCompletion = _cursor.getColumnIndexOrThrow("ActiveOnCompletion");
            int _cursorIndexOfUpdateCourierDetails = _cursor.getColumnIndexOrThrow("UpdateCourierDetails");
            // Only the first row is mapped. With no match, the method returns null.
            if (_cursor.moveToFirst()) {
                // Starts as null and is replaced only if some DisplayInfo column holds a value.
                DisplayInfo _tmpDisplayInfo = null;
                // Same any-column-non-null test as in findById. A DisplayInfo is built as soon as
                // one of its 34 columns holds a value.
                if (!_cursor.isNull(_cursorIndexOfDisplayInfoStatus) || !_cursor.isNull(_cursorIndexOfDisplayText) || !_cursor.isNull(_cursorIndexOfAlternateDisplayText) || !_cursor.isNull(_cursorIndexOfHeaderText) || !_cursor.isNull(_cursorIndexOfHeaderImageUrl) || !_cursor.isNull(_cursorIndexOfShowMap) || !_cursor.isNull(_cursorIndexOfShowServiceCentreDetail) || !_cursor.isNull(_cursorIndexOfShowEngineerDetail) || !_cursor.isNull(_cursorIndexOfShowDropOffCenterDetail) || !_cursor.isNull(_cursorIndexOfShowInvoice) || !_cursor.isNull(_cursorIndexOfShowEstimation) || !_cursor.isNull(_cursorIndexOfShowPay) || !_cursor.isNull(_cursorIndexOfShowRating) || !_cursor.isNull(_cursorIndexOfIsCancelable) || !_cursor.isNull(_cursorIndexOfIsReschedulable) || !_cursor.isNull(_cursorIndexOfDisplayTextDetails) || !_cursor.isNull(_cursorIndexOfHidden) || !_cursor.isNull(_cursorIndexOfEmailInvoice) || !_cursor.isNull(_cursorIndexOfGroupId) || !_cursor.isNull(_cursorIndexOfShowJobSheet) || !_cursor.isNull(_cursorIndexOfShowDocument) || !_cursor.isNull(_cursorIndexOfAllowEditDoc) || !_cursor.isNull(_cursorIndexOfShowLogisiticsStatus) || !_cursor.isNull(_cursorIndexOfInstruction) || !_cursor.isNull(_cursorIndexOfShowLogisticsInstruction) || !_cursor.isNull(_cursorIndexOfRaiseRequest) || !_cursor.isNull(_cursorIndexOfIsNormalRequest) || !_cursor.isNull(_cursorIndexOfShowBER) || !_cursor.isNull(_cursorIndexOfShowAccessoriesOption) || !_cursor.isNull(_cursorIndexOfShowAmountBreakdown) || !_cursor.isNull(_cursorIndexOfShowReachedCenter) || !_cursor.isNull(_cursorIndexOfShowSchedulePickup) || !_cursor.isNull(_cursorIndexOfActiveOnCompletion) || !_cursor.isNull(_cursorIndexOfUpdateCourierDetails)) {
                    // Built fresh for this call, so the returned request never shares its
                    // DisplayInfo with a result from another call.
                    _tmpDisplayInfo = new DisplayInfo();
                    _tmpDisplayInfo.setStatus(_cursor.getString(_cursorIndexOfDisplayInfoStatus));
                    _tmpDisplayInfo.setDisplayText(_cursor.getString(_cursorIndexOfDisplayText));
                    _tmpDisplayInfo.setAlternateDisplayText(_cursor.getString(_cursorIndexOfAlternateDisplayText));
                    _tmpDisplayInfo.setHeaderText(_cursor.getString(_cursorIndexOfHeaderText));
                    _tmpDisplayInfo.setHeaderImageUrl(_cursor.getString(_cursorIndexOfHeaderImageUrl));
                    _tmpDisplayInfo.setShowMap(_cursor.getInt(_cursorIndexOfShowMap) != 0);
                    _tmpDisplayInfo.setShowServiceCentreDetail(_cursor.getInt(_cursorIndexOfShowServiceCentreDetail) != 0);
                    _tmpDisplayInfo.setShowEngineerDetail(_cursor.getInt(_cursorIndexOfShowEngineerDetail) != 0);
                    _tmpDisplayInfo.setShowDropOffCenterDetail(_cursor.getInt(_cursorIndexOfShowDropOffCenterDetail) != 0);
                    _tmpDisplayInfo.setShowInvoice(_cursor.getInt(_cursorIndexOfShowInvoice) != 0);
                    _tmpDisplayInfo.setShowEstimation(_cursor.getInt(_cursorIndexOfShowEstimation) != 0);
                    _tmpDisplayInfo.setShowPay(_cursor.getInt(_cursorIndexOfShowPay) != 0);
                    _tmpDisplayInfo.setShowRating(_cursor.getInt(_cursorIndexOfShowRating) != 0);
                    _tmpDisplayInfo.setCancelable(_cursor.getInt(_cursorIndexOfIsCancelable) != 0);
                    _tmpDisplayInfo.setReschedulable(_cursor.getInt(_cursorIndexOfIsReschedulable) != 0);
                    // The stored JSON text is turned back into the detail list here, using the
                    // same helper as the other readers.
                    _tmpDisplayInfo.setDisplayTextDetails(JsonHelper.fromJsonToStringList(_cursor.getString(_cursorIndexOfDisplayTextDetails)));
                    _tmpDisplayInfo.setHidden(_cursor.getInt(_cursorIndexOfHidden) != 0);
                    _tmpDisplayInfo.setEmailInvoice(_cursor.getInt(_cursorIndexOfEmailInvoice) != 0);
                    _tmpDisplayInfo.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                    _tmpDisplayInfo.setShowJobSheet(_cursor.getInt(_cursorIndexOfShowJobSheet) != 0);
                    _tmpDisplayInfo.setShowDocument(_cursor.getInt(_cursorIndexOfShowDocument) != 0);
                    _tmpDisplayInfo.setAllowEditDoc(_cursor.getInt(_cursorIndexOfAllowEditDoc) != 0);
                    _tmpDisplayInfo.setShowLogisiticsStatus(_cursor.getInt(_cursorIndexOfShowLogisiticsStatus) != 0);
                    _tmpDisplayInfo.setInstruction(_cursor.getInt(_cursorIndexOfInstruction) != 0);
                    _tmpDisplayInfo.setShowLogisticsInstruction(_cursor.getInt(_cursorIndexOfShowLogisticsInstruction) != 0);
                    _tmpDisplayInfo.setRaiseRequest(_cursor.getInt(_cursorIndexOfRaiseRequest) != 0);
                    _tmpDisplayInfo.setIsNormalRequest(_cursor.getInt(_cursorIndexOfIsNormalRequest) != 0);
                    _tmpDisplayInfo.setShowBER(_cursor.getInt(_cursorIndexOfShowBER) != 0);
                    _tmpDisplayInfo.setShowAccessoriesOption(_cursor.getInt(_cursorIndexOfShowAccessoriesOption) != 0);
                    _tmpDisplayInfo.setShowAmountBreakdown(_cursor.getInt(_cursorIndexOfShowAmountBreakdown) != 0);
                    _tmpDisplayInfo.setShowReachedCenter(_cursor.getInt(_cursorIndexOfShowReachedCenter) != 0);
                    _tmpDisplayInfo.setShowSchedulePickup(_cursor.getInt(_cursorIndexOfShowSchedulePickup) != 0);
                    _tmpDisplayInfo.setActiveOnCompletion(_cursor.getInt(_cursorIndexOfActiveOnCompletion) != 0);
                    _tmpDisplayInfo.setUpdateCourierDetails(_cursor.getInt(_cursorIndexOfUpdateCourierDetails) != 0);
                }
                // Filled in a separate local and assigned to _result only once every field is set.
                ConsumerServiceRequest _result2 = new ConsumerServiceRequest();
                _result2.setConsumerID(_cursor.getInt(_cursorIndexOfConsumerID));
                _result2.setConsumerProductID(_cursor.getInt(_cursorIndexOfConsumerProductID));
                // ProductID is restored with getLong, as in findById and findAllById, so large
                // 64-bit values survive the round trip.
                _result2.setProductID(_cursor.getLong(_cursorIndexOfProductID));
                _result2.setBrandID(_cursor.getInt(_cursorIndexOfBrandID));
                _result2.setProductSubCategoryID(_cursor.getInt(_cursorIndexOfProductSubCategoryID));
                _result2.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _result2.setProductUniqueID(_cursor.getString(_cursorIndexOfProductUniqueID));
                _result2.setZipcode(_cursor.getInt(_cursorIndexOfZipcode));
                _result2.setPinCode(_cursor.getString(_cursorIndexOfPinCode));
                _result2.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _result2.setLng(_cursor.getDouble(_cursorIndexOfLng));
                _result2.setLandmark(_cursor.getString(_cursorIndexOfLandmark));
                _result2.setAddress(_cursor.getString(_cursorIndexOfAddress));
                _result2.setAddressType(_cursor.getString(_cursorIndexOfAddressType));
                _result2.setConsumerFavouriteLocationID(_cursor.getInt(_cursorIndexOfConsumerFavouriteLocationID));
                // This is the request id the second placeholder matched on, read back from the
                // row.
                _result2.setConsumerServiceRequestID(_cursor.getInt(_cursorIndexOfConsumerServiceRequestID));
                _result2.setServiceTypeID(_cursor.getInt(_cursorIndexOfServiceTypeID));
                _result2.setRequestStateID(_cursor.getInt(_cursorIndexOfRequestStateID));
                _result2.setDocDownload(_cursor.getInt(_cursorIndexOfDocDownload) != 0);
                _result2.setIsUrgent(_cursor.getInt(_cursorIndexOfIsUrgent) != 0);
                _result2.setIsUnderRepair(_cursor.getInt(_cursorIndexOfIsUnderRepair) != 0);
                _result2.setReferenceID(_cursor.getString(_cursorIndexOfReferenceID));
                _result2.setRequestType(_cursor.getString(_cursorIndexOfRequestType));
                _result2.setServiceRequestType(_cursor.getString(_cursorIndexOfServiceRequestType));
                _result2.setStatus(_cursor.getString(_cursorIndexOfStatus));
                _result2.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
                _result2.setDeliveryMode(_cursor.getInt(_cursorIndexOfDeliveryMode));
                _result2.setScheduledDateTime(_cursor.getString(_cursorIndexOfScheduledDateTime));
                _result2.setScheduledFromTime(_cursor.getString(_cursorIndexOfScheduledFromTime));
                _result2.setScheduledToTime(_cursor.getString(_cursorIndexOfScheduledToTime));
                _result2.setWayBillNumber(_cursor.getString(_cursorIndexOfWayBillNumber));
                _result2.setName(_cursor.getString(_cursorIndexOfName));
                _result2.setPartnerServiceLocationID(_cursor.getInt(_cursorIndexOfPartnerServiceLocationID));
                _result2.setPartnerID(_cursor.getInt(_cursorIndexOfPartnerID));
                _result2.setIsNonPartner(_cursor.getInt(_cursorIndexOfIsNonPartner));
                _result2.setServiceLocationAppointmentID(_cursor.getInt(_cursorIndexOfServiceLocationAppointmentID));
                _result2.setRating(_cursor.getInt(_cursorIndexOfRating));
                _result2.setNoAddress(_cursor.getInt(_cursorIndexOfNoAddress) != 0);
                _result2.setWalkin(_cursor.getInt(_cursorIndexOfWalkin) != 0);
                _result2.setTokenID(_cursor.getInt(_cursorIndexOfTokenID));
                _result2.setToken(_cursor.getString(_cursorIndexOfToken));
                _result2.setCheckInType(_cursor.getString(_cursorIndexOfCheckInType));
                _result2.setRegionCode(_cursor.getString(_cursorIndexOfRegionCode));
                _result2.setIsWarrantyApplicable(_cursor.getInt(_cursorIndexOfIsWarrantyApplicable) != 0);
                // Attaches the DisplayInfo built above, or null when all 34 of its columns were
                // NULL.
                _result2.setDisplayInfo(_tmpDisplayInfo);
                _result = _result2;
            } else {
                // No row for the pair gives null. A row that matches only one of the two ids does
                // not count as a match.
                _result = null;
            }
            return _result;
        } finally {
            // Closed before the statement is released, in the same order as in the other two
            // readers.
            _cursor.close();
            // Runs after the cursor is closed, on both the return path and the exception path.
            _statement.release();
        }
    }
}
