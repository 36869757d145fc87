/*
 * Gives each screen a table that maps Symbols to the screen, its components and its event
 * handlers, plus lists that the screen's constructor fills and $define replays in order. A
 * subclass constructor first calls procedures to turn its frame into ModuleMethods indexed by
 * selector. It then registers components, events and thunks with those ModuleMethods. Events come
 * back through dispatchEvent and dispatchGenericEvent, which look up a handler under the key
 * "component$event" and run it through apply.
 */
package com.cynetro.dilip7080909.gbprostatus;

import android.util.Log;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;

import java.util.ArrayList;
import java.util.HashMap;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;

/**
 * What the app's screens share as their blocks run: the form environment, which binds the
 * components and the event handlers by name, the global-var environment, and the lists that
 * $define works through. A screen's frame reaches these members through its ModuleMethods.
 */
public abstract class AppScreen extends Form {
    // The procedures that each frame handles at selectors 1 to 17 (none at 6), and their arities.
    private static final String[] PROCEDURES = {null, "getSimpleName", "onCreate", "android-log-form",
            "add-to-form-environment", "lookup-in-form-environment", null, "is-bound-in-form-environment",
            "add-to-global-var-environment", "add-to-events", "add-to-components", "add-to-global-vars",
            "add-to-form-do-after-creation", "send-error", "process-exception", "dispatchEvent",
            "dispatchGenericEvent", "lookup-handler"};
    /**
     * Read at the same index as PROCEDURES: add-to-components at 10 takes 4, the four parts
     * addToComponents stores, and slots 0 and 6 get no ModuleMethod because their name is null.
     */
    private static final int[] ARITIES = {0, 1, 1, 1, 2, 2, 0, 1, 2, 2, 4, 2, 1, 1, 1, 4, 4, 2};

    /**
     * Holds the screen under its class name, each component under its field name and each handler
     * under "Component$Event", all in one key space.
     */
    private final HashMap<Symbol, Object> formEnvironment = new HashMap<>();
    private final HashMap<Symbol, Object> globalVarEnvironment = new HashMap<>();
    private final ArrayList<Object[]> events = new ArrayList<>();
    private final ArrayList<Object[]> components = new ArrayList<>();
    private final ArrayList<Object[]> globalVars = new ArrayList<>();
    private final ArrayList<Object> formDoAfterCreation = new ArrayList<>();

    /**
     * The frame's ModuleMethods, indexed by selector: the shared procedures, then from selector 18
     * on the screen's own, which take no arguments.
     */
    protected ModuleMethod[] procedures(ModuleBody frame, String... screenProcedures) {
        // Example: Image passes 14 names, so the array has 18 + 14 = 32 slots and its own names
        // take selectors 18 to 31; slot 0 stays null.
        ModuleMethod[] procedures = new ModuleMethod[PROCEDURES.length + screenProcedures.length];
        for (int selector = 1; selector < procedures.length; selector++) {
            boolean shared = selector < PROCEDURES.length;
            // Example: Button_Download$Click is Image's name at index 11, so it gets selector 18 +
            // 11 = 29, the slot Image hands to defineEvent.
            String name = shared ? PROCEDURES[selector] : screenProcedures[selector - PROCEDURES.length];
            if (name != null) {
                procedures[selector] = new ModuleMethod(frame, selector, name, shared ? ARITIES[selector] : 0);
            }
        }
        return procedures;
    }

    /** Binds the handler of componentName's event and registers the event at creation. */
    protected void defineEvent(String componentName, String eventName, ModuleMethod handler) {
        addToFormEnvironment(Symbol.valueOf(componentName + "$" + eventName), handler);
        addToEvents(componentName, eventName);
    }

    /**
     * Creates the components, each bound under its name, registers the events, then runs the
     * global vars' thunks, the components' property thunks and the after-creation thunks.
     */
    @Override
    public void $define() {
        // Lets components whose container name is the screen's class name, such as "Image", find
        // the screen itself.
        addToFormEnvironment(Symbol.valueOf(getSimpleName(this).toString()), this);
        try {
            for (Object[] component : components) {
                // The container must be the screen or a component earlier in the list, as
                // HorizontalArrangement1 is for Button_Download; an unknown name yields null.
                Object container = lookupInFormEnvironment(Symbol.valueOf(component[0].toString()));
                // The component class needs a public constructor taking a ComponentContainer, or
                // this throws and the catch below ends $define.
                Object created = ((Class<?>) component[1]).getConstructor(ComponentContainer.class).newInstance(container);
                // getField sees only public fields, so each component needs a public field named
                // exactly as registered; the screens' static thunks read components through it.
                getClass().getField(component[2].toString()).set(this, created);
                addToFormEnvironment(Symbol.valueOf(component[2].toString()), created);
            }
            for (Object[] event : events) {
                EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
            }
            for (Object[] var : globalVars) {
                // The thunk's result becomes the variable's first value; neither shown screen
                // registers a global var.
                addToGlobalVarEnvironment((Symbol) var[0], ((ModuleMethod) var[1]).apply0());
            }
            // Property thunks run only after every component exists, so one may touch any
            // component; after-creation thunks run last.
            for (Object[] component : components) {
                ((ModuleMethod) component[3]).apply0();
            }
            for (Object thunk : formDoAfterCreation) {
                ((ModuleMethod) thunk).apply0();
            }
        } catch (Throwable e) {
            // Any failure skips all remaining steps; components already created stay bound.
            androidLogForm(e);
            processException(e);
        }
    }

    public void addToFormEnvironment(Symbol name, Object value) {
        formEnvironment.put(name, value);
    }

    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, null);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        // A name bound to null yields null here, not defaultValue.
        return formEnvironment.getOrDefault(name, defaultValue);
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        // Tells a name bound to null apart from an unbound one, which a lookup alone cannot.
        return formEnvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object value) {
        globalVarEnvironment.put(name, value);
    }

    public void addToEvents(Object componentName, Object eventName) {
        events.add(new Object[]{componentName, eventName});
    }

    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        components.add(new Object[]{containerName, componentType, componentName, initThunk});
    }

    public void addToGlobalVars(Object var, Object valueThunk) {
        globalVars.add(new Object[]{var, valueThunk});
    }

    public void addToFormDoAfterCreation(Object thunk) {
        formDoAfterCreation.add(thunk);
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }

    /** Runs componentName's handler when component is the one bound to that name. */
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        Object handler = lookupHandler(componentName, eventName);
        // Example: a click from the Button bound as Button1 finds Button1$Click and passes the
        // identity check, so the result is true once the handler finishes. Another object
        // reporting the name Button1 gets false, and nothing runs.
        return handler != null && lookupInFormEnvironment(Symbol.valueOf(componentName)) == component
                && apply(handler, args);
    }

    /** Runs the handler of that event for any component of component's type, if there is one. */
    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        // Example: a Button's Click looks for "any$Button$Click"; neither shown screen defines
        // one, so the call does nothing.
        Object handler = lookupHandler("any$" + getSimpleName(component), eventName);
        if (handler != null) {
            // The handler receives the component and the flag before the event's own arguments, so
            // an event with no arguments passes two.
            Object[] handlerArgs = new Object[args.length + 2];
            handlerArgs[0] = component;
            handlerArgs[1] = notAlreadyHandled;
            System.arraycopy(args, 0, handlerArgs, 2, args.length);
            apply(handler, handlerArgs);
        }
    }

    // An error in a handler's blocks is shown to the user, and the event counts as not handled.
    private boolean apply(Object handler, Object[] args) {
        try {
            ((ModuleMethod) handler).applyN(args);
            return true;
        } catch (Throwable e) {
            androidLogForm(e);
            processException(e);
            return false;
        }
    }

    public void sendError(Object message) {
        showError(String.valueOf(message));
    }

    public void processException(Object exception) {
        // The argument must be a Throwable; its message is what the user sees.
        sendError(((Throwable) exception).getMessage());
    }

    public Object getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
        // The log tag is the screen's class name, e.g. "Screen1", whatever object is logged.
        Log.i(getSimpleName(this).toString(), String.valueOf(message));
    }
}
