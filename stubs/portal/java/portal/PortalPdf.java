// Stand-in for the university portal server (the "Sapientia" web portal the app talks to); run in-process
// by the tests and the start command. This part builds the grades report of notas/notas/exportar-ui: a
// one-page PDF written by hand (Helvetica text lines, byte-exact xref offsets), no PDF library.
package portal;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class PortalPdf {

    private static final int TOP = 800, LINE = 16, BOTTOM = 50;
    private static final int[] COLUMNS = {50, 120, 190, 430, 480};

    private PortalPdf() {
    }

    static byte[] calificaciones(JsonObject alumno, List<JsonObject> notas) {
        StringBuilder content = new StringBuilder();
        int y = TOP;
        text(content, "F2", 14, 50, y, "Calificaciones - " + PortalData.nombre(alumno));
        y -= LINE + 4;
        text(content, "F1", 10, 50, y, "Documento: " + PortalData.s(alumno, "documento")
                + "    Matrícula: " + PortalData.s(alumno, "matricula"));
        y -= 2 * LINE;
        String[] head = {"Fecha", "Código", "Asignatura", "Nota", "Puntaje"};
        for (int i = 0; i < head.length; i++) text(content, "F2", 10, COLUMNS[i], y, head[i]);
        y -= LINE;
        for (JsonObject n : notas) {
            if (y < BOTTOM) break;
            String[] cells = {PortalData.s(n, "fecha"), PortalData.s(n, "asignatura_codigo"), PortalData.s(n, "asignatura"),
                    PortalData.s(n, "nota") + " (" + PortalData.s(n, "en_letras") + ")", PortalData.s(n, "puntaje_final")};
            for (int i = 0; i < cells.length; i++) text(content, "F1", 10, COLUMNS[i], y, cells[i]);
            y -= LINE;
        }
        if (notas.isEmpty()) text(content, "F1", 10, 50, y, "Sin calificaciones registradas");
        return document(latin1(content.toString()));
    }

    private static void text(StringBuilder out, String font, int size, int x, int y, String s) {
        out.append("BT /").append(font).append(' ').append(size).append(" Tf ").append(x).append(' ').append(y)
                .append(" Td (").append(escape(s)).append(") Tj ET\n");
    }

    private static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') b.append('\\');
            b.append(c > 255 ? '?' : c);
        }
        return b.toString();
    }

    private static byte[] latin1(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] document(byte[] stream) {
        List<byte[]> objects = new ArrayList<>();
        objects.add(latin1("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.add(latin1("<< /Type /Pages /Kids [3 0 R] /Count 1 >>"));
        objects.add(latin1("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] "
                + "/Resources << /Font << /F1 4 0 R /F2 5 0 R >> >> /Contents 6 0 R >>"));
        objects.add(latin1("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"));
        objects.add(latin1("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>"));
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        s.writeBytes(latin1("<< /Length " + stream.length + " >>\nstream\n"));
        s.writeBytes(stream);
        s.writeBytes(latin1("\nendstream"));
        objects.add(s.toByteArray());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(latin1("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n"));
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            out.writeBytes(latin1((i + 1) + " 0 obj\n"));
            out.writeBytes(objects.get(i));
            out.writeBytes(latin1("\nendobj\n"));
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) x.append(String.format("%010d 00000 n \n", off));
        x.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        out.writeBytes(latin1(x.toString()));
        return out.toByteArray();
    }
}
