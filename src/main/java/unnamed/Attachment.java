/*
 * Holds an integer code, an Owner2 reference and a text label in final fields.
 */
package unnamed;

public final class Attachment {
    public final int code;
    public final Owner2 owner;
    public final String label;

    public Attachment(int code, Owner2 owner, String label) {
        this.code = code;
        this.owner = owner;
        this.label = label;
    }
}
