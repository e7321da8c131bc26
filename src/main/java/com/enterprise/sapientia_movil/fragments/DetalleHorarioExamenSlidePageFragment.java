/*
 * Displays one page of an exam-schedule pager. The page number given to create() travels in the
 * fragment's arguments; onCreate reads it, and onCreateView binds the text views and asks
 * HorariosFragment.getExamenDelDia for that page's exam. A found exam fills subject, start time,
 * attempt and date with their labels, while no exam shows a notice and blanks every other field.
 */
package com.enterprise.sapientia_movil.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.loggin.Show;
import com.enterprise.sapientia_movil.models.HorariosExamenes;

public class DetalleHorarioExamenSlidePageFragment extends Fragment {
    public static final String ARG_PAGE = "page";
    private int mPageNumber;

    private LinearLayout mCuadroInfoView;
    private TextView mAsignaturaView;
    private TextView mTituloHoraInicioView;
    private TextView mTituloOportunidadView;
    private TextView mHoraInicioView;
    private TextView mOportunidadView;
    private TextView mFechaExamenView;

    /**
     * Use this factory instead of the constructor. Putting the page into the arguments lets the
     * framework restore it when it recreates the fragment.
     */
    public static DetalleHorarioExamenSlidePageFragment create(int pageNumber) {
        DetalleHorarioExamenSlidePageFragment fragment = new
                DetalleHorarioExamenSlidePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs this no-argument constructor to recreate the fragment, which is why data
     * is passed only through create().
     */
    public DetalleHorarioExamenSlidePageFragment(){
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was made without create(), because getArguments() is then null.
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_horarios_slide_page, container, false);

        mCuadroInfoView = rootView.findViewById(R.id.cuadro_info);
        mAsignaturaView = rootView.findViewById(R.id.asignatura);
        mTituloHoraInicioView = rootView.findViewById(R.id.titulo_hora_inicio);
        mTituloOportunidadView = rootView.findViewById(R.id.titulo_oportunidad);
        mHoraInicioView = rootView.findViewById(R.id.hora_inicio);
        mOportunidadView = rootView.findViewById(R.id.oportunidad);
        mFechaExamenView = rootView.findViewById(R.id.fecha_examen);

        setData();

        return rootView;
    }

    private void setData(){
        Show.m("Setamos datos y obtenemos el examen desde fragment HorarioFragment: "+ mPageNumber);
        // This is a static lookup on HorariosFragment, so its data must be ready before this
        // page's view is built. A null result takes the empty branch.
        HorariosExamenes examen = HorariosFragment.getExamenDelDia(mPageNumber);

        if (examen != null){
            mAsignaturaView.setText(examen.getAsignatura());
            mTituloHoraInicioView.setText("Horario Inicio: ");
            mHoraInicioView.setText(examen.getHoraInicio());
            mTituloOportunidadView.setText("Oportunidad: ");
            mOportunidadView.setText(examen.getOportunidad());
            mFechaExamenView.setText(examen.getFechaActividad());
        } else {//No tiene exámenes en el dia indicado
            mAsignaturaView.setText("No tienes ningun examen en esta fecha");
            // The title labels are cleared as well, so no "Horario Inicio:" caption shows without
            // a value next to it.
            mTituloHoraInicioView.setText("");
            mHoraInicioView.setText("");
            mTituloOportunidadView.setText("");
            mOportunidadView.setText("");
            mFechaExamenView.setText("");
        }
    }



    /**
     * Returns the page number represented by this fragment object.
     */
    public int getPageNumber() {
        return mPageNumber;
    }
}
