/*
 * Robolectric tests that open the surveys drawer item and check it against a PortalServer: the
 * listed surveys, answering one, its results, a send refused before the questions load, and a
 * typed note surviving row reuse. setUp creates the portal and opens the drawer item before each
 * test, and the tests poll shown() to know a screen change has finished. The helpers lista, decor
 * and shown all read from the MainActivity that setUp stores.
 */
package com.enterprise.sapientia_movil.fragments;

import static com.enterprise.sapientia_movil.fragments.ListsTestSupport.openDrawerItem;
import static com.enterprise.sapientia_movil.fragments.ListsTestSupport.row;
import static com.enterprise.sapientia_movil.TestSupport.snackbarText;
import static com.enterprise.sapientia_movil.fragments.ListsTestSupport.text;
import static com.enterprise.sapientia_movil.fragments.ListsTestSupport.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.TestSupport;
import com.enterprise.sapientia_movil.activities.MainActivity;
import com.enterprise.sapientia_movil.models.DetalleEncuesta;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import portal.PortalServer;

/** Drawer "encuestas": the seed student's surveys, answering one, results, and a refused answer. */
@RunWith(RobolectricTestRunner.class)
public class EncuestasTest {

    /**
     * Kept so tests can read back what the app posted, through surveyAnswers.
     */
    private PortalServer portal;
    private MainActivity main;

    @Before
    public void setUp() {
        portal = TestSupport.portal();
        main = openDrawerItem(R.id.encuestas);
    }

    /**
     * Returns the surveys RecyclerView once waitForRows sees the two seeded surveys, so row 0 and
     * row 1 can be tapped.
     */
    private RecyclerView lista() {
        return waitForRows(decor(), R.id.recycler_view_encuestas, 2);
    }

    private View decor() {
        return main.getWindow().getDecorView();
    }

    /**
     * Whatever fragment currently fills content_frame, which tells the tests which screen is
     * showing.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void listsTheSeedStudentsSurveys() {
        RecyclerView list = lista();
        assertEquals("Evaluación de la Biblioteca", text(row(list, 0), R.id.titulo_encuesta));
        assertEquals("Satisfacción con el Campus Virtual", text(row(list, 1), R.id.titulo_encuesta));
    }

    @Test
    public void answeringEveryQuestionStoresTheAnswersAndTheSurveyShowsAsAnswered() {
        row(lista(), 0).performClick();
        TestSupport.idleUntil(() -> shown() instanceof DetalleEncuestaFragment);
        RecyclerView preguntas = waitForRows(decor(), R.id.recycler_view_detalle_encuesta, 2);
        // Question q gets option q tapped: question 0 its first option, question 1 its second.
        // That is why the expected map below pairs 111 with 1111 and 112 with 1122.
        for (int q = 0; q < 2; q++) {
            RecyclerView opciones = row(preguntas, q).findViewById(R.id.opciones);
            row(opciones, q).performClick(); // Buena, then A veces
        }
        main.findViewById(R.id.enviar_encuesta).performClick();
        // surveyAnswers for student 4521987 and survey 11 stays null until the portal has stored a
        // submission.
        TestSupport.idleUntil(() -> portal.surveyAnswers("4521987", 11) != null);

        // Keys are question ids and values are the chosen option ids.
        Map<String, String> esperadas = new HashMap<>();
        esperadas.put("111", "1111");
        esperadas.put("112", "1122");
        assertEquals(esperadas, portal.surveyAnswers("4521987", 11));
        // back on the reloaded list, the survey now opens its results
        TestSupport.idleUntil(() -> shown() instanceof EncuestasFragment);
        // The same first row that opened the questions before now leads to the results screen,
        // because the survey counts as answered.
        row(lista(), 0).performClick();
        TestSupport.idleUntil(() -> shown() instanceof ResultadoEncuestaFragment);
    }

    @Test
    public void resultsShowTheSharesThePortalComputed() {
        row(lista(), 1).performClick();
        TestSupport.idleUntil(() -> shown() instanceof ResultadoEncuestaFragment);
        RecyclerView preguntas = waitForRows(decor(), R.id.recycler_view_resultado_encuesta, 2);
        // One row per question and one column per option, in display order. For example, question
        // 0 option 0 is "Excelente" at 50 percent.
        int[][] porcentajes = {{50, 25, 25}, {75, 25, 0}};
        String[][] textos = {{"Excelente", "Buena", "Deficiente"}, {"Sí", "No", "No sé"}};
        for (int q = 0; q < 2; q++) {
            RecyclerView opciones = row(preguntas, q).findViewById(R.id.opciones);
            for (int o = 0; o < 3; o++) {
                assertEquals(textos[q][o], text(row(opciones, o), R.id.opcion));
                // The share is read from each option's NumberProgressBar progress.
                assertEquals(porcentajes[q][o],
                        ((NumberProgressBar) row(opciones, o).findViewById(R.id.porcentaje_opcion)).getProgress());
            }
        }
    }

    @Test
    public void sendingBeforeTheQuestionsLoadIsRefusedAndSendsNothing() {
        row(lista(), 0).performClick();
        // the questions are not loaded yet: nothing is answered, so the app refuses the send
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.enviar_encuesta).performClick();
        TestSupport.idleUntil(() -> snackbarText(main) != null);
        // Lets the questions finish loading before the null check below, so a late send would also
        // be caught.
        waitForRows(decor(), R.id.recycler_view_detalle_encuesta, 2);
        assertEquals("Es necesario contestar todas las preguntas", snackbarText(main));
        // Still null, so the refused send posted nothing.
        assertNull(portal.surveyAnswers("4521987", 11));
    }

    /** A long survey: a note typed on the first question stays with it while its row scrolls away and is reused. */
    @Test
    public void aNoteStaysWithItsQuestionWhenItsRowScrollsAway() throws Exception {
        row(lista(), 0).performClick();
        TestSupport.idleUntil(() -> shown() instanceof DetalleEncuestaFragment);
        waitForRows(decor(), R.id.recycler_view_detalle_encuesta, 2);
        // Builds 200 questions. For i = 0 the ids are "90" and "80" and the text is "P0".
        JSONArray preguntas = new JSONArray();
        for (int i = 0; i < 200; i++) {
            preguntas.put(new JSONObject().put("enc_encuesta_pregunta_id", "9" + i).put("enc_pregunta_id", "8" + i).put("texto_pregunta", "P" + i));
        }
        DetalleEncuesta larga = new DetalleEncuesta();
        larga.initWithJSON(new JSONObject().put("encuesta", new JSONObject()).put("preguntas", preguntas));
        ((DetalleEncuestaFragment) shown()).onDetalleEncuestasLoaded(larga);
        RecyclerView list = waitForRows(decor(), R.id.recycler_view_detalle_encuesta, 200);
        ((EditText) row(list, 0).findViewById(R.id.observacion)).setText("Nota de P0");
        // Scrolling to the last question pushes row 0 off screen, so its view can be reused for
        // another question.
        list.scrollToPosition(199);
        row(list, 199);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the note's one-second wait ends
        // No visible row may show the P0 note. The assertion message is that row's question text.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(text(list.getChildAt(i), R.id.pregunta), "", text(list.getChildAt(i), R.id.observacion));
        }
        list.scrollToPosition(0);
        // Back at the top, the note is shown again for P0.
        assertEquals("Nota de P0", text(row(list, 0), R.id.observacion));
    }
}
