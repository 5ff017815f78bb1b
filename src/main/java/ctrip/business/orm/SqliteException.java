package ctrip.business.orm;

/**
 * A named statement failed.
 */
public class SqliteException extends Exception {
    public SqliteException(String message, Throwable cause) {
        super(message, cause);
    }
}
