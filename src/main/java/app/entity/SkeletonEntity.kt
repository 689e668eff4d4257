package app.entity

/** A placeholder row shown while a list's first page loads. */
object SkeletonEntity
