/*
 * Copies field values by reflection between two KdbTableClass objects, or between two StateClass
 * objects, matching fields by name. Each hardCopy creates the target with createInstance and
 * passes it to the matching copy. Each copy collects the declared fields of both classes and their
 * superclasses up to Object. It then assigns every non-static, non-final output field from the
 * same-named input field. Values are assigned as they are, so objects referenced from fields end
 * up shared between input and output.
 */
package tk.velsato.kotlin.wkl

import java.lang.reflect.Field
import java.lang.reflect.Modifier

import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

import tk.velsato.kotlin.wkl.kdb.KdbTableClass
import tk.velsato.kotlin.wkl.state_lib.StateClass

object Copy {

    private inline fun <reified T : KdbTableClass> hardCopy(io: T): T {
        val ktc = T::class.createInstance()
        copy(io, ktc)
        return ktc
    }

    private inline fun <reified T : StateClass> hardCopy(io: T): T {
        val sc = T::class.createInstance()
        copy(io, sc)
        return sc
    }

    /**
     * createInstance throws if the output class has no constructor that can be called without
     * arguments.
     */
    fun <T : KdbTableClass, A : KdbTableClass> hardCopy(input: T, output: KClass<A>): A {
        val ktc = output.createInstance()
        copy(input, ktc)
        return ktc
    }

    fun <T : StateClass, A : StateClass> hardCopy(input: T, output: KClass<A>): A {
        val sc = output.createInstance()
        copy(input, sc)
        return sc
    }

    fun <T : KdbTableClass, A : KdbTableClass> copy(input: T, output: A): A {
        var uncheckedFields: Class<out T> = input.javaClass
        // Subclass fields are added first and superclass fields after them, so when both declare
        // the same name, the superclass field is the one kept under that name.
        val fs = HashMap<String, Field>()
        while (uncheckedFields != Object::class.java) {
            try {
                for (f in uncheckedFields
                    .declaredFields) {
                    fs[f.name] = f
                }
                uncheckedFields = uncheckedFields.superclass as Class<out T>
            } catch (ignored: Exception) {
            }

        }


        var uncheckedFields2: Class<*> = output.javaClass
        val fs2 = HashMap<String, Field>()
        while (uncheckedFields2 != Object::class.java) {
            try {
                for (f in uncheckedFields2
                    .declaredFields) {
                    fs2[f.name] = f
                }
                uncheckedFields2 = uncheckedFields2.superclass
            } catch (ignored: Exception) {
            }

        }

        for ((key, value) in fs2) {
            // Static fields are skipped, as are final fields, such as those behind val properties.
            if (Modifier.isStatic(value.modifiers) || Modifier.isFinal(value.modifiers)) {
                continue
            }
            try {

                // A field missing from input is skipped, so output keeps its value.
                val inputField = fs[key] ?: continue
                inputField.isAccessible = true
                val fieldValue = inputField.get(input)
                value.isAccessible = true
                // A type mismatch makes the assignment throw; the exception is swallowed, so that
                // field keeps its old value and copying goes on with the next field.
                value[output] = fieldValue
            } catch (ignored: Exception) {
            }

        }
        return output
    }

    /**
     * Works the same way as the KdbTableClass overload. For example, if both classes declare a var
     * count and the input holds 3, the output ends up with 3.
     */
    fun <T : StateClass, A : StateClass> copy(input: T, output: A): A {
        var uncheckedFields: Class<out T> = input.javaClass
        val fs = HashMap<String, Field>()
        while (uncheckedFields != Object::class.java) {
            try {
                for (f in uncheckedFields
                    .declaredFields) {
                    fs[f.name] = f
                }
                uncheckedFields = uncheckedFields.superclass as Class<out T>
            } catch (ignored: Exception) {
            }

        }


        var uncheckedFields2: Class<*> = output.javaClass
        val fs2 = HashMap<String, Field>()
        while (uncheckedFields2 != Object::class.java) {
            try {
                for (f in uncheckedFields2
                    .declaredFields) {
                    fs2[f.name] = f
                }
                uncheckedFields2 = uncheckedFields2.superclass
            } catch (ignored: Exception) {
            }

        }

        for ((key, value) in fs2) {
            if (Modifier.isStatic(value.modifiers) || Modifier.isFinal(value.modifiers)) {
                continue
            }
            try {

                val inputField = fs[key] ?: continue
                inputField.isAccessible = true
                val fieldValue = inputField.get(input)
                value.isAccessible = true
                value[output] = fieldValue
            } catch (ignored: Exception) {
            }

        }
        return output
    }
}
