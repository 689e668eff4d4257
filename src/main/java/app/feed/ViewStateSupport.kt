package app.feed

import app.state.ViewState
import com.google.android.gms.internal.measurement.r1_2

/** A view model's state source: [repository] as [transform] turns it (see [ViewState]). */
fun r1_2.J(transform: (Any?) -> Any?, repository: dagger.Lazy<*>): ViewState = ViewState(transform, repository)
