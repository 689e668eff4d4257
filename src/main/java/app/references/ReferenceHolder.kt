package app.references

/** Holds a value that can be read until it is released. */
interface ReferenceHolder {
    fun get(): Any?
}
