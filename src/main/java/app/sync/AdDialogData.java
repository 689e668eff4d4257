/*
 * Runs registry.start() as a coroutine with two states. invoke builds a fresh copy through create
 * and starts it with Unit. invokeSuspend calls start in state 0, then finishes with Unit either at
 * once or when it is resumed in state 1.
 */
package app.sync;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine launched when {@code registry} gets its first active observer: runs
 * registry.start() and completes when it returns.
 */
public final class AdDialogData extends SuspendLambda implements Function2<Object, Object, Object> {
    private final ObserverRegistry registry;
    private int label;

    public AdDialogData(ObserverRegistry registry, Continuation completion) {
        super(2, completion);
        this.registry = registry;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AdDialogData(this.registry, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label moves to 1 before start is called, so a resume after start suspends
                // lands in case 1 and does not call start a second time.
                this.label = 1;
                if (this.registry.start(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Here result is what start resumed with, so a failure thrown by start is rethrown
                // from this coroutine.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((AdDialogData) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
