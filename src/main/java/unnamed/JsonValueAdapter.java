/*
 * Abstract contract for turning one value into JSON and back: read takes the value from a Gson
 * JsonReader, and write sends it to a JsonWriter.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class JsonValueAdapter {
    public abstract Object read(JsonReader valueReader) throws MalformedJsonException, MalformedURLException, UnknownHostException;

    public abstract void write(JsonWriter valueWriter, Object obj) throws IOException;
}
