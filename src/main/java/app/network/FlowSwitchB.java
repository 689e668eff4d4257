/*
 * Forwards each NetworkResult to one downstream collector in one of two ways picked by variant.
 * Variants 0, 1, 2, 8, 11 and 13 pass a SuccessResult on as a new SuccessResult built from its
 * data and pass other results unchanged; every other variant, including any below 0 or above 28,
 * passes every value unchanged. The caller's continuation goes straight to the downstream emit, so
 * a downstream suspension comes back as the suspension marker, and otherwise Unit is returned.
 */
package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import net.elrarix.NetworkResult;
import net.elrarix.SuccessResult;

public final class FlowSwitchB implements FlowCollector {
    // Selects which forwarding behaviour this instance performs.
    public final int variant;
    public final FlowCollector delegate;

    public FlowSwitchB(FlowCollector flowCollector, int i) {
        this.variant = i;
        this.delegate = flowCollector;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Read on each emit; since variant is final, one instance treats every value the same way
        // for its whole life.
        int i = this.variant;
        FlowCollector flowCollector = this.delegate;
        // Cases 0, 1, 2, 8, 11 and 13 share the re-wrapping body and the rest only forward; for
        // example, with variant 8 a SuccessResult arrives downstream as a new object with the same
        // data, while with variant 9 the original object arrives.
        switch (i) {
            case 0:
                // The cast throws ClassCastException before anything is emitted if a value that is
                // not a NetworkResult reaches this collector.
                NetworkResult networkResult = (NetworkResult) obj;
                // Only SuccessResult is rebuilt; any other NetworkResult subtype takes the else
                // branch untouched.
                if (networkResult instanceof SuccessResult) {
                    SuccessResult successResult = (SuccessResult) networkResult;
                    // The replacement is built from the value getData() returns, so downstream
                    // receives a different object than the one collected.
                    Object emit = flowCollector.emit(new SuccessResult(successResult.getData()), continuation);
                    // Returning the marker unchanged makes the caller suspend as well, until the
                    // downstream collector resumes the shared continuation.
                    if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return emit;
                    }
                } else {
                    // Non-success results keep their identity, so downstream sees the very
                    // instance that arrived.
                    Object emit2 = flowCollector.emit(networkResult, continuation);
                    if (emit2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return emit2;
                    }
                }
                // Unit tells the caller the value was delivered without suspending.
                return Unit.INSTANCE;
            // Same handling as variant 0; the six re-wrapping cases are separate copies, so
            // editing one leaves the others as they are.
            case 1:
                NetworkResult networkResult2 = (NetworkResult) obj;
                if (networkResult2 instanceof SuccessResult) {
                    SuccessResult successResult2 = (SuccessResult) networkResult2;
                    Object emit3 = flowCollector.emit(new SuccessResult(successResult2.getData()), continuation);
                    if (emit3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return emit3;
                    }
                } else {
                    // Failures and other non-success results pass through as the same instance.
                    Object emit4 = flowCollector.emit(networkResult2, continuation);
                    if (emit4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return emit4;
                    }
                }
                // Reached only when the downstream emit finished without suspending.
                return Unit.INSTANCE;
            // Variant 2 is the last of the consecutive re-wrapping cases; 3 to 7 that follow only
            // forward.
            case 2:
                NetworkResult networkResult3 = (NetworkResult) obj;
                if (networkResult3 instanceof SuccessResult) {
                    SuccessResult successResult3 = (SuccessResult) networkResult3;
                    Object emit5 = flowCollector.emit(new SuccessResult(successResult3.getData()), continuation);
                    if (emit5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return emit5;
                    }
                } else {
                    Object emit6 = flowCollector.emit(networkResult3, continuation);
                    if (emit6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return emit6;
                    }
                }
                return Unit.INSTANCE;
            // Plain-forward cases start here: the value is cast and handed on as is, with no check
            // of its subtype.
            case 3:
                NetworkResult networkResult4 = (NetworkResult) obj;
                // The caller's continuation is passed straight through, so a downstream suspension
                // suspends this emit too.
                Object emit7 = flowCollector.emit(networkResult4, continuation);
                // The marker comes back unchanged; any other downstream result collapses to Unit.
                return emit7 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit7 : Unit.INSTANCE;
            // Variant 4 behaves exactly like 3, and so do 5, 6 and 7.
            case 4:
                NetworkResult networkResult5 = (NetworkResult) obj;
                Object emit8 = flowCollector.emit(networkResult5, continuation);
                return emit8 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit8 : Unit.INSTANCE;
            case 5:
                NetworkResult networkResult6 = (NetworkResult) obj;
                Object emit9 = flowCollector.emit(networkResult6, continuation);
                return emit9 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit9 : Unit.INSTANCE;
            case 6:
                NetworkResult networkResult7 = (NetworkResult) obj;
                Object emit10 = flowCollector.emit(networkResult7, continuation);
                return emit10 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit10 : Unit.INSTANCE;
            case 7:
                NetworkResult networkResult8 = (NetworkResult) obj;
                Object emit11 = flowCollector.emit(networkResult8, continuation);
                return emit11 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit11 : Unit.INSTANCE;
            // Variant 8 breaks the run of plain-forward cases and re-wraps successes like 0 to 2.
            case 8:
                NetworkResult networkResult9 = (NetworkResult) obj;
                if (networkResult9 instanceof SuccessResult) {
                    SuccessResult successResult4 = (SuccessResult) networkResult9;
                    // Rebuilt from the data as in case 0, so the object sent downstream is new.
                    Object emit12 = flowCollector.emit(new SuccessResult(successResult4.getData()), continuation);
                    if (emit12 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return emit12;
                    }
                } else {
                    Object emit13 = flowCollector.emit(networkResult9, continuation);
                    if (emit13 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return emit13;
                    }
                }
                return Unit.INSTANCE;
            // Variants 9 and 10 return to plain forwarding; a SuccessResult here arrives
            // downstream as the original object.
            case 9:
                NetworkResult networkResult10 = (NetworkResult) obj;
                Object emit14 = flowCollector.emit(networkResult10, continuation);
                return emit14 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit14 : Unit.INSTANCE;
            case 10:
                NetworkResult networkResult11 = (NetworkResult) obj;
                Object emit15 = flowCollector.emit(networkResult11, continuation);
                return emit15 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit15 : Unit.INSTANCE;
            // Variant 11 re-wraps successes again, the fifth of the six re-wrapping cases.
            case 11:
                NetworkResult networkResult12 = (NetworkResult) obj;
                if (networkResult12 instanceof SuccessResult) {
                    SuccessResult successResult5 = (SuccessResult) networkResult12;
                    Object emit16 = flowCollector.emit(new SuccessResult(successResult5.getData()), continuation);
                    if (emit16 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return emit16;
                    }
                } else {
                    // A non-success result is emitted as is; only the suspension check follows.
                    Object emit17 = flowCollector.emit(networkResult12, continuation);
                    if (emit17 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return emit17;
                    }
                }
                return Unit.INSTANCE;
            // Variant 12 sits between two re-wrapping cases but only forwards.
            case 12:
                NetworkResult networkResult13 = (NetworkResult) obj;
                Object emit18 = flowCollector.emit(networkResult13, continuation);
                return emit18 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit18 : Unit.INSTANCE;
            // Variant 13 is the highest re-wrapping case; every larger variant only forwards.
            case 13:
                NetworkResult networkResult14 = (NetworkResult) obj;
                if (networkResult14 instanceof SuccessResult) {
                    SuccessResult successResult6 = (SuccessResult) networkResult14;
                    // The same getData()-based rebuild as in cases 0, 1, 2, 8 and 11.
                    Object emit19 = flowCollector.emit(new SuccessResult(successResult6.getData()), continuation);
                    if (emit19 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return emit19;
                    }
                } else {
                    Object emit20 = flowCollector.emit(networkResult14, continuation);
                    if (emit20 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return emit20;
                    }
                }
                return Unit.INSTANCE;
            // Variants 14 to 28 each forward unchanged and behave exactly like the default branch.
            case 14:
                NetworkResult networkResult15 = (NetworkResult) obj;
                Object emit21 = flowCollector.emit(networkResult15, continuation);
                return emit21 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit21 : Unit.INSTANCE;
            case 15:
                NetworkResult networkResult16 = (NetworkResult) obj;
                Object emit22 = flowCollector.emit(networkResult16, continuation);
                return emit22 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit22 : Unit.INSTANCE;
            case 16:
                NetworkResult networkResult17 = (NetworkResult) obj;
                Object emit23 = flowCollector.emit(networkResult17, continuation);
                return emit23 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit23 : Unit.INSTANCE;
            // As in every case from 14 on, a suspension marker is passed back and any other result
            // becomes Unit.
            case 17:
                NetworkResult networkResult18 = (NetworkResult) obj;
                Object emit24 = flowCollector.emit(networkResult18, continuation);
                return emit24 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit24 : Unit.INSTANCE;
            case 18:
                NetworkResult networkResult19 = (NetworkResult) obj;
                Object emit25 = flowCollector.emit(networkResult19, continuation);
                return emit25 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit25 : Unit.INSTANCE;
            case 19:
                NetworkResult networkResult20 = (NetworkResult) obj;
                Object emit26 = flowCollector.emit(networkResult20, continuation);
                return emit26 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit26 : Unit.INSTANCE;
            case 20:
                NetworkResult networkResult21 = (NetworkResult) obj;
                Object emit27 = flowCollector.emit(networkResult21, continuation);
                return emit27 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit27 : Unit.INSTANCE;
            case 21:
                NetworkResult networkResult22 = (NetworkResult) obj;
                Object emit28 = flowCollector.emit(networkResult22, continuation);
                return emit28 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit28 : Unit.INSTANCE;
            // Variant 22 forwards unchanged; nothing in this range inspects the result type.
            case 22:
                NetworkResult networkResult23 = (NetworkResult) obj;
                Object emit29 = flowCollector.emit(networkResult23, continuation);
                return emit29 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit29 : Unit.INSTANCE;
            case 23:
                NetworkResult networkResult24 = (NetworkResult) obj;
                Object emit30 = flowCollector.emit(networkResult24, continuation);
                return emit30 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit30 : Unit.INSTANCE;
            case 24:
                NetworkResult networkResult25 = (NetworkResult) obj;
                Object emit31 = flowCollector.emit(networkResult25, continuation);
                return emit31 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit31 : Unit.INSTANCE;
            case 25:
                NetworkResult networkResult26 = (NetworkResult) obj;
                Object emit32 = flowCollector.emit(networkResult26, continuation);
                return emit32 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit32 : Unit.INSTANCE;
            case 26:
                NetworkResult networkResult27 = (NetworkResult) obj;
                Object emit33 = flowCollector.emit(networkResult27, continuation);
                return emit33 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit33 : Unit.INSTANCE;
            case 27:
                NetworkResult networkResult28 = (NetworkResult) obj;
                Object emit34 = flowCollector.emit(networkResult28, continuation);
                return emit34 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit34 : Unit.INSTANCE;
            // Variant 28 is the highest explicit case; it still forwards exactly like the default.
            case 28:
                NetworkResult networkResult29 = (NetworkResult) obj;
                Object emit35 = flowCollector.emit(networkResult29, continuation);
                return emit35 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit35 : Unit.INSTANCE;
            // Any variant below 0 or above 28, such as -1 or 29, lands here and forwards the value
            // unchanged.
            default:
                NetworkResult networkResult30 = (NetworkResult) obj;
                Object emit36 = flowCollector.emit(networkResult30, continuation);
                // As in the other plain cases, suspension is propagated and completion reports
                // Unit.
                return emit36 == CoroutineSingletons.COROUTINE_SUSPENDED ? emit36 : Unit.INSTANCE;
        }
    }
}
