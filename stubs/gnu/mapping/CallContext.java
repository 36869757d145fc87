// Stand-in for Kawa's gnu.mapping.CallContext (the Kawa runtime is not served in a usable form):
// only the fields that the screens' frames set.
package gnu.mapping;

import gnu.expr.ModuleMethod;

/** The arguments of one accepted call, as a module's matchN stored them for its applyN. */
public class CallContext {
    public ModuleMethod proc;
    /** How many of value1..value4 the call passes. */
    public int pc;
    public Object value1;
    public Object value2;
    public Object value3;
    public Object value4;
}
