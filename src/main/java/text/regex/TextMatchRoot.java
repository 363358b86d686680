package text.regex;

/**
 * Root of the TextMatchBase / TextMatchLeaf chain. Declares no members.
 */
public class TextMatchRoot {
}
