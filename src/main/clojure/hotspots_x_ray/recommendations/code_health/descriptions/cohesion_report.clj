;; Builds the cohesion finding for one file from its LCOM4 cohesion value. `report` first checks
;; through `rules` whether cohesion should be computed for the file's size and name. It then hands
;; `guard/report-matching-condition` a list of zero-argument predicates, each paired with a finding
;; map. Those predicates cover good cohesion, potentially low cohesion and low cohesion. The
;; `describe` method gives the generic text for the low-cohesion penalty type.
(ns hotspots-x-ray.recommendations.code-health.descriptions.cohesion-report
  (:require [hotspots-x-ray.recommendations.code-health.specific-scores.function-rules :as function-rules]
            [hotspots-x-ray.recommendations.code-health.rules :as rules]
            [hotspots-x-ray.recommendations.code-health.descriptions.guards :as guard]
            [hotspots-x-ray.recommendations.code-health.descriptions.delta-description-multi-protocol :refer [describe]]
            [hotspots-x-ray.recommendations.code-health.descriptions.shared-vocabulary :as vocabulary]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as penalty-types]))

(def ^:private low-cohesion-description
  (str "Cohesion is a measure of how well the elements in a file belong together. "
       "IxraVan measures cohesion using the LCOM4 metric (Lack of Cohesion Measure). "
       "With LCOM4, the functions inside a module are related if a) they access the same data members, or "
       "b) they call each other. "
       "High Cohesion is desirable as it means that all functions are related and likely to represent the same responsibility. "
       "Low Cohesion is problematic since it means that the module contains multiple behaviors. Low Cohesion leads to "
       "code that's harder to understand, requires more tests, and very often become a coordination magnet for developers."))

(def ^:private low-cohesion-fix
  (str "Look to modularize the code by splitting the file into more cohesive units; functions that belong together "
       "should still be located together. A common refactoring is [EXTRACT CLASS](https://refactoring.com/catalog/extractClass.html)."))

;; Praise text for a file whose functions all form one related group; only `n-functions` from the
;; stats is used.
(defn- describe-high-cohesion [{:keys [n-functions] :as _details}]
  {:where vocabulary/class-design
   :description low-cohesion-description
   :fix (str "The file has " n-functions " functions that seem to be related. That's good -- keep it that way.")})

;; True when cohesion is above the hard threshold and above 1. For example, with a threshold of 3,
;; a cohesion of 4 is low while 3 is not.
(defn low-cohesion?
  [{:keys [lcom4-low-cohesion] :as _ths}
   {:keys [cohesion] :as _stats}]
  (and
    (> cohesion lcom4-low-cohesion)
    (< 1 cohesion)))

;; Covers the band from 2 up to and including the suspected threshold. With a threshold of 3,
;; cohesion 2 or 3 matches, 4 does not.
(defn potentially-low-cohesion?
  [{:keys [lcom4-suspected-low-cohesion] :as _ths}
   {:keys [cohesion] :as _stats}]
  (and
    (>= lcom4-suspected-low-cohesion cohesion)
    (< 1 cohesion)))

(defn- summarize-cohesion-issue [{:keys [cohesion n-functions] :as _details}]
  ;; Exact counts are shown up to 10. For example, cohesion 4 with 12 functions reads "at
  ;; least 4 different responsibilities amongst its 12 functions".
  (if (<= cohesion 10)
    (str "The module has at least " cohesion " different responsibilities amongst its " n-functions " functions.")
    (str "The module has more than 10 different responsibilities amongst its " n-functions " functions.")))

(defn- describe-low-cohesion [details]
  ;; The same summary serves as the short description and as the lead of the fix text.
  (let [summmarized (summarize-cohesion-issue details)]
    {:where vocabulary/class-design
     :description low-cohesion-description
     :short-description summmarized
     :fix (str summmarized "\n\n" low-cohesion-fix)}))

(defn report
  [file-name
   ths
   {:keys [cohesion active-code-size] :as stats}]
  ;; Gives nil when cohesion is not computed for this file.
  (if (rules/should-calculate-cohesion? ths active-code-size file-name)
    (guard/report-matching-condition
      [[#(and (= 1 cohesion)
              (not (function-rules/complex-function-exists? ths stats)))
        (merge {:title penalty-types/good-cohesion
                :indication vocabulary/indication-good}
               (describe-high-cohesion stats))]

       [(partial potentially-low-cohesion? ths stats)
        (merge {:title penalty-types/potentially-low-cohesion
                :category penalty-types/low-cohesion
                :indication vocabulary/indication-problem}
               (describe-low-cohesion stats))]

       [(partial low-cohesion? ths stats)
        (merge {:title penalty-types/low-cohesion
                :category penalty-types/low-cohesion
                :indication vocabulary/indication-problem}
               (describe-low-cohesion stats))]])
    nil))

;; Generic low-cohesion text with no file-specific numbers.
(defmethod describe penalty-types/low-cohesion [_code-smell]
  {:description low-cohesion-description
   :fix low-cohesion-fix})
