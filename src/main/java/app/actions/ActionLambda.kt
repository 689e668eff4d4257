/*
 * Bundles fourteen small callbacks into one Function1 class. The constructor captures two values
 * and a case number. invoke casts the captures to the types that case expects and runs that
 * branch; any case number outside 0 to 12 takes the final branch. The branches complete a future,
 * register component callbacks, drop frame callbacks, compose content once a lifecycle allows it,
 * fail queued data store updates, build font results, and remove waiters or handlers under a lock.
 * The casts are not checked against the case number, so pairing the wrong captures with a case
 * fails with ClassCastException when invoked. attachComposition builds a second ActionLambda with
 * case 13 and hands it to snapshot creation, so the final branch also serves as that snapshot's
 * write callback.
 */
package app.actions

import android.content.Context
import android.view.Choreographer
import app.dispatch.Dispatcher
import app.system.DecoderResult
import app.system.GifImageHolder
import app.work.functions.DragRegistry
import app.work.functions.SwitchedFunction
import channels.ChannelClosed
import collection.DragTarget
import com.google.common.util.concurrent.E_2
import composable.CollectAdapter
import coroutines.Failure
import coroutines.Handler
import coroutines.ResultValue
import datastore.ResultHolder
import events.HandlerBox
import fonts.FontBuilder
import fonts.FontKey
import fonts.FontProvider
import fonts.FontResult
import kotlin.jvm.internal.Lambda
import lifecycle.LifecycleState
import lifecycle.ViewModelFactoryHolder
import platform.AttachedCallbacks
import platform.ChoreographerHolder
import platform.ComponentCallbacksRef
import platform.ComposeLambda
import platform.FrameCallback
import platform.FrameRegistry
import platform.LifecycleHost
import platform.MemoryListener
import platform.WrapperState
import runtime.ApplyHolder
import runtime.ComposerErrors
import runtime.CompositionHolder
import runtime.PendingEntry
import runtime.RecomposerState
import runtime.SyncState
import app.misc.support.MixedHandler
import worker.StopException
import java.util.concurrent.CancellationException

/**
 * Single-argument function whose behaviour is selected by [caseIndex].
 */
class ActionLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Attaches the captured content to the composition once the lifecycle allows it.
     * @param input The lifecycle host.
     * @return [Unit].
     */
    private fun attachComposition(input: Any?): Any? {
        val owner = input as LifecycleHost
        val content = captured2 as Function2<Any?, Any?, Any?>
        val wrapperState = captured1 as WrapperState
        run {
            // A disposed wrapper ignores any new content; return@run skips straight to returning
            // Unit.
            if (wrapperState.disposed) return@run
            val lifecycle = owner.owner.lifecycle
            // Content is stored before the lifecycle checks, so the newest content is kept even on
            // calls that compose nothing.
            wrapperState.lastContent = content
            // The first call only records the lifecycle and adds the wrapper as its observer,
            // without composing. Content is composed only on a later call, through the else
            // branch.
            if (wrapperState.addedLifecycle == null) {
                wrapperState.addedLifecycle = lifecycle
                lifecycle.addObserver(wrapperState)
            } else {
                // Composes only when the lifecycle state ranks at least CREATED. Below that, the
                // content is just remembered.
                if ((lifecycle as ViewModelFactoryHolder).state.compareTo(LifecycleState.CREATED) >= 0) {
                    val composition = wrapperState.composition
                    val wrappedContent = ComposeLambda(wrapperState, content, 1)
                    val composable = CollectAdapter(-2000640158, true, wrappedContent)
                    if (composition.disposed) {
                        ComposerErrors.fail("The composition is disposed")
                    }
                    val holder = composition.holder as ApplyHolder
                    // This is read before composing. When the composer already had pending work,
                    // neither currentSnapshot().m() call further down runs.
                    val hasPendingWork = composition.composer.hasPendingWork
                    try {
                        // The snapshot is created with two callbacks. The ActionLambda with case
                        // 13 falls to the final branch of invoke, which records each object it
                        // receives on this composition.
                        val a = SwitchedFunction(24, composition)
                        val a1 = ActionLambda(composition, null, 13)
                        val h: D.d_2? = DragRegistry.currentSnapshot() as? D.d_2
                        // A current snapshot that is not a D.d_2 throws here. Because
                        // IllegalStateException is an Exception, the catch below reports it
                        // through reportError rather than letting it propagate.
                        val snapshot = h?.C(a, a1)
                            ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                        try {
                            // Both finally blocks run even if composeContent throws. D.h.p gets
                            // the value taken from the snapshot, and applySnapshot runs after it.
                            // Only then does the catch see the exception.
                            val h1 = snapshot.j()
                            try {
                                composition.composeContent(composable)
                            } finally {
                                D.h.p(h1)
                            }
                        } finally {
                            ApplyHolder.applySnapshot(snapshot)
                        }
                    } catch (ex: Exception) {
                        // A failed compose is reported together with the composition and ends the
                        // pass, so no compositions are run and no changes are applied.
                        holder.reportError(ex, composition)
                        return@run
                    }
                    if (!hasPendingWork) {
                        DragRegistry.currentSnapshot().m()
                    }
                    // Under the recomposer lock, the composition is queued only while the state
                    // ranks above ShuttingDown and it is not already in the pending set, so it is
                    // never added twice. cached is reset whenever the list grows.
                    synchronized(holder.lock) {
                        if ((holder.stateFlow.value as RecomposerState).compareTo(RecomposerState.ShuttingDown) > 0 && composition !in holder.pendingSet()) {
                            holder.pending.add(composition)
                            holder.cached = null
                        }
                    }
                    try {
                        // A failure here is reported together with the composition and skips
                        // applying changes.
                        holder.runCompositions(composition)
                    } catch (ex: Exception) {
                        holder.reportError(ex, composition)
                        return@run
                    }
                    try {
                        composition.applyChanges()
                        composition.finish()
                        // If work was already pending before composing, the method returns here.
                        // Otherwise a successful pass calls currentSnapshot().m() twice, once
                        // after composing and once after finish.
                        if (hasPendingWork) return@run
                    } catch (ex: Exception) {
                        // Failures from applyChanges or finish are reported with a null
                        // composition instead of this one.
                        holder.reportError(ex, null)
                        return@run
                    }
                    DragRegistry.currentSnapshot().m()
                }
            }
        }
        return Unit
    }

    /**
     * Stores the font result for its key, or removes the key when the result may not be kept.
     * @param input The font result.
     * @return [Unit].
     */
    private fun dispatchComposition(input: Any?): Any? {
        // The put or remove runs while holding the decoder result's lock object. A result that is
        // not cacheable removes any earlier entry for the same key instead of being stored.
        val result = input as FontResult
        val decoderResult = captured1 as DecoderResult
        val handler = decoderResult.lock as MixedHandler
        val fontKey = captured2 as FontKey
        synchronized(handler) {
            if (result.cacheable) {
                (decoderResult.cache as Dispatcher).put(fontKey, result)
            } else {
                (decoderResult.cache as Dispatcher).remove(fontKey)
            }
        }
        return Unit
    }

    /**
     * Removes a pending entry.
     * @param input Unused throwable.
     * @return [Unit].
     */
    private fun removeEntry(input: Any?): Any? {
        // The throwable argument is ignored. When the last awaiter is removed, waiterFlag is set
        // back to 0 inside the same lock, so anyone else taking that lock sees the list and the
        // flag change together.
        val syncState = captured1 as SyncState
        val handler = syncState.lock
        val entry = captured2 as PendingEntry
        synchronized(handler) {
            syncState.awaiters.remove(entry)
            if (syncState.awaiters.isEmpty()) {
                syncState.waiterFlag.set(0)
            }
        }
        return Unit
    }

    /**
     * Removes a handler from the box.
     * @param input Unused throwable.
     * @return [Unit].
     */
    private fun removeHandler(input: Any?): Any? {
        // The throwable argument is ignored. ArrayList.remove drops the first equal element; if
        // the handler is absent, the list is left unchanged.
        val handlerBox = captured1 as HandlerBox
        val handler = handlerBox.lock
        val inner = captured2 as Handler
        synchronized(handler) {
            (handlerBox.handlers as ArrayList<Any?>).remove(inner)
        }
        return Unit
    }

    /**
     * Records the close cause and marks the state as shut down.
     * @param error The completion cause, suppressed into the close cause unless it is a cancellation.
     * @return [Unit].
     */
    private fun cancelScope(error: Any?): Any? {
        // Trace with captured cause E: a CancellationException argument is cleared and closeCause
        // becomes E. An IOException argument is passed with E to the helper, then closeCause
        // becomes E. With no captured cause, closeCause is null whatever the argument. ShutDown is
        // set under the same lock as closeCause.
        var throwable: Throwable? = error as Throwable?
        val applyHolder = captured1 as ApplyHolder
        val lock = applyHolder.lock
        var localError = captured2 as Throwable?
        synchronized(lock) {
            if (localError != null) {
                if (throwable != null) {
                    if (throwable is CancellationException) {
                        throwable = null
                    }
                    if (throwable != null) {
                        com.bumptech.glide.d_2.a(localError, throwable)
                    }
                }
            } else {
                localError = null
            }
            applyHolder.closeCause = localError
            applyHolder.stateFlow.updateState(null, RecomposerState.ShutDown)
        }
        return Unit
    }

    /**
     * Runs the behaviour selected by [caseIndex].
     * @param o Argument.
     * @return The branch's result, or [Unit].
     */
    override fun invoke(o: Any?): Any? {
        // Each branch below casts captured1 and captured2 to different types, so a case number is
        // only valid with the captures that branch expects.
        return when (caseIndex) {
            0 -> {
                // A null throwable means normal completion, so only then is completedValue() read.
                // A CancellationException and any other throwable go to two separate methods of
                // the completer.
                val throwable = o as Throwable?
                val completer = captured1 as u0.h
                when {
                    throwable != null -> {
                        if (throwable is CancellationException) completer.b()
                        else completer.c(throwable)
                    }
                    else -> {
                        completer.a((captured2 as ResultValue).completedValue())
                    }
                }
                Unit
            }
            1 -> {
                val context = captured1 as Context
                val applicationContext = context.applicationContext
                val callbacks = captured2 as ComponentCallbacksRef
                // Registration happens on the application context, not the given one. The returned
                // AttachedCallbacks keeps the original context, the callback and tag 0; case 2
                // uses tag 1.
                applicationContext.registerComponentCallbacks(callbacks)
                AttachedCallbacks(context, callbacks, 0)
            }
            2 -> {
                val context = captured1 as Context
                val applicationContext = context.applicationContext
                val listener = captured2 as MemoryListener
                applicationContext.registerComponentCallbacks(listener)
                AttachedCallbacks(context, listener, 1)
            }
            3 -> {
                val registry = captured1 as FrameRegistry
                val callback = captured2 as FrameCallback
                // Only the registry's callback collection changes here, under its lock. Case 4
                // instead removes the callback from a Choreographer.
                synchronized(registry.lock) {
                    registry.callbacks.remove(callback)
                }
                Unit
            }
            4 -> {
                val holder = captured1 as ChoreographerHolder
                val callback = captured2 as FrameCallback
                (holder.choreographer as Choreographer).removeFrameCallback(callback)
                Unit
            }
            5 -> {
                attachComposition(o)
            }
            6 -> {
                val throwable = o as Throwable?
                val block = captured1 as SwitchedFunction
                // The cause, which may be null, first goes to the captured block and then to the
                // channel's k call with false. Only after that does draining start.
                block.invoke(throwable)
                val store = captured2 as GifImageHolder
                val updateMessage = store.channel as U9.e_2
                updateMessage.k(throwable, false)
                var complete: Unit?
                do {
                    val trySend = updateMessage.i()
                    complete = null
                    val resultHolder = if (trySend is ChannelClosed) null else trySend
                    if (resultHolder != null) {
                        val completable = (resultHolder as ResultHolder).ack
                        val error: Throwable = throwable ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                        completable.completeWith(Failure(error, false))
                        complete = Unit
                    }
                } while (complete != null)
                Unit
            }
            7 -> {
                // Only a StopException forwards its reason to the captured object. The E_2 is
                // cancelled with false for every cause, including null.
                val throwable = o as Throwable?
                if (throwable is StopException) {
                    (captured1 as g2.v_2).stop(throwable.reason)
                }
                (captured2 as E_2).cancel(false)
                Unit
            }
            8 -> {
                val builder = captured1 as FontBuilder
                val key = captured2 as FontKey
                val holder = builder.loader
                // Only the key's weight and style reach createTypeface; no other field of the key
                // affects the result.
                val typeface = (holder.provider as FontProvider).createTypeface(key.weight, key.style)
                FontResult(typeface)
            }
            9 -> {
                dispatchComposition(o)
            }
            10 -> {
                removeEntry(o)
            }
            11 -> {
                removeHandler(o)
            }
            12 -> {
                cancelScope(o)
            }
            else -> {
                // This is the branch for every case number other than 0 to 12, including the case
                // 13 write callback made in attachComposition. The object is recorded on the
                // composition and also added to the DragTarget when one was captured.
                val holder = captured1 as CompositionHolder
                val instance = o
                holder.recordWrite(instance)
                val binder = captured2 as DragTarget?
                binder?.add(instance)
                Unit
            }
        }
    }
}
