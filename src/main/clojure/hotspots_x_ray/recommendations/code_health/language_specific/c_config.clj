;; Builds C code-health thresholds by taking caller-supplied defaults and overriding the penalty
;; weight lookup and three limits.
(ns hotspots-x-ray.recommendations.code-health.language-specific.c-config
  (:require [hotspots-x-ray.recommendations.code-health.rule-weights :as rule-weights]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as penalty-type]))

;; Default penalty weights with a lower weight for bumpy-road.
(def ^:private rule->c-penalty-weight
  ;; Later maps win in merge, so only bumpy-road's weight becomes 0.5 and every other rule keeps
  ;; its shared weight.
  (merge rule-weights/rule->penalty-weight {penalty-type/bumpy-road 0.5}))

(defn ->c-specific-thresholds
  [default-penalty-point-thresholds]
  ;; Maps merge left to right, so these entries replace matching default keys; the weight map works
  ;; as the weight function because Clojure maps are callable.
  (merge default-penalty-point-thresholds
         {:penalty-weight-fn rule->c-penalty-weight}
         {;; --- Override differing thresholds ---

          ;; Primitives
          :many-primitives 20

          ;; Ratio of primitive function arguments
          :primive-fn-args-ratio 0.6

          ;; Functions per module
          :many-functions 110}))
