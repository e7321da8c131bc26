/*
 * Runs the sign-up screen, which follows the same pattern as password recovery: a document number
 * and an enrollment code, plus an optional foreign mode that adds a document type and a country of
 * origin chosen from dialogs. onCreate fills the two pick lists from the local database or starts
 * tasks that deliver them later through onTipoDocumentoLoaded and onPaisesLoaded. The sign-up
 * button checks connectivity and the inputs, then starts TaskRegistro or TaskRegistroExtranjero.
 * onRegistroLoaded returns to LoginActivity on success or shows the server's message on failure.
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
import com.enterprise.sapientia_movil.callbacks.PaisesListener;
import com.enterprise.sapientia_movil.callbacks.RegistroListener;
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
import com.enterprise.sapientia_movil.tasks.TaskPaises;
import com.enterprise.sapientia_movil.tasks.TaskRegistro;
import com.enterprise.sapientia_movil.tasks.TaskRegistroExtranjero;
import com.enterprise.sapientia_movil.tasks.TaskTipoDocumento;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One instance acts as the click handler, the dialog listener and the task callback, so `this` is
 * passed everywhere a listener is needed.
 */
public class RegistroActivity extends AppCompatActivity
        implements View.OnClickListener, TipoDocExtranjeroDialogFragment.TipoDocExtranjeroDialogListener,
        PaisExtranjeroDialogFragment.PaisExtranjeroDialogListener,
        TipoDocumentoListener, PaisesListener, RegistroListener {

    // UI
    private LinearLayout mRoot;
    /**
     * Document errors are set on the EditText, while enrollment errors go on
     * mMatriculaInputLayout.
     */
    private TextInputLayout mDocRegistroInputLayout;
    private TextInputLayout mMatriculaInputLayout;
    private EditText mDocRegistroInput, mMatriculaInput;
    private Button mSignUpButton;
    private Button mDocExtranjeroButton;
    private Button mTipoDocButton;
    private Button mDocOrigenButton;
    /**
     * The bar is shown when sign-up is pressed and hidden either by a validation branch or at the
     * end of onRegistroLoaded.
     */
    private ProgressBar bar;

    // Boolean si sera extranjero
    private Boolean isSignUpExtranjero;

    // Valores
    private String docTipoId = null;
    /**
     * Each id stays null until its dialog item is picked, and while either is null a foreign
     * sign-up is refused.
     */
    private String docOrigenId = null;

    // Coonection detector
    private ConnectionDetector mConnectionDetector;

    // Pasar valores a task
    private String documento;
    /**
     * These hold the field text read when the request starts and are passed to the task
     * constructors.
     */
    private String matricula;

    // Nombres para los diálogos
    public static String[] tipoDocumentos;
    /**
     * Each name array is parallel to its list below, so a dialog position is also a valid list
     * index.
     */
    public static String[] paises;

    /**
     * These lists are static, so every RegistroActivity instance shares them, and the dialog
     * callbacks read them by position.
     */
    public static ArrayList<TipoDocumento> tipoDocumentoList;
    public static ArrayList<Paises> paisesList;

    /**
     * Sets up the window, the layout and the views before the pick lists, because the load
     * callbacks write into fields that the dialogs need.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Request window feature
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Establecemos pantalla completa
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The no-title feature is requested earlier because window features must be set before
        // setContentView.
        setContentView(R.layout.activity_registro);

        // No es extranjero por defecto
        isSignUpExtranjero = false;

        // Inicializamos vistas
        initViews();

        // Inicilizamos lista de tipos de documento y paises
        tipoDocumentoList = MyApplication.getWritableDatabse().readTipoDocumento(DBSapientia.TIPOS_DOCUMENTOS);
        paisesList = MyApplication.getWritableDatabse().readPaises(DBSapientia.PAISES);

        // An empty table starts a task that calls onTipoDocumentoLoaded later; otherwise the
        // cached list goes through the same callback at once.
        if (tipoDocumentoList.isEmpty()) {
            new TaskTipoDocumento(this, this).execute();
        } else {
            onTipoDocumentoLoaded(tipoDocumentoList);
        }

        // Countries follow the same rule: fetched when the table is empty, built from the cache
        // otherwise.
        if (paisesList.isEmpty()) {
            new TaskPaises(this, this).execute();
        } else {
            onPaisesLoaded(paisesList);
        }
    }

    /**
     * Binds every view and attaches this activity as the click listener for the four buttons; it
     * must run after setContentView.
     */
    private void initViews() {
        mConnectionDetector = new ConnectionDetector(this);
        bar = findViewById(R.id.progressBar);
        mRoot = findViewById(R.id.root_activity_registro);
        mDocRegistroInputLayout = findViewById(R.id.doc_registro_input);
        mMatriculaInputLayout = findViewById(R.id.matricula_input);
        mDocRegistroInput = findViewById(R.id.et_doc_registro);
        mMatriculaInput = findViewById(R.id.et_matricula);
        mSignUpButton = findViewById(R.id.btn_signup);
        mSignUpButton.setOnClickListener(this);
        mDocExtranjeroButton = findViewById(R.id.btn_doc_extranjero);
        mDocExtranjeroButton.setOnClickListener(this);
        mTipoDocButton = findViewById(R.id.btn_doc_tipo);
        mTipoDocButton.setOnClickListener(this);
        mDocOrigenButton = findViewById(R.id.btn_doc_origen);
        mDocOrigenButton.setOnClickListener(this);
        mSignUpButton = findViewById(R.id.btn_signup);
        mSignUpButton.setOnClickListener(this);
    }

    // Con el manejo de los botones
    @Override
    public void onClick(View v) {
        // One switch covers every button click, keyed on the view id.
        switch (v.getId()) {
            case R.id.btn_signup:
                HideKeyboard.hideSoftKeyboard(this, mSignUpButton);
                // The bar is shown before the connectivity check, so the offline path has to hide
                // it again in throwValidationError.
                bar.setVisibility(View.VISIBLE);
                if (mConnectionDetector.isConnectingToInternet()) {
                    // Foreign mode sends four values (document, enrollment, origin id, type id);
                    // national mode sends only the first two.
                    if (isSignUpExtranjero == true) {
                        signupExtranjero();
                    } else {
                        signup();
                    }
                } else {
                    throwValidationError(R.string.internet_connection_error);
                }
                break;
            case R.id.btn_doc_extranjero:
                // Toggling shows or hides the type and origin pickers and relabels this button
                // with the opposite choice.
                if (!isSignUpExtranjero) {
                    mTipoDocButton.setVisibility(View.VISIBLE);
                    mDocOrigenButton.setVisibility(View.VISIBLE);
                    mDocExtranjeroButton.setText(R.string.login_usar_doc_nacional);
                } else {
                    mTipoDocButton.setVisibility(View.GONE);
                    mDocOrigenButton.setVisibility(View.GONE);
                    mDocExtranjeroButton.setText(R.string.login_usar_doc_extranjero);
                }
                // The flag flips after the views change, and the picked ids are not cleared, so
                // earlier choices survive a round trip between modes.
                isSignUpExtranjero = !isSignUpExtranjero;
                break;
            case R.id.btn_doc_tipo:
                // The pickers are also gated on connectivity, even though they only show the name
                // arrays already held in memory.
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
            default:
                // Nothing!
                break;
        }

    }

    // Se manejan todas las demas restricciones
    private void signup() {
        // Validates the national form and shows exactly one message per press, depending on which
        // fields are empty.
        boolean isEmptyDoc = isEmptyDoc();
        boolean isEmptyMatricula = isEmptyMatricula();

        // Example: when both fields are empty, only the snackbar is shown and neither field gets
        // an error.
        if (isEmptyDoc && isEmptyMatricula) {
            // Si los dos estan vacios
            bar.setVisibility(View.GONE);
            Snackbar.make(mRoot, "Uno o más campos están vacíos", Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener)
                    .show();
        } else if (isEmptyDoc && !isEmptyMatricula) {
            // Si está vacio el documento
            bar.setVisibility(View.GONE);
            mDocRegistroInput.setError("El número de documento no puede quedar en blanco");
            mMatriculaInputLayout.setError(null);
        } else if (!isEmptyDoc && isEmptyMatricula) {
            // Si está vacia la matrícula
            bar.setVisibility(View.GONE);
            mDocRegistroInput.setError(null);
            mMatriculaInputLayout.setError("La matrícula no puede quedar en blanco");
        } else {
            // Si ninguno está vacío registramos
            documento = mDocRegistroInput.getText().toString();
            matricula = mMatriculaInput.getText().toString();

            // The bar is left visible, because onRegistroLoaded hides it once the server replies.
            new TaskRegistro(this, this, documento, matricula).execute();
        }
    }

    // Registra para extranjero
    private void signupExtranjero() {
        // Applies the national checks first, then requires a country and then a document type, in
        // that order.
        boolean isEmptyDoc = isEmptyDoc();
        boolean isEmptyMatricula = isEmptyMatricula();

        if (isEmptyDoc && isEmptyMatricula) {
            // Si los dos estan vacios
            bar.setVisibility(View.GONE);
            Snackbar.make(mRoot, "Uno o más campos están vacíos", Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener)
                    .show();
        } else if (isEmptyDoc && !isEmptyMatricula) {
            // Si está vacio el documento
            bar.setVisibility(View.GONE);
            mDocRegistroInput.setError("El número de documento no puede quedar en blanco");
            mMatriculaInputLayout.setError(null);
        } else if (!isEmptyDoc && isEmptyMatricula) {
            // Si está vacia la matrícula
            bar.setVisibility(View.GONE);
            mDocRegistroInput.setError(null);
            mMatriculaInputLayout.setError("La matrícula no puede quedar en blanco");
        } else if (docOrigenId == null) {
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
            // Si ninguno está vacío registramos
            documento = mDocRegistroInput.getText().toString();
            matricula = mMatriculaInput.getText().toString();
            // The picked ids are sent with the typed values, and the result comes back through
            // onRegistroLoaded.
            new TaskRegistroExtranjero(this, this, documento, matricula,
                    docOrigenId, docTipoId).execute();
        }
    }

    // Verifica si el documento está vacío
    public boolean isEmptyDoc() {
        // isEmpty only tests length, so a value such as " " (a single space) counts as filled.
        return mDocRegistroInput.getText() == null || mDocRegistroInput.getText().toString() == null || mDocRegistroInput.getText().toString().isEmpty();
    }

    // Verifica si la matricula está vacía
    private boolean isEmptyMatricula() {
        // Same length-only test for the enrollment field.
        return mMatriculaInput.getText() == null || mMatriculaInput.getText().toString() == null || mMatriculaInput.getText().toString().isEmpty();
    }

    @Override
    public void onPaisExtranjeroDialogListClick(int position) {
        // The position indexes paisesList, which lines up with the paises array because both are
        // built in the same order.
        mDocOrigenButton.setText(paisesList.get(position).getNombre());
        docOrigenId = paisesList.get(position).getPais_id();
    }

    @Override
    public void onTipoDocumentoDialogListClick(int position) {
        // Reading the label and the id from the same entry keeps the button text consistent with
        // the id that will be sent.
        mTipoDocButton.setText(tipoDocumentoList.get(position).getNombre_doc());
        docTipoId = tipoDocumentoList.get(position).getTipo_doc_id();
    }

    // Precarga de data
    @Override
    public void onPaisesLoaded(ArrayList<Paises> paisesList) {
        // The parameter shares its name with the static field, hence the class-qualified
        // RegistroActivity.paisesList.
        int paisesSize = paisesList.size();
        RegistroActivity.paisesList = paisesList;
        // A fresh array of exactly the list size replaces the old one; an empty list yields a
        // zero-length array.
        paises = new String[paisesSize];
        for (int i = 0; i < paisesSize; i++) {
            paises[i] = RegistroActivity.paisesList.get(i).getNombre();
        }
    }

    @Override
    public void onTipoDocumentoLoaded(ArrayList<TipoDocumento> tipoDocList) {
        // Stores the list and rebuilds the type names in list order, so dialog positions map back
        // to list entries.
        int tipoDocSize = tipoDocList.size();
        RegistroActivity.tipoDocumentoList = tipoDocList;
        tipoDocumentos = new String[tipoDocSize];
        for (int i = 0; i < tipoDocSize; i++) {
            tipoDocumentos[i] = RegistroActivity.tipoDocumentoList.get(i).getNombre_doc();
        }
    }


    // Dialogos
    // Si el dialogo de este documento de extranjero es llamado
    public void showDocTipoDialog(View v) {
        FragmentManager fm = getSupportFragmentManager();
        // The dialog gets the tipoDocumentos array as it is at this moment and reports the picked
        // index back through onTipoDocumentoDialogListClick.
        TipoDocExtranjeroDialogFragment dialogFragment = TipoDocExtranjeroDialogFragment.newInstance(this, tipoDocumentos);
        dialogFragment.show(fm, "dialog");
    }

    // Si el dialogo de este pais de extranjero es llamado
    public void showDocOrigenDialog(View v) {
        FragmentManager fm = getSupportFragmentManager();
        // Same for countries: the paises array goes to the dialog, and the choice returns through
        // onPaisExtranjeroDialogListClick.
        PaisExtranjeroDialogFragment dialogFragment = PaisExtranjeroDialogFragment.newInstance(this, paises);
        dialogFragment.show(fm, "dialog");
    }

    private void throwValidationError(int message) {
        // Hides the bar before the toast, because the sign-up press has already shown it.
        bar.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRegistroLoaded(JSONObject response) {
        // Parser decides success from the JSON; the raw response is logged either way.
        boolean isSuccess = Parser.parseRegistroJSON(response);
        Show.m("RegistroActivity: Recibimos:" + response);
        if (isSuccess) {
            // Volvemos al login
            Intent intent = new Intent(this, LoginActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an existing
            // LoginActivity, and finish() then closes this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // Si existe algún error, mostramos mensaje de error con snackbar
            String message = Parser.parseJSONMessage(response);
            Snackbar.make(mRoot, message, Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener)
                    .show();
        }
        // Runs on both branches, so the bar is hidden whether sign-up succeeded or not.
        bar.setVisibility(View.GONE);
    }

    // Snackbar
    private View.OnClickListener mSnackbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
}
