package unnamed;

/**
 * Key names matched when reading JSON, built once at class load.
 */
public abstract class JsonKeys {
    public static final TaskHolder keys = TaskHolder.jsonEscapedOptions("nm", "c", "o", "fillEnabled", "r", "hd");
}
