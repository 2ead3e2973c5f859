// Stand-in for Chaquopy's com.chaquo.python.Python: hands on to the machine's `python3` (system
// property "python.executable", else python3 on PATH). One persistent python3 process runs the
// bridge below; requests and replies are JSON lines on its stdin/stdout, each request handled in
// its own Python thread, so a long call does not hold up others. Modules are imported from the
// platform's path (src/main/python). Objects stay in the Python process; Java holds PyObject ids.
package com.chaquo.python;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Python {
    public abstract static class Platform {
        public abstract String getPath();
    }

    private static final String BRIDGE = String.join("\n",
            "import sys, json, threading, traceback, importlib",
            "objs = {}",
            "lock = threading.Lock()",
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
            "def serve(req):",
            "    try: rep = handle(req)",
            "    except BaseException as e:",
            "        traceback.print_exc()",
            "        rep = {'error': type(e).__name__ + ': ' + str(e)}",
            "    rep['seq'] = req['seq']",
            "    with lock:",
            "        out.write(json.dumps(rep) + '\\n')",
            "        out.flush()",
            "for line in sys.stdin:",
            "    threading.Thread(target=serve, args=(json.loads(line),), daemon=True).start()",
            "");

    private static Python instance;

    private final Platform platform;
    private final AtomicLong seq = new AtomicLong();
    private final Map<Long, JSONObject[]> pending = new ConcurrentHashMap<>();
    private Process process;
    private Writer writer;

    private Python(Platform platform) {
        this.platform = platform;
    }

    /** Starts Python once; later calls (a new Application in each Robolectric test) keep it. */
    public static synchronized void start(Platform platform) {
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
                deliver(reply.optLong("seq"), reply);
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
