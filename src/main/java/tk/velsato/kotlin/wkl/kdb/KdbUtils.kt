/*
 * KdbUtils maps KdbTableClass subclasses onto table metadata by reflection: it finds the class's
 * @KdbTable annotation, derives uppercased column names, picks which properties take part in
 * queries, inserts or table definitions, and turns an instance into ContentValues. getFields calls
 * getTableAnnotation for the primary key and getFieldName for its map keys. toContentValues by
 * default reads the INSERT_FIELDS map from getFields. Properties returned by getFields are made
 * accessible first, so toContentValues can read private backing fields.
 */
package tk.velsato.kotlin.wkl.kdb

import android.content.ContentValues
import java.util.Locale
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.superclasses
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import wkl.ExtendedExecutor

@Suppress("UNCHECKED_CAST")
object KdbUtils {

    val pool = ExtendedExecutor(1)

    // Walks up to the class that directly extends KdbTableClass and reads its @KdbTable
    fun <T : KdbTableClass> getTableAnnotation(kClass: KClass<T>): KdbTable {
        var base: KClass<out Any>

        try {
            base = kClass

            // At each step the superclass, not an interface, is followed; reaching a class with no
            // supertypes means KdbTableClass is not in that chain.
            while (base.superclasses.isNotEmpty()) {
                if (KdbTableClass::class in base.superclasses) {
                    // If this class has no @KdbTable, first throws, and the catch below turns that
                    // into the annotation error.
                    return base.annotations.first { it.annotationClass == KdbTable::class } as KdbTable
                }
                // If every superclass is an interface, first throws here and the same error
                // results.
                base = base.superclasses.first { !it.java.isInterface }
            }

            // Any failure, including this one, is reported as the same missing-annotation
            // RuntimeException.
            throw Exception()
        } catch (ex: Exception) {
            throw RuntimeException("Table must have @${KdbTable::class.java.simpleName} annotation")
        }

    }

    fun <T : KdbTableClass> getFieldName(property: KProperty1<T, *>): String {
        // Without @KdbColumn, or with an empty columnName, the column is the property name
        // uppercased, e.g. "userId" becomes "USERID"; a columnName is uppercased as well.
        val annotation = property.annotations.firstOrNull { it.annotationClass == KdbColumn::class } as KdbColumn? ?: return property.name.uppercase(Locale.getDefault())

        return when (annotation.columnName.isEmpty()) {
            true -> property.name.uppercase(Locale.getDefault())
            else -> annotation.columnName.uppercase(Locale.getDefault())
        }
    }

    fun <T : KdbTableClass> getFields(kClass: KClass<T>, fieldsType: KdbProvider.FieldsType = KdbProvider.FieldsType.QUERY_FIELDS): Map<String, KProperty1<T, Any>> = with(fieldsType) {
        when (fieldsType) {
            // Every member property is included here, even ones without @KdbColumn. If two
            // properties yield the same column name, associate keeps the later one.
            KdbProvider.FieldsType.QUERY_FIELDS -> kClass.memberProperties.associate { entry -> getFieldName(entry) to entry }
            KdbProvider.FieldsType.INSERT_FIELDS -> {
                // The primary key column name is compared lowercased, so "Id" in the annotation
                // matches a property whose column is "ID".
                val primary = getTableAnnotation(kClass)
                kClass.memberProperties
                    .filter { p -> p.annotations.any { it.annotationClass == KdbColumn::class } }
                    // an autoincrement primary key is left to the database
                    .filter { !(primary.primaryKey.autoincrement && getFieldName(it).lowercase(Locale.getDefault()) == primary.primaryKey.columnName.lowercase(Locale.getDefault())) }
                    .associate { entry -> getFieldName(entry) to entry }
            }
            KdbProvider.FieldsType.TABLE_FIELDS -> kClass.memberProperties
                .filter { p -> p.annotations.any { it.annotationClass == KdbColumn::class } }
                .associate { entry -> getFieldName(entry) to entry }
        }
    }.onEach {
        // Both the property and its Java field are made accessible. Failures are ignored and leave
        // that member as it was.
        it.value.apply {
            try {
                it.value.apply { isAccessible = true }
            } catch (ex: Exception) {
            }
            try {
                it.value.javaField?.apply { isAccessible = true }
            } catch (ex: Exception) {

            }
        }
    } as Map<String, KProperty1<T, Any>>

    fun getTableName(kClass: KClass<out KdbTableClass>, tablenAnnotation: KdbTable = getTableAnnotation(kClass)): String {
        return when (tablenAnnotation.tableName.isEmpty()) {
            // An empty tableName falls back to the class's simple name. The !! throws for a class
            // without one, such as an anonymous class.
            true -> kClass.simpleName!!
            else -> tablenAnnotation.tableName
        }
    }

    inline fun <reified T : KdbTableClass> toContentValues(fields: Map<String, KProperty1<T, Any?>> = KdbUtils.getFields(T::class, KdbProvider.FieldsType.INSERT_FIELDS), item: T) = ContentValues().apply {
        fields
            .forEach { e ->
                val value = e.value.get(item)
                // Null values are stored with putNull under the column name.
                if (value == null) {
                    putNull(e.key)
                } else
                    when (value::class) {
                        String::class -> put(e.key, value as String)
                        Int::class -> put(e.key, value as Int)
                        Long::class -> put(e.key, value as Long)
                        Short::class -> put(e.key, value as Short)
                        Double::class -> put(e.key, value as Double)
                        else -> throw RuntimeException()
                    }

            }
    }

}
