// (Empty: the work-chain stand-in that was here is app.workcore.WorkContinuation in
// stubs/app/app/workcore/WorkCoreStandIns.kt; app.coroutines.internal.ContinuationImpl is the
// project's own coroutine class.)
package app.coroutines.internal
