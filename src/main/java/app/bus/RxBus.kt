package app.bus

import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import rx.subjects.Subject

/** The app-wide event bus: anything sent to [bus] (onNext) reaches every current subscriber. */
class RxBus private constructor() {
    val bus: Subject<Any, Any> = SerializedSubject(PublishSubject.create<Any>())

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun getInstance(): RxBus = instance
    }
}
