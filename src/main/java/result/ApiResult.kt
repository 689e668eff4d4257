package result

/** The result a request flow emits, under the name the user calls' flows declare: a [net.elrarix.NetworkResult]. */
typealias ApiResult = net.elrarix.NetworkResult
