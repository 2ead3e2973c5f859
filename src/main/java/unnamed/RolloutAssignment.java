/*
 * Immutable value for one rollout assignment: rollout id, variant id, parameter key and value, and
 * template version. equals compares all five fields and hashCode mixes the same five, so equal
 * assignments hash alike and work as set or map keys. toString prints every field in a fixed
 * labeled form.
 */
package unnamed;

public final class RolloutAssignment extends AbstractCallbackHolder {
    public final String parameterKey;
    public final String parameterValue;
    public final String rolloutId;
    public final long templateVersion;
    public final String variantId;

    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue,
            long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AbstractCallbackHolder)) {
            return false;
        }
        AbstractCallbackHolder abstractRolloutAssignment = (AbstractCallbackHolder) obj;
        // The four strings are compared with equals on this object's fields, so each must be
        // non-null here or a NullPointerException follows.
        if (!this.rolloutId.equals(((RolloutAssignment) abstractRolloutAssignment).rolloutId)) {
            return false;
        }
        // Checks stop at the first mismatch; the version is compared only after all four strings
        // match.
        if (this.variantId.equals(((RolloutAssignment) abstractRolloutAssignment).variantId)
                && this.parameterKey.equals(((RolloutAssignment) abstractRolloutAssignment).parameterKey)
                && this.parameterValue.equals(((RolloutAssignment) abstractRolloutAssignment).parameterValue)) {
            long version = this.templateVersion;
            if (version == ((RolloutAssignment) abstractRolloutAssignment).templateVersion) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starting from rolloutId's hash XOR 1000003, each step multiplies by 1000003 and XORs in
        // the next string's hash, with int overflow wrapping silently.
        int hashCode =
                (((((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode()) * 1000003)
                        ^ this.parameterKey.hashCode())
                        * 1000003)
                        ^ this.parameterValue.hashCode())
                        * 1000003;
        long version = this.templateVersion;
        // The long version folds to an int by XORing its high and low 32 bits: version 5 gives 5,
        // and 2^32 gives 2^32 XOR 1, which casts to 1.
        return hashCode ^ ((int) (version ^ (version >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RolloutAssignment{rolloutId=");
        sb.append(this.rolloutId);
        sb.append(", variantId=");
        sb.append(this.variantId);
        sb.append(", parameterKey=");
        sb.append(this.parameterKey);
        sb.append(", parameterValue=");
        sb.append(this.parameterValue);
        sb.append(", templateVersion=");
        return StringBuilderUtils.appendLongAndString(sb, this.templateVersion, "}");
    }
}
