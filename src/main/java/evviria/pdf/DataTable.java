/*
 * Holds a table's optional header row and its value rows, returning the very arrays it was given,
 * with no copying or checks.
 */
package evviria.pdf;

/**
 * Data of a table: an optional header row, and the rows of values, one array per row.
 */
public class DataTable {

    String[] headers;

    Object[][] data;

    public DataTable(Object[][] data) {
        this(null, data);
    }

    public DataTable(String[] headers, Object[][] data) {
        this.headers = headers;
        this.data = data;
    }

    public String[] getHeaders() {
        return headers;
    }

    public Object[][] getData() {
        return data;
    }

}
