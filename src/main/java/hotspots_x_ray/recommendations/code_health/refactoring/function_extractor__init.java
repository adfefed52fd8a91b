/*
 * Loading this class defines a Clojure namespace and its functions. The static initializer runs
 * __init0 to fill the static Var and metadata fields, then runs load() inside thread bindings that
 * are popped again in a finally block. load() switches into the namespace and replaces its
 * metadata with a doc map. It runs a loading function, and runs one more function in an STM
 * transaction unless the namespace symbol equals clojure.core. It then binds eleven Vars, each to
 * a fresh function object with its metadata. Eight of those carry :private true and three (all,
 * line-number->enclosing-function, line-numbers->enclosing-functions) do not.
 */
package hotspots_x_ray.recommendations.code_health.refactoring;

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
import java.util.concurrent.Callable;

public class function_extractor__init
  {
  /**
   * The clojure.core/in-ns Var; load() calls its root to make this namespace current before any
   * definitions are bound.
   */
  static public Var const__0;
  /**
   * The namespace symbol, carrying the same doc map as metadata that const__3 holds on its own.
   */
  static public AFn const__1;
  static public AFn const__3;
  /**
   * Compared with const__1 in load() to decide whether the transaction step runs.
   */
  static public AFn const__4;
  /**
   * From here on, each Var field is paired with the AFn field after it, which holds the metadata
   * map that load() attaches to that Var.
   */
  static public Var const__5;
  static public AFn const__14;
  static public Var const__15;
  static public AFn const__18;
  static public Var const__19;
  static public AFn const__22;
  static public Var const__23;
  static public AFn const__26;
  static public Var const__27;
  static public AFn const__30;
  static public Var const__31;
  static public AFn const__34;
  static public Var const__35;
  static public AFn const__38;
  static public Var const__39;
  static public AFn const__42;
  static public Var const__43;
  static public AFn const__46;
  static public Var const__47;
  static public AFn const__50;
  static public Var const__51;
  static public AFn const__54;
  
  static
    {
    // Runs first because load() reads every static field and would hit nulls if they were still
    // unset.
    __init0();
    // Pushes thread bindings for the current namespace and the class loader taken from this class.
    // That way in-ns and the definitions in load() act in a binding scope, and the finally block
    // below pops it even when load() throws.
    clojure . lang . Compiler . pushNSandLoader(RT . classForName("hotspots_x_ray.recommendations.code_health.refactoring.function_extractor__init") . getClassLoader());
    // Any Throwable from load() escapes the static initializer after the bindings are popped, so
    // loading this class fails.
    try{load();}
    finally
      {clojure . lang . Var . popThreadBindings();}
    }
  
  /**
   * Needs __init0 to have run; the Var handles it uses are interned by RT.var there, so binding
   * their roots here defines them in the namespace.
   */
  static public void load()
    {try{((IFn)const__0 . getRawRoot()) . invoke((Object)const__1);
    ((AReference)(Namespace . find((Symbol)const__1))) . resetMeta((IPersistentMap)const__3);
    ((IFn)(new function_extractor$loading__6789__auto____33474())) . invoke();
    // Symbol.equals compares namespace and name, not metadata. The name of const__1 differs from
    // clojure.core, so the else branch is the one taken here.
    if(((Symbol)const__1) . equals(const__4))
      ;
    else
      LockingTransaction . runInTransaction((Callable)(new function_extractor$fn__33476()));
    // Each block below follows the same order: take the interned Var, replace its metadata with
    // the prepared map, then bind its root to a new function instance. Until bindRoot runs, the
    // Var is unbound, so calls through it before this point would fail.
    Var  startColumnFor = const__5;
    // setMeta replaces rather than merges, so metadata from an earlier load of this namespace is
    // discarded and only the :private, :arglists, source and file entries remain.
    startColumnFor . setMeta((IPersistentMap)const__14);
    startColumnFor . bindRoot((Object)(new function_extractor$start_column_for()));
    Var  endColumnFor = const__15;
    endColumnFor . setMeta((IPersistentMap)const__18);
    endColumnFor . bindRoot((Object)(new function_extractor$end_column_for()));
    Var  withColumnMetadata = const__19;
    withColumnMetadata . setMeta((IPersistentMap)const__22);
    // Its metadata map is the only private one here that also carries a :doc string.
    withColumnMetadata . bindRoot((Object)(new function_extractor$with_column_metadata()));
    Var  codeField = const__23;
    codeField . setMeta((IPersistentMap)const__26);
    codeField . bindRoot((Object)(new function_extractor$code_field()));
    Var  codeByLoco = const__27;
    codeByLoco . setMeta((IPersistentMap)const__30);
    codeByLoco . bindRoot((Object)(new function_extractor$code_by_loco()));
    Var  withActiveCodeSize = const__31;
    withActiveCodeSize . setMeta((IPersistentMap)const__34);
    withActiveCodeSize . bindRoot((Object)(new function_extractor$with_active_code_size()));
    Var  findFnEnclosing = const__35;
    findFnEnclosing . setMeta((IPersistentMap)const__38);
    // Its arglist names a line number, language rules and a collection of functions, all passed in
    // by the caller.
    findFnEnclosing . bindRoot((Object)(new function_extractor$find_fn_enclosing()));
    Var  parse = const__39;
    parse . setMeta((IPersistentMap)const__42);
    // Marked private, so code in other namespaces cannot refer to it by name; calls go through the
    // public Vars bound after it.
    parse . bindRoot((Object)(new function_extractor$parse()));
    Var  all = const__43;
    all . setMeta((IPersistentMap)const__46);
    // Has no :private key in its metadata, so it is public; it takes a file path and an input.
    all . bindRoot((Object)(new function_extractor$all()));
    Var  lineNumberToEnclosingFunction = const__47;
    lineNumberToEnclosingFunction . setMeta((IPersistentMap)const__50);
    // Public; same first two parameters as all, plus one line number.
    lineNumberToEnclosingFunction . bindRoot((Object)(new function_extractor$line_number__GT_enclosing_function()));
    Var  lineNumbersToEnclosingFunctions = const__51;
    lineNumbersToEnclosingFunctions . setMeta((IPersistentMap)const__54);
    // Public; the last Var bound here, taking a seq of line numbers in place of the single one.
    lineNumbersToEnclosingFunctions . bindRoot((Object)(new function_extractor$line_numbers__GT_enclosing_functions()));
    }catch(Throwable undeclared)
    {throw rethrow$(undeclared);}
    }
  
  /**
   * Builds every constant load() needs. It interns the Vars by namespace and name, and builds the
   * symbol and the keyword-keyed metadata maps, so repeated calls yield Vars equal to the ones
   * already interned.
   */
  static public void __init0()
    {
    // RT.var finds or interns the Var in the named namespace, so this is the same in-ns Var that
    // clojure.core uses.
    const__0  = ((Var)(RT . var("clojure.core" ,"in-ns")));
    // The doc text is kept twice: once as metadata on the symbol and once in const__3. A namespace
    // holds its own metadata apart from that of the symbol naming it.
    const__1  = ((AFn)(((IObj)(Symbol . intern((String)null, "hotspots-x-ray.recommendations.code-health.refactoring.function-extractor"))) . withMeta((IPersistentMap)(RT . map((Object)(RT . keyword((String)null, "doc")), (Object)"When refactoring code, we need to take care when extracting its surrounding context. This is particularly true \n   in languages like JS and TS where there are multiple ways of defining a function. For example, a \n   JS function expression needs to also contain the variable/constant which the function is \n   bound to (e.g. const adder = function(a, b) { ... } )\n   \n   This module encapsulates the function extraction code so that it can be re-used across \n   our clients (IDE, CLI, etc.).")))));
    const__3  = ((AFn)(RT . map((Object)(RT . keyword((String)null, "doc")), (Object)"When refactoring code, we need to take care when extracting its surrounding context. This is particularly true \n   in languages like JS and TS where there are multiple ways of defining a function. For example, a \n   JS function expression needs to also contain the variable/constant which the function is \n   bound to (e.g. const adder = function(a, b) { ... } )\n   \n   This module encapsulates the function extraction code so that it can be re-used across \n   our clients (IDE, CLI, etc.).")));
    // No metadata attached, so it serves only for the equality test in load().
    const__4  = ((AFn)(Symbol . intern((String)null, "clojure.core")));
    const__5  = ((Var)(RT . var("hotspots-x-ray.recommendations.code-health.refactoring.function-extractor", "start-column-for")));
    // Arglists here is a list holding one vector that destructures a map with :keys [body], so the
    // function takes a single map argument. The :line, :column and :file entries record its source
    // position for tools and error reports.
    const__14  = ((AFn)(RT . map((Object)(RT . keyword((String)null, "private")), (Object)Boolean . TRUE, (Object)(RT . keyword((String)null, "arglists")), (Object)(PersistentList . create(Arrays.asList(new Object[]{Tuple . create((Object)(RT . map((Object)(RT . keyword((String)null, "keys")), (Object)(Tuple . create(Symbol . intern((String)null, "body"))))))}))), (Object)(RT . keyword((String)null, "line")), (Object)17, (Object)(RT . keyword((String)null, "column")), (Object)1, (Object)(RT . keyword((String)null, "file")), (Object)"hotspots_x_ray/recommendations/code_health/refactoring/function_extractor.clj")));
    const__15  = ((Var)(RT . var("hotspots-x-ray.recommendations.code-health.refactoring.function-extractor", "end-column-for")));
    // Same shape as the previous map, with one map argument destructured on body, differing only
    // in source position.
    const__18  = ((AFn)(RT . map((Object)(RT . keyword((String)null, "private")), (Object)Boolean . TRUE, (Object)(RT . keyword((String)null, "arglists")), (Object)(PersistentList . create(Arrays.asList(new Object[]{Tuple . create((Object)(RT . map((Object)(RT . keyword((String)null, "keys")), (Object)(Tuple . create(Symbol . intern((String)null, "body"))))))}))), (Object)(RT . keyword((String)null, "line")), (Object)22, (Object)(RT . keyword((String)null, "column")), (Object)1, (Object)(RT . keyword((String)null, "file")), (Object)"hotspots_x_ray/recommendations/code_health/refactoring/function_extractor.clj")));
    const__19  = ((Var)(RT . var("hotspots-x-ray.recommendations.code-health.refactoring.function-extractor", "with-column-metadata")));
    // One plain argument named a-fn, plus a :doc string next to the :private flag.
    const__22  = ((AFn)(RT . map((Object)(RT . keyword((String)null, "private")), (Object)Boolean . TRUE, (Object)(RT . keyword((String)null, "arglists")), (Object)(PersistentList . create(Arrays.asList(new Object[]{Tuple . create((Object)(Symbol . intern((String)null, "a-fn")))}))), (Object)(RT . keyword((String)null, "doc")), (Object)"An IDE needs to know the start column in order to highlight and insert code.", (Object)(RT . keyword((String)null, "line")), (Object)28, (Object)(RT . keyword((String)null, "column")), (Object)1, (Object)(RT . keyword((String)null, "file")), (Object)"hotspots_x_ray/recommendations/code_health/refactoring/function_extractor.clj")));
    const__23  = ((Var)(RT . var("hotspots-x-ray.recommendations.code-health.refactoring.function-extractor", "code-field")));
    // The single argument is destructured as a three-element sequence whose first two parts are
    // ignored by their underscore names and whose third is bound to code.
    const__26  = ((AFn)(RT . map((Object)(RT . keyword((String)null, "private")), (Object)Boolean . TRUE, (Object)(RT . keyword((String)null, "arglists")), (Object)(PersistentList . create(Arrays.asList(new Object[]{Tuple . create((Object)(Tuple . create((Symbol . intern((String)null, "_blanks")), (Symbol . intern((String)null, "_comments")), (Symbol . intern((String)null, "code")))))}))), (Object)(RT . keyword((String)null, "line")), (Object)35, (Object)(RT . keyword((String)null, "column")), (Object)1, (Object)(RT . keyword((String)null, "file")), (Object)"hotspots_x_ray/recommendations/code_health/refactoring/function_extractor.clj")));
    const__27  = ((Var)(RT . var("hotspots-x-ray.recommendations.code-health.refactoring.function-extractor", "code-by-loco")));
    // Two positional parameters, language-rules then lines.
    const__30  = ((AFn)(RT . map((Object)(RT . keyword((String)null, "private")), (Object)Boolean . TRUE, (Object)(RT . keyword((String)null, "arglists")), (Object)(PersistentList . create(Arrays.asList(new Object[]{Tuple . create((Symbol . intern((String)null, "language-rules")), (Symbol . intern((String)null, "lines")))}))), (Object)(RT . keyword((String)null, "line")), (Object)39, (Object)(RT . keyword((String)null, "column")), (Object)1, (Object)(RT . keyword((String)null, "file")), (Object)"hotspots_x_ray/recommendations/code_health/refactoring/function_extractor.clj")));
    const__31  = ((Var)(RT . var("hotspots-x-ray.recommendations.code-health.refactoring.function-extractor", "with-active-code-size")));
    // Two positional parameters, language-rules then a-fn, in that order.
    const__34  = ((AFn)(RT . map((Object)(RT . keyword((String)null, "private")), (Object)Boolean . TRUE, (Object)(RT . keyword((String)null, "arglists")), (Object)(PersistentList . create(Arrays.asList(new Object[]{Tuple . create((Symbol . intern((String)null, "language-rules")), (Symbol . intern((String)null, "a-fn")))}))), (Object)(RT . keyword((String)null, "line")), (Object)43, (Object)(RT . keyword((String)null, "column")), (Object)1, (Object)(RT . keyword((String)null, "file")), (Object)"hotspots_x_ray/recommendations/code_health/refactoring/function_extractor.clj")));
    const__35  = ((Var)(RT . var("hotspots-x-ray.recommendations.code-health.refactoring.function-extractor", "find-fn-enclosing")));
    // Three positional parameters: line-number, language-rules and fns.
    const__38  = ((AFn)(RT . map((Object)(RT . keyword((String)null, "private")), (Object)Boolean . TRUE, (Object)(RT . keyword((String)null, "arglists")), (Object)(PersistentList . create(Arrays.asList(new Object[]{Tuple . create((Symbol . intern((String)null, "line-number")), (Symbol . intern((String)null, "language-rules")), (Symbol . intern((String)null, "fns")))}))), (Object)(RT . keyword((String)null, "line")), (Object)48, (Object)(RT . keyword((String)null, "column")), (Object)1, (Object)(RT . keyword((String)null, "file")), (Object)"hotspots_x_ray/recommendations/code_health/refactoring/function_extractor.clj")));
    const__39  = ((Var)(RT . var("hotspots-x-ray.recommendations.code-health.refactoring.function-extractor", "parse")));
    // Two positional parameters, file-path and input, matching the first two of each public entry
    // point.
    const__42  = ((AFn)(RT . map((Object)(RT . keyword((String)null, "private")), (Object)Boolean . TRUE, (Object)(RT . keyword((String)null, "arglists")), (Object)(PersistentList . create(Arrays.asList(new Object[]{Tuple . create((Symbol . intern((String)null, "file-path")), (Symbol . intern((String)null, "input")))}))), (Object)(RT . keyword((String)null, "line")), (Object)60, (Object)(RT . keyword((String)null, "column")), (Object)1, (Object)(RT . keyword((String)null, "file")), (Object)"hotspots_x_ray/recommendations/code_health/refactoring/function_extractor.clj")));
    const__43  = ((Var)(RT . var("hotspots-x-ray.recommendations.code-health.refactoring.function-extractor", "all")));
    // Without the :private key this Var is public. Its arglists, doc and source position are what
    // documentation tools and the REPL report for it.
    const__46  = ((AFn)(RT . map((Object)(RT . keyword((String)null, "arglists")), (Object)(PersistentList . create(Arrays.asList(new Object[]{Tuple . create((Symbol . intern((String)null, "file-path")), (Symbol . intern((String)null, "input")))}))), (Object)(RT . keyword((String)null, "doc")), (Object)"Returns all functions with column metadata.\n  Needed for data science applications.\n  Used from the CLI in the internal build, see ns ixravan.cli.dev.", (Object)(RT . keyword((String)null, "line")), (Object)66, (Object)(RT . keyword((String)null, "column")), (Object)1, (Object)(RT . keyword((String)null, "file")), (Object)"hotspots_x_ray/recommendations/code_health/refactoring/function_extractor.clj")));
    const__47  = ((Var)(RT . var("hotspots-x-ray.recommendations.code-health.refactoring.function-extractor", "line-number->enclosing-function")));
    // Three parameters, extending the all signature with a single line-number.
    const__50  = ((AFn)(RT . map((Object)(RT . keyword((String)null, "arglists")), (Object)(PersistentList . create(Arrays.asList(new Object[]{Tuple . create((Symbol . intern((String)null, "file-path")), (Symbol . intern((String)null, "input")), (Symbol . intern((String)null, "line-number")))}))), (Object)(RT . keyword((String)null, "doc")), (Object)"Given a line number, return the function which encloses that line.\n   \n   This functionality is typically needed as code smells span a certain range of lines. A client \n   simply passes the start line for the code smell, and we return the code + metadata intended \n   for other services (e.g. refactoring).", (Object)(RT . keyword((String)null, "line")), (Object)75, (Object)(RT . keyword((String)null, "column")), (Object)1, (Object)(RT . keyword((String)null, "file")), (Object)"hotspots_x_ray/recommendations/code_health/refactoring/function_extractor.clj")));
    const__51  = ((Var)(RT . var("hotspots-x-ray.recommendations.code-health.refactoring.function-extractor", "line-numbers->enclosing-functions")));
    // Three parameters, extending the all signature with a seq of line-numbers; the doc says nils
    // are removed and only distinct results are reported.
    const__54  = ((AFn)(RT . map((Object)(RT . keyword((String)null, "arglists")), (Object)(PersistentList . create(Arrays.asList(new Object[]{Tuple . create((Symbol . intern((String)null, "file-path")), (Symbol . intern((String)null, "input")), (Symbol . intern((String)null, "line-numbers")))}))), (Object)(RT . keyword((String)null, "doc")), (Object)"A more efficient version in case we want to extract all relevant functions at once: same \n   behaivior as line-number->enclosing-function but for a seq of given line-numbers.\n   Removes nils and only reports distinct functions.", (Object)(RT . keyword((String)null, "line")), (Object)87, (Object)(RT . keyword((String)null, "column")), (Object)1, (Object)(RT . keyword((String)null, "file")), (Object)"hotspots_x_ray/recommendations/code_health/refactoring/function_extractor.clj")));
    }
  
  // Rethrows any throwable unchecked, so load() needs no throws clause.
  @SuppressWarnings("unchecked")
  static private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {throw (T)thrown;}
  }
