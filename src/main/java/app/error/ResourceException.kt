/*
 * Defines an unchecked exception; its message parameter is nullable and passed to
 * RuntimeException.
 */
package app.error

class ResourceException(message: String?) : RuntimeException(message)
