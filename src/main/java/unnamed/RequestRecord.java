/*
 * Plain mutable holder of request fields; each is public and unset until assigned.
 */
package unnamed;

public final class RequestRecord {
    public byte[] data;

    public TaskInfo info;

    public BlobPayload config;

    public Integer count;

    public String name;

    public Long startTime;

    public Long endTime;

    public Long timeout;

    public ContextualEvent state;
}
