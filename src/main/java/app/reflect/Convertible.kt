/*
 * Declares a contract for objects that can convert themselves into a caller-requested class type.
 */
package app.reflect

interface Convertible {
    fun <T> convertTo(type: Class<T>): T
}
