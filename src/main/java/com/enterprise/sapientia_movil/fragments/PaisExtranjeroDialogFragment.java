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
 * Shows a list of country names in a dialog and reports the tapped index to the host activity.
 */
public class PaisExtranjeroDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener{

    private Activity activity;
    private ListView mylist;
    // Use this instance of the interface to deliver action events
    private PaisExtranjeroDialogListener mListener;


    public PaisExtranjeroDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this rather than the empty constructor, because onActivityCreated builds the adapter
     * from the paises kept in the arguments, which a dialog the system recreates still has.
     */
    public static PaisExtranjeroDialogFragment newInstance(Activity activity, String[] paises) {
        PaisExtranjeroDialogFragment f = new PaisExtranjeroDialogFragment();
        f.activity  = activity;
        Bundle args = new Bundle();
        args.putStringArray("PAISES", paises);
        f.setArguments(args);

        return f;
    }

    /* The activity that creates an instance of this dialog fragment must
    * implement this interface in order to receive event callbacks. */
    public interface PaisExtranjeroDialogListener {
        public void onPaisExtranjeroDialogListClick(int position);
    }

    // Override the Fragment.onAttach() method to instantiate the PaisExtranjeroDialogListener
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the PaisExtranjeroDialogListener so we can send events to the host
            mListener = (PaisExtranjeroDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_paises, container, false);
        mylist = rootView.findViewById(R.id.dialoglistPaises);
        // The title feature must be requested before the dialog's content is added, which is why
        // it is done here during view creation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, getArguments().getStringArray("PAISES") );
        mylist.setAdapter(adapter);
        mylist.setOnItemClickListener(this);
    }

    /**
     * Only the position is delivered, so the host must map it back into the same array it passed
     * to newInstance.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Dismisses before calling the listener, so the host's handler runs with the dialog
        // already closing.
        dismiss();
        mListener.onPaisExtranjeroDialogListClick(position);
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
