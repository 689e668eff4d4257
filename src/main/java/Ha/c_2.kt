/*
 * Lets Retrofit convert bodies to and from strings and boxed primitives by handing every request
 * and response conversion to one ScalarsConverterFactory, held for the life of the instance.
 */
package Ha

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Type

/** Retrofit's scalars (String and primitives) converter factory (ScalarsConverterFactory.create()). */
class c_2 : Converter.Factory() {
    private val delegate: ScalarsConverterFactory = ScalarsConverterFactory.create()

    /**
     * A null result tells Retrofit that this factory cannot handle the type, so Retrofit tries the
     * next registered factory.
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? = delegate.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? = delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
