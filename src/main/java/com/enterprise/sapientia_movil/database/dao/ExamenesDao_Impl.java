/*
 * Keeps Examen records in the SQLite table examenes through Room, and reads them back as
 * observable lists. Writing turns each Examen into the 35 positional parameters of one INSERT OR
 * REPLACE statement. The habilitado flag becomes 1, 0 or NULL, and the requisitos list becomes a
 * JSON string through a RequisitosConverter. Reading runs a SELECT inside a LiveData built by
 * Room's invalidation tracker, which re-runs the query whenever examenes changes, and applies the
 * same conversions in reverse to rebuild each Examen. Writes run in transactions: insertExamenes
 * and deleteAndInsertExamenes are coroutine entry points seen from Java as a Continuation
 * parameter plus an Object result, while deleteExamenes blocks the calling thread. Column names
 * and their order in the insert, the bind indices and the Examen constructor arguments must all
 * stay in step.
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

import com.enterprise.sapientia_movil.extras.RequisitosConverter;
import com.enterprise.sapientia_movil.models.Examen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class ExamenesDao_Impl implements ExamenesDao {
  /**
   * Database handle given to the constructor; the insert adapter, the delete statement, every
   * transaction and every query in this class go through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert call; its bind method fills one
   * compiled statement per Examen in the list.
   */
  private final EntityInsertionAdapter<Examen> __insertionAdapterOfExamen;

  /**
   * One converter instance serves both bind and the two row mappers, so a list written as JSON is
   * read back in the same format.
   */
  private final RequisitosConverter __requisitosConverter = new RequisitosConverter();

  /**
   * Reusable compiled DELETE; each use must pair acquire with release so the shared statement goes
   * back to the database for the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExamenes;

  /**
   * Builds the insert adapter and the delete statement once against the given database; later
   * operations only acquire and bind them, so no SQL is recompiled per call.
   */
  public ExamenesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExamen = new EntityInsertionAdapter<Examen>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that clashes on a unique or
        // primary key before it inserts the new one, so re-inserting the same exam overwrites it
        // rather than failing. The column list fixes the parameter numbers used in bind: for
        // example codigoAsignatura is the second column and is filled by index 2, and requisitos
        // is the 34th. Adding or moving a column means renumbering every bind call after it.
        return "INSERT OR REPLACE INTO `examenes` (`evalExamenFinalId`,`codigoAsignatura`,`alInsCursoId`,`puntajeAcumulado`,`perPersonaId`,`reduccion`,`tipoReduccion`,`asignatura`,`codigoCurso`,`prgCursoId`,`porcAsistencia`,`oportunidad`,`examen`,`puntaje`,`evalActividadTipoId`,`fechaExamen`,`fechaIns`,`horario`,`cursadaAnho`,`peAsignaturaPropId`,`pePlanEstudioVerId`,`alAlumnoId`,`carrera`,`orgCarreraTipoId`,`orgUbicacionId`,`ubicacionIdPadre`,`seccion`,`turno`,`orgCarreraId`,`orgUnidAcadId`,`peComponenteTipo`,`peComponenteId`,`habilitado`,`requisitos`,`idPeriodoLectivo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Examen value) {
        // Statement parameters are 1-based. evalExamenFinalId comes from a primitive getter, so it
        // is bound without a null check and is never NULL.
        stmt.bindLong(1, value.getEvalExamenFinalId());
        // Each nullable field follows the same pattern from here on: a null getter result binds
        // SQL NULL, and otherwise the value is bound as text or as a long; Integer values widen to
        // long, so an Integer value of 7 is stored as integer 7.
        if (value.getCodigoAsignatura() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodigoAsignatura());
        }
        if (value.getAlInsCursoId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAlInsCursoId());
        }
        if (value.getPuntajeAcumulado() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPuntajeAcumulado());
        }
        if (value.getPerPersonaId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPerPersonaId());
        }
        if (value.getReduccion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getReduccion());
        }
        if (value.getTipoReduccion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTipoReduccion());
        }
        if (value.getAsignatura() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAsignatura());
        }
        if (value.getCodigoCurso() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCodigoCurso());
        }
        if (value.getPrgCursoId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPrgCursoId());
        }
        if (value.getPorcAsistencia() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPorcAsistencia());
        }
        if (value.getOportunidad() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOportunidad());
        }
        if (value.getExamen() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExamen());
        }
        if (value.getPuntaje() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPuntaje());
        }
        if (value.getEvalActividadTipoId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getEvalActividadTipoId());
        }
        if (value.getFechaExamen() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFechaExamen());
        }
        if (value.getFechaIns() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFechaIns());
        }
        if (value.getHorario() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHorario());
        }
        if (value.getCursadaAnho() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getCursadaAnho());
        }
        if (value.getPeAsignaturaPropId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getPeAsignaturaPropId());
        }
        if (value.getPePlanEstudioVerId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getPePlanEstudioVerId());
        }
        if (value.getAlAlumnoId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getAlAlumnoId());
        }
        if (value.getCarrera() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCarrera());
        }
        if (value.getOrgCarreraTipoId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getOrgCarreraTipoId());
        }
        if (value.getOrgUbicacionId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getOrgUbicacionId());
        }
        if (value.getUbicacionIdPadre() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getUbicacionIdPadre());
        }
        if (value.getSeccion() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSeccion());
        }
        if (value.getTurno() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTurno());
        }
        if (value.getOrgCarreraId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getOrgCarreraId());
        }
        if (value.getOrgUnidAcadId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getOrgUnidAcadId());
        }
        if (value.getPeComponenteTipo() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPeComponenteTipo());
        }
        if (value.getPeComponenteId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getPeComponenteId());
        }
        // habilitado is a three-state Boolean. null is stored as NULL, true as 1 and false as 0,
        // so the row mappers can tell an unknown flag from a false one.
        final Integer _tmp;
        // The getter is called twice, once for the null test and once to unbox; both calls must
        // return the same value for the stored flag to be consistent.
        if (value.getHabilitado() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHabilitado() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp);
        }
        // The requisitos list is stored as a single text column holding the converter's JSON form;
        // if the converter returns null, the column is bound as NULL.
        final String _tmp_1 = __requisitosConverter.listToJson(value.getRequisitos());
        if (_tmp_1 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_1);
        }
        // idPeriodoLectivo is primitive and always bound. The filtered query below selects on this
        // column, so it decides which period a row belongs to.
        stmt.bindLong(35, value.getIdPeriodoLectivo());
      }
    };
    // Shared statement for the bulk delete, compiled once and handed out by acquire.
    this.__preparedStmtOfDeleteExamenes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so running it removes every row in examenes whatever its
        // period.
        final String _query = "delete from examenes";
        return _query;
      }
    };
  }

  /**
   * Room runs the callable on its own executor and resumes the caller through $completion. Passing
   * true marks the work as a transaction, so Room picks its transaction executor.
   */
  @Override
  public Object insertExamenes(final List<Examen> examenes, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wrapping the whole list in one transaction makes the batch all or nothing. If any row
        // throws while binding or inserting, setTransactionSuccessful is skipped and
        // endTransaction rolls back every row already written in this call.
        __db.beginTransaction();
        try {
          // Inserts each element in list order through the shared adapter. An empty list writes
          // nothing and the transaction still commits.
          __insertionAdapterOfExamen.insert(examenes);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin void result that resumes the suspended caller.
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure, so the transaction is always closed. Whether it
          // commits depends only on whether the line above it was reached.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Coroutine entry point that carries no SQL of its own; its work comes from the interface's
   * default body.
   */
  @Override
  public Object deleteAndInsertExamenes(final List<Examen> examenes,
      Continuation<? super Unit> $completion) {
    // withTransaction opens one suspending transaction and runs
    // ExamenesDao.DefaultImpls.deleteAndInsertExamenes inside it, passing ExamenesDao_Impl.this so
    // that body calls back into this class's DAO methods. Any steps that body takes therefore
    // commit or roll back together, and observers see no in-between state.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ExamenesDao.DefaultImpls.deleteAndInsertExamenes(ExamenesDao_Impl.this, examenes, __cont), $completion);
  }

  /**
   * Blocking delete of every row; it runs on the calling thread and holds it until the statement
   * finishes.
   */
  @Override
  public void deleteExamenes() {
    // Room throws here if a suspending transaction such as the one opened by withTransaction is
    // active but this thread does not hold its connection. A blocking call made from the wrong
    // thread inside such a block fails at once rather than deadlocking.
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared slot before the transaction begins. It is released
    // only in the finally block, after the transaction ends, so it is handed back even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExamenes.acquire();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is not used. Zero rows is a normal result and still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is not handed to another caller while
      // this transaction is still open.
      __preparedStmtOfDeleteExamenes.release(_stmt);
    }
  }

  /**
   * The overload without arguments reads every row in examenes, across all periods; the overload
   * below narrows to one period.
   */
  @Override
  public LiveData<List<Examen>> getExamenesPeriodoLectivo() {
    final String _sql = "select * from examenes";
    // The query object is taken from Room's pool once, with zero arguments, and reused on every
    // re-run of the LiveData. It goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the examenes table. Room runs the callable when the LiveData first gets
    // an active observer, and again after any committed write that touches examenes, including
    // this class's own insert and delete. The false flag means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"examenes"}, false, new Callable<List<Examen>>() {
      @Override
      public List<Examen> call() throws Exception {
        // Runs the pooled query directly. The false argument asks for no in-memory copy of the
        // cursor, and the null means there is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not per row, so the order of
          // columns returned by select * does not matter. A missing column makes the lookup throw
          // before any row is read.
          final int _cursorIndexOfEvalExamenFinalId = CursorUtil.getColumnIndexOrThrow(_cursor, "evalExamenFinalId");
          final int _cursorIndexOfCodigoAsignatura = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoAsignatura");
          final int _cursorIndexOfAlInsCursoId = CursorUtil.getColumnIndexOrThrow(_cursor, "alInsCursoId");
          final int _cursorIndexOfPuntajeAcumulado = CursorUtil.getColumnIndexOrThrow(_cursor, "puntajeAcumulado");
          final int _cursorIndexOfPerPersonaId = CursorUtil.getColumnIndexOrThrow(_cursor, "perPersonaId");
          final int _cursorIndexOfReduccion = CursorUtil.getColumnIndexOrThrow(_cursor, "reduccion");
          final int _cursorIndexOfTipoReduccion = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoReduccion");
          final int _cursorIndexOfAsignatura = CursorUtil.getColumnIndexOrThrow(_cursor, "asignatura");
          final int _cursorIndexOfCodigoCurso = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoCurso");
          final int _cursorIndexOfPrgCursoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prgCursoId");
          final int _cursorIndexOfPorcAsistencia = CursorUtil.getColumnIndexOrThrow(_cursor, "porcAsistencia");
          final int _cursorIndexOfOportunidad = CursorUtil.getColumnIndexOrThrow(_cursor, "oportunidad");
          final int _cursorIndexOfExamen = CursorUtil.getColumnIndexOrThrow(_cursor, "examen");
          final int _cursorIndexOfPuntaje = CursorUtil.getColumnIndexOrThrow(_cursor, "puntaje");
          final int _cursorIndexOfEvalActividadTipoId = CursorUtil.getColumnIndexOrThrow(_cursor, "evalActividadTipoId");
          final int _cursorIndexOfFechaExamen = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaExamen");
          final int _cursorIndexOfFechaIns = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaIns");
          final int _cursorIndexOfHorario = CursorUtil.getColumnIndexOrThrow(_cursor, "horario");
          final int _cursorIndexOfCursadaAnho = CursorUtil.getColumnIndexOrThrow(_cursor, "cursadaAnho");
          final int _cursorIndexOfPeAsignaturaPropId = CursorUtil.getColumnIndexOrThrow(_cursor, "peAsignaturaPropId");
          final int _cursorIndexOfPePlanEstudioVerId = CursorUtil.getColumnIndexOrThrow(_cursor, "pePlanEstudioVerId");
          final int _cursorIndexOfAlAlumnoId = CursorUtil.getColumnIndexOrThrow(_cursor, "alAlumnoId");
          final int _cursorIndexOfCarrera = CursorUtil.getColumnIndexOrThrow(_cursor, "carrera");
          final int _cursorIndexOfOrgCarreraTipoId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCarreraTipoId");
          final int _cursorIndexOfOrgUbicacionId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUbicacionId");
          final int _cursorIndexOfUbicacionIdPadre = CursorUtil.getColumnIndexOrThrow(_cursor, "ubicacionIdPadre");
          final int _cursorIndexOfSeccion = CursorUtil.getColumnIndexOrThrow(_cursor, "seccion");
          final int _cursorIndexOfTurno = CursorUtil.getColumnIndexOrThrow(_cursor, "turno");
          final int _cursorIndexOfOrgCarreraId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCarreraId");
          final int _cursorIndexOfOrgUnidAcadId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUnidAcadId");
          final int _cursorIndexOfPeComponenteTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "peComponenteTipo");
          final int _cursorIndexOfPeComponenteId = CursorUtil.getColumnIndexOrThrow(_cursor, "peComponenteId");
          final int _cursorIndexOfHabilitado = CursorUtil.getColumnIndexOrThrow(_cursor, "habilitado");
          final int _cursorIndexOfRequisitos = CursorUtil.getColumnIndexOrThrow(_cursor, "requisitos");
          final int _cursorIndexOfIdPeriodoLectivo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPeriodoLectivo");
          // The list is sized to the row count up front; an empty table gives an empty list, not
          // null, so observers always receive a list.
          final List<Examen> _result = new ArrayList<Examen>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Examen _item;
            final int _tmpEvalExamenFinalId;
            // evalExamenFinalId is read without a NULL check because the Examen field is a
            // primitive int; the insert above never writes NULL here.
            _tmpEvalExamenFinalId = _cursor.getInt(_cursorIndexOfEvalExamenFinalId);
            final String _tmpCodigoAsignatura;
            // Text columns use getString, which returns null for a NULL column, so String fields
            // need no separate NULL test.
            _tmpCodigoAsignatura = _cursor.getString(_cursorIndexOfCodigoAsignatura);
            final Integer _tmpAlInsCursoId;
            // Integer columns are tested with isNull first, because getInt cannot report NULL.
            // This keeps a stored NULL as a Java null, distinct from a stored 0.
            if (_cursor.isNull(_cursorIndexOfAlInsCursoId)) {
              _tmpAlInsCursoId = null;
            } else {
              _tmpAlInsCursoId = _cursor.getInt(_cursorIndexOfAlInsCursoId);
            }
            final String _tmpPuntajeAcumulado;
            _tmpPuntajeAcumulado = _cursor.getString(_cursorIndexOfPuntajeAcumulado);
            final Integer _tmpPerPersonaId;
            if (_cursor.isNull(_cursorIndexOfPerPersonaId)) {
              _tmpPerPersonaId = null;
            } else {
              _tmpPerPersonaId = _cursor.getInt(_cursorIndexOfPerPersonaId);
            }
            final Integer _tmpReduccion;
            if (_cursor.isNull(_cursorIndexOfReduccion)) {
              _tmpReduccion = null;
            } else {
              _tmpReduccion = _cursor.getInt(_cursorIndexOfReduccion);
            }
            final String _tmpTipoReduccion;
            _tmpTipoReduccion = _cursor.getString(_cursorIndexOfTipoReduccion);
            final String _tmpAsignatura;
            _tmpAsignatura = _cursor.getString(_cursorIndexOfAsignatura);
            final String _tmpCodigoCurso;
            _tmpCodigoCurso = _cursor.getString(_cursorIndexOfCodigoCurso);
            final Integer _tmpPrgCursoId;
            if (_cursor.isNull(_cursorIndexOfPrgCursoId)) {
              _tmpPrgCursoId = null;
            } else {
              _tmpPrgCursoId = _cursor.getInt(_cursorIndexOfPrgCursoId);
            }
            final Integer _tmpPorcAsistencia;
            if (_cursor.isNull(_cursorIndexOfPorcAsistencia)) {
              _tmpPorcAsistencia = null;
            } else {
              _tmpPorcAsistencia = _cursor.getInt(_cursorIndexOfPorcAsistencia);
            }
            final String _tmpOportunidad;
            _tmpOportunidad = _cursor.getString(_cursorIndexOfOportunidad);
            final String _tmpExamen;
            _tmpExamen = _cursor.getString(_cursorIndexOfExamen);
            final String _tmpPuntaje;
            _tmpPuntaje = _cursor.getString(_cursorIndexOfPuntaje);
            final Integer _tmpEvalActividadTipoId;
            if (_cursor.isNull(_cursorIndexOfEvalActividadTipoId)) {
              _tmpEvalActividadTipoId = null;
            } else {
              _tmpEvalActividadTipoId = _cursor.getInt(_cursorIndexOfEvalActividadTipoId);
            }
            final String _tmpFechaExamen;
            _tmpFechaExamen = _cursor.getString(_cursorIndexOfFechaExamen);
            final String _tmpFechaIns;
            _tmpFechaIns = _cursor.getString(_cursorIndexOfFechaIns);
            final String _tmpHorario;
            _tmpHorario = _cursor.getString(_cursorIndexOfHorario);
            final Integer _tmpCursadaAnho;
            if (_cursor.isNull(_cursorIndexOfCursadaAnho)) {
              _tmpCursadaAnho = null;
            } else {
              _tmpCursadaAnho = _cursor.getInt(_cursorIndexOfCursadaAnho);
            }
            final Integer _tmpPeAsignaturaPropId;
            if (_cursor.isNull(_cursorIndexOfPeAsignaturaPropId)) {
              _tmpPeAsignaturaPropId = null;
            } else {
              _tmpPeAsignaturaPropId = _cursor.getInt(_cursorIndexOfPeAsignaturaPropId);
            }
            final Integer _tmpPePlanEstudioVerId;
            if (_cursor.isNull(_cursorIndexOfPePlanEstudioVerId)) {
              _tmpPePlanEstudioVerId = null;
            } else {
              _tmpPePlanEstudioVerId = _cursor.getInt(_cursorIndexOfPePlanEstudioVerId);
            }
            final Integer _tmpAlAlumnoId;
            if (_cursor.isNull(_cursorIndexOfAlAlumnoId)) {
              _tmpAlAlumnoId = null;
            } else {
              _tmpAlAlumnoId = _cursor.getInt(_cursorIndexOfAlAlumnoId);
            }
            final String _tmpCarrera;
            _tmpCarrera = _cursor.getString(_cursorIndexOfCarrera);
            final Integer _tmpOrgCarreraTipoId;
            if (_cursor.isNull(_cursorIndexOfOrgCarreraTipoId)) {
              _tmpOrgCarreraTipoId = null;
            } else {
              _tmpOrgCarreraTipoId = _cursor.getInt(_cursorIndexOfOrgCarreraTipoId);
            }
            final Integer _tmpOrgUbicacionId;
            if (_cursor.isNull(_cursorIndexOfOrgUbicacionId)) {
              _tmpOrgUbicacionId = null;
            } else {
              _tmpOrgUbicacionId = _cursor.getInt(_cursorIndexOfOrgUbicacionId);
            }
            final Integer _tmpUbicacionIdPadre;
            if (_cursor.isNull(_cursorIndexOfUbicacionIdPadre)) {
              _tmpUbicacionIdPadre = null;
            } else {
              _tmpUbicacionIdPadre = _cursor.getInt(_cursorIndexOfUbicacionIdPadre);
            }
            final String _tmpSeccion;
            _tmpSeccion = _cursor.getString(_cursorIndexOfSeccion);
            final String _tmpTurno;
            _tmpTurno = _cursor.getString(_cursorIndexOfTurno);
            final Integer _tmpOrgCarreraId;
            if (_cursor.isNull(_cursorIndexOfOrgCarreraId)) {
              _tmpOrgCarreraId = null;
            } else {
              _tmpOrgCarreraId = _cursor.getInt(_cursorIndexOfOrgCarreraId);
            }
            final Integer _tmpOrgUnidAcadId;
            if (_cursor.isNull(_cursorIndexOfOrgUnidAcadId)) {
              _tmpOrgUnidAcadId = null;
            } else {
              _tmpOrgUnidAcadId = _cursor.getInt(_cursorIndexOfOrgUnidAcadId);
            }
            final String _tmpPeComponenteTipo;
            _tmpPeComponenteTipo = _cursor.getString(_cursorIndexOfPeComponenteTipo);
            final Integer _tmpPeComponenteId;
            if (_cursor.isNull(_cursorIndexOfPeComponenteId)) {
              _tmpPeComponenteId = null;
            } else {
              _tmpPeComponenteId = _cursor.getInt(_cursorIndexOfPeComponenteId);
            }
            // Reverses the insert's encoding of habilitado: NULL gives null, 0 gives false, and
            // any other integer gives true. For example, a stored 1 or 2 both read as true.
            final Boolean _tmpHabilitado;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHabilitado)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHabilitado);
            }
            if (_tmp == null) {
              _tmpHabilitado = null;
            } else {
              _tmpHabilitado = _tmp != 0;
            }
            final List<String> _tmpRequisitos;
            final String _tmp_1;
            // The raw requisitos text, possibly null for a NULL column, goes straight to the same
            // converter that wrote it, which rebuilds the list of requirement strings.
            _tmp_1 = _cursor.getString(_cursorIndexOfRequisitos);
            _tmpRequisitos = __requisitosConverter.jsonToList(_tmp_1);
            final int _tmpIdPeriodoLectivo;
            _tmpIdPeriodoLectivo = _cursor.getInt(_cursorIndexOfIdPeriodoLectivo);
            // The arguments are positional and follow the column order of the insert. Reordering
            // Examen's constructor parameters without changing this call would put values into the
            // wrong fields wherever the types still match.
            _item = new Examen(_tmpEvalExamenFinalId,_tmpCodigoAsignatura,_tmpAlInsCursoId,_tmpPuntajeAcumulado,_tmpPerPersonaId,_tmpReduccion,_tmpTipoReduccion,_tmpAsignatura,_tmpCodigoCurso,_tmpPrgCursoId,_tmpPorcAsistencia,_tmpOportunidad,_tmpExamen,_tmpPuntaje,_tmpEvalActividadTipoId,_tmpFechaExamen,_tmpFechaIns,_tmpHorario,_tmpCursadaAnho,_tmpPeAsignaturaPropId,_tmpPePlanEstudioVerId,_tmpAlAlumnoId,_tmpCarrera,_tmpOrgCarreraTipoId,_tmpOrgUbicacionId,_tmpUbicacionIdPadre,_tmpSeccion,_tmpTurno,_tmpOrgCarreraId,_tmpOrgUnidAcadId,_tmpPeComponenteTipo,_tmpPeComponenteId,_tmpHabilitado,_tmpRequisitos,_tmpIdPeriodoLectivo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, including runs that throw, so repeated refreshes
          // do not leak cursors. The pooled query object itself stays open for the next run.
          _cursor.close();
        }
      }

      // Room releases the pooled query here, when the callable that owns it is garbage-collected.
      // The query therefore lives exactly as long as the LiveData that can still re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same mapping as the unfiltered overload, limited to rows whose idPeriodoLectivo equals the
   * argument.
   */
  @Override
  public LiveData<List<Examen>> getExamenesPeriodoLectivo(final int idPeriodo) {
    // In SQLite == means the same as =. The ? placeholder keeps the period value out of the SQL
    // text.
    final String _sql = "select * from examenes where idPeriodoLectivo == ?";
    // The pooled query is requested with one argument slot to match the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The period is bound once, when the LiveData is created. Every later re-run reuses the same
    // value: a LiveData made for period 3 keeps returning only rows with idPeriodoLectivo 3. A
    // different period needs a new call.
    _statement.bindLong(_argIndex, idPeriodo);
    // The tracker watches the whole examenes table, so a write to rows of another period still
    // triggers a re-query of this one. The list it produces may then be unchanged.
    return __db.getInvalidationTracker().createLiveData(new String[]{"examenes"}, false, new Callable<List<Examen>>() {
      @Override
      public List<Examen> call() throws Exception {
        // Each run executes the already-bound query; a period with no rows yields an empty list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name on each run, the same way as in the unfiltered
          // overload.
          final int _cursorIndexOfEvalExamenFinalId = CursorUtil.getColumnIndexOrThrow(_cursor, "evalExamenFinalId");
          final int _cursorIndexOfCodigoAsignatura = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoAsignatura");
          final int _cursorIndexOfAlInsCursoId = CursorUtil.getColumnIndexOrThrow(_cursor, "alInsCursoId");
          final int _cursorIndexOfPuntajeAcumulado = CursorUtil.getColumnIndexOrThrow(_cursor, "puntajeAcumulado");
          final int _cursorIndexOfPerPersonaId = CursorUtil.getColumnIndexOrThrow(_cursor, "perPersonaId");
          final int _cursorIndexOfReduccion = CursorUtil.getColumnIndexOrThrow(_cursor, "reduccion");
          final int _cursorIndexOfTipoReduccion = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoReduccion");
          final int _cursorIndexOfAsignatura = CursorUtil.getColumnIndexOrThrow(_cursor, "asignatura");
          final int _cursorIndexOfCodigoCurso = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoCurso");
          final int _cursorIndexOfPrgCursoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prgCursoId");
          final int _cursorIndexOfPorcAsistencia = CursorUtil.getColumnIndexOrThrow(_cursor, "porcAsistencia");
          final int _cursorIndexOfOportunidad = CursorUtil.getColumnIndexOrThrow(_cursor, "oportunidad");
          final int _cursorIndexOfExamen = CursorUtil.getColumnIndexOrThrow(_cursor, "examen");
          final int _cursorIndexOfPuntaje = CursorUtil.getColumnIndexOrThrow(_cursor, "puntaje");
          final int _cursorIndexOfEvalActividadTipoId = CursorUtil.getColumnIndexOrThrow(_cursor, "evalActividadTipoId");
          final int _cursorIndexOfFechaExamen = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaExamen");
          final int _cursorIndexOfFechaIns = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaIns");
          final int _cursorIndexOfHorario = CursorUtil.getColumnIndexOrThrow(_cursor, "horario");
          final int _cursorIndexOfCursadaAnho = CursorUtil.getColumnIndexOrThrow(_cursor, "cursadaAnho");
          final int _cursorIndexOfPeAsignaturaPropId = CursorUtil.getColumnIndexOrThrow(_cursor, "peAsignaturaPropId");
          final int _cursorIndexOfPePlanEstudioVerId = CursorUtil.getColumnIndexOrThrow(_cursor, "pePlanEstudioVerId");
          final int _cursorIndexOfAlAlumnoId = CursorUtil.getColumnIndexOrThrow(_cursor, "alAlumnoId");
          final int _cursorIndexOfCarrera = CursorUtil.getColumnIndexOrThrow(_cursor, "carrera");
          final int _cursorIndexOfOrgCarreraTipoId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCarreraTipoId");
          final int _cursorIndexOfOrgUbicacionId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUbicacionId");
          final int _cursorIndexOfUbicacionIdPadre = CursorUtil.getColumnIndexOrThrow(_cursor, "ubicacionIdPadre");
          final int _cursorIndexOfSeccion = CursorUtil.getColumnIndexOrThrow(_cursor, "seccion");
          final int _cursorIndexOfTurno = CursorUtil.getColumnIndexOrThrow(_cursor, "turno");
          final int _cursorIndexOfOrgCarreraId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCarreraId");
          final int _cursorIndexOfOrgUnidAcadId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUnidAcadId");
          final int _cursorIndexOfPeComponenteTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "peComponenteTipo");
          final int _cursorIndexOfPeComponenteId = CursorUtil.getColumnIndexOrThrow(_cursor, "peComponenteId");
          final int _cursorIndexOfHabilitado = CursorUtil.getColumnIndexOrThrow(_cursor, "habilitado");
          final int _cursorIndexOfRequisitos = CursorUtil.getColumnIndexOrThrow(_cursor, "requisitos");
          final int _cursorIndexOfIdPeriodoLectivo = CursorUtil.getColumnIndexOrThrow(_cursor, "idPeriodoLectivo");
          // Sized from the filtered row count, which is zero when no row carries the requested
          // period.
          final List<Examen> _result = new ArrayList<Examen>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Examen _item;
            final int _tmpEvalExamenFinalId;
            // Primitive column read without a NULL check, matching the insert, which always binds
            // this value.
            _tmpEvalExamenFinalId = _cursor.getInt(_cursorIndexOfEvalExamenFinalId);
            final String _tmpCodigoAsignatura;
            _tmpCodigoAsignatura = _cursor.getString(_cursorIndexOfCodigoAsignatura);
            final Integer _tmpAlInsCursoId;
            // The isNull guard keeps NULL integer columns as null in the Integer fields rather
            // than turning them into 0.
            if (_cursor.isNull(_cursorIndexOfAlInsCursoId)) {
              _tmpAlInsCursoId = null;
            } else {
              _tmpAlInsCursoId = _cursor.getInt(_cursorIndexOfAlInsCursoId);
            }
            final String _tmpPuntajeAcumulado;
            _tmpPuntajeAcumulado = _cursor.getString(_cursorIndexOfPuntajeAcumulado);
            final Integer _tmpPerPersonaId;
            if (_cursor.isNull(_cursorIndexOfPerPersonaId)) {
              _tmpPerPersonaId = null;
            } else {
              _tmpPerPersonaId = _cursor.getInt(_cursorIndexOfPerPersonaId);
            }
            final Integer _tmpReduccion;
            if (_cursor.isNull(_cursorIndexOfReduccion)) {
              _tmpReduccion = null;
            } else {
              _tmpReduccion = _cursor.getInt(_cursorIndexOfReduccion);
            }
            final String _tmpTipoReduccion;
            _tmpTipoReduccion = _cursor.getString(_cursorIndexOfTipoReduccion);
            final String _tmpAsignatura;
            _tmpAsignatura = _cursor.getString(_cursorIndexOfAsignatura);
            final String _tmpCodigoCurso;
            _tmpCodigoCurso = _cursor.getString(_cursorIndexOfCodigoCurso);
            final Integer _tmpPrgCursoId;
            if (_cursor.isNull(_cursorIndexOfPrgCursoId)) {
              _tmpPrgCursoId = null;
            } else {
              _tmpPrgCursoId = _cursor.getInt(_cursorIndexOfPrgCursoId);
            }
            final Integer _tmpPorcAsistencia;
            if (_cursor.isNull(_cursorIndexOfPorcAsistencia)) {
              _tmpPorcAsistencia = null;
            } else {
              _tmpPorcAsistencia = _cursor.getInt(_cursorIndexOfPorcAsistencia);
            }
            final String _tmpOportunidad;
            _tmpOportunidad = _cursor.getString(_cursorIndexOfOportunidad);
            final String _tmpExamen;
            _tmpExamen = _cursor.getString(_cursorIndexOfExamen);
            final String _tmpPuntaje;
            _tmpPuntaje = _cursor.getString(_cursorIndexOfPuntaje);
            final Integer _tmpEvalActividadTipoId;
            if (_cursor.isNull(_cursorIndexOfEvalActividadTipoId)) {
              _tmpEvalActividadTipoId = null;
            } else {
              _tmpEvalActividadTipoId = _cursor.getInt(_cursorIndexOfEvalActividadTipoId);
            }
            final String _tmpFechaExamen;
            _tmpFechaExamen = _cursor.getString(_cursorIndexOfFechaExamen);
            final String _tmpFechaIns;
            _tmpFechaIns = _cursor.getString(_cursorIndexOfFechaIns);
            final String _tmpHorario;
            _tmpHorario = _cursor.getString(_cursorIndexOfHorario);
            final Integer _tmpCursadaAnho;
            if (_cursor.isNull(_cursorIndexOfCursadaAnho)) {
              _tmpCursadaAnho = null;
            } else {
              _tmpCursadaAnho = _cursor.getInt(_cursorIndexOfCursadaAnho);
            }
            final Integer _tmpPeAsignaturaPropId;
            if (_cursor.isNull(_cursorIndexOfPeAsignaturaPropId)) {
              _tmpPeAsignaturaPropId = null;
            } else {
              _tmpPeAsignaturaPropId = _cursor.getInt(_cursorIndexOfPeAsignaturaPropId);
            }
            final Integer _tmpPePlanEstudioVerId;
            if (_cursor.isNull(_cursorIndexOfPePlanEstudioVerId)) {
              _tmpPePlanEstudioVerId = null;
            } else {
              _tmpPePlanEstudioVerId = _cursor.getInt(_cursorIndexOfPePlanEstudioVerId);
            }
            final Integer _tmpAlAlumnoId;
            if (_cursor.isNull(_cursorIndexOfAlAlumnoId)) {
              _tmpAlAlumnoId = null;
            } else {
              _tmpAlAlumnoId = _cursor.getInt(_cursorIndexOfAlAlumnoId);
            }
            final String _tmpCarrera;
            _tmpCarrera = _cursor.getString(_cursorIndexOfCarrera);
            final Integer _tmpOrgCarreraTipoId;
            if (_cursor.isNull(_cursorIndexOfOrgCarreraTipoId)) {
              _tmpOrgCarreraTipoId = null;
            } else {
              _tmpOrgCarreraTipoId = _cursor.getInt(_cursorIndexOfOrgCarreraTipoId);
            }
            final Integer _tmpOrgUbicacionId;
            if (_cursor.isNull(_cursorIndexOfOrgUbicacionId)) {
              _tmpOrgUbicacionId = null;
            } else {
              _tmpOrgUbicacionId = _cursor.getInt(_cursorIndexOfOrgUbicacionId);
            }
            final Integer _tmpUbicacionIdPadre;
            if (_cursor.isNull(_cursorIndexOfUbicacionIdPadre)) {
              _tmpUbicacionIdPadre = null;
            } else {
              _tmpUbicacionIdPadre = _cursor.getInt(_cursorIndexOfUbicacionIdPadre);
            }
            final String _tmpSeccion;
            _tmpSeccion = _cursor.getString(_cursorIndexOfSeccion);
            final String _tmpTurno;
            _tmpTurno = _cursor.getString(_cursorIndexOfTurno);
            final Integer _tmpOrgCarreraId;
            if (_cursor.isNull(_cursorIndexOfOrgCarreraId)) {
              _tmpOrgCarreraId = null;
            } else {
              _tmpOrgCarreraId = _cursor.getInt(_cursorIndexOfOrgCarreraId);
            }
            final Integer _tmpOrgUnidAcadId;
            if (_cursor.isNull(_cursorIndexOfOrgUnidAcadId)) {
              _tmpOrgUnidAcadId = null;
            } else {
              _tmpOrgUnidAcadId = _cursor.getInt(_cursorIndexOfOrgUnidAcadId);
            }
            final String _tmpPeComponenteTipo;
            _tmpPeComponenteTipo = _cursor.getString(_cursorIndexOfPeComponenteTipo);
            final Integer _tmpPeComponenteId;
            if (_cursor.isNull(_cursorIndexOfPeComponenteId)) {
              _tmpPeComponenteId = null;
            } else {
              _tmpPeComponenteId = _cursor.getInt(_cursorIndexOfPeComponenteId);
            }
            // Same three-way decoding as above: NULL gives null, 0 gives false, and nonzero gives
            // true.
            final Boolean _tmpHabilitado;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHabilitado)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHabilitado);
            }
            if (_tmp == null) {
              _tmpHabilitado = null;
            } else {
              _tmpHabilitado = _tmp != 0;
            }
            final List<String> _tmpRequisitos;
            final String _tmp_1;
            // The JSON text is decoded by the shared converter. A NULL column passes null into
            // jsonToList, and what comes back is whatever the converter returns for null.
            _tmp_1 = _cursor.getString(_cursorIndexOfRequisitos);
            _tmpRequisitos = __requisitosConverter.jsonToList(_tmp_1);
            final int _tmpIdPeriodoLectivo;
            // The returned Examen always carries the requested period here, since the WHERE clause
            // only matches rows whose column equals idPeriodo.
            _tmpIdPeriodoLectivo = _cursor.getInt(_cursorIndexOfIdPeriodoLectivo);
            // The constructor call and its argument order must stay identical to the one in the
            // unfiltered overload; both rebuild Examen from the same columns.
            _item = new Examen(_tmpEvalExamenFinalId,_tmpCodigoAsignatura,_tmpAlInsCursoId,_tmpPuntajeAcumulado,_tmpPerPersonaId,_tmpReduccion,_tmpTipoReduccion,_tmpAsignatura,_tmpCodigoCurso,_tmpPrgCursoId,_tmpPorcAsistencia,_tmpOportunidad,_tmpExamen,_tmpPuntaje,_tmpEvalActividadTipoId,_tmpFechaExamen,_tmpFechaIns,_tmpHorario,_tmpCursadaAnho,_tmpPeAsignaturaPropId,_tmpPePlanEstudioVerId,_tmpAlAlumnoId,_tmpCarrera,_tmpOrgCarreraTipoId,_tmpOrgUbicacionId,_tmpUbicacionIdPadre,_tmpSeccion,_tmpTurno,_tmpOrgCarreraId,_tmpOrgUnidAcadId,_tmpPeComponenteTipo,_tmpPeComponenteId,_tmpHabilitado,_tmpRequisitos,_tmpIdPeriodoLectivo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, whether mapping finishes or throws partway through
          // a row.
          _cursor.close();
        }
      }

      // The one-argument pooled query, together with its bound period, is returned to Room's pool
      // only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
