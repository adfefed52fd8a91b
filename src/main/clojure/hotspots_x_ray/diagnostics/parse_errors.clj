;; Warns about the syntax errors that a parse ran into. The parse still gives its result; the
;; warning, given once per file, tells that the result may be incomplete.
(ns hotspots-x-ray.diagnostics.parse-errors
  (:require [clojure.string :as string]))

(def ^:private warned-files (atom #{}))

(defn trace-potential-errors
  [file-path error-listener]
  (let [errors (.errors error-listener)]
    (when (and (seq errors)
               (not (contains? (first (swap-vals! warned-files conj file-path)) file-path)))
      (binding [*out* *err*]
        (println (str "Warning: parse errors in " file-path ": "
                      (string/join "; " (map #(str "line " (.line %) ":" (.position %) " " (.message %))
                                             errors))))))))
