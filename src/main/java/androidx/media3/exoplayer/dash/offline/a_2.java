package androidx.media3.exoplayer.dash.offline;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;

/**
 * Executor whose behaviour is fixed by the index; running inline means execute blocks until the
 * runnable finishes.
 */
public final class a_2 implements Executor {
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Index 0 runs on the calling thread; others hand off to the shared executor.
        switch (this.a) {
            case 0:
                // Exceptions thrown by the runnable propagate to the caller of execute.
                runnable.run();
                return;
            default:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
        }
    }
}
