/*
 * Sets up the ixravan.devtools.score namespace when the class loads: it interns thirteen vars,
 * attaches a metadata map to each and binds its root. Eleven roots are function objects, and two
 * are plain numbers: default-max-functions and max-allowed-line-length. The static block fills
 * every constant through __init0, pushes namespace and loader bindings, runs load and pops the
 * bindings in a finally block. load switches into the namespace, runs the loading and transaction
 * steps, then sets metadata and a root for each var in the order the fields are declared.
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

public class score__init {
    /**
     * Holds clojure.core/in-ns, which load invokes first with the namespace symbol.
     */
    public static Var const__0;
    /**
     * const__1 and const__2 are unqualified symbols; they are typed as AFn here and cast back to
     * Symbol for the comparison in load.
     */
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static AFn const__12;
    public static Var const__13;
    public static AFn const__16;
    /**
     * Typed Object rather than AFn because it holds a boxed Long, the root value for
     * default-max-functions.
     */
    public static Object const__17;
    public static Var const__18;
    public static AFn const__21;
    public static Var const__22;
    public static AFn const__25;
    public static Var const__26;
    public static AFn const__29;
    public static Var const__30;
    public static AFn const__33;
    public static Var const__34;
    public static AFn const__37;
    public static Var const__38;
    public static AFn const__41;
    public static Var const__42;
    public static AFn const__44;
    /**
     * Also a boxed Long; it becomes the root of max-allowed-line-length.
     */
    public static Object const__45;
    public static Var const__46;
    public static AFn const__49;
    public static Var const__50;
    public static AFn const__53;
    public static Var const__54;
    public static AFn const__57;
    public static Var const__58;
    public static AFn const__61;

    static {
        // __init0 comes first, because load dereferences these static fields and would hit null
        // without it.
        __init0();
        Class c = RT.classForName("ixravan.devtools.score__init");
        clojure.lang.Compiler.pushNSandLoader(c.getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }
    
    /**
     * Makes the namespace current through in-ns and runs the loading function object before any
     * var is touched.
     */
    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            ((IFn) new score$loading__6789__auto____4434()).invoke();
            // The namespace symbol differs from clojure.core, so the transaction step wrapped in
            // an STM transaction runs here.
            if (!((Symbol) const__1).equals(const__2)) {
                LockingTransaction.runInTransaction((Callable) new score$fn__33509());
            }
            Var withContentVar = score__init.const__3;
            // Each var gets its metadata first, then its root; the same two steps repeat for every
            // var below.
            withContentVar.setMeta((IPersistentMap) const__12);
            // The root is a new score$with_content instance, and calls through the var invoke it.
            withContentVar.bindRoot(new score$with_content());
            Var defaultMaxFunctionsVar = score__init.const__13;
            defaultMaxFunctionsVar.setMeta((IPersistentMap) const__16);
            // Binds a number, not a function: the root becomes the boxed long 10 held in
            // const__17.
            defaultMaxFunctionsVar.bindRoot(const__17);
            Var contentOfVar = score__init.const__18;
            contentOfVar.setMeta((IPersistentMap) const__21);
            contentOfVar.bindRoot(new score$content_of());
            Var extractFunctionsVar = score__init.const__22;
            extractFunctionsVar.setMeta((IPersistentMap) const__25);
            extractFunctionsVar.bindRoot(new score$extract_functions());
            Var enclosingFunctionsVar = score__init.const__26;
            enclosingFunctionsVar.setMeta((IPersistentMap) const__29);
            enclosingFunctionsVar.bindRoot(new score$enclosing_functions());
            Var pruneReviewVar = score__init.const__30;
            pruneReviewVar.setMeta((IPersistentMap) const__33);
            pruneReviewVar.bindRoot(new score$prune_review());
            Var presentableScoreVar = score__init.const__34;
            presentableScoreVar.setMeta((IPersistentMap) const__37);
            presentableScoreVar.bindRoot(new score$__GT_presentable_score());
            Var scorableVar = score__init.const__38;
            scorableVar.setMeta((IPersistentMap) const__41);
            scorableVar.bindRoot(new score$scorable_QMARK_());
            Var maxAllowedLineLengthVar = score__init.const__42;
            maxAllowedLineLengthVar.setMeta((IPersistentMap) const__44);
            // Same pattern as default-max-functions: the root is the long 350 from const__45, not
            // a callable.
            maxAllowedLineLengthVar.bindRoot(const__45);
            Var validContentVar = score__init.const__46;
            validContentVar.setMeta((IPersistentMap) const__49);
            validContentVar.bindRoot(new score$valid_content_QMARK_());
            Var reviewReturnObjectVar = score__init.const__50;
            reviewReturnObjectVar.setMeta((IPersistentMap) const__53);
            reviewReturnObjectVar.bindRoot(new score$__GT_review_return_object());
            Var reviewVar = score__init.const__54;
            reviewVar.setMeta((IPersistentMap) const__57);
            reviewVar.bindRoot(new score$review());
            // Bound last; if any earlier setMeta or bindRoot throws, the catch below exits and
            // this var, like every var after the failing one, stays interned but unbound.
            Var generateCsCompletionOutputVar = score__init.const__58;
            generateCsCompletionOutputVar.setMeta((IPersistentMap) const__61);
            generateCsCompletionOutputVar.bindRoot(new score$generate_cs_completion_output());
        } catch (Throwable e) {
            // Rethrows the original throwable without wrapping, leaving any wrapping to the JVM's
            // static-initializer handling.
            throw rethrow(e);
        }
    }

    /**
     * Resolves each var and builds every metadata map up front; RT.var creates the namespace if it
     * does not yet exist and interns the var in it.
     */
    public static void __init0() {
        const__0 = (Var) RT.var("clojure.core", "in-ns");
        const__1 = (AFn) Symbol.intern(null, "ixravan.devtools.score");
        const__2 = (AFn) Symbol.intern(null, "clojure.core");
        const__3 = (Var) RT.var("ixravan.devtools.score", "with-content");
        // The single arity for with-content is [context {:keys [content] :as file-info}]: the
        // second argument's :content is bound to content, and the whole map to file-info.
        const__12 = (AFn) RT.map(
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(
                Tuple.create(
                    Symbol.intern(null, "context"),
                    RT.map(
                        RT.keyword(null, "keys"),
                        Tuple.create(
                                Symbol.intern(null, "content")
                        ),
                        RT.keyword(null, "as"),
                        Symbol.intern(null, "file-info")))
            )),
            RT.keyword(null, "doc"),
            "Score the contents of input",
            RT.keyword(null, "line"),
            16,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/score.clj"
        );
        // Metadata for a value holds only the private flag and the :line, :column and :file
        // entries; there is no arglists or doc.
        const__13 = (Var) RT.var("ixravan.devtools.score", "default-max-functions");
        const__16 = (AFn) RT.map(
            RT.keyword(null, "private"),
            Boolean.TRUE,
            RT.keyword(null, "line"),
            25,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/score.clj"
        );
        const__17 = 10L;
        const__18 = (Var) RT.var("ixravan.devtools.score", "content-of");
        // content-of takes one map and destructures only :path from it.
        const__21 = (AFn) RT.map(
            RT.keyword(null, "private"),
            Boolean.TRUE,
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(
                Tuple.create(
                    RT.map(
                        RT.keyword(null, "keys"),
                        Tuple.create(
                            Symbol.intern(null, "path"))))
            )),
            RT.keyword(null, "doc"),
            "Get contents from path or stdin",
            RT.keyword(null, "line"),
            27,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/score.clj"
        );
        const__22 = (Var) RT.var("ixravan.devtools.score", "extract-functions");
        // extract-functions takes four positional arguments, with no destructuring.
        const__25 = (AFn) RT.map(
            RT.keyword(null, "private"),
            Boolean.TRUE,
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(
                Tuple.create(
                    Symbol.intern(null, "file-name"),
                    Symbol.intern(null, "path"),
                    Symbol.intern(null, "line-numbers"),
                    Symbol.intern(null, "max-functions")
                )
            )),
            RT.keyword(null, "line"),
            37,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/score.clj"
        );
        const__26 = (Var) RT.var("ixravan.devtools.score", "enclosing-functions");
        // Public, unlike the vars around it; the map argument names four keys, and the whole map
        // is bound to _opts.
        const__29 = (AFn) RT.map(
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(
                Tuple.create(
                    RT.map(
                        RT.keyword(null, "keys"),
                        Tuple.create(
                            Symbol.intern(null, "file-name"),
                            Symbol.intern(null, "path"),
                            Symbol.intern(null, "line-no"),
                            Symbol.intern(null, "max-functions")),
                        RT.keyword(null, "as"),
                        Symbol.intern(null, "_opts"))
                )
            )),
            RT.keyword(null, "line"),
            48,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/score.clj"
        );
        const__30 = (Var) RT.var("ixravan.devtools.score", "prune-review");
        // prune-review is private and takes one positional argument.
        const__33 = (AFn) RT.map(
            RT.keyword(null, "private"),
            Boolean.TRUE,
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(
                Tuple.create(
                    Symbol.intern(null, "review")
                )
            )),
            RT.keyword(null, "line"),
            67,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/score.clj"
        );
        const__34 = (Var) RT.var("ixravan.devtools.score", "->presentable-score");
        // Only :high-resolution-score is destructured from the map; the doc string keeps its
        // embedded newlines and indented continuation lines.
        const__37 = (AFn) RT.map(
            RT.keyword(null, "private"),
            Boolean.TRUE,
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(
                Tuple.create(
                    RT.map(
                        RT.keyword(null, "keys"),
                        Tuple.create(
                            Symbol.intern(null, "high-resolution-score"))))
            )),
            RT.keyword(null, "doc"),
            "We're now using a code health curve with exponential decay. That means, the closer we\n   get to 1.0, the more precision we include.\n   To make sure the code health scores are user-friendly, we round everything above 1.1. Once\n   we get lower scores, we instead use the full precision so that even minor declines/improvements\n   become visble.",
            RT.keyword(null, "line"),
            77,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/score.clj"
        );
        const__38 = (Var) RT.var("ixravan.devtools.score", "scorable?");
        // scorable? destructures :path and :file-name from its single map argument.
        const__41 = (AFn) RT.map(
            RT.keyword(null, "private"),
            Boolean.TRUE,
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(
                Tuple.create(
                    RT.map(
                        RT.keyword(null, "keys"),
                        Tuple.create(
                            Symbol.intern(null, "path"),
                            Symbol.intern(null, "file-name"))))
            )),
            RT.keyword(null, "line"),
            86,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/score.clj"
        );
        const__42 = (Var) RT.var("ixravan.devtools.score", "max-allowed-line-length");
        const__44 = (AFn) RT.map(
            RT.keyword(null, "private"),
            Boolean.TRUE,
            RT.keyword(null, "line"),
            99,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/score.clj"
        );
        // Autoboxed to a Long, because the field is typed Object.
        const__45 = 350L;
        const__46 = (Var) RT.var("ixravan.devtools.score", "valid-content?");
        // valid-content? is public and reads only :content from its map argument.
        const__49 = (AFn) RT.map(
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(
                Tuple.create(
                    RT.map(
                        RT.keyword(null, "keys"),
                        Tuple.create(
                            Symbol.intern(null, "content"))))
            )),
            RT.keyword(null, "line"),
            101,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/score.clj"
        );
        const__50 = (Var) RT.var("ixravan.devtools.score", "->review-return-object");
        // Three positional arguments are followed by a map from which only :include-raw-score is
        // destructured.
        const__53 = (AFn) RT.map(
            RT.keyword(null, "private"),
            Boolean.TRUE,
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(
                Tuple.create(
                    Symbol.intern(null, "score"),
                    Symbol.intern(null, "context"),
                    Symbol.intern(null, "name-and-content"),
                    RT.map(
                        RT.keyword(null, "keys"),
                        Tuple.create(
                            Symbol.intern(null, "include-raw-score"))))
            )),
             RT.keyword(null, "line"),
             122,
             RT.keyword(null, "column"),
             1,
             RT.keyword(null, "file"),
             "ixravan/devtools/score.clj"
        );
        const__54 = (Var) RT.var("ixravan.devtools.score", "review");
        // review is public and takes context and opts positionally.
        const__57 = (AFn) RT.map(
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(
                Tuple.create(
                    Symbol.intern(null, "context"), Symbol.intern(null, "opts"))
                )
            ),
            RT.keyword(null, "line"),
            133,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/score.clj"
        );
        const__58 = (Var) RT.var("ixravan.devtools.score", "generate-cs-completion-output");
        // One empty argument vector, so the function takes no arguments; it is private and carries
        // a doc string.
        const__61 = (AFn) RT.map(
            RT.keyword(null, "private"),
            Boolean.TRUE,
            RT.keyword(null, "arglists"),
            PersistentList.create(Arrays.asList(Tuple.create())),
            RT.keyword(null, "doc"),
            "Use this to generate a string to use in the cs_completion script for --file-type",
            RT.keyword(null, "line"),
            142,
            RT.keyword(null, "column"),
            1,
            RT.keyword(null, "file"),
            "ixravan/devtools/score.clj"
        );
    }
    
    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("all")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T { throw (T) x; }
}
