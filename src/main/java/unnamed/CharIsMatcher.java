package unnamed;
import com.google.common.base.CharMatcher;

public final class CharIsMatcher extends CharMatcher {
    public final char character;

    public CharIsMatcher(char c) {
        this.character = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.character;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CharMatcher.is('");
        char c = this.character;
        // Renders the character as a \\uXXXX escape, filling hex digits from the right.
        char[] escape = new char[6];
        int i = 0;
        escape[0] = '\\';
        escape[1] = 'u';
        escape[2] = 0;
        escape[3] = 0;
        escape[4] = 0;
        escape[5] = 0;
        while (i < 4) {
            escape[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            i++;
            // Four shifts of four bits cover all 16 bits of a char.
            c = (char) (c >> 4);
        }
        return builder.append(String.copyValueOf(escape)).append("')").toString();
    }
}
