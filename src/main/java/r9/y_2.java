package r9;

/**
 * kotlin.Unit under its renamed name: the single value that code with no result hands back
 * (the state-machine steps return {@link #a} from invoke and invokeSuspend).
 */
public final class y_2 {
    public static final y_2 a = new y_2();

    private y_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
