// Stand-in for Chaquopy's com.chaquo.python.PyException: a Python exception raised on the python3
// side of the bridge, with "Type: message" as its message.
package com.chaquo.python;

public class PyException extends RuntimeException {
    public PyException(String message) {
        super(message);
    }
}
