// Stand-in for Chaquopy's com.chaquo.python.android.AndroidPlatform: names the folder the Python
// modules are imported from (system property "python.path", else src/main/python of the project).
package com.chaquo.python.android;

import android.content.Context;

import com.chaquo.python.Python;

public class AndroidPlatform extends Python.Platform {
    private final Context context;

    public AndroidPlatform(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getApplication() {
        return context;
    }

    @Override
    public String getPath() {
        return System.getProperty("python.path", "src/main/python");
    }
}
