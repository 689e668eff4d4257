package source

/** A source of data the serializer factory can be built from (the factory does not keep it). */
interface DataSource

/** A request on a [DataSource] (the serializer factory does not keep it). */
interface DataRequest
