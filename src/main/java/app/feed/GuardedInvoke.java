/*
 * Wraps another Invokable and uses $id to decide what happens to its result. Ids 0 and 2 and any
 * unknown id call it, drop its result and return Unit; id 1 returns its result as a List.
 */
package app.feed;

import kotlin.collections.EmptyList;
import kotlin.Unit;
import app.functions.Invokable;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class GuardedInvoke implements Invokable {
    public final int $id;
    public final Invokable wrappedCloseable;

    public GuardedInvoke(int $id, Invokable wrappedCloseable) {
        this.$id = $id;
        this.wrappedCloseable = wrappedCloseable;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                {
                    this.wrappedCloseable.invoke();
                    break;
                }
            case 1:
                {
                    Invokable wrapped = this.wrappedCloseable;
                    List list;
                    try {
                        // Lets the catch below compile; the wrapped call may throw it undeclared
                        if (false) {
                            throw (SSLPeerUnverifiedException) null;
                        }
                        // A result that isn't a List throws ClassCastException. Only
                        // SSLPeerUnverifiedException becomes an empty list; any other exception
                        // reaches the caller.
                        list = (List) wrapped.invoke();
                    } catch (SSLPeerUnverifiedException e) {
                        list = EmptyList.INSTANCE;
                    }
                    return list;
                }
            case 2:
                {
                    this.wrappedCloseable.invoke();
                    break;
                }
            default:
                {
                    this.wrappedCloseable.invoke();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
