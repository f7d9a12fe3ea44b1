/*
 * Holds the data for an invoice page header: an order or invoice label, a date text and two
 * tables. PdfDocument.createHeader reads all four through the getters to build the header shown on
 * each page.
 */
package evviria.pdf;

public class HeaderFacture {

    /**
     * Printed as given with no label added, so callers include any label text themselves.
     */
    String numFacture;

    /**
     * Already-formatted text; main passes a prefix followed by a day/month/year date.
     */
    String date;

    DataTable tableauFournisseur;

    DataTable tableauLivraison;

    public HeaderFacture(String numFacture, String date, DataTable tableauFournisseur, DataTable tableauLivraison) {
        this.numFacture = numFacture;
        this.date = date;
        this.tableauFournisseur = tableauFournisseur;
        this.tableauLivraison = tableauLivraison;
    }

    public DataTable getTableauFournisseur() {
        return tableauFournisseur;
    }

    public DataTable getTableauLivraison() {
        return tableauLivraison;
    }

    public void setTableauFournisseur(DataTable tableauFournisseur) {
        this.tableauFournisseur = tableauFournisseur;
    }

    public void setTableauLivraison(DataTable tableauLivraison) {
        this.tableauLivraison = tableauLivraison;
    }

    public String getNumFacture() {
        return numFacture;
    }

    public void setNumFacture(String numFacture) {
        this.numFacture = numFacture;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
