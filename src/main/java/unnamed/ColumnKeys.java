package unnamed;

public abstract class ColumnKeys {
    /**
     * Key set built once at class load from these five names, in this order.
     */
    public static final TaskHolder columnKeys = TaskHolder.jsonEscapedOptions("nm", "c", "o", "tr", "hd");
}
