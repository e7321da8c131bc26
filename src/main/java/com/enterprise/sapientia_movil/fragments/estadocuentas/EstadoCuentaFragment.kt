/*
 * Shows the current user's account statement. It reads the user's document from preferences, binds
 * the ViewModel to the layout and starts a refresh in a coroutine. Observers on the ViewModel's
 * LiveData drive the progress bar, one-shot snackbar messages, the debit list adapter and an
 * empty-state view. The statement observer fills the list only when the statement's tagged
 * document matches the stored one. Observers are registered before the refresh is launched, so its
 * results reach the view.
 */
package com.enterprise.sapientia_movil.fragments.estadocuentas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.enterprise.sapientia_movil.R
import com.enterprise.sapientia_movil.application.MyApplication
import com.enterprise.sapientia_movil.databinding.EstadoCuentaFragmentBinding
import com.enterprise.sapientia_movil.models.EstadoCuenta
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EstadoCuentaFragment : Fragment() {

    companion object {
        fun newInstance() = EstadoCuentaFragment()
    }

    /**
     * Assigned in onCreateView before the refresh is launched; getEstadoCuenta relies on that
     * order.
     */
    private lateinit var viewModel: EstadoCuentaViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = EstadoCuentaFragmentBinding.inflate(inflater, container, false)

        (activity as AppCompatActivity).supportActionBar?.title = "Estado Cuenta"
        (activity as AppCompatActivity).supportActionBar?.subtitle = ""

        binding.lifecycleOwner = this
        requireNotNull(this.activity).application
        // The stored user document, used both to request the refresh and to accept only statements
        // tagged with the same document.
        val documentoUsuario = MyApplication.readFromPreferences(requireContext(), "DOCUMENTO_KEY", "")

        viewModel = ViewModelProvider(this).get(EstadoCuentaViewModel::class.java)

        binding.viewmodel = viewModel

        viewModel.spinner.observe(viewLifecycleOwner, Observer<Boolean> { show ->
            binding.progressBarEstadoCuentas.visibility = if (show) View.VISIBLE else View.GONE
        })

        // Null values are ignored; each non-null message is shown once, and then the ViewModel is
        // told through onSnackbarShown.
        viewModel.snackbar.observe(viewLifecycleOwner, Observer<String?> { text ->
            text?.let {
                Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT).show()
                viewModel.onSnackbarShown()
            }
        })

        val adapter = DebitoEstadoCuentaAdapter()

        binding.debitosList.adapter = adapter

        viewModel.estadoCuenta.observe(viewLifecycleOwner, Observer<EstadoCuenta> { cuenta ->

            if (cuenta?.documentoUsuarioApp == documentoUsuario) {
                // A statement tagged with a different document never reaches the adapter, so the
                // list keeps its previous contents.
                cuenta?.debitos?.let { adapter.submitList(it) }
            }

            // The empty state is shown when the statement is another user's (its list stays
            // unfilled), the amount is null or there are no debits, and its text comes from the
            // statement's message.
            if (cuenta?.documentoUsuarioApp == documentoUsuario && cuenta?.monto != null && !cuenta.debitos.isNullOrEmpty()) {
                // These observers use viewLifecycleOwner, so they run only while the view exists
                // and requireView does not throw here.
                requireView().findViewById<TextView>(R.id.empty_estado_cuenta_textView).visibility = View.GONE
                requireView().findViewById<LottieAnimationView>(R.id.emtpy_estado_cuenta_view).visibility = View.GONE
            } else {

                requireView().findViewById<TextView>(R.id.empty_estado_cuenta_textView).visibility = View.VISIBLE
                requireView().findViewById<LottieAnimationView>(R.id.emtpy_estado_cuenta_view).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.empty_estado_cuenta_textView).text = cuenta?.mensaje
            }
        })

        // Runs after all observers are registered, so the state the refresh produces reaches the
        // view.
        getEstadoCuenta(documentoUsuario)

        return binding.root
    }

    private fun getEstadoCuenta(documentoUsuario: String) = GlobalScope.launch {
        viewModel.refreshEstadoCuenta(documentoUsuario)
    }
}
