/*
 * Shows a user's academic periods in a spinner, lists the exams of the selected period and lets
 * the user sign up for one. Loading starts with getPeriodosLectivos; each period emission refills
 * periodoLectivoList, rebinds the spinner and subscribes the exam list, and choosing a period asks
 * the view model for that period's exams. A tap on an exam opens InscripcionDialog with this
 * fragment as its listener, and onInscripcionClicked posts the sign-up. The local isShowingSpinner
 * mirrors the view model's loading flag and decides when snackbars and empty-state views may
 * appear.
 */
package com.enterprise.sapientia_movil.fragments.inscripcionexamen

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.enterprise.sapientia_movil.R
import com.enterprise.sapientia_movil.database.SapientiaRoomDatabase
import com.enterprise.sapientia_movil.databinding.InscripcionExamenFragmentBinding
import com.enterprise.sapientia_movil.extras.observeOnce
import com.enterprise.sapientia_movil.models.Examen
import com.enterprise.sapientia_movil.models.PeriodoLectivo
import com.enterprise.sapientia_movil.network.getNetworkService
import com.enterprise.sapientia_movil.network.response.PostInscripcionExamenResponse
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InscripcionExamenFragment : Fragment(), InscripcionInterface, CallBackListener {

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle to start.
         */
        fun newInstance() = InscripcionExamenFragment()
    }

    private lateinit var viewModel: InscripcionExamenViewModel

    /**
     * The same list instance backs the spinner's ArrayAdapter and is indexed by the selection
     * listener, so adapter positions always match list positions.
     */
    private val periodoLectivoList = mutableListOf<PeriodoLectivo>()
    /**
     * Starts as true so that no snackbar or empty-state view appears before the view model reports
     * its first loading state.
     */
    private val isShowingSpinner = MutableLiveData<Boolean>(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = InscripcionExamenFragmentBinding.inflate(inflater, container, false)

        (activity as AppCompatActivity).supportActionBar?.title = "Inscripción a Examen"
        (activity as AppCompatActivity).supportActionBar?.subtitle = ""

        // Lets data-binding expressions that read LiveData in the layout update with this
        // fragment's lifecycle.
        binding.lifecycleOwner = this

        //Repositories
        val dbActivo = SapientiaRoomDatabase.getInstance(activity!!.application)
        val repository = InscripcionExamenRepository(getNetworkService(), dbActivo.periodosLectivosDao(), dbActivo.examanesDao())

        //Adapter
        val examenesAdapter = InscripcionExamenAdapter(this@InscripcionExamenFragment)

        //Binding
        binding.listadoExamenes.adapter = examenesAdapter

        //Providers
        viewModel = ViewModelProvider(this).get(InscripcionExamenViewModel::class.java)
        binding.viewmodel = viewModel


        // Each loading change is copied into isShowingSpinner, which feeds the snackbar gate and
        // the empty-view observer below.
        viewModel.spinner.observe(viewLifecycleOwner, Observer { result ->
            isShowingSpinner.value = result;
            binding.progressBarInscripcionExamen.visibility = if (result) View.VISIBLE else View.GONE;
        })

        // The snackbar is only shown once the progress spinner has been hidden; one observer on
        // both reads the current message, so a message already shown (then cleared) never returns
        val mostrarSnackbar = Observer<Any?> {
            val resultado = viewModel.snackbar.value
            if (isShowingSpinner.value == false && resultado != "" && resultado != null) {
                Snackbar.make(binding.root, resultado, Snackbar.LENGTH_SHORT).show()
                viewModel.onSnackbarShown()
            }
        }
        viewModel.snackbar.observe(viewLifecycleOwner, mostrarSnackbar)
        isShowingSpinner.observe(viewLifecycleOwner, mostrarSnackbar)




        // Observers on viewLifecycleOwner deliver only once the view is started, so requireView()
        // here already returns the root built in this method.
        viewModel.periodosLectivos.observe(viewLifecycleOwner, { result ->
            if (result.isNotEmpty()) {
                showPeriodos(true)
            } else {
                showPeriodos(false)
                val emptyTextView: TextView = requireView().findViewById(R.id.empty_textView)
                emptyTextView.text = "No tienes periodos lectivos disponibles."
            }
            // The list is cleared before refilling because the spinner adapter reads it directly;
            // appending alone would duplicate periods on every reload.
            periodoLectivoList.clear()
            periodoLectivoList.addAll(result)
            setPeriodosAdapter()
            subscribeUi(examenesAdapter)
        })

        // Every inscription result is handled once and then cleared, so a view created later does
        // not handle it again; a success reloads the periods so the exam list reflects the new state.
        viewModel.resultadoInscripcion.observe(viewLifecycleOwner,
            Observer<PostInscripcionExamenResponse?> { result ->
                if (result == null) return@Observer
                if (result.exito) {
                    // Snackbar.make searches upward from textView2 for a suitable parent, so any
                    // view in the layout can serve as the anchor.
                    Snackbar.make(requireView().findViewById(R.id.textView2), "Inscripción Confirmada", Snackbar.LENGTH_LONG).show()
                    getPeriodosLectivos()
                }
                else {
                    Log.e("Error", "Resultado inscripción: ${result.mensaje}")
                }
                viewModel._resultadoInscripcion.value = null
            })


        // A blank message is ignored; a non-blank one hides the period controls and takes the
        // place of the empty-state text.
        viewModel.errorHandling.observe(viewLifecycleOwner, Observer {
            if (it.isNotBlank()) {
                showPeriodos(false)
                val emptyTextView: TextView = requireView().findViewById(R.id.empty_textView)
                emptyTextView.text = it
            }
        })

        // While loading, the empty animation and text are hidden. Every change of the flag also
        // registers observeOnce on examenes. For example, if the flag becomes false and the exam
        // list is empty, both views become visible with the no-exams message.
        isShowingSpinner.observe(viewLifecycleOwner, Observer { isShowing ->
            Log.d("TEST", "isShowing: $isShowing")
            if (isShowing) {
                Log.d("TEST", "Escondiendo")
                requireView().findViewById<LottieAnimationView>(R.id.emtpy_view).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.empty_textView).visibility = View.GONE
            }

            viewModel.examenes.observeOnce(viewLifecycleOwner, { result ->
                Log.d("TEST", "Se recibe examenes")
                if (result.isEmpty()) {
                    requireView().findViewById<LottieAnimationView>(R.id.emtpy_view).visibility =
                        if (isShowing) View.GONE else View.VISIBLE
                    requireView().findViewById<TextView>(R.id.empty_textView).visibility =
                        if (isShowing) View.GONE else View.VISIBLE
                    requireView().findViewById<TextView>(R.id.empty_textView).text =
                        "No hay inscripciones a exámenes disponibles"
                }
            })


        })


        // Starts the first period load as soon as the view is built, without waiting for user
        // input.
        getPeriodosLectivos()

        return binding.root
    }

    /**
     * INVISIBLE keeps the space of the hidden views in the layout, unlike GONE, so the screen does
     * not reflow when switching between periods and the empty state.
     */
    fun showPeriodos(show: Boolean) {
        Log.d("TEST", "Show periodos: $show")
        requireView().findViewById<TextView>(R.id.textView2).visibility =
            if (show) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<Spinner>(R.id.spinnerPeriodoLectivo).visibility =
            if (show) View.VISIBLE else View.INVISIBLE

        requireView().findViewById<LottieAnimationView>(R.id.emtpy_view).visibility =
            if (show) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.empty_textView).visibility =
            if (show) View.INVISIBLE else View.VISIBLE
    }

    private fun setPeriodosAdapter() {
        // ArrayAdapter shows each PeriodoLectivo through its toString().
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item, periodoLectivoList
        )
        val periodosSpinner =
            requireView().findViewById<Spinner>(R.id.spinnerPeriodoLectivo)
        periodosSpinner.adapter = adapter
        periodosSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // When a spinner gets a non-empty adapter, it reports its initial item as
                    // selected, so the first period's exams load without a tap.
                    getExamenesEnPeriodoSeleccionado(periodoLectivoList.get(position).periodoLectivoId)
                }

                // Nothing is done here, so the exam list keeps whatever it last showed.
                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }
    }

    /**
     * A non-empty list hides the empty-state views. An empty list leaves them to the observer on
     * isShowingSpinner.
     */
    private fun subscribeUi(adapter: InscripcionExamenAdapter) {
        viewModel.examenes.observe(viewLifecycleOwner, Observer { examenes ->
            adapter.submitList(examenes)
            if (examenes.isNotEmpty()) {
                requireView().findViewById<LottieAnimationView>(R.id.emtpy_view).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.empty_textView).visibility = View.GONE
            }
        })
    }

    /**
     * GlobalScope does not follow the fragment's lifecycle, so the fetch continues after the view
     * is destroyed. Its result arrives only through the view model's LiveData.
     */
    private fun getExamenesEnPeriodoSeleccionado(idPeriodo: Int): Job = GlobalScope.launch {
        viewModel.fetchExamenesDisponibles(idPeriodo)
    }

    private fun getPeriodosLectivos(): Job = GlobalScope.launch {
        viewModel.refreshPeriodosLectivos()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProvider(this) returns the fragment-scoped instance already created in
        // onCreateView, so the observers registered there stay attached to the same view model.
        viewModel = ViewModelProvider(this).get(InscripcionExamenViewModel::class.java)
    }

    override fun onInscribirseClicked(examen: Examen) {
        // If the fragment has no activity, no dialog is created or shown.
        val dialog = activity?.let { InscripcionDialog(examen, this) }
        dialog?.show(activity!!.supportFragmentManager, "inscripcion")
    }

    /**
     * Reached through CallBackListener, the interface this fragment passes to the dialog as its
     * listener.
     */
    override fun onInscripcionClicked(examen: Examen) {
        inscribirse(examen)
    }

    fun inscribirse(examen: Examen): Job = GlobalScope.launch{
        // The post uses the exam's final-evaluation id together with the id of its own period, not
        // the spinner's current selection.
        val idEvaluacion = examen.evalExamenFinalId
        val idPeriodo = examen.idPeriodoLectivo
        viewModel.postInscripcionExamen(idEvaluacion,idPeriodo)
    }

}
