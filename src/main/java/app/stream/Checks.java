package app.stream;

public abstract class Checks {

    /**
     * Throws a ValidationException if {@code value} is negative. Otherwise
     * we return {@code value}.
     *
     * @param description used in constructing the exception message.
     */
    public static final long checkNonNegative(String description, long value) throws ValidationException {
        // Zero passes, and only values below zero are rejected.
        if (value < 0) {
            throw new ValidationException("Bad value for " + description + ": " + value);
        }

        return value;
    }

    /**
     * Throws a ValidationException if {@code value} does not fall into the closed
     * range [{@code lowerBound}, {@code upperBound}]. Otherwise we return
     * {@code value}.
     *
     * @param description used in constructing the exception message.
     */
    public static final long checkInRange(long value, long lowerBound, long upperBound,
                                          String description) throws ValidationException {
        // Example: with bounds 0 and 5, both 0 and 5 pass, while -1 and 6 throw.
        if (value < lowerBound || value > upperBound) {
            throw new ValidationException("Bad value for " + description + ": " + value
                    + " (valid range: [" + lowerBound + "," + upperBound + "]");
        }

        return value;
    }
}
