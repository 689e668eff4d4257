package app.arraymap

/** The values of a map, seen as a collection of their own (changes go through to the map). */
class ValueCollection<V>(private val values: MutableCollection<V>) : MutableCollection<V> by values
