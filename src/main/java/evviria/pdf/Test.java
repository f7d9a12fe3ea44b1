/*
 * Builds a delivery note PDF with fixed content: a bold footer line with a top rule, a centered
 * title and contact block, the note number, and a four-column details table. It then adds
 * transport lines separated by horizontal rules and an eleven-column item table with ten identical
 * rows. main writes to a fixed file path and prints any exception; createDocument lets exceptions
 * propagate.
 */
package evviria.pdf;

import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Graphic;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class Test {

    /**
     * Line break that splits the contact block into separate lines.
     */
    private static String END_LINE = "\r\n";

    public static void main(String[] args) {
        try {
            new Test().createDocument(new FileOutputStream("c:/temp/facture.pdf"));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Writes the delivery note to the given stream.
     */
    public void createDocument(OutputStream out) throws Exception {
        Document document = null;
        try {
            document = new Document();
            // Binds a writer to the document so content added after open() is written to out.
            PdfWriter.getInstance(document, out);

            Phrase pr = new Phrase("SARL au capital de 1500 Eur - SIREN ...", FontFactory.getFont("Helvetica", 12,
                    Font.BOLD));
            // false means no page number follows the footer text.
            HeaderFooter footer = new HeaderFooter(pr, false);
            footer.setBorder(Rectangle.TOP);
            footer.setBorderWidth(2);
            footer.setAlignment(Element.ALIGN_CENTER);

            // The footer is set before open() so the first page carries it.
            document.setFooter(footer);
            document.open();

            Paragraph titre = new Paragraph("SOCIETE EXEMPLE", FontFactory.getFont("Helvetica", 20, Font.BOLD));
            titre.setAlignment(Element.ALIGN_CENTER);
            document.add(titre);

            // Three lines joined with END_LINE into one centered paragraph.
            StringBuffer buffer = new StringBuffer("1, rue de l'Exemple - 00000 VILLE - France").append(END_LINE);
            buffer.append("Tel. +33 (0)0 00 00 00 00 - FAX 0000000000").append(END_LINE);
            buffer.append("Email : contact@societe.example").append(END_LINE);

            Paragraph adr = new Paragraph(buffer.toString(), FontFactory.getFont("Helvetica", 12, Font.BOLD));
            adr.setAlignment(Element.ALIGN_CENTER);
            document.add(adr);

            Paragraph bon = new Paragraph("BON DE LIVRAISON N° ", FontFactory.getFont("Helvetica", 16));
            // The number is appended as a bold chunk after the plain label, in the same paragraph.
            bon.add(new Chunk("952 / 1", FontFactory.getFont("Helvetica", 16, Font.BOLD)));
            document.add(bon);

            // Details grid with four columns at relative widths 22:17:13:48; cells have no borders
            // by default.
            Table table = new Table(4);
            table.setBorderWidth(0);
            table.setDefaultCellBorder(Rectangle.NO_BORDER);
            table.setWidth(100);
            table.setWidths(new int[] { 22, 17, 13, 48 });
            Paragraph par = new Paragraph();
            par.setAlignment(Paragraph.ALIGN_LEFT);
            Phrase p = new Phrase("Client", FontFactory.getFont("Helvetica", 12));
            par.add(p);
            // Row 1 holds the labels Client, Date and Page in the first three columns.
            table.addCell(p);

            par = new Paragraph();
            par.setAlignment(Paragraph.ALIGN_CENTER);
            p = new Phrase("Date", FontFactory.getFont("Helvetica", 12));
            par.add(p);
            table.addCell(p);

            par = new Paragraph();
            par.setAlignment(Paragraph.ALIGN_RIGHT);
            p = new Phrase("Page", FontFactory.getFont("Helvetica", 12));
            par.add(p);
            table.addCell(p);

            Cell cell = new Cell();
            p = new Phrase("CLIENT EXEMPLE\r\n" + "1 RUE DE L'EXEMPLE\r\n\r\n\r\n" + "00000 VILLE\r\n\r\n"
                    + "FRANCE", FontFactory.getFont("Helvetica", 12, Font.BOLD));
            cell.add(p);
            cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
            // Spans all three rows of the fourth column, so rows 2 and 3 fill only columns 1 to 3.
            cell.setRowspan(3);
            table.addCell(cell);

            par = new Paragraph();
            par.setAlignment(Paragraph.ALIGN_LEFT);
            p = new Phrase("3010", FontFactory.getFont("Helvetica", 12, Font.BOLD));
            par.add(p);
            // Row 2 holds the values under Client, Date and Page.
            table.addCell(p);

            par = new Paragraph();
            par.setAlignment(Paragraph.ALIGN_CENTER);
            p = new Phrase("29/04/2002", FontFactory.getFont("Helvetica", 12, Font.BOLD));
            par.add(p);
            table.addCell(p);

            par = new Paragraph();
            par.setAlignment(Paragraph.ALIGN_RIGHT);
            p = new Phrase("1", FontFactory.getFont("Helvetica", 12));
            par.add(p);
            table.addCell(p);

            cell = new Cell();
            cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
            p = new Phrase("\r\nN° Identifiant ", FontFactory.getFont("Helvetica", 12));
            p.add(new Chunk("345 086 177", FontFactory.getFont("Helvetica", 12, Font.BOLD)));
            cell.add(p);
            // Row 3 spans the first three columns, since the fourth is taken by the client block.
            cell.setColspan(3);
            table.addCell(cell);

            document.add(table);

            par = new Paragraph("Condition de transport   :", FontFactory.getFont("Helvetica", 12));
            // Each label paragraph appends its value as a bold phrase.
            par.add(new Phrase(" DDU - RENDU DROITS NON AC", FontFactory.getFont("Helvetica", 12, Font.BOLD)));
            document.add(par);

            par = new Paragraph("Transporteur             :", FontFactory.getFont("Helvetica", 12));
            par.add(new Phrase(" NORD GENTILHOMME", FontFactory.getFont("Helvetica", 12, Font.BOLD)));
            // Blank lines leave space before the rule that follows.
            par.add("\r\n\r\n");
            document.add(par);

            Graphic grx = new Graphic();
            // Line width 2 at 85 percent of the width; the later rule spans 100 percent.
            grx.setHorizontalLine(2, 85);
            document.add(grx);

            par = new Paragraph("Ordre du                 :", FontFactory.getFont("Helvetica", 12));
            par.add(new Phrase(" 22/04/2002", FontFactory.getFont("Helvetica", 12, Font.BOLD)));
            par.add("\r\n\r\n");
            document.add(par);

            grx = new Graphic();
            grx.setHorizontalLine(2, 100);
            document.add(grx);

            // Item table whose eleven columns match the eleven headings below.
            table = new Table(11);
            table.setWidth(100);
            // Lets iText move a row to the next page instead of splitting its cells.
            table.setCellsFitPage(true);
            table.setDefaultCellBorder(Rectangle.NO_BORDER);
            table.setDefaultHorizontalAlignment(Paragraph.ALIGN_LEFT);

            // Line breaks inside some heading texts give multi-line headings.
            String[] headers = new String[] { "Lot", "Pce", "BL", "Qualité", "Dessin", "Coloris", "Poids",
                    "Metrage\r\nBrut\r\n", "Tare", "Metrage\r\nNet", "Total" };

            for (int i = 0; i < headers.length; i++) {
                cell = new Cell(headers[i]);
                // Heading cells override the no-border default with top and bottom rules of width
                // 2.
                cell.setBorderWidth(2);
                cell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                table.addCell(cell);
            }
            // Ten rows of eleven cells each; keeping eleven cells per row keeps the rows aligned.
            for (int i = 0; i < 10; i++) {
                table.addCell("0332");
                table.addCell("1");
                table.addCell("");
                table.addCell("9040");
                table.addCell(" ");
                table.addCell("242");
                table.addCell("40,65");
                table.addCell("100.00");
                table.addCell("");
                table.addCell("100.00");
                table.addCell("");
            }

            // One more empty cell starts a new row after the ten data rows.
            table.addCell("");

            document.add(table);

        } finally {
            // Closes the document whether or not writing failed.
            document.close();
        }
    }

}
