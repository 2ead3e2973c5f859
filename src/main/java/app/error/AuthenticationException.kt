/*
 * Defines an unchecked exception whose constructor requires a non-null message string.
 */
package app.error

class AuthenticationException(message: String) : RuntimeException(message)
