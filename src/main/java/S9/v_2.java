package S9;

/**
 * kotlinx.coroutines.CoroutineScope under its renamed name: the receiver of a two-argument
 * suspend lambda.
 */
public interface v_2 extends kotlinx.coroutines.CoroutineScope {
}
