// Stand-in for Kawa's gnu.mapping.WrongType (the Kawa runtime is not served in a usable form):
// only the constructor that the frames and ModuleMethod call.
package gnu.mapping;

/** A procedure was applied to an argument of the wrong type. */
public class WrongType extends RuntimeException {
    /** number is the 1-based index of the argument. */
    public WrongType(ClassCastException cause, String procname, int number, Object argValue) {
        super("Argument #" + number + " (" + argValue + ") to '" + procname + "' has the wrong type", cause);
    }
}
