;; Builds the code-health finding for duplicated code in a module. report-duplication pairs three
;; predicates with finding maps that share one description and differ in title, then hands the
;; pairs to guard/report-matching-condition. The function list in the text comes from
;; fns-with-duplicated-code when the analysis details have it, else from legacy named-clones
;; markup, else from a generic sentence with the clone count. A describe method gives the shared
;; description and fix text for the code-duplication penalty type.
(ns hotspots-x-ray.recommendations.code-health.descriptions.code-duplication
  (:require [hotspots-x-ray.recommendations.code-health.rules :as rules]
            [hotspots-x-ray.recommendations.code-health.descriptions.shared-vocabulary :as vocabulary]
            [hotspots-x-ray.recommendations.code-health.descriptions.guards :as guard]
            [hotspots-x-ray.recommendations.code-health.descriptions.formatting :as formatting]
            [hotspots-x-ray.recommendations.code-health.descriptions.delta-description-multi-protocol :refer [describe]]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as penalty-types]))

(def ^:private duplication-description
  (str "Duplicated code often leads to code that's harder to change since the same logical change has to be done "
       "in multiple functions. More duplication gives lower code health."))

(defn- legacy-fns-with-duplicated-code
  "The legacy case to handle old analyses without fns-with-duplicated-code"
  [{:keys [named-clones] :as _details}]
  ;; Returns nil when named-clones is absent, so duplication-details-from falls through to its
  ;; generic sentence.
  (when named-clones (formatting/named-offenders-as-code-markup named-clones)))

(defn- fns-with-duplicated-code
  [description-context {:keys [fns-with-duplicated-code] :as details}]
  ;; Newer analysis details carry fns-with-duplicated-code. Older ones carry only named-clones,
  ;; which the legacy branch handles.
  (if fns-with-duplicated-code
    (formatting/linked-functions description-context (fn [_] nil) fns-with-duplicated-code)
    (legacy-fns-with-duplicated-code details)))

(defn- duplication-details-from
  [description-context {:keys [n-clones] :as details}]
  ;; If neither list exists, the result is the count sentence, for example "the following 3
  ;; functions have similar code" when n-clones is 3.
  (if-let [fns-with-duplicated-code (fns-with-duplicated-code description-context details)]
    fns-with-duplicated-code
    (str "Inspecto performs a copy-paste detection, and the following "
         n-clones
         " functions have similar code to other functions inside the file.")))

;; Shared by every report-duplication finding and by the describe method, so one edit changes both.
(def ^:private duplication-fix
  (str "A certain degree of duplicated code might be acceptable. "
       "The problems start when it is the same behavior that is "
       "duplicated across the functions in the module, ie. a violation of the "
       "Don't Repeat Yourself (DRY) principle. DRY violations lead to "
       "code that is changed together in predictable patterns, which is both expensive and risky. "
       "DRY violations can be identified using Inspecto's "
       "X-Ray analysis to detect clusters of change coupled functions with high code similarity."
       " [Read More](https://vendor.example/blog/software-revolution-part3/)"
       "\n\n"
       "Once you have identified the similarities across functions, look to extract and "
       "encapsulate the concept that varies into its own function(s). These shared abstractions "
       "can then be re-used, which minimizes the amount of duplication and simplifies change."))

;; The short description names the functions of fns-with-duplicated-code, or gives the legacy
;; named-clones markup. When neither exists, str renders nil as empty, so the short description
;; ends after the colon.
(defn- describe-duplication
  [description-context details]
  {:where (str "The module contains " (:n-clones details) " functions with similar structure.")
   :description duplication-description
   :functions (duplication-details-from description-context details)
   :short-description (str "Duplication in the functions: " (if-let [fns (:fns-with-duplicated-code details)]
                                                              (formatting/named-offenders-for-max-functions-to-report fns)
                                                              (legacy-fns-with-duplicated-code details)))
   :fix duplication-fix})

(defn report-duplication
  [description-context ths {:keys [active-code-size n-clones]
                            :as details}]
  ;; Each pair holds a zero-argument predicate and a finding map. The order runs from the
  ;; high-degree rule, through the inline size and clone-count check, to the some-code-clones rule.
  (let [interpretations [[(partial rules/high-degree-of-duplication? ths details)
                          ;; Every finding map is built when the vector is created, before any
                          ;; predicate runs, so describe-duplication runs three times per call.
                          (merge (describe-duplication description-context details)
                                 {:title penalty-types/high-degree-of-code-duplication
                                  :category penalty-types/code-duplication
                                  :indication vocabulary/indication-warning})]

                         [#(and (< (:small-file-loc ths) active-code-size)
                                ;; Both comparisons are strict. With small-file-loc 100 and
                                ;; many-code-clones 4, a file of 150 active lines with 5 clones
                                ;; matches, but one with exactly 4 clones does not.
                                (< (:many-code-clones ths) n-clones))
                          (merge (describe-duplication description-context details)
                                 {:title penalty-types/code-duplication
                                  :category penalty-types/code-duplication
                                  :indication vocabulary/indication-warning})]

                         [(partial rules/some-code-clones? ths details)
                          (merge (describe-duplication description-context details)
                                 {:title penalty-types/duplicated-function-blocks
                                  :category penalty-types/code-duplication
                                  :indication vocabulary/indication-warning})]]]
    (guard/report-matching-condition interpretations)))

;; Registers general text for the code-duplication category, without the module-specific counts or
;; function lists that describe-duplication adds.
(defmethod describe penalty-types/code-duplication [_codesmell]
  {:description  duplication-description
   :fix duplication-fix})
