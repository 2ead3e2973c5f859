/*
 * Both modes lock the source object, so two callables sharing a source run their bodies one at a
 * time. The header path reads the stored heartbeats, flushes the store, turns each entry into a
 * JSON object of agent and dates, and compresses and encodes the whole document.
 */
package unnamed;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Builds the encoded heartbeat header (mode 0) or records a heartbeat for the current time (other modes). */
public final class HeartbeatCallable implements Callable {
	public final int mode;
	public final HeartbeatSource source;

	public HeartbeatCallable(HeartbeatSource controller, int mode) {
		this.mode = mode;
		this.source = controller;
	}

	@Override
	public final Object call() throws IOException, JSONException {
		switch (mode) {
			case 0:
				synchronized (source) {
					HeartbeatStore store = (HeartbeatStore) source.storeProvider.get();
					ArrayList<HeartbeatEntry> heartbeats = store.getHeartbeats();
					store.flush();

					JSONArray heartbeatsRemapped = new JSONArray();
					for (int i = 0; i < heartbeats.size(); i++) {
						HeartbeatEntry heartbeat = heartbeats.get(i);
						JSONObject heartbeatJson = new JSONObject();
						heartbeatJson.put("agent", heartbeat.agent);
						heartbeatJson.put("dates", new JSONArray(heartbeat.dates));
						heartbeatsRemapped.put(heartbeatJson);
					}

					JSONObject rootJson = new JSONObject();
					rootJson.put("heartbeats", heartbeatsRemapped);

					// The version is written as the string "2", not as a number.
					rootJson.put("version", "2");

					ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
					// Bytes flow JSON text to gzip to URL-safe Base64 with no line wraps and no
					// '=' padding, so the output has no newlines.
					try (OutputStream base64OutputStream = new Base64OutputStream(bytestream, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)) {
						// The inner gzip stream closes first, writing its trailer through the
						// Base64 stream before that one closes and flushes its last bytes.
						try (OutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
							gzipOutputStream.write(rootJson.toString().getBytes("UTF-8"));
						}
					}
					// Base64 output is ASCII, so reading it back as UTF-8 changes nothing.
					return bytestream.toString("UTF-8");
				}
			default:
				synchronized (source) {
					HeartbeatStore store = (HeartbeatStore) source.storeProvider.get();
					long millis = System.currentTimeMillis();
					UserAgentInfo info = (UserAgentInfo) source.userAgentProvider.get();
					TagRegistry pub = info.tags;
					Set entries;
					synchronized (pub.entries) {
						// Collections.unmodifiableSet gives a live view, not a copy, so later
						// reads see the set as it is then.
						entries = Collections.unmodifiableSet(pub.entries);
					}
					String agent = info.baseAgent;
					// With no tags the agent is the base agent alone; otherwise the joined tags
					// follow after one space, as in base "a/1" becoming "a/1 " plus the join.
					if (!entries.isEmpty()) {
						Set current;
						synchronized (pub.entries) {
							current = Collections.unmodifiableSet(pub.entries);
						}
						agent = agent + " " + UserAgentInfo.join(current);
					}
					store.addHeartbeat(millis, agent);
				}
				// Recording returns null; only mode 0 yields a value.
				return null;
		}
	}
}
