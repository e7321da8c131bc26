/*
 * Data-binding adapters that format bound values for views: numbers with German digit grouping,
 * yyyy-MM-dd dates as dd-MM-yyyy, enabled flags as colored labels or button visibility, and
 * requisite lists as HTML bullet lines. Each runs when its XML attribute is bound; a null number
 * or requisite list leaves the view unchanged, while a null date clears it.
 */
package com.enterprise.sapientia_movil.extras

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.enterprise.sapientia_movil.R
import com.enterprise.sapientia_movil.models.EstadoCuenta
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

@BindingAdapter("numeroFormateado")
fun setNumericFormatGerman(textView: TextView, item:String?){
    item?.let{
        if (!it.isNullOrBlank()){
            // Rounds half-up to a whole number first: "1234.56" becomes 1235, which the German
            // format prints as "1.235".
            val number = String.format("%.0f", it.toDouble()).toInt()
            val numberFormat = NumberFormat.getNumberInstance(Locale.GERMAN)
            numberFormat.maximumFractionDigits = 0 // no decimales
            textView.text = numberFormat.format(number)
        }
    }
}

@BindingAdapter("habilitado")
fun setExamenHabilitado(textView: TextView, habilitado: Boolean){
    if (habilitado){
        textView.text = "Habilitado"
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.verde))
    }else{
        textView.text = "No Habilitado"
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color3))
    }
}

@BindingAdapter("inscribirse")
fun showInscribirse(button: Button, habilitado: Boolean){
    if (habilitado){
        button.setBackground(ContextCompat.getDrawable(button.context, R.drawable.round_button_shape_2))
        button.setTextColor(ContextCompat.getColor(button.context, R.color.white))
        button.visibility = View.VISIBLE
    }else{
        button.visibility = View.GONE
    }
}

@BindingAdapter("mostrarRequisitos")
fun mostrarRequisitos(textView: TextView, requisitos: List<String>?){
    requisitos?.let {
        var formattedString = ""
        for (requisito in it){
            if (requisito.isBlank()){
                continue
            }
            // Blank entries are skipped and each kept one becomes "- text<br>", so ["A", "", "B"]
            // renders as two lines.
            formattedString+= "- $requisito<br>"
        }
        // The flag-taking overload exists only from API 24; older devices use the one-argument
        // form.
        textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(formattedString, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(formattedString)
        }

    }
}

@BindingAdapter("PyDateFormat")
fun pyDateFormat(textView: TextView, fecha: String?){
    fecha?.let { strDate ->
        if (!strDate.isBlank()){
            // Reorders yyyy-MM-dd into dd-MM-yyyy; text not matching the input pattern makes parse
            // throw ParseException.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val dateParsed = sdf.parse(strDate)
            val sdfOut = SimpleDateFormat("dd-MM-yyyy")
            val strOutDate = sdfOut.format(dateParsed)

            textView.text= strOutDate ?: strDate
            return
        }
    }
    // Reached only for null or blank input, clearing any previous text.
    textView.text = ""
}

@BindingAdapter("trimSpaces")
fun trimSpaces(textView: TextView, valor: String?)
{
    textView.text = valor?.trim()
}

@BindingAdapter("hideDatosEstadoCuenta")
fun hideDatosEstadoCUenta(textView: TextView, estadoCuenta: EstadoCuenta?){
    // Hides only when a statement exists with neither debits nor amount; a null statement keeps
    // the view visible.
    if (estadoCuenta != null && estadoCuenta.debitos == null && estadoCuenta.monto == null){
        textView.visibility = View.GONE
    }else{
        textView.visibility = View.VISIBLE
    }
}
