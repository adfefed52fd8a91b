;; Builds the code-health finding for modules where string-typed function arguments dominate.
;; report-string-heavy-functions lets the rules decide whether the file qualifies and, through the
;; guard, yields a warning naming the share of string arguments. The describe method renders the
;; same text and fix for a delta penalty that carries its own value.
(ns hotspots-x-ray.recommendations.code-health.descriptions.string-heavy-functions
  (:require [hotspots-x-ray.recommendations.code-health.descriptions.shared-vocabulary :as vocabulary]
            [hotspots-x-ray.recommendations.code-health.descriptions.delta-description-multi-protocol :refer [describe]]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as penalty-types]
            [hotspots-x-ray.recommendations.code-health.rules :as rules]
            [hotspots-x-ray.recommendations.code-health.descriptions.guards :as guard]))

;; Scales a ratio to a whole percentage, e.g. 0.4567 becomes 45.67 and rounds to 46.
(defn- ratio->percentage [r]
  (-> r
      (* 100)
      (float)
      (Math/round)))

(defn- description [value]
  (str
    "String is a generic type that fail to capture the constraints of the domain object it represents. "
    "In this module, "
    ;; Numbers are taken as ratios, and anything else, such as the "<unknown>" default, is inserted
    ;; unchanged.
    (if (number? value) (ratio->percentage value) value)
    " % of "
    "all function arguments are string types."))

(def ^:private fix (str
                     "Heavy string usage indicates a missing domain language. "
                     "Introduce data types that encapsulate the semantics. "
                     "For example, a user_name is better represented as a constrained "
                     "User type rather than a pure string, which could be anything."))

(defn- describe-string-heavy-functions [_ths details]
  {:where       vocabulary/all-functions-in-a-file
   :description (description (rules/string-arguments-ratio-in details))
   :fix         fix})

(defn report-string-heavy-functions [ths details]
  (guard/report-matching-condition
    [[(partial rules/string-heavy-arguments? ths details)
      (merge
        (describe-string-heavy-functions ths details)
        {:title     penalty-types/string-heavy-function-arguments
         :category  penalty-types/string-heavy-function-arguments
         :indication vocabulary/indication-warning})]]))

;; When the penalty map has no :value key, the text reads "<unknown> %".
(defmethod describe penalty-types/string-heavy-function-arguments
  [{value :value :or {value "<unknown>"}}]
  {:description (description value)
   :fix         fix})
