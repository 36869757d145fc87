// Stand-in for Kawa's gnu.mapping.Values (the Kawa runtime is not served in a usable form):
// only the empty result that the frames and screens return.
package gnu.mapping;

/** The result of a procedure that returns no value. */
public final class Values {
    public static final Values empty = new Values();

    private Values() {
    }
}
