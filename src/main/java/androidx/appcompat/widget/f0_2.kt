package androidx.appcompat.widget

/** A marker type: the merged wrapper can be handed where this type is expected; it declares no members. */
interface f0_2
