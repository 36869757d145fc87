// Stand-in for Kawa's gnu.expr.ModuleBody (the Kawa runtime is not served in a usable form):
// only the members that the screens' frames call.
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * A compiled module whose procedures are ModuleMethods told apart by selector. A frame overrides
 * matchN and applyN for its own selectors; these are reached for any other selector.
 */
public abstract class ModuleBody {
    /** Not a wrong-type code: its low 16 bits name no argument. */
    public static final int NO_MATCH = -1;

    /**
     * For selectors a frame does not handle, every match method here returns NO_MATCH, unlike
     * Kawa's ModuleBody, whose defaults check the argument count and can accept the call.
     */
    public int match0(ModuleMethod proc, CallContext ctx) {
        return NO_MATCH;
    }

    public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
        return NO_MATCH;
    }

    public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
        return NO_MATCH;
    }

    public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
        return NO_MATCH;
    }

    public Object apply0(ModuleMethod proc) throws Throwable {
        throw wrongSelector(proc);
    }

    public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
        throw wrongSelector(proc);
    }

    public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
        throw wrongSelector(proc);
    }

    public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        throw wrongSelector(proc);
    }

    private static RuntimeException wrongSelector(ModuleMethod proc) {
        return new IllegalStateException("no procedure with selector " + proc.selector + " (" + proc.name + ")");
    }
}
