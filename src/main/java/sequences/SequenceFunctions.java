/*
 * Adds no members; it only sits between SequenceBuilders and SequencesKt.
 */
package sequences;

public class SequenceFunctions extends SequenceBuilders {
}
