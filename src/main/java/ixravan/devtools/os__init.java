/*
 * Sets up the ixravan.devtools.os namespace when the class loads, interning is-windows? and
 * env-string and binding a function object as the root of each. __init0 fills the constants before
 * the namespace and loader bindings are pushed. load then switches into the namespace, runs the
 * loading and transaction steps and attaches metadata and a root to both vars. The bindings are
 * popped even if load fails.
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

public class os__init {
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__11;
    public static Var const__12;
    public static AFn const__15;
    
    static {
        // Must run before load, which reads the const fields that this call fills.
        __init0();
        Class c = RT.classForName("ixravan.devtools.os__init");
        clojure.lang.Compiler.pushNSandLoader(c.getClassLoader());
        try {
            load();
        } finally {
            // Pops the bindings pushed above, whether load returns or throws.
            Var.popThreadBindings();
        }
    }
    
    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            ((IFn) new os$loading__6789__auto____4438()).invoke();
            // The namespace symbol is not clojure.core, so this condition holds and the
            // transaction step runs.
            if (!((Symbol) const__1).equals(const__2)) {
                LockingTransaction.runInTransaction((Callable) new os$fn__4440());
            }
            Var isWindowsVar = os__init.const__3;
            isWindowsVar.setMeta((IPersistentMap) const__11);
            // A new os$is_windows_QMARK_ instance becomes the var's root, so calls made through
            // the var reach it.
            isWindowsVar.bindRoot(new os$is_windows_QMARK_());
            Var envStringVar = os__init.const__12;
            envStringVar.setMeta((IPersistentMap) const__15);
            envStringVar.bindRoot(new os$env_string());
        } catch (Throwable e) {
            // Rethrows the same throwable unchanged, so the real cause reaches whoever first
            // triggered class loading.
            throw rethrow(e);
        }
    }

    public static void __init0() {
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1 = (AFn) Symbol.intern(null, "ixravan.devtools.os");
        const__2 = (AFn) Symbol.intern(null, "clojure.core");
        const__3 = (Var) RT.var("ixravan.devtools.os", "is-windows?");
        // One empty argument vector: is-windows? is listed as taking no arguments.
        const__11 = (AFn) RT.map(
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(
                Tuple.create()
            )),
            RT.keyword(null, "line"),
            5, RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/os.clj"
        );
        const__12 = (Var) RT.var("ixravan.devtools.os", "env-string");
        // Not marked private; the single arity takes env-variable and placeholder positionally.
        const__15 = (AFn) RT.map(
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(
                Tuple.create(
                    Symbol.intern(null, "env-variable"),
                    Symbol.intern(null, "placeholder"))
            )),
            RT.keyword(null, "line"),
            9,
            RT.keyword(null, "column"),
            1, RT.keyword(null, "file"),
            "ixravan/devtools/os.clj");
    }
    
    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("all")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T { throw (T) x; }
}
