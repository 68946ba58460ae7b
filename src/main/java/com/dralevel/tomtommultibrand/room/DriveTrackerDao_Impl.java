package com.dralevel.tomtommultibrand.room;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dralevel.tomtommultibrand.dto.DriveTracker;
import com.dralevel.tomtommultibrand.dto.DriveTrackerPhotoReference;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class DriveTrackerDao_Impl implements DriveTrackerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DriveTracker> __insertionAdapterOfDriveTracker;

  private final EntityInsertionAdapter<DriveTrackerPhotoReference> __insertionAdapterOfDriveTrackerPhotoReference;

  private final EntityDeletionOrUpdateAdapter<DriveTracker> __deletionAdapterOfDriveTracker;

  private final EntityDeletionOrUpdateAdapter<DriveTracker> __updateAdapterOfDriveTracker;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePhotoReferenceMediaId;

  private final SharedSQLiteStatement __preparedStmtOfDeletePhotoReferenceById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPhotoReferencesByDriveId;

  public DriveTrackerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriveTracker = new EntityInsertionAdapter<DriveTracker>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `drive_trackers` (`id`,`driveId`,`speed`,`latitude`,`longitude`,`timestamp`,`altitude`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DriveTracker entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDriveId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDriveId());
        }
        statement.bindDouble(3, entity.getSpeed());
        statement.bindDouble(4, entity.getLatitude());
        statement.bindDouble(5, entity.getLongitude());
        statement.bindLong(6, entity.getTimestamp());
        statement.bindDouble(7, entity.getAltitude());
      }
    };
    this.__insertionAdapterOfDriveTrackerPhotoReference = new EntityInsertionAdapter<DriveTrackerPhotoReference>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `drive_tracker_photo_references` (`id`,`driveId`,`photoReference`,`mediaId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DriveTrackerPhotoReference entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDriveId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDriveId());
        }
        if (entity.getPhotoReference() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPhotoReference());
        }
        if (entity.getMediaId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMediaId());
        }
      }
    };
    this.__deletionAdapterOfDriveTracker = new EntityDeletionOrUpdateAdapter<DriveTracker>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `drive_trackers` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DriveTracker entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDriveTracker = new EntityDeletionOrUpdateAdapter<DriveTracker>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `drive_trackers` SET `id` = ?,`driveId` = ?,`speed` = ?,`latitude` = ?,`longitude` = ?,`timestamp` = ?,`altitude` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DriveTracker entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDriveId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDriveId());
        }
        statement.bindDouble(3, entity.getSpeed());
        statement.bindDouble(4, entity.getLatitude());
        statement.bindDouble(5, entity.getLongitude());
        statement.bindLong(6, entity.getTimestamp());
        statement.bindDouble(7, entity.getAltitude());
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM drive_trackers";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePhotoReferenceMediaId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE drive_tracker_photo_references SET mediaId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePhotoReferenceById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM drive_tracker_photo_references WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPhotoReferencesByDriveId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM drive_tracker_photo_references WHERE driveId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DriveTracker item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDriveTracker.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertPhotoReference(final DriveTrackerPhotoReference photoReference,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDriveTrackerPhotoReference.insert(photoReference);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final DriveTracker item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDriveTracker.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final DriveTracker item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDriveTracker.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearTable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePhotoReferenceMediaId(final int photoReferenceId, final String mediaId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhotoReferenceMediaId.acquire();
        int _argIndex = 1;
        if (mediaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, mediaId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, photoReferenceId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePhotoReferenceMediaId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePhotoReferenceById(final int photoId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhotoReferenceById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, photoId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePhotoReferenceById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllPhotoReferencesByDriveId(final String driveId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPhotoReferencesByDriveId.acquire();
        int _argIndex = 1;
        if (driveId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, driveId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllPhotoReferencesByDriveId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<DriveTracker>> getItems() {
    final String _sql = "SELECT * from drive_trackers ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"drive_trackers"}, new Callable<List<DriveTracker>>() {
      @Override
      @NonNull
      public List<DriveTracker> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final List<DriveTracker> _result = new ArrayList<DriveTracker>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DriveTracker _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDriveId;
            if (_cursor.isNull(_cursorIndexOfDriveId)) {
              _tmpDriveId = null;
            } else {
              _tmpDriveId = _cursor.getString(_cursorIndexOfDriveId);
            }
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final float _tmpAltitude;
            _tmpAltitude = _cursor.getFloat(_cursorIndexOfAltitude);
            _item = new DriveTracker(_tmpId,_tmpDriveId,_tmpSpeed,_tmpLatitude,_tmpLongitude,_tmpTimestamp,_tmpAltitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<DriveTracker>> getItems(final String driveId) {
    final String _sql = "SELECT * from drive_trackers WHERE driveId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (driveId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, driveId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"drive_trackers"}, new Callable<List<DriveTracker>>() {
      @Override
      @NonNull
      public List<DriveTracker> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final List<DriveTracker> _result = new ArrayList<DriveTracker>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DriveTracker _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDriveId;
            if (_cursor.isNull(_cursorIndexOfDriveId)) {
              _tmpDriveId = null;
            } else {
              _tmpDriveId = _cursor.getString(_cursorIndexOfDriveId);
            }
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final float _tmpAltitude;
            _tmpAltitude = _cursor.getFloat(_cursorIndexOfAltitude);
            _item = new DriveTracker(_tmpId,_tmpDriveId,_tmpSpeed,_tmpLatitude,_tmpLongitude,_tmpTimestamp,_tmpAltitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<DriveTracker> getItem(final int id) {
    final String _sql = "SELECT * from drive_trackers WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"drive_trackers"}, new Callable<DriveTracker>() {
      @Override
      @NonNull
      public DriveTracker call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final DriveTracker _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDriveId;
            if (_cursor.isNull(_cursorIndexOfDriveId)) {
              _tmpDriveId = null;
            } else {
              _tmpDriveId = _cursor.getString(_cursorIndexOfDriveId);
            }
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final float _tmpAltitude;
            _tmpAltitude = _cursor.getFloat(_cursorIndexOfAltitude);
            _result = new DriveTracker(_tmpId,_tmpDriveId,_tmpSpeed,_tmpLatitude,_tmpLongitude,_tmpTimestamp,_tmpAltitude);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<DriveTrackerPhotoReference>> getPhotoReferencesByDriveId(final String driveId) {
    final String _sql = "SELECT * from drive_tracker_photo_references WHERE driveId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (driveId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, driveId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"drive_tracker_photo_references"}, new Callable<List<DriveTrackerPhotoReference>>() {
      @Override
      @NonNull
      public List<DriveTrackerPhotoReference> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
          final int _cursorIndexOfPhotoReference = CursorUtil.getColumnIndexOrThrow(_cursor, "photoReference");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final List<DriveTrackerPhotoReference> _result = new ArrayList<DriveTrackerPhotoReference>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DriveTrackerPhotoReference _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDriveId;
            if (_cursor.isNull(_cursorIndexOfDriveId)) {
              _tmpDriveId = null;
            } else {
              _tmpDriveId = _cursor.getString(_cursorIndexOfDriveId);
            }
            final String _tmpPhotoReference;
            if (_cursor.isNull(_cursorIndexOfPhotoReference)) {
              _tmpPhotoReference = null;
            } else {
              _tmpPhotoReference = _cursor.getString(_cursorIndexOfPhotoReference);
            }
            final String _tmpMediaId;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
            }
            _item = new DriveTrackerPhotoReference(_tmpId,_tmpDriveId,_tmpPhotoReference,_tmpMediaId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getPhotoReferenceById(final int photoId,
      final Continuation<? super DriveTrackerPhotoReference> $completion) {
    final String _sql = "SELECT * from drive_tracker_photo_references WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, photoId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DriveTrackerPhotoReference>() {
      @Override
      @Nullable
      public DriveTrackerPhotoReference call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
          final int _cursorIndexOfPhotoReference = CursorUtil.getColumnIndexOrThrow(_cursor, "photoReference");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final DriveTrackerPhotoReference _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDriveId;
            if (_cursor.isNull(_cursorIndexOfDriveId)) {
              _tmpDriveId = null;
            } else {
              _tmpDriveId = _cursor.getString(_cursorIndexOfDriveId);
            }
            final String _tmpPhotoReference;
            if (_cursor.isNull(_cursorIndexOfPhotoReference)) {
              _tmpPhotoReference = null;
            } else {
              _tmpPhotoReference = _cursor.getString(_cursorIndexOfPhotoReference);
            }
            final String _tmpMediaId;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
            }
            _result = new DriveTrackerPhotoReference(_tmpId,_tmpDriveId,_tmpPhotoReference,_tmpMediaId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
