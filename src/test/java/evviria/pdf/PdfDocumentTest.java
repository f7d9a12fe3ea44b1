/*
 * Builds invoices in memory through PdfDocument.createFacture, reads them back with PdfReader and
 * searches each page's raw content stream for text operators such as "(L0)Tj". The facture helper
 * fixes the order title, the date and a one-row city table, so tests vary only the supplier table,
 * the extra tables and the data table. lignes makes numbered rows under a two-column header.
 * verifieEntetesEtLignes checks that every page repeats the title and the column header and that
 * each row appears exactly once, in order, across pages. The last test reads back the file that
 * main writes at a fixed path.
 */
package evviria.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class PdfDocumentTest {

    static String contenu(PdfReader reader, int page) throws Exception {
        // ISO-8859-1 maps each byte to one char, so the stream becomes searchable text without any
        // decoding failure.
        return new String(reader.getPageContent(page), "ISO-8859-1");
    }

    static PdfReader facture(DataTable tableauFournisseur, DataTable[] tables, DataTable dataTable) throws Exception {
        // The fourth argument is a key/value table whose "Lille" value one test expects to find on
        // page 1.
        HeaderFacture header = new HeaderFacture("Commande 4711", "Le 01/02/2003", tableauFournisseur,
                new DataTable(new String[][] { { "Ville", "Lille" } }));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PdfDocument.createFacture(out, header, tables, dataTable);
        return new PdfReader(out.toByteArray());
    }

    static DataTable lignes(int nombre) {
        String[][] rows = new String[nombre][];
        for (int i = 0; i < nombre; i++) {
            // lignes(3), for example, yields rows L0, L1 and L2, each with weight "100.00".
            rows[i] = new String[] { "L" + i, "100.00" };
        }
        return new DataTable(new String[] { "Ligne", "Poids" }, rows);
    }

    static void verifieEntetesEtLignes(PdfReader reader, int nombre) throws Exception {
        // The check is meant for invoices that overflow, so a single-page result fails at once.
        assertTrue(reader.getNumberOfPages() > 1);
        List lignes = new ArrayList();
        // Captures the label of data rows only: "(Ligne)Tj" does not match, because a digit must
        // follow the L.
        Pattern ligne = Pattern.compile("\\((L\\d+)\\)Tj");
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            String texte = contenu(reader, page);
            assertTrue("page " + page, texte.contains("(Commande 4711)Tj"));
            assertTrue("page " + page, texte.contains("(Ligne)Tj"));
            for (Matcher m = ligne.matcher(texte); m.find();) {
                lignes.add(m.group(1));
            }
        }
        // The count and order together catch a row that is dropped, duplicated on two pages, or
        // reordered.
        assertEquals(nombre, lignes.size());
        for (int i = 0; i < nombre; i++) {
            assertEquals("L" + i, lignes.get(i));
        }
    }

    @Test
    public void factureSurPlusieursPagesRepeteEnteteSansPerdreDeLigne() throws Exception {
        DataTable kv = new DataTable(new String[][] { { "Nom", "Dupont" }, { "CP", "59000" } });
        // With 22 lines, only the last one goes over to page 2.
        verifieEntetesEtLignes(facture(kv, new DataTable[] { kv, kv }, lignes(22)), 22);
        // Eighty rows force the table across several pages, so the header repetition is checked
        // more than once.
        verifieEntetesEtLignes(facture(kv, new DataTable[] { kv, kv }, lignes(80)), 80);
    }

    @Test
    public void grilleQuiRemplitLaPremierePageRenvoieLeTableauALaSuivante() throws Exception {
        // Thirty-three key rows are expected to fill page 1, pushing the whole data table, header
        // included, onto page 2.
        String[][] grille = new String[33][];
        for (int i = 0; i < grille.length; i++) {
            grille[i] = new String[] { "Cle" + i, "V" };
        }
        DataTable kv = new DataTable(new String[][] { { "Nom", "Dupont" } });
        PdfReader reader = facture(kv, new DataTable[] { new DataTable(grille) }, lignes(2));

        assertEquals(2, reader.getNumberOfPages());
        String texte = contenu(reader, 2);
        assertTrue(texte.contains("(Ligne)Tj"));
        assertTrue(texte.contains("(L0)Tj"));
        assertTrue(texte.contains("(L1)Tj"));
    }

    @Test
    public void tableauDeDonneesSansEntetesLeveWriteException() throws Exception {
        DataTable kv = new DataTable(new String[][] { { "Nom", "Dupont" } });
        try {
            // The single-argument constructor leaves the headers null, which must raise
            // WriteException; fail() is reached only if nothing is thrown.
            facture(kv, new DataTable[] { kv }, new DataTable(new String[][] { { "L0", "1" } }));
            fail();
        } catch (WriteException e) {
            assertEquals("Le tableau d'entête doit être rempli pour le tableau de données", e.getMessage());
        }
    }

    @Test
    public void tablesVidesOuNullesDonnentDesCellulesVides() throws Exception {
        DataTable kv = new DataTable(new String[][] { { "Transport", "Avion" } });
        // The supplier table has zero rows and one extra table has null data; both are expected to
        // render as empty cells while the other values still print.
        PdfReader reader = facture(new DataTable(new String[0][]), new DataTable[] { new DataTable(null), kv },
                lignes(3));

        String texte = contenu(reader, 1);
        assertTrue(texte.contains("(Lille)Tj"));
        assertTrue(texte.contains("(Avion)Tj"));
        assertTrue(texte.contains("(L2)Tj"));
    }

    @Test
    public void mainEcritLaFactureExemple() throws Exception {
        // main writes to this fixed path; deleting it first keeps a file from an earlier run from
        // passing the test.
        File fichier = new File("c:/temp/facture.pdf");
        fichier.getParentFile().mkdirs();
        fichier.delete();

        PdfDocument.main(new String[0]);

        PdfReader reader = new PdfReader(fichier.getPath());
        assertEquals(6, reader.getNumberOfPages());
        for (int page = 1; page <= 6; page++) {
            // Each of the six pages must contain a text operator ending in "67587)Tj".
            assertTrue(contenu(reader, page).contains("67587)Tj"));
        }
        assertTrue(contenu(reader, 6).contains("(99)Tj"));
    }
}
