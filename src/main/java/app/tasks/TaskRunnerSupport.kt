package app.tasks

import com.google.protobuf.A0_2

/**
 * Runs the no-argument method [name] that [owner] declares (private to its library) on [target]:
 * the library's own posted task, run from TaskRunner.
 */
internal fun callDeclared(target: Any, owner: Class<*>, name: String) {
    val method = owner.getDeclaredMethod(name)
    method.isAccessible = true
    method.invoke(target)
}

/**
 * Runs the one-argument static method [name] that [owner] declares on [target]. TaskRunner knows
 * this task only by the method's shrunk name, so the method is looked up under that name.
 */
internal fun callDeclaredStatic(owner: Class<*>, name: String, target: Any) {
    val method = owner.declaredMethods.first {
        it.name == name && it.parameterTypes.size == 1 && java.lang.reflect.Modifier.isStatic(it.modifiers)
    }
    method.isAccessible = true
    method.invoke(null, target)
}

/**
 * The decoder's posted task, known to TaskRunner only by its shrunk name u(flag): the method is
 * looked up on the decoder's class under that name.
 */
internal fun A0_2.u(flag: Boolean) {
    val method = javaClass.getDeclaredMethod("u", Boolean::class.javaPrimitiveType)
    method.isAccessible = true
    method.invoke(this, flag)
}
