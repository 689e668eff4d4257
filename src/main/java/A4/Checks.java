package A4;

/** Hilt's precondition check under the name the Java Hilt fragments call it by. */
public final class Checks {
    private Checks() {
    }

    /** Throws IllegalStateException with [message] when [condition] does not hold. */
    public static void checkState(boolean condition, String message) {
        dagger.hilt.internal.Preconditions.checkState(condition, message);
    }
}
