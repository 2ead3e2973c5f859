// Stand-in for Chaquopy's com.chaquo.python.Python: hands on to the machine's `python3` (system
// property "python.executable", else python3 on PATH). One persistent python3 process runs the
// bridge below; requests and replies are JSON lines on its stdin/stdout, each request handled in
// its own Python thread, so a long call does not hold up others. Modules are imported from the
// platform's path (src/main/python). Objects stay in the Python process; Java holds PyObject ids.
// Python code reaches Java through the module `java` (jclass(name), a class's static fields, method
// calls on the objects returned), answered here by reflection over the same channel.
package com.chaquo.python;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Python {
    public abstract static class Platform {
        public abstract String getPath();
    }

    private static final String BRIDGE = String.join("\n",
            "import sys, json, threading, traceback, importlib, types",
            "objs = {}",
            "lock = threading.RLock()",
            "counter = [0]",
            "def keep(v):",
            "    if v is None: return None",
            "    with lock:",
            "        counter[0] += 1",
            "        objs[counter[0]] = v",
            "        return counter[0]",
            "def arg(a):",
            "    return objs[a['$ref']] if isinstance(a, dict) and '$ref' in a else a",
            "def handle(req):",
            "    op = req['op']",
            "    if op == 'module': return {'id': keep(importlib.import_module(req['name']))}",
            "    if op == 'close': return {'value': objs.pop(req['id'], None) is not None}",
            "    obj = objs[req['id']]",
            "    if op == 'call': return {'id': keep(getattr(obj, req['attr'])(*[arg(a) for a in req['args']]))}",
            "    if op == 'str': return {'value': str(obj)}",
            "    if op == 'bool': return {'value': bool(obj)}",
            "    raise ValueError('unknown op ' + op)",
            "out = sys.stdout",
            "sys.stdout = sys.stderr",
            "def write(msg):",
            "    with lock:",
            "        out.write(json.dumps(msg) + '\\n')",
            "        out.flush()",
            // The `java` module: Java objects stay in the JVM, Python holds JavaObject references.
            "waiting = {}",
            "def java_request(req):",
            "    done = threading.Event()",
            "    with lock:",
            "        counter[0] += 1",
            "        n = counter[0]",
            "        waiting[n] = [done, None]",
            "        write({'java': req, 'jseq': n})",
            "    done.wait()",
            "    rep = waiting.pop(n)[1]",
            "    if 'error' in rep: raise RuntimeError(rep['error'])",
            "    return rep",
            "def java_value(rep):",
            "    v = rep.get('value')",
            "    return JavaObject(v['$java']) if isinstance(v, dict) else v",
            "def java_arg(a):",
            "    return {'$java': a._ref} if isinstance(a, JavaObject) else a",
            "class JavaObject:",
            "    def __init__(self, ref): self._ref = ref",
            "    def __getattr__(self, name):",
            "        rep = java_request({'op': 'attr', 'ref': self._ref, 'name': name})",
            "        if not rep.get('method'): return java_value(rep)",
            "        return lambda *args: java_value(java_request({'op': 'call', 'ref': self._ref, 'name': name,",
            "                                                     'args': [java_arg(a) for a in args]}))",
            "    def __del__(self):",
            "        try: write({'java': {'op': 'free', 'ref': self._ref}})",
            "        except Exception: pass",
            "java = types.ModuleType('java')",
            "java.jclass = lambda name: java_value(java_request({'op': 'class', 'name': name}))",
            "sys.modules['java'] = java",
            "def serve(req):",
            "    try: rep = handle(req)",
            "    except BaseException as e:",
            "        traceback.print_exc()",
            "        rep = {'error': type(e).__name__ + ': ' + str(e)}",
            "    rep['seq'] = req['seq']",
            "    write(rep)",
            "for line in sys.stdin:",
            "    msg = json.loads(line)",
            "    if 'jseq' in msg:",
            "        slot = waiting[msg['jseq']]",
            "        slot[1] = msg",
            "        slot[0].set()",
            "    else: threading.Thread(target=serve, args=(msg,), daemon=True).start()",
            "");

    private static Python instance;

    private final Platform platform;
    private final AtomicLong seq = new AtomicLong();
    private final Map<Long, JSONObject[]> pending = new ConcurrentHashMap<>();
    private final Map<Long, Object> javaObjects = new ConcurrentHashMap<>();
    private final AtomicLong javaRefs = new AtomicLong();
    private Process process;
    private Writer writer;

    private Python(Platform platform) {
        this.platform = platform;
    }

    /** Starts Python once; later calls (a new Application in each Robolectric test) keep it. */
    public static synchronized void start(Platform platform) {
        // A second call keeps the first platform and ignores the new one, where Chaquopy throws
        // IllegalStateException because Python is already started.
        if (instance == null) {
            instance = new Python(platform);
        }
    }

    public static synchronized boolean isStarted() {
        return instance != null;
    }

    public static synchronized Python getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Python is not started");
        }
        return instance;
    }

    public PyObject getModule(String name) {
        JSONObject req = new JSONObject();
        try {
            req.put("op", "module").put("name", name);
        } catch (JSONException e) {
            throw new PyException(e.toString());
        }
        return object(send(req));
    }

    PyObject callAttr(PyObject target, String name, Object[] args) {
        try {
            JSONArray list = new JSONArray();
            for (Object a : args) {
                list.put(a instanceof PyObject ? new JSONObject().put("$ref", ((PyObject) a).id)
                        : a == null ? JSONObject.NULL : a);
            }
            return object(send(new JSONObject().put("op", "call").put("id", target.id)
                    .put("attr", name).put("args", list)));
        } catch (JSONException e) {
            throw new PyException(e.toString());
        }
    }

    JSONObject request(PyObject target, String op) {
        try {
            return send(new JSONObject().put("op", op).put("id", target.id));
        } catch (JSONException e) {
            throw new PyException(e.toString());
        }
    }

    private PyObject object(JSONObject reply) {
        return reply.isNull("id") ? null : new PyObject(this, reply.optLong("id"));
    }

    private JSONObject send(JSONObject req) {
        long n = seq.incrementAndGet();
        JSONObject[] slot = new JSONObject[1];
        pending.put(n, slot);
        try {
            req.put("seq", n);
            synchronized (this) {
                ensureProcess();
                writer.write(req.toString() + "\n");
                writer.flush();
            }
            synchronized (slot) {
                while (slot[0] == null) {
                    slot.wait();
                }
            }
        } catch (IOException | JSONException e) {
            throw new PyException(e.toString());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new PyException("interrupted");
        } finally {
            pending.remove(n);
        }
        if (slot[0].has("error")) {
            // Only "Type: message" reaches Java and the Python traceback goes to stderr, while
            // Chaquopy's PyException carries the Python frames in its stack trace.
            throw new PyException(slot[0].optString("error"));
        }
        return slot[0];
    }

    private void ensureProcess() throws IOException {
        if (process != null && process.isAlive()) {
            return;
        }
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("python.executable", "python3"), "-u", "-c", BRIDGE);
        builder.environment().put("PYTHONPATH", new java.io.File(platform.getPath()).getAbsolutePath());
        builder.redirectError(ProcessBuilder.Redirect.INHERIT);
        Process started = builder.start();
        process = started;
        writer = new OutputStreamWriter(started.getOutputStream(), StandardCharsets.UTF_8);
        Thread reader = new Thread(() -> readReplies(started), "python-bridge");
        reader.setDaemon(true);
        reader.start();
    }

    private void readReplies(Process from) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(from.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                JSONObject reply = new JSONObject(line);
                if (reply.has("java")) {
                    JSONObject call = reply.getJSONObject("java");
                    long n = reply.optLong("jseq");
                    new Thread(() -> answerJava(call, n), "python-java-call").start();
                } else {
                    deliver(reply.optLong("seq"), reply);
                }
            }
        } catch (IOException | JSONException ignored) {
            // the process ended
        }
        for (Long n : pending.keySet()) {
            try {
                deliver(n, new JSONObject().put("error", "python3 process ended"));
            } catch (JSONException ignored) {
                // not reached
            }
        }
    }

    /** Answers a request of the Python side's `java` module (jclass, attribute reads, calls) by reflection. */
    private void answerJava(JSONObject call, long n) {
        JSONObject reply = new JSONObject();
        try {
            String op = call.getString("op");
            if (op.equals("free")) {
                javaObjects.remove(call.getLong("ref"));
                return;
            }
            Object target = op.equals("class") ? null : javaObjects.get(call.getLong("ref"));
            String name = call.getString("name");
            if (op.equals("class")) {
                reply.put("value", toPython(Class.forName(name)));
            } else if (op.equals("attr") && target instanceof Class) {
                reply.put("value", toPython(((Class<?>) target).getField(name).get(null)));
            } else if (op.equals("attr")) {
                // An object's attribute is always taken as a method, so instance fields cannot be
                // read, unlike Chaquopy.
                reply.put("method", true);
            } else {
                JSONArray args = call.getJSONArray("args");
                reply.put("value", toPython(invoke(target, name, args)));
            }
        } catch (Throwable e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            try {
                reply.put("error", cause.toString());
            } catch (JSONException ignored) {
                // not reached
            }
        }
        try {
            reply.put("jseq", n);
            synchronized (this) {
                writer.write(reply.toString() + "\n");
                writer.flush();
            }
        } catch (IOException | JSONException ignored) {
            // the process ended
        }
    }

    /** Calls the object's public method of that name whose parameters take the arguments. */
    private Object invoke(Object target, String name, JSONArray args) throws Exception {
        for (Method m : target.getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals(name) || types.length != args.length()) continue;
            Object[] values = new Object[types.length];
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                values[i] = fromPython(args.get(i), types[i]);
                fits = values[i] != NO_MATCH;
            }
            if (fits) return m.invoke(target, values);
        }
        throw new NoSuchMethodException(name + " with " + args.length() + " fitting arguments");
    }

    private static final Object NO_MATCH = new Object();

    /** A Python value as the parameter type wants it; a Python int given to Object is a Long, as under Chaquopy. */
    private Object fromPython(Object value, Class<?> type) {
        if (value == JSONObject.NULL) return type.isPrimitive() ? NO_MATCH : null;
        if (value instanceof JSONObject) {
            Object object = javaObjects.get(((JSONObject) value).optLong("$java"));
            return type.isInstance(object) ? object : NO_MATCH;
        }
        if (value instanceof Integer || value instanceof Long) {
            long number = ((Number) value).longValue();
            if (type == int.class || type == Integer.class) return (int) number;
            if (type == long.class || type == Long.class || type == Object.class) return number;
            return NO_MATCH;
        }
        // Class.isInstance is false for primitive types, so a Python float or bool never fits a
        // double or boolean parameter here, whereas Chaquopy converts them.
        return type.isInstance(value) ? value : NO_MATCH;
    }

    /** Strings, numbers and booleans cross as values; other objects stay here and Python gets a reference. */
    private Object toPython(Object value) throws JSONException {
        if (value == null) return JSONObject.NULL;
        if (value instanceof String || value instanceof Number || value instanceof Boolean) return value;
        long ref = javaRefs.incrementAndGet();
        javaObjects.put(ref, value);
        return new JSONObject().put("$java", ref);
    }

    private void deliver(long n, JSONObject reply) {
        JSONObject[] slot = pending.get(n);
        if (slot != null) {
            synchronized (slot) {
                slot[0] = reply;
                slot.notifyAll();
            }
        }
    }
}
