/*
 * Implements the Room database for the consumer app's local cache, made of fifteen DAO accessors,
 * a change tracker over sixteen tables, and an open helper whose Delegate builds and checks the
 * schema. Each accessor builds its DAO on first use with a double-checked lock on this object,
 * passes in this database, and returns the same DAO on every later call. Opening the helper drives
 * the Delegate. On a new file RoomOpenHelper runs createAllTables and then onCreate, every open
 * runs onOpen, and after migrations validateMigration rebuilds each table's expected shape and
 * compares it with what SQLite reports. The CREATE statements, the validation maps and the
 * identity hash passed to RoomOpenHelper describe one schema. Editing one of them without the
 * others makes opening fail.
 */
package alrelio.android.consumer.data.roomHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database behind AlrelioRoomDb. It hands out one lazily created DAO per kind, names the
 * tables whose changes are tracked for observers, and declares the version-7 schema. That schema
 * is created on a fresh install and checked after every migration.
 */
public class AlrelioRoomDb_Impl extends AlrelioRoomDb {
  /**
   * Each of the fifteen DAO fields below starts null and is assigned at most once, inside the
   * synchronized block of its own accessor. Because the field is volatile, another thread that
   * reads it without the lock sees either null or a DAO whose constructor has already finished,
   * never a half-built object. That guarantee is what lets the accessors skip the lock once a DAO
   * exists. Dropping volatile would break that guarantee.
   */
  private volatile Daos.ConsumerAddressDao consumerAddressDao;

  private volatile Daos.DocumentDao documentDao;

  /**
   * Filled by userDocumentDao() with an instance built by new UserDocumentDao(this). The field's
   * declared type is the nested interface Daos.UserDocumentDao, so callers only ever see the
   * interface.
   */
  private volatile Daos.UserDocumentDao userDocumentDao;

  private volatile Daos.ConsumerProductDao consumerProductDao;

  private volatile Daos.BrandDao brandDao;

  private volatile Daos.ClaimIntroductionDao claimIntroductionDao;

  /**
   * Filled by productDocumentDao() with a ConsumerProductDocRoomDao, not a class named after the
   * interface as with most other fields. Callers see it only as Daos.ProductDocumentDao.
   */
  private volatile Daos.ProductDocumentDao productDocumentDao;

  private volatile Daos.ProductDao productDao;

  private volatile Daos.ProductDetailsDao productDetailsDao;

  private volatile Daos.ProductSubCategoryDao productSubCategoryDao;

  private volatile Daos.ConsumerServiceRequestDao consumerServiceRequestDao;

  private volatile Daos.NotificationDao notificationDao;

  private volatile Daos.BannerDao bannerDao;

  private volatile Daos.PlanDetailDao planDetailDao;

  /**
   * Filled by consumerDao() with a ConsumerRoomDao, which, like the product-document field, uses a
   * class whose name differs from the interface it stands for.
   */
  private volatile Daos.ConsumerDao consumerDao;

  /**
   * Returns this database's single ConsumerProductDao using double-checked locking. An unlocked
   * read serves every call after the first. Only a call that finds null takes the lock, checks
   * again, and constructs ConsumerProductDaoImpl with this database. The other fourteen accessors
   * repeat these steps with their own field and DAO class, so the reasoning written here applies
   * to each of them.
   */
  @Override
  public Daos.ConsumerProductDao consumerProductDao() {
    // This is the fast path. Once the field is set, no lock is taken, so repeated calls from many
    // threads cost a single volatile read and never contend with each other.
    if (consumerProductDao != null) {
      return consumerProductDao;
    } else {
      // The lock is this database object, and all fifteen accessors share it. Two threads creating
      // different DAOs for the first time therefore wait on each other briefly. The lock is
      // released as soon as the block returns and is never held across later calls.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO while this
        // one was waiting. Without this test, two threads racing on the first call would each
        // construct a DAO. The later write would then replace the earlier one, and the two callers
        // would hold different instances.
        if(consumerProductDao == null) {
          // The DAO is given this database instance. Its work therefore goes through the object
          // that owns the open helper and invalidation tracker this class sets up, not through
          // some other database.
          consumerProductDao = new ConsumerProductDaoImpl(this);
        }
        // Returning the field rather than a local means a thread that lost the race gets the
        // instance the winning thread stored.
        return consumerProductDao;
      }
    }
  }

  /**
   * Same double-checked creation as consumerProductDao, producing one BrandDaoImpl per database
   * instance. A caller on any thread that arrives after the first call returns receives that same
   * object without locking.
   */
  @Override
  public Daos.BrandDao brandDao() {
    if (brandDao != null) {
      return brandDao;
    } else {
      synchronized(this) {
        if(brandDao == null) {
          brandDao = new BrandDaoImpl(this);
        }
        return brandDao;
      }
    }
  }

  /**
   * Builds ClaimIntroductionDaoImpl on first request only. A process that never asks for this DAO
   * never constructs it, and a second call returns the stored object instead of creating another.
   */
  @Override
  public Daos.ClaimIntroductionDao claimIntroductionDao() {
    if (claimIntroductionDao != null) {
      return claimIntroductionDao;
    } else {
      synchronized(this) {
        if(claimIntroductionDao == null) {
          claimIntroductionDao = new ClaimIntroductionDaoImpl(this);
        }
        return claimIntroductionDao;
      }
    }
  }

  /**
   * The declared return type is ProductDocumentDao, but the instance stored is a
   * ConsumerProductDocRoomDao. Callers depend only on the interface, so changing the class
   * constructed on the line inside the lock changes what every caller of this accessor gets.
   */
  @Override
  public Daos.ProductDocumentDao productDocumentDao() {
    if (productDocumentDao != null) {
      return productDocumentDao;
    } else {
      synchronized(this) {
        if(productDocumentDao == null) {
          productDocumentDao = new ConsumerProductDocRoomDao(this);
        }
        return productDocumentDao;
      }
    }
  }

  /**
   * One ProductDaoImpl per database. Only the first caller on the slow path constructs it, and
   * threads that arrive during construction block on this object's lock until it is stored.
   */
  @Override
  public Daos.ProductDao productDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ProductDaoImpl(this);
        }
        return productDao;
      }
    }
  }

  /**
   * Lazily creates ProductDetailsDaoImpl with the same check, lock and recheck sequence. The
   * recheck inside the lock is what keeps the count of instances at one even when two threads
   * enter here together.
   */
  @Override
  public Daos.ProductDetailsDao productDetailsDao() {
    if (productDetailsDao != null) {
      return productDetailsDao;
    } else {
      synchronized(this) {
        if(productDetailsDao == null) {
          productDetailsDao = new ProductDetailsDaoImpl(this);
        }
        return productDetailsDao;
      }
    }
  }

  /**
   * Returns the shared ProductSubCategoryDaoImpl. Creation happens under the lock shared by every
   * accessor in this class, so it cannot interleave with the first-time creation of any other DAO
   * here.
   */
  @Override
  public Daos.ProductSubCategoryDao productSubCategoryDao() {
    if (productSubCategoryDao != null) {
      return productSubCategoryDao;
    } else {
      synchronized(this) {
        if(productSubCategoryDao == null) {
          productSubCategoryDao = new ProductSubCategoryDaoImpl(this);
        }
        return productSubCategoryDao;
      }
    }
  }

  /**
   * Builds ConsumerServiceRequestDaoImpl once with this database. Later calls read the volatile
   * field and return without synchronizing.
   */
  @Override
  public Daos.ConsumerServiceRequestDao consumerServiceRequestDao() {
    if (consumerServiceRequestDao != null) {
      return consumerServiceRequestDao;
    } else {
      synchronized(this) {
        if(consumerServiceRequestDao == null) {
          consumerServiceRequestDao = new ConsumerServiceRequestDaoImpl(this);
        }
        return consumerServiceRequestDao;
      }
    }
  }

  /**
   * Returns the single NotificationDao for this instance, created once under the shared lock.
   */
  @Override
  public Daos.NotificationDao notificationDao() {
    // A non-null value read here is a fully constructed NotificationDaoImpl, because the field is
    // volatile and is written only after the constructor completes inside the lock below.
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        // A thread that waited on the lock while another created the DAO finds the field set here,
        // skips construction, and returns the existing instance.
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  /**
   * Returns the single BannerDao for this instance, created once under the shared lock.
   */
  @Override
  public Daos.BannerDao bannerDao() {
    // Unlocked first read. Only the very first callers, or callers racing with the first one, go
    // on to the synchronized branch.
    if (bannerDao != null) {
      return bannerDao;
    } else {
      synchronized(this) {
        // The recheck is needed because the unlocked test above may have seen null just before
        // another thread stored its BannerDaoImpl.
        if(bannerDao == null) {
          bannerDao = new BannerDaoImpl(this);
        }
        return bannerDao;
      }
    }
  }

  /**
   * One PlanDetailDaoImpl per database instance, created on first use under this object's lock and
   * returned directly on every later call.
   */
  @Override
  public Daos.PlanDetailDao planDetailDao() {
    if (planDetailDao != null) {
      return planDetailDao;
    } else {
      synchronized(this) {
        if(planDetailDao == null) {
          planDetailDao = new PlanDetailDaoImpl(this);
        }
        return planDetailDao;
      }
    }
  }

  /**
   * Returns the single ConsumerDao. The stored instance is a ConsumerRoomDao built with this
   * database, created only when the field is still null inside the lock.
   */
  @Override
  public Daos.ConsumerDao consumerDao() {
    if (consumerDao != null) {
      return consumerDao;
    } else {
      synchronized(this) {
        if(consumerDao == null) {
          consumerDao = new ConsumerRoomDao(this);
        }
        return consumerDao;
      }
    }
  }

  /**
   * Lazily builds ConsumerAddressDaoImpl. The pattern matches the other accessors: an unlocked
   * read, then the lock, a recheck, construction and a return of the stored field.
   */
  @Override
  public Daos.ConsumerAddressDao consumerAddressDao() {
    if (consumerAddressDao != null) {
      return consumerAddressDao;
    } else {
      synchronized(this) {
        if(consumerAddressDao == null) {
          consumerAddressDao = new ConsumerAddressDaoImpl(this);
        }
        return consumerAddressDao;
      }
    }
  }

  /**
   * Returns the single DocumentDao for this instance, created once under the shared lock.
   */
  @Override
  public Daos.DocumentDao documentDao() {
    // Fast path for the shared DocumentDao. After the first successful call, this single volatile
    // read answers every request.
    if (documentDao != null) {
      return documentDao;
    } else {
      synchronized(this) {
        if(documentDao == null) {
          documentDao = new DocumentDaoImpl(this);
        }
        return documentDao;
      }
    }
  }

  /**
   * Returns the single UserDocumentDao for this instance, created once under the shared lock.
   */
  @Override
  public Daos.UserDocumentDao userDocumentDao() {
    // Fast path for the shared UserDocumentDao. If it sees null, the thread falls through to the
    // synchronized branch, which constructs the DAO at most once.
    if (userDocumentDao != null) {
      return userDocumentDao;
    } else {
      synchronized(this) {
        if(userDocumentDao == null) {
          // Uses new UserDocumentDao(this), and what it stores is what every later caller of this
          // accessor receives.
          userDocumentDao = new UserDocumentDao(this);
        }
        return userDocumentDao;
      }
    }
  }

  /**
   * Names the sixteen tables whose writes the tracker reports to observers. These are the same
   * sixteen that createAllTables makes and dropAllTables removes. Each name has to match the table
   * as created. A table added to the schema but left off this list would change without observers
   * being told. room_master_table is not listed, so writing the identity hash notifies no one.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "ConsumerProduct","ConsumerServiceRequest","Brand","ClaimIntroduction","ConsumerProductDoc","Product","ProductDetails","ProductSubCategory","Notification","Banner","PlanDetail","SerialIMEIEntry","Consumer","ConsumerAddress","Document","UserDocument");
  }

  /**
   * Builds the helper Room uses to open the file. A RoomOpenHelper wraps the anonymous Delegate
   * and the identity hash, and is then installed as the callback of a helper made by the
   * configured factory. Opening that helper is what triggers createAllTables, onCreate, onOpen and
   * validateMigration below, in the order RoomOpenHelper decides.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 7; the identity hash must match the one stored in room_master_table.
    final RoomOpenHelper delegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs on a database that has no tables yet. Each statement uses IF NOT EXISTS, so running
      // it over tables that already exist leaves them and their rows in place instead of failing.
      // For every table, the names, types, NOT NULL marks and primary keys here must stay
      // identical to the TableInfo built in validateMigration. Otherwise a migrated database would
      // not compare equal to a fresh one.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ConsumerProduct has a two-column key, so rows are unique on the pair of
        // ConsumerProductID and ConsumerUnregisteredProductID, not on either column alone. For
        // example, rows (10, 0) and (0, 3) can both exist, while a second (10, 0) conflicts.
        // Columns written INTEGER NOT NULL cannot hold null, while bare INTEGER ones such as
        // HideModelNumber or IsServiceable can.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConsumerProduct` (`ConsumerProductID` INTEGER NOT NULL, `ConsumerUnregisteredProductID` INTEGER NOT NULL, `ConsumerServiceRequestID` INTEGER NOT NULL, `ConsumerID` INTEGER NOT NULL, `BrandID` INTEGER NOT NULL, `ProductSubCategoryID` INTEGER NOT NULL, `VerifiedByEngineer` INTEGER NOT NULL, `ServiceLocationAppointmentID` INTEGER NOT NULL, `RepairCount` INTEGER NOT NULL, `ProductPurchaseCost` INTEGER NOT NULL, `ProductOfflineID` INTEGER NOT NULL, `ProductID` INTEGER NOT NULL, `FinishedGoodID` INTEGER NOT NULL, `IsAppDownlodedDevice` INTEGER NOT NULL, `IsUnderWarranty` INTEGER NOT NULL, `IsVerified` INTEGER NOT NULL, `IsRequestActive` INTEGER NOT NULL, `WarrantyTill` TEXT, `WarrantyType` TEXT, `DateOfPurchase` TEXT, `StorageCapacity` TEXT, `ProductName` TEXT, `isConsumerProductActive` INTEGER NOT NULL, `tagName` TEXT, `modelNo` TEXT, `productUniqueID` TEXT, `AlternateUniqueKey` TEXT, `DownloadedDeviceUniqueKey` TEXT, `purchaseCountry` TEXT, `CatalogueID` INTEGER NOT NULL, `RAM` TEXT, `Colour` TEXT, `Flag` INTEGER NOT NULL, `IMEIShouldStartWith` TEXT, `HideModelNumber` INTEGER, `AllowRequestStateSelection` INTEGER, `AllowedRequestStates` TEXT, `IsInvoiceRequired` INTEGER, `ValidIMEILength` TEXT, `IsUniqueIdMandatory` INTEGER, `configShowServiceCenter` INTEGER, `configIsServiceable` INTEGER, `warrantyBrandID` INTEGER, `validForEntireBrand` INTEGER, `allowedValues` TEXT, `productList` TEXT, `DeviceStateID` INTEGER, `DeviceState` TEXT, `Description` TEXT, `IsActive` INTEGER, `CreatedDate` TEXT, `UpdatedDate` TEXT, `DeviceStateMetaID` INTEGER, `stateId` INTEGER, `IsTagEditable` INTEGER, `IsDeviceEditable` INTEGER, `IsDeviceDeletable` INTEGER, `AllowBillAddition` INTEGER, `IsServiceable` INTEGER, `ShowRepair` INTEGER, `ShowInstallAndDemo` INTEGER, `ShowServicing` INTEGER, `ShowFindServiceCenter` INTEGER, `ShowServiceEstimator` INTEGER, `ShowAlrelioGuide` INTEGER, `ShowGetInTouch` INTEGER, `ShowTrackRequest` INTEGER, `ShowRaiseClaim` INTEGER, `metaIsActive` INTEGER, `metaCreatedDate` TEXT, `metaUpdatedDate` TEXT, `VerificationStateID` INTEGER, `VerificationStateMetaID` INTEGER, `IsUniqueIdEditable` INTEGER, `IsWarrantyEditable` INTEGER, `IsDOPEditable` INTEGER, `DisplayWarrantyStatus` INTEGER, `RequiresInvoiceForActivation` INTEGER, `Active` INTEGER, PRIMARY KEY(`ConsumerProductID`, `ConsumerUnregisteredProductID`))");
        // ConsumerServiceRequest is keyed only on consumerServiceRequestID, spelled here with a
        // lower-case c while ConsumerProduct spells its column ConsumerServiceRequestID. The
        // validation map below repeats this exact spelling. Lat and Lng are REAL NOT NULL, so
        // every row stores a numeric coordinate. The address columns of ConsumerAddress differ
        // from this.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConsumerServiceRequest` (`ConsumerID` INTEGER NOT NULL, `ConsumerProductID` INTEGER NOT NULL, `ProductID` INTEGER NOT NULL, `BrandID` INTEGER NOT NULL, `ProductSubCategoryID` INTEGER NOT NULL, `Description` TEXT, `ProductUniqueID` TEXT, `Zipcode` INTEGER NOT NULL, `PinCode` TEXT, `Lat` REAL NOT NULL, `Lng` REAL NOT NULL, `Landmark` TEXT, `Address` TEXT, `AddressType` TEXT, `ConsumerFavouriteLocationID` INTEGER NOT NULL, `consumerServiceRequestID` INTEGER NOT NULL, `ServiceTypeID` INTEGER NOT NULL, `RequestStateID` INTEGER NOT NULL, `isDocDownload` INTEGER NOT NULL, `IsUrgent` INTEGER NOT NULL, `IsUnderRepair` INTEGER NOT NULL, `ReferenceID` TEXT, `RequestType` TEXT, `ServiceRequestType` TEXT, `Status` TEXT, `CreatedDate` TEXT, `DeliveryMode` INTEGER NOT NULL, `ScheduledDateTime` TEXT, `ScheduledFromTime` TEXT, `ScheduledToTime` TEXT, `WayBillNumber` TEXT, `Name` TEXT, `PartnerServiceLocationID` INTEGER NOT NULL, `PartnerID` INTEGER NOT NULL, `IsNonPartner` INTEGER NOT NULL, `ServiceLocationAppointmentID` INTEGER NOT NULL, `Rating` INTEGER NOT NULL, `noAddress` INTEGER NOT NULL, `walkin` INTEGER NOT NULL, `TokenID` INTEGER NOT NULL, `Token` TEXT, `CheckInType` TEXT, `RegionCode` TEXT, `IsWarrantyApplicable` INTEGER NOT NULL, `DisplayInfoStatus` TEXT, `DisplayText` TEXT, `AlternateDisplayText` TEXT, `HeaderText` TEXT, `HeaderImageUrl` TEXT, `ShowMap` INTEGER, `ShowServiceCentreDetail` INTEGER, `ShowEngineerDetail` INTEGER, `ShowDropOffCenterDetail` INTEGER, `ShowInvoice` INTEGER, `ShowEstimation` INTEGER, `ShowPay` INTEGER, `ShowRating` INTEGER, `isCancelable` INTEGER, `isReschedulable` INTEGER, `DisplayTextDetails` TEXT, `Hidden` INTEGER, `EmailInvoice` INTEGER, `GroupId` INTEGER, `ShowJobSheet` INTEGER, `ShowDocument` INTEGER, `AllowEditDoc` INTEGER, `ShowLogisiticsStatus` INTEGER, `Instruction` INTEGER, `ShowLogisticsInstruction` INTEGER, `RaiseRequest` INTEGER, `IsNormalRequest` INTEGER, `ShowBER` INTEGER, `ShowAccessoriesOption` INTEGER, `ShowAmountBreakdown` INTEGER, `ShowReachedCenter` INTEGER, `ShowSchedulePickup` INTEGER, `ActiveOnCompletion` INTEGER, `UpdateCourierDetails` INTEGER, PRIMARY KEY(`consumerServiceRequestID`))");
        // Brand is keyed on the pair of subcategory and brand, so one brand can be stored once per
        // subcategory. For example, BrandID 5 under subcategories 1 and 2 gives two rows, each
        // carrying its own copy of the name, image and contact columns, while writing (1, 5) a
        // second time conflicts on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Brand` (`productSubCategoryId` INTEGER NOT NULL, `BrandID` INTEGER NOT NULL, `BrandName` TEXT, `ImageUrl` TEXT, `ContactNumber` TEXT, `Email` TEXT, `IsActive` INTEGER NOT NULL, PRIMARY KEY(`productSubCategoryId`, `BrandID`))");
        // INDEX is an SQL keyword, and the backquotes make index an ordinary column name here. The
        // key (planID, index) allows one row per position within a plan. For example, planID 4
        // with index 0, 1 and 2 gives three rows, and writing (4, 1) again conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClaimIntroduction` (`planID` INTEGER NOT NULL, `index` INTEGER NOT NULL, `text` TEXT, `image` TEXT, PRIMARY KEY(`planID`, `index`))");
        // ConsumerProductDoc is keyed on consumerProductDocumentID alone. consumerProductID is
        // neither part of the key nor indexed, since this schema declares no indices, so any
        // number of document rows may share one consumerProductID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConsumerProductDoc` (`consumerProductDocumentID` INTEGER NOT NULL, `consumerProductID` INTEGER NOT NULL, `type` TEXT, `filePath` TEXT, `fileName` TEXT, `fileUrl` TEXT, `displayName` TEXT, `isActive` INTEGER NOT NULL, `createdDate` TEXT, `isIdentificationDocument` INTEGER NOT NULL, `nudgeId` INTEGER NOT NULL, PRIMARY KEY(`consumerProductDocumentID`))");
        // Product is keyed on productID. brandID, productSubCategoryID and productCategoryID are
        // plain NOT NULL integers with no foreign keys, so nothing in the schema requires them to
        // match a row in Brand or ProductSubCategory.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`productID` INTEGER NOT NULL, `productName` TEXT, `productCategoryID` INTEGER NOT NULL, `productSubCategoryID` INTEGER NOT NULL, `brandID` INTEGER NOT NULL, `imagePath` TEXT, `createdDate` TEXT, `updatedDate` TEXT, `isSupported` INTEGER NOT NULL, `isProductLevelPriceApplicable` INTEGER NOT NULL, `supportedModes` TEXT, `isExclusive` INTEGER NOT NULL, `warrantyCheckValid` INTEGER NOT NULL, `IMEIShouldStartWith` TEXT, `HideModelNumber` INTEGER, `AllowRequestStateSelection` INTEGER, `AllowedRequestStates` TEXT, `IsInvoiceRequired` INTEGER, `ValidIMEILength` TEXT, `IsUniqueIdMandatory` INTEGER, `configShowServiceCenter` INTEGER, `configIsServiceable` INTEGER, `warrantyBrandID` INTEGER, `validForEntireBrand` INTEGER, `allowedValues` TEXT, `productList` TEXT, PRIMARY KEY(`productID`))");
        // ProductDetails is keyed on (ConsumerProductID, SoldPlanID), so each sold plan appears
        // once per consumer product. PlanID is an ordinary NOT NULL column, so two rows may carry
        // the same PlanID as long as their key pairs differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductDetails` (`ConsumerProductID` INTEGER NOT NULL, `SoldPlanID` INTEGER NOT NULL, `PlanID` INTEGER NOT NULL, `CountryID` INTEGER NOT NULL, `CurrencyID` INTEGER NOT NULL, `CurrencyCode` TEXT, `DateOfPurchase` TEXT, `ValidityDate` TEXT, `Status` INTEGER NOT NULL, `NoOfRepairsAllowed` INTEGER NOT NULL, `NoOfRepairsUsed` INTEGER NOT NULL, `PlanName` TEXT, `Provider` TEXT, `PlanHeader` TEXT, `PlanImage` TEXT, `PlanDescription` TEXT, `PlanBenefits` TEXT, `PlanValidity` TEXT, `TermsAndConditionsLink` TEXT, `InsurerName` TEXT, `BrokerName` TEXT, `DistributorName` TEXT, `ResellerName` TEXT, `AboutLink` TEXT, `planAmount` INTEGER NOT NULL, `HideDialog` INTEGER NOT NULL, `PlanType` TEXT, `invoiceInstructions` TEXT, `AlternatePlanHeader` TEXT, `AlternatePlanDisplayName` TEXT, `AlternatePlanDescription` TEXT, `RequiresInvoiceForClaim` INTEGER NOT NULL, `SkipClaimApproval` INTEGER NOT NULL, `RequiresDateOfDamage` INTEGER, `RequiresTimeOfDamage` INTEGER, `RequiresTypeOfDamage` INTEGER, `RequiresPlaceOfDamage` INTEGER, `RequiresDamageDescriptionText` INTEGER, `RequiresDamageDescriptionVoice` INTEGER, `RequiresPlaceOfDevice` INTEGER, `RequiresDeviceSwitchingOnStatus` INTEGER, `RequiresAlternateNumber` INTEGER, PRIMARY KEY(`ConsumerProductID`, `SoldPlanID`))");
        // ProductSubCategory is keyed per consumer product. For example, subcategory 7 attached to
        // consumer products 1 and 2 is stored as two rows, each with its own copy of the display
        // name, image and mode columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductSubCategory` (`ConsumerProductID` INTEGER NOT NULL, `productSubCategoryId` INTEGER NOT NULL, `productCategoryId` INTEGER NOT NULL, `productSubCategory` TEXT, `displayName` TEXT, `imagePath` TEXT, `imageUrl` TEXT, `createdDate` TEXT, `serviceCategory` TEXT, `supportedModes` TEXT, PRIMARY KEY(`ConsumerProductID`, `productSubCategoryId`))");
        // Notification has a single key on notificationID. IsRead is INTEGER NOT NULL, so every
        // stored notification carries an explicit read flag rather than null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`notificationID` INTEGER NOT NULL, `userID` INTEGER NOT NULL, `userType` TEXT, `notification` TEXT, `notificationType` TEXT, `parameters` TEXT, `createdDate` TEXT, `title` TEXT, `message` TEXT, `IsRead` INTEGER NOT NULL, PRIMARY KEY(`notificationID`))");
        // Banner is the smallest table: a postId key and three nullable TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Banner` (`postId` INTEGER NOT NULL, `localImage` TEXT, `postImage` TEXT, `action` TEXT, PRIMARY KEY(`postId`))");
        // PlanDetail puts PlanID first in its key, then SoldPlanID, which is the reverse role of
        // ProductDetails, where ConsumerProductID leads. Group is a keyword and stays backquoted.
        // consumerServiceRequestId is a nullable REAL here, although ConsumerServiceRequest stores
        // its id as INTEGER. The charge and amount columns are TEXT, so they hold strings, not
        // numbers SQLite can add.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlanDetail` (`PlanID` INTEGER NOT NULL, `SoldPlanID` INTEGER NOT NULL, `consumerProductID` INTEGER NOT NULL, `PlanCode` TEXT, `PlanPriceID` INTEGER NOT NULL, `Group` INTEGER NOT NULL, `NoOfRepairsAllowed` INTEGER NOT NULL, `NoOfRepairsUsed` INTEGER NOT NULL, `PlanActivationCode` TEXT, `PlanName` TEXT, `PlanType` TEXT, `Active` INTEGER NOT NULL, `Archived` INTEGER NOT NULL, `CreatedDate` TEXT, `PlanDisplayName` TEXT, `PlanDisplayInformation` TEXT, `PlanHeader` TEXT, `PlanImage` TEXT, `GroupThumbNailImage` TEXT, `PlanDescription` TEXT, `PlanBenefits` TEXT, `PlanPrice` INTEGER NOT NULL, `CountryID` INTEGER NOT NULL, `CurrencyID` INTEGER NOT NULL, `CurrencyCode` TEXT, `PlanValidity` TEXT, `ValidityDate` TEXT, `TermsAndConditionsLink` TEXT, `Status` INTEGER NOT NULL, `AboutLink` TEXT, `InsurerName` TEXT, `BrokerName` TEXT, `DistributorName` TEXT, `ResellerName` TEXT, `invoiceInstructions` TEXT, `GroupIndex` INTEGER NOT NULL, `DateOfPurchase` TEXT, `AllowPlanCreation` INTEGER NOT NULL, `HideDialog` INTEGER NOT NULL, `RequiresInvoiceForClaim` INTEGER NOT NULL, `selectionStatus` INTEGER NOT NULL, `validationStatus` INTEGER NOT NULL, `PriceDifference` INTEGER NOT NULL, `ChangeStatus` INTEGER NOT NULL, `PlanReferenceID` INTEGER NOT NULL, `Title` TEXT, `DescriptionText` TEXT, `ButtonText` TEXT, `AlternatePlanHeader` TEXT, `AlternatePlanDisplayName` TEXT, `AlternatePlanDescription` TEXT, `SkipClaimApproval` INTEGER NOT NULL, `consumerServiceRequestId` REAL, `serviceCharge` TEXT, `warrantyConcession` TEXT, `onsiteCharges` TEXT, `loyaltyPointsAmount` TEXT, `premiumCharge` TEXT, `tax` TEXT, `otherCost` TEXT, `ConsumerAmount` TEXT, `Pickup_DropCharges` TEXT, `otherCostRemarks` TEXT, `TotalBilledAmount` TEXT, `other` TEXT, `discount` TEXT, `part` TEXT, `advance` TEXT, `claimAmount` TEXT, `mandatoryDeductible` TEXT, `adminFees` TEXT, `serviceTax` TEXT, `CoveredValue` TEXT, `RefundAmount` TEXT, `deductibleCharges` TEXT, `CountryIDForInvoice` INTEGER, `CurrencyIDForInvoice` INTEGER, `CurrencyCodeForInvoice` TEXT, `RequiresDateOfDamage` INTEGER, `RequiresTimeOfDamage` INTEGER, `RequiresTypeOfDamage` INTEGER, `RequiresPlaceOfDamage` INTEGER, `RequiresDamageDescriptionText` INTEGER, `RequiresDamageDescriptionVoice` INTEGER, `RequiresPlaceOfDevice` INTEGER, `RequiresDeviceSwitchingOnStatus` INTEGER, `RequiresAlternateNumber` INTEGER, PRIMARY KEY(`PlanID`, `SoldPlanID`))");
        // Every column of SerialIMEIEntry is TEXT NOT NULL and part of the key, so a row is
        // nothing but its three strings. Inserting an identical triple conflicts, while changing
        // any one of them makes a new row. The explicit NOT NULL matters because SQLite otherwise
        // accepts null in primary-key columns of this kind.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SerialIMEIEntry` (`SerialNo` TEXT NOT NULL, `AltImei` TEXT NOT NULL, `Imei` TEXT NOT NULL, PRIMARY KEY(`SerialNo`, `AltImei`, `Imei`))");
        // Consumer is keyed on ConsumerID. ttl and eId are bare INTEGER and may be null, while
        // MobileOTP, Zipcode and isNew are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Consumer` (`ConsumerID` INTEGER NOT NULL, `RegisteredFrom` TEXT, `MobileOTP` INTEGER NOT NULL, `FirstRegisteredFrom` TEXT, `DeviceType` TEXT, `Zipcode` INTEGER NOT NULL, `PinCode` TEXT, `MobileNo` TEXT, `ProfileImage` TEXT, `BirthDate` TEXT, `Name` TEXT, `EmailID` TEXT, `AlternateMobileNo` TEXT, `isNew` INTEGER NOT NULL, `id` TEXT, `ttl` INTEGER, `created` TEXT, `eId` INTEGER, PRIMARY KEY(`ConsumerID`))");
        // ConsumerAddress is keyed on consumerFavouriteLocationID. Here lat and lng are TEXT,
        // unlike the REAL NOT NULL Lat and Lng of ConsumerServiceRequest, so each table's
        // validation expects its own type. Moving values between the two tables means converting
        // between string and number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConsumerAddress` (`consumerFavouriteLocationID` INTEGER NOT NULL, `consumerID` INTEGER NOT NULL, `landmark` TEXT, `address` TEXT, `lat` TEXT, `lng` TEXT, `addressType` TEXT, `zipcode` INTEGER NOT NULL, `pincode` TEXT, `createdDate` TEXT, `regionCode` TEXT, `isActive` INTEGER NOT NULL, PRIMARY KEY(`consumerFavouriteLocationID`))");
        // Document is keyed on the TEXT column documentType, so only one row per document type can
        // exist. documentID is an ordinary NOT NULL integer and is not unique here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Document` (`documentType` TEXT NOT NULL, `helpText` TEXT, `allowMoreAddition` INTEGER NOT NULL, `documentID` INTEGER NOT NULL, `documentUrl` TEXT, `documentExtension` TEXT, PRIMARY KEY(`documentType`))");
        // UserDocument is keyed on (documentID, userDocumentID). The same userDocumentID may
        // therefore appear under different documentID values, and documentType is a nullable,
        // non-key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserDocument` (`documentID` INTEGER NOT NULL, `buttonText` TEXT, `userDocumentID` INTEGER NOT NULL, `contentType` TEXT, `filePath` TEXT, `fileName` TEXT, `url` TEXT, `userReferenceID` INTEGER NOT NULL, `userReferenceType` TEXT, `active` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `createdDate` TEXT, `updatedDate` TEXT, `documentType` TEXT, PRIMARY KEY(`documentID`, `userDocumentID`))");
        // Bookkeeping table created alongside the app tables. It has no backquoted names, and it
        // appears in neither the tracker list nor dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE at a fixed id keeps exactly one row, so a repeated run overwrites the
        // stored hash instead of adding a second row. This string must stay identical to the one
        // passed to RoomOpenHelper after the Delegate, because Room compares the stored value with
        // that argument when it opens the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1d390bd138752f34589c6bf5591984a3\")");
      }

      // Removes all sixteen app tables. Room calls this when it discards data instead of
      // migrating. No table declares a foreign key, so the order of the drops does not matter.
      // room_master_table is kept, and the following createAllTables overwrites its single row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets each drop succeed on a database that is missing this table or any of the
        // others, so a partly built file can still be cleared.
        _db.execSQL("DROP TABLE IF EXISTS `ConsumerProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `ConsumerServiceRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `Brand`");
        _db.execSQL("DROP TABLE IF EXISTS `ClaimIntroduction`");
        _db.execSQL("DROP TABLE IF EXISTS `ConsumerProductDoc`");
        _db.execSQL("DROP TABLE IF EXISTS `Product`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductSubCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `Banner`");
        _db.execSQL("DROP TABLE IF EXISTS `PlanDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `SerialIMEIEntry`");
        _db.execSQL("DROP TABLE IF EXISTS `Consumer`");
        _db.execSQL("DROP TABLE IF EXISTS `ConsumerAddress`");
        _db.execSQL("DROP TABLE IF EXISTS `Document`");
        _db.execSQL("DROP TABLE IF EXISTS `UserDocument`");
      }

      // Called by RoomOpenHelper after createAllTables on a brand-new file, so callbacks
      // registered on the builder already see every table. It is not called when an existing file
      // is opened or migrated; those paths reach only onOpen and, for migrations,
      // validateMigration.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was added, hence the guard. The list is walked by
        // index with its size read once, so callbacks run in the order they were added.
        if (AlrelioRoomDb_Impl.this.mCallbacks != null) {
          int _size = AlrelioRoomDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AlrelioRoomDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, whether the file was just created, migrated or already current, after
      // any of those steps have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection on the database object first, so anything that reads mDatabase
        // during the steps below already sees the open database.
        AlrelioRoomDb_Impl.this.mDatabase = _db;
        // Sets up change tracking on this connection for the sixteen tables named in
        // createInvalidationTracker. Skipping it would leave observers of those tables unaware of
        // writes.
        AlrelioRoomDb_Impl.this.internalInitInvalidationTracker(_db);
        // User callbacks run last, so their onOpen can use a database that already has tracking in
        // place. As in onCreate, a null list means no callbacks and the loop is skipped.
        if (AlrelioRoomDb_Impl.this.mCallbacks != null) {
          int _size = AlrelioRoomDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AlrelioRoomDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Compares each table's actual schema with the expected one and fails if a migration left them different.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected ConsumerProduct columns. Each Column holds the name, declared type, whether it
        // is NOT NULL, and the primary-key position, where 0 means not in the key and 1 or 2 give
        // the column's place in the PRIMARY KEY clause. The map's capacity equals the column
        // count, 79 here. It is only a sizing hint and has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsConsumerProduct = new HashMap<String, TableInfo.Column>(79);
        // ConsumerProductID is key position 1 and ConsumerUnregisteredProductID position 2,
        // matching their order in the PRIMARY KEY clause of createAllTables. Reordering the key in
        // one place but not the other makes this table fail the check.
        _columnsConsumerProduct.put("ConsumerProductID", new TableInfo.Column("ConsumerProductID", "INTEGER", true, 1));
        _columnsConsumerProduct.put("ConsumerUnregisteredProductID", new TableInfo.Column("ConsumerUnregisteredProductID", "INTEGER", true, 2));
        // true matches INTEGER NOT NULL in the CREATE statement, and 0 keeps this column out of
        // the key.
        _columnsConsumerProduct.put("ConsumerServiceRequestID", new TableInfo.Column("ConsumerServiceRequestID", "INTEGER", true, 0));
        _columnsConsumerProduct.put("ConsumerID", new TableInfo.Column("ConsumerID", "INTEGER", true, 0));
        _columnsConsumerProduct.put("BrandID", new TableInfo.Column("BrandID", "INTEGER", true, 0));
        _columnsConsumerProduct.put("ProductSubCategoryID", new TableInfo.Column("ProductSubCategoryID", "INTEGER", true, 0));
        _columnsConsumerProduct.put("VerifiedByEngineer", new TableInfo.Column("VerifiedByEngineer", "INTEGER", true, 0));
        _columnsConsumerProduct.put("ServiceLocationAppointmentID", new TableInfo.Column("ServiceLocationAppointmentID", "INTEGER", true, 0));
        _columnsConsumerProduct.put("RepairCount", new TableInfo.Column("RepairCount", "INTEGER", true, 0));
        _columnsConsumerProduct.put("ProductPurchaseCost", new TableInfo.Column("ProductPurchaseCost", "INTEGER", true, 0));
        _columnsConsumerProduct.put("ProductOfflineID", new TableInfo.Column("ProductOfflineID", "INTEGER", true, 0));
        _columnsConsumerProduct.put("ProductID", new TableInfo.Column("ProductID", "INTEGER", true, 0));
        _columnsConsumerProduct.put("FinishedGoodID", new TableInfo.Column("FinishedGoodID", "INTEGER", true, 0));
        _columnsConsumerProduct.put("IsAppDownlodedDevice", new TableInfo.Column("IsAppDownlodedDevice", "INTEGER", true, 0));
        _columnsConsumerProduct.put("IsUnderWarranty", new TableInfo.Column("IsUnderWarranty", "INTEGER", true, 0));
        _columnsConsumerProduct.put("IsVerified", new TableInfo.Column("IsVerified", "INTEGER", true, 0));
        _columnsConsumerProduct.put("IsRequestActive", new TableInfo.Column("IsRequestActive", "INTEGER", true, 0));
        // false matches the bare TEXT declaration. Making a column NOT NULL in createAllTables
        // requires flipping this flag as well, or migrated and fresh databases would differ.
        _columnsConsumerProduct.put("WarrantyTill", new TableInfo.Column("WarrantyTill", "TEXT", false, 0));
        _columnsConsumerProduct.put("WarrantyType", new TableInfo.Column("WarrantyType", "TEXT", false, 0));
        _columnsConsumerProduct.put("DateOfPurchase", new TableInfo.Column("DateOfPurchase", "TEXT", false, 0));
        _columnsConsumerProduct.put("StorageCapacity", new TableInfo.Column("StorageCapacity", "TEXT", false, 0));
        _columnsConsumerProduct.put("ProductName", new TableInfo.Column("ProductName", "TEXT", false, 0));
        _columnsConsumerProduct.put("isConsumerProductActive", new TableInfo.Column("isConsumerProductActive", "INTEGER", true, 0));
        _columnsConsumerProduct.put("tagName", new TableInfo.Column("tagName", "TEXT", false, 0));
        _columnsConsumerProduct.put("modelNo", new TableInfo.Column("modelNo", "TEXT", false, 0));
        _columnsConsumerProduct.put("productUniqueID", new TableInfo.Column("productUniqueID", "TEXT", false, 0));
        _columnsConsumerProduct.put("AlternateUniqueKey", new TableInfo.Column("AlternateUniqueKey", "TEXT", false, 0));
        _columnsConsumerProduct.put("DownloadedDeviceUniqueKey", new TableInfo.Column("DownloadedDeviceUniqueKey", "TEXT", false, 0));
        _columnsConsumerProduct.put("purchaseCountry", new TableInfo.Column("purchaseCountry", "TEXT", false, 0));
        _columnsConsumerProduct.put("CatalogueID", new TableInfo.Column("CatalogueID", "INTEGER", true, 0));
        _columnsConsumerProduct.put("RAM", new TableInfo.Column("RAM", "TEXT", false, 0));
        _columnsConsumerProduct.put("Colour", new TableInfo.Column("Colour", "TEXT", false, 0));
        _columnsConsumerProduct.put("Flag", new TableInfo.Column("Flag", "INTEGER", true, 0));
        _columnsConsumerProduct.put("IMEIShouldStartWith", new TableInfo.Column("IMEIShouldStartWith", "TEXT", false, 0));
        _columnsConsumerProduct.put("HideModelNumber", new TableInfo.Column("HideModelNumber", "INTEGER", false, 0));
        _columnsConsumerProduct.put("AllowRequestStateSelection", new TableInfo.Column("AllowRequestStateSelection", "INTEGER", false, 0));
        _columnsConsumerProduct.put("AllowedRequestStates", new TableInfo.Column("AllowedRequestStates", "TEXT", false, 0));
        _columnsConsumerProduct.put("IsInvoiceRequired", new TableInfo.Column("IsInvoiceRequired", "INTEGER", false, 0));
        _columnsConsumerProduct.put("ValidIMEILength", new TableInfo.Column("ValidIMEILength", "TEXT", false, 0));
        _columnsConsumerProduct.put("IsUniqueIdMandatory", new TableInfo.Column("IsUniqueIdMandatory", "INTEGER", false, 0));
        _columnsConsumerProduct.put("configShowServiceCenter", new TableInfo.Column("configShowServiceCenter", "INTEGER", false, 0));
        _columnsConsumerProduct.put("configIsServiceable", new TableInfo.Column("configIsServiceable", "INTEGER", false, 0));
        _columnsConsumerProduct.put("warrantyBrandID", new TableInfo.Column("warrantyBrandID", "INTEGER", false, 0));
        _columnsConsumerProduct.put("validForEntireBrand", new TableInfo.Column("validForEntireBrand", "INTEGER", false, 0));
        _columnsConsumerProduct.put("allowedValues", new TableInfo.Column("allowedValues", "TEXT", false, 0));
        _columnsConsumerProduct.put("productList", new TableInfo.Column("productList", "TEXT", false, 0));
        _columnsConsumerProduct.put("DeviceStateID", new TableInfo.Column("DeviceStateID", "INTEGER", false, 0));
        _columnsConsumerProduct.put("DeviceState", new TableInfo.Column("DeviceState", "TEXT", false, 0));
        _columnsConsumerProduct.put("Description", new TableInfo.Column("Description", "TEXT", false, 0));
        _columnsConsumerProduct.put("IsActive", new TableInfo.Column("IsActive", "INTEGER", false, 0));
        _columnsConsumerProduct.put("CreatedDate", new TableInfo.Column("CreatedDate", "TEXT", false, 0));
        _columnsConsumerProduct.put("UpdatedDate", new TableInfo.Column("UpdatedDate", "TEXT", false, 0));
        _columnsConsumerProduct.put("DeviceStateMetaID", new TableInfo.Column("DeviceStateMetaID", "INTEGER", false, 0));
        _columnsConsumerProduct.put("stateId", new TableInfo.Column("stateId", "INTEGER", false, 0));
        _columnsConsumerProduct.put("IsTagEditable", new TableInfo.Column("IsTagEditable", "INTEGER", false, 0));
        _columnsConsumerProduct.put("IsDeviceEditable", new TableInfo.Column("IsDeviceEditable", "INTEGER", false, 0));
        _columnsConsumerProduct.put("IsDeviceDeletable", new TableInfo.Column("IsDeviceDeletable", "INTEGER", false, 0));
        _columnsConsumerProduct.put("AllowBillAddition", new TableInfo.Column("AllowBillAddition", "INTEGER", false, 0));
        _columnsConsumerProduct.put("IsServiceable", new TableInfo.Column("IsServiceable", "INTEGER", false, 0));
        _columnsConsumerProduct.put("ShowRepair", new TableInfo.Column("ShowRepair", "INTEGER", false, 0));
        _columnsConsumerProduct.put("ShowInstallAndDemo", new TableInfo.Column("ShowInstallAndDemo", "INTEGER", false, 0));
        _columnsConsumerProduct.put("ShowServicing", new TableInfo.Column("ShowServicing", "INTEGER", false, 0));
        _columnsConsumerProduct.put("ShowFindServiceCenter", new TableInfo.Column("ShowFindServiceCenter", "INTEGER", false, 0));
        _columnsConsumerProduct.put("ShowServiceEstimator", new TableInfo.Column("ShowServiceEstimator", "INTEGER", false, 0));
        _columnsConsumerProduct.put("ShowAlrelioGuide", new TableInfo.Column("ShowAlrelioGuide", "INTEGER", false, 0));
        _columnsConsumerProduct.put("ShowGetInTouch", new TableInfo.Column("ShowGetInTouch", "INTEGER", false, 0));
        _columnsConsumerProduct.put("ShowTrackRequest", new TableInfo.Column("ShowTrackRequest", "INTEGER", false, 0));
        _columnsConsumerProduct.put("ShowRaiseClaim", new TableInfo.Column("ShowRaiseClaim", "INTEGER", false, 0));
        _columnsConsumerProduct.put("metaIsActive", new TableInfo.Column("metaIsActive", "INTEGER", false, 0));
        _columnsConsumerProduct.put("metaCreatedDate", new TableInfo.Column("metaCreatedDate", "TEXT", false, 0));
        _columnsConsumerProduct.put("metaUpdatedDate", new TableInfo.Column("metaUpdatedDate", "TEXT", false, 0));
        _columnsConsumerProduct.put("VerificationStateID", new TableInfo.Column("VerificationStateID", "INTEGER", false, 0));
        _columnsConsumerProduct.put("VerificationStateMetaID", new TableInfo.Column("VerificationStateMetaID", "INTEGER", false, 0));
        _columnsConsumerProduct.put("IsUniqueIdEditable", new TableInfo.Column("IsUniqueIdEditable", "INTEGER", false, 0));
        _columnsConsumerProduct.put("IsWarrantyEditable", new TableInfo.Column("IsWarrantyEditable", "INTEGER", false, 0));
        _columnsConsumerProduct.put("IsDOPEditable", new TableInfo.Column("IsDOPEditable", "INTEGER", false, 0));
        _columnsConsumerProduct.put("DisplayWarrantyStatus", new TableInfo.Column("DisplayWarrantyStatus", "INTEGER", false, 0));
        _columnsConsumerProduct.put("RequiresInvoiceForActivation", new TableInfo.Column("RequiresInvoiceForActivation", "INTEGER", false, 0));
        _columnsConsumerProduct.put("Active", new TableInfo.Column("Active", "INTEGER", false, 0));
        // Empty sets because the schema declares no foreign keys and no indices. Adding either to
        // a CREATE statement means adding the matching entry here too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsumerProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConsumerProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConsumerProduct = new TableInfo("ConsumerProduct", _columnsConsumerProduct, _foreignKeysConsumerProduct, _indicesConsumerProduct);
        // Reads the table's structure as SQLite reports it now, after the migration steps have
        // run, so the comparison is against the real file rather than against the code.
        final TableInfo _existingConsumerProduct = TableInfo.read(_db, "ConsumerProduct");
        // Any difference throws, which stops the database from opening. The message prints both
        // the expected and the found shapes, so the column that differs can be spotted by
        // comparing the two listings. The checks run in table order, so the first failing table is
        // the one reported.
        if (! _infoConsumerProduct.equals(_existingConsumerProduct)) {
          throw new IllegalStateException("Migration didn't properly handle ConsumerProduct(alrelio.android.consumer.data.models.ConsumerProduct).\n"
                  + " Expected:\n" + _infoConsumerProduct + "\n"
                  + " Found:\n" + _existingConsumerProduct);
        }
        // Expected ConsumerServiceRequest columns, 78 entries matching the 78 columns of its
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsConsumerServiceRequest = new HashMap<String, TableInfo.Column>(78);
        _columnsConsumerServiceRequest.put("ConsumerID", new TableInfo.Column("ConsumerID", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("ConsumerProductID", new TableInfo.Column("ConsumerProductID", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("ProductID", new TableInfo.Column("ProductID", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("BrandID", new TableInfo.Column("BrandID", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("ProductSubCategoryID", new TableInfo.Column("ProductSubCategoryID", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("Description", new TableInfo.Column("Description", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("ProductUniqueID", new TableInfo.Column("ProductUniqueID", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("Zipcode", new TableInfo.Column("Zipcode", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("PinCode", new TableInfo.Column("PinCode", "TEXT", false, 0));
        // Lat is REAL with notNull true, matching REAL NOT NULL above. ConsumerAddress's lat is
        // checked as nullable TEXT instead.
        _columnsConsumerServiceRequest.put("Lat", new TableInfo.Column("Lat", "REAL", true, 0));
        _columnsConsumerServiceRequest.put("Lng", new TableInfo.Column("Lng", "REAL", true, 0));
        _columnsConsumerServiceRequest.put("Landmark", new TableInfo.Column("Landmark", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("Address", new TableInfo.Column("Address", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("AddressType", new TableInfo.Column("AddressType", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("ConsumerFavouriteLocationID", new TableInfo.Column("ConsumerFavouriteLocationID", "INTEGER", true, 0));
        // Position 1 here, with 0 on every other entry, makes consumerServiceRequestID the whole
        // key of this table.
        _columnsConsumerServiceRequest.put("consumerServiceRequestID", new TableInfo.Column("consumerServiceRequestID", "INTEGER", true, 1));
        _columnsConsumerServiceRequest.put("ServiceTypeID", new TableInfo.Column("ServiceTypeID", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("RequestStateID", new TableInfo.Column("RequestStateID", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("isDocDownload", new TableInfo.Column("isDocDownload", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("IsUrgent", new TableInfo.Column("IsUrgent", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("IsUnderRepair", new TableInfo.Column("IsUnderRepair", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("ReferenceID", new TableInfo.Column("ReferenceID", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("RequestType", new TableInfo.Column("RequestType", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("ServiceRequestType", new TableInfo.Column("ServiceRequestType", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("Status", new TableInfo.Column("Status", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("CreatedDate", new TableInfo.Column("CreatedDate", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("DeliveryMode", new TableInfo.Column("DeliveryMode", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("ScheduledDateTime", new TableInfo.Column("ScheduledDateTime", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("ScheduledFromTime", new TableInfo.Column("ScheduledFromTime", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("ScheduledToTime", new TableInfo.Column("ScheduledToTime", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("WayBillNumber", new TableInfo.Column("WayBillNumber", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("PartnerServiceLocationID", new TableInfo.Column("PartnerServiceLocationID", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("PartnerID", new TableInfo.Column("PartnerID", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("IsNonPartner", new TableInfo.Column("IsNonPartner", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("ServiceLocationAppointmentID", new TableInfo.Column("ServiceLocationAppointmentID", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("Rating", new TableInfo.Column("Rating", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("noAddress", new TableInfo.Column("noAddress", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("walkin", new TableInfo.Column("walkin", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("TokenID", new TableInfo.Column("TokenID", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("Token", new TableInfo.Column("Token", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("CheckInType", new TableInfo.Column("CheckInType", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("RegionCode", new TableInfo.Column("RegionCode", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("IsWarrantyApplicable", new TableInfo.Column("IsWarrantyApplicable", "INTEGER", true, 0));
        _columnsConsumerServiceRequest.put("DisplayInfoStatus", new TableInfo.Column("DisplayInfoStatus", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("DisplayText", new TableInfo.Column("DisplayText", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("AlternateDisplayText", new TableInfo.Column("AlternateDisplayText", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("HeaderText", new TableInfo.Column("HeaderText", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("HeaderImageUrl", new TableInfo.Column("HeaderImageUrl", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("ShowMap", new TableInfo.Column("ShowMap", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowServiceCentreDetail", new TableInfo.Column("ShowServiceCentreDetail", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowEngineerDetail", new TableInfo.Column("ShowEngineerDetail", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowDropOffCenterDetail", new TableInfo.Column("ShowDropOffCenterDetail", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowInvoice", new TableInfo.Column("ShowInvoice", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowEstimation", new TableInfo.Column("ShowEstimation", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowPay", new TableInfo.Column("ShowPay", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowRating", new TableInfo.Column("ShowRating", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("isCancelable", new TableInfo.Column("isCancelable", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("isReschedulable", new TableInfo.Column("isReschedulable", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("DisplayTextDetails", new TableInfo.Column("DisplayTextDetails", "TEXT", false, 0));
        _columnsConsumerServiceRequest.put("Hidden", new TableInfo.Column("Hidden", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("EmailInvoice", new TableInfo.Column("EmailInvoice", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("GroupId", new TableInfo.Column("GroupId", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowJobSheet", new TableInfo.Column("ShowJobSheet", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowDocument", new TableInfo.Column("ShowDocument", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("AllowEditDoc", new TableInfo.Column("AllowEditDoc", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowLogisiticsStatus", new TableInfo.Column("ShowLogisiticsStatus", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("Instruction", new TableInfo.Column("Instruction", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowLogisticsInstruction", new TableInfo.Column("ShowLogisticsInstruction", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("RaiseRequest", new TableInfo.Column("RaiseRequest", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("IsNormalRequest", new TableInfo.Column("IsNormalRequest", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowBER", new TableInfo.Column("ShowBER", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowAccessoriesOption", new TableInfo.Column("ShowAccessoriesOption", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowAmountBreakdown", new TableInfo.Column("ShowAmountBreakdown", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowReachedCenter", new TableInfo.Column("ShowReachedCenter", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ShowSchedulePickup", new TableInfo.Column("ShowSchedulePickup", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("ActiveOnCompletion", new TableInfo.Column("ActiveOnCompletion", "INTEGER", false, 0));
        _columnsConsumerServiceRequest.put("UpdateCourierDetails", new TableInfo.Column("UpdateCourierDetails", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsumerServiceRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConsumerServiceRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConsumerServiceRequest = new TableInfo("ConsumerServiceRequest", _columnsConsumerServiceRequest, _foreignKeysConsumerServiceRequest, _indicesConsumerServiceRequest);
        final TableInfo _existingConsumerServiceRequest = TableInfo.read(_db, "ConsumerServiceRequest");
        if (! _infoConsumerServiceRequest.equals(_existingConsumerServiceRequest)) {
          throw new IllegalStateException("Migration didn't properly handle ConsumerServiceRequest(alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest).\n"
                  + " Expected:\n" + _infoConsumerServiceRequest + "\n"
                  + " Found:\n" + _existingConsumerServiceRequest);
        }
        // Brand's seven columns. A HashMap asked for capacity 7 uses a table of 8 with a resize
        // threshold of 6, so the seventh put resizes it once. That costs a little time but does
        // not change the result.
        final HashMap<String, TableInfo.Column> _columnsBrand = new HashMap<String, TableInfo.Column>(7);
        // productSubCategoryId at position 1 and BrandID at position 2, matching the order of
        // PRIMARY KEY(`productSubCategoryId`, `BrandID`).
        _columnsBrand.put("productSubCategoryId", new TableInfo.Column("productSubCategoryId", "INTEGER", true, 1));
        _columnsBrand.put("BrandID", new TableInfo.Column("BrandID", "INTEGER", true, 2));
        _columnsBrand.put("BrandName", new TableInfo.Column("BrandName", "TEXT", false, 0));
        _columnsBrand.put("ImageUrl", new TableInfo.Column("ImageUrl", "TEXT", false, 0));
        _columnsBrand.put("ContactNumber", new TableInfo.Column("ContactNumber", "TEXT", false, 0));
        _columnsBrand.put("Email", new TableInfo.Column("Email", "TEXT", false, 0));
        _columnsBrand.put("IsActive", new TableInfo.Column("IsActive", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrand = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrand = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrand = new TableInfo("Brand", _columnsBrand, _foreignKeysBrand, _indicesBrand);
        final TableInfo _existingBrand = TableInfo.read(_db, "Brand");
        if (! _infoBrand.equals(_existingBrand)) {
          throw new IllegalStateException("Migration didn't properly handle Brand(alrelio.android.consumer.data.models.Brand).\n"
                  + " Expected:\n" + _infoBrand + "\n"
                  + " Found:\n" + _existingBrand);
        }
        // ClaimIntroduction's four columns. planID and index are the key positions 1 and 2, and
        // text and image are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsClaimIntroduction = new HashMap<String, TableInfo.Column>(4);
        _columnsClaimIntroduction.put("planID", new TableInfo.Column("planID", "INTEGER", true, 1));
        // The map key and column name are the bare word index, without backquotes. The quoting
        // matters only inside SQL text, not in these names.
        _columnsClaimIntroduction.put("index", new TableInfo.Column("index", "INTEGER", true, 2));
        _columnsClaimIntroduction.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsClaimIntroduction.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClaimIntroduction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClaimIntroduction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClaimIntroduction = new TableInfo("ClaimIntroduction", _columnsClaimIntroduction, _foreignKeysClaimIntroduction, _indicesClaimIntroduction);
        final TableInfo _existingClaimIntroduction = TableInfo.read(_db, "ClaimIntroduction");
        if (! _infoClaimIntroduction.equals(_existingClaimIntroduction)) {
          throw new IllegalStateException("Migration didn't properly handle ClaimIntroduction(alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction).\n"
                  + " Expected:\n" + _infoClaimIntroduction + "\n"
                  + " Found:\n" + _existingClaimIntroduction);
        }
        // ConsumerProductDoc's eleven columns. Only consumerProductDocumentID has a non-zero key
        // position; consumerProductID is NOT NULL but position 0.
        final HashMap<String, TableInfo.Column> _columnsConsumerProductDoc = new HashMap<String, TableInfo.Column>(11);
        _columnsConsumerProductDoc.put("consumerProductDocumentID", new TableInfo.Column("consumerProductDocumentID", "INTEGER", true, 1));
        _columnsConsumerProductDoc.put("consumerProductID", new TableInfo.Column("consumerProductID", "INTEGER", true, 0));
        _columnsConsumerProductDoc.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsConsumerProductDoc.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsConsumerProductDoc.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsConsumerProductDoc.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0));
        _columnsConsumerProductDoc.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        _columnsConsumerProductDoc.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0));
        _columnsConsumerProductDoc.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsConsumerProductDoc.put("isIdentificationDocument", new TableInfo.Column("isIdentificationDocument", "INTEGER", true, 0));
        _columnsConsumerProductDoc.put("nudgeId", new TableInfo.Column("nudgeId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsumerProductDoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConsumerProductDoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConsumerProductDoc = new TableInfo("ConsumerProductDoc", _columnsConsumerProductDoc, _foreignKeysConsumerProductDoc, _indicesConsumerProductDoc);
        final TableInfo _existingConsumerProductDoc = TableInfo.read(_db, "ConsumerProductDoc");
        if (! _infoConsumerProductDoc.equals(_existingConsumerProductDoc)) {
          throw new IllegalStateException("Migration didn't properly handle ConsumerProductDoc(alrelio.android.consumer.ownership.models.ConsumerProductDoc).\n"
                  + " Expected:\n" + _infoConsumerProductDoc + "\n"
                  + " Found:\n" + _existingConsumerProductDoc);
        }
        // Product's 26 columns, with productID as the only key column. The config-style columns
        // from IMEIShouldStartWith onward are all nullable, matching their bare types above.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(26);
        _columnsProduct.put("productID", new TableInfo.Column("productID", "INTEGER", true, 1));
        _columnsProduct.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsProduct.put("productCategoryID", new TableInfo.Column("productCategoryID", "INTEGER", true, 0));
        _columnsProduct.put("productSubCategoryID", new TableInfo.Column("productSubCategoryID", "INTEGER", true, 0));
        _columnsProduct.put("brandID", new TableInfo.Column("brandID", "INTEGER", true, 0));
        _columnsProduct.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0));
        _columnsProduct.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsProduct.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsProduct.put("isSupported", new TableInfo.Column("isSupported", "INTEGER", true, 0));
        _columnsProduct.put("isProductLevelPriceApplicable", new TableInfo.Column("isProductLevelPriceApplicable", "INTEGER", true, 0));
        _columnsProduct.put("supportedModes", new TableInfo.Column("supportedModes", "TEXT", false, 0));
        _columnsProduct.put("isExclusive", new TableInfo.Column("isExclusive", "INTEGER", true, 0));
        _columnsProduct.put("warrantyCheckValid", new TableInfo.Column("warrantyCheckValid", "INTEGER", true, 0));
        _columnsProduct.put("IMEIShouldStartWith", new TableInfo.Column("IMEIShouldStartWith", "TEXT", false, 0));
        _columnsProduct.put("HideModelNumber", new TableInfo.Column("HideModelNumber", "INTEGER", false, 0));
        _columnsProduct.put("AllowRequestStateSelection", new TableInfo.Column("AllowRequestStateSelection", "INTEGER", false, 0));
        _columnsProduct.put("AllowedRequestStates", new TableInfo.Column("AllowedRequestStates", "TEXT", false, 0));
        _columnsProduct.put("IsInvoiceRequired", new TableInfo.Column("IsInvoiceRequired", "INTEGER", false, 0));
        _columnsProduct.put("ValidIMEILength", new TableInfo.Column("ValidIMEILength", "TEXT", false, 0));
        _columnsProduct.put("IsUniqueIdMandatory", new TableInfo.Column("IsUniqueIdMandatory", "INTEGER", false, 0));
        _columnsProduct.put("configShowServiceCenter", new TableInfo.Column("configShowServiceCenter", "INTEGER", false, 0));
        _columnsProduct.put("configIsServiceable", new TableInfo.Column("configIsServiceable", "INTEGER", false, 0));
        _columnsProduct.put("warrantyBrandID", new TableInfo.Column("warrantyBrandID", "INTEGER", false, 0));
        _columnsProduct.put("validForEntireBrand", new TableInfo.Column("validForEntireBrand", "INTEGER", false, 0));
        _columnsProduct.put("allowedValues", new TableInfo.Column("allowedValues", "TEXT", false, 0));
        _columnsProduct.put("productList", new TableInfo.Column("productList", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "Product");
        if (! _infoProduct.equals(_existingProduct)) {
          throw new IllegalStateException("Migration didn't properly handle Product(alrelio.android.consumer.ownership.models.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // ProductDetails' 42 columns. A capacity of 42 gives a table of 64 with threshold 48, so
        // all 42 puts fit without resizing.
        final HashMap<String, TableInfo.Column> _columnsProductDetails = new HashMap<String, TableInfo.Column>(42);
        // ConsumerProductID is key position 1 and SoldPlanID position 2, the same order as the
        // CREATE statement's key.
        _columnsProductDetails.put("ConsumerProductID", new TableInfo.Column("ConsumerProductID", "INTEGER", true, 1));
        _columnsProductDetails.put("SoldPlanID", new TableInfo.Column("SoldPlanID", "INTEGER", true, 2));
        _columnsProductDetails.put("PlanID", new TableInfo.Column("PlanID", "INTEGER", true, 0));
        _columnsProductDetails.put("CountryID", new TableInfo.Column("CountryID", "INTEGER", true, 0));
        _columnsProductDetails.put("CurrencyID", new TableInfo.Column("CurrencyID", "INTEGER", true, 0));
        _columnsProductDetails.put("CurrencyCode", new TableInfo.Column("CurrencyCode", "TEXT", false, 0));
        _columnsProductDetails.put("DateOfPurchase", new TableInfo.Column("DateOfPurchase", "TEXT", false, 0));
        _columnsProductDetails.put("ValidityDate", new TableInfo.Column("ValidityDate", "TEXT", false, 0));
        _columnsProductDetails.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0));
        _columnsProductDetails.put("NoOfRepairsAllowed", new TableInfo.Column("NoOfRepairsAllowed", "INTEGER", true, 0));
        _columnsProductDetails.put("NoOfRepairsUsed", new TableInfo.Column("NoOfRepairsUsed", "INTEGER", true, 0));
        _columnsProductDetails.put("PlanName", new TableInfo.Column("PlanName", "TEXT", false, 0));
        _columnsProductDetails.put("Provider", new TableInfo.Column("Provider", "TEXT", false, 0));
        _columnsProductDetails.put("PlanHeader", new TableInfo.Column("PlanHeader", "TEXT", false, 0));
        _columnsProductDetails.put("PlanImage", new TableInfo.Column("PlanImage", "TEXT", false, 0));
        _columnsProductDetails.put("PlanDescription", new TableInfo.Column("PlanDescription", "TEXT", false, 0));
        _columnsProductDetails.put("PlanBenefits", new TableInfo.Column("PlanBenefits", "TEXT", false, 0));
        _columnsProductDetails.put("PlanValidity", new TableInfo.Column("PlanValidity", "TEXT", false, 0));
        _columnsProductDetails.put("TermsAndConditionsLink", new TableInfo.Column("TermsAndConditionsLink", "TEXT", false, 0));
        _columnsProductDetails.put("InsurerName", new TableInfo.Column("InsurerName", "TEXT", false, 0));
        _columnsProductDetails.put("BrokerName", new TableInfo.Column("BrokerName", "TEXT", false, 0));
        _columnsProductDetails.put("DistributorName", new TableInfo.Column("DistributorName", "TEXT", false, 0));
        _columnsProductDetails.put("ResellerName", new TableInfo.Column("ResellerName", "TEXT", false, 0));
        _columnsProductDetails.put("AboutLink", new TableInfo.Column("AboutLink", "TEXT", false, 0));
        _columnsProductDetails.put("planAmount", new TableInfo.Column("planAmount", "INTEGER", true, 0));
        _columnsProductDetails.put("HideDialog", new TableInfo.Column("HideDialog", "INTEGER", true, 0));
        _columnsProductDetails.put("PlanType", new TableInfo.Column("PlanType", "TEXT", false, 0));
        _columnsProductDetails.put("invoiceInstructions", new TableInfo.Column("invoiceInstructions", "TEXT", false, 0));
        _columnsProductDetails.put("AlternatePlanHeader", new TableInfo.Column("AlternatePlanHeader", "TEXT", false, 0));
        _columnsProductDetails.put("AlternatePlanDisplayName", new TableInfo.Column("AlternatePlanDisplayName", "TEXT", false, 0));
        _columnsProductDetails.put("AlternatePlanDescription", new TableInfo.Column("AlternatePlanDescription", "TEXT", false, 0));
        _columnsProductDetails.put("RequiresInvoiceForClaim", new TableInfo.Column("RequiresInvoiceForClaim", "INTEGER", true, 0));
        _columnsProductDetails.put("SkipClaimApproval", new TableInfo.Column("SkipClaimApproval", "INTEGER", true, 0));
        _columnsProductDetails.put("RequiresDateOfDamage", new TableInfo.Column("RequiresDateOfDamage", "INTEGER", false, 0));
        _columnsProductDetails.put("RequiresTimeOfDamage", new TableInfo.Column("RequiresTimeOfDamage", "INTEGER", false, 0));
        _columnsProductDetails.put("RequiresTypeOfDamage", new TableInfo.Column("RequiresTypeOfDamage", "INTEGER", false, 0));
        _columnsProductDetails.put("RequiresPlaceOfDamage", new TableInfo.Column("RequiresPlaceOfDamage", "INTEGER", false, 0));
        _columnsProductDetails.put("RequiresDamageDescriptionText", new TableInfo.Column("RequiresDamageDescriptionText", "INTEGER", false, 0));
        _columnsProductDetails.put("RequiresDamageDescriptionVoice", new TableInfo.Column("RequiresDamageDescriptionVoice", "INTEGER", false, 0));
        _columnsProductDetails.put("RequiresPlaceOfDevice", new TableInfo.Column("RequiresPlaceOfDevice", "INTEGER", false, 0));
        _columnsProductDetails.put("RequiresDeviceSwitchingOnStatus", new TableInfo.Column("RequiresDeviceSwitchingOnStatus", "INTEGER", false, 0));
        _columnsProductDetails.put("RequiresAlternateNumber", new TableInfo.Column("RequiresAlternateNumber", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductDetails = new TableInfo("ProductDetails", _columnsProductDetails, _foreignKeysProductDetails, _indicesProductDetails);
        final TableInfo _existingProductDetails = TableInfo.read(_db, "ProductDetails");
        if (! _infoProductDetails.equals(_existingProductDetails)) {
          throw new IllegalStateException("Migration didn't properly handle ProductDetails(alrelio.android.consumer.data.models.ProductDetails).\n"
                  + " Expected:\n" + _infoProductDetails + "\n"
                  + " Found:\n" + _existingProductDetails);
        }
        // ProductSubCategory's ten columns, with ConsumerProductID and productSubCategoryId as key
        // positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsProductSubCategory = new HashMap<String, TableInfo.Column>(10);
        _columnsProductSubCategory.put("ConsumerProductID", new TableInfo.Column("ConsumerProductID", "INTEGER", true, 1));
        _columnsProductSubCategory.put("productSubCategoryId", new TableInfo.Column("productSubCategoryId", "INTEGER", true, 2));
        _columnsProductSubCategory.put("productCategoryId", new TableInfo.Column("productCategoryId", "INTEGER", true, 0));
        _columnsProductSubCategory.put("productSubCategory", new TableInfo.Column("productSubCategory", "TEXT", false, 0));
        _columnsProductSubCategory.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        _columnsProductSubCategory.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0));
        _columnsProductSubCategory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsProductSubCategory.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsProductSubCategory.put("serviceCategory", new TableInfo.Column("serviceCategory", "TEXT", false, 0));
        _columnsProductSubCategory.put("supportedModes", new TableInfo.Column("supportedModes", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductSubCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductSubCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductSubCategory = new TableInfo("ProductSubCategory", _columnsProductSubCategory, _foreignKeysProductSubCategory, _indicesProductSubCategory);
        final TableInfo _existingProductSubCategory = TableInfo.read(_db, "ProductSubCategory");
        if (! _infoProductSubCategory.equals(_existingProductSubCategory)) {
          throw new IllegalStateException("Migration didn't properly handle ProductSubCategory(alrelio.android.consumer.data.models.ProductSubCategory).\n"
                  + " Expected:\n" + _infoProductSubCategory + "\n"
                  + " Found:\n" + _existingProductSubCategory);
        }
        // Notification's ten columns. notificationID is the sole key, and IsRead is checked as NOT
        // NULL to match its declaration.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(10);
        _columnsNotification.put("notificationID", new TableInfo.Column("notificationID", "INTEGER", true, 1));
        _columnsNotification.put("userID", new TableInfo.Column("userID", "INTEGER", true, 0));
        _columnsNotification.put("userType", new TableInfo.Column("userType", "TEXT", false, 0));
        _columnsNotification.put("notification", new TableInfo.Column("notification", "TEXT", false, 0));
        _columnsNotification.put("notificationType", new TableInfo.Column("notificationType", "TEXT", false, 0));
        _columnsNotification.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0));
        _columnsNotification.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsNotification.put("IsRead", new TableInfo.Column("IsRead", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        if (! _infoNotification.equals(_existingNotification)) {
          throw new IllegalStateException("Migration didn't properly handle Notification(alrelio.android.consumer.home.models.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Banner's four columns. A capacity of 4 gives a table of 4 with threshold 3, so the
        // fourth put triggers one resize, with no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsBanner = new HashMap<String, TableInfo.Column>(4);
        _columnsBanner.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1));
        _columnsBanner.put("localImage", new TableInfo.Column("localImage", "TEXT", false, 0));
        _columnsBanner.put("postImage", new TableInfo.Column("postImage", "TEXT", false, 0));
        _columnsBanner.put("action", new TableInfo.Column("action", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBanner = new TableInfo("Banner", _columnsBanner, _foreignKeysBanner, _indicesBanner);
        final TableInfo _existingBanner = TableInfo.read(_db, "Banner");
        if (! _infoBanner.equals(_existingBanner)) {
          throw new IllegalStateException("Migration didn't properly handle Banner(alrelio.android.consumer.data.models.Banner).\n"
                  + " Expected:\n" + _infoBanner + "\n"
                  + " Found:\n" + _existingBanner);
        }
        // PlanDetail's 87 columns, the largest map here. A capacity of 87 gives a table of 128
        // with threshold 96, so no resize occurs. PlanID is key position 1 and SoldPlanID position
        // 2.
        final HashMap<String, TableInfo.Column> _columnsPlanDetail = new HashMap<String, TableInfo.Column>(87);
        _columnsPlanDetail.put("PlanID", new TableInfo.Column("PlanID", "INTEGER", true, 1));
        _columnsPlanDetail.put("SoldPlanID", new TableInfo.Column("SoldPlanID", "INTEGER", true, 2));
        _columnsPlanDetail.put("consumerProductID", new TableInfo.Column("consumerProductID", "INTEGER", true, 0));
        _columnsPlanDetail.put("PlanCode", new TableInfo.Column("PlanCode", "TEXT", false, 0));
        _columnsPlanDetail.put("PlanPriceID", new TableInfo.Column("PlanPriceID", "INTEGER", true, 0));
        // The name Group is unquoted here because it is a map key and column name, not SQL text.
        _columnsPlanDetail.put("Group", new TableInfo.Column("Group", "INTEGER", true, 0));
        _columnsPlanDetail.put("NoOfRepairsAllowed", new TableInfo.Column("NoOfRepairsAllowed", "INTEGER", true, 0));
        _columnsPlanDetail.put("NoOfRepairsUsed", new TableInfo.Column("NoOfRepairsUsed", "INTEGER", true, 0));
        _columnsPlanDetail.put("PlanActivationCode", new TableInfo.Column("PlanActivationCode", "TEXT", false, 0));
        _columnsPlanDetail.put("PlanName", new TableInfo.Column("PlanName", "TEXT", false, 0));
        _columnsPlanDetail.put("PlanType", new TableInfo.Column("PlanType", "TEXT", false, 0));
        _columnsPlanDetail.put("Active", new TableInfo.Column("Active", "INTEGER", true, 0));
        _columnsPlanDetail.put("Archived", new TableInfo.Column("Archived", "INTEGER", true, 0));
        _columnsPlanDetail.put("CreatedDate", new TableInfo.Column("CreatedDate", "TEXT", false, 0));
        _columnsPlanDetail.put("PlanDisplayName", new TableInfo.Column("PlanDisplayName", "TEXT", false, 0));
        _columnsPlanDetail.put("PlanDisplayInformation", new TableInfo.Column("PlanDisplayInformation", "TEXT", false, 0));
        _columnsPlanDetail.put("PlanHeader", new TableInfo.Column("PlanHeader", "TEXT", false, 0));
        _columnsPlanDetail.put("PlanImage", new TableInfo.Column("PlanImage", "TEXT", false, 0));
        _columnsPlanDetail.put("GroupThumbNailImage", new TableInfo.Column("GroupThumbNailImage", "TEXT", false, 0));
        _columnsPlanDetail.put("PlanDescription", new TableInfo.Column("PlanDescription", "TEXT", false, 0));
        _columnsPlanDetail.put("PlanBenefits", new TableInfo.Column("PlanBenefits", "TEXT", false, 0));
        _columnsPlanDetail.put("PlanPrice", new TableInfo.Column("PlanPrice", "INTEGER", true, 0));
        _columnsPlanDetail.put("CountryID", new TableInfo.Column("CountryID", "INTEGER", true, 0));
        _columnsPlanDetail.put("CurrencyID", new TableInfo.Column("CurrencyID", "INTEGER", true, 0));
        _columnsPlanDetail.put("CurrencyCode", new TableInfo.Column("CurrencyCode", "TEXT", false, 0));
        _columnsPlanDetail.put("PlanValidity", new TableInfo.Column("PlanValidity", "TEXT", false, 0));
        _columnsPlanDetail.put("ValidityDate", new TableInfo.Column("ValidityDate", "TEXT", false, 0));
        _columnsPlanDetail.put("TermsAndConditionsLink", new TableInfo.Column("TermsAndConditionsLink", "TEXT", false, 0));
        _columnsPlanDetail.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0));
        _columnsPlanDetail.put("AboutLink", new TableInfo.Column("AboutLink", "TEXT", false, 0));
        _columnsPlanDetail.put("InsurerName", new TableInfo.Column("InsurerName", "TEXT", false, 0));
        _columnsPlanDetail.put("BrokerName", new TableInfo.Column("BrokerName", "TEXT", false, 0));
        _columnsPlanDetail.put("DistributorName", new TableInfo.Column("DistributorName", "TEXT", false, 0));
        _columnsPlanDetail.put("ResellerName", new TableInfo.Column("ResellerName", "TEXT", false, 0));
        _columnsPlanDetail.put("invoiceInstructions", new TableInfo.Column("invoiceInstructions", "TEXT", false, 0));
        _columnsPlanDetail.put("GroupIndex", new TableInfo.Column("GroupIndex", "INTEGER", true, 0));
        _columnsPlanDetail.put("DateOfPurchase", new TableInfo.Column("DateOfPurchase", "TEXT", false, 0));
        _columnsPlanDetail.put("AllowPlanCreation", new TableInfo.Column("AllowPlanCreation", "INTEGER", true, 0));
        _columnsPlanDetail.put("HideDialog", new TableInfo.Column("HideDialog", "INTEGER", true, 0));
        _columnsPlanDetail.put("RequiresInvoiceForClaim", new TableInfo.Column("RequiresInvoiceForClaim", "INTEGER", true, 0));
        _columnsPlanDetail.put("selectionStatus", new TableInfo.Column("selectionStatus", "INTEGER", true, 0));
        _columnsPlanDetail.put("validationStatus", new TableInfo.Column("validationStatus", "INTEGER", true, 0));
        _columnsPlanDetail.put("PriceDifference", new TableInfo.Column("PriceDifference", "INTEGER", true, 0));
        _columnsPlanDetail.put("ChangeStatus", new TableInfo.Column("ChangeStatus", "INTEGER", true, 0));
        _columnsPlanDetail.put("PlanReferenceID", new TableInfo.Column("PlanReferenceID", "INTEGER", true, 0));
        _columnsPlanDetail.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsPlanDetail.put("DescriptionText", new TableInfo.Column("DescriptionText", "TEXT", false, 0));
        _columnsPlanDetail.put("ButtonText", new TableInfo.Column("ButtonText", "TEXT", false, 0));
        _columnsPlanDetail.put("AlternatePlanHeader", new TableInfo.Column("AlternatePlanHeader", "TEXT", false, 0));
        _columnsPlanDetail.put("AlternatePlanDisplayName", new TableInfo.Column("AlternatePlanDisplayName", "TEXT", false, 0));
        _columnsPlanDetail.put("AlternatePlanDescription", new TableInfo.Column("AlternatePlanDescription", "TEXT", false, 0));
        _columnsPlanDetail.put("SkipClaimApproval", new TableInfo.Column("SkipClaimApproval", "INTEGER", true, 0));
        // Expected as nullable REAL, matching `consumerServiceRequestId` REAL in the CREATE
        // statement. Changing its declared type in one place and not the other fails this table.
        _columnsPlanDetail.put("consumerServiceRequestId", new TableInfo.Column("consumerServiceRequestId", "REAL", false, 0));
        _columnsPlanDetail.put("serviceCharge", new TableInfo.Column("serviceCharge", "TEXT", false, 0));
        _columnsPlanDetail.put("warrantyConcession", new TableInfo.Column("warrantyConcession", "TEXT", false, 0));
        _columnsPlanDetail.put("onsiteCharges", new TableInfo.Column("onsiteCharges", "TEXT", false, 0));
        _columnsPlanDetail.put("loyaltyPointsAmount", new TableInfo.Column("loyaltyPointsAmount", "TEXT", false, 0));
        _columnsPlanDetail.put("premiumCharge", new TableInfo.Column("premiumCharge", "TEXT", false, 0));
        _columnsPlanDetail.put("tax", new TableInfo.Column("tax", "TEXT", false, 0));
        _columnsPlanDetail.put("otherCost", new TableInfo.Column("otherCost", "TEXT", false, 0));
        _columnsPlanDetail.put("ConsumerAmount", new TableInfo.Column("ConsumerAmount", "TEXT", false, 0));
        _columnsPlanDetail.put("Pickup_DropCharges", new TableInfo.Column("Pickup_DropCharges", "TEXT", false, 0));
        _columnsPlanDetail.put("otherCostRemarks", new TableInfo.Column("otherCostRemarks", "TEXT", false, 0));
        _columnsPlanDetail.put("TotalBilledAmount", new TableInfo.Column("TotalBilledAmount", "TEXT", false, 0));
        _columnsPlanDetail.put("other", new TableInfo.Column("other", "TEXT", false, 0));
        _columnsPlanDetail.put("discount", new TableInfo.Column("discount", "TEXT", false, 0));
        _columnsPlanDetail.put("part", new TableInfo.Column("part", "TEXT", false, 0));
        _columnsPlanDetail.put("advance", new TableInfo.Column("advance", "TEXT", false, 0));
        _columnsPlanDetail.put("claimAmount", new TableInfo.Column("claimAmount", "TEXT", false, 0));
        _columnsPlanDetail.put("mandatoryDeductible", new TableInfo.Column("mandatoryDeductible", "TEXT", false, 0));
        _columnsPlanDetail.put("adminFees", new TableInfo.Column("adminFees", "TEXT", false, 0));
        _columnsPlanDetail.put("serviceTax", new TableInfo.Column("serviceTax", "TEXT", false, 0));
        _columnsPlanDetail.put("CoveredValue", new TableInfo.Column("CoveredValue", "TEXT", false, 0));
        _columnsPlanDetail.put("RefundAmount", new TableInfo.Column("RefundAmount", "TEXT", false, 0));
        _columnsPlanDetail.put("deductibleCharges", new TableInfo.Column("deductibleCharges", "TEXT", false, 0));
        _columnsPlanDetail.put("CountryIDForInvoice", new TableInfo.Column("CountryIDForInvoice", "INTEGER", false, 0));
        _columnsPlanDetail.put("CurrencyIDForInvoice", new TableInfo.Column("CurrencyIDForInvoice", "INTEGER", false, 0));
        _columnsPlanDetail.put("CurrencyCodeForInvoice", new TableInfo.Column("CurrencyCodeForInvoice", "TEXT", false, 0));
        _columnsPlanDetail.put("RequiresDateOfDamage", new TableInfo.Column("RequiresDateOfDamage", "INTEGER", false, 0));
        _columnsPlanDetail.put("RequiresTimeOfDamage", new TableInfo.Column("RequiresTimeOfDamage", "INTEGER", false, 0));
        _columnsPlanDetail.put("RequiresTypeOfDamage", new TableInfo.Column("RequiresTypeOfDamage", "INTEGER", false, 0));
        _columnsPlanDetail.put("RequiresPlaceOfDamage", new TableInfo.Column("RequiresPlaceOfDamage", "INTEGER", false, 0));
        _columnsPlanDetail.put("RequiresDamageDescriptionText", new TableInfo.Column("RequiresDamageDescriptionText", "INTEGER", false, 0));
        _columnsPlanDetail.put("RequiresDamageDescriptionVoice", new TableInfo.Column("RequiresDamageDescriptionVoice", "INTEGER", false, 0));
        _columnsPlanDetail.put("RequiresPlaceOfDevice", new TableInfo.Column("RequiresPlaceOfDevice", "INTEGER", false, 0));
        _columnsPlanDetail.put("RequiresDeviceSwitchingOnStatus", new TableInfo.Column("RequiresDeviceSwitchingOnStatus", "INTEGER", false, 0));
        _columnsPlanDetail.put("RequiresAlternateNumber", new TableInfo.Column("RequiresAlternateNumber", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanDetail = new TableInfo("PlanDetail", _columnsPlanDetail, _foreignKeysPlanDetail, _indicesPlanDetail);
        final TableInfo _existingPlanDetail = TableInfo.read(_db, "PlanDetail");
        if (! _infoPlanDetail.equals(_existingPlanDetail)) {
          throw new IllegalStateException("Migration didn't properly handle PlanDetail(alrelio.android.consumer.insurance.models.PlanDetail).\n"
                  + " Expected:\n" + _infoPlanDetail + "\n"
                  + " Found:\n" + _existingPlanDetail);
        }
        // SerialIMEIEntry's three TEXT columns, all NOT NULL and holding key positions 1, 2 and 3
        // in the order SerialNo, AltImei, Imei, which is the order of its PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsSerialIMEIEntry = new HashMap<String, TableInfo.Column>(3);
        _columnsSerialIMEIEntry.put("SerialNo", new TableInfo.Column("SerialNo", "TEXT", true, 1));
        _columnsSerialIMEIEntry.put("AltImei", new TableInfo.Column("AltImei", "TEXT", true, 2));
        _columnsSerialIMEIEntry.put("Imei", new TableInfo.Column("Imei", "TEXT", true, 3));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSerialIMEIEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSerialIMEIEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSerialIMEIEntry = new TableInfo("SerialIMEIEntry", _columnsSerialIMEIEntry, _foreignKeysSerialIMEIEntry, _indicesSerialIMEIEntry);
        final TableInfo _existingSerialIMEIEntry = TableInfo.read(_db, "SerialIMEIEntry");
        if (! _infoSerialIMEIEntry.equals(_existingSerialIMEIEntry)) {
          throw new IllegalStateException("Migration didn't properly handle SerialIMEIEntry(alrelio.android.consumer.data.models.SerialIMEIEntry).\n"
                  + " Expected:\n" + _infoSerialIMEIEntry + "\n"
                  + " Found:\n" + _existingSerialIMEIEntry);
        }
        // Consumer's eighteen columns, with ConsumerID as the only key column. ttl and eId are
        // checked as nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsConsumer = new HashMap<String, TableInfo.Column>(18);
        _columnsConsumer.put("ConsumerID", new TableInfo.Column("ConsumerID", "INTEGER", true, 1));
        _columnsConsumer.put("RegisteredFrom", new TableInfo.Column("RegisteredFrom", "TEXT", false, 0));
        _columnsConsumer.put("MobileOTP", new TableInfo.Column("MobileOTP", "INTEGER", true, 0));
        _columnsConsumer.put("FirstRegisteredFrom", new TableInfo.Column("FirstRegisteredFrom", "TEXT", false, 0));
        _columnsConsumer.put("DeviceType", new TableInfo.Column("DeviceType", "TEXT", false, 0));
        _columnsConsumer.put("Zipcode", new TableInfo.Column("Zipcode", "INTEGER", true, 0));
        _columnsConsumer.put("PinCode", new TableInfo.Column("PinCode", "TEXT", false, 0));
        _columnsConsumer.put("MobileNo", new TableInfo.Column("MobileNo", "TEXT", false, 0));
        _columnsConsumer.put("ProfileImage", new TableInfo.Column("ProfileImage", "TEXT", false, 0));
        _columnsConsumer.put("BirthDate", new TableInfo.Column("BirthDate", "TEXT", false, 0));
        _columnsConsumer.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
        _columnsConsumer.put("EmailID", new TableInfo.Column("EmailID", "TEXT", false, 0));
        _columnsConsumer.put("AlternateMobileNo", new TableInfo.Column("AlternateMobileNo", "TEXT", false, 0));
        _columnsConsumer.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0));
        _columnsConsumer.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsConsumer.put("ttl", new TableInfo.Column("ttl", "INTEGER", false, 0));
        _columnsConsumer.put("created", new TableInfo.Column("created", "TEXT", false, 0));
        _columnsConsumer.put("eId", new TableInfo.Column("eId", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsumer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConsumer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConsumer = new TableInfo("Consumer", _columnsConsumer, _foreignKeysConsumer, _indicesConsumer);
        final TableInfo _existingConsumer = TableInfo.read(_db, "Consumer");
        if (! _infoConsumer.equals(_existingConsumer)) {
          throw new IllegalStateException("Migration didn't properly handle Consumer(alrelio.android.consumer.data.models.Consumer).\n"
                  + " Expected:\n" + _infoConsumer + "\n"
                  + " Found:\n" + _existingConsumer);
        }
        // ConsumerAddress's twelve columns. lat and lng are expected as nullable TEXT, and zipcode
        // and isActive as NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsConsumerAddress = new HashMap<String, TableInfo.Column>(12);
        _columnsConsumerAddress.put("consumerFavouriteLocationID", new TableInfo.Column("consumerFavouriteLocationID", "INTEGER", true, 1));
        _columnsConsumerAddress.put("consumerID", new TableInfo.Column("consumerID", "INTEGER", true, 0));
        _columnsConsumerAddress.put("landmark", new TableInfo.Column("landmark", "TEXT", false, 0));
        _columnsConsumerAddress.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsConsumerAddress.put("lat", new TableInfo.Column("lat", "TEXT", false, 0));
        _columnsConsumerAddress.put("lng", new TableInfo.Column("lng", "TEXT", false, 0));
        _columnsConsumerAddress.put("addressType", new TableInfo.Column("addressType", "TEXT", false, 0));
        _columnsConsumerAddress.put("zipcode", new TableInfo.Column("zipcode", "INTEGER", true, 0));
        _columnsConsumerAddress.put("pincode", new TableInfo.Column("pincode", "TEXT", false, 0));
        _columnsConsumerAddress.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsConsumerAddress.put("regionCode", new TableInfo.Column("regionCode", "TEXT", false, 0));
        _columnsConsumerAddress.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsumerAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConsumerAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConsumerAddress = new TableInfo("ConsumerAddress", _columnsConsumerAddress, _foreignKeysConsumerAddress, _indicesConsumerAddress);
        final TableInfo _existingConsumerAddress = TableInfo.read(_db, "ConsumerAddress");
        if (! _infoConsumerAddress.equals(_existingConsumerAddress)) {
          throw new IllegalStateException("Migration didn't properly handle ConsumerAddress(alrelio.android.consumer.data.models.ConsumerAddress).\n"
                  + " Expected:\n" + _infoConsumerAddress + "\n"
                  + " Found:\n" + _existingConsumerAddress);
        }
        // Document's six columns. documentType is TEXT, NOT NULL and key position 1, the only
        // table here whose single key column is text.
        final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(6);
        _columnsDocument.put("documentType", new TableInfo.Column("documentType", "TEXT", true, 1));
        _columnsDocument.put("helpText", new TableInfo.Column("helpText", "TEXT", false, 0));
        _columnsDocument.put("allowMoreAddition", new TableInfo.Column("allowMoreAddition", "INTEGER", true, 0));
        _columnsDocument.put("documentID", new TableInfo.Column("documentID", "INTEGER", true, 0));
        _columnsDocument.put("documentUrl", new TableInfo.Column("documentUrl", "TEXT", false, 0));
        _columnsDocument.put("documentExtension", new TableInfo.Column("documentExtension", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocument = new TableInfo("Document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        final TableInfo _existingDocument = TableInfo.read(_db, "Document");
        if (! _infoDocument.equals(_existingDocument)) {
          throw new IllegalStateException("Migration didn't properly handle Document(alrelio.android.consumer.user.profile.documents.models.Document).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        // UserDocument's fourteen columns. documentID is key position 1 and userDocumentID
        // position 2 even though buttonText sits between them in the map. Only the positions
        // matter, not the order of the puts.
        final HashMap<String, TableInfo.Column> _columnsUserDocument = new HashMap<String, TableInfo.Column>(14);
        _columnsUserDocument.put("documentID", new TableInfo.Column("documentID", "INTEGER", true, 1));
        _columnsUserDocument.put("buttonText", new TableInfo.Column("buttonText", "TEXT", false, 0));
        _columnsUserDocument.put("userDocumentID", new TableInfo.Column("userDocumentID", "INTEGER", true, 2));
        _columnsUserDocument.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0));
        _columnsUserDocument.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsUserDocument.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsUserDocument.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsUserDocument.put("userReferenceID", new TableInfo.Column("userReferenceID", "INTEGER", true, 0));
        _columnsUserDocument.put("userReferenceType", new TableInfo.Column("userReferenceType", "TEXT", false, 0));
        _columnsUserDocument.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        _columnsUserDocument.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0));
        _columnsUserDocument.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsUserDocument.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0));
        _columnsUserDocument.put("documentType", new TableInfo.Column("documentType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDocument = new TableInfo("UserDocument", _columnsUserDocument, _foreignKeysUserDocument, _indicesUserDocument);
        final TableInfo _existingUserDocument = TableInfo.read(_db, "UserDocument");
        if (! _infoUserDocument.equals(_existingUserDocument)) {
          throw new IllegalStateException("Migration didn't properly handle UserDocument(alrelio.android.consumer.user.profile.documents.models.UserDocument).\n"
                  + " Expected:\n" + _infoUserDocument + "\n"
                  + " Found:\n" + _existingUserDocument);
        }
      }
    }, "1d390bd138752f34589c6bf5591984a3");
    // Starts the configuration for the underlying SQLite helper from the Room configuration's
    // context.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    // Passes the database file name given to Room, so the helper opens the file Room was
    // configured with.
    _sqliteConfigBuilder.name(configuration.name);
    // Installs RoomOpenHelper as the callback, so the helper's create, upgrade and open events
    // reach the Delegate methods above.
    _sqliteConfigBuilder.callback(delegate);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory comes from the Room configuration, so the concrete SQLite helper is chosen when
    // the database is built. This method only supplies the configuration and returns whatever the
    // factory creates.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
