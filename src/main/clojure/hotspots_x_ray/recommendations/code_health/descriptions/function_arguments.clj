;; Builds the report text for functions that take too many arguments.
;; report-excess-function-arguments pairs two predicates from rules with description maps and
;; passes them to guard/report-matching-condition. The second predicate excludes the case where the
;; first holds, so only the missing-abstraction title can apply when no function exceeds the limit.
;; The describe methods give fixed description and fix text for delta penalties, reusing the same
;; short description and refactoring advice.
(ns hotspots-x-ray.recommendations.code-health.descriptions.function-arguments
  (:require [hotspots-x-ray.recommendations.code-health.descriptions.shared-vocabulary :as vocabulary]
            [hotspots-x-ray.recommendations.code-health.descriptions.guards :as guard]
            [hotspots-x-ray.recommendations.code-health.descriptions.delta-description-multi-protocol :refer [describe]]
            [hotspots-x-ray.recommendations.code-health.descriptions.formatting :as formatting]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as penalty-types]
            [hotspots-x-ray.recommendations.code-health.rules :as rules]
            [hotspots-x-ray.recommendations.code-health.rule-weights :as rule-weights]
            [hotspots-x-ray.recommendations.code-health.supported-languages :as supported-languages]
            [medley.core :as m]))

(def ^:private excess-function-arguments-refactoring
  (str "Start by investigating the responsibilities of the function. Make sure it doesn't do too many things, "
       "in which case it should be split into smaller and more cohesive functions. "
       "Consider the refactoring [INTRODUCE PARAMETER OBJECT](https://refactoring.com/catalog/introduceParameterObject.html) to encapsulate arguments that refer to "
       "the same logical concept."))

;; When any function exceeds the limit, this gives the count of offenders; otherwise it names the
;; single function with the most arguments, e.g. "parse with 5 arguments".
(defn- summarize-total [{:keys [fns-with-many-args max-arg-name max-args]}]
  (if (seq fns-with-many-args)
    (str "This file has " (count fns-with-many-args) " functions that exceed the maximum number of arguments.")
    (str max-arg-name " with " max-args " arguments")))

(defn- linked-named-offenders
  [description-context {:keys [fns-with-many-args]}]
  ;; Returns an empty vector when there are no offenders, so :functions is always a sequence; each
  ;; linked entry is labelled with its own argument count.
  (if (seq fns-with-many-args)
    (formatting/linked-functions description-context
                                 (fn [{:keys [n-args]}] (str "Arguments = " n-args))
                                 fns-with-many-args)
    []))

(def ^:private short-description
  (str "Functions with many arguments indicate either a) low cohesion where the function has too many responsibilities, "
       "or b) a missing abstraction that encapsulates those arguments."))

(defn- describe-threshold
  [language-name threshold]
  (str "The threshold for the " language-name " language is "
       threshold " function arguments."))

;; Reads only :fn-args from details, and only :language-metadata and :max-fn-args from thresholds.
;; The same map backs both report titles, and they differ only in :title.
(defn- describe-excess-function-arguments
  [description-context
   {:keys [language-metadata] :as ths}
   {:keys [fn-args] :as details}]
  {:where              (summarize-total fn-args)
   :functions          (linked-named-offenders description-context fn-args)
   :description        (str short-description
                            "\n\n"
                            (describe-threshold (:language-name language-metadata) (:max-fn-args ths)))
   :short-description  (str "Excess arguments in: "
                            (formatting/named-offenders-for-max-functions-to-report (:fns-with-many-args fn-args))
                            " "
                            short-description)
   :fix excess-function-arguments-refactoring})

(defn report-excess-function-arguments
  [description-context ths details]
  ;; Each entry is [zero-argument predicate, description map]; partial with all arguments supplied
  ;; yields a thunk, like the #() below. Both description maps are built up front, whichever
  ;; predicate holds.
  (let [potential-issues [[(partial rules/any-excess-arguments? ths details)
                           (merge (describe-excess-function-arguments description-context ths details)
                                  {:title penalty-types/excess-function-arguments
                                   :category penalty-types/excess-function-arguments
                                   :indication vocabulary/indication-warning})]
                          [#(and (rules/missing-fn-arg-abstraction? ths details)
                                 (not (rules/any-excess-arguments? ths details)))
                           (merge (describe-excess-function-arguments description-context ths details)
                                  {:title penalty-types/missing-function-argument-abstraction
                                   :category penalty-types/excess-function-arguments
                                   :indication vocabulary/indication-warning})]]]
    (guard/report-matching-condition potential-issues)))

;; Delta input carries only a file name and a threshold. The language is derived from the file
;; name, and a missing threshold is shown as the text "<unknown>".
(defmethod describe penalty-types/excess-function-arguments
  [{:keys [file-name threshold]
    :or {threshold "<unknown>"}}]
  {:description (str short-description
                     "\n\n"
                     (describe-threshold (formatting/filename->language file-name) threshold))
   :fix excess-function-arguments-refactoring})

;; Indexes the described rule weights by :name and returns the matching :rationale. The index is
;; rebuilt on every call, and an unknown name yields nil.
(defn- rule-rationale
  [rule-name]
  (:rationale (get (m/index-by :name rule-weights/described-rule-weights)
                   rule-name)))

;; The input is ignored; the description is taken from the rule-weights rationale rather than the
;; local short description.
(defmethod describe penalty-types/missing-arguments-abstractions
  [_raw-delta-interpretation]
  {:description (rule-rationale penalty-types/missing-arguments-abstractions)
   :fix excess-function-arguments-refactoring})
