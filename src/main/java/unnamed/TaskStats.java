/*
 * Immutable tally with per-kind totals and successes as public fields and overall total, success
 * and failure counts behind getters. The constructor stores each value as given: it neither
 * derives the overall counts from the per-kind ones nor checks that success plus failed equals
 * total.
 */
package unnamed;

/**
 * How many download tasks were queued from one parse result: per kind (video, image, audio) and
 * in all, with how many of them failed to queue.
 */
public final class TaskStats {
    public final int videoTotal;
    public final int videoSuccess;
    public final int imageTotal;
    public final int imageSuccess;
    public final int audioTotal;
    public final int audioSuccess;
    private final int totalCount;
    private final int successCount;
    private final int failedCount;

    public TaskStats(int videoTotal, int videoSuccess, int imageTotal, int imageSuccess,
                     int audioTotal, int audioSuccess, int totalCount, int successCount, int failedCount) {
        this.videoTotal = videoTotal;
        this.videoSuccess = videoSuccess;
        this.imageTotal = imageTotal;
        this.imageSuccess = imageSuccess;
        this.audioTotal = audioTotal;
        this.audioSuccess = audioSuccess;
        this.totalCount = totalCount;
        this.successCount = successCount;
        this.failedCount = failedCount;
    }

    public int getTotalCount() { return totalCount; }
    public int getSuccessCount() { return successCount; }
    public int getFailedCount() { return failedCount; }

    @Override
    public String toString() {
        // Only the overall counts appear, e.g. TaskStats[total=5, success=4, failed=1]; the
        // per-kind fields are left out.
        return "TaskStats[total=" + totalCount + ", success=" + successCount + ", failed=" + failedCount + "]";
    }
}
