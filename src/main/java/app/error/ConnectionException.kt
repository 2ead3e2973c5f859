/*
 * Defines an unchecked exception; a null message is accepted and passed unchanged to
 * RuntimeException.
 */
package app.error

class ConnectionException(message: String?) : RuntimeException(message)
