/*
 * Stores and observes an account statement in the estados_cuentas table through Room. Writes go
 * through one INSERT OR REPLACE adapter, whose bind turns nullable fields into NULLs, the Boolean
 * exito into 1 or 0, and the debit list into text. The read path reverses each of these by column
 * name. insertEstadoCuenta and deleteAndInsertEstadoCuenta are suspending and transactional, and
 * deleteEstadosCuenta is a blocking call on a reused statement. getEstadoCuentaLiveData re-runs
 * its query whenever the table changes.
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

import com.enterprise.sapientia_movil.extras.DebitoConverter;
import com.enterprise.sapientia_movil.models.Debito;
import com.enterprise.sapientia_movil.models.EstadoCuenta;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Written against the estados_cuentas table that SapientiaRoomDatabase_Impl creates, not against
 * the interface's @Query texts, which name a table that does not exist. The debits are kept as
 * one JSON text column through DebitoConverter.
 */
@SuppressWarnings("unchecked")
public final class EstadoCuentaDao_Impl implements EstadoCuentaDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; its statement is reused for every insert.
   */
  private final EntityInsertionAdapter<EstadoCuenta> __insertionAdapterOfEstadoCuenta;

  /**
   * One converter instance serves both bind and the cursor read, so writing and reading use the
   * same format.
   */
  private final DebitoConverter __debitoConverter = new DebitoConverter();

  /**
   * Shared statement: acquire hands out the compiled delete, and release returns it for reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEstadosCuenta;

  public EstadoCuentaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEstadoCuenta = new EntityInsertionAdapter<EstadoCuenta>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose id already exists is replaced instead of failing the
        // insert. The six placeholders follow this column order, which bind's indexes 1 to 6 must
        // match.
        return "INSERT OR REPLACE INTO `estados_cuentas` (`id`,`documentoUsuarioApp`,`exito`,`monto`,`debitos`,`mensaje`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EstadoCuenta value) {
        // A null id is bound as NULL, so the table assigns the next one.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDocumentoUsuarioApp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDocumentoUsuarioApp());
        }
        final Integer _tmp;
        // exito is stored as an integer: true becomes 1, false 0, and null NULL.
        if (value.getExito() == null) {
          _tmp = null;
        } else {
          _tmp = value.getExito() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getMonto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMonto());
        }
        // The converter's output for the whole list goes into one column; a null result is stored
        // as NULL.
        final String _tmp_1 = __debitoConverter.listToJson(value.getDebitos());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getMensaje() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMensaje());
        }
      }
    };
    this.__preparedStmtOfDeleteEstadosCuenta = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from estados_cuentas";
        return _query;
      }
    };
  }

  @Override
  public Object insertEstadoCuenta(final EstadoCuenta estadoCuenta,
      Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a transaction. The insert commits only once
    // setTransactionSuccessful is reached, and an exception rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEstadoCuenta.insert(estadoCuenta);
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
  public Object deleteAndInsertEstadoCuenta(final EstadoCuenta estadoCuenta,
      Continuation<? super Unit> $completion) {
    // A failure in the insert also rolls back the delete, so a failed replace leaves the old row
    // in place.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> EstadoCuentaDao.DefaultImpls.deleteAndInsertEstadoCuenta(EstadoCuentaDao_Impl.this, estadoCuenta, __cont), $completion);
  }

  @Override
  public void deleteEstadosCuenta() {
    // Room check that this blocking method is not called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEstadosCuenta.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement goes back for reuse, and both happen in finally,
      // so a failed delete still releases it.
      __db.endTransaction();
      __preparedStmtOfDeleteEstadosCuenta.release(_stmt);
    }
  }

  @Override
  public LiveData<EstadoCuenta> getEstadoCuentaLiveData() {
    // limit 1 returns at most one row, with no ORDER BY to choose which.
    final String _sql = "select * from estados_cuentas limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs whenever a write invalidates estados_cuentas; the false flag means it runs
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"estados_cuentas"}, false, new Callable<EstadoCuenta>() {
      @Override
      public EstadoCuenta call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDocumentoUsuarioApp = CursorUtil.getColumnIndexOrThrow(_cursor, "documentoUsuarioApp");
          final int _cursorIndexOfExito = CursorUtil.getColumnIndexOrThrow(_cursor, "exito");
          final int _cursorIndexOfMonto = CursorUtil.getColumnIndexOrThrow(_cursor, "monto");
          final int _cursorIndexOfDebitos = CursorUtil.getColumnIndexOrThrow(_cursor, "debitos");
          final int _cursorIndexOfMensaje = CursorUtil.getColumnIndexOrThrow(_cursor, "mensaje");
          final EstadoCuenta _result;
          // An empty table gives the LiveData a null value instead of an exception.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpDocumentoUsuarioApp;
            _tmpDocumentoUsuarioApp = _cursor.getString(_cursorIndexOfDocumentoUsuarioApp);
            final Boolean _tmpExito;
            final Integer _tmp;
            // Decodes exito: NULL gives null, 0 gives false, and any other integer gives true (for
            // example, 1 gives true).
            if (_cursor.isNull(_cursorIndexOfExito)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfExito);
            }
            if (_tmp == null) {
              _tmpExito = null;
            } else {
              _tmpExito = _tmp != 0;
            }
            final String _tmpMonto;
            _tmpMonto = _cursor.getString(_cursorIndexOfMonto);
            final List<Debito> _tmpDebitos;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDebitos);
            // Turns the stored text back into a Debito list with the same converter bind used.
            _tmpDebitos = __debitoConverter.jsonToList(_tmp_1);
            final String _tmpMensaje;
            _tmpMensaje = _cursor.getString(_cursorIndexOfMensaje);
            _result = new EstadoCuenta(_tmpId,_tmpDocumentoUsuarioApp,_tmpExito,_tmpMonto,_tmpDebitos,_tmpMensaje);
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
        // Returns the pooled query object once the callable is collected, because the LiveData may
        // run the query many times before then.
        _statement.release();
      }
    });
  }
}
