// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package encoders;

/** A failure to encode a value (firebase-encoders' EncodingException, which is final). */
public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
