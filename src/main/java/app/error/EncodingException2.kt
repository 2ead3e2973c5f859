/*
 * Declares an unchecked exception type taking a nullable message, handed directly to
 * RuntimeException.
 */
package app.error

class EncodingException2(message: String?) : RuntimeException(message)
