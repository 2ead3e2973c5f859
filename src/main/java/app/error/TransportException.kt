/*
 * Defines a checked exception that extends IOException and takes a nullable message.
 */
package app.error

import java.io.IOException

/**
 * Extending IOException means callers catching IOException also catch this type.
 */
class TransportException(message: String?) : IOException(message)
