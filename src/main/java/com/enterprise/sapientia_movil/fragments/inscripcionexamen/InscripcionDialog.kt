/*
 * Confirmation dialog for signing up to one exam, with two confirmation steps. The first yes
 * button reveals a warning and greys itself out. Only the final button reports the exam to the
 * host through CallBackListener before the dialog closes. The exam travels as JSON in the
 * arguments and is decoded lazily on first access, which happens when onCreateView binds it to the
 * layout.
 */
package com.enterprise.sapientia_movil.fragments.inscripcionexamen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.enterprise.sapientia_movil.R
import com.enterprise.sapientia_movil.databinding.InscripcionDialogBinding
import com.enterprise.sapientia_movil.models.Examen
import com.google.gson.Gson

/**
 * The exam is kept in the arguments and the listener is the target fragment, so both are restored
 * when the system recreates the dialog through its no-argument constructor.
 */
class InscripcionDialog(): DialogFragment(){

    /**
     * Only this constructor fills the arguments and the target. On an instance made with the empty
     * constructor, examen fails in requireArguments and callbackListener fails its cast.
     */
    constructor(examen: Examen, callbackListener: Fragment) : this() {
        arguments = Bundle().apply { putString("EXAMEN", Gson().toJson(examen)) }
        setTargetFragment(callbackListener, 0)
    }

    val examen: Examen by lazy { Gson().fromJson(requireArguments().getString("EXAMEN"), Examen::class.java) }
    /**
     * The cast is repeated on each access, and the target fragment must implement CallBackListener
     * or the cast throws.
     */
    private val callbackListener: CallBackListener
        get() = targetFragment as CallBackListener

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        setCancelable(true)
        val binding = InscripcionDialogBinding.inflate(inflater,container,false)

        binding.examen=examen

        return binding.root
    }

    override fun getTheme(): Int =
        R.style.DialogTheme

    //pass the selected Exam for inscription
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // First step: show the warning and disable this button so it cannot be pressed twice.
        // Nothing is reported to the host yet.
        requireView().findViewById<Button>(R.id.si_inscribirse_button).setOnClickListener{
            requireView().findViewById<TextView>(R.id.alerta_textview).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.si_inscribirse_button).isEnabled = false
            requireView().findViewById<Button>(R.id.si_inscribirse_button).background = ContextCompat.getDrawable(requireContext(), R.drawable.round_button_shape_gris)
            requireView().findViewById<Button>(R.id.si_inscribirse_button).isPressed = true

        }
        requireView().findViewById<Button>(R.id.no_inscribirse_button).setOnClickListener {
            dismiss()
        }
        // Second step: notify the target fragment with the exam before dismissing the dialog.
        requireView().findViewById<Button>(R.id.inscribirse_button_final).setOnClickListener{
            callbackListener.onInscripcionClicked(examen)
            dismiss()
        }
    }


}
