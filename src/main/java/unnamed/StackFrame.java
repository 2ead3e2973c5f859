/*
 * Immutable value for one stack frame: program counter, symbol, optional file, offset and
 * importance. equals and hashCode cover all five fields, with file the only one that may be null,
 * and toString prints them as Frame{...}.
 */
package unnamed;

public final class StackFrame extends StackFrameBase {

    public final String file;
    public final int importance;
    public final long offset;
    public final long pc;
    public final String symbol;

    public StackFrame(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StackFrameBase)) {
            return false;
        }
        StackFrameBase stackFrameBase = (StackFrameBase) obj;
        if (this.pc != ((StackFrame) stackFrameBase).pc) {
            return false;
        }
        // symbol has no null check, so a null symbol here throws NullPointerException.
        if (!this.symbol.equals(((StackFrame) stackFrameBase).symbol)) {
            return false;
        }
        String str = this.file;
        // Two null files count as equal; a null file never equals a non-null one.
        if (str == null) {
            if (((StackFrame) stackFrameBase).file != null) {
                return false;
            }
        } else if (!str.equals(((StackFrame) stackFrameBase).file)) {
            return false;
        }
        if (this.offset == ((StackFrame) stackFrameBase).offset
                && this.importance == ((StackFrame) stackFrameBase).importance) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long pc = this.pc;
        // Each long folds to an int by XORing its two 32-bit halves; pc is mixed first, then
        // symbol, file, offset and importance are XORed in with a multiply by 1000003 between
        // steps, overflow wrapping.
        int hashCode = (this.symbol.hashCode() ^ ((((int) (pc ^ (pc >>> 32))) ^ 1000003) * 1000003)) * 1000003;
        String str = this.file;
        // A null file adds 0, keeping hashes consistent with equals, where two null files match.
        int fileHash = str == null ? 0 : str.hashCode();
        long offset = this.offset;
        return ((fileHash ^ hashCode) * 1000003 ^ ((int) (offset ^ (offset >>> 32)))) * 1000003 ^ this.importance;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Frame{pc=");
        sb.append(this.pc);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", importance=");
        return StringBuilderUtils.appendIntAndString(sb, this.importance, "}");
    }
}
