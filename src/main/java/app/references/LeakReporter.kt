package app.references

/** Told when a reference was finalized without being closed. */
interface LeakReporter {
    fun onFinished()
    fun onFinalized(reference: ReferenceHolder, error: Throwable?)
}
