/*
 * Checked exception for PDF writing; wrapping keeps only the message.
 */
package evviria.pdf;

public class WriteException extends Exception {

    public WriteException(Exception e) {
        super(e.getMessage());
    }

    public WriteException(String msg) {
        super(msg);
    }

}
