/*
 * Iterates the characters of a CharSequence in order, starting from the index field.
 */
package text.regex;

import kotlin.collections.CharIterator;

public final class CharSequenceIterator extends CharIterator {
    public int index;
    public final CharSequence sequence;

    public CharSequenceIterator(CharSequence charSequence) {
        this.sequence = charSequence;
    }

    @Override
    public boolean hasNext() {
        // The length is read on every call rather than stored.
        return this.index < this.sequence.length();
    }

    @Override
    public char nextChar() {
        // Past the end, charAt fails, so hasNext must be checked first.
        return this.sequence.charAt(this.index++);
    }
}
