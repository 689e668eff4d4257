package b2

/** The reader screen's view binding (activity_reader), as StreamReaderActivity holds it. */
typealias a_2 = ui.binding.ActivityReaderBinding
