/*
 * Wraps a local SQLite database with three tables, for document types, countries and per-user
 * profile image paths, which the constructor opens writable once. The insert methods can first
 * empty a table chosen by an int code, then write their rows inside a single transaction through a
 * compiled INSERT, leaving _id for SQLite to assign. The read methods take the same int code and
 * return an empty result unless it matches their own table. Profile image rows are keyed by the
 * DOCUMENTO_KEY string read from the default preferences through MyApplication, so an insert and a
 * later read find the same rows only while that preference is unchanged.
 */
package com.enterprise.sapientia_movil.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.Paises;
import com.enterprise.sapientia_movil.models.TipoDocumento;

import java.util.ArrayList;
import java.util.Date;

public class DBSapientia {

    /**
     * Creates the schema the first time the file is opened, and when DB_VERSION rises it drops all
     * three tables and recreates them.
     */
    private static class SapientiaHelper extends SQLiteOpenHelper {

        // nombre de la bd
        private static final String DB_NAME = "sapientia_db";

        // version de la bd
        private static final int DB_VERSION = 1;

        // todas las tablas
        public static final String TABLE_TIPOS_DOCUMENTOS = "tipos_documentos";
        public static final String TABLE_PAISES = "paises";
        public static final String TABLE_DATOS_USUARIO = "datos_usuario";


        // todas las columnas
        public static final String COLUMN_UID = "_id";

        /**
         * Kept only so SQLite errors raised in onCreate and onUpgrade can be passed to Show.t.
         */
        private Context mContext;

        // sentencias que crean las tablas

        private static final String CREATE_TABLE_TIPOS_DOCUMENTOS =
                "CREATE TABLE " + TABLE_TIPOS_DOCUMENTOS + " (" + COLUMN_UID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "per_doc_tipo_id" + " TEXT," + "nombre" + " TEXT" + ");";

        /**
         * Column order is _id, then two TEXT columns, and the insert statements bind by position 2
         * and 3, so this order must stay in step with them.
         */
        private static final String CREATE_TABLE_PAISES =
                "CREATE TABLE " + TABLE_PAISES + " (" + COLUMN_UID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "dir_pais_id" + " TEXT," + "nombre" + " TEXT" + ");";

        /**
         * Same three-column shape. DOCUMENTO_KEY holds the user key that readImagenPerfilPath
         * filters on.
         */
        private static final String CREATE_TABLE_DATOS_USUARIOS =
                "CREATE TABLE " + TABLE_DATOS_USUARIO + " (" + COLUMN_UID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "DOCUMENTO_KEY" + " TEXT," + "imagen_perfil" + " TEXT" + ");";

        public SapientiaHelper(Context context) {
            // A null CursorFactory gives default cursors, and raising DB_VERSION above the stored
            // version makes the next open run onUpgrade.
            super(context, DB_NAME, null, DB_VERSION);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // If one CREATE throws, the statements after it are skipped and the exception is only
            // reported, so opening the database still succeeds.
            try {
                // ejecuta las sentencias de crear tabla segun corresponda
                Show.m("Creando tabla de tipos de documentos");
                db.execSQL(CREATE_TABLE_TIPOS_DOCUMENTOS);

                Show.m("Creando tabla de paises");
                db.execSQL(CREATE_TABLE_PAISES);

                Show.m("Creando tabla de usuarios");
                db.execSQL(CREATE_TABLE_DATOS_USUARIOS);

            } catch (SQLiteException e) {
                Show.t(mContext, "" + e);
            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                Show.m("Actualizando base de datos del sistema");
                db.execSQL(" DROP TABLE IF EXISTS " + TABLE_TIPOS_DOCUMENTOS + ";");
                db.execSQL(" DROP TABLE IF EXISTS " + TABLE_PAISES + ";");
                db.execSQL(" DROP TABLE IF EXISTS " + TABLE_DATOS_USUARIO + ";");
                // Recreates the empty tables after the drops, so every stored row is lost on a
                // version change.
                onCreate(db);
            } catch (SQLiteException e) {
                Show.t(mContext, "" + e);
            }
        }
    } // FIN SapientiaHelper

    // Constantes para bd
    public static final int TIPOS_DOCUMENTOS = 0;
    public static final int PAISES = 1;
    public static final int IMAGEN_PERFIL = 2;

    // Database object
    private SQLiteDatabase mDatabase;
    private SapientiaHelper mHelper;

    public DBSapientia(Context context) {
        mHelper = new SapientiaHelper(context);
        // Opening here may create or upgrade the database file on the calling thread, so the first
        // construction can be slow.
        mDatabase = mHelper.getWritableDatabase();
    }

    /**
     * tabla only picks the table deleteTable empties, and rows always go to tipos_documentos; for
     * example, PAISES with deleteTable true empties paises and still inserts document types.
     */
    public void insertTipoDocumento(int tabla, ArrayList<TipoDocumento> data, boolean deleteTable) {
        TipoDocumento documento;
        if (deleteTable) {
            deleteTable(tabla);
        }
        // Three placeholders for three columns; position 1 is never bound, so it stays NULL and
        // SQLite assigns the autoincrement _id.
        String sql = "INSERT INTO " + SapientiaHelper.TABLE_TIPOS_DOCUMENTOS + " VALUES (?,?,?);";
        SQLiteStatement statement = mDatabase.compileStatement(sql);
        mDatabase.beginTransaction();
        for (int i = 0; i < data.size(); i++) {
            documento = data.get(i);
            // Resets the previous row's values before this row is bound, since the same compiled
            // statement is reused.
            statement.clearBindings();
            // bindString throws IllegalArgumentException when given null, so every TipoDocumento
            // needs both fields set.
            statement.bindString(2, documento.getTipo_doc_id());
            statement.bindString(3, documento.getNombre_doc());
            statement.execute();
        }
        Show.m("Insertando entradas " + data.size() + new Date(System.currentTimeMillis()));
        // Marking the transaction successful before endTransaction is what commits the rows;
        // without it endTransaction rolls every insert back.
        mDatabase.setTransactionSuccessful();
        mDatabase.endTransaction();
        statement.close();

    }

    /**
     * Same pattern as insertTipoDocumento: tabla only decides which table is emptied, and rows
     * always go to paises.
     */
    public void insertPaises(int tabla, ArrayList<Paises> data, boolean deleteTable){
        Paises paises;
        if (deleteTable){
            deleteTable(tabla);
        }
        String sql = "INSERT INTO " + SapientiaHelper.TABLE_PAISES + " VALUES (?,?,?);";
        SQLiteStatement statement = mDatabase.compileStatement(sql);
        mDatabase.beginTransaction();
        for (int i = 0; i < data.size(); i ++){
            paises = data.get(i);
            statement.clearBindings();
            statement.bindString(2, paises.getPais_id());
            statement.bindString(3, paises.getNombre());
            statement.execute();
        }
        Show.m("Insertando paises "+ data.size() + new Date(System.currentTimeMillis()));
        mDatabase.setTransactionSuccessful();
        mDatabase.endTransaction();
        statement.close();
    }


    /**
     * Writes one row pairing the current DOCUMENTO_KEY with pathImage. Without deleteTable,
     * earlier rows for the same key stay in the table.
     */
    public void insertImagenPerfil(int tabla, Context context, String pathImage, boolean deleteTable) {
        if (deleteTable) {
            deleteTable(tabla);
        }

        // A missing preference gives "", so the row is then stored under an empty key.
        String userId = MyApplication.readFromPreferences(context, "DOCUMENTO_KEY", "");
        String sql = "INSERT INTO " + SapientiaHelper.TABLE_DATOS_USUARIO + " VALUES (?,?,?);";
        SQLiteStatement statement = mDatabase.compileStatement(sql);
        mDatabase.beginTransaction();
        statement.clearBindings();

        // Bindeo valores para la tabla datos_usuario
        statement.bindString(2, userId);
        statement.bindString(3, pathImage);
        statement.execute();

        Show.m("Insertando path imagen en " + pathImage + new Date(System.currentTimeMillis()));
        mDatabase.setTransactionSuccessful();
        mDatabase.endTransaction();
        statement.close();
    }




    /**
     * Returns an empty list when tabla is not TIPOS_DOCUMENTOS or the table has no rows. _id is
     * queried but not copied into the objects.
     */
    public ArrayList<TipoDocumento> readTipoDocumento(int tabla) {
        ArrayList<TipoDocumento> data = new ArrayList<>();  //array que contendra los datos
        TipoDocumento documento;
        String[] columns = {
                SapientiaHelper.COLUMN_UID,
                "per_doc_tipo_id",
                "nombre"
        };
        if (tabla == TIPOS_DOCUMENTOS) {
            Cursor cursor = mDatabase.query(SapientiaHelper.TABLE_TIPOS_DOCUMENTOS, columns, null, null, null, null, null);
            // moveToFirst is false for an empty result, so the do-while body runs only when at
            // least one row exists.
            if (cursor != null && cursor.moveToFirst()) {
                Show.m("Cargando entradas " + cursor.getCount() + new Date(System.currentTimeMillis()));

                do {
                    documento = new TipoDocumento();
                    documento.setTipo_doc_id(cursor.getString(cursor.getColumnIndex("per_doc_tipo_id")));
                    documento.setNombre_doc(cursor.getString(cursor.getColumnIndex("nombre")));
                    data.add(documento);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return data;
    }

    /**
     * Returns an empty list unless tabla is PAISES and the table has rows.
     */
    public ArrayList<Paises> readPaises(int tabla){
        ArrayList<Paises> data = new ArrayList<>();
        Paises paises;
        String[] columns = {
                SapientiaHelper.COLUMN_UID,
                "dir_pais_id",
                "nombre"
        };
        if (tabla == PAISES) {
            Cursor cursor = mDatabase.query(SapientiaHelper.TABLE_PAISES, columns, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                Show.m("Cargando paises "+ cursor.getCount() + new Date(System.currentTimeMillis()));
                do{
                    paises = new Paises();
                    paises.setPais_id(cursor.getString(cursor.getColumnIndex("dir_pais_id")));
                    paises.setNombre(cursor.getString(cursor.getColumnIndex("nombre")));
                    data.add(paises);
                } while(cursor.moveToNext());
            }
            cursor.close();
        }
        return data;
    }

    /**
     * Returns "" when tabla is not IMAGEN_PERFIL or no row matches the current DOCUMENTO_KEY.
     */
    public String readImagenPerfilPath(int tabla, Context context) {
        String userId = MyApplication.readFromPreferences(context, "DOCUMENTO_KEY", "");
        String pathImage = "";
        String[] columns = {
                SapientiaHelper.COLUMN_UID,
                "DOCUMENTO_KEY",
                "imagen_perfil"
        };
        String[] args = {
                userId
        };

        // Leer de la tabla datos_usuario
        if (tabla == IMAGEN_PERFIL) {
            // userId is bound as a selection argument. The query sets no ordering, so when a key
            // has several rows it does not fix which one comes first.
            Cursor cursor = mDatabase.query(SapientiaHelper.TABLE_DATOS_USUARIO, columns, "DOCUMENTO_KEY=?", args, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                Show.m("Cantidad de imagenes : " + cursor.getCount() + " " + new Date(System.currentTimeMillis()));
                // Only the first cursor row is read, even when getCount is above one.
                pathImage = cursor.getString(cursor.getColumnIndex("imagen_perfil"));
                Show.m("Url de la iumagen: " + pathImage + " ");
            }
            cursor.close();
        }

        return pathImage;
    }


    // Borrar tabla segun constantes
    private void deleteTable(int tabla) {
        // Any code other than the three constants deletes nothing. A null where clause removes all
        // rows but keeps the table, and AUTOINCREMENT keeps counting from the highest _id it has
        // already used.
        if (tabla == TIPOS_DOCUMENTOS) {
            Show.m("Borrando tabla " + SapientiaHelper.TABLE_TIPOS_DOCUMENTOS);
            mDatabase.delete(SapientiaHelper.TABLE_TIPOS_DOCUMENTOS, null, null);
        } else if (tabla == PAISES) {
            Show.m("Borrando tabla " + SapientiaHelper.TABLE_PAISES);
            mDatabase.delete(SapientiaHelper.TABLE_PAISES, null, null);
        } else if (tabla == IMAGEN_PERFIL) {
            Show.m("Borrando tabla " + SapientiaHelper.TABLE_DATOS_USUARIO);
            mDatabase.delete(SapientiaHelper.TABLE_DATOS_USUARIO, null, null);
        }

    }

}
