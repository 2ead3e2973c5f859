package unnamed;

public abstract class ColumnKeysAlt {
    /**
     * Same form as ColumnKeys, with p, s and r in place of c, o and tr.
     */
    public static final TaskHolder columnKeys = TaskHolder.jsonEscapedOptions("nm", "p", "s", "r", "hd");
}
