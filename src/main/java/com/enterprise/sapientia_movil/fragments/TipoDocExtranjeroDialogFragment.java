package com.enterprise.sapientia_movil.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.enterprise.sapientia_movil.R;

/**
 * Dialog listing foreign document types; the tapped row's position goes back to the host activity.
 */
public class TipoDocExtranjeroDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {


    private Activity activity;
    private ListView mylist;
    // Use this instance of the interface to deliver action events
    private TipoDocExtranjeroDialogListener mListener;

    /**
     * Construct through this method: it keeps the document list that onActivityCreated feeds to the
     * adapter in the arguments, so a dialog the system recreates still has it.
     */
    public static TipoDocExtranjeroDialogFragment newInstance(final Activity activity, String[] tipoDocumentos) {
        final TipoDocExtranjeroDialogFragment f = new TipoDocExtranjeroDialogFragment();
        f.activity = activity;
        Bundle args = new Bundle();
        args.putStringArray("TIPO_DOCUMENTOS", tipoDocumentos);
        f.setArguments(args);
        return f;
    }

    // Container Activity must implement this interface
    public interface TipoDocExtranjeroDialogListener {
        public void onTipoDocumentoDialogListClick(int position);
    }

    // Override the Fragment.onAttach() method to instantiate the TipoDocExtranjeroDialogListener
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the TipoDocExtranjeroDialogListener so we can send events to the host
            mListener = (TipoDocExtranjeroDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity does not implement the listener. Throw exception.
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_tipo_documento, container, false);

        mylist = v.findViewById(R.id.dialoglistTipoDocumento);

        // Must be called before the dialog's content is shown to take effect.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, getArguments().getStringArray("TIPO_DOCUMENTOS"));

        mylist.setAdapter(adapter);
        mylist.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The dialog is dismissed first, then the host gets the position, which indexes the same
        // array passed to newInstance.
        dismiss();
        // Send the selected position back to the host activity
        mListener.onTipoDocumentoDialogListClick(i);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
