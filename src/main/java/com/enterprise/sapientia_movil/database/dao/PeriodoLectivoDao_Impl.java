/*
 * Caches school periods in the periodos_lectivos table. Writes use one INSERT OR REPLACE adapter
 * keyed by periodoLectivoId, and the delete uses a pooled shared statement.
 * getPeriodosLectivosLiveData rebuilds the whole list from every row each time the table changes.
 * Inserting and delete-then-insert are suspending and transactional, while deletePeriodosLectivos
 * blocks its caller.
 */
package com.enterprise.sapientia_movil.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.enterprise.sapientia_movil.models.PeriodoLectivo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Written against the periodos_lectivos table that SapientiaRoomDatabase_Impl creates, not against
 * the interface's @Query texts, which name a table and columns that do not exist.
 */
@SuppressWarnings("unchecked")
public final class PeriodoLectivoDao_Impl implements PeriodoLectivoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PeriodoLectivo> __insertionAdapterOfPeriodoLectivo;

  private final SharedSQLiteStatement __preparedStmtOfDeletePeriodosLectivos;

  public PeriodoLectivoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPeriodoLectivo = new EntityInsertionAdapter<PeriodoLectivo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a period whose id is already stored overwrites that row, so inserting the
        // same list twice leaves one row per id.
        return "INSERT OR REPLACE INTO `periodos_lectivos` (`periodoLectivoId`,`periodo`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeriodoLectivo value) {
        // The id is a primitive int, so unlike periodo it is never bound as NULL.
        stmt.bindLong(1, value.getPeriodoLectivoId());
        // periodo is NOT NULL in the table, but Gson can leave it null when the key is absent.
        if (value.getPeriodo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPeriodo());
        }
      }
    };
    this.__preparedStmtOfDeletePeriodosLectivos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from periodos_lectivos";
        return _query;
      }
    };
  }

  @Override
  public Object insertPeriodosLectivos(final List<PeriodoLectivo> periodosLectivos,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and runs the statement once per list element inside this single
          // transaction. An empty list inserts nothing but still commits, and a failure partway
          // rolls back the earlier rows.
          __insertionAdapterOfPeriodoLectivo.insert(periodosLectivos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the interface's default body, a delete followed by an insert, inside one withTransaction.
   */
  @Override
  public Object deleteAndInsertPeriodosLectivos(final List<PeriodoLectivo> periodosLectivos,
      Continuation<? super Unit> $completion) {
    // The delete and the insert commit together, so a failed refresh leaves the earlier rows in
    // the table.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PeriodoLectivoDao.DefaultImpls.deleteAndInsertPeriodosLectivos(PeriodoLectivoDao_Impl.this, periodosLectivos, __cont), $completion);
  }

  @Override
  public void deletePeriodosLectivos() {
    // Room check that this blocking method is not called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePeriodosLectivos.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction ends, so a failed delete still returns the
      // statement for reuse.
      __preparedStmtOfDeletePeriodosLectivos.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PeriodoLectivo>> getPeriodosLectivosLiveData() {
    // With no ORDER BY, the list follows whatever order SQLite returns.
    final String _sql = "select * from periodos_lectivos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"periodos_lectivos"}, false, new Callable<List<PeriodoLectivo>>() {
      @Override
      public List<PeriodoLectivo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPeriodoLectivoId = CursorUtil.getColumnIndexOrThrow(_cursor, "periodoLectivoId");
          final int _cursorIndexOfPeriodo = CursorUtil.getColumnIndexOrThrow(_cursor, "periodo");
          // Sized from the row count; an empty table yields an empty list, never null.
          final List<PeriodoLectivo> _result = new ArrayList<PeriodoLectivo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PeriodoLectivo _item;
            final int _tmpPeriodoLectivoId;
            _tmpPeriodoLectivoId = _cursor.getInt(_cursorIndexOfPeriodoLectivoId);
            final String _tmpPeriodo;
            _tmpPeriodo = _cursor.getString(_cursorIndexOfPeriodo);
            // Each row becomes one PeriodoLectivo, so two rows give a list of two in cursor order.
            _item = new PeriodoLectivo(_tmpPeriodoLectivoId,_tmpPeriodo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object once the callable is collected, because the LiveData may
        // run the query many times before then.
        _statement.release();
      }
    });
  }
}
