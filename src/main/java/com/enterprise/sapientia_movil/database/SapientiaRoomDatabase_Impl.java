/*
 * Sets up and checks the SQLite schema behind the app's Room database: four tables
 * (estados_cuentas, debitos, periodos_lectivos, examenes) plus Room's room_master_table.
 * createOpenHelper gives Room a RoomOpenHelper whose delegate creates, drops and validates those
 * tables and passes lifecycle events on to registered callbacks. On open, the delegate also stores
 * the database and starts the invalidation tracker that createInvalidationTracker builds over the
 * same four tables. clearAllTables empties the four tables in one transaction. Each of the three
 * DAO accessors builds its DAO on the first call and returns that same instance afterwards, bound
 * to this database object.
 */
package com.enterprise.sapientia_movil.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.enterprise.sapientia_movil.database.dao.EstadoCuentaDao;
import com.enterprise.sapientia_movil.database.dao.EstadoCuentaDao_Impl;
import com.enterprise.sapientia_movil.database.dao.ExamenesDao;
import com.enterprise.sapientia_movil.database.dao.ExamenesDao_Impl;
import com.enterprise.sapientia_movil.database.dao.PeriodoLectivoDao;
import com.enterprise.sapientia_movil.database.dao.PeriodoLectivoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SapientiaRoomDatabase_Impl extends SapientiaRoomDatabase {
  // Cached DAO, null until estadoCuentaDao first runs. It is volatile so a thread that sees it
  // non-null outside the lock also sees the fully built object.
  private volatile EstadoCuentaDao _estadoCuentaDao;

  // Cached DAO, null until periodosLectivosDao first runs. It is volatile for the same reason as
  // _estadoCuentaDao.
  private volatile PeriodoLectivoDao _periodoLectivoDao;

  // Cached DAO, null until examanesDao first runs. It is volatile for the same reason as
  // _estadoCuentaDao.
  private volatile ExamenesDao _examenesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 7 is the schema version that RoomOpenHelper compares with the file's stored version to
    // choose between create, migrate or plain open. The first hash string after the delegate is
    // the same value that createAllTables writes into room_master_table, and RoomOpenHelper
    // compares the two when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // CREATE TABLE IF NOT EXISTS lets this run on a file that already holds some of the tables
        // without failing. The column types and NOT NULL clauses here must match the expectations
        // in onValidateSchema column for column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `estados_cuentas` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `documentoUsuarioApp` TEXT, `exito` INTEGER, `monto` TEXT, `debitos` TEXT, `mensaje` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `debitos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `nombre` TEXT, `campus` TEXT, `up` TEXT, `carrera` TEXT, `cuota` TEXT, `vencimiento` TEXT, `descripcion` TEXT, `monto_debito` TEXT, `saldo` TEXT, `dias` TEXT, `recargo` TEXT, `descuento` TEXT, `monto_credito` TEXT, `total` TEXT)");
        // Unlike the two tables above, this key has no AUTOINCREMENT, so each row keeps whatever
        // periodoLectivoId the inserted object carries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `periodos_lectivos` (`periodoLectivoId` INTEGER NOT NULL, `periodo` TEXT NOT NULL, PRIMARY KEY(`periodoLectivoId`))");
        // idPeriodoLectivo is NOT NULL but has no FOREIGN KEY clause, so SQLite does not check it
        // against periodos_lectivos. The link between exams and periods rests only on what callers
        // insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `examenes` (`evalExamenFinalId` INTEGER NOT NULL, `codigoAsignatura` TEXT, `alInsCursoId` INTEGER, `puntajeAcumulado` TEXT, `perPersonaId` INTEGER, `reduccion` INTEGER, `tipoReduccion` TEXT, `asignatura` TEXT, `codigoCurso` TEXT, `prgCursoId` INTEGER, `porcAsistencia` INTEGER, `oportunidad` TEXT, `examen` TEXT, `puntaje` TEXT, `evalActividadTipoId` INTEGER, `fechaExamen` TEXT, `fechaIns` TEXT, `horario` TEXT, `cursadaAnho` INTEGER, `peAsignaturaPropId` INTEGER, `pePlanEstudioVerId` INTEGER, `alAlumnoId` INTEGER, `carrera` TEXT, `orgCarreraTipoId` INTEGER, `orgUbicacionId` INTEGER, `ubicacionIdPadre` INTEGER, `seccion` TEXT, `turno` TEXT, `orgCarreraId` INTEGER, `orgUnidAcadId` INTEGER, `peComponenteTipo` TEXT, `peComponenteId` INTEGER, `habilitado` INTEGER, `requisitos` TEXT, `idPeriodoLectivo` INTEGER NOT NULL, PRIMARY KEY(`evalExamenFinalId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row even when createAllTables runs again after
        // dropAllTables, which leaves room_master_table in place.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b97d0e88ff5f8bc613e68937de9f943')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped. The callbacks run after the drops, so they see
        // the emptied schema.
        _db.execSQL("DROP TABLE IF EXISTS `estados_cuentas`");
        _db.execSQL("DROP TABLE IF EXISTS `debitos`");
        _db.execSQL("DROP TABLE IF EXISTS `periodos_lectivos`");
        _db.execSQL("DROP TABLE IF EXISTS `examenes`");
        // mCallbacks holds the RoomDatabase.Callback objects registered on the builder and may be
        // null, hence the guard. The index loop calls them in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // This runs only for a newly created file, after createAllTables, so callbacks here can
        // seed the fresh tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialized and before the callbacks run,
        // because both may issue statements through this database object.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before migrations alter tables. onPostMigrate below
        // adds nothing back.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Returns a failing result for the first table whose real shape differs from the expected
      // one, checking in the order estados_cuentas, debitos, periodos_lectivos, examenes. It
      // returns success only when all four match. Each check builds the expected TableInfo, reads
      // the real one with TableInfo.read, and compares columns, foreign keys and indices.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEstadosCuentas = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, type, notNull, primary key position and default. id has
        // notNull false because its CREATE clause has no NOT NULL. Position 1 marks it as the only
        // key column, while 0 marks ordinary columns.
        _columnsEstadosCuentas.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstadosCuentas.put("documentoUsuarioApp", new TableInfo.Column("documentoUsuarioApp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstadosCuentas.put("exito", new TableInfo.Column("exito", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstadosCuentas.put("monto", new TableInfo.Column("monto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstadosCuentas.put("debitos", new TableInfo.Column("debitos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstadosCuentas.put("mensaje", new TableInfo.Column("mensaje", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEstadosCuentas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEstadosCuentas = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEstadosCuentas = new TableInfo("estados_cuentas", _columnsEstadosCuentas, _foreignKeysEstadosCuentas, _indicesEstadosCuentas);
        final TableInfo _existingEstadosCuentas = TableInfo.read(_db, "estados_cuentas");
        // For example, if the installed table lacked mensaje, the read TableInfo would hold five
        // columns and equals would be false. The message would then name the model class followed
        // by both column sets, and the later tables would not be checked.
        if (! _infoEstadosCuentas.equals(_existingEstadosCuentas)) {
          return new RoomOpenHelper.ValidationResult(false, "estados_cuentas(com.enterprise.sapientia_movil.models.EstadoCuenta).\n"
                  + " Expected:\n" + _infoEstadosCuentas + "\n"
                  + " Found:\n" + _existingEstadosCuentas);
        }
        // The capacity of 15 equals the column count. Every column is nullable TEXT except the
        // INTEGER key.
        final HashMap<String, TableInfo.Column> _columnsDebitos = new HashMap<String, TableInfo.Column>(15);
        _columnsDebitos.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebitos.put("nombre", new TableInfo.Column("nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebitos.put("campus", new TableInfo.Column("campus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebitos.put("up", new TableInfo.Column("up", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebitos.put("carrera", new TableInfo.Column("carrera", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebitos.put("cuota", new TableInfo.Column("cuota", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebitos.put("vencimiento", new TableInfo.Column("vencimiento", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebitos.put("descripcion", new TableInfo.Column("descripcion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebitos.put("monto_debito", new TableInfo.Column("monto_debito", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebitos.put("saldo", new TableInfo.Column("saldo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebitos.put("dias", new TableInfo.Column("dias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebitos.put("recargo", new TableInfo.Column("recargo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebitos.put("descuento", new TableInfo.Column("descuento", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebitos.put("monto_credito", new TableInfo.Column("monto_credito", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebitos.put("total", new TableInfo.Column("total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDebitos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDebitos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDebitos = new TableInfo("debitos", _columnsDebitos, _foreignKeysDebitos, _indicesDebitos);
        final TableInfo _existingDebitos = TableInfo.read(_db, "debitos");
        if (! _infoDebitos.equals(_existingDebitos)) {
          return new RoomOpenHelper.ValidationResult(false, "debitos(com.enterprise.sapientia_movil.models.Debito).\n"
                  + " Expected:\n" + _infoDebitos + "\n"
                  + " Found:\n" + _existingDebitos);
        }
        final HashMap<String, TableInfo.Column> _columnsPeriodosLectivos = new HashMap<String, TableInfo.Column>(2);
        // Both columns are notNull true, matching their NOT NULL clauses, so a file where periodo
        // allows nulls fails this check.
        _columnsPeriodosLectivos.put("periodoLectivoId", new TableInfo.Column("periodoLectivoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodosLectivos.put("periodo", new TableInfo.Column("periodo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPeriodosLectivos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPeriodosLectivos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPeriodosLectivos = new TableInfo("periodos_lectivos", _columnsPeriodosLectivos, _foreignKeysPeriodosLectivos, _indicesPeriodosLectivos);
        final TableInfo _existingPeriodosLectivos = TableInfo.read(_db, "periodos_lectivos");
        if (! _infoPeriodosLectivos.equals(_existingPeriodosLectivos)) {
          return new RoomOpenHelper.ValidationResult(false, "periodos_lectivos(com.enterprise.sapientia_movil.models.PeriodoLectivo).\n"
                  + " Expected:\n" + _infoPeriodosLectivos + "\n"
                  + " Found:\n" + _existingPeriodosLectivos);
        }
        // 35 columns, of which only evalExamenFinalId and idPeriodoLectivo are notNull, mirroring
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsExamenes = new HashMap<String, TableInfo.Column>(35);
        _columnsExamenes.put("evalExamenFinalId", new TableInfo.Column("evalExamenFinalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("codigoAsignatura", new TableInfo.Column("codigoAsignatura", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("alInsCursoId", new TableInfo.Column("alInsCursoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("puntajeAcumulado", new TableInfo.Column("puntajeAcumulado", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("perPersonaId", new TableInfo.Column("perPersonaId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("reduccion", new TableInfo.Column("reduccion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("tipoReduccion", new TableInfo.Column("tipoReduccion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("asignatura", new TableInfo.Column("asignatura", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("codigoCurso", new TableInfo.Column("codigoCurso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("prgCursoId", new TableInfo.Column("prgCursoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("porcAsistencia", new TableInfo.Column("porcAsistencia", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("oportunidad", new TableInfo.Column("oportunidad", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("examen", new TableInfo.Column("examen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("puntaje", new TableInfo.Column("puntaje", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("evalActividadTipoId", new TableInfo.Column("evalActividadTipoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("fechaExamen", new TableInfo.Column("fechaExamen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("fechaIns", new TableInfo.Column("fechaIns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("horario", new TableInfo.Column("horario", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("cursadaAnho", new TableInfo.Column("cursadaAnho", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("peAsignaturaPropId", new TableInfo.Column("peAsignaturaPropId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("pePlanEstudioVerId", new TableInfo.Column("pePlanEstudioVerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("alAlumnoId", new TableInfo.Column("alAlumnoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("carrera", new TableInfo.Column("carrera", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("orgCarreraTipoId", new TableInfo.Column("orgCarreraTipoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("orgUbicacionId", new TableInfo.Column("orgUbicacionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("ubicacionIdPadre", new TableInfo.Column("ubicacionIdPadre", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("seccion", new TableInfo.Column("seccion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("turno", new TableInfo.Column("turno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("orgCarreraId", new TableInfo.Column("orgCarreraId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("orgUnidAcadId", new TableInfo.Column("orgUnidAcadId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("peComponenteTipo", new TableInfo.Column("peComponenteTipo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("peComponenteId", new TableInfo.Column("peComponenteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("habilitado", new TableInfo.Column("habilitado", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("requisitos", new TableInfo.Column("requisitos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamenes.put("idPeriodoLectivo", new TableInfo.Column("idPeriodoLectivo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets mean the expected table has no foreign keys or indices. A real table that
        // had gained an index would therefore not match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamenes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamenes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamenes = new TableInfo("examenes", _columnsExamenes, _foreignKeysExamenes, _indicesExamenes);
        final TableInfo _existingExamenes = TableInfo.read(_db, "examenes");
        if (! _infoExamenes.equals(_existingExamenes)) {
          return new RoomOpenHelper.ValidationResult(false, "examenes(com.enterprise.sapientia_movil.models.Examen).\n"
                  + " Expected:\n" + _infoExamenes + "\n"
                  + " Found:\n" + _existingExamenes);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3b97d0e88ff5f8bc613e68937de9f943", "2f1c0cb2454a2a025c6d20007db2cd6e");
    // The helper is built from the caller's context, file name and the callback above. The factory
    // taken from the configuration decides which SQLite implementation opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so only the four named tables are watched. A write
    // to any of them notifies the observers registered for that table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "estados_cuentas","debitos","periodos_lectivos","examenes");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // since the deletes and VACUUM below can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction in finally rolls all of them back.
      super.beginTransaction();
      // DELETE keeps the sqlite_sequence entries of the AUTOINCREMENT tables. New ids in
      // estados_cuentas and debitos therefore continue above the old maximum instead of restarting
      // at 1.
      _db.execSQL("DELETE FROM `estados_cuentas`");
      _db.execSQL("DELETE FROM `debitos`");
      _db.execSQL("DELETE FROM `periodos_lectivos`");
      _db.execSQL("DELETE FROM `examenes`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves the write-ahead log into the main file so VACUUM can shrink it.
      // The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When the caller had an outer transaction open,
      // endTransaction above leaves it active, so the space is not reclaimed here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the unsynchronized read serves later calls, and the synchronized
  // recheck makes concurrent first calls build only one EstadoCuentaDao_Impl, bound to this
  // database.
  @Override
  public EstadoCuentaDao estadoCuentaDao() {
    if (_estadoCuentaDao != null) {
      return _estadoCuentaDao;
    } else {
      synchronized(this) {
        if(_estadoCuentaDao == null) {
          _estadoCuentaDao = new EstadoCuentaDao_Impl(this);
        }
        return _estadoCuentaDao;
      }
    }
  }

  // Same lazy pattern as estadoCuentaDao, caching one PeriodoLectivoDao_Impl in
  // _periodoLectivoDao.
  @Override
  public PeriodoLectivoDao periodosLectivosDao() {
    if (_periodoLectivoDao != null) {
      return _periodoLectivoDao;
    } else {
      synchronized(this) {
        if(_periodoLectivoDao == null) {
          _periodoLectivoDao = new PeriodoLectivoDao_Impl(this);
        }
        return _periodoLectivoDao;
      }
    }
  }

  // Same lazy pattern, caching one ExamenesDao_Impl. All three accessors lock on this database
  // object, so a first call to one briefly blocks first calls to the others.
  @Override
  public ExamenesDao examanesDao() {
    if (_examenesDao != null) {
      return _examenesDao;
    } else {
      synchronized(this) {
        if(_examenesDao == null) {
          _examenesDao = new ExamenesDao_Impl(this);
        }
        return _examenesDao;
      }
    }
  }
}
