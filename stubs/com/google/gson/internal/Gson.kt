// Stand-in for the JSON library's object constructors.
package com.google.gson.internal

import java.lang.reflect.Constructor

fun interface ObjectConstructor {
    fun construct(): Any?
}

object ConstructorConstructor {
    @JvmStatic
    fun l(constructor: Constructor<*>): Any = create(constructor.declaringClass) { constructor.newInstance() }

    @JvmStatic
    fun k(cls: Class<*>): Any = create(cls) { cls.getDeclaredConstructor().newInstance() }

    private inline fun create(cls: Class<*>, block: () -> Any): Any = try {
        block()
    } catch (e: Exception) {
        throw RuntimeException("Unable to create an instance of " + cls.name + " with no arguments", e)
    }
}
