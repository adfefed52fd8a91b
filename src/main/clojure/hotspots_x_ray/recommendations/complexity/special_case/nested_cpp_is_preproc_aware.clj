;; Measures nested complexity of C-style code while taking preprocessor conditional compilation
;; into account, by parsing the same input up to twice with ANTLR. The first sweep parses from the
;; rule for the if-branch of preprocessor conditionals and records whether any else block was seen.
;; Only then does a second sweep parse from the else-branch rule. The two results are merged, and
;; the complexity value is returned as a string.
(ns hotspots-x-ray.recommendations.complexity.special-case.nested-cpp-is-preproc-aware
  (:require [clojure.set :as set]
            [hotspots-x-ray.recommendations.complexity.parser :as cp]
            [hotspots-x-ray.recommendations.complexity.nested-complexity-extractors :as extractor])
  (:import (hotspots_x_ray.languages.nestedcomplexity CStyleNestedComplexityCounter)
           (hotspots_x_ray.languages.generated CStyleNestedComplexityParser CStyleNestedComplexityLexer)))

;; Turns the listener's shape objects into plain maps so that shapes from both sweeps can be
;; compared by value when merged.
(defn- ->line-aware-nesting-shape [shapes]
  (map (fn [shape]
         {:loc        (.linesOfCode shape)
          :depth      (.depth shape)
          :start-line (.startLine shape)})
       shapes))

(defn- integer-nesting-depth [listener]
  {:nested-complexity   (.complexityValue listener)
   :nesting-shape       (->line-aware-nesting-shape (.shapes listener))
   :complex-conditionals (extractor/->complex-conditional (.complexConditionals listener))})

(defn- first-parse-sweep
  "To handle pre-proc directives and conditional compilation."
  [listener]
  (let [first-sweep-result (integer-nesting-depth listener)]
    ;; The flag lets parse-chain decide whether a second sweep is needed.
    (assoc first-sweep-result :has-pre-proc-else-block? (.hasPreProcElseBlock listener))))

(defn- ->expected-result-format [r]
  ;; Drops the internal flag and stringifies the complexity, so 3 becomes "3".
  (update (dissoc r :has-pre-proc-else-block?) :nested-complexity str))

(defn- make-nested-parser [{:keys [result-handler context-fn]}]
  (cp/make-antlr-parser {:lexer-ctor        #(CStyleNestedComplexityLexer. ^org.antlr.v4.runtime.CharStream %)
                         :parser-ctor       #(CStyleNestedComplexityParser. ^org.antlr.v4.runtime.TokenStream %)
                         :context-fn        context-fn
                         :listener-ctor     #(CStyleNestedComplexityCounter.)
                         :result-fetcher-fn result-handler}))

(def ^:private first-sweep-parser (make-nested-parser {:context-fn     #(.pre_proc_if_method %)
                                                       :result-handler first-parse-sweep}))

(def ^:private second-sweep-parser (make-nested-parser {:context-fn     #(.pre_proc_else_method %)
                                                        :result-handler integer-nesting-depth}))

(defn- join-results-from [first-sweep-result second-sweep-result]
  (-> first-sweep-result
      ;; Keeps the deeper sweep's value, so 4 and 6 give 6. Complex conditionals come from the
      ;; first sweep only.
      (update :nested-complexity (partial max (:nested-complexity second-sweep-result)))
      (update :nesting-shape (fn [fr]
                               ;; Shapes with equal loc, depth and start-line found by both sweeps
                               ;; collapse into one before they are sorted by start line.
                               (vec (sort-by :start-line (set/union
                                                           (set fr)
                                                           (set (:nesting-shape second-sweep-result)))))))))

(defn- parse-chain [file-path input]
  (let [first-sweep-result (first-sweep-parser file-path input)]
    ;; Without an else block, the first sweep alone decides the result.
    (if (:has-pre-proc-else-block? first-sweep-result)
      (-> first-sweep-result
          (join-results-from (second-sweep-parser file-path input))
          ->expected-result-format)
      (-> first-sweep-result
          ->expected-result-format))))

(def cstyle-parser parse-chain)
