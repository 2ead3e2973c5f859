package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

/**
 * Decoder that also exposes its Json configuration and its JsonElement.
 */
public interface JsonCodec extends Decoder, CompositeDecoder {

    Json getJsonConfig();

    JsonElement getJsonNode();
}
