// Stand-in for Chaquopy's com.chaquo.python.PyObject: a handle on an object living in the python3
// process of the bridge (see Python); calls, str() and truth tests are sent there.
package com.chaquo.python;

public class PyObject {
    final Python python;
    final long id;

    PyObject(Python python, long id) {
        this.python = python;
        this.id = id;
    }

    /** Calls the attribute with the arguments (String, Number, Boolean, null or PyObject); null for None. */
    public PyObject callAttr(String name, Object... args) {
        // Chaquopy also passes any other Java object in, as a proxy; here only the listed types
        // convert.
        return python.callAttr(this, name, args);
    }

    public boolean toBoolean() {
        return python.request(this, "bool").optBoolean("value");
    }

    /** Releases the object on the python side; the handle must not be used afterwards. */
    public void close() {
        python.request(this, "close");
    }

    @Override
    public String toString() {
        return python.request(this, "str").optString("value");
    }
}
