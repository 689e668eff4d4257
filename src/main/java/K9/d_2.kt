package K9

/** An int progression from [first] to [last] by [step] (kotlin's IntProgression, R8 name). */
class d_2(first: Int, last: Int, step: Int) : Iterable<Int> by IntProgression.fromClosedRange(first, last, step)
