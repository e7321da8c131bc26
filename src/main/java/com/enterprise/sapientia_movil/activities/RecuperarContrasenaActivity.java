/*
 * Runs the password recovery screen: the user types a document number and an enrollment code, or
 * switches to a foreign-document mode that also needs a document type and a country of origin,
 * each picked from a dialog. onCreate reads both pick lists from the local database, and when a
 * list is empty it starts a task that delivers the list later through onTipoDocumentoLoaded or
 * onPaisesLoaded. Those callbacks fill static lists and parallel name arrays that the dialogs
 * display. The recover button checks connectivity, validates the fields, starts one of two
 * recovery tasks, and shows the server's JSON answer in onRecoverPasswordLoaded.
 */
package com.enterprise.sapientia_movil.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.callbacks.PaisesListener;
import com.enterprise.sapientia_movil.callbacks.RecoverPasswordListener;
import com.enterprise.sapientia_movil.callbacks.TipoDocumentoListener;
import com.enterprise.sapientia_movil.database.DBSapientia;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.extras.HideKeyboard;
import com.enterprise.sapientia_movil.fragments.PaisExtranjeroDialogFragment;
import com.enterprise.sapientia_movil.fragments.TipoDocExtranjeroDialogFragment;
import com.enterprise.sapientia_movil.json.Parser;
import com.enterprise.sapientia_movil.models.Paises;
import com.enterprise.sapientia_movil.models.TipoDocumento;
import com.enterprise.sapientia_movil.tasks.TaskPaises;
import com.enterprise.sapientia_movil.tasks.TaskRecoverPassword;
import com.enterprise.sapientia_movil.tasks.TaskRecoverPasswordExtranjero;
import com.enterprise.sapientia_movil.tasks.TaskTipoDocumento;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The activity implements every listener itself, so the same instance is passed as both context
 * and callback to the tasks and the dialog fragments.
 */
public class RecuperarContrasenaActivity extends AppCompatActivity
        implements View.OnClickListener, RecoverPasswordListener,
        TipoDocExtranjeroDialogFragment.TipoDocExtranjeroDialogListener,
        PaisExtranjeroDialogFragment.PaisExtranjeroDialogListener,
        TipoDocumentoListener, PaisesListener {

    // UI
    private LinearLayout mRoot;
    /**
     * Document errors are shown on this layout, while enrollment errors are set directly on
     * mMatriculaInput.
     */
    private TextInputLayout mDocInputLayout;
    private TextInputLayout mMatriculaInputLayout;
    private EditText mDocInput, mMatriculaInput;
    private Button mRecoverPasswordButton;
    private Button mDocExtranjeroButton;
    private Button mTipoDocButton;
    private Button mDocOrigenButton;
    /**
     * The bar is shown when the recover button is pressed and hidden again by each branch that
     * stops, or by onRecoverPasswordLoaded after a request has started.
     */
    private ProgressBar bar;

    // Valores
    private String docTipoId = null;
    /**
     * Both ids stay null until a dialog item is picked, and recoverPasswordExtranjero refuses to
     * send a request while either is null.
     */
    private String docOrigenId = null;

    //  Connectiion Detector
    private ConnectionDetector mConnectionDetector;

    // Para pasar a tasks
    private String documento;
    /**
     * These hold the field text captured at the moment a request is started and handed to the
     * task.
     */
    private String matricula;

    // Nombres para los diálogos
    public static String[] tipoDocumentos;
    /**
     * Each name array runs parallel to its list below, so index i in paises is the name of
     * paisesList.get(i).
     */
    public static String[] paises;

    /**
     * These lists are static, so every instance of this activity shares them, and the position a
     * dialog reports is used to index them directly.
     */
    public static ArrayList<TipoDocumento> tipoDocumentoList;
    public static ArrayList<Paises> paisesList;

    // Boolean para saber si selecciono extranjero
    private Boolean isDocumentoExtranjero;

    /**
     * Loads the layout and views first, then the pick lists, because the load callbacks may run
     * immediately and the dialogs depend on their output.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Request window feature
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Establecemos pantalla completa
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // requestWindowFeature has to run before setContentView, otherwise the framework rejects
        // the request.
        setContentView(R.layout.activity_recuperar_contrasena);

        // No es por defecto extranjero
        isDocumentoExtranjero = false;

        // Inicializamos vistas
        initViews();

        // Inicilizamos lista de tipos de documento y paises
        tipoDocumentoList = MyApplication.getWritableDatabse().readTipoDocumento(DBSapientia.TIPOS_DOCUMENTOS);
        // Both lists come from the writable database handle kept by MyApplication, keyed by their
        // table constants.
        paisesList = MyApplication.getWritableDatabse().readPaises(DBSapientia.PAISES);

        // An empty cache starts a network task that calls onTipoDocumentoLoaded when it finishes;
        // a filled cache calls that method directly, so the name array is built the same way in
        // both cases.
        if (tipoDocumentoList.isEmpty()) {
            new TaskTipoDocumento(this, this).execute();
        } else {
            onTipoDocumentoLoaded(tipoDocumentoList);
        }

        // Same rule for countries: a task fetches them when the table is empty, otherwise the
        // cached list is used straight away.
        if (paisesList.isEmpty()) {
            new TaskPaises(this, this).execute();
        } else {
            onPaisesLoaded(paisesList);
        }
    }

    /**
     * Must run after setContentView, because findViewById only finds views in the layout that is
     * already set.
     */
    private void initViews() {
        mConnectionDetector = new ConnectionDetector(this);
        bar = findViewById(R.id.progressBar);
        mRoot = findViewById(R.id.root_activity_recover);
        mDocInputLayout = findViewById(R.id.doc_input);
        mMatriculaInputLayout = findViewById(R.id.matricula_input);
        mDocInput = findViewById(R.id.et_doc);
        mMatriculaInput = findViewById(R.id.et_matricula);
        mRecoverPasswordButton = findViewById(R.id.btn_recuperar_password);
        mRecoverPasswordButton.setOnClickListener(this);
        mDocExtranjeroButton = findViewById(R.id.btn_doc_extranjero);
        mDocExtranjeroButton.setOnClickListener(this);
        mTipoDocButton = findViewById(R.id.btn_doc_tipo);
        mTipoDocButton.setOnClickListener(this);
        mDocOrigenButton = findViewById(R.id.btn_doc_origen);
        mDocOrigenButton.setOnClickListener(this);
    }

    // Manejamos el click de los botones
    @Override
    public void onClick(View v) {
        // Routes clicks by view id; every button registered in initViews uses this single
        // listener.
        switch (v.getId()) {
            case R.id.btn_recuperar_password:
                HideKeyboard.hideSoftKeyboard(this, mRecoverPasswordButton);
                // The bar is made visible before the connectivity check, so the offline branch has
                // to hide it again through throwValidationError.
                bar.setVisibility(View.VISIBLE);
                if (mConnectionDetector.isConnectingToInternet()) {
                    // The mode flag decides which request is built: a national request needs two
                    // fields, a foreign one needs four values.
                    if (isDocumentoExtranjero) {
                        recoverPasswordExtranjero();
                    } else {
                        recoverPassword();
                    }
                } else {
                    throwValidationError(R.string.internet_connection_error);
                }
                break;
            case R.id.btn_doc_extranjero:
                // Toggles foreign mode by showing or hiding the type and origin pickers and
                // swapping the button label to the opposite choice.
                if (!isDocumentoExtranjero) {
                    mTipoDocButton.setVisibility(View.VISIBLE);
                    mDocOrigenButton.setVisibility(View.VISIBLE);
                    mDocExtranjeroButton.setText(R.string.login_usar_doc_nacional);
                } else {
                    mTipoDocButton.setVisibility(View.GONE);
                    mDocOrigenButton.setVisibility(View.GONE);
                    mDocExtranjeroButton.setText(R.string.login_usar_doc_extranjero);
                }
                // The flag is flipped only after the views are updated, and the chosen type and
                // origin ids are kept, so switching back to foreign mode still has the earlier
                // picks.
                isDocumentoExtranjero = !isDocumentoExtranjero;

                break;
            case R.id.btn_doc_tipo:
                // Opening a picker also requires connectivity, even though the dialog only
                // displays the name arrays already in memory.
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

    // Manejo de la recuperación de contraseña
    // Si es afirmativa llama a RecoverPassword
    private void recoverPassword() {
        // Runs the national-document validation; only one message is shown per press, chosen by
        // which of the two fields are empty.
        boolean isEmptyDoc = isEmptyDoc();
        boolean isEmptyMatricula = isEmptyMatricula();

        // Example: with both fields empty only the snackbar appears, and no field error is set.
        if (isEmptyDoc && isEmptyMatricula) {
            // Si los dos estan vacios
            bar.setVisibility(View.GONE);
            Snackbar.make(mRoot, "Uno o más campos están vacíos", Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener)
                    .show();
        } else if (isEmptyDoc && !isEmptyMatricula) {
            // Si está vacio el documento
            bar.setVisibility(View.GONE);
            mDocInputLayout.setError("El número de documento no puede quedar en blanco");
            mMatriculaInput.setError(null);
        } else if (!isEmptyDoc && isEmptyMatricula) {
            // Si está vacia la matrícula
            bar.setVisibility(View.GONE);
            mDocInputLayout.setError(null);
            mMatriculaInput.setError("La matrícula no puede quedar en blanco");
        } else {
            // Si ninguno está vacío recuperar password
            documento = mDocInput.getText().toString();
            matricula = mMatriculaInput.getText().toString();
            // The progress bar stays visible here on purpose, because onRecoverPasswordLoaded
            // hides it when the reply arrives.
            new TaskRecoverPassword(this, this, documento, matricula).execute();
        }
    }

    // Manejo de la recuperación de contraseña para documento extranjero
    // Si es afirmativa llama a RecoverPasswordExtranjero
    private void recoverPasswordExtranjero() {
        // Applies the same field checks as recoverPassword, then also requires a picked country
        // and document type before sending.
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
            mDocInputLayout.setError("El número de documento no puede quedar en blanco");
            mMatriculaInput.setError(null);
        } else if (!isEmptyDoc && isEmptyMatricula) {
            // Si está vacia la matrícula
            bar.setVisibility(View.GONE);
            mDocInputLayout.setError(null);
            mMatriculaInput.setError("La matrícula no puede quedar en blanco");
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
            // Si ninguno está vacío recuperar password
            documento = mDocInput.getText().toString();
            matricula = mMatriculaInput.getText().toString();

            // The two picked ids travel with the text fields, and the reply again lands in
            // onRecoverPasswordLoaded.
            new TaskRecoverPasswordExtranjero(this, this, documento, matricula,
                    docOrigenId, docTipoId).execute();
        }
    }

    // Verifica si el documento está vacío
    public boolean isEmptyDoc() {
        // String.isEmpty only checks the length, so a document made only of spaces, such as "  ",
        // counts as filled and passes validation.
        return mDocInput.getText() == null || mDocInput.getText().toString() == null || mDocInput.getText().toString().isEmpty();
    }

    // verificar matricula está vacía
    private boolean isEmptyMatricula() {
        // Same test for the enrollment field: whitespace counts as content.
        return mMatriculaInput.getText() == null || mMatriculaInput.getText().toString() == null || mMatriculaInput.getText().toString().isEmpty();
    }

    // Si el dialogo de documento extranjero es llamado
    public void showDocTipoDialog(View v) {
        FragmentManager fm = getSupportFragmentManager();
        // The dialog receives the static tipoDocumentos array as it stands at this moment, and it
        // reports the chosen index back through onTipoDocumentoDialogListClick.
        TipoDocExtranjeroDialogFragment dialogFragment = TipoDocExtranjeroDialogFragment.newInstance(this, tipoDocumentos);
        dialogFragment.show(fm, "dialog");
    }

    // Si el dialogo de pais extranjero es llamado
    public void showDocOrigenDialog(View v) {
        FragmentManager fm = getSupportFragmentManager();
        // The country dialog works the same way with the paises array and calls back
        // onPaisExtranjeroDialogListClick.
        PaisExtranjeroDialogFragment dialogFragment = PaisExtranjeroDialogFragment.newInstance(this, paises);
        dialogFragment.show(fm, "dialog");
    }

    // Oculta la barra de progreso y muestra el error
    private void throwValidationError(int message) {
        // Hides the bar first, because the bar is already visible when this is reached from the
        // recover button.
        bar.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    // Snackbar
    private View.OnClickListener mSnackbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // TODO: snackbar onclick
        }
    };

    @Override
    public void onPaisExtranjeroDialogListClick(int position) {
        // The position comes from the paises array, which was built in the same order as
        // paisesList, so the same index gives both the label and the id.
        mDocOrigenButton.setText(paisesList.get(position).getNombre());
        docOrigenId = paisesList.get(position).getPais_id();
    }

    @Override
    public void onPaisesLoaded(ArrayList<Paises> paisesList) {
        // The parameter has the same name as the static field, which is why the assignment and the
        // loop use the class-qualified name.
        int paisesSize = paisesList.size();
        RecuperarContrasenaActivity.paisesList = paisesList;
        // A new array sized to the list replaces the old one; an empty list gives a zero-length
        // array and an empty dialog.
        paises = new String[paisesSize];
        for (int i = 0; i < paisesSize; i++) {
            paises[i] = RecuperarContrasenaActivity.paisesList.get(i).getNombre();
        }
    }

    @Override
    public void onTipoDocumentoDialogListClick(int position) {
        // The label and the id come from the same list entry, so the button text always matches
        // the id that will be sent.
        mTipoDocButton.setText(tipoDocumentoList.get(position).getNombre_doc());
        docTipoId = tipoDocumentoList.get(position).getTipo_doc_id();
    }

    @Override
    public void onTipoDocumentoLoaded(ArrayList<TipoDocumento> tipoDocList) {
        // Builds the type name array in list order, which keeps dialog positions and list indexes
        // aligned.
        int tipoDocSize = tipoDocList.size();
        RecuperarContrasenaActivity.tipoDocumentoList = tipoDocList;
        tipoDocumentos = new String[tipoDocSize];
        for (int i = 0; i < tipoDocSize; i++) {
            tipoDocumentos[i] = RecuperarContrasenaActivity.tipoDocumentoList.get(i).getNombre_doc();
        }
    }

    // Muestra el resultado de la recuperación de contraseña
    @Override
    public void onRecoverPasswordLoaded(JSONObject response) {
        // Hides the bar first, because it was left visible when the request started.
        bar.setVisibility(View.GONE);
        String message = Parser.parseRecoverPasswordJSON(response);
        // With five lines at text size 11, longer server messages fit in the snackbar instead of
        // being cut to the default line count.
        int numberOfMaxLines = 5;
        int minimumHeight = 100;

        // LENGTH_INDEFINITE keeps the message on screen until it is dismissed or replaced, rather
        // than letting it time out.
        Snackbar snackbar = Snackbar.make(mRoot, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.text_dismiss), mSnackbarClickListener);
        // The cast relies on Material's snackbar view being a SnackbarLayout, and snackbar_text is
        // the id of that library's message TextView.
        Snackbar.SnackbarLayout snackBarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = snackBarLayout.findViewById(R.id.snackbar_text);
        // setTextSize with a single float argument interprets the value in scaled pixels (sp).
        textView.setTextSize(11);
        textView.setMaxLines(numberOfMaxLines);
        // setMinimumHeight takes raw pixels, so the 100 is not scaled by screen density.
        snackBarLayout.setMinimumHeight(minimumHeight);
        snackbar.show();
    }
}
