// Stand-in for Kawa's gnu.expr.ModuleMethod (the Kawa runtime is not served in a usable form):
// only the members that the screens and their frames call.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/**
 * One procedure of a module: applying it asks the module's matchN to check and store the
 * arguments, then runs the module's applyN that the match chose.
 */
public class ModuleMethod {
    public final ModuleBody module;
    public final int selector;
    public final Object name;
    public final int numArgs;

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
        this.name = name;
        this.numArgs = numArgs;
    }

    /**
     * Each call here runs the module's match first, with a fresh CallContext, and only then its
     * apply. Kawa's ModuleMethod.apply0 calls module.apply0 directly, with no match step.
     */
    public Object apply0() throws Throwable {
        CallContext ctx = new CallContext();
        return run(module.match0(this, ctx), ctx);
    }

    public Object apply1(Object arg1) throws Throwable {
        CallContext ctx = new CallContext();
        return run(module.match1(this, arg1, ctx), ctx, arg1);
    }

    public Object apply2(Object arg1, Object arg2) throws Throwable {
        CallContext ctx = new CallContext();
        return run(module.match2(this, arg1, arg2, ctx), ctx, arg1, arg2);
    }

    public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        CallContext ctx = new CallContext();
        return run(module.match4(this, arg1, arg2, arg3, arg4, ctx), ctx, arg1, arg2, arg3, arg4);
    }

    /** Applies this procedure to the arguments of an array, as many as it holds. */
    public Object applyN(Object[] args) throws Throwable {
        switch (args.length) {
            case 0:
                return apply0();
            case 1:
                return apply1(args[0]);
            case 2:
                return apply2(args[0], args[1]);
            case 4:
                return apply4(args[0], args[1], args[2], args[3]);
            default:
                // Three arguments, or more than four, are always rejected here with
                // IllegalArgumentException, because NO_MATCH's low 16 bits (0xffff) exceed any
                // argument count. Kawa's ModuleMethod also handles those counts.
                return run(ModuleBody.NO_MATCH, null, args);
        }
    }

    /**
     * A match code of 0 runs the applyN that ctx.pc names; any other code rejects the call, and
     * its low 16 bits give the 1-based index of the argument of the wrong type.
     */
    private Object run(int code, CallContext ctx, Object... args) throws Throwable {
        if (code != 0) {
            int argument = code & 0xffff;
            if (argument < 1 || argument > args.length) {
                throw new IllegalArgumentException(name + " does not take " + args.length + " arguments");
            }
            throw new WrongType(new ClassCastException(), name.toString(), argument, args[argument - 1]);
        }
        switch (ctx.pc) {
            case 0:
                return module.apply0(ctx.proc);
            case 1:
                return module.apply1(ctx.proc, ctx.value1);
            case 2:
                return module.apply2(ctx.proc, ctx.value1, ctx.value2);
            default:
                return module.apply4(ctx.proc, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
        }
    }
}
