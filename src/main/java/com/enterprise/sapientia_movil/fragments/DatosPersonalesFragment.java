/*
 * Shows the user's personal data: name, birth date, email, nationality, and the first document,
 * address, study level and curriculum entry. onCreateView inflates the layout and binds the text
 * views. onActivityCreated then starts TaskDatosPersonales if a connection is available, or shows
 * an indefinite snackbar if not. The task reports back through onDatosPersonalesLoaded, which
 * hides the progress bar, fills the views and stores the name in preferences. onRefresh repeats
 * the load when online.
 */
package com.enterprise.sapientia_movil.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.application.MyApplication;
import com.enterprise.sapientia_movil.callbacks.DatosPersonalesListener;
import com.enterprise.sapientia_movil.extras.ConnectionDetector;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.DatosUsuario;
import com.enterprise.sapientia_movil.models.DireccionUsuario;
import com.enterprise.sapientia_movil.models.DocumentoUsuario;
import com.enterprise.sapientia_movil.tasks.TaskDatosPersonales;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class DatosPersonalesFragment extends Fragment implements DatosPersonalesListener, SwipeRefreshLayout.OnRefreshListener {


    private ProgressBar progressBar;

    private ConnectionDetector mConnectionDetector;

    private ScrollView mRoot;

    private ArrayList<DireccionUsuario> direccionUsuarioList;
    private ArrayList<DocumentoUsuario> documentos;
    private ArrayList<String> nivelEstudioList;
    private ArrayList<String> curriculumList;

    private TextView email;
    private TextView nombreAlumno;
    private TextView fechaNacimiento;
    private TextView nacionalidad;
    private TextView direccion;
    private TextView nivelEstudio;
    private TextView empresa;
    private TextView documento;

    private Tracker mTracker;

    private CoordinatorLayout mCoordinator;

    public DatosPersonalesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_datos_personales, container, false);


        // The snackbar anchor comes from the host activity, not this view, so the activity layout
        // must contain root_coordinator.
        mCoordinator = getActivity().findViewById(R.id.root_coordinator);

        progressBar = v.findViewById(R.id.progress_bar);

        AppCompatActivity activity = (AppCompatActivity) getActivity();

        activity.getSupportActionBar();

        // The activity must have a support action bar; a null one would throw NullPointerException
        // here.
        activity.getSupportActionBar().setTitle("Perfil");
        activity.getSupportActionBar().setSubtitle("Datos Personales");

        mConnectionDetector = new ConnectionDetector(getActivity());

        mRoot = v.findViewById(R.id.root_datos_personales);

        nombreAlumno = v.findViewById(R.id.tvNombre);
        fechaNacimiento = v.findViewById(R.id.tvFechaNacimiento);
        email = v.findViewById(R.id.tvEmail);
        nacionalidad = v.findViewById(R.id.tvNacionalidad);
        documento = v.findViewById(R.id.tvDocumento);
        direccion = v.findViewById(R.id.tvDireccion);
        nivelEstudio = v.findViewById(R.id.tvNivelEstudio);
        empresa = v.findViewById(R.id.tvEmpresa);

        return v;
    }

    /**
     * The load starts here, after onCreateView has bound every view that the callback writes to.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Cargamos los datos personales al inicio de la actividad.
        if (mConnectionDetector.isConnectingToInternet()) {
            progressBar.setVisibility(View.VISIBLE);
            new TaskDatosPersonales(getActivity(), this).execute();
        } else {
            // Offline, nothing is loaded and the snackbar stays until dismissed; the screen must
            // be reopened or refreshed to retry.
            Snackbar.make(mRoot, "No cuenta con conexión a Internet", Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.text_dismiss), mSnackbarClickListener).show();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only logs the flag; it changes no refresh layout.
     */
    public void setSwipeToRefreshEnabled(boolean enabled) {
        Show.m("setSwipeToRefreshEnabled: " + enabled);

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The spinner is hidden on every stop, even when a load has not returned yet.
        progressBar.setVisibility(View.GONE);
    }

    //Click del SnackBar
    private View.OnClickListener mSnackbarClickListener = new View.OnClickListener() {
        // Empty, so the action only dismisses the snackbar.
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public void onDatosPersonalesLoaded(DatosUsuario dUsuario) {

        progressBar.setVisibility(View.GONE);

        Log.d("TEST", "Datos usuario: ");

        // dUsuario must not be null. A user flagged empty leaves every view unchanged and shows an
        // error snackbar instead.
        if (!dUsuario.isUserIsEmpty()) {
            nombreAlumno.setText(dUsuario.getNombreApellido());
            fechaNacimiento.setText(dUsuario.getFechaNacimiento());
            email.setText(dUsuario.getEmail());
            nacionalidad.setText(dUsuario.getNacionalidad());


            // Only the first element of each list is shown. An empty list leaves that view's
            // layout text as it was, and a null list throws NullPointerException on size().
            documentos = dUsuario.getDocumentoUsuarioList();

            if (documentos.size()>0){
                documento.setText(documentos.get(0).getDocumento());
            }

            direccionUsuarioList = dUsuario.getDireccionUsuarioList();

            if (direccionUsuarioList.size()>0){
                direccion.setText(direccionUsuarioList.get(0).getCalle());
            }

            nivelEstudioList = dUsuario.getNivelesEstudioList();

            if (nivelEstudioList.size() > 0){
                nivelEstudio.setText(nivelEstudioList.get(0));
            }

            curriculumList = dUsuario.getCurriculumList();

            if (curriculumList.size()>0){
                empresa.setText(curriculumList.get(0));
            }

            if (getActivity() != null) {
                // The full name is saved under NOMBRE_USUARIO_KEY; this is skipped when the
                // fragment has no activity.
                MyApplication.saveToPreferences(getActivity(), "NOMBRE_USUARIO_KEY", dUsuario.getNombreApellido());
            }

        } else {
            Snackbar.make(mCoordinator, "Problemas al obtener datos del usuario", Snackbar.LENGTH_LONG)
                    .setAction("Cerrar", mSnackbarClickListener).show();
        }

    }

    /**
     * Reloads only when connected; offline it does nothing and shows no message.
     */
    @Override
    public void onRefresh() {

        if (mConnectionDetector.isConnectingToInternet()) {
            progressBar.setVisibility(View.VISIBLE);
            new TaskDatosPersonales(getActivity(), this).execute();

        }
    }
}
