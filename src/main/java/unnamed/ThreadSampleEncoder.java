/*
 * Writes a thread sample to an encoding context as three keyed fields, name, importance and
 * frames, in that order, through one shared instance that holds no per-call state. The keys are
 * built once when the class loads and reused on each call.
 */
package unnamed;

import java.io.IOException;

public final class ThreadSampleEncoder implements oOsh0Xo {
    public static final ThreadSampleEncoder INSTANCE = new ThreadSampleEncoder();
    public static final o0O0onoou0q KEY_NAME = o0O0onoou0q.d000O0000jc0o0("name");
    public static final o0O0onoou0q KEY_IMPORTANCE = o0O0onoou0q.d000O0000jc0o0("importance");
    public static final o0O0onoou0q KEY_FRAMES = o0O0onoou0q.d000O0000jc0o0("frames");

    @Override
    public final void d000O0000jc0o0(Object obj, Object obj2) throws IOException {
        ThreadSample thread = (ThreadSample) obj;
        boHO0oVO000 context = (boHO0oVO000) obj2;
        // obj must be a ThreadSampleData, since it is cast down from ThreadSample, and obj2 must
        // be the context type; anything else throws ClassCastException. Importance is an int and
        // goes through a different context method than the two object fields.
        ThreadSampleData data = (ThreadSampleData) thread;
        String name = data.name;
        context.d000O0000jc0o0(KEY_NAME, name);
        int importance = data.importance;
        context.a00O00k00Ooon(KEY_IMPORTANCE, importance);
        context.d000O0000jc0o0(KEY_FRAMES, data.frames);
    }
}
