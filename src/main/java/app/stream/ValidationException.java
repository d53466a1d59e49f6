package app.stream;

import java.io.IOException;

/**
 * This extends IOException, so callers that already handle I/O errors also catch it.
 */
public final class ValidationException extends IOException {

    /**
     * Creates a new ValidationException with the given {@code message}.
     *
     * @param message message describing the cause of the exception
     */
    public ValidationException(String message) {
        super(message);
    }
}
