/*
 * Protobuf parser contract covering byte arrays, array slices, ByteString, InputStream, ByteBuffer
 * and CodedInputStream inputs, most with and without an ExtensionRegistryLite. Results come back
 * as Object, so callers cast them to the message type. Under protobuf's Parser rules, the
 * parsePartial forms skip the check that required fields are set, while the parseFrom forms check
 * it and throw InvalidProtocolBufferException when a field is missing. Every method declares that
 * exception for malformed input.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

public interface MessageParser {
    /**
     * Reads length bytes starting at offset. Offset 4 and length 10 parse indexes 4 through 13 of
     * data.
     */
    Object parsePartialFrom(byte[] data, int offset, int length) throws InvalidProtocolBufferException;

    Object parsePartialFrom(byte[] data) throws InvalidProtocolBufferException;

    /**
     * The registry lets extension fields be recognized. The overloads without it leave extensions
     * unparsed, keeping them as unknown fields.
     */
    Object parsePartialFrom(byte[] data, int offset, int length, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    Object parsePartialFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    /**
     * Reads the stream to its end as one message, so nothing after that message can share the
     * stream.
     */
    Object parsePartialFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    Object parsePartialFrom(InputStream inputStream) throws InvalidProtocolBufferException;

    Object parsePartialFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    Object parsePartialFrom(ByteString byteString) throws InvalidProtocolBufferException;

    /**
     * CodedInputStream forms parse from the stream's current position, without the wrapping that
     * the other input types need.
     */
    Object parsePartialFrom(CodedInputStream input) throws InvalidProtocolBufferException;

    Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    /**
     * ByteBuffer input is offered only through the two checked parseFrom forms.
     */
    Object parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    Object parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException;

    Object parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    Object parseFrom(InputStream inputStream) throws InvalidProtocolBufferException;

    Object parseFrom(byte[] data, int offset, int length, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    Object parseFrom(byte[] data, int offset, int length) throws InvalidProtocolBufferException;

    Object parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    Object parseFrom(byte[] data) throws InvalidProtocolBufferException;

    Object parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    Object parseFrom(ByteString byteString) throws InvalidProtocolBufferException;

    Object parseFrom(CodedInputStream input) throws InvalidProtocolBufferException;

    Object parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    /**
     * Delimited forms first read a varint length prefix and then exactly that many bytes. This
     * lets several messages follow each other on one stream.
     */
    Object parsePartialDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    Object parsePartialDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException;

    /**
     * Checked delimited form. A message missing required fields throws here, where the partial
     * variant would return it.
     */
    Object parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

    Object parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException;
}
