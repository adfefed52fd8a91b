;; Tests the developer-tool helpers: environment lookup, user errors with exit codes, git wrappers
;; run on a temporary repository, parsing of git status output, and reading reported errors back.
;; Git calls run in a temporary directory through with-sh-dir, and the working tree is built,
;; changed and committed step by step, so each assertion depends on the steps before it.
(ns ixravan.devtools.devtools-test
  (:require [clojure.java.io :as io]
            [clojure.java.shell :as shell]
            [clojure.test :refer [deftest is testing]]
            [ixravan.devtools.errors :as errors]
            [ixravan.devtools.os :as os]
            [ixravan.devtools.vcs.git :as git]
            [ixravan.errors.reporting-policy :as reporting])
  (:import (java.nio.file Files)
           (java.nio.file.attribute FileAttribute)))

(defn- temp-dir [] (.toFile (Files/createTempDirectory "devtools" (make-array FileAttribute 0))))

(deftest os-and-user-errors
  ;; An unset variable falls back to the given default.
  (is (= "fallback" (os/env-string "SURELY_NOT_SET_ANYWHERE_42" "fallback")))
  (is (boolean? (os/is-windows?)))
  ;; :validation-error becomes exit code 2 in the ex-data.
  (let [e (try (errors/throw-at-user-with-code "Bad input" :validation-error) (catch Exception e e))]
    (is (= ["Bad input" 2] [(ex-message e) (:exit-code (ex-data e))]))))

;; Stages deletions too, and commits with an inline identity so the commit doesn't depend on the
;; machine's git config.
(defn- commit! [msg]
  (git/git "add" "-A")
  (git/git "-c" "user.name=t" "-c" "user.email=t@example.org" "commit" "-q" "-m" msg))

(deftest git-helpers-on-a-temporary-repository
  (let [dir (temp-dir)
        write! #(spit (io/file dir %1) %2)]
    (shell/with-sh-dir (str dir)
      ;; -b main names the branch that current-branch then reports.
      (git/git "init" "-q" "-b" "main")
      (write! "keep.c" "int a;\n")
      (write! "old.c" "int b;\nint c;\nint d;\n")
      (write! "gone.c" "int e;\n")
      (commit! "first")
      (is (= "main" (git/current-branch)))
      ;; The short hash is a prefix of the full one.
      (is (= (git/head-commit) (subs (git/head-commit-long) 0 (count (git/head-commit)))))
      (is (= 64 (count (git/fingerprint))))
      ;; Four kinds of change: keep.c modified, old.c renamed with git mv, gone.c deleted, added.c
      ;; left untracked.
      (write! "keep.c" "int a2;\n")
      (git/git "mv" "old.c" "new.c")
      (io/delete-file (io/file dir "gone.c"))
      (write! "added.c" "int f;\n")
      (testing "working-tree changes with status and contents"
        (let [changes (git/changed-files)
              by-name #(first (filter (fn [c] (= % (get-in c [:file-info :file-name]))) changes))]
          ;; Renames are listed by their new name and the untracked file is included.
          (is (= #{"keep.c" "new.c" "gone.c" "added.c"} (set (map (comp :file-name :file-info) changes))))
          (is (= ["int a;\n" "int a2;\n"] (map :content ((juxt :old :new) (by-name "keep.c")))))
          (is (nil? (:old (by-name "added.c"))))
          (is (nil? (:new (by-name "gone.c"))))
          ;; The renamed file's :old :name ends with the old path.
          (is (re-find #"/old.c$" (get-in (by-name "new.c") [:old :name])))))
      (testing "statuses and a file at a ref"
        (commit! "second")
        ;; Between two commits the statuses are M, R, D and A.
        (is (= #{["M" "keep.c"] ["R" "new.c"] ["D" "gone.c"] ["A" "added.c"]}
               (set (map (juxt :status #(get-in % [:file-info :file-name]))
                         (git/changed-files :branch-a "HEAD~1" :branch-b "HEAD")))))
        ;; A path in ref:file form reads the file as it was at that ref.
        (is (= "int a;\n" (:content (git/->ruleset-compatible-name-and-content {:path "HEAD~1:keep.c"}))))
        ;; A path with :file-content comes back as given; the private function is reached through
        ;; its var.
        (is (= {:file-name "x.c" :file-content "int x;\n"} (#'git/file-or-git-ref {:path "x.c" :file-content "int x;\n"}))))
      ;; A failing git command throws ExceptionInfo whose message contains the command.
      (is (thrown-with-msg? clojure.lang.ExceptionInfo #"git show" (git/git "show" "nosuchref:keep.c"))))))

(deftest name-status-and-submodules
  (is (= [{:status "M" :old {:file-name "a.c"} :new {:file-name "a.c"}}
          {:status "A" :old nil :new {:file-name "b c.c"}}
          {:status "R" :old {:file-name "x.c"} :new {:file-name "y.c"}}
          {:status "R" :old {:file-name "p.c"} :new {:file-name "q.c"}}
          {:status "D" :old {:file-name "d.c"} :new nil}]
         ;; Short-status lines (" M", "??", "R  p -> q") and tab-separated lines (R100 with a
         ;; score) both parse; ?? becomes A and a name with a space stays whole.
         (git/parse-name-status " M a.c\n?? b c.c\nR100\tx.c\ty.c\nR  p.c -> q.c\nD\td.c\n")))
  (is (= [{:status "A" :old nil :new {:file-name ".gitmodules"}} {:status "A" :old nil :new {:file-name "src/x.c"}}]
         ;; The .gitmodules diff names libs/sub as a submodule path, so that added entry is removed
         ;; while .gitmodules itself stays.
         (git/ignore-added-submodules*
           (git/parse-name-status "A\t.gitmodules\nA\tlibs/sub\nA\tsrc/x.c")
           "+[submodule \"sub\"]\n+\tpath = libs/sub\n+\turl = ../sub\n"))))

(deftest errors-and-warnings-are-read-back-from-the-file
  (let [dir (temp-dir)
        context {:analysis-path-fn #(str (io/file dir %))}]
    ;; With no errors file yet the result is [].
    (is (= [] (reporting/reported-errors (:analysis-path-fn context))))
    (reporting/report-error context {:description "parse failed" :stack-trace (Exception. "boom")})
    (reporting/report-error context {:description "no git" :remedy "install git"})
    (reporting/report-warning context {:description "slow"})
    (let [entries (reporting/reported-errors (:analysis-path-fn context))]
      (is (= [["ERROR" "parse failed"] ["ERROR" "no git"] ["WARNING" "slow"]]
             (map (juxt :category :description) entries)))
      ;; The Exception was stored as printed stack trace text, which includes its message.
      (is (re-find #"boom" (:stack-trace (first entries)))))))
