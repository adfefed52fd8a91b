(ns ixravan.devtools.vcs.git
  (:require [clojure.java.io :as io]
            [clojure.java.shell :as shell]
            [clojure.string :as str]
            [ixravan.devtools.errors :as errors]
            [ixravan.devtools.os :as os])
  (:import (java.io File)
           (java.security MessageDigest)))

(defn- git-raw [& args]
  (apply shell/sh "git" args))

(defn git
  "Execute git and throw an exception on non-zero result."
  [& args]
  (let [{:keys [exit out err]} (apply git-raw args)]
    (if (zero? exit)
      out
      ;; Keyword arguments, such as shell/sh options, are left out of the message; the exit code
      ;; and stderr go into ex-data.
      (throw (ex-info (str "git " (str/join " " (remove keyword? args)) " failed: " (str/trim err))
                      {:exit exit :err err})))))

(defn available? []
  ;; A missing git binary makes shell/sh throw, which is reported as unavailable instead of
  ;; propagating.
  (try (zero? (:exit (git-raw "--version")))
       (catch Exception _ false)))

(defn- content-of
  "Get contents from ref (git show), slurp from stdin or (working-dir/)file-name"
  [{:keys [file-name ref working-dir stdin file-content] :as _file-info}]
  ;; Precedence: content given directly, then the file at a ref via git show ref:path run in
  ;; working-dir, then stdin, then the file on disk, relative to working-dir when set.
  (cond
    file-content file-content
    ref (shell/with-sh-dir (or working-dir shell/*sh-dir*) (git "show" (str ref ":" file-name)))
    stdin (slurp *in*)
    :else (slurp (if working-dir (io/file working-dir file-name) (io/file file-name)))))

(defn inside-git-working-tree?
  "Returns true if the current directory is in a git working tree."
  []
  ;; Uses git-raw, so outside a repository the non-zero exit does not throw; the output is simply
  ;; not "true".
  (= "true" (str/trim (:out (git-raw "rev-parse" "--is-inside-work-tree")))))

(defn repo-path []
  (str/trim (git "rev-parse" "--show-toplevel")))

(defn working-dir []
  ;; Falls back to the JVM's start directory when no shell directory is bound.
  (or shell/*sh-dir* (System/getProperty "user.dir")))

(defn head-commit []
  (str/trim (git "rev-parse" "--short" "HEAD")))

(defn head-commit-long []
  (str/trim (git "rev-parse" "HEAD")))

(defn current-branch []
  (str/trim (git "rev-parse" "--abbrev-ref" "HEAD")))

(defn build-context
  "This context is expected to be passed to several code health analysis functions."
  []
  ;; Outside a working tree only the working directory is recorded, since the other git queries
  ;; would throw.
  (if (inside-git-working-tree?)
    {:repo-path (repo-path) :working-dir (working-dir) :head-commit (head-commit) :branch (current-branch)}
    {:working-dir (working-dir)}))

;; Captures a status code, skipping one optional leading space, and the rest of the line as paths.
(def ^:private name-status-regex #"\s?([^\s]+)\s+(.+)")

(defn- parse-name-status-line
  "Handle some of the more common status code combinations defined in
  https://git-scm.com/docs/git-status#_short_format"
  [line]
  ;; Example: "R100\told\tnew" gives status "R100" and paths split on the tab into old and new;
  ;; porcelain " M a.clj" gives status "M". Lines that don't match give nil and are dropped.
  (when-let [[_ status paths] (re-matches name-status-regex line)]
    (let [[old-name new-name] (str/split paths #"\t| -> ")
          code (subs status 0 1)]
      ;; Only the first status character counts: R100 is a rename, ?? an added file, and any other
      ;; code, such as M or T, a modification of the same name.
      (case code
        "R" {:status "R" :old {:file-name old-name} :new {:file-name new-name}}
        ("A" "?") {:status "A" :old nil :new {:file-name old-name}}
        "D" {:status "D" :old {:file-name old-name} :new nil}
        {:status "M" :old {:file-name old-name} :new {:file-name old-name}}))))

(defn parse-name-status [git-output]
  (->> (str/split-lines git-output)
       (remove str/blank?)
       (keep parse-name-status-line)))

(defn- assoc-if-not-nil
  "Used for associng a value to a sub-key in a map, but only if the first key is not nil."
  [change-set ks value]
  ;; Skips a nil side, so added files get no :old keys and deleted files no :new keys.
  (if (get change-set (first ks))
    (assoc-in change-set ks value)
    change-set))

(defn- has-gitmodule-addition? [name-status-seq]
  (some #(= ".gitmodules" (get-in % [:new :file-name])) name-status-seq))

(defn- gitmodule-paths [gitmodules-diff]
  (->> (str/split-lines gitmodules-diff)
       ;; Picks "path = value" lines, with or without a leading + from diff output, trimming spaces
       ;; around the value.
       (keep #(second (re-matches #"^\+?\s*path\s*=\s*(.+?)\s*$" %)))
       set))

(defn ignore-added-submodules*
  [name-status-with-gitmodule gitmodules-diff]
  (let [submodule? (gitmodule-paths gitmodules-diff)]
    ;; Only additions (no old side) whose path is listed as a submodule are dropped; modified and
    ;; deleted entries stay.
    (remove #(and (nil? (:old %)) (submodule? (get-in % [:new :file-name])))
            name-status-with-gitmodule)))

(defn- ignore-added-submodules! [name-status-with-gitmodule]
  (if (has-gitmodule-addition? name-status-with-gitmodule)
    ;; .gitmodules is read from disk at the repo root, and only when it appears on the new side of
    ;; some change.
    (ignore-added-submodules* name-status-with-gitmodule (slurp (io/file (repo-path) ".gitmodules")))
    name-status-with-gitmodule))

(defn- git-changes-command
  "Depending on our input options, we're using different strategies for getting a diff output.
  If no parameters are given, we're getting the changed files by running `git status --porcelain`
  otherwise we use `git diff --name-status` with the optional parameters."
  [{:keys [staged branch-a branch-b]}]
  ;; staged takes precedence; with only branch-a the diff is against the working tree, with both it
  ;; is between the two refs.
  (cond
    staged ["diff" "--name-status" "--staged"]
    branch-a (cond-> ["diff" "--name-status" branch-a] branch-b (conj branch-b))
    :else ["status" "--porcelain" "--untracked-files=all"]))

(defn- git-ref-names
  "Returns a sequence of changed files.
  The items in the sequence are a map of:
    :old => Info about the previous revision. :file-name is the old name in case of a rename, nil if an
            added file - otherwise it's the same as :new :file-name.
    :new => Info about the current file or nil if deleted.

    Both :old and :new is a map with keys
    :file-name => parsed name from the git command above
    :ref => git ref for the file (ifapplicable)
    :working-dir => root of the file (repo path)"
  [{:keys [staged branch-a branch-b] :as opts}]
  (let [root (repo-path)
        old-ref (or branch-a "HEAD")
        new-ref (cond staged "" branch-b branch-b)]
    (->> (apply git (git-changes-command opts))
         parse-name-status
         ignore-added-submodules!
         (map #(-> %
                   (assoc-if-not-nil [:old :ref] old-ref)
                   (assoc-if-not-nil [:old :working-dir] root)
                   (assoc-if-not-nil [:new :working-dir] root)
                   (cond-> new-ref (assoc-if-not-nil [:new :ref] new-ref)))))))

(defn- normalize-path
  "Make sure to use front-slashes for Windows file paths as well"
  [path]
  (str/replace (str path) "\\" "/"))

(defn- make-relative-repo-root [{:keys [file-name working-dir]} repo-path]
  ;; Both paths are canonicalized before relativize so symlinks and .. segments don't skew the
  ;; repo-relative result.
  (let [file (.getCanonicalFile (if working-dir (io/file working-dir file-name) (io/file file-name)))]
    (normalize-path (.relativize (.toPath (.getCanonicalFile (io/file repo-path))) (.toPath file)))))

(defn- ->ruleset-compatible-name
  "For the custom code-health-rules to work when inside a git working tree, we need to prepend the file name with
   the virtual repo root - AND in the case of non-git-referenced files, we also need to make sure that the name
   returned is relative to the repo-path (otherwise rules might not match as expected)"
  [{:keys [file-name working-dir ref] :as file-info}]
  (let [root (repo-path)]
    ;; Example: repo root /work/app and file src/a.clj give "app/src/a.clj". Names from a ref are
    ;; already repo-relative from git, so only their separators are normalized.
    (str (.getName (io/file root)) "/"
         (if ref (normalize-path file-name) (make-relative-repo-root file-info root)))))

(defn- cs-internal-name [file-info]
  ;; Outside a working tree there is no repo root to prefix, so the name is kept as given with
  ;; forward slashes.
  (if (inside-git-working-tree?)
    (->ruleset-compatible-name file-info)
    (normalize-path (:file-name file-info))))

(defn- ruleset-compatible-name-and-content
  "Take a structure with :keys [file-name ref working-dir] and return a structure suited for
  internal use, with :name including virtual repo root for custom code health rules."
  [file-info]
  {:name (cs-internal-name file-info)
   :content (content-of file-info)})

(defn- ->internal-format
  "Transforms to a format containing both the contents to be analysed and a file-info map
  in the format expected by the code-health-review function."
  [{:keys [old new status]}]
  {:status status
   :file-info (or new old)
   :old (some-> old ruleset-compatible-name-and-content)
   :new (some-> new ruleset-compatible-name-and-content)})

(defn changed-files
  "Get the changes from git and return a list of {:old {} :new {}} describing the revisions
  to compare - including their contents"
  [& opts]
  ;; Options come as keyword pairs, e.g. (changed-files :staged true).
  (map ->internal-format (git-ref-names (apply hash-map opts))))

(defn- split-ref [git-ref]
  ;; Splits at the first colon: "HEAD:src/a.clj" gives ["HEAD" "src/a.clj"]; nil when there is no
  ;; colon or either part is empty.
  (when-let [[_ ref path] (re-matches #"([^:]+):(.+)" git-ref)]
    [ref path]))

(defn- file-type-error []
  (errors/throw-at-user-with-code "Give a path, or a file type for content on stdin." :validation-error))

(defn- file-or-git-ref
  "Returns a file-name with optional working-dir or git ref. See also git-ref-names."
  [{:keys [path file-name file-content] :as _opts}]
  ;; A Windows drive path such as C:\x would otherwise split into ref "C"; drive paths are only
  ;; recognized when running on Windows.
  (let [windows-path? (and (os/is-windows?) (re-find #"^[A-Za-z]:[\\/]" (str path)))
        [ref ref-path] (when (and path (not windows-path?)) (split-ref path))]
    ;; Direct content wins, then a ref:path form read with git show from the repo root, then a
    ;; plain path.
    (cond
      file-content {:file-name (or file-name path) :file-content file-content}
      ref {:file-name ref-path :ref ref :working-dir (repo-path)}
      :else {:file-name path})))

(defn ->ruleset-compatible-name-and-content
  "Resolves a given file path (or file-type for stdin) to a 'file-info' map suitable for internal analysis.
  Throws an exception if path and file-type both are nil."
  [{:keys [path file-type] :as opts}]
  (cond
    path (ruleset-compatible-name-and-content (file-or-git-ref opts))
    file-type (let [file-name (str "stdin." file-type)]
                {:name file-name :content (content-of {:file-name file-name :stdin true})})
    :else (file-type-error)))

(defn fingerprint
  "Create a fingerprint from the initial commit SHAs in git, to be used for abuse prevention server side."
  []
  ;; Root commits (those with no parents) are sorted so the hash does not depend on the order git
  ;; lists them; a history can have several.
  (let [shas (sort (str/split-lines (str/trim (git "rev-list" "--max-parents=0" "HEAD"))))
        digest (.digest (MessageDigest/getInstance "SHA-256") (.getBytes (str/join "\n" shas) "UTF-8"))]
    ;; Each digest byte becomes two lowercase hex digits, giving a 64-character string.
    (apply str (map #(format "%02x" %) digest))))
