/*
 * Sign-in screen that hands either a national login (document and password) or a foreign one to a
 * background task, and handles the task's JSON answer in onLoginLoaded. A foreign login adds a
 * country id and a document-type id picked from dialogs. onCreate fills the static country and
 * document-type lists from the local database, or fetches them with TaskPaises and
 * TaskTipoDocumento when the cache is empty. Both paths end in onPaisesLoaded and
 * onTipoDocumentoLoaded, which build the name arrays the dialogs show. A dialog click reports a
 * position that indexes both a name array and its list, which yields the id kept for the foreign
 * login.
 */
package com.enterprise.sapientia_movil.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.callbacks.LoginListener;
import com.enterprise.sapientia_movil.callbacks.PaisesListener;
import com.enterprise.sapientia_movil.callbacks.TipoDocumentoListener;
import com.enterprise.sapientia_movil.database.DBSapientia;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.extras.HideKeyboard;
import com.enterprise.sapientia_movil.fragments.PaisExtranjeroDialogFragment;
import com.enterprise.sapientia_movil.fragments.TipoDocExtranjeroDialogFragment;
import com.enterprise.sapientia_movil.json.Parser;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.Paises;
import com.enterprise.sapientia_movil.models.TipoDocumento;
import com.enterprise.sapientia_movil.tasks.TaskLogin;
import com.enterprise.sapientia_movil.tasks.TaskLoginExtranjero;
import com.enterprise.sapientia_movil.tasks.TaskPaises;
import com.enterprise.sapientia_movil.tasks.TaskTipoDocumento;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Sign-in screen with the same two modes as sign-up and recovery: national (document and
 * password), or foreign (plus country of origin and document type). On success it stores the
 * typed document under DOCUMENTO_KEY and opens MainActivity.
 */
public class LoginActivity extends AppCompatActivity
        implements View.OnClickListener, TipoDocExtranjeroDialogFragment.TipoDocExtranjeroDialogListener,
        PaisExtranjeroDialogFragment.PaisExtranjeroDialogListener,
        TipoDocumentoListener, PaisesListener, LoginListener {

    // UI
    private LinearLayout mRoot;
    private TextInputLayout mDocInputLayout;
    private TextInputLayout mPasswordInputLayout;
    private EditText mDocInput, mPasswordInput;
    private Button mLoginButton;
    private Button mDocExtranjeroButton;
    private Button mTipoDocButton;
    private Button mDocOrigenButton;
    private Button mRegistroButton;
    private Button mRecuperarButton;
    private ProgressBar bar;

    // Boolean si sera extranjero
    private Boolean isLoginExtranjero;

    // Valores
    private String docTipoId = null;
    /**
     * Like docTipoId above, this holds the id chosen in its dialog and stays null until a choice
     * is made. loginExtranjero refuses to start the task while either one is null.
     */
    private String docOrigenId = null;

    // Coonection detector
    private ConnectionDetector mConnectionDetector;

    // Pasar valores a task
    private String documento;
    /**
     * documento and password are captured when login starts, so onLoginLoaded saves the document
     * that was actually sent even if the field is edited while the task runs.
     */
    private String password;

    // Nombres para los diálogos
    public static String[] tipoDocumentos;
    /**
     * Static, so these name arrays outlive this activity instance; each holds names in the same
     * order as its matching list below.
     */
    public static String[] paises;

    /**
     * Positions in these lists match the name arrays, so a dialog's clicked position selects the
     * entry whose id is sent.
     */
    public static ArrayList<TipoDocumento> tipoDocumentoList;
    public static ArrayList<Paises> paisesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Request window feature
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature runs before super.onCreate and setContentView because window
        // features must be requested before any content is added.
        super.onCreate(savedInstanceState);

        // Establecemos pantalla completa
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // This must come before initViews, whose findViewById calls need the inflated layout.
        setContentView(R.layout.activity_login);

        // No es extranjero por defecto
        isLoginExtranjero = false;

        // Inicializamos vistas
        initViews();

        // Inicilizamos lista de tipos de documento y paises
        tipoDocumentoList = MyApplication.getWritableDatabse().readTipoDocumento(DBSapientia.TIPOS_DOCUMENTOS);
        paisesList = MyApplication.getWritableDatabse().readPaises(DBSapientia.PAISES);

        // An empty cache starts a network fetch that later calls back onTipoDocumentoLoaded. A
        // filled cache calls it directly, so the name array is built the same way in both cases.
        if (tipoDocumentoList.isEmpty()) {
            new TaskTipoDocumento(this, this).execute();
        } else {
            onTipoDocumentoLoaded(tipoDocumentoList);
        }

        // Same choice for countries, ending in onPaisesLoaded.
        if (paisesList.isEmpty()) {
            new TaskPaises(this, this).execute();
        } else {
            onPaisesLoaded(paisesList);
        }
    }

    private void initViews() {
        mConnectionDetector = new ConnectionDetector(this);
        bar = findViewById(R.id.progressBar);
        mRoot = findViewById(R.id.root_activity_login);
        mDocInputLayout = findViewById(R.id.doc_login_input);
        mPasswordInputLayout = findViewById(R.id.password_input);
        mDocInput = findViewById(R.id.et_doc_login);
        mPasswordInput = findViewById(R.id.et_password);
        mLoginButton = findViewById(R.id.btn_login);
        // All six buttons share this activity as listener; onClick tells them apart by view id.
        mLoginButton.setOnClickListener(this);
        mDocExtranjeroButton = findViewById(R.id.btn_doc_extranjero);
        mDocExtranjeroButton.setOnClickListener(this);
        mTipoDocButton = findViewById(R.id.btn_doc_tipo);
        mTipoDocButton.setOnClickListener(this);
        mDocOrigenButton = findViewById(R.id.btn_doc_origen);
        mDocOrigenButton.setOnClickListener(this);
        mRegistroButton = findViewById(R.id.btn_registro);
        mRegistroButton.setOnClickListener(this);
        mRecuperarButton = findViewById(R.id.btn_recuperar);
        mRecuperarButton.setOnClickListener(this);
    }

    // Con el manejo de los botones
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                HideKeyboard.hideSoftKeyboard(this, mLoginButton);
                // The bar stays visible while the task runs. Each validation failure and
                // onLoginLoaded hide it again.
                bar.setVisibility(View.VISIBLE);
                if (mConnectionDetector.isConnectingToInternet()) {
                    if (isLoginExtranjero) {
                        loginExtranjero();
                    } else {
                        login();
                    }
                } else {
                    throwValidationError(R.string.internet_connection_error);
                }
                break;
            case R.id.btn_doc_extranjero:
                // The branch reads the flag's old value, and the flip comes after it: switching to
                // foreign shows the type and origin buttons and relabels the toggle, switching
                // back hides them. Earlier choices stay in docTipoId and docOrigenId while the
                // buttons are hidden.
                if (!isLoginExtranjero) {
                    mTipoDocButton.setVisibility(View.VISIBLE);
                    mDocOrigenButton.setVisibility(View.VISIBLE);
                    mDocExtranjeroButton.setText(R.string.login_usar_doc_nacional);
                } else {
                    mTipoDocButton.setVisibility(View.GONE);
                    mDocOrigenButton.setVisibility(View.GONE);
                    mDocExtranjeroButton.setText(R.string.login_usar_doc_extranjero);
                }
                isLoginExtranjero = !isLoginExtranjero;
                break;
            case R.id.btn_doc_tipo:
                // Without a connection the dialog is not shown, and a Toast explains why.
                if (mConnectionDetector.isConnectingToInternet()) {
                    showDocTipoDialog(v);
                } else {
                    throwValidationError(R.string.internet_connection_error);
                }
                break;
            case R.id.btn_doc_origen:
                if (mConnectionDetector.isConnectingToInternet()) {
                    showDocOrigenDialog(v);
                } else {
                    throwValidationError(R.string.internet_connection_error);
                }
                break;
            case R.id.btn_registro:
                startActivity(new Intent(this, RegistroActivity.class));
                break;
            case R.id.btn_recuperar:
                startActivity(new Intent(this, RecuperarContrasenaActivity.class));
                break;
            default:
                // Nothing!
                break;
        }

    }

    // Ingreso con documento nacional
    private void login() {
        // The fields are read only after checkCampos passes, so an empty document or password
        // never reaches TaskLogin.
        if (checkCampos()) {
            documento = mDocInput.getText().toString();
            password = mPasswordInput.getText().toString();
            new TaskLogin(this, this, documento, password).execute();
        }
    }

    // Ingreso con documento extranjero
    private void loginExtranjero() {
        // Checks run in order: empty fields first, then the origin country, then the document
        // type. Only the first failure is shown.
        if (!checkCampos()) {
            return;
        }
        if (docOrigenId == null) {
            bar.setVisibility(View.GONE);
            Snackbar.make(mRoot, "El documento de origen no puede quedar vacío", Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener)
                    .show();
        } else if (docTipoId == null) {
            bar.setVisibility(View.GONE);
            Snackbar.make(mRoot, "El tipo de documento no puede quedar vacío", Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener)
                    .show();
        } else {
            documento = mDocInput.getText().toString();
            password = mPasswordInput.getText().toString();
            new TaskLoginExtranjero(this, this, documento, password,
                    docOrigenId, docTipoId).execute();
        }
    }

    // Verifica que ningún campo esté vacío; si alguno lo está muestra el error
    private boolean checkCampos() {
        boolean isEmptyDoc = isEmpty(mDocInput);
        boolean isEmptyPassword = isEmpty(mPasswordInput);

        // When both fields are empty, only a Snackbar appears; neither field error is set or
        // cleared.
        if (isEmptyDoc && isEmptyPassword) {
            // Si los dos estan vacios
            bar.setVisibility(View.GONE);
            Snackbar.make(mRoot, "Uno o más campos están vacíos", Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener)
                    .show();
            return false;
        } else if (isEmptyDoc) {
            // Si está vacio el documento
            bar.setVisibility(View.GONE);
            // Setting one field's error clears the other's, so a stale message does not linger
            // after that field is filled.
            mDocInputLayout.setError("El número de documento no puede quedar en blanco");
            mPasswordInputLayout.setError(null);
            return false;
        } else if (isEmptyPassword) {
            // Si está vacia la contraseña
            bar.setVisibility(View.GONE);
            mDocInputLayout.setError(null);
            mPasswordInputLayout.setError("La contraseña no puede quedar en blanco");
            return false;
        }
        mDocInputLayout.setError(null);
        mPasswordInputLayout.setError(null);
        return true;
    }

    private boolean isEmpty(EditText editText) {
        // A null Editable and an empty string both count as empty; text of only spaces does not.
        return editText.getText() == null || editText.getText().toString().isEmpty();
    }

    @Override
    public void onPaisExtranjeroDialogListClick(int position) {
        // position indexes paisesList, whose order matches the paises array the dialog was built
        // from.
        mDocOrigenButton.setText(paisesList.get(position).getNombre());
        docOrigenId = paisesList.get(position).getPais_id();
    }

    @Override
    public void onTipoDocumentoDialogListClick(int position) {
        // position indexes tipoDocumentoList in the same order as the tipoDocumentos array shown
        // by the dialog.
        mTipoDocButton.setText(tipoDocumentoList.get(position).getNombre_doc());
        docTipoId = tipoDocumentoList.get(position).getTipo_doc_id();
    }

    // Precarga de data
    @Override
    public void onPaisesLoaded(ArrayList<Paises> paisesList) {
        int paisesSize = paisesList.size();
        // The parameter shadows the static field, so the class name is needed to assign it. The
        // array is rebuilt at the list's size: for example, 3 countries give a paises of length 3,
        // with paises[i] the name of paisesList.get(i).
        LoginActivity.paisesList = paisesList;
        paises = new String[paisesSize];
        for (int i = 0; i < paisesSize; i++) {
            paises[i] = LoginActivity.paisesList.get(i).getNombre();
        }
    }

    @Override
    public void onTipoDocumentoLoaded(ArrayList<TipoDocumento> tipoDocList) {
        int tipoDocSize = tipoDocList.size();
        // Same pattern: the static list is replaced and tipoDocumentos[i] takes the name of entry
        // i.
        LoginActivity.tipoDocumentoList = tipoDocList;
        tipoDocumentos = new String[tipoDocSize];
        for (int i = 0; i < tipoDocSize; i++) {
            tipoDocumentos[i] = LoginActivity.tipoDocumentoList.get(i).getNombre_doc();
        }
    }

    // Dialogos
    public void showDocTipoDialog(View v) {
        FragmentManager fm = getSupportFragmentManager();
        // The dialog gets this activity as its listener and the current name array, which
        // onTipoDocumentoLoaded must have built first.
        TipoDocExtranjeroDialogFragment dialogFragment = TipoDocExtranjeroDialogFragment.newInstance(this, tipoDocumentos);
        dialogFragment.show(fm, "dialog");
    }

    public void showDocOrigenDialog(View v) {
        FragmentManager fm = getSupportFragmentManager();
        // Same for countries, using the array built by onPaisesLoaded.
        PaisExtranjeroDialogFragment dialogFragment = PaisExtranjeroDialogFragment.newInstance(this, paises);
        dialogFragment.show(fm, "dialog");
    }

    /**
     * Hides the progress bar and shows the message resource as a long Toast; nothing is thrown.
     */
    private void throwValidationError(int message) {
        bar.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoginLoaded(JSONObject response) {
        bar.setVisibility(View.GONE);
        Show.m("LoginActivity: Recibimos:" + response);
        // parseLoginJSON decides success. On failure, parseJSONMessage supplies the text for the
        // Snackbar.
        if (Parser.parseLoginJSON(response)) {
            // El documento identifica al usuario en la base local y en el estado de cuentas
            MyApplication.saveToPreferences(this, "DOCUMENTO_KEY", documento);
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the login screen, so Back from MainActivity does not return here.
            finish();
        } else {
            String message = Parser.parseJSONMessage(response);
            Snackbar.make(mRoot, message, Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener)
                    .show();
        }
    }

    // Snackbar
    private View.OnClickListener mSnackbarClickListener = new View.OnClickListener() {
        // A Snackbar dismisses itself when its action is clicked, so this listener needs no body.
        @Override
        public void onClick(View v) {
        }
    };
}
