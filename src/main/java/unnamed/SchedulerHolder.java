package unnamed;

public abstract class SchedulerHolder {
    /**
     * Created once when this class loads; RxSchedulers reads it as its computation scheduler.
     */
    public static final PooledScheduler scheduler = new PooledScheduler();
}
