/*
 * Sets up the ixravan.devtools.errors namespace when the class loads: it interns three vars, gives
 * each a metadata map and binds its root. The static block fills the constant fields through
 * __init0, pushes namespace and class-loader bindings, runs load, then pops those bindings. load
 * switches into the namespace and runs its loading step and its transaction step. It then sets
 * metadata and a root for throw-at-user, the private exit-codes map and throw-at-user-with-code,
 * in that order.
 */
package ixravan.devtools;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class errors__init {
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__11;
    public static Var const__12;
    public static AFn const__15;
    public static AFn const__22;
    public static Var const__23;
    public static AFn const__26;
    
    static {
        // __init0 must come first: load reads every const field, and each one stays null until
        // this call fills it.
        __init0();
        Class c = RT.classForName("ixravan.devtools.errors__init");
        // Pushes thread bindings for the current namespace and this class's loader, so the loading
        // code below runs against them; the finally block pops them again.
        clojure.lang.Compiler.pushNSandLoader(c.getClassLoader());
        try {
            load();
        } finally {
            // Runs even when load throws, so the bindings pushed above never outlive the
            // initializer.
            Var.popThreadBindings();
        }
    }
    
    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            ((IFn) new errors$loading__6789__auto____599()).invoke();
            // Symbol equality compares both namespace and name; the two symbols here are
            // unqualified and differ, so the transaction step runs for this namespace.
            if (!((Symbol) const__1).equals(const__2)) {
                LockingTransaction.runInTransaction((Callable) new errors$fn__601());
            }
            Var throwAtUserVar = errors__init.const__3;
            // The metadata replaces the var's map before the root is bound; its arglists give two
            // arities, (msg) and (msg map).
            throwAtUserVar.setMeta((IPersistentMap) const__11);
            throwAtUserVar.bindRoot(new errors$throw_at_user());
            Var exitCodesVar = errors__init.const__12;
            exitCodesVar.setMeta((IPersistentMap) const__15);
            // The root is the map itself, not a function: :success 0, :unexpected-error 1 and
            // :validation-error 2, stored as longs.
            exitCodesVar.bindRoot(const__22);
            Var throwAtUserWithCodeVar = errors__init.const__23;
            throwAtUserWithCodeVar.setMeta((IPersistentMap) const__26);
            throwAtUserWithCodeVar.bindRoot(new errors$throw_at_user_with_code());
        } catch (Throwable e) {
            // The original throwable propagates unwrapped; if it is not an Error, the JVM hands it
            // to the class's first user inside an ExceptionInInitializerError.
            throw rethrow(e);
        }
    }

    public static void __init0() {
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1 = (AFn) Symbol.intern(null, "ixravan.devtools.errors");
        const__2 = (AFn) Symbol.intern(null, "clojure.core");
        const__3 = (Var) RT.var("ixravan.devtools.errors", "throw-at-user");
        const__11 = (AFn) RT.map(
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(
                Tuple.create(
                    Symbol.intern(null, "msg")
                ),
                Tuple.create(
                    Symbol.intern(null, "msg"),
                    Symbol.intern(null, "map")
                )
            )),
            RT.keyword(null, "line"),
            3,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/errors.clj"
        );
        const__12 = (Var) RT.var("ixravan.devtools.errors", "exit-codes");
        // Marked private, so other namespaces cannot refer to exit-codes directly; there is no
        // arglists entry, because the var holds a value.
        const__15 = (AFn) RT.map(
            RT.keyword(null, "private"),
            Boolean.TRUE,
            RT.keyword(null, "line"),
            9,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/errors.clj"
        );
        const__22 = (AFn) RT.map(
            RT.keyword(null, "success"),
            0L,
            RT.keyword(null, "unexpected-error"),
            1L,
            RT.keyword(null, "validation-error"),
            2L
        );
        const__23 = (Var) RT.var("ixravan.devtools.errors", "throw-at-user-with-code");
        // Only one arity, (msg code), whereas throw-at-user has two.
        const__26 = (AFn) RT.map(
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(
                Tuple.create(
                    Symbol.intern(null, "msg"),
                    Symbol.intern(null, "code")
                )
            )),
            RT.keyword(null, "line"),
            14,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/errors.clj");
    }
    
    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("all")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T { throw (T) x; }
}
