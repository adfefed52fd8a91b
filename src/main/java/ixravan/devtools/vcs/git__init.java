/*
 * Registers the ixravan.devtools.vcs.git Clojure namespace with the runtime when the class is
 * initialized, so that its git helper functions and name-status regex can be resolved through
 * vars. Class initialization first fills the static fields, splitting the work across two constant
 * methods. It then pushes thread bindings around load and pops them afterwards. load switches into
 * the namespace, runs its loading steps, and then gives each var its metadata map before binding
 * its root. Every Var field is paired with an AFn metadata field of the same stem, and the pairs
 * are consumed in that order.
 */
package ixravan.devtools.vcs;

import clojure.lang.AFn;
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
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

/**
 * Loader for the ixravan.devtools.vcs.git namespace: interns its vars, attaches their metadata
 * and binds their root values.
 */
public class git__init
{
    /**
     * Holds clojure.core/in-ns, resolved once here. load invokes its raw root with the namespace
     * symbol before anything else, so the vars bound afterwards belong to the intended current
     * namespace.
     */
    public static Var inNsVar;
    /**
     * Unqualified symbols naming the target namespace and clojure.core; load compares them to
     * decide whether to run the transaction step.
     */
    public static AFn gitNsSymbol;
    public static AFn coreNsSymbol;
    /**
     * Each Var below is interned in the git namespace by the constant methods, and its paired AFn
     * field holds the metadata map that load attaches to it; the two fields of a pair must stay in
     * step when a var is added or renamed.
     */
    public static Var gitRawVar;
    public static AFn gitRawMeta;
    public static Var gitVar;
    public static AFn gitMeta;
    public static Var availableVar;
    public static AFn availableMeta;
    public static Var contentOfVar;
    public static AFn contentOfMeta;
    public static Var insideGitWorkingTreeVar;
    public static AFn insideGitWorkingTreeMeta;
    public static Var repoPathVar;
    public static AFn repoPathMeta;
    public static Var workingDirVar;
    public static AFn workingDirMeta;
    public static Var headCommitVar;
    public static AFn headCommitMeta;
    public static Var headCommitLongVar;
    public static AFn headCommitLongMeta;
    public static Var currentBranchVar;
    public static AFn currentBranchMeta;
    public static Var buildContextVar;
    public static AFn buildContextMeta;
    public static Var nameStatusRegexVar;
    public static AFn nameStatusRegexMeta;
    /**
     * Typed as Object rather than a function class because the name-status-regex var is bound to
     * this compiled Pattern itself, not to a function object.
     */
    public static Object nameStatusPattern;
    public static Var parseNameStatusLineVar;
    public static AFn parseNameStatusLineMeta;
    public static Var parseNameStatusVar;
    public static AFn parseNameStatusMeta;
    public static Var assocIfNotNilVar;
    public static AFn assocIfNotNilMeta;
    public static Var hasGitmoduleAdditionVar;
    public static AFn hasGitmoduleAdditionMeta;
    public static Var gitmodulePathsVar;
    public static AFn gitmodulePathsMeta;
    public static Var ignoreAddedSubmodulesStarVar;
    public static AFn ignoreAddedSubmodulesStarMeta;
    public static Var ignoreAddedSubmodulesBangVar;
    public static AFn ignoreAddedSubmodulesBangMeta;
    public static Var gitChangesCommandVar;
    public static AFn gitChangesCommandMeta;
    public static Var gitRefNamesVar;
    public static AFn gitRefNamesMeta;
    public static Var normalizePathVar;
    public static AFn normalizePathMeta;
    public static Var makeRelativeRepoRootVar;
    public static AFn makeRelativeRepoRootMeta;
    public static Var toRulesetCompatibleNameVar;
    public static AFn toRulesetCompatibleNameMeta;
    public static Var csInternalNameVar;
    public static AFn csInternalNameMeta;
    public static Var rulesetCompatibleNameAndContentVar;
    public static AFn rulesetCompatibleNameAndContentMeta;
    public static Var toInternalFormatVar;
    public static AFn toInternalFormatMeta;
    public static Var changedFilesVar;
    public static AFn changedFilesMeta;
    public static Var splitRefVar;
    public static AFn splitRefMeta;
    public static Var fileTypeErrorVar;
    public static AFn fileTypeErrorMeta;
    public static Var fileOrGitRefVar;
    public static AFn fileOrGitRefMeta;
    public static Var toRulesetCompatibleNameAndContentVar;
    public static AFn toRulesetCompatibleNameAndContentMeta;
    public static Var fingerprintVar;
    public static AFn fingerprintMeta;
    static{
        // The constants are split at the make-relative-repo-root var: initConstants0 interns that
        // var and initConstants1 builds its metadata, so calling only one of the two leaves a Var
        // or its meta field null when load reaches it.
        initConstants0();
        initConstants1();
        // Pushes thread bindings for the namespace and class loader, using this class's own
        // loader, so that the in-ns call inside load changes the current namespace only within
        // this thread's pushed frame.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("ixravan.devtools.vcs.git__init").getClassLoader());
        try
            {
                load();
            }
        finally
            {
                // Runs even when load throws, so the frame pushed above is always popped and the
                // thread's earlier namespace binding comes back.
                Var.popThreadBindings();
            }
    }

    /**
     * Switches into the namespace, runs its loading steps, and then attaches metadata and binds
     * the root of each var in a fixed order; only a var bound earlier in the sequence has a value
     * once later steps begin.
     */
    public static void load()
    {
        // Any failure in the steps below, checked or not, reaches the catch and is rethrown
        // unchanged to whoever triggered class initialization.
        try
            {
                ((IFn)inNsVar.getRawRoot()).invoke(gitNsSymbol);
                ((IFn)new git$loading__6789__auto____4436()).invoke();
                // Symbol equality compares namespace and name, and both symbols here have a null
                // namespace with different names, so for this class the comparison is always false
                // and the transaction step always runs.
                if(!gitNsSymbol.equals(coreNsSymbol))
                    {
                        // The callable runs inside an STM transaction via LockingTransaction,
                        // which may retry the body on conflict, so the body must be free of side
                        // effects outside refs.
                        LockingTransaction.runInTransaction((Callable)new git$fn__15391());
                    }
                // Pattern for every pair below: the metadata map replaces the var's meta first,
                // then the root is bound to a new instance of the function class for that var, so
                // private flags, arglists and doc strings are present once the root holds a value.
                gitRawVar.setMeta((IPersistentMap)gitRawMeta);
                gitRawVar.bindRoot(new git$git_raw());
                gitVar.setMeta((IPersistentMap)gitMeta);
                gitVar.bindRoot(new git$git());
                availableVar.setMeta((IPersistentMap)availableMeta);
                // Clojure munges var names into class names, with ? as _QMARK_, * as _STAR_, ! as
                // _BANG_, -> as __GT_ and - as _, which is how each var here maps to its function
                // class.
                availableVar.bindRoot(new git$available_QMARK_());
                contentOfVar.setMeta((IPersistentMap)contentOfMeta);
                contentOfVar.bindRoot(new git$content_of());
                insideGitWorkingTreeVar.setMeta((IPersistentMap)insideGitWorkingTreeMeta);
                insideGitWorkingTreeVar.bindRoot(new git$inside_git_working_tree_QMARK_());
                repoPathVar.setMeta((IPersistentMap)repoPathMeta);
                repoPathVar.bindRoot(new git$repo_path());
                workingDirVar.setMeta((IPersistentMap)workingDirMeta);
                workingDirVar.bindRoot(new git$working_dir());
                headCommitVar.setMeta((IPersistentMap)headCommitMeta);
                headCommitVar.bindRoot(new git$head_commit());
                headCommitLongVar.setMeta((IPersistentMap)headCommitLongMeta);
                headCommitLongVar.bindRoot(new git$head_commit_long());
                currentBranchVar.setMeta((IPersistentMap)currentBranchMeta);
                currentBranchVar.bindRoot(new git$current_branch());
                buildContextVar.setMeta((IPersistentMap)buildContextMeta);
                buildContextVar.bindRoot(new git$build_context());
                // Unlike its neighbours this var gets a value, the precompiled Pattern field, so
                // callers dereference it as data rather than invoking it.
                nameStatusRegexVar.setMeta((IPersistentMap)nameStatusRegexMeta);
                nameStatusRegexVar.bindRoot(nameStatusPattern);
                parseNameStatusLineVar.setMeta((IPersistentMap)parseNameStatusLineMeta);
                parseNameStatusLineVar.bindRoot(new git$parse_name_status_line());
                parseNameStatusVar.setMeta((IPersistentMap)parseNameStatusMeta);
                parseNameStatusVar.bindRoot(new git$parse_name_status());
                assocIfNotNilVar.setMeta((IPersistentMap)assocIfNotNilMeta);
                assocIfNotNilVar.bindRoot(new git$assoc_if_not_nil());
                hasGitmoduleAdditionVar.setMeta((IPersistentMap)hasGitmoduleAdditionMeta);
                hasGitmoduleAdditionVar.bindRoot(new git$has_gitmodule_addition_QMARK_());
                gitmodulePathsVar.setMeta((IPersistentMap)gitmodulePathsMeta);
                gitmodulePathsVar.bindRoot(new git$gitmodule_paths());
                ignoreAddedSubmodulesStarVar.setMeta((IPersistentMap)ignoreAddedSubmodulesStarMeta);
                ignoreAddedSubmodulesStarVar.bindRoot(new git$ignore_added_submodules_STAR_());
                ignoreAddedSubmodulesBangVar.setMeta((IPersistentMap)ignoreAddedSubmodulesBangMeta);
                ignoreAddedSubmodulesBangVar.bindRoot(new git$ignore_added_submodules_BANG_());
                gitChangesCommandVar.setMeta((IPersistentMap)gitChangesCommandMeta);
                gitChangesCommandVar.bindRoot(new git$git_changes_command());
                gitRefNamesVar.setMeta((IPersistentMap)gitRefNamesMeta);
                gitRefNamesVar.bindRoot(new git$git_ref_names());
                normalizePathVar.setMeta((IPersistentMap)normalizePathMeta);
                normalizePathVar.bindRoot(new git$normalize_path());
                makeRelativeRepoRootVar.setMeta((IPersistentMap)makeRelativeRepoRootMeta);
                makeRelativeRepoRootVar.bindRoot(new git$make_relative_repo_root());
                toRulesetCompatibleNameVar.setMeta((IPersistentMap)toRulesetCompatibleNameMeta);
                toRulesetCompatibleNameVar.bindRoot(new git$__GT_ruleset_compatible_name());
                csInternalNameVar.setMeta((IPersistentMap)csInternalNameMeta);
                csInternalNameVar.bindRoot(new git$cs_internal_name());
                rulesetCompatibleNameAndContentVar.setMeta((IPersistentMap)rulesetCompatibleNameAndContentMeta);
                rulesetCompatibleNameAndContentVar.bindRoot(new git$ruleset_compatible_name_and_content());
                toInternalFormatVar.setMeta((IPersistentMap)toInternalFormatMeta);
                toInternalFormatVar.bindRoot(new git$__GT_internal_format());
                changedFilesVar.setMeta((IPersistentMap)changedFilesMeta);
                changedFilesVar.bindRoot(new git$changed_files());
                splitRefVar.setMeta((IPersistentMap)splitRefMeta);
                splitRefVar.bindRoot(new git$split_ref());
                fileTypeErrorVar.setMeta((IPersistentMap)fileTypeErrorMeta);
                fileTypeErrorVar.bindRoot(new git$file_type_error());
                fileOrGitRefVar.setMeta((IPersistentMap)fileOrGitRefMeta);
                fileOrGitRefVar.bindRoot(new git$file_or_git_ref());
                toRulesetCompatibleNameAndContentVar.setMeta((IPersistentMap)toRulesetCompatibleNameAndContentMeta);
                toRulesetCompatibleNameAndContentVar.bindRoot(new git$__GT_ruleset_compatible_name_and_content());
                fingerprintVar.setMeta((IPersistentMap)fingerprintMeta);
                fingerprintVar.bindRoot(new git$fingerprint());
            }
        catch(Throwable undeclared)
            {
                // sneakyThrow lets a checked Throwable escape a method that declares none;
                // wrapping it here would change the exception type that callers see at class
                // initialization.
                throw Util.sneakyThrow(undeclared);
            }
    }

    /**
     * Resolves the in-ns var and builds the symbols, then interns the first group of git vars and
     * their metadata maps. RT.var finds or creates the namespace and interns the var, so a later
     * var of the same name resolves to the same object.
     */
    public static void initConstants0()
    {
        // Looked up by namespace and name, so clojure.core must already be loaded for in-ns to
        // have a root by the time load invokes it.
        inNsVar = (Var)RT.var("clojure.core", "in-ns");
        // A null namespace argument makes an unqualified symbol, which is the form in-ns takes as
        // the name of the namespace to enter.
        gitNsSymbol = (AFn)Symbol.intern((String)null, "ixravan.devtools.vcs.git");
        coreNsSymbol = (AFn)Symbol.intern((String)null, "clojure.core");
        gitRawVar = (Var)RT.var("ixravan.devtools.vcs.git", "git-raw");
        // Marked private, so other namespaces cannot refer to it by name; its arglist is the
        // variadic [& args], built as a one-element list holding a two-symbol vector.
        gitRawMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create((Symbol)Symbol.intern((String)null, "&"), (Symbol)Symbol.intern((String)null, "args"))})), RT.keyword((String)null, "line"), 13, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        gitVar = (Var)RT.var("ixravan.devtools.vcs.git", "git");
        // Same variadic arglist as git-raw but public and with a doc string; each meta map also
        // records the source file and the position of the definition in it.
        gitMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create((Symbol)Symbol.intern((String)null, "&"), (Symbol)Symbol.intern((String)null, "args"))})), RT.keyword((String)null, "doc"), "Execute git and throw an exception on non-zero result.", RT.keyword((String)null, "line"), 18, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        availableVar = (Var)RT.var("ixravan.devtools.vcs.git", "available?");
        // Tuple.create() with no arguments yields an empty vector, so the arglist records a single
        // zero-argument arity.
        availableMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create()})), RT.keyword((String)null, "line"), 29, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        contentOfVar = (Var)RT.var("ixravan.devtools.vcs.git", "content-of");
        // Its one parameter is a map destructured for file-name, ref, working-dir, stdin and
        // file-content, with the whole map kept as file-info; the keys vector and :as binding are
        // nested inside the arglist vector.
        contentOfMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "file-name"), Symbol.intern((String)null, "ref"), Symbol.intern((String)null, "working-dir"), Symbol.intern((String)null, "stdin"), Symbol.intern((String)null, "file-content")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "file-info")))})), RT.keyword((String)null, "doc"), "Get contents from ref (git show), slurp from stdin or (working-dir/)file-name", RT.keyword((String)null, "line"), 37, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        insideGitWorkingTreeVar = (Var)RT.var("ixravan.devtools.vcs.git", "inside-git-working-tree?");
        // Zero-argument and public, like the repo-path, working-dir, head-commit, head-commit-long
        // and current-branch vars that follow.
        insideGitWorkingTreeMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create()})), RT.keyword((String)null, "doc"), "Returns true if the current directory is in a git working tree.", RT.keyword((String)null, "line"), 51, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        repoPathVar = (Var)RT.var("ixravan.devtools.vcs.git", "repo-path");
        repoPathMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create()})), RT.keyword((String)null, "line"), 57, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        workingDirVar = (Var)RT.var("ixravan.devtools.vcs.git", "working-dir");
        workingDirMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create()})), RT.keyword((String)null, "line"), 61, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        headCommitVar = (Var)RT.var("ixravan.devtools.vcs.git", "head-commit");
        headCommitMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create()})), RT.keyword((String)null, "line"), 64, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        headCommitLongVar = (Var)RT.var("ixravan.devtools.vcs.git", "head-commit-long");
        headCommitLongMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create()})), RT.keyword((String)null, "line"), 67, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        currentBranchVar = (Var)RT.var("ixravan.devtools.vcs.git", "current-branch");
        currentBranchMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create()})), RT.keyword((String)null, "line"), 70, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        buildContextVar = (Var)RT.var("ixravan.devtools.vcs.git", "build-context");
        // Public and taking no arguments; its doc string says the returned context is meant to be
        // passed on to several analysis functions.
        buildContextMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create()})), RT.keyword((String)null, "doc"), "This context is expected to be passed to several code health analysis functions.", RT.keyword((String)null, "line"), 73, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        nameStatusRegexVar = (Var)RT.var("ixravan.devtools.vcs.git", "name-status-regex");
        // Carries only the private flag and source position with no arglists, since this var holds
        // a value rather than a function.
        nameStatusRegexMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "line"), 88, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        // Matches an optional leading whitespace character, captures a run of non-whitespace as
        // group 1, skips at least one whitespace and captures the rest of the line as group 2. For
        // "M  src/a.clj" group 1 is "M" and group 2 is "src/a.clj". For " R100 old.c new.c" the
        // leading space is consumed, group 1 is "R100", and because the final group is greedy
        // group 2 is "old.c new.c", spaces included.
        nameStatusPattern = Pattern.compile("\\s?([^\\s]+)\\s+(.+)");
        parseNameStatusLineVar = (Var)RT.var("ixravan.devtools.vcs.git", "parse-name-status-line");
        // Private, with a single line parameter; its doc string says it handles only some of the
        // more common short-format status code combinations, so a line outside those needs
        // handling added there.
        parseNameStatusLineMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create((Symbol)Symbol.intern((String)null, "line"))})), RT.keyword((String)null, "doc"), "Handle some of the more common status code combinations defined in\n  https://git-scm.com/docs/git-status#_short_format", RT.keyword((String)null, "line"), 90, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        parseNameStatusVar = (Var)RT.var("ixravan.devtools.vcs.git", "parse-name-status");
        // Public with one git-output parameter, the text whose lines the parse-name-status-line
        // var handles.
        parseNameStatusMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create((Symbol)Symbol.intern((String)null, "git-output"))})), RT.keyword((String)null, "line"), 103, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        assocIfNotNilVar = (Var)RT.var("ixravan.devtools.vcs.git", "assoc-if-not-nil");
        // Three positional parameters; the doc string says the value is stored under the nested
        // keys only when the first key is not nil.
        assocIfNotNilMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create(Symbol.intern((String)null, "change-set"), Symbol.intern((String)null, "ks"), Symbol.intern((String)null, "value"))})), RT.keyword((String)null, "doc"), "Used for associng a value to a sub-key in a map, but only if the first key is not nil.", RT.keyword((String)null, "line"), 108, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        hasGitmoduleAdditionVar = (Var)RT.var("ixravan.devtools.vcs.git", "has-gitmodule-addition?");
        // Both of these are private and take one argument each, a name-status sequence and a
        // gitmodules diff respectively.
        hasGitmoduleAdditionMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create((Symbol)Symbol.intern((String)null, "name-status-seq"))})), RT.keyword((String)null, "line"), 117, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        gitmodulePathsVar = (Var)RT.var("ixravan.devtools.vcs.git", "gitmodule-paths");
        gitmodulePathsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create((Symbol)Symbol.intern((String)null, "gitmodules-diff"))})), RT.keyword((String)null, "line"), 125, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        ignoreAddedSubmodulesStarVar = (Var)RT.var("ixravan.devtools.vcs.git", "ignore-added-submodules*");
        // The starred variant is public and takes the name-status data and the gitmodules diff as
        // two arguments, while the private bang variant below takes only the first.
        ignoreAddedSubmodulesStarMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create(Symbol.intern((String)null, "name-status-with-gitmodule"), Symbol.intern((String)null, "gitmodules-diff"))})), RT.keyword((String)null, "line"), 131, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        ignoreAddedSubmodulesBangVar = (Var)RT.var("ixravan.devtools.vcs.git", "ignore-added-submodules!");
        ignoreAddedSubmodulesBangMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create((Symbol)Symbol.intern((String)null, "name-status-with-gitmodule"))})), RT.keyword((String)null, "line"), 142, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        gitChangesCommandVar = (Var)RT.var("ixravan.devtools.vcs.git", "git-changes-command");
        // Takes one options map destructured for staged, branch-a and branch-b with no :as
        // binding; per its doc string, status output is used when none are given and diff output
        // otherwise.
        gitChangesCommandMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "staged"), Symbol.intern((String)null, "branch-a"), Symbol.intern((String)null, "branch-b"))))})), RT.keyword((String)null, "doc"), "Depending on our input options, we're using different strategies for getting a diff output.\n  If no parameters are given, we're getting the changed files by running `git status --porcelain`\n  otherwise we use `git diff --name-status` with the optional parameters.", RT.keyword((String)null, "line"), 146, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        gitRefNamesVar = (Var)RT.var("ixravan.devtools.vcs.git", "git-ref-names");
        // Destructures the same three keys as git-changes-command but also keeps the whole map as
        // opts; its doc string spells out the :old and :new map shape of each returned item.
        gitRefNamesMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "staged"), Symbol.intern((String)null, "branch-a"), Symbol.intern((String)null, "branch-b")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "opts")))})), RT.keyword((String)null, "doc"), "Returns a sequence of changed files.\n  The items in the sequence are a map of:\n    :old => Info about the previous revision. :file-name is the old name in case of a rename, nil if an\n            added file - otherwise it's the same as :new :file-name.\n    :new => Info about the current file or nil if deleted.\n\n    Both :old and :new is a map with keys\n    :file-name => parsed name from the git command above\n    :ref => git ref for the file (ifapplicable)\n    :working-dir => root of the file (repo path)\n\n   As an example, if we are comparing two branches, one item in the sequence might look like this:\n\n   {:old {:file-name \"src/file1.c\" :ref \"origin/master\"} :new {:file-name \"src/file1.c\" :ref \"master\"}}", RT.keyword((String)null, "line"), 158, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        normalizePathVar = (Var)RT.var("ixravan.devtools.vcs.git", "normalize-path");
        // Private with a single path parameter; its doc string says it makes Windows paths use
        // forward slashes.
        normalizePathMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create((Symbol)Symbol.intern((String)null, "path"))})), RT.keyword((String)null, "doc"), "Make sure to use front-slashes for Windows file paths as well", RT.keyword((String)null, "line"), 188, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        // Last var interned in this method; its metadata map is built at the start of
        // initConstants1.
        makeRelativeRepoRootVar = (Var)RT.var("ixravan.devtools.vcs.git", "make-relative-repo-root");
    }

    /**
     * Continues where initConstants0 stopped, interning the remaining vars and building their
     * metadata; it assumes makeRelativeRepoRootVar was already set by the first method.
     */
    public static void initConstants1()
    {
        // Two parameters: a map destructured for file-name and working-dir, followed by a plain
        // repo-path argument.
        makeRelativeRepoRootMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create((Symbol)Symbol.intern((String)null, "file-name"), (Symbol)Symbol.intern((String)null, "working-dir"))), (Symbol)Symbol.intern((String)null, "repo-path"))})), RT.keyword((String)null, "line"), 193, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        toRulesetCompatibleNameVar = (Var)RT.var("ixravan.devtools.vcs.git", "->ruleset-compatible-name");
        // Its doc string ties this naming to the lookup done elsewhere and describes it as roughly
        // the inverse of that lookup, so changing the prefix logic here affects rule matching.
        toRulesetCompatibleNameMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create((Symbol)Symbol.intern((String)null, "file-name"), (Symbol)Symbol.intern((String)null, "working-dir")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "file-info")))})), RT.keyword((String)null, "doc"), "For the custom code-health-rules to work when inside a git working tree, we need to prepend the file name with\n   the virtual repo root - AND in the case of non-git-referenced files, we also need to make sure that the name\n   returned is relative to the repo-path (otherwise rules might not match as expected)\n\n   Details in docs for user-configurable-rules/rules-for.\n\n   Actual code used in the lookup is file-patterns/de-scope, which is sort of the inverse of what this function\n   does.", RT.keyword((String)null, "line"), 204, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        csInternalNameVar = (Var)RT.var("ixravan.devtools.vcs.git", "cs-internal-name");
        // Private with one file-info parameter, the same name used by the :as binding in
        // neighbouring arglists.
        csInternalNameMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create((Symbol)Symbol.intern((String)null, "file-info"))})), RT.keyword((String)null, "line"), 224, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        rulesetCompatibleNameAndContentVar = (Var)RT.var("ixravan.devtools.vcs.git", "ruleset-compatible-name-and-content");
        // Private with one file-info parameter; its doc string says the result's :name includes
        // the virtual repo root.
        rulesetCompatibleNameAndContentMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create((Symbol)Symbol.intern((String)null, "file-info"))})), RT.keyword((String)null, "doc"), "Take a structure with :keys [file-name ref working-dir] and return a structure suited for\n  internal CS use, with :name including virtual repo root for custom code health rules.", RT.keyword((String)null, "line"), 231, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        toInternalFormatVar = (Var)RT.var("ixravan.devtools.vcs.git", "->internal-format");
        // Destructures a map for old and new, the same keys git-ref-names documents for each
        // changed-file item.
        toInternalFormatMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create((Symbol)Symbol.intern((String)null, "old"), (Symbol)Symbol.intern((String)null, "new"))))})), RT.keyword((String)null, "doc"), "Transforms to a format containing both the contents to be analysed and a file-info map\n  in the format expected by the code-health-review function.", RT.keyword((String)null, "line"), 239, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        changedFilesVar = (Var)RT.var("ixravan.devtools.vcs.git", "changed-files");
        // Public and variadic over opts; its doc string says each result pairs :old and :new
        // revisions along with their contents.
        changedFilesMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create((Symbol)Symbol.intern((String)null, "&"), (Symbol)Symbol.intern((String)null, "opts"))})), RT.keyword((String)null, "doc"), "Get the changes from git and return a list of {:old {} :new {}} describing the revisions\n  to compare - including their contents", RT.keyword((String)null, "line"), 246, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        splitRefVar = (Var)RT.var("ixravan.devtools.vcs.git", "split-ref");
        // Private with a single git-ref parameter.
        splitRefMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create((Symbol)Symbol.intern((String)null, "git-ref"))})), RT.keyword((String)null, "line"), 253, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        fileTypeErrorVar = (Var)RT.var("ixravan.devtools.vcs.git", "file-type-error");
        // Private and taking no arguments, like available? and fingerprint among the other
        // zero-argument vars.
        fileTypeErrorMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create()})), RT.keyword((String)null, "line"), 257, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        fileOrGitRefVar = (Var)RT.var("ixravan.devtools.vcs.git", "file-or-git-ref");
        // Destructures path, file-name and file-content and keeps the whole map as _opts; its doc
        // string points to git-ref-names for the ref form.
        fileOrGitRefMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create((Symbol)Symbol.intern((String)null, "path"), (Symbol)Symbol.intern((String)null, "file-name"), (Symbol)Symbol.intern((String)null, "file-content")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "_opts")))})), RT.keyword((String)null, "doc"), "Returns a file-name with optional working-dir or git ref. See also git-ref-names.", RT.keyword((String)null, "line"), 261, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        toRulesetCompatibleNameAndContentVar = (Var)RT.var("ixravan.devtools.vcs.git", "->ruleset-compatible-name-and-content");
        // Public with one opts argument; per its doc string, a nil path with a file type reads
        // stdin, and a nil path together with a nil file type throws.
        toRulesetCompatibleNameAndContentMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create((Symbol)Symbol.intern((String)null, "opts"))})), RT.keyword((String)null, "doc"), "Resolves a given file path (or file-type for stdin) to a 'file-info' map suitable for internal IxraVan analysis.\n  Handles different path types:\n  - stdin for nil path, given a file-type (we'll construct a dummy file name to choose language parser)\n  - Windows paths\n  - git reference\n  - absolute paths\n  Throws an exception if path and file-type both are nil.\n\n  Returns:\n  {:name \"ixravan/cli/src/ixravan/devtools/score.clj\"\n   :content \"(ns ixravan.devtools.score) ...\"}\n  ", RT.keyword((String)null, "line"), 281, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
        fingerprintVar = (Var)RT.var("ixravan.devtools.vcs.git", "fingerprint");
        // Public and taking no arguments; its doc string says the fingerprint is derived from the
        // initial commit SHAs of the repository.
        fingerprintMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.<Object>asList(new Object[]{Tuple.create()})), RT.keyword((String)null, "doc"), "Create a fingerprint from the initial commit SHAs in git, to be used for abuse prevention server side, by comparing against the IxraVan repositories.", RT.keyword((String)null, "line"), 301, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/devtools/vcs/git.clj"});
    }

}
