/*
 * Loads the Clojure namespace ixravan.errors.reporting-policy on class initialisation: __init0
 * fills the static fields with vars and their metadata, then load enters the namespace and binds
 * each var to a category string or a function object. The arglists metadata shows how the
 * functions are called. report-error and report-warning take a context and a details map;
 * persist-to-file takes a context holding analysis-path-fn, a category and details;
 * reported-errors and with-lock-persist-to-file take analysis-path-fn. Doc strings require known
 * errors to be read only while the lock is held, and everything to be realised before the lock is
 * taken.
 */
package ixravan.errors;

import clojure.lang.AFn;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Every var and metadata map lives in a public static field written by __init0; load depends on
 * them being set first.
 */
public class reporting_policy__init
{
public static Var inNsVar;
public static AFn nsName;
public static AFn coreSymbol;
public static Var errorCategoryVar;
public static AFn errorCategoryMeta;
public static Var warningCategoryVar;
public static AFn warningCategoryMeta;
public static Var logEntryCtorVar;
public static AFn logEntryCtorMeta;
public static Var knownErrorsFromVar;
public static AFn knownErrorsFromMeta;
public static Var withLockPersistVar;
public static AFn withLockPersistMeta;
public static Var reportedErrorsVar;
public static AFn reportedErrorsMeta;
public static Var persistToFileVar;
public static AFn persistToFileMeta;
public static Var reportErrorVar;
public static AFn reportErrorMeta;
public static Var reportWarningVar;
public static AFn reportWarningMeta;
public static void load(){
 try{
((IFn)(inNsVar.getRawRoot())).invoke(nsName);
((IFn)(new reporting_policy$loading__6789__auto____15490())).invoke();
// Register the namespace unless it is clojure.core itself
if(!(((Symbol)nsName).equals(coreSymbol))){
	LockingTransaction.runInTransaction(new reporting_policy$fn__15504());
	}
errorCategoryVar.setMeta((IPersistentMap)errorCategoryMeta);
// The two private category strings are plain values, holding "ERROR" and "WARNING" once load has
// bound them.
errorCategoryVar.bindRoot("ERROR");
warningCategoryVar.setMeta((IPersistentMap)warningCategoryMeta);
warningCategoryVar.bindRoot("WARNING");
logEntryCtorVar.setMeta((IPersistentMap)logEntryCtorMeta);
// ->error-log-entry is private and takes a category plus a details map destructured into
// description, remedy and stack-trace.
logEntryCtorVar.bindRoot(new reporting_policy$__GT_error_log_entry());
knownErrorsFromVar.setMeta((IPersistentMap)knownErrorsFromMeta);
// known-errors-from takes a destination; its doc string permits calling it only while the
// persistence lock is held.
knownErrorsFromVar.bindRoot(new reporting_policy$known_errors_from());
withLockPersistVar.setMeta((IPersistentMap)withLockPersistMeta);
// with-lock-persist-to-file takes analysis-path-fn and a log entry; per its doc, inputs must be
// fully realised before the lock is taken and written out before it is released.
withLockPersistVar.bindRoot(new reporting_policy$with_lock_persist_to_file());
reportedErrorsVar.setMeta((IPersistentMap)reportedErrorsMeta);
// reported-errors is public and takes only analysis-path-fn.
reportedErrorsVar.bindRoot(new reporting_policy$reported_errors());
persistToFileVar.setMeta((IPersistentMap)persistToFileMeta);
// persist-to-file is private; its first argument is a context map from which only analysis-path-fn
// is destructured, followed by a category and a details map whose description is pulled out.
persistToFileVar.bindRoot(new reporting_policy$persist_to_file());
reportErrorVar.setMeta((IPersistentMap)reportErrorMeta);
// report-error and report-warning share the arglist [context {:keys [description stack-trace] :as
// details}] and differ only in which var and function object they bind.
reportErrorVar.bindRoot(new reporting_policy$report_error());
reportWarningVar.setMeta((IPersistentMap)reportWarningMeta);
reportWarningVar.bindRoot(new reporting_policy$report_warning());
}
catch(Throwable t){
// Any throwable from load is rethrown unchecked and makes class initialisation fail.
throw Util.sneakyThrow(t);
}
}
// Build the constants, then load the namespace with its own class loader pushed
static {
	__init0();
	// Pushes bindings for the current namespace and class loader; the finally pops them whether
	// load succeeds or throws.
	Compiler.pushNSandLoader(RT.classForName("ixravan.errors.reporting_policy__init").getClassLoader());
	try {
		load();
	} finally {
		Var.popThreadBindings();
	}
}
public static void __init0(){
 inNsVar = (Var)(RT.var("clojure.core","in-ns"));
 nsName = (AFn)(Symbol.intern(null,"ixravan.errors.reporting-policy"));
 coreSymbol = (AFn)(Symbol.intern(null,"clojure.core"));
 errorCategoryVar = (Var)(RT.var("ixravan.errors.reporting-policy","error-category"));
 // Every metadata map in __init0 records source line, column and file; the private vars also set
 // :private true, and each function var adds :arglists.
 errorCategoryMeta = (AFn)(RT.map(RT.keyword(null,"private"),Boolean.TRUE,RT.keyword(null,"line"),Integer.valueOf(16),RT.keyword(null,"column"),Integer.valueOf(1),RT.keyword(null,"file"),"ixravan/errors/reporting_policy.clj"));
 warningCategoryVar = (Var)(RT.var("ixravan.errors.reporting-policy","warning-category"));
 warningCategoryMeta = (AFn)(RT.map(RT.keyword(null,"private"),Boolean.TRUE,RT.keyword(null,"line"),Integer.valueOf(17),RT.keyword(null,"column"),Integer.valueOf(1),RT.keyword(null,"file"),"ixravan/errors/reporting_policy.clj"));
 logEntryCtorVar = (Var)(RT.var("ixravan.errors.reporting-policy","->error-log-entry"));
 // The arglists value is a list holding a single vector, so ->error-log-entry documents exactly
 // one arity.
 logEntryCtorMeta = (AFn)(RT.map(RT.keyword(null,"private"),Boolean.TRUE,RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null,"category"),RT.map(RT.keyword(null,"keys"),Tuple.create(Symbol.intern(null,"description"),Symbol.intern(null,"remedy"),Symbol.intern(null,"stack-trace")),RT.keyword(null,"as"),Symbol.intern(null,"_details"))))),RT.keyword(null,"line"),Integer.valueOf(19),RT.keyword(null,"column"),Integer.valueOf(1),RT.keyword(null,"file"),"ixravan/errors/reporting_policy.clj"));
 knownErrorsFromVar = (Var)(RT.var("ixravan.errors.reporting-policy","known-errors-from"));
 knownErrorsFromMeta = (AFn)(RT.map(RT.keyword(null,"private"),Boolean.TRUE,RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null,"destination")))),RT.keyword(null,"doc"),"Read known errors from file - call only with lock taken!",RT.keyword(null,"line"),Integer.valueOf(27),RT.keyword(null,"column"),Integer.valueOf(1),RT.keyword(null,"file"),"ixravan/errors/reporting_policy.clj"));
 withLockPersistVar = (Var)(RT.var("ixravan.errors.reporting-policy","with-lock-persist-to-file"));
 withLockPersistMeta = (AFn)(RT.map(RT.keyword(null,"private"),Boolean.TRUE,RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null,"analysis-path-fn"),Symbol.intern(null,"log-entry")))),RT.keyword(null,"doc"),"Persisting errors to file must be thread safe.\n   Use a local lock and make sure everything is:\n   - realized before taking the lock,\n   - persisted when releasing the lock",RT.keyword(null,"line"),Integer.valueOf(34),RT.keyword(null,"column"),Integer.valueOf(1),RT.keyword(null,"file"),"ixravan/errors/reporting_policy.clj"));
 reportedErrorsVar = (Var)(RT.var("ixravan.errors.reporting-policy","reported-errors"));
 reportedErrorsMeta = (AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null,"analysis-path-fn")))),RT.keyword(null,"line"),Integer.valueOf(48),RT.keyword(null,"column"),Integer.valueOf(1),RT.keyword(null,"file"),"ixravan/errors/reporting_policy.clj"));
 persistToFileVar = (Var)(RT.var("ixravan.errors.reporting-policy","persist-to-file"));
 persistToFileMeta = (AFn)(RT.map(RT.keyword(null,"private"),Boolean.TRUE,RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword(null,"keys"),Tuple.create(Symbol.intern(null,"analysis-path-fn")),RT.keyword(null,"as"),Symbol.intern(null,"_context")),Symbol.intern(null,"category"),RT.map(RT.keyword(null,"keys"),Tuple.create(Symbol.intern(null,"description")),RT.keyword(null,"as"),Symbol.intern(null,"details"))))),RT.keyword(null,"line"),Integer.valueOf(52),RT.keyword(null,"column"),Integer.valueOf(1),RT.keyword(null,"file"),"ixravan/errors/reporting_policy.clj"));
 reportErrorVar = (Var)(RT.var("ixravan.errors.reporting-policy","report-error"));
 reportErrorMeta = (AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null,"context"),RT.map(RT.keyword(null,"keys"),Tuple.create(Symbol.intern(null,"description"),Symbol.intern(null,"stack-trace")),RT.keyword(null,"as"),Symbol.intern(null,"details"))))),RT.keyword(null,"line"),Integer.valueOf(63),RT.keyword(null,"column"),Integer.valueOf(1),RT.keyword(null,"file"),"ixravan/errors/reporting_policy.clj"));
 reportWarningVar = (Var)(RT.var("ixravan.errors.reporting-policy","report-warning"));
 reportWarningMeta = (AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null,"context"),RT.map(RT.keyword(null,"keys"),Tuple.create(Symbol.intern(null,"description"),Symbol.intern(null,"stack-trace")),RT.keyword(null,"as"),Symbol.intern(null,"details"))))),RT.keyword(null,"line"),Integer.valueOf(71),RT.keyword(null,"column"),Integer.valueOf(1),RT.keyword(null,"file"),"ixravan/errors/reporting_policy.clj"));
}
}
