/*
 * Registers a Clojure namespace and its function vars when the class is first initialized. The
 * static initializer first builds every var handle and metadata map in initConstants. It then
 * pushes namespace and class-loader thread bindings, runs load, and pops those bindings in a
 * finally block. load switches to the namespace, resets its metadata, runs a loading hook and, for
 * any namespace other than clojure.core, a transaction. It then gives each of eighteen vars its
 * metadata and binds its root to a new function object, and any failure escapes unchecked through
 * rethrow.
 */
package ixravan.devtools.ide;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds each var and metadata map in a static field so that load can reach what initConstants
 * built; only initConstants assigns these fields.
 */
public class api__init {
    /**
     * The clojure.core in-ns var. load calls its root function through getRawRoot, which ignores
     * thread bindings, so a dynamic rebinding of in-ns would not change what runs here.
     */
    public static Var inNsVar;
    /**
     * Namespace symbol that carries the doc map as its own metadata; load passes it to in-ns and
     * also uses it to find the Namespace object.
     */
    public static AFn nsSymbol;
    /**
     * The same doc entry as a separate map, installed on the Namespace object itself by resetMeta
     * in load.
     */
    public static AFn nsMeta;
    /**
     * Compared with nsSymbol so that the transaction step in load is skipped only when this
     * namespace is clojure.core itself.
     */
    public static AFn clojureCoreSymbol;
    /**
     * Each Var field from here on is paired with a Meta map; initConstants fills both, and load
     * installs the map on the var before binding its function.
     */
    public static Var encodeVar;
    public static AFn encodeMeta;
    public static Var categoryVar;
    public static AFn categoryMeta;
    public static Var removeClassFromTitleVar;
    public static AFn removeClassFromTitleMeta;
    public static Var removeLineNumberFromTitleVar;
    public static AFn removeLineNumberFromTitleMeta;
    public static Var nonWhitespaceIndicesVar;
    public static AFn nonWhitespaceIndicesMeta;
    public static Var functionNameIndicesVar;
    public static AFn functionNameIndicesMeta;
    public static Var notComplexConditionalVar;
    public static AFn notComplexConditionalMeta;
    public static Var complexConditionalVar;
    public static AFn complexConditionalMeta;
    public static Var complexConditionalRangeVar;
    public static AFn complexConditionalRangeMeta;
    public static Var squigglyRangeVar;
    public static AFn squigglyRangeMeta;
    public static Var codeSmellVar;
    public static AFn codeSmellMeta;
    public static Var reviewFunctionVar;
    public static AFn reviewFunctionMeta;
    public static Var compositeKeyVar;
    public static AFn compositeKeyMeta;
    public static Var groupByFunctionVar;
    public static AFn groupByFunctionMeta;
    public static Var fileLevelCodeSmellsVar;
    public static AFn fileLevelCodeSmellsMeta;
    public static Var reviewV2Var;
    public static AFn reviewV2Meta;
    public static Var reviewVar;
    public static AFn reviewMeta;
    /**
     * Despite the field name, the metadata built for this var has no private key, so it stays
     * public, as do the review and ->squiggly-range vars.
     */
    public static Var reviewPrivateVar;
    public static AFn reviewPrivateMeta;
    
    static {
        // Must run first, because load dereferences these fields; a var field still null at that
        // point would fail with a NullPointerException.
        initConstants();
        // Pushes thread bindings for the current namespace and the compiler's loader, using this
        // class's own loader so that function classes created during load resolve from the same
        // place.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("ixravan.devtools.ide.api__init").getClassLoader());
        try {
            load();
        }
        finally {
            // Pops the frame pushed above even when load throws, so the caller's namespace and
            // loader bindings come back; without it the thread's binding stack would stay
            // unbalanced.
            Var.popThreadBindings();
        }
    }
    
    /**
     * Runs the namespace body in order. It switches to the namespace and installs its metadata,
     * runs the loading hook and the transaction, then defines the vars one by one, always setting
     * metadata before binding the root.
     */
    public static void load() {
        try {
            ((IFn)inNsVar.getRawRoot()).invoke((Object)nsSymbol);
            ((AReference)Namespace.find((Symbol)nsSymbol)).resetMeta((IPersistentMap)nsMeta);
            ((IFn)new api$loading__6789__auto____140()).invoke();
            // By this point in-ns has switched to the namespace and its metadata has been reset.
            // LockingTransaction may retry its callable on conflict, so the work it runs must
            // tolerate being executed more than once.
            if (!((Symbol)nsSymbol).equals((Object)clojureCoreSymbol)) {
                LockingTransaction.runInTransaction((Callable)new api$fn__33560());
            }
            // setMeta replaces the var's whole metadata map, and it is called before bindRoot so
            // that once the var holds a function it already carries its arglists, doc and private
            // flag.
            final Object setMeta;
            final Var encodeVar = (Var)(setMeta = (Object)api__init.encodeVar);
            ((Var)setMeta).setMeta((IPersistentMap)encodeMeta);
            // bindRoot sets the value seen by every thread that has no dynamic binding of its own;
            // each var gets a fresh instance of its function class.
            encodeVar.bindRoot((Object)new api$encode());
            final Var categoryVar;
            final Var var = categoryVar = api__init.categoryVar;
            var.setMeta((IPersistentMap)categoryMeta);
            // The same two-step pattern repeats for every var below: the metadata is installed
            // first, then a new function object is bound as the root.
            categoryVar.bindRoot((Object)new api$category());
            final Var removeClassFromTitleVar2;
            final Var removeClassFromTitleVar = removeClassFromTitleVar2 = api__init.removeClassFromTitleVar;
            removeClassFromTitleVar.setMeta((IPersistentMap)removeClassFromTitleMeta);
            removeClassFromTitleVar2.bindRoot((Object)new api$remove_class_from_title());
            final Var removeLineNumberFromTitleVar;
            final Var removeLineNumberFromTitleVar2 = removeLineNumberFromTitleVar = api__init.removeLineNumberFromTitleVar;
            removeLineNumberFromTitleVar2.setMeta((IPersistentMap)removeLineNumberFromTitleMeta);
            removeLineNumberFromTitleVar.bindRoot((Object)new api$remove_line_number_from_title());
            final Var nonWhitespaceIndicesVar2;
            final Var nonWhitespaceIndicesVar = nonWhitespaceIndicesVar2 = api__init.nonWhitespaceIndicesVar;
            nonWhitespaceIndicesVar.setMeta((IPersistentMap)nonWhitespaceIndicesMeta);
            nonWhitespaceIndicesVar2.bindRoot((Object)new api$non_whitespace_indices());
            final Var functionNameIndicesVar2;
            final Var functionNameIndicesVar = functionNameIndicesVar2 = api__init.functionNameIndicesVar;
            functionNameIndicesVar.setMeta((IPersistentMap)functionNameIndicesMeta);
            functionNameIndicesVar2.bindRoot((Object)new api$function_name_indices());
            Var notComplexConditionalVar;
            final Var var2 = notComplexConditionalVar = api__init.notComplexConditionalVar;
            var2.setMeta((IPersistentMap)notComplexConditionalMeta);
            notComplexConditionalVar.bindRoot((Object)new api$not_complex_conditional());
            final Var complexConditionalVar2;
            final Var complexConditionalVar = complexConditionalVar2 = api__init.complexConditionalVar;
            complexConditionalVar.setMeta((IPersistentMap)complexConditionalMeta);
            complexConditionalVar2.bindRoot((Object)new api$complex_conditional());
            final Var complexConditionalRangeVar2;
            final Var complexConditionalRangeVar = complexConditionalRangeVar2 = api__init.complexConditionalRangeVar;
            complexConditionalRangeVar.setMeta((IPersistentMap)complexConditionalRangeMeta);
            complexConditionalRangeVar2.bindRoot((Object)new api$complex_conditional_range());
            final Var squigglyRangeVar2;
            final Var squigglyRangeVar = squigglyRangeVar2 = api__init.squigglyRangeVar;
            squigglyRangeVar.setMeta((IPersistentMap)squigglyRangeMeta);
            // ->squiggly-range is bound like the others, but its metadata lacks the private flag,
            // so code outside the namespace can refer to it.
            squigglyRangeVar2.bindRoot((Object)new api$__GT_squiggly_range());
            final Var codeSmellVar2;
            final Var codeSmellVar = codeSmellVar2 = api__init.codeSmellVar;
            codeSmellVar.setMeta((IPersistentMap)codeSmellMeta);
            codeSmellVar2.bindRoot((Object)new api$code_smell());
            final Var reviewFunctionVar2;
            final Var reviewFunctionVar = reviewFunctionVar2 = api__init.reviewFunctionVar;
            reviewFunctionVar.setMeta((IPersistentMap)reviewFunctionMeta);
            // The arglists recorded for review-function show its second parameter destructured as
            // a pair, with the first element ignored and the second named function.
            reviewFunctionVar2.bindRoot((Object)new api$review_function());
            final Var compositeKeyVar2;
            final Var compositeKeyVar = compositeKeyVar2 = api__init.compositeKeyVar;
            compositeKeyVar.setMeta((IPersistentMap)compositeKeyMeta);
            compositeKeyVar2.bindRoot((Object)new api$composite_key());
            final Var groupByFunctionVar2;
            final Var groupByFunctionVar = groupByFunctionVar2 = api__init.groupByFunctionVar;
            groupByFunctionVar.setMeta((IPersistentMap)groupByFunctionMeta);
            groupByFunctionVar2.bindRoot((Object)new api$group_by_function());
            final Var fileLevelCodeSmellsVar;
            final Var fileLevelCodeSmellsVar2 = fileLevelCodeSmellsVar = api__init.fileLevelCodeSmellsVar;
            fileLevelCodeSmellsVar2.setMeta((IPersistentMap)fileLevelCodeSmellsMeta);
            fileLevelCodeSmellsVar.bindRoot((Object)new api$file_level_code_smells());
            final Var reviewV2Var2;
            final Var reviewV2Var = reviewV2Var2 = api__init.reviewV2Var;
            reviewV2Var.setMeta((IPersistentMap)reviewV2Meta);
            // The arglists recorded for ->review-v2 show a map destructured by review, raw-score
            // and score, followed by the file content.
            reviewV2Var2.bindRoot((Object)new api$__GT_review_v2());
            final Var reviewVar2;
            final Var reviewVar = reviewVar2 = api__init.reviewVar;
            reviewVar.setMeta((IPersistentMap)reviewMeta);
            // The public review var takes a single map, pulls file-content out of it and keeps the
            // whole map as opts.
            reviewVar2.bindRoot((Object)new api$review());
            final Var reviewPrivateVar;
            final Var reviewPrivateVar2 = reviewPrivateVar = api__init.reviewPrivateVar;
            reviewPrivateVar2.setMeta((IPersistentMap)reviewPrivateMeta);
            // This is the last binding. If an earlier constructor or setMeta throws, every later
            // var keeps its previous root, which is none for a freshly interned var, because the
            // catch below only rethrows.
            reviewPrivateVar.bindRoot((Object)new api$_review());
        }
        catch (Throwable undeclared) {
            // rethrow never returns, and writing throw here lets the compiler treat this path as
            // ending. The original Throwable reaches the static initializer unwrapped, and the JVM
            // then wraps any non-Error in ExceptionInInitializerError.
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Builds the var handles and metadata maps. RT.var interns each var in its namespace, creating
     * the namespace if it does not exist yet, and returns the same Var for the same name on repeat
     * calls; a second call therefore yields the same handles but new map objects.
     */
    public static void initConstants() {
        inNsVar = (Var)RT.var("clojure.core", "in-ns");
        // Symbol.intern with a null namespace gives an unqualified symbol, and withMeta returns a
        // symbol carrying the doc map. Metadata plays no part in symbol equality, so the
        // comparison with clojureCoreSymbol in load matches on name alone.
        nsSymbol = (AFn)((IObj)Symbol.intern((String)null, "ixravan.devtools.ide.api")).withMeta((IPersistentMap)RT.map(new Object[] { RT.keyword((String)null, "doc"), "This will be our internal backing to the API we publish as a jar to the jetbrains team" }));
        nsMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "doc"), "This will be our internal backing to the API we publish as a jar to the jetbrains team" });
        clojureCoreSymbol = (AFn)Symbol.intern((String)null, "clojure.core");
        encodeVar = (Var)RT.var("ixravan.devtools.ide.api", "encode");
        // private marks the var private, and arglists is a list holding one vector per arity, here
        // a single arity with to-encode. The line, column and file entries record the source
        // position that tools display.
        encodeMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "to-encode")))), RT.keyword((String)null, "line"), 20, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        categoryVar = (Var)RT.var("ixravan.devtools.ide.api", "category");
        // Carries a doc entry besides the usual keys; vars whose map has no doc key show no
        // documentation.
        categoryMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "review")))), RT.keyword((String)null, "doc"), "Move category field into function data structure", RT.keyword((String)null, "line"), 24, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        removeClassFromTitleVar = (Var)RT.var("ixravan.devtools.ide.api", "remove-class-from-title");
        removeClassFromTitleMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "title")))), RT.keyword((String)null, "line"), 34, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        removeLineNumberFromTitleVar = (Var)RT.var("ixravan.devtools.ide.api", "remove-line-number-from-title");
        removeLineNumberFromTitleMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "title")))), RT.keyword((String)null, "line"), 40, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        nonWhitespaceIndicesVar = (Var)RT.var("ixravan.devtools.ide.api", "non-whitespace-indices");
        nonWhitespaceIndicesMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "s")))), RT.keyword((String)null, "line"), 46, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        functionNameIndicesVar = (Var)RT.var("ixravan.devtools.ide.api", "function-name-indices");
        // A single arity taking three parameters in order: function-name, start-line and
        // file-content-lines.
        functionNameIndicesMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "function-name"), Symbol.intern((String)null, "start-line"), Symbol.intern((String)null, "file-content-lines")))), RT.keyword((String)null, "line"), 53, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        notComplexConditionalVar = (Var)RT.var("ixravan.devtools.ide.api", "not-complex-conditional");
        notComplexConditionalMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "review")))), RT.keyword((String)null, "doc"), "Remove the entire function entry from review if it is a complex conditional, it is expected that there should be an empty list after removing complex conditional code smell and hence can be removed entirely", RT.keyword((String)null, "line"), 63, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        complexConditionalVar = (Var)RT.var("ixravan.devtools.ide.api", "complex-conditional");
        complexConditionalMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "review")))), RT.keyword((String)null, "line"), 70, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        complexConditionalRangeVar = (Var)RT.var("ixravan.devtools.ide.api", "complex-conditional-range");
        complexConditionalRangeMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "file-content-lines"), Symbol.intern((String)null, "code-smell")))), RT.keyword((String)null, "doc"), "Puts the squiggly line on the complex conditional itself, from the\n  first non-ws char to the last non-ws char.", RT.keyword((String)null, "line"), 76, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        squigglyRangeVar = (Var)RT.var("ixravan.devtools.ide.api", "->squiggly-range");
        // No private key here, so ->squiggly-range is public; its doc string keeps its embedded
        // line breaks and indentation exactly as written.
        squigglyRangeMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "file-content-lines"), Symbol.intern((String)null, "code-smell"), Symbol.intern((String)null, "function-range")))), RT.keyword((String)null, "doc"), "Finds the squggily range for a function level code smell - this is from the start of the IDENTIFIER part of a function,\n  until the argument list begins, i.e where to draw the warnings:\n  function foo (a, b c)\n           ^^^\n\n  Due to time constraints, we will implement this in a naive way, taking in the full file contents each time.\n  TODO: make a better algorithm, preferably higher up in the call stack\n  ", RT.keyword((String)null, "line"), 93, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        codeSmellVar = (Var)RT.var("ixravan.devtools.ide.api", "code-smell");
        codeSmellMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "file-content"), Symbol.intern((String)null, "code-smells"), Symbol.intern((String)null, "function-range")))), RT.keyword((String)null, "line"), 111, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        reviewFunctionVar = (Var)RT.var("ixravan.devtools.ide.api", "review-function");
        // A Tuple nested inside the outer Tuple builds the destructuring vector with _ and
        // function as the second parameter.
        reviewFunctionMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "file-content"), Tuple.create(Symbol.intern((String)null, "_"), Symbol.intern((String)null, "function"))))), RT.keyword((String)null, "doc"), "`:function` is a list, however they all are the same function in the code but pointing out different code smells.\n Therefore, we can assume that first element will contain correct line numbers and title for all subsequent elements in list.", RT.keyword((String)null, "line"), 118, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        compositeKeyVar = (Var)RT.var("ixravan.devtools.ide.api", "composite-key");
        compositeKeyMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "review-function")))), RT.keyword((String)null, "doc"), "Combine function title and start line number to guarantee unique key for each function definition.\n  This works even if code contains overlapping function definitions.\n  We still keep class name to make sure that we don't get confused if multiple classes in same file.", RT.keyword((String)null, "line"), 135, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        groupByFunctionVar = (Var)RT.var("ixravan.devtools.ide.api", "group-by-function");
        groupByFunctionMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "legacy-review"), Symbol.intern((String)null, "file-content")))), RT.keyword((String)null, "line"), 143, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        fileLevelCodeSmellsVar = (Var)RT.var("ixravan.devtools.ide.api", "file-level-code-smells");
        fileLevelCodeSmellsMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "review")))), RT.keyword((String)null, "line"), 150, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        reviewV2Var = (Var)RT.var("ixravan.devtools.ide.api", "->review-v2");
        // The first parameter is a map form with keys and as, stored as data. RT.map reads its
        // array as alternating keys and values, so each keyword must be directly followed by its
        // value.
        reviewV2Meta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(RT.map(new Object[] { RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "review"), Symbol.intern((String)null, "raw-score"), Symbol.intern((String)null, "score")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "_legacy-review") }), Symbol.intern((String)null, "file-content")))), RT.keyword((String)null, "line"), 158, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        reviewVar = (Var)RT.var("ixravan.devtools.ide.api", "review");
        // The keys vector holds only the symbol file-content, and opts names the whole argument
        // map.
        reviewMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(RT.map(new Object[] { RT.keyword((String)null, "keys"), Tuple.create((Object)Symbol.intern((String)null, "file-content")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "opts") })))), RT.keyword((String)null, "doc"), "IDE specific review \n   * Always returns a json structure\n   * Supplies the IDE with the raw-score for use in delta calls\n   * IDE specific data format", RT.keyword((String)null, "line"), 172, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
        reviewPrivateVar = (Var)RT.var("ixravan.devtools.ide.api", "-review");
        // Two plain parameters, path then file-content; no private key appears, so this var is
        // public.
        reviewPrivateMeta = (AFn)RT.map(new Object[] { RT.keyword((String)null, "arglists"), PersistentList.create((List)Arrays.asList(Tuple.create(Symbol.intern((String)null, "path"), Symbol.intern((String)null, "file-content")))), RT.keyword((String)null, "doc"), "Entrypoint for java integrations", RT.keyword((String)null, "line"), 186, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/ide/api.clj" });
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked and a no-op at run time, so the throwable leaves
        // unchanged and the compiler does not demand a throws clause for checked types.
        throw (T) thrown;
    }
}
