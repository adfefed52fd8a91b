/*
 * Loads the Clojure namespace ixravan.devtools.ide.schema when the class is initialised. The
 * static block first fills the static fields with vars, keywords, metadata maps and literal schema
 * vectors, and load then enters the namespace and binds each var. The schema vars Range,
 * CodeSmell, Function and Review are nested vectors headed by the :map keyword and followed by
 * [key schema] entries. Later ones embed the current root value of earlier ones, so they must be
 * bound in the order shown; the last var, encode, gets a private one-argument function object.
 */
package ixravan.devtools.ide;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Holds every constant in a public static field; __init0 must run before load, because load reads
 * these fields and would meet null otherwise.
 */
public class schema__init
{
public static Var inNsVar;
public static AFn nsName;
public static AFn nsMeta;
public static AFn coreSymbol;
public static Var rangeVar;
public static AFn rangeMeta;
/**
 * Shared :map keyword that heads each record schema assembled in load.
 */
public static Keyword mapKeyword;
public static AFn rangeSchema;
public static Var codeSmellVar;
public static AFn codeSmellMeta;
public static AFn codeSmellCategory;
public static Keyword rangeKeyword;
public static AFn codeSmellDetails;
public static Var functionVar;
public static AFn functionMeta;
public static AFn functionSchema;
public static Keyword codeSmellsKeyword;
/**
 * The :vector keyword wraps an element schema into a list schema, for example [:vector CodeSmell]
 * for the code-smells field.
 */
public static Keyword vectorKeyword;
public static Var reviewVar;
public static AFn reviewMeta;
public static AFn reviewScore;
public static Keyword fileLevelKeyword;
public static Keyword functionLevelKeyword;
public static Keyword expressionLevelKeyword;
public static AFn reviewRawScore;
public static Var encodeVar;
public static AFn encodeMeta;
public static void load(){
 try{
((IFn)(inNsVar.getRawRoot())).invoke(nsName);
((AReference) Namespace.find((Symbol)nsName)).resetMeta((IPersistentMap)nsMeta);
((IFn)(new schema$loading__6789__auto____605())).invoke();
// Register the namespace unless it is clojure.core itself
if(!(((Symbol)nsName).equals(coreSymbol))){
	LockingTransaction.runInTransaction(new schema$fn__4431());
	}
rangeVar.setMeta((IPersistentMap)rangeMeta);
// Range depends on no other var, so it is bound first; its value is the four-field map of int
// positions built in __init0.
rangeVar.bindRoot(rangeSchema);
codeSmellVar.setMeta((IPersistentMap)codeSmellMeta);
// CodeSmell reads Range's root value right now, giving [:map [:category [:string {...}]] [:range
// <Range value>] [:details [:string {...}]]]; rebinding Range afterwards leaves this embedded
// value unchanged.
codeSmellVar.bindRoot(Tuple.create(mapKeyword,codeSmellCategory,Tuple.create(rangeKeyword,rangeVar.getRawRoot()),codeSmellDetails));
functionVar.setMeta((IPersistentMap)functionMeta);
// Function pairs a :function name string with a :range and a :code-smells vector of CodeSmell
// values, so it must follow CodeSmell; read any earlier, getRawRoot would return an unbound
// placeholder instead of a schema.
functionVar.bindRoot(Tuple.create(mapKeyword,functionSchema,Tuple.create(rangeKeyword,rangeVar.getRawRoot()),Tuple.create(codeSmellsKeyword,Tuple.create(vectorKeyword,codeSmellVar.getRawRoot()))));
reviewVar.setMeta((IPersistentMap)reviewMeta);
// Review is built last: :score is a bare :double, the file- and expression-level entries are
// vectors of CodeSmell, the function-level entry is a vector of Function, and :raw-score is a
// described string.
reviewVar.bindRoot(Tuple.create(mapKeyword,reviewScore,Tuple.create(fileLevelKeyword,Tuple.create(vectorKeyword,codeSmellVar.getRawRoot())),Tuple.create(functionLevelKeyword,Tuple.create(vectorKeyword,functionVar.getRawRoot())),Tuple.create(expressionLevelKeyword,Tuple.create(vectorKeyword,codeSmellVar.getRawRoot())),reviewRawScore));
encodeVar.setMeta((IPersistentMap)encodeMeta);
// encodeMeta marks encode as :private with a single arglist of one argument, to-encode.
encodeVar.bindRoot(new schema$encode());
}
catch(Throwable t){
// sneakyThrow rethrows any failure unchanged without declaring it; escaping the static block, it
// makes class initialisation fail.
throw Util.sneakyThrow(t);
}
}
// Build the constants, then load the namespace with its own class loader pushed
static {
	__init0();
	// pushNSandLoader pushes thread bindings that include the current namespace and the class
	// loader; the finally block pops them so the caller's namespace is restored even when load
	// throws.
	Compiler.pushNSandLoader(RT.classForName("ixravan.devtools.ide.schema__init").getClassLoader());
	try {
		load();
	} finally {
		Var.popThreadBindings();
	}
}
public static void __init0(){
 inNsVar = (Var)(RT.var("clojure.core","in-ns"));
 // The namespace symbol carries the same :doc map as nsMeta, so the doc sits both on the symbol
 // passed to in-ns and on the namespace itself.
 nsName = (AFn)((IObj)(Symbol.intern(null,"ixravan.devtools.ide.schema"))).withMeta((IPersistentMap)(RT.map(RT.keyword(null,"doc"),"This is a draft of the schema we'll want when we onboard the external team\n  that will build the JetBrains extension.\n  TODO: It's not used anywhere yet.")));
 nsMeta = (AFn)(RT.map(RT.keyword(null,"doc"),"This is a draft of the schema we'll want when we onboard the external team\n  that will build the JetBrains extension.\n  TODO: It's not used anywhere yet."));
 coreSymbol = (AFn)(Symbol.intern(null,"clojure.core"));
 rangeVar = (Var)(RT.var("ixravan.devtools.ide.schema","Range"));
 // The schema vars' metadata maps record only source position and file; none of them is private,
 // unlike encodeMeta.
 rangeMeta = (AFn)(RT.map(RT.keyword(null,"line"),Integer.valueOf(11),RT.keyword(null,"column"),Integer.valueOf(1),RT.keyword(null,"file"),"ixravan/devtools/ide/schema.clj"));
 mapKeyword = (Keyword)(RT.keyword(null,"map"));
 // Each Range entry has the form [key [:int {:description text}]], giving start-line,
 // start-column, end-line and end-column as integer fields.
 rangeSchema = (AFn)(Tuple.create(RT.keyword(null,"map"),Tuple.create(RT.keyword(null,"start-line"),Tuple.create(RT.keyword(null,"int"),RT.map(RT.keyword(null,"description"),"Start line that should be highlighted, could be top of a function or on a specific line depending on code smell."))),Tuple.create(RT.keyword(null,"start-column"),Tuple.create(RT.keyword(null,"int"),RT.map(RT.keyword(null,"description"),"Start column on start line that should be highlighted,"))),Tuple.create(RT.keyword(null,"end-line"),Tuple.create(RT.keyword(null,"int"),RT.map(RT.keyword(null,"description"),"End column on end line that should be highlighted,"))),Tuple.create(RT.keyword(null,"end-column"),Tuple.create(RT.keyword(null,"int"),RT.map(RT.keyword(null,"description"),"End line that should be highlighted, could be top of a function or on a specific line depending on code smell.")))));
 codeSmellVar = (Var)(RT.var("ixravan.devtools.ide.schema","CodeSmell"));
 codeSmellMeta = (AFn)(RT.map(RT.keyword(null,"line"),Integer.valueOf(18),RT.keyword(null,"column"),Integer.valueOf(1),RT.keyword(null,"file"),"ixravan/devtools/ide/schema.clj"));
 codeSmellCategory = (AFn)(Tuple.create(RT.keyword(null,"category"),Tuple.create(RT.keyword(null,"string"),RT.map(RT.keyword(null,"description"),"Name of codesmell."))));
 rangeKeyword = (Keyword)(RT.keyword(null,"range"));
 codeSmellDetails = (AFn)(Tuple.create(RT.keyword(null,"details"),Tuple.create(RT.keyword(null,"string"),RT.map(RT.keyword(null,"description"),"Details about codesmell, for example nesting depth."))));
 functionVar = (Var)(RT.var("ixravan.devtools.ide.schema","Function"));
 functionMeta = (AFn)(RT.map(RT.keyword(null,"line"),Integer.valueOf(26),RT.keyword(null,"column"),Integer.valueOf(1),RT.keyword(null,"file"),"ixravan/devtools/ide/schema.clj"));
 functionSchema = (AFn)(Tuple.create(RT.keyword(null,"function"),Tuple.create(RT.keyword(null,"string"),RT.map(RT.keyword(null,"description"),"The name of the function which has codesmell(s)."))));
 codeSmellsKeyword = (Keyword)(RT.keyword(null,"code-smells"));
 vectorKeyword = (Keyword)(RT.keyword(null,"vector"));
 reviewVar = (Var)(RT.var("ixravan.devtools.ide.schema","Review"));
 reviewMeta = (AFn)(RT.map(RT.keyword(null,"line"),Integer.valueOf(33),RT.keyword(null,"column"),Integer.valueOf(1),RT.keyword(null,"file"),"ixravan/devtools/ide/schema.clj"));
 // score has no options map, unlike the string and int fields, so its entry has just two elements.
 reviewScore = (AFn)(Tuple.create(RT.keyword(null,"score"),RT.keyword(null,"double")));
 fileLevelKeyword = (Keyword)(RT.keyword(null,"file-level-code-smells"));
 functionLevelKeyword = (Keyword)(RT.keyword(null,"function-level-code-smells"));
 expressionLevelKeyword = (Keyword)(RT.keyword(null,"expression-level-code-smells"));
 reviewRawScore = (AFn)(Tuple.create(RT.keyword(null,"raw-score"),Tuple.create(RT.keyword(null,"string"),RT.map(RT.keyword(null,"description"),"Base64 score data needed for..."))));
 encodeVar = (Var)(RT.var("ixravan.devtools.ide.schema","encode"));
 encodeMeta = (AFn)(RT.map(RT.keyword(null,"private"),Boolean.TRUE,RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null,"to-encode")))),RT.keyword(null,"line"),Integer.valueOf(41),RT.keyword(null,"column"),Integer.valueOf(1),RT.keyword(null,"file"),"ixravan/devtools/ide/schema.clj"));
}
}
