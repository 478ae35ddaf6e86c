/*
 * Carries model-rule failures such as a wrong state or living dependents. The message constructor
 * also edits the shared MerodeLogger text area, so the pending "Checking ..." line ends with
 * "failed". The Throwable constructors unwrap nested causes before storing them.
 */
package dao;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.apache.commons.beanutils.PropertyUtils;

public class MerodeException extends Exception {

    /**
     * Writes nothing to the log, unlike the message constructor.
     */
    public MerodeException() {
    }

    /**
     * Logging side effect. If the text area ends in "\n", that character is removed before
     * "failed" is appended. For example, "Checking X...\n" becomes "Checking X...failed\n". Only
     * the JTextArea is trimmed, so MerodeLogger.buffer keeps "Checking X...\nfailed\n".
     */
    public MerodeException(String message) {
        super(message);
        Document d = MerodeLogger.log.getDocument();
        // An empty document would make endIndex -1, so the trim is skipped.
        if (d.getLength() > 0) {
            try {
                int endIndex = d.getLength() - 1;
                String lastChar = d.getText(endIndex, 1);
                if ("\n".equals(lastChar)) {
                    d.remove(endIndex, 1);
                }
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
        MerodeLogger.logln("failed");
    }

    /**
     * Stores the deepest cause, not the wrapper. The Exception(Throwable) constructor also builds
     * the message from that cause's toString.
     */
    public MerodeException(Throwable rootCause) {
        super(findRootCause(rootCause));
    }

    public MerodeException(String message, Throwable rootCause) {
        super(message, findRootCause(rootCause));
    }

    /**
     * Returns null for null input. Otherwise it makes one hop through a readable "targetException"
     * bean property, or failing that a "causedByException" property. It then recurses through
     * getCause until no cause is left. For example, wrapper W with targetException E, where E's
     * cause is F and F has none, returns F.
     */
    private static Throwable findRootCause(Throwable throwable) {
        if (throwable != null) {
            if (throwable == null) {
                throw new IllegalArgumentException("MerodeException.findRootCause 'throwable can not be null");
            }

            try {
                Throwable targetException = null;
                String targetExceptionPropertyName = "targetException";
                if (PropertyUtils.isReadable(throwable, targetExceptionPropertyName)) {
                    targetException = (Throwable) PropertyUtils.getProperty(throwable, targetExceptionPropertyName);
                } else {
                    String causedByExceptionPropertyName = "causedByException";
                    if (PropertyUtils.isReadable(throwable, causedByExceptionPropertyName)) {
                        targetException = (Throwable) PropertyUtils.getProperty(throwable, causedByExceptionPropertyName);
                    }
                }
                if (targetException != null) {
                    throwable = targetException;
                }
            } catch (Exception e) {
                // Reflection failures are printed and ignored, and the throwable stays as it was
                // before the failed hop.
                e.printStackTrace();
            }

            Throwable cause = throwable.getCause();
            if (cause != null) {
                throwable = findRootCause(cause);
            }
        }

        return throwable;
    }
}
