/*
 * Declares an unchecked exception that accepts a nullable message and forwards it to
 * RuntimeException.
 */
package app.error

class ConversionException(message: String?) : RuntimeException(message)
