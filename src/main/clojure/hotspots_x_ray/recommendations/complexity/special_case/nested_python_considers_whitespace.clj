;; Finds nesting depth, nesting shapes and complex conditionals for Python functions by parsing the
;; whole file once with the ANTLR Python 3 grammar and walking the tree with a counting listener.
;; The public function reduces each function record's name to its last dotted segment, looks that
;; name up in the per-function results, and attaches depth, shape and conditionals. Names with no
;; match get depth 0 and empty lists.
(ns hotspots-x-ray.recommendations.complexity.special-case.nested-python-considers-whitespace
  (:require [hotspots-x-ray.diagnostics.parse-errors :as parse-errors]
            [hotspots-x-ray.recommendations.complexity.nested-complexity-extractors :as extractor])
  (:import [hotspots_x_ray.diagnostics PersistentParseErrorListener]
           [hotspots_x_ray.languages.nestedcomplexity PythonNestedComplexityCounter]
           [org.antlr.v4.runtime.tree ParseTreeWalker]
           [hotspots_x_ray.languages.generated Python3Parser Python3Lexer]
           [org.antlr.v4.runtime CommonTokenStream ANTLRInputStream]))

(defn- parse-nested-python [file-path input]
  (let [file-stream (ANTLRInputStream. input)
        lexer (Python3Lexer. file-stream)
        tokens (CommonTokenStream. lexer)
        ^Python3Parser parser (Python3Parser. tokens)
        walker (ParseTreeWalker.)
        listener (PythonNestedComplexityCounter.)
        error-listener (PersistentParseErrorListener.)]
    ;; Removing the default listeners first means only the persistent listener added next records
    ;; syntax errors.
    (.removeErrorListeners lexer)
    (.removeErrorListeners parser)
    (.addErrorListener parser error-listener)
    ;; The walk from the file_input rule fills the counter; every accessor read below depends on it
    ;; having run.
    (.walk walker listener (.file_input parser))
    (let [result (.functionsWithDepth listener)
          nesting-shape (extractor/->nesting-shape (.shapes listener))
          conditionals (extractor/->complex-conditional (.complexConditionals listener))]
      (parse-errors/trace-potential-errors file-path error-listener)
      (.removeErrorListeners parser)
      {:fn-complexity result :nesting-shape nesting-shape :conditionals conditionals})))

(defn- complexity-shapes-of [fn-complexity unqualified-py-fn-name]
  ;; Unmatched names fall back to zero depth and empty shapes, so every kept function still gets
  ;; all three keys.
  (if-let [r (get fn-complexity unqualified-py-fn-name)]
    {:depth (.depth r)
     :shapes (.shapes r)
     :conditionals (.conditionals r)}
    {:depth 0
     :shapes []
     :conditionals []}))

(defn- conditionals-with-metadata
  "Python is a special case since we parse the whole file at once, not function by function
   like in other languages. Consequently, later steps of the analysis don't have to adust
   from relative (line number inside a function) to line numbers.
   Indicate that property by adding a meta data tag here."
  [conditionals]
  (map #(assoc % :absolute-line-numbers true) (extractor/->complex-conditional conditionals)))

(defn parse-nested-python-complexity-for [file-path input functions]
  (let [{:keys [fn-complexity]} (parse-nested-python file-path input)
        complexity-or-default (partial complexity-shapes-of fn-complexity)]
    (->> functions
         ;; For example, "Outer.inner" and "inner" both yield "inner". A name whose last character
         ;; is not a word character, such as "f()", yields nil and is dropped by the next step.
         (map #(assoc % :unqualified-py-fn-name (second (re-find #"\.?(\w+)$" (:name %)))))
         (remove #(nil? (:unqualified-py-fn-name %)))
         (map (fn [{unqualified-py-fn-name :unqualified-py-fn-name :as v}]
                (let [{:keys [depth shapes conditionals]} (complexity-or-default unqualified-py-fn-name)]
                  (-> v
                      ;; Depth is stored as a string, such as 0 becoming "0".
                      (assoc :nested-complexity (str depth))
                      (assoc :nesting-shape (extractor/->nesting-shape shapes))
                      (assoc :complex-conditionals (conditionals-with-metadata conditionals))))))
         ;; The helper key is only used for lookup and is removed before the records are returned.
         (map #(dissoc % :unqualified-py-fn-name)))))
