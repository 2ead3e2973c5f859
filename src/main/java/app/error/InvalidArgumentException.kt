/*
 * Defines an unchecked exception; callers must supply a non-null message when constructing it.
 */
package app.error

class InvalidArgumentException(message: String) : RuntimeException(message)
