package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Создаёт ApiResponseMapper, запускает запрос во flow { } на диспетчере IO,
 * пропускает результат через обработчики ошибок и передаёт его в collector.
 */
class RequestLauncher(
    private val dependencies: NetworkDependencies,
    private val path: String
) {

    // Цепочка: ApiResponseMapper во flow { } с обработчиком ошибок на IO-диспетчере,
    // затем преобразование с зависимостями, второй обработчик ошибок и сбор в collector
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val cryptUtils = dependencies.cryptUtils
        val gson = dependencies.gson
        val mapper = ApiResponseMapper(gson, cryptUtils, dependencies, path)
        // flow { } строит холодный поток; flowOn(Dispatchers.IO) указывает
        // диспетчер для upstream-логики (ApiResponseMapper.run)
        val networkFlow = ErrorHandlingFlow(flow<Any?> { mapper.run(this) }, ResponseErrorHandler())
            .flowOn(Dispatchers.IO)
        val errorEmitter = DataErrorEmitter()
        // The flow is cold; no request is made until collect is called.
        ResultMappingFlow(networkFlow, dependencies).let { e ->
            ErrorHandlingFlow(e, errorEmitter).let { merged ->
                ForwardingCollector(collector).let { sw ->
                    merged.collect(sw)
                }
            }
        }
    }
}
