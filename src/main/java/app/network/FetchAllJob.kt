/*
 * Builds a flow from ApiCallContinuation4 using the dependencies' gson and cryptUtils, and guards
 * it with a FlowErrorHandler catch. It runs that work on Dispatchers.IO, wraps the result in a
 * DependencyFlow, and forwards it into the caller's collector after a FallbackAction catch. The
 * dependencies object is the only state.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FetchAllJob {
    private val deferred: NetworkDependencies

    constructor(uri: NetworkDependencies) {
        this.deferred = uri
    }

    suspend fun fetchAll(collector: FlowCollector<Any?>) {
        val sourceFilterAfterDiffCourse = deferred
        val sourceOfCourseFilterAfterSectionInfo = flow(
            ApiCallContinuation4(sourceFilterAfterDiffCourse.gson, sourceFilterAfterDiffCourse.cryptUtils, null, sourceFilterAfterDiffCourse))
        val sectionInfos = sourceOfCourseFilterAfterSectionInfo
                .catch(FlowErrorHandler(3, null, 0))
                .flowOn(Dispatchers.IO)
        val sectionDetails = DependencyFlow(sectionInfos, sourceFilterAfterDiffCourse, 0)
        sectionDetails
                .catch(FallbackAction(3, null, 0))
                .collect(ForwardingCollector(collector, 0))
    }

}
