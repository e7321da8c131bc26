/*
 * A fragment that links ReporteCalificacionesViewModel to three observers: the progress bar, a
 * one-time snackbar, and the downloaded response body. The download is requested only when the
 * fragment is first created. A body that arrives is removed from its LiveData and copied to app
 * storage on the IO dispatcher. Back on the main thread, the file goes to a viewer through
 * FileProvider.
 */
package com.enterprise.sapientia_movil.fragments.calificaciones

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.enterprise.sapientia_movil.R
import com.enterprise.sapientia_movil.network.getNetworkService
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File

/**
 * Downloads the grades report, saves it as a PDF file of the app and opens it in a PDF viewer.
 */
class ReporteCalificaciones : Fragment() {

    private lateinit var viewModel: ReporteCalificacionesViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_reporte_calificaciones, container, false)

        (activity as AppCompatActivity).supportActionBar?.title = "Reporte de Calificaciones"
        (activity as AppCompatActivity).supportActionBar?.subtitle = ""

        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)

        val repository = ReporteCalificacionesRepository(getNetworkService())
        // The factory passes the repository into the ViewModel constructor. ViewModelProvider
        // calls it only when no ViewModel exists yet for this fragment, so after recreation the
        // repository built above goes unused.
        viewModel = ViewModelProvider(this, ReporteCalificacionesViewModel.FACTORY(repository))
            .get(ReporteCalificacionesViewModel::class.java)

        // The observers are tied to viewLifecycleOwner, so they detach when this view is destroyed
        // and never touch a progressBar from an old view.
        viewModel.spinner.observe(viewLifecycleOwner, Observer<Boolean> { show ->
            progressBar.visibility = if (show) View.VISIBLE else View.GONE
        })

        viewModel.snackbar.observe(viewLifecycleOwner, Observer<String?> { text ->
            text?.let {
                Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
                viewModel.onSnackbarShown()
            }
        })

        viewModel.responsePdfFile.observe(viewLifecycleOwner, Observer<ResponseBody> { body ->
            body?.let {
                // The body is a stream that can be read once, so it is taken out of the LiveData
                // before a new view could receive it again.
                viewModel.responsePdfFile.value = null
                guardarYAbrirReporte(it)
            }
        })

        // After a configuration change savedInstanceState is non-null, so a rotation does not
        // start a second download on the retained ViewModel.
        if (savedInstanceState == null) {
            viewModel.verReporte()
        }

        return view
    }

    /**
     * Writes the streamed body to files/reportes off the main thread, then opens it.
     */
    private fun guardarYAbrirReporte(body: ResponseBody) {
        // The name is fixed, so each new report overwrites the last one. The folder must lie under
        // a root that the FileProvider configuration exposes, or getUriForFile throws.
        val archivo = File(File(requireContext().filesDir, "reportes"), "reporte_calificaciones.pdf")
        // GlobalScope is not cancelled when the fragment goes away, which is why the main-thread
        // step checks isAdded.
        GlobalScope.launch(Dispatchers.IO) {
            // outputStream cannot create missing folders, so the reportes directory is made first.
            archivo.parentFile?.mkdirs()
            body.byteStream().use { entrada ->
                archivo.outputStream().use { salida -> entrada.copyTo(salida) }
            }
            withContext(Dispatchers.Main) {
                // The copy can finish after the fragment is detached, and requireContext would
                // then throw.
                if (isAdded) abrirReporte(archivo)
            }
        }
    }

    private fun abrirReporte(archivo: File) {
        val context = requireContext()
        // The authority must equal the one declared for the provider, here the package name plus
        // ".fileprovider".
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", archivo)
        // The read-grant flag lets the viewer open the content URI without any access of its own
        // to app storage.
        startActivity(Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }
}
