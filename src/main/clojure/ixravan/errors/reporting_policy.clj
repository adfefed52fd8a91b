;; Appends error and warning entries to an EDN vector kept in errors.edn under the analysis path,
;; and reads them back. Each write holds a process-wide monitor and then a lock on a channel to the
;; file, and under both it reads the whole file, conjoins one entry and rewrites it. A Throwable
;; given as :stack-trace is turned into its printed stack trace text before it is stored.
(ns ixravan.errors.reporting-policy
  (:require [clojure.edn :as edn]
            [clojure.java.io :as io]
            [ixravan.util.locks.file-lock-impl :as file-lock])
  (:import (java.io StringWriter PrintWriter)))

(def ^:private error-category "ERROR")
(def ^:private warning-category "WARNING")

(def ^:private errors-file-name "errors.edn")

(def ^:private local-lock (Object.))

(defn- ->error-log-entry [category {:keys [description remedy stack-trace] :as _details}]
  {:category category
   :description description
   :remedy remedy
   :stack-trace (if (instance? Throwable stack-trace)
                  ;; Printing into a StringWriter makes the entry hold plain text; any value that
                  ;; is not a Throwable, nil included, is stored as given.
                  (let [w (StringWriter.)]
                    (.printStackTrace ^Throwable stack-trace (PrintWriter. w))
                    (str w))
                  stack-trace)})

(defn- known-errors-from
  "Read known errors from file - call only with lock taken!"
  [destination]
  ;; A missing or empty file counts as no entries and gives []; otherwise the whole file is parsed
  ;; as one EDN value.
  (let [content (when (.exists (io/file destination)) (slurp destination))]
    (if (seq content) (edn/read-string content) [])))

(defn- with-lock-persist-to-file
  "Persisting errors to file must be thread safe.
   Use a local lock and make sure everything is:
   - realized before taking the lock,
   - persisted when releasing the lock"
  [analysis-path-fn log-entry]
  (let [destination (str (analysis-path-fn errors-file-name))]
    ;; The monitor serialises threads of this process; the file lock below is then held while the
    ;; file is read and rewritten.
    (locking local-lock
      (with-open [channel (file-lock/file-channel destination)
                  _file-lock (.lock channel)]
        ;; The whole vector is rewritten, so with two stored entries this write leaves a vector of
        ;; three.
        (spit destination (pr-str (conj (known-errors-from destination) log-entry)))))))

(defn reported-errors [analysis-path-fn]
  ;; Reads take only the monitor, not the file lock, so they wait only for writers in this process.
  (locking local-lock
    (known-errors-from (str (analysis-path-fn errors-file-name)))))

(defn- persist-to-file [{:keys [analysis-path-fn] :as _context} category {:keys [description] :as details}]
  (with-lock-persist-to-file analysis-path-fn (->error-log-entry category details)))

(defn report-error [context {:keys [description stack-trace] :as details}]
  (persist-to-file context error-category details))

(defn report-warning [context {:keys [description stack-trace] :as details}]
  (persist-to-file context warning-category details))
