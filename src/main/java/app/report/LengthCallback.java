package app.report;

/**
 * Told whether a token is stored: HomeViewModel's ReportLengthJob invokes it with true when the
 * stored token is non-empty, false otherwise.
 */
public interface LengthCallback extends kotlin.jvm.functions.Function1<Boolean, Object> {
}
