/*
 * A checked exception, so callers of the parser must catch or declare it; CreditsMod declares it
 * so that init stops, and the example prints its message.
 */
package net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.parser;

/** Thrown when a credits document or a role cannot be read; the message says why. */
public class CreditsParseException extends Exception {

    /** Creates the exception with its message. */
    public CreditsParseException(String message) {
        super(message);
    }

    /** Creates the exception with its message and cause. */
    public CreditsParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
