/*
 * Runs evviria.pdf.Test against a memory stream and through its main method, checking page counts
 * and text operators in the resulting content. occurrences counts matches of a regular expression.
 */
package evviria.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;

public class TestTest {

    static int occurrences(String texte, String mot) {
        // The -1 limit keeps trailing empty parts, so a match at the very end still counts:
        // "a(0332)Tjb(0332)Tj" splits into three parts, giving 2.
        return texte.split(mot, -1).length - 1;
    }

    @Test
    public void createDocumentEcritLeBonDansLeFluxDonne() throws Exception {
        File fichier = new File("c:/temp/facture.pdf");
        fichier.delete();
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        new evviria.pdf.Test().createDocument(out);

        // createDocument must write only to the stream it is given, never to the fixed file.
        assertFalse(fichier.exists());
        PdfReader reader = new PdfReader(out.toByteArray());
        assertEquals(1, reader.getNumberOfPages());
        String texte = PdfDocumentTest.contenu(reader, 1);
        assertTrue(texte.contains("(SOCIETE EXEMPLE)Tj"));
        assertEquals(10, occurrences(texte, "\\(0332\\)Tj"));
    }

    @Test
    public void mainEcritLeBonDeLivraison() throws Exception {
        File fichier = new File("c:/temp/facture.pdf");
        fichier.getParentFile().mkdirs();
        fichier.delete();

        evviria.pdf.Test.main(new String[0]);

        // main is expected to write to the fixed path that was cleared above.
        PdfReader reader = new PdfReader(fichier.getPath());
        assertEquals(1, reader.getNumberOfPages());
        assertTrue(PdfDocumentTest.contenu(reader, 1).contains("(952 / 1)Tj"));
    }
}
