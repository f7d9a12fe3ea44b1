/*
 * Builds an invoice PDF with the iText library. createFacture writes to a caller's stream: a page
 * header made by createHeader from a HeaderFacture, a page-numbered footer, a grid of small
 * tables, then a large data table that is split across pages with its column headings repeated on
 * each one. createTable turns a 2D array into a borderless table and is used both for the header
 * and for the grid. main fills every input with sample values. Failures inside createFacture
 * surface as WriteException.
 */
package evviria.pdf;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PdfDocument {

    /**
     * Line break that pushes the order number down in its header cell and ends the header phrase.
     */
    private static String END_LINE = "\r\n";

    /**
     * Formats today's date for the sample header in main, as two-digit day, two-digit month and
     * four-digit year.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Used for the data-table column headings; defFont is used for the footer and the data cells.
     */
    private static final Font boldFont = FontFactory.getFont("Helvetica", 12, Font.BOLD);

    private static final Font defFont = FontFactory.getFont("Helvetica", 12);

    /**
     * Demo entry point that writes sample data to a fixed file path; any exception is only
     * printed.
     */
    public static void main(String[] args) {

        try {

            String[][] data = new String[5][2];
            data[0][0] = "Nom";
            data[0][1] = "ksdjgfjks";
            data[1][0] = "Adresse";
            data[1][1] = "ma rue";
            // The blank third row leaves an empty line in the supplier block.
            data[2][0] = "";
            data[2][1] = "";
            data[3][0] = "CP";
            data[3][1] = "59000";
            data[4][0] = "Ville";
            data[4][1] = "Lille";

            String[][] dataFacturation = new String[4][2];
            dataFacturation[0][0] = "Adresse";
            dataFacturation[1][0] = "Type Emission";
            dataFacturation[2][0] = "N° Confirmation";
            dataFacturation[3][0] = "DateConfirmation";

            dataFacturation[0][1] = "Rue sdkjfkjf";
            dataFacturation[1][1] = "Par avion";
            dataFacturation[2][1] = "12982109";
            dataFacturation[3][1] = "23/10/2002";

            HeaderFacture headerFacture = new HeaderFacture("N° de Commmande : 67587", new StringBuffer("Le ")
                    .append(sdf.format(new Date())).toString(), new DataTable(data), new DataTable(dataFacturation));

            // Five tables: in createFacture's two-column grid they fill the rows (0,1), (2,3) and
            // (empty, 4).
            DataTable[] tables = new DataTable[5];

            tables[0] = new DataTable(new String[][] { { "Ref/Col Tissu Fournisseur", "89667987" },
                    { "Conditionnement", "Rouleaux" }, { "Conditionnement", "Rouleaux" },
                    { "Conditionnement", "Rouleaux" }, { "Conditionnement", "Rouleaux" },
                    { "Conditionnement", "Rouleaux" } });
            tables[1] = new DataTable(new String[][] { { "Client ", "89667987" }, { "Conditionnement", "Rouleaux" },
                    { "Conditionnement", "Rouleaux" } });
            tables[2] = new DataTable(new String[][] { { "Transport", "89667987" }, { "Conditionnement", "Rouleaux" },
                    { "Conditionnement", "Rouleaux" } });
            tables[3] = new DataTable(new String[][] { { "Facturation", "89667987" }, { "Conditionnement", "Rouleaux" },
                    { "Conditionnement", "Rouleaux" } });
            tables[4] = new DataTable(new String[][] { { "Ref  Tissu Fournisseur", "89667987" },
                    { "Conditionnement", "Rouleaux" }, { "Conditionnement", "Rouleaux" },
                    { "Conditionnement", "Rouleaux" }, { "Conditionnement", "Rouleaux" },
                    { "Conditionnement", "Rouleaux" } });

            // 100 rows, where every tenth one (i = 0, 10, ..., 90) is a subtotal row, giving 10
            // subtotal rows and 90 numbered rows.
            String[][] rows = new String[100][];
            for (int i = 0; i < rows.length; i++) {
                if (i % 10 == 0) {
                    // Each row has six entries to match the six column headings given to DataTable
                    // below.
                    rows[i] = new String[] { "Sub total", "", "", "", "", "Un gros chiffre" };
                } else {
                    rows[i] = new String[] { String.valueOf(i), "1234/567", "123456789", "100.00", "800", "500" };
                }
            }

            DataTable dtTable = new DataTable(new String[] { "N°", "Lot/Bain", "N° Piece", "Poids Net", "Poids Brut",
                    "Métrage Net" }, rows);

            OutputStream out = new FileOutputStream("c:/temp/facture.pdf");

            createFacture(out, headerFacture, tables, dtTable);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Writes the whole invoice to out. Any exception, including the missing-headings check, is
     * rethrown as WriteException carrying only its message. dataTable must have headings.
     */
    public static void createFacture(OutputStream out, HeaderFacture headerFacture, DataTable[] tables,
            DataTable dataTable) throws WriteException {

        Document document = null;
        try {
            document = new Document();
            PdfWriter writer = PdfWriter.getInstance(document, out);

            // The header and footer are set before open() so the first page already carries them;
            // the header repeats on every page.
            document.setHeader(createHeader(headerFacture));

            // true makes iText append the page number after the phrase.
            HeaderFooter footer = new HeaderFooter(new Phrase("Page N° ", defFont), true);
            footer.setBorder(Rectangle.TOP);
            footer.setBorderWidth(2);
            footer.setAlignment(Element.ALIGN_RIGHT);

            document.setFooter(footer);

            document.open();

            // Grid of the small tables, two per row, with no outer border, at full width.
            Table table = new Table(2);
            table.setBorderWidth(0);
            table.setWidth(100);

            Cell cell;
            for (int i = 0; i < tables.length; i++) {
                // An empty borderless cell is added before the last table; with five tables this
                // places table 4 in the right column of the third row.
                if (i == tables.length - 1) {
                    cell = new Cell("");
                    cell.setBorderWidth(0);
                    table.addCell(cell);
                }
                cell = new Cell(createTable(tables[i].getData()));
                table.addCell(cell);
            }
            document.add(table);

            // Construction des entêtes
            if (dataTable.getHeaders() == null || dataTable.getHeaders().length == 0) {
                // Thrown inside the try block, so the catch below rewraps it and keeps this
                // message.
                throw new WriteException("Le tableau d'entête doit être rempli pour le tableau de données");
            }

            String[] headers = dataTable.getHeaders();
            // One column per heading; each data row should hold that many values so it fills
            // exactly one table row.
            Table dtTable = new Table(headers.length);
            dtTable.setBorderWidth(0);
            dtTable.setWidth(100);
            dtTable.setSpacing(1);
            dtTable.setPadding(1);

            for (int i = 0; i < headers.length; i++) {
                cell = new Cell(new Phrase(headers[i], boldFont));
                cell.setHeader(true);
                cell.setBorderWidth(1);
                cell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                dtTable.addCell(cell);
            }

            //Construction des données
            Object[][] data = dataTable.getData();
            String val;
            // Position of the next row on the current page, starting at 1. Even positions get a
            // grey background, so the first row on each page is never shaded.
            int numRow = 1;
            // The last pass, at i == data.length, only tests the last row.
            for (int i = 0; i <= data.length; i++) {
                // fitsPage measures the table with every row added so far, so when it fails the
                // overflowing row is the previous one, data[i-1], or at i == 0 the header row.
                if (i == 0 && !writer.fitsPage(dtTable)) {
                    // No data row to move yet: the table, only its header row, starts on the next page.
                    document.newPage();
                } else if (!writer.fitsPage(dtTable)) {
                    // la dernière ligne ne tient pas : elle est reportée sur la page suivante
                    dtTable.deleteLastRow();
                    // Steps back to the removed row so this same pass re-adds it to the fresh
                    // table below. For example, a failure at i = 40 removes data[39], sets i to 39
                    // and makes data[39] the first row of the next page.
                    i--;
                    // Writes this page's rows, now without the overflowing one, before the page
                    // break.
                    document.add(dtTable);
                    document.newPage();

                    //Construction des entêtes sur la page
                    dtTable = new Table(headers.length);
                    // Same settings as the first table, so every page looks alike.
                    dtTable.setBorderWidth(0);
                    dtTable.setWidth(100);
                    dtTable.setSpacing(1);
                    dtTable.setPadding(1);

                    for (int j = 0; j < headers.length; j++) {
                        cell = new Cell(new Phrase(headers[j], boldFont));
                        cell.setHeader(true);
                        cell.setBorderWidth(1);
                        cell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                        dtTable.addCell(cell);
                    }
                    // Restarts the striping so the carried-over row is the unshaded first row of
                    // the new page.
                    numRow = 1;
                }
                // The loop stops only after the final fit check, since there is no
                // data[data.length] to add.
                if (i == data.length) {
                    break;
                }
                for (int j = 0; j < data[i].length; j++) {
                    // Null values print as empty cells; all other values are printed through
                    // toString().
                    val = (data[i][j] == null ? "" : data[i][j].toString());
                    cell = new Cell(new Phrase(val, defFont));
                    cell.setBorderWidth(0);
                    if (numRow % 2 == 0) {
                        cell.setBackgroundColor(Color.LIGHT_GRAY);
                    }
                    dtTable.addCell(cell);
                }
                numRow++;
            }
            // Adds the rows of the last page; earlier pages were added when they overflowed.
            document.add(dtTable);

        } catch (Exception de) {
            // Any library or validation error becomes a WriteException that carries the original
            // message.
            throw new WriteException(de);
        } finally {
            // Runs on success and on failure, so the document is closed either way.
            document.close();
        }

    }

    /**
     * Builds the per-page header inside one Phrase. A three-column top row holds an empty cell,
     * the framed order number and the right-aligned date; below it, a two-column row holds the
     * supplier and delivery tables. false means no page number is appended.
     */
    public static HeaderFooter createHeader(HeaderFacture headerFacture) throws WriteException, BadElementException,
            DocumentException {

        Table table = new Table(3);
        table.setWidth(100);
        table.setBorderWidth(0);
        // Relative widths of 20:50:30, so the number cell takes half the width.
        table.setWidths(new int[] { 20, 50, 30 });

        Cell cell = new Cell("");
        cell.setBorderWidth(0);
        table.addCell(cell);

        // The leading line break lowers the number text inside its framed cell.
        cell = new Cell(new StringBuffer(END_LINE).append(headerFacture.getNumFacture()).toString());
        cell.setBorderWidth(2);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        table.addCell(cell);

        cell = new Cell(headerFacture.getDate());
        cell.setBorderWidth(0);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);

        Phrase p = new Phrase();
        p.add(table);

        Table table2 = new Table(2);
        table2.setBorderWidth(0);
        table2.setWidth(100);

        cell = new Cell(createTable(headerFacture.getTableauFournisseur().getData()));
        table2.addCell(cell);

        cell = new Cell(createTable(headerFacture.getTableauLivraison().getData()));
        table2.addCell(cell);

        p.add(table2);
        // The trailing line break adds space between the header and the page body.
        p.add(END_LINE);

        return new HeaderFooter(p, false);
    }

    /**
     * Copies a 2D array into a full-width borderless table, one cell per value in row order. The
     * column count comes from the first row, so later rows should have the same length.
     */
    private static Table createTable(Object[][] tableau) throws BadElementException {
        // Null or empty input yields an empty one-column table instead of reading tableau[0].
        if (tableau == null || tableau.length == 0) {
            return new Table(1);
        }

        int numCol = tableau[0].length;

        Table table = new Table(numCol);
        table.setWidth(100);
        table.setBorderWidth(0);
        table.setDefaultHorizontalAlignment(Element.ALIGN_LEFT);

        Cell cell;
        String val;
        for (int i = 0; i < tableau.length; i++) {
            for (int j = 0; j < tableau[i].length; j++) {
                // A null value prints as an empty cell.
                val = (tableau[i][j] == null ? "" : tableau[i][j].toString());
                cell = new Cell(val);
                cell.setBorderWidth(0);
                table.addCell(cell);
            }
        }

        return table;

    }
}
