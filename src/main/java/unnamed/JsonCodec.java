package unnamed;

/**
 * Decoder that also exposes its JsonConfig and its JsonNode.
 */
public interface JsonCodec extends Decoder, CompositeDecoder {

    JsonConfig getJsonConfig();

    JsonNode getJsonNode();
}
