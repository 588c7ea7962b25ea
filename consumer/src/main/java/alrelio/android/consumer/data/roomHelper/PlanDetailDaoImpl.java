/*
 * Persists PlanDetail objects in the `PlanDetail` table of a Room database and reads them back,
 * flattening each plan's nested Invoice and ClaimConfigurations into extra columns of the same
 * row. The constructor builds statement holders tied to the RoomDatabase it receives.
 * insertPlanDetail, deletePlanDetail and deleteAll each run one of those holders inside a begin,
 * mark-successful, end transaction. getSoldPlanDetails runs a SELECT for one product, resolves
 * every column index by name and rebuilds one PlanDetail per row, recreating a nested object only
 * when at least one of its columns is non-NULL. Writes and reads meet only through column
 * positions and names, so the bind indexes, the INSERT column list and the names read back must
 * change together.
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

import alrelio.android.consumer.data.models.ClaimConfigurations;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.payment.models.Invoice;

/**
 * Implements the abstract PlanDetailDao by issuing SQL through __db. An instance holds no row data
 * of its own, only the database handle and three reusable statement holders built once in the
 * constructor.
 */
public class PlanDetailDaoImpl extends PlanDetailDao {
  /**
   * Database handle shared by every holder built in the constructor and by each method below. The
   * transactions that wrap the insert, the key delete and the full delete are all begun and ended
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * Holder for the INSERT OR REPLACE that writes all 87 columns of one plan. insertPlanDetail is
   * the one method in this class that drives it.
   */
  private final EntityInsertionAdapter<PlanDetail> __insertionAdapterOfPlanDetail;

  /**
   * Holder for the delete keyed on PlanID and SoldPlanID. deletePlanDetail passes its argument
   * straight to it, and no other field of that object affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<PlanDetail> __deletionAdapterOfPlanDetail;

  /**
   * Parameterless DELETE used by deleteAll. Every acquire on it must be paired with a release so
   * that the next call can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the holders and keeps the handle; no SQL runs here. Each holder pairs fixed SQL
   * text with, for the two adapters, a bind routine that Room calls with one entity each time the
   * statement is executed.
   */
  public PlanDetailDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means that when the new row collides with an existing one on a uniqueness
    // constraint, SQLite removes the old row and writes the new one. Inserting a plan whose key is
    // already stored therefore replaces that row instead of failing.
    this.__insertionAdapterOfPlanDetail = new EntityInsertionAdapter<PlanDetail>(__db) {
      @Override
      public String createQuery() {
        // The column list has 87 entries matched to 87 placeholders. Positions 1 to 52 come from
        // PlanDetail itself, 53 to 78 from its Invoice and 79 to 87 from its ClaimConfigurations.
        // Adding a column means extending the list, the placeholders and the bind routine
        // together.
        return "INSERT OR REPLACE INTO `PlanDetail`(`PlanID`,`SoldPlanID`,`consumerProductID`,`PlanCode`,`PlanPriceID`,`Group`,`NoOfRepairsAllowed`,`NoOfRepairsUsed`,`PlanActivationCode`,`PlanName`,`PlanType`,`Active`,`Archived`,`CreatedDate`,`PlanDisplayName`,`PlanDisplayInformation`,`PlanHeader`,`PlanImage`,`GroupThumbNailImage`,`PlanDescription`,`PlanBenefits`,`PlanPrice`,`CountryID`,`CurrencyID`,`CurrencyCode`,`PlanValidity`,`ValidityDate`,`TermsAndConditionsLink`,`Status`,`AboutLink`,`InsurerName`,`BrokerName`,`DistributorName`,`ResellerName`,`invoiceInstructions`,`GroupIndex`,`DateOfPurchase`,`AllowPlanCreation`,`HideDialog`,`RequiresInvoiceForClaim`,`selectionStatus`,`validationStatus`,`PriceDifference`,`ChangeStatus`,`PlanReferenceID`,`Title`,`DescriptionText`,`ButtonText`,`AlternatePlanHeader`,`AlternatePlanDisplayName`,`AlternatePlanDescription`,`SkipClaimApproval`,`consumerServiceRequestId`,`serviceCharge`,`warrantyConcession`,`onsiteCharges`,`loyaltyPointsAmount`,`premiumCharge`,`tax`,`otherCost`,`ConsumerAmount`,`Pickup_DropCharges`,`otherCostRemarks`,`TotalBilledAmount`,`other`,`discount`,`part`,`advance`,`claimAmount`,`mandatoryDeductible`,`adminFees`,`serviceTax`,`CoveredValue`,`RefundAmount`,`deductibleCharges`,`CountryIDForInvoice`,`CurrencyIDForInvoice`,`CurrencyCodeForInvoice`,`RequiresDateOfDamage`,`RequiresTimeOfDamage`,`RequiresTypeOfDamage`,`RequiresPlaceOfDamage`,`RequiresDamageDescriptionText`,`RequiresDamageDescriptionVoice`,`RequiresPlaceOfDevice`,`RequiresDeviceSwitchingOnStatus`,`RequiresAlternateNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 and matched by position, so the value bound at index n
      // lands in the nth column named in createQuery. Index 12, for example, fills `Active`.
      // Shifting one bind without changing the list stores values under the wrong column names.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PlanDetail value) {
        // Numeric getters go straight to bindLong with no null check, so these columns are always
        // written as numbers. A SoldPlanID of 0 is stored as 0 and is later excluded by
        // getSoldPlanDetails.
        statement.bindLong(1, value.getPlanID());
        statement.bindLong(2, value.getSoldPlanID());
        statement.bindLong(3, value.getConsumerProductID());
        // String fields are tested before binding because a null cannot be passed to bindString. A
        // null field is stored as SQL NULL instead.
        if (value.getPlanCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPlanCode());
        }
        statement.bindLong(5, value.getPlanPriceID());
        statement.bindLong(6, value.getGroup());
        statement.bindLong(7, value.getNoOfRepairsAllowed());
        statement.bindLong(8, value.getNoOfRepairsUsed());
        if (value.getPlanActivationCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPlanActivationCode());
        }
        if (value.getPlanName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPlanName());
        }
        if (value.getPlanType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPlanType());
        }
        // Booleans are stored as integers, true as 1 and false as 0. The reader turns any non-zero
        // value back into true, so an active plan goes in as 1 and comes out as true.
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        statement.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isArchived() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        if (value.getCreatedDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getCreatedDate());
        }
        if (value.getPlanDisplayName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getPlanDisplayName());
        }
        if (value.getPlanDisplayInformation() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getPlanDisplayInformation());
        }
        if (value.getPlanHeader() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getPlanHeader());
        }
        if (value.getPlanImage() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getPlanImage());
        }
        if (value.getGroupThumbNailImage() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getGroupThumbNailImage());
        }
        if (value.getPlanDescription() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getPlanDescription());
        }
        if (value.getPlanBenefits() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getPlanBenefits());
        }
        // PlanPrice, CountryID and CurrencyID are bound as whole numbers, and the reader uses
        // getInt for all three, so they come back as int values.
        statement.bindLong(22, value.getPlanPrice());
        statement.bindLong(23, value.getCountryID());
        statement.bindLong(24, value.getCurrencyID());
        if (value.getCurrencyCode() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getCurrencyCode());
        }
        if (value.getPlanValidity() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getPlanValidity());
        }
        if (value.getValidityDate() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getValidityDate());
        }
        if (value.getTermsAndConditionsLink() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.getTermsAndConditionsLink());
        }
        statement.bindLong(29, value.getStatus());
        if (value.getAboutLink() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getAboutLink());
        }
        if (value.getInsurerName() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, value.getInsurerName());
        }
        if (value.getBrokerName() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.getBrokerName());
        }
        if (value.getDistributorName() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, value.getDistributorName());
        }
        if (value.getResellerName() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, value.getResellerName());
        }
        if (value.getInvoiceInstructions() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.getInvoiceInstructions());
        }
        // GroupIndex is stored as a number and read back with getInt. No WHERE or ORDER BY in this
        // class uses it, so it has no effect on the order getSoldPlanDetails returns.
        statement.bindLong(36, value.getGroupIndex());
        if (value.getDateOfPurchase() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, value.getDateOfPurchase());
        }
        // The three flags at indexes 38 to 40 use the same 1/0 encoding. Reading them back relies
        // on the != 0 test in getSoldPlanDetails.
        final int _tmp_2;
        _tmp_2 = value.isAllowPlanCreation() ? 1 : 0;
        statement.bindLong(38, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isHideDialog() ? 1 : 0;
        statement.bindLong(39, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isRequiresInvoiceForClaim() ? 1 : 0;
        statement.bindLong(40, _tmp_4);
        // The numbers at indexes 41 to 45 are stored exactly as the getters return them, with no
        // mapping between stored and in-memory values.
        statement.bindLong(41, value.getSelectionStatus());
        statement.bindLong(42, value.getValidationStatus());
        statement.bindLong(43, value.getPriceDifference());
        statement.bindLong(44, value.getChangeStatus());
        statement.bindLong(45, value.getPlanReferenceID());
        if (value.getTitle() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, value.getTitle());
        }
        if (value.getDescriptionText() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, value.getDescriptionText());
        }
        if (value.getButtonText() == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, value.getButtonText());
        }
        if (value.getAlternatePlanHeader() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, value.getAlternatePlanHeader());
        }
        if (value.getAlternatePlanDisplayName() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, value.getAlternatePlanDisplayName());
        }
        if (value.getAlternatePlanDescription() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, value.getAlternatePlanDescription());
        }
        // SkipClaimApproval at index 52 is the last column taken from PlanDetail's own fields;
        // everything after it belongs to the nested objects.
        final int _tmp_5;
        _tmp_5 = value.isSkipClaimApproval() ? 1 : 0;
        statement.bindLong(52, _tmp_5);
        // The invoice has no table of its own: its fields fill indexes 53 to 78 of the plan's row.
        // The getter is read once into a local, so both branches work with the same object.
        final Invoice _tmpInvoiceAmount = value.getInvoiceAmount();
        if (_tmpInvoiceAmount != null) {
          // This index and indexes 76 and 77 are bound as numbers whenever an Invoice exists. A
          // present invoice can therefore never leave all 26 of its columns NULL, and that is what
          // lets the reader tell a present invoice from a missing one.
          statement.bindLong(53, _tmpInvoiceAmount.getConsumerServiceRequestId());
          // Amount fields are stored as text produced by JsonHelper.toJsonInvoiceParam, and when
          // that returns null the column gets SQL NULL. getSoldPlanDetails reverses this with
          // fromJsonToInvoiceParam for the same column, so the two sides must keep using matching
          // helpers.
          final String _tmp_6 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getServiceCharge());
          if (_tmp_6 == null) {
            statement.bindNull(54);
          } else {
            statement.bindString(54, _tmp_6);
          }
          final String _tmp_7 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getWarrantyConcession());
          if (_tmp_7 == null) {
            statement.bindNull(55);
          } else {
            statement.bindString(55, _tmp_7);
          }
          final String _tmp_8 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getOnsiteCharges());
          if (_tmp_8 == null) {
            statement.bindNull(56);
          } else {
            statement.bindString(56, _tmp_8);
          }
          final String _tmp_9 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getLoyaltyPointsAmount());
          if (_tmp_9 == null) {
            statement.bindNull(57);
          } else {
            statement.bindString(57, _tmp_9);
          }
          final String _tmp_10 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getPremiumCharge());
          if (_tmp_10 == null) {
            statement.bindNull(58);
          } else {
            statement.bindString(58, _tmp_10);
          }
          final String _tmp_11 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getTax());
          if (_tmp_11 == null) {
            statement.bindNull(59);
          } else {
            statement.bindString(59, _tmp_11);
          }
          final String _tmp_12 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getOtherCost());
          if (_tmp_12 == null) {
            statement.bindNull(60);
          } else {
            statement.bindString(60, _tmp_12);
          }
          final String _tmp_13 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getConsumerAmount());
          if (_tmp_13 == null) {
            statement.bindNull(61);
          } else {
            statement.bindString(61, _tmp_13);
          }
          final String _tmp_14 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getPickup_DropCharges());
          if (_tmp_14 == null) {
            statement.bindNull(62);
          } else {
            statement.bindString(62, _tmp_14);
          }
          // otherCostRemarks is already a String and is stored as it is, without passing through
          // JsonHelper.
          if (_tmpInvoiceAmount.getOtherCostRemarks() == null) {
            statement.bindNull(63);
          } else {
            statement.bindString(63, _tmpInvoiceAmount.getOtherCostRemarks());
          }
          final String _tmp_15 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getTotalBilledAmount());
          if (_tmp_15 == null) {
            statement.bindNull(64);
          } else {
            statement.bindString(64, _tmp_15);
          }
          // From here a second helper, toJsonInvoiceValue, handles other, discount, part, advance,
          // claimAmount, mandatoryDeductible, adminFees and serviceTax. The reader pairs each of
          // these with fromJsonToInvoiceValue, so moving a field from one helper to the other must
          // be done on both sides.
          final String _tmp_16 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getOther());
          if (_tmp_16 == null) {
            statement.bindNull(65);
          } else {
            statement.bindString(65, _tmp_16);
          }
          final String _tmp_17 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getDiscount());
          if (_tmp_17 == null) {
            statement.bindNull(66);
          } else {
            statement.bindString(66, _tmp_17);
          }
          final String _tmp_18 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getPart());
          if (_tmp_18 == null) {
            statement.bindNull(67);
          } else {
            statement.bindString(67, _tmp_18);
          }
          final String _tmp_19 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getAdvance());
          if (_tmp_19 == null) {
            statement.bindNull(68);
          } else {
            statement.bindString(68, _tmp_19);
          }
          final String _tmp_20 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getClaimAmount());
          if (_tmp_20 == null) {
            statement.bindNull(69);
          } else {
            statement.bindString(69, _tmp_20);
          }
          final String _tmp_21 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getMandatoryDeductible());
          if (_tmp_21 == null) {
            statement.bindNull(70);
          } else {
            statement.bindString(70, _tmp_21);
          }
          final String _tmp_22 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getAdminFees());
          if (_tmp_22 == null) {
            statement.bindNull(71);
          } else {
            statement.bindString(71, _tmp_22);
          }
          final String _tmp_23 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getServiceTax());
          if (_tmp_23 == null) {
            statement.bindNull(72);
          } else {
            statement.bindString(72, _tmp_23);
          }
          // CoveredValue and RefundAmount go back to toJsonInvoiceParam, and deductibleCharges
          // after them uses toJsonInvoiceValue. The reader applies the same split.
          final String _tmp_24 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getCoveredValue());
          if (_tmp_24 == null) {
            statement.bindNull(73);
          } else {
            statement.bindString(73, _tmp_24);
          }
          final String _tmp_25 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getRefundAmount());
          if (_tmp_25 == null) {
            statement.bindNull(74);
          } else {
            statement.bindString(74, _tmp_25);
          }
          final String _tmp_26 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getDeductibleCharges());
          if (_tmp_26 == null) {
            statement.bindNull(75);
          } else {
            statement.bindString(75, _tmp_26);
          }
          // The invoice's own country, currency and currency code go to the ForInvoice columns at
          // indexes 76 to 78. These are separate from the plan's CountryID, CurrencyID and
          // CurrencyCode at indexes 23 to 25, so a plan and its invoice can hold different
          // currencies.
          statement.bindLong(76, _tmpInvoiceAmount.getCountryID());
          statement.bindLong(77, _tmpInvoiceAmount.getCurrencyID());
          if (_tmpInvoiceAmount.getCurrencyCode() == null) {
            statement.bindNull(78);
          } else {
            statement.bindString(78, _tmpInvoiceAmount.getCurrencyCode());
          }
        } else {
          // With no invoice, every one of the 26 columns is bound to NULL. That all-NULL pattern
          // is exactly what getSoldPlanDetails maps back to a null invoice.
          statement.bindNull(53);
          statement.bindNull(54);
          statement.bindNull(55);
          statement.bindNull(56);
          statement.bindNull(57);
          statement.bindNull(58);
          statement.bindNull(59);
          statement.bindNull(60);
          statement.bindNull(61);
          statement.bindNull(62);
          statement.bindNull(63);
          statement.bindNull(64);
          statement.bindNull(65);
          statement.bindNull(66);
          statement.bindNull(67);
          statement.bindNull(68);
          statement.bindNull(69);
          statement.bindNull(70);
          statement.bindNull(71);
          statement.bindNull(72);
          statement.bindNull(73);
          statement.bindNull(74);
          statement.bindNull(75);
          statement.bindNull(76);
          statement.bindNull(77);
          statement.bindNull(78);
        }
        // The claim form is embedded the same way, in indexes 79 to 87. A present form always
        // writes nine numbers, each 1 or 0, so its columns are never all NULL. A null form writes
        // nine NULLs and is read back as null.
        final ClaimConfigurations _tmpClaimForm = value.getClaimForm();
        if (_tmpClaimForm != null) {
          final int _tmp_27;
          _tmp_27 = _tmpClaimForm.isRequiresDateOfDamage() ? 1 : 0;
          statement.bindLong(79, _tmp_27);
          final int _tmp_28;
          _tmp_28 = _tmpClaimForm.isRequiresTimeOfDamage() ? 1 : 0;
          statement.bindLong(80, _tmp_28);
          final int _tmp_29;
          _tmp_29 = _tmpClaimForm.isRequiresTypeOfDamage() ? 1 : 0;
          statement.bindLong(81, _tmp_29);
          final int _tmp_30;
          _tmp_30 = _tmpClaimForm.isRequiresPlaceOfDamage() ? 1 : 0;
          statement.bindLong(82, _tmp_30);
          final int _tmp_31;
          _tmp_31 = _tmpClaimForm.isRequiresDamageDescriptionText() ? 1 : 0;
          statement.bindLong(83, _tmp_31);
          final int _tmp_32;
          _tmp_32 = _tmpClaimForm.isRequiresDamageDescriptionVoice() ? 1 : 0;
          statement.bindLong(84, _tmp_32);
          final int _tmp_33;
          _tmp_33 = _tmpClaimForm.isRequiresPlaceOfDevice() ? 1 : 0;
          statement.bindLong(85, _tmp_33);
          final int _tmp_34;
          _tmp_34 = _tmpClaimForm.isRequiresDeviceSwitchingOnStatus() ? 1 : 0;
          statement.bindLong(86, _tmp_34);
          final int _tmp_35;
          _tmp_35 = _tmpClaimForm.isRequiresAlternateNumber() ? 1 : 0;
          statement.bindLong(87, _tmp_35);
        } else {
          // These nine NULLs are the only way the row records a missing claim form. A form whose
          // flags are all false still stores nine zeros and is rebuilt on read.
          statement.bindNull(79);
          statement.bindNull(80);
          statement.bindNull(81);
          statement.bindNull(82);
          statement.bindNull(83);
          statement.bindNull(84);
          statement.bindNull(85);
          statement.bindNull(86);
          statement.bindNull(87);
        }
      }
    };
    // Deletes by the pair of PlanID and SoldPlanID taken from the object passed in; its remaining
    // fields are ignored. For a plan with PlanID 5 and SoldPlanID 0, only the row holding exactly
    // that pair is removed, and a row with PlanID 5 and SoldPlanID 44 stays.
    this.__deletionAdapterOfPlanDetail = new EntityDeletionOrUpdateAdapter<PlanDetail>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PlanDetail` WHERE `PlanID` = ? AND `SoldPlanID` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PlanDetail value) {
        // Index 1 feeds `PlanID` and index 2 feeds `SoldPlanID`, in the order they appear in the
        // WHERE clause.
        statement.bindLong(1, value.getPlanID());
        statement.bindLong(2, value.getSoldPlanID());
      }
    };
    // The update adapter is built but never kept
    new EntityDeletionOrUpdateAdapter<PlanDetail>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PlanDetail` SET `PlanID` = ?,`SoldPlanID` = ?,`consumerProductID` = ?,`PlanCode` = ?,`PlanPriceID` = ?,`Group` = ?,`NoOfRepairsAllowed` = ?,`NoOfRepairsUsed` = ?,`PlanActivationCode` = ?,`PlanName` = ?,`PlanType` = ?,`Active` = ?,`Archived` = ?,`CreatedDate` = ?,`PlanDisplayName` = ?,`PlanDisplayInformation` = ?,`PlanHeader` = ?,`PlanImage` = ?,`GroupThumbNailImage` = ?,`PlanDescription` = ?,`PlanBenefits` = ?,`PlanPrice` = ?,`CountryID` = ?,`CurrencyID` = ?,`CurrencyCode` = ?,`PlanValidity` = ?,`ValidityDate` = ?,`TermsAndConditionsLink` = ?,`Status` = ?,`AboutLink` = ?,`InsurerName` = ?,`BrokerName` = ?,`DistributorName` = ?,`ResellerName` = ?,`invoiceInstructions` = ?,`GroupIndex` = ?,`DateOfPurchase` = ?,`AllowPlanCreation` = ?,`HideDialog` = ?,`RequiresInvoiceForClaim` = ?,`selectionStatus` = ?,`validationStatus` = ?,`PriceDifference` = ?,`ChangeStatus` = ?,`PlanReferenceID` = ?,`Title` = ?,`DescriptionText` = ?,`ButtonText` = ?,`AlternatePlanHeader` = ?,`AlternatePlanDisplayName` = ?,`AlternatePlanDescription` = ?,`SkipClaimApproval` = ?,`consumerServiceRequestId` = ?,`serviceCharge` = ?,`warrantyConcession` = ?,`onsiteCharges` = ?,`loyaltyPointsAmount` = ?,`premiumCharge` = ?,`tax` = ?,`otherCost` = ?,`ConsumerAmount` = ?,`Pickup_DropCharges` = ?,`otherCostRemarks` = ?,`TotalBilledAmount` = ?,`other` = ?,`discount` = ?,`part` = ?,`advance` = ?,`claimAmount` = ?,`mandatoryDeductible` = ?,`adminFees` = ?,`serviceTax` = ?,`CoveredValue` = ?,`RefundAmount` = ?,`deductibleCharges` = ?,`CountryIDForInvoice` = ?,`CurrencyIDForInvoice` = ?,`CurrencyCodeForInvoice` = ?,`RequiresDateOfDamage` = ?,`RequiresTimeOfDamage` = ?,`RequiresTypeOfDamage` = ?,`RequiresPlaceOfDamage` = ?,`RequiresDamageDescriptionText` = ?,`RequiresDamageDescriptionVoice` = ?,`RequiresPlaceOfDevice` = ?,`RequiresDeviceSwitchingOnStatus` = ?,`RequiresAlternateNumber` = ? WHERE `PlanID` = ? AND `SoldPlanID` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PlanDetail value) {
        statement.bindLong(1, value.getPlanID());
        statement.bindLong(2, value.getSoldPlanID());
        statement.bindLong(3, value.getConsumerProductID());
        if (value.getPlanCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPlanCode());
        }
        statement.bindLong(5, value.getPlanPriceID());
        statement.bindLong(6, value.getGroup());
        statement.bindLong(7, value.getNoOfRepairsAllowed());
        statement.bindLong(8, value.getNoOfRepairsUsed());
        if (value.getPlanActivationCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPlanActivationCode());
        }
        if (value.getPlanName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPlanName());
        }
        if (value.getPlanType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPlanType());
        }
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        statement.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isArchived() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        if (value.getCreatedDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getCreatedDate());
        }
        if (value.getPlanDisplayName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getPlanDisplayName());
        }
        if (value.getPlanDisplayInformation() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getPlanDisplayInformation());
        }
        if (value.getPlanHeader() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getPlanHeader());
        }
        if (value.getPlanImage() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getPlanImage());
        }
        if (value.getGroupThumbNailImage() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getGroupThumbNailImage());
        }
        if (value.getPlanDescription() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getPlanDescription());
        }
        if (value.getPlanBenefits() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getPlanBenefits());
        }
        statement.bindLong(22, value.getPlanPrice());
        statement.bindLong(23, value.getCountryID());
        statement.bindLong(24, value.getCurrencyID());
        if (value.getCurrencyCode() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getCurrencyCode());
        }
        if (value.getPlanValidity() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getPlanValidity());
        }
        if (value.getValidityDate() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getValidityDate());
        }
        if (value.getTermsAndConditionsLink() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.getTermsAndConditionsLink());
        }
        statement.bindLong(29, value.getStatus());
        if (value.getAboutLink() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getAboutLink());
        }
        if (value.getInsurerName() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, value.getInsurerName());
        }
        if (value.getBrokerName() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.getBrokerName());
        }
        if (value.getDistributorName() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, value.getDistributorName());
        }
        if (value.getResellerName() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, value.getResellerName());
        }
        if (value.getInvoiceInstructions() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.getInvoiceInstructions());
        }
        statement.bindLong(36, value.getGroupIndex());
        if (value.getDateOfPurchase() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, value.getDateOfPurchase());
        }
        final int _tmp_2;
        _tmp_2 = value.isAllowPlanCreation() ? 1 : 0;
        statement.bindLong(38, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isHideDialog() ? 1 : 0;
        statement.bindLong(39, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isRequiresInvoiceForClaim() ? 1 : 0;
        statement.bindLong(40, _tmp_4);
        statement.bindLong(41, value.getSelectionStatus());
        statement.bindLong(42, value.getValidationStatus());
        statement.bindLong(43, value.getPriceDifference());
        statement.bindLong(44, value.getChangeStatus());
        statement.bindLong(45, value.getPlanReferenceID());
        if (value.getTitle() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, value.getTitle());
        }
        if (value.getDescriptionText() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, value.getDescriptionText());
        }
        if (value.getButtonText() == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, value.getButtonText());
        }
        if (value.getAlternatePlanHeader() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, value.getAlternatePlanHeader());
        }
        if (value.getAlternatePlanDisplayName() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, value.getAlternatePlanDisplayName());
        }
        if (value.getAlternatePlanDescription() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, value.getAlternatePlanDescription());
        }
        final int _tmp_5;
        _tmp_5 = value.isSkipClaimApproval() ? 1 : 0;
        statement.bindLong(52, _tmp_5);
        final Invoice _tmpInvoiceAmount = value.getInvoiceAmount();
        if (_tmpInvoiceAmount != null) {
          statement.bindLong(53, _tmpInvoiceAmount.getConsumerServiceRequestId());
          final String _tmp_6 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getServiceCharge());
          if (_tmp_6 == null) {
            statement.bindNull(54);
          } else {
            statement.bindString(54, _tmp_6);
          }
          final String _tmp_7 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getWarrantyConcession());
          if (_tmp_7 == null) {
            statement.bindNull(55);
          } else {
            statement.bindString(55, _tmp_7);
          }
          final String _tmp_8 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getOnsiteCharges());
          if (_tmp_8 == null) {
            statement.bindNull(56);
          } else {
            statement.bindString(56, _tmp_8);
          }
          final String _tmp_9 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getLoyaltyPointsAmount());
          if (_tmp_9 == null) {
            statement.bindNull(57);
          } else {
            statement.bindString(57, _tmp_9);
          }
          final String _tmp_10 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getPremiumCharge());
          if (_tmp_10 == null) {
            statement.bindNull(58);
          } else {
            statement.bindString(58, _tmp_10);
          }
          final String _tmp_11 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getTax());
          if (_tmp_11 == null) {
            statement.bindNull(59);
          } else {
            statement.bindString(59, _tmp_11);
          }
          final String _tmp_12 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getOtherCost());
          if (_tmp_12 == null) {
            statement.bindNull(60);
          } else {
            statement.bindString(60, _tmp_12);
          }
          final String _tmp_13 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getConsumerAmount());
          if (_tmp_13 == null) {
            statement.bindNull(61);
          } else {
            statement.bindString(61, _tmp_13);
          }
          final String _tmp_14 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getPickup_DropCharges());
          if (_tmp_14 == null) {
            statement.bindNull(62);
          } else {
            statement.bindString(62, _tmp_14);
          }
          if (_tmpInvoiceAmount.getOtherCostRemarks() == null) {
            statement.bindNull(63);
          } else {
            statement.bindString(63, _tmpInvoiceAmount.getOtherCostRemarks());
          }
          final String _tmp_15 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getTotalBilledAmount());
          if (_tmp_15 == null) {
            statement.bindNull(64);
          } else {
            statement.bindString(64, _tmp_15);
          }
          final String _tmp_16 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getOther());
          if (_tmp_16 == null) {
            statement.bindNull(65);
          } else {
            statement.bindString(65, _tmp_16);
          }
          final String _tmp_17 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getDiscount());
          if (_tmp_17 == null) {
            statement.bindNull(66);
          } else {
            statement.bindString(66, _tmp_17);
          }
          final String _tmp_18 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getPart());
          if (_tmp_18 == null) {
            statement.bindNull(67);
          } else {
            statement.bindString(67, _tmp_18);
          }
          final String _tmp_19 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getAdvance());
          if (_tmp_19 == null) {
            statement.bindNull(68);
          } else {
            statement.bindString(68, _tmp_19);
          }
          final String _tmp_20 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getClaimAmount());
          if (_tmp_20 == null) {
            statement.bindNull(69);
          } else {
            statement.bindString(69, _tmp_20);
          }
          final String _tmp_21 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getMandatoryDeductible());
          if (_tmp_21 == null) {
            statement.bindNull(70);
          } else {
            statement.bindString(70, _tmp_21);
          }
          final String _tmp_22 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getAdminFees());
          if (_tmp_22 == null) {
            statement.bindNull(71);
          } else {
            statement.bindString(71, _tmp_22);
          }
          final String _tmp_23 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getServiceTax());
          if (_tmp_23 == null) {
            statement.bindNull(72);
          } else {
            statement.bindString(72, _tmp_23);
          }
          final String _tmp_24 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getCoveredValue());
          if (_tmp_24 == null) {
            statement.bindNull(73);
          } else {
            statement.bindString(73, _tmp_24);
          }
          final String _tmp_25 = JsonHelper.toJsonInvoiceParam(_tmpInvoiceAmount.getRefundAmount());
          if (_tmp_25 == null) {
            statement.bindNull(74);
          } else {
            statement.bindString(74, _tmp_25);
          }
          final String _tmp_26 = JsonHelper.toJsonInvoiceValue(_tmpInvoiceAmount.getDeductibleCharges());
          if (_tmp_26 == null) {
            statement.bindNull(75);
          } else {
            statement.bindString(75, _tmp_26);
          }
          statement.bindLong(76, _tmpInvoiceAmount.getCountryID());
          statement.bindLong(77, _tmpInvoiceAmount.getCurrencyID());
          if (_tmpInvoiceAmount.getCurrencyCode() == null) {
            statement.bindNull(78);
          } else {
            statement.bindString(78, _tmpInvoiceAmount.getCurrencyCode());
          }
        } else {
          statement.bindNull(53);
          statement.bindNull(54);
          statement.bindNull(55);
          statement.bindNull(56);
          statement.bindNull(57);
          statement.bindNull(58);
          statement.bindNull(59);
          statement.bindNull(60);
          statement.bindNull(61);
          statement.bindNull(62);
          statement.bindNull(63);
          statement.bindNull(64);
          statement.bindNull(65);
          statement.bindNull(66);
          statement.bindNull(67);
          statement.bindNull(68);
          statement.bindNull(69);
          statement.bindNull(70);
          statement.bindNull(71);
          statement.bindNull(72);
          statement.bindNull(73);
          statement.bindNull(74);
          statement.bindNull(75);
          statement.bindNull(76);
          statement.bindNull(77);
          statement.bindNull(78);
        }
        final ClaimConfigurations _tmpClaimForm = value.getClaimForm();
        if (_tmpClaimForm != null) {
          final int _tmp_27;
          _tmp_27 = _tmpClaimForm.isRequiresDateOfDamage() ? 1 : 0;
          statement.bindLong(79, _tmp_27);
          final int _tmp_28;
          _tmp_28 = _tmpClaimForm.isRequiresTimeOfDamage() ? 1 : 0;
          statement.bindLong(80, _tmp_28);
          final int _tmp_29;
          _tmp_29 = _tmpClaimForm.isRequiresTypeOfDamage() ? 1 : 0;
          statement.bindLong(81, _tmp_29);
          final int _tmp_30;
          _tmp_30 = _tmpClaimForm.isRequiresPlaceOfDamage() ? 1 : 0;
          statement.bindLong(82, _tmp_30);
          final int _tmp_31;
          _tmp_31 = _tmpClaimForm.isRequiresDamageDescriptionText() ? 1 : 0;
          statement.bindLong(83, _tmp_31);
          final int _tmp_32;
          _tmp_32 = _tmpClaimForm.isRequiresDamageDescriptionVoice() ? 1 : 0;
          statement.bindLong(84, _tmp_32);
          final int _tmp_33;
          _tmp_33 = _tmpClaimForm.isRequiresPlaceOfDevice() ? 1 : 0;
          statement.bindLong(85, _tmp_33);
          final int _tmp_34;
          _tmp_34 = _tmpClaimForm.isRequiresDeviceSwitchingOnStatus() ? 1 : 0;
          statement.bindLong(86, _tmp_34);
          final int _tmp_35;
          _tmp_35 = _tmpClaimForm.isRequiresAlternateNumber() ? 1 : 0;
          statement.bindLong(87, _tmp_35);
        } else {
          statement.bindNull(79);
          statement.bindNull(80);
          statement.bindNull(81);
          statement.bindNull(82);
          statement.bindNull(83);
          statement.bindNull(84);
          statement.bindNull(85);
          statement.bindNull(86);
          statement.bindNull(87);
        }
        statement.bindLong(88, value.getPlanID());
        statement.bindLong(89, value.getSoldPlanID());
      }
    };
    // Shared holder for a statement without parameters, so nothing has to be bound between acquire
    // and execution.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of PlanDetail is removed, whichever product or
        // plan it belongs to.
        final String _query = "DELETE FROM PlanDetail";
        return _query;
      }
    };
  }

  /**
   * Deletes one plan by its PlanID and SoldPlanID. __db.setTransactionSuccessful() is reached only when the delete call
   * returns without throwing. The finally block makes __db.endTransaction() run on both paths, so an exception
   * from the delete still passes through it before leaving.
   */
  @Override
  public void deletePlanDetail(final PlanDetail planDetail) {
    // Transactions begun on one thread nest in Android's SQLite layer. When a caller already holds
    // one, this delete commits or rolls back with the caller's outer transaction rather than on
    // its own.
    __db.beginTransaction();
    try {
      // A key that matches no row is not an error. handle reports the affected-row count, which is
      // 0 in that case, and this method discards it.
      __deletionAdapterOfPlanDetail.handle(planDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the table. _stmt is taken before the try, so if taking it throws, neither __db.beginTransaction() nor
   * the hand-back runs.
   */
  @Override
  public void deleteAll() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // __db.setTransactionSuccessful() below is reached only when this call returns normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Inside the finally, __db.endTransaction() runs before _stmt is handed back on the next line, whether or
      // not the delete threw.
      __db.endTransaction();
      // Handing the statement back lets the next deleteAll reuse the same compiled DELETE instead
      // of preparing a new one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Writes one plan through the INSERT OR REPLACE above, so an existing row with a colliding key
   * is replaced, not duplicated. __db.setTransactionSuccessful() is reached only when the insert returns normally, and
   * __db.endTransaction() always runs.
   */
  @Override
  public void insertPlanDetail(final PlanDetail planDetail) {
    __db.beginTransaction();
    try {
      // Calling this twice with the same key leaves a single row holding the second call's values,
      // because the REPLACE conflict clause removes the earlier row. When a caller's transaction
      // is open, the write becomes final only when that outer transaction ends.
      __insertionAdapterOfPlanDetail.insert(planDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the plans stored for one product that carry a non-zero SoldPlanID, one PlanDetail per
   * row. There is no ORDER BY, so the row order is whatever SQLite produces. The list is always
   * freshly built and is empty when nothing matches, never null. A failure while reading
   * propagates after the cursor is closed.
   */
  @Override
  public List<PlanDetail> getSoldPlanDetails(int productId) {
    // The SoldPlanID filter keeps only rows whose SoldPlanID is non-zero. For product 12 holding
    // rows (PlanID 3, SoldPlanID 0) and (PlanID 3, SoldPlanID 44), only the second comes back.
    // Because of SELECT *, columns are matched by name below, not by position.
    final String _sql = "SELECT * FROM PlanDetail WHERE consumerProductID = ? AND SoldPlanID != 0";
    // Borrows a pooled query object sized for one argument. The finally block releases it, so it
    // must not be kept past this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // productId fills the single placeholder, which compares against consumerProductID. An id with
    // no rows yields an empty list rather than an exception.
    _statement.bindLong(_argIndex, productId);
    // The query runs here, and this method opens no transaction of its own. The returned cursor
    // must be closed, and the finally block guarantees that even when mapping fails.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column index is looked up once, before the loop. getColumnIndexOrThrow throws when a
      // name is missing, so a table lacking any expected column fails before a single row is
      // mapped.
      final int _cursorIndexOfPlanID = _cursor.getColumnIndexOrThrow("PlanID");
      final int _cursorIndexOfSoldPlanID = _cursor.getColumnIndexOrThrow("SoldPlanID");
      final int _cursorIndexOfConsumerProductID = _cursor.getColumnIndexOrThrow("consumerProductID");
      final int _cursorIndexOfPlanCode = _cursor.getColumnIndexOrThrow("PlanCode");
      final int _cursorIndexOfPlanPriceID = _cursor.getColumnIndexOrThrow("PlanPriceID");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("Group");
      final int _cursorIndexOfNoOfRepairsAllowed = _cursor.getColumnIndexOrThrow("NoOfRepairsAllowed");
      final int _cursorIndexOfNoOfRepairsUsed = _cursor.getColumnIndexOrThrow("NoOfRepairsUsed");
      final int _cursorIndexOfPlanActivationCode = _cursor.getColumnIndexOrThrow("PlanActivationCode");
      final int _cursorIndexOfPlanName = _cursor.getColumnIndexOrThrow("PlanName");
      final int _cursorIndexOfPlanType = _cursor.getColumnIndexOrThrow("PlanType");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("Active");
      final int _cursorIndexOfArchived = _cursor.getColumnIndexOrThrow("Archived");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("CreatedDate");
      final int _cursorIndexOfPlanDisplayName = _cursor.getColumnIndexOrThrow("PlanDisplayName");
      final int _cursorIndexOfPlanDisplayInformation = _cursor.getColumnIndexOrThrow("PlanDisplayInformation");
      final int _cursorIndexOfPlanHeader = _cursor.getColumnIndexOrThrow("PlanHeader");
      final int _cursorIndexOfPlanImage = _cursor.getColumnIndexOrThrow("PlanImage");
      final int _cursorIndexOfGroupThumbNailImage = _cursor.getColumnIndexOrThrow("GroupThumbNailImage");
      final int _cursorIndexOfPlanDescription = _cursor.getColumnIndexOrThrow("PlanDescription");
      final int _cursorIndexOfPlanBenefits = _cursor.getColumnIndexOrThrow("PlanBenefits");
      final int _cursorIndexOfPlanPrice = _cursor.getColumnIndexOrThrow("PlanPrice");
      final int _cursorIndexOfCountryID = _cursor.getColumnIndexOrThrow("CountryID");
      final int _cursorIndexOfCurrencyID = _cursor.getColumnIndexOrThrow("CurrencyID");
      final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("CurrencyCode");
      final int _cursorIndexOfPlanValidity = _cursor.getColumnIndexOrThrow("PlanValidity");
      final int _cursorIndexOfValidityDate = _cursor.getColumnIndexOrThrow("ValidityDate");
      final int _cursorIndexOfTermsAndConditionsLink = _cursor.getColumnIndexOrThrow("TermsAndConditionsLink");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfAboutLink = _cursor.getColumnIndexOrThrow("AboutLink");
      final int _cursorIndexOfInsurerName = _cursor.getColumnIndexOrThrow("InsurerName");
      final int _cursorIndexOfBrokerName = _cursor.getColumnIndexOrThrow("BrokerName");
      final int _cursorIndexOfDistributorName = _cursor.getColumnIndexOrThrow("DistributorName");
      final int _cursorIndexOfResellerName = _cursor.getColumnIndexOrThrow("ResellerName");
      final int _cursorIndexOfInvoiceInstructions = _cursor.getColumnIndexOrThrow("invoiceInstructions");
      final int _cursorIndexOfGroupIndex = _cursor.getColumnIndexOrThrow("GroupIndex");
      final int _cursorIndexOfDateOfPurchase = _cursor.getColumnIndexOrThrow("DateOfPurchase");
      final int _cursorIndexOfAllowPlanCreation = _cursor.getColumnIndexOrThrow("AllowPlanCreation");
      final int _cursorIndexOfHideDialog = _cursor.getColumnIndexOrThrow("HideDialog");
      final int _cursorIndexOfRequiresInvoiceForClaim = _cursor.getColumnIndexOrThrow("RequiresInvoiceForClaim");
      final int _cursorIndexOfSelectionStatus = _cursor.getColumnIndexOrThrow("selectionStatus");
      final int _cursorIndexOfValidationStatus = _cursor.getColumnIndexOrThrow("validationStatus");
      final int _cursorIndexOfPriceDifference = _cursor.getColumnIndexOrThrow("PriceDifference");
      final int _cursorIndexOfChangeStatus = _cursor.getColumnIndexOrThrow("ChangeStatus");
      final int _cursorIndexOfPlanReferenceID = _cursor.getColumnIndexOrThrow("PlanReferenceID");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfDescriptionText = _cursor.getColumnIndexOrThrow("DescriptionText");
      final int _cursorIndexOfButtonText = _cursor.getColumnIndexOrThrow("ButtonText");
      final int _cursorIndexOfAlternatePlanHeader = _cursor.getColumnIndexOrThrow("AlternatePlanHeader");
      final int _cursorIndexOfAlternatePlanDisplayName = _cursor.getColumnIndexOrThrow("AlternatePlanDisplayName");
      final int _cursorIndexOfAlternatePlanDescription = _cursor.getColumnIndexOrThrow("AlternatePlanDescription");
      final int _cursorIndexOfSkipClaimApproval = _cursor.getColumnIndexOrThrow("SkipClaimApproval");
      final int _cursorIndexOfConsumerServiceRequestId = _cursor.getColumnIndexOrThrow("consumerServiceRequestId");
      final int _cursorIndexOfServiceCharge = _cursor.getColumnIndexOrThrow("serviceCharge");
      final int _cursorIndexOfWarrantyConcession = _cursor.getColumnIndexOrThrow("warrantyConcession");
      final int _cursorIndexOfOnsiteCharges = _cursor.getColumnIndexOrThrow("onsiteCharges");
      final int _cursorIndexOfLoyaltyPointsAmount = _cursor.getColumnIndexOrThrow("loyaltyPointsAmount");
      final int _cursorIndexOfPremiumCharge = _cursor.getColumnIndexOrThrow("premiumCharge");
      final int _cursorIndexOfTax = _cursor.getColumnIndexOrThrow("tax");
      final int _cursorIndexOfOtherCost = _cursor.getColumnIndexOrThrow("otherCost");
      final int _cursorIndexOfConsumerAmount = _cursor.getColumnIndexOrThrow("ConsumerAmount");
      final int _cursorIndexOfPickupDropCharges = _cursor.getColumnIndexOrThrow("Pickup_DropCharges");
      final int _cursorIndexOfOtherCostRemarks = _cursor.getColumnIndexOrThrow("otherCostRemarks");
      final int _cursorIndexOfTotalBilledAmount = _cursor.getColumnIndexOrThrow("TotalBilledAmount");
      final int _cursorIndexOfOther = _cursor.getColumnIndexOrThrow("other");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfPart = _cursor.getColumnIndexOrThrow("part");
      final int _cursorIndexOfAdvance = _cursor.getColumnIndexOrThrow("advance");
      final int _cursorIndexOfClaimAmount = _cursor.getColumnIndexOrThrow("claimAmount");
      final int _cursorIndexOfMandatoryDeductible = _cursor.getColumnIndexOrThrow("mandatoryDeductible");
      final int _cursorIndexOfAdminFees = _cursor.getColumnIndexOrThrow("adminFees");
      final int _cursorIndexOfServiceTax = _cursor.getColumnIndexOrThrow("serviceTax");
      final int _cursorIndexOfCoveredValue = _cursor.getColumnIndexOrThrow("CoveredValue");
      final int _cursorIndexOfRefundAmount = _cursor.getColumnIndexOrThrow("RefundAmount");
      final int _cursorIndexOfDeductibleCharges = _cursor.getColumnIndexOrThrow("deductibleCharges");
      // The invoice's country, currency and currency code are read from the ForInvoice columns.
      // The _1 suffix keeps these indexes apart from the plan's own CountryID, CurrencyID and
      // CurrencyCode indexes above.
      final int _cursorIndexOfCountryID_1 = _cursor.getColumnIndexOrThrow("CountryIDForInvoice");
      final int _cursorIndexOfCurrencyID_1 = _cursor.getColumnIndexOrThrow("CurrencyIDForInvoice");
      final int _cursorIndexOfCurrencyCode_1 = _cursor.getColumnIndexOrThrow("CurrencyCodeForInvoice");
      final int _cursorIndexOfRequiresDateOfDamage = _cursor.getColumnIndexOrThrow("RequiresDateOfDamage");
      final int _cursorIndexOfRequiresTimeOfDamage = _cursor.getColumnIndexOrThrow("RequiresTimeOfDamage");
      final int _cursorIndexOfRequiresTypeOfDamage = _cursor.getColumnIndexOrThrow("RequiresTypeOfDamage");
      final int _cursorIndexOfRequiresPlaceOfDamage = _cursor.getColumnIndexOrThrow("RequiresPlaceOfDamage");
      final int _cursorIndexOfRequiresDamageDescriptionText = _cursor.getColumnIndexOrThrow("RequiresDamageDescriptionText");
      final int _cursorIndexOfRequiresDamageDescriptionVoice = _cursor.getColumnIndexOrThrow("RequiresDamageDescriptionVoice");
      final int _cursorIndexOfRequiresPlaceOfDevice = _cursor.getColumnIndexOrThrow("RequiresPlaceOfDevice");
      final int _cursorIndexOfRequiresDeviceSwitchingOnStatus = _cursor.getColumnIndexOrThrow("RequiresDeviceSwitchingOnStatus");
      final int _cursorIndexOfRequiresAlternateNumber = _cursor.getColumnIndexOrThrow("RequiresAlternateNumber");
      // The list is sized to the cursor's row count, so it does not have to grow while rows are
      // added.
      final List<PlanDetail> _result = new ArrayList<PlanDetail>(_cursor.getCount());
      // The cursor starts before the first row, and moveToNext returns false once it is past the
      // last. With zero rows the loop never runs and the list stays empty.
      while(_cursor.moveToNext()) {
        final Invoice _tmpInvoiceAmount;
        // The invoice is rebuilt only when at least one of its 26 columns is non-NULL. All NULL
        // means the plan was stored without an invoice, so it stays null. A row written by
        // insertPlanDetail with an invoice has its request id and ForInvoice ids stored as
        // numbers, so it always passes this test, even if every amount was NULL.
        if (! (_cursor.isNull(_cursorIndexOfConsumerServiceRequestId) && _cursor.isNull(_cursorIndexOfServiceCharge) && _cursor.isNull(_cursorIndexOfWarrantyConcession) && _cursor.isNull(_cursorIndexOfOnsiteCharges) && _cursor.isNull(_cursorIndexOfLoyaltyPointsAmount) && _cursor.isNull(_cursorIndexOfPremiumCharge) && _cursor.isNull(_cursorIndexOfTax) && _cursor.isNull(_cursorIndexOfOtherCost) && _cursor.isNull(_cursorIndexOfConsumerAmount) && _cursor.isNull(_cursorIndexOfPickupDropCharges) && _cursor.isNull(_cursorIndexOfOtherCostRemarks) && _cursor.isNull(_cursorIndexOfTotalBilledAmount) && _cursor.isNull(_cursorIndexOfOther) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfPart) && _cursor.isNull(_cursorIndexOfAdvance) && _cursor.isNull(_cursorIndexOfClaimAmount) && _cursor.isNull(_cursorIndexOfMandatoryDeductible) && _cursor.isNull(_cursorIndexOfAdminFees) && _cursor.isNull(_cursorIndexOfServiceTax) && _cursor.isNull(_cursorIndexOfCoveredValue) && _cursor.isNull(_cursorIndexOfRefundAmount) && _cursor.isNull(_cursorIndexOfDeductibleCharges) && _cursor.isNull(_cursorIndexOfCountryID_1) && _cursor.isNull(_cursorIndexOfCurrencyID_1) && _cursor.isNull(_cursorIndexOfCurrencyCode_1))) {
          _tmpInvoiceAmount = new Invoice();
          _tmpInvoiceAmount.setConsumerServiceRequestId(_cursor.getInt(_cursorIndexOfConsumerServiceRequestId));
          // Each amount is parsed back with fromJsonToInvoiceParam, the counterpart of the
          // toJsonInvoiceParam call that wrote the same column.
          _tmpInvoiceAmount.setServiceCharge(JsonHelper.fromJsonToInvoiceParam(_cursor.getString(_cursorIndexOfServiceCharge)));
          _tmpInvoiceAmount.setWarrantyConcession(JsonHelper.fromJsonToInvoiceParam(_cursor.getString(_cursorIndexOfWarrantyConcession)));
          _tmpInvoiceAmount.setOnsiteCharges(JsonHelper.fromJsonToInvoiceParam(_cursor.getString(_cursorIndexOfOnsiteCharges)));
          _tmpInvoiceAmount.setLoyaltyPointsAmount(JsonHelper.fromJsonToInvoiceParam(_cursor.getString(_cursorIndexOfLoyaltyPointsAmount)));
          _tmpInvoiceAmount.setPremiumCharge(JsonHelper.fromJsonToInvoiceParam(_cursor.getString(_cursorIndexOfPremiumCharge)));
          _tmpInvoiceAmount.setTax(JsonHelper.fromJsonToInvoiceParam(_cursor.getString(_cursorIndexOfTax)));
          _tmpInvoiceAmount.setOtherCost(JsonHelper.fromJsonToInvoiceParam(_cursor.getString(_cursorIndexOfOtherCost)));
          _tmpInvoiceAmount.setConsumerAmount(JsonHelper.fromJsonToInvoiceParam(_cursor.getString(_cursorIndexOfConsumerAmount)));
          _tmpInvoiceAmount.setPickup_DropCharges(JsonHelper.fromJsonToInvoiceParam(_cursor.getString(_cursorIndexOfPickupDropCharges)));
          // otherCostRemarks was stored as a plain string, so it is read back without JsonHelper.
          _tmpInvoiceAmount.setOtherCostRemarks(_cursor.getString(_cursorIndexOfOtherCostRemarks));
          _tmpInvoiceAmount.setTotalBilledAmount(JsonHelper.fromJsonToInvoiceParam(_cursor.getString(_cursorIndexOfTotalBilledAmount)));
          // These eight fields and deductibleCharges below use fromJsonToInvoiceValue, matching
          // the toJsonInvoiceValue calls on insert. CoveredValue and RefundAmount, which sit in
          // between, go back through the Param helper.
          _tmpInvoiceAmount.setOther(JsonHelper.fromJsonToInvoiceValue(_cursor.getString(_cursorIndexOfOther)));
          _tmpInvoiceAmount.setDiscount(JsonHelper.fromJsonToInvoiceValue(_cursor.getString(_cursorIndexOfDiscount)));
          _tmpInvoiceAmount.setPart(JsonHelper.fromJsonToInvoiceValue(_cursor.getString(_cursorIndexOfPart)));
          _tmpInvoiceAmount.setAdvance(JsonHelper.fromJsonToInvoiceValue(_cursor.getString(_cursorIndexOfAdvance)));
          _tmpInvoiceAmount.setClaimAmount(JsonHelper.fromJsonToInvoiceValue(_cursor.getString(_cursorIndexOfClaimAmount)));
          _tmpInvoiceAmount.setMandatoryDeductible(JsonHelper.fromJsonToInvoiceValue(_cursor.getString(_cursorIndexOfMandatoryDeductible)));
          _tmpInvoiceAmount.setAdminFees(JsonHelper.fromJsonToInvoiceValue(_cursor.getString(_cursorIndexOfAdminFees)));
          _tmpInvoiceAmount.setServiceTax(JsonHelper.fromJsonToInvoiceValue(_cursor.getString(_cursorIndexOfServiceTax)));
          _tmpInvoiceAmount.setCoveredValue(JsonHelper.fromJsonToInvoiceParam(_cursor.getString(_cursorIndexOfCoveredValue)));
          _tmpInvoiceAmount.setRefundAmount(JsonHelper.fromJsonToInvoiceParam(_cursor.getString(_cursorIndexOfRefundAmount)));
          _tmpInvoiceAmount.setDeductibleCharges(JsonHelper.fromJsonToInvoiceValue(_cursor.getString(_cursorIndexOfDeductibleCharges)));
          // Reads the invoice's own ids from the ForInvoice columns, not from the plan's CountryID
          // and CurrencyID.
          _tmpInvoiceAmount.setCountryID(_cursor.getInt(_cursorIndexOfCountryID_1));
          _tmpInvoiceAmount.setCurrencyID(_cursor.getInt(_cursorIndexOfCurrencyID_1));
          _tmpInvoiceAmount.setCurrencyCode(_cursor.getString(_cursorIndexOfCurrencyCode_1));
        } else  {
          _tmpInvoiceAmount = null;
        }
        final ClaimConfigurations _tmpClaimForm;
        // The claim form's nine columns follow the same all-NULL rule. If any of them is non-NULL,
        // a ClaimConfigurations is built; otherwise the plan gets null. A form stored with every
        // flag false holds nine zeros, not NULLs, and so is still rebuilt.
        if (! (_cursor.isNull(_cursorIndexOfRequiresDateOfDamage) && _cursor.isNull(_cursorIndexOfRequiresTimeOfDamage) && _cursor.isNull(_cursorIndexOfRequiresTypeOfDamage) && _cursor.isNull(_cursorIndexOfRequiresPlaceOfDamage) && _cursor.isNull(_cursorIndexOfRequiresDamageDescriptionText) && _cursor.isNull(_cursorIndexOfRequiresDamageDescriptionVoice) && _cursor.isNull(_cursorIndexOfRequiresPlaceOfDevice) && _cursor.isNull(_cursorIndexOfRequiresDeviceSwitchingOnStatus) && _cursor.isNull(_cursorIndexOfRequiresAlternateNumber))) {
          _tmpClaimForm = new ClaimConfigurations();
          final boolean _tmp;
          // Any non-zero integer reads as true. The insert side only writes 1 or 0, so 1 becomes
          // true and 0 becomes false.
          _tmp = _cursor.getInt(_cursorIndexOfRequiresDateOfDamage) != 0;
          _tmpClaimForm.setRequiresDateOfDamage(_tmp);
          final boolean _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfRequiresTimeOfDamage) != 0;
          _tmpClaimForm.setRequiresTimeOfDamage(_tmp_1);
          final boolean _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRequiresTypeOfDamage) != 0;
          _tmpClaimForm.setRequiresTypeOfDamage(_tmp_2);
          final boolean _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfRequiresPlaceOfDamage) != 0;
          _tmpClaimForm.setRequiresPlaceOfDamage(_tmp_3);
          final boolean _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfRequiresDamageDescriptionText) != 0;
          _tmpClaimForm.setRequiresDamageDescriptionText(_tmp_4);
          final boolean _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfRequiresDamageDescriptionVoice) != 0;
          _tmpClaimForm.setRequiresDamageDescriptionVoice(_tmp_5);
          final boolean _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfRequiresPlaceOfDevice) != 0;
          _tmpClaimForm.setRequiresPlaceOfDevice(_tmp_6);
          final boolean _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfRequiresDeviceSwitchingOnStatus) != 0;
          _tmpClaimForm.setRequiresDeviceSwitchingOnStatus(_tmp_7);
          final boolean _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfRequiresAlternateNumber) != 0;
          _tmpClaimForm.setRequiresAlternateNumber(_tmp_8);
        } else  {
          _tmpClaimForm = null;
        }
        final PlanDetail _item;
        // The plan itself is built after its nested objects, so they can be attached once its
        // plain fields are set.
        _item = new PlanDetail();
        // Plain columns are copied one by one. Numeric ones use getInt and text ones use
        // getString, mirroring bindLong and bindString on insert.
        _item.setPlanID(_cursor.getInt(_cursorIndexOfPlanID));
        // SoldPlanID read here is never 0, because the WHERE clause already dropped rows with that
        // value.
        _item.setSoldPlanID(_cursor.getInt(_cursorIndexOfSoldPlanID));
        _item.setConsumerProductID(_cursor.getInt(_cursorIndexOfConsumerProductID));
        _item.setPlanCode(_cursor.getString(_cursorIndexOfPlanCode));
        _item.setPlanPriceID(_cursor.getInt(_cursorIndexOfPlanPriceID));
        _item.setGroup(_cursor.getInt(_cursorIndexOfGroup));
        _item.setNoOfRepairsAllowed(_cursor.getInt(_cursorIndexOfNoOfRepairsAllowed));
        _item.setNoOfRepairsUsed(_cursor.getInt(_cursorIndexOfNoOfRepairsUsed));
        _item.setPlanActivationCode(_cursor.getString(_cursorIndexOfPlanActivationCode));
        _item.setPlanName(_cursor.getString(_cursorIndexOfPlanName));
        _item.setPlanType(_cursor.getString(_cursorIndexOfPlanType));
        final boolean _tmp_9;
        // Active and Archived come back through the same != 0 test that decodes the 1/0 written on
        // insert.
        _tmp_9 = _cursor.getInt(_cursorIndexOfActive) != 0;
        _item.setActive(_tmp_9);
        final boolean _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfArchived) != 0;
        _item.setArchived(_tmp_10);
        _item.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setPlanDisplayName(_cursor.getString(_cursorIndexOfPlanDisplayName));
        _item.setPlanDisplayInformation(_cursor.getString(_cursorIndexOfPlanDisplayInformation));
        _item.setPlanHeader(_cursor.getString(_cursorIndexOfPlanHeader));
        _item.setPlanImage(_cursor.getString(_cursorIndexOfPlanImage));
        _item.setGroupThumbNailImage(_cursor.getString(_cursorIndexOfGroupThumbNailImage));
        _item.setPlanDescription(_cursor.getString(_cursorIndexOfPlanDescription));
        _item.setPlanBenefits(_cursor.getString(_cursorIndexOfPlanBenefits));
        _item.setPlanPrice(_cursor.getInt(_cursorIndexOfPlanPrice));
        _item.setCountryID(_cursor.getInt(_cursorIndexOfCountryID));
        _item.setCurrencyID(_cursor.getInt(_cursorIndexOfCurrencyID));
        _item.setCurrencyCode(_cursor.getString(_cursorIndexOfCurrencyCode));
        _item.setPlanValidity(_cursor.getString(_cursorIndexOfPlanValidity));
        _item.setValidityDate(_cursor.getString(_cursorIndexOfValidityDate));
        _item.setTermsAndConditionsLink(_cursor.getString(_cursorIndexOfTermsAndConditionsLink));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setAboutLink(_cursor.getString(_cursorIndexOfAboutLink));
        _item.setInsurerName(_cursor.getString(_cursorIndexOfInsurerName));
        _item.setBrokerName(_cursor.getString(_cursorIndexOfBrokerName));
        _item.setDistributorName(_cursor.getString(_cursorIndexOfDistributorName));
        _item.setResellerName(_cursor.getString(_cursorIndexOfResellerName));
        _item.setInvoiceInstructions(_cursor.getString(_cursorIndexOfInvoiceInstructions));
        _item.setGroupIndex(_cursor.getInt(_cursorIndexOfGroupIndex));
        _item.setDateOfPurchase(_cursor.getString(_cursorIndexOfDateOfPurchase));
        final boolean _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfAllowPlanCreation) != 0;
        _item.setAllowPlanCreation(_tmp_11);
        final boolean _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfHideDialog) != 0;
        _item.setHideDialog(_tmp_12);
        final boolean _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfRequiresInvoiceForClaim) != 0;
        _item.setRequiresInvoiceForClaim(_tmp_13);
        // The selection, validation, price-difference, change-status and reference-id values are
        // copied as ints with no decoding, mirroring their direct bindLong on insert.
        _item.setSelectionStatus(_cursor.getInt(_cursorIndexOfSelectionStatus));
        _item.setValidationStatus(_cursor.getInt(_cursorIndexOfValidationStatus));
        _item.setPriceDifference(_cursor.getInt(_cursorIndexOfPriceDifference));
        _item.setChangeStatus(_cursor.getInt(_cursorIndexOfChangeStatus));
        _item.setPlanReferenceID(_cursor.getInt(_cursorIndexOfPlanReferenceID));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setDescriptionText(_cursor.getString(_cursorIndexOfDescriptionText));
        _item.setButtonText(_cursor.getString(_cursorIndexOfButtonText));
        _item.setAlternatePlanHeader(_cursor.getString(_cursorIndexOfAlternatePlanHeader));
        _item.setAlternatePlanDisplayName(_cursor.getString(_cursorIndexOfAlternatePlanDisplayName));
        _item.setAlternatePlanDescription(_cursor.getString(_cursorIndexOfAlternatePlanDescription));
        // SkipClaimApproval is the last of the plan's own fields. The nested objects decoded
        // before the plan are attached right after it.
        final boolean _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfSkipClaimApproval) != 0;
        _item.setSkipClaimApproval(_tmp_14);
        // Either nested object may be null here, and it is null exactly when all of its columns
        // were NULL in this row.
        _item.setInvoiceAmount(_tmpInvoiceAmount);
        _item.setClaimForm(_tmpClaimForm);
        _result.add(_item);
      }
      // The list holds fully built objects, so it stays valid after the finally block closes the
      // cursor on the way out.
      return _result;
    } finally {
      // The cursor is closed on a normal return and when a lookup or read throws. _statement.release()
      // runs after it on both paths.
      _cursor.close();
      _statement.release();
    }
  }
}
