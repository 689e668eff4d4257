package app.feed;

/**
 * Codes are not unique: every constant except SIGNUP maps to 0.
 */
public enum AuthMode {
    SIGN_IN(0),
    SIGNUP(1),
    FORGET(0),
    CHANGE_SIGN(0),
    LOGIN(0),
    LOGGED_IN(0),
    LOGGED_OUT(0);

    public final int code;

    AuthMode(int value) {
        this.code = value;
    }

    /** The account pager page this mode opens on: its code (1 for SIGNUP, else 0). */
    public int getPosition() {
        return code;
    }
}
