package com.dralevel.tomtommultibrand.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class DriveTrackerDatabase_Impl extends DriveTrackerDatabase {
  private volatile DriveTrackerDao _driveTrackerDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `drive_trackers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `driveId` TEXT NOT NULL, `speed` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `altitude` REAL NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_drive_trackers_driveId` ON `drive_trackers` (`driveId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `drive_tracker_photo_references` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `driveId` TEXT NOT NULL, `photoReference` TEXT NOT NULL, `mediaId` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_drive_tracker_photo_references_driveId` ON `drive_tracker_photo_references` (`driveId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9001a49a403e83f17aa1edf6e29d2e57')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `drive_trackers`");
        db.execSQL("DROP TABLE IF EXISTS `drive_tracker_photo_references`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsDriveTrackers = new HashMap<String, TableInfo.Column>(7);
        _columnsDriveTrackers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriveTrackers.put("driveId", new TableInfo.Column("driveId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriveTrackers.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriveTrackers.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriveTrackers.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriveTrackers.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriveTrackers.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriveTrackers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDriveTrackers = new HashSet<TableInfo.Index>(1);
        _indicesDriveTrackers.add(new TableInfo.Index("index_drive_trackers_driveId", false, Arrays.asList("driveId"), Arrays.asList("ASC")));
        final TableInfo _infoDriveTrackers = new TableInfo("drive_trackers", _columnsDriveTrackers, _foreignKeysDriveTrackers, _indicesDriveTrackers);
        final TableInfo _existingDriveTrackers = TableInfo.read(db, "drive_trackers");
        if (!_infoDriveTrackers.equals(_existingDriveTrackers)) {
          return new RoomOpenHelper.ValidationResult(false, "drive_trackers(com.dralevel.tomtommultibrand.dto.DriveTracker).\n"
                  + " Expected:\n" + _infoDriveTrackers + "\n"
                  + " Found:\n" + _existingDriveTrackers);
        }
        final HashMap<String, TableInfo.Column> _columnsDriveTrackerPhotoReferences = new HashMap<String, TableInfo.Column>(4);
        _columnsDriveTrackerPhotoReferences.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriveTrackerPhotoReferences.put("driveId", new TableInfo.Column("driveId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriveTrackerPhotoReferences.put("photoReference", new TableInfo.Column("photoReference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriveTrackerPhotoReferences.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriveTrackerPhotoReferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDriveTrackerPhotoReferences = new HashSet<TableInfo.Index>(1);
        _indicesDriveTrackerPhotoReferences.add(new TableInfo.Index("index_drive_tracker_photo_references_driveId", false, Arrays.asList("driveId"), Arrays.asList("ASC")));
        final TableInfo _infoDriveTrackerPhotoReferences = new TableInfo("drive_tracker_photo_references", _columnsDriveTrackerPhotoReferences, _foreignKeysDriveTrackerPhotoReferences, _indicesDriveTrackerPhotoReferences);
        final TableInfo _existingDriveTrackerPhotoReferences = TableInfo.read(db, "drive_tracker_photo_references");
        if (!_infoDriveTrackerPhotoReferences.equals(_existingDriveTrackerPhotoReferences)) {
          return new RoomOpenHelper.ValidationResult(false, "drive_tracker_photo_references(com.dralevel.tomtommultibrand.dto.DriveTrackerPhotoReference).\n"
                  + " Expected:\n" + _infoDriveTrackerPhotoReferences + "\n"
                  + " Found:\n" + _existingDriveTrackerPhotoReferences);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9001a49a403e83f17aa1edf6e29d2e57", "13d83a9d823f8f36c88bea86391996aa");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "drive_trackers","drive_tracker_photo_references");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `drive_trackers`");
      _db.execSQL("DELETE FROM `drive_tracker_photo_references`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DriveTrackerDao.class, DriveTrackerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DriveTrackerDao itemDao() {
    if (_driveTrackerDao != null) {
      return _driveTrackerDao;
    } else {
      synchronized(this) {
        if(_driveTrackerDao == null) {
          _driveTrackerDao = new DriveTrackerDao_Impl(this);
        }
        return _driveTrackerDao;
      }
    }
  }
}
