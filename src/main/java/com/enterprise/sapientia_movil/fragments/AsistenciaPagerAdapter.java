/*
 * Supplies the two pages of the attendance pager: position 0 shows the detailed list and every
 * other position shows the list by type. The owner pushes new lists through the two setters, and
 * each setter calls notifyDataSetChanged. Because getItemPosition answers POSITION_NONE, the pager
 * then drops its pages and calls getItem again. That builds fresh fragments carrying the current
 * lists in their arguments.
 */
package com.enterprise.sapientia_movil.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.enterprise.sapientia_movil.models.Asistencia;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
class AsistenciaPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<Asistencia> mAsistenciaArrayList = new ArrayList<>();
    ArrayList<Asistencia> mAsistenciaTipoArrayList = new ArrayList<>();

    /**
     * The fields hold the caller's list references, and these are what the pages show until a
     * setter replaces them.
     */
    public AsistenciaPagerAdapter(FragmentManager fm,
            ArrayList<Asistencia> mAsistenciaArrayList,
            ArrayList<Asistencia> mAsistenciaTipoArrayList) {
        super(fm);
        this.mAsistenciaArrayList = mAsistenciaArrayList;
        this.mAsistenciaTipoArrayList = mAsistenciaTipoArrayList;
    }

    public void setAsistenciaDetalladaList(ArrayList<Asistencia> mAsistenciaArrayList) {
        this.mAsistenciaArrayList = mAsistenciaArrayList;
        notifyDataSetChanged();
    }

    public void setAsistenciaTipoList(ArrayList<Asistencia> mAsistenciaTipoArrayList) {
        this.mAsistenciaTipoArrayList = mAsistenciaTipoArrayList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Vamos a devolver un fragment u otro dependiendo de la posición.
        Fragment fragment;
        if (position == 0) {
            fragment = AsistenciaDetalladaFragment.newInstance(mAsistenciaArrayList);
        } else {
            fragment = AsistenciaDetalladaTipoFragment.newInstance(mAsistenciaTipoArrayList);
        }
        return fragment;
    }

    /**
     * Answering POSITION_NONE for every page forces recreation on each data change; otherwise the
     * pager would keep the fragments built with the old lists.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // devolver el número de págiones en total
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // en función de la posición de la página, devolver su título
        if (position == 0) {
            return "Asistencia Detallada";
        } else {
            return "Asistencia por Tipo";
        }
    }

}
