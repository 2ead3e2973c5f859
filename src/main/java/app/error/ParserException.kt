/*
 * Defines an unchecked exception carrying a nullable message, so callers need not declare it.
 */
package app.error

class ParserException(message: String?) : RuntimeException(message)
