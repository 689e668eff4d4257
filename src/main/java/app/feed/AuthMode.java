package app.feed;

/**
 * Codes are not unique: every constant except SIGNUP maps to 0.
 */
public enum AuthMode {
    SIGN_IN(0),
    SIGNUP(1),
    FORGET(0),
    CHANGE_SIGN(0);

    public final int code;

    AuthMode(int value) {
        this.code = value;
    }
}
