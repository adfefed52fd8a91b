;; Builds Go-specific code-health settings by layering a Go penalty-weight table and fixed Go
;; limits over the caller's default thresholds.
(ns hotspots-x-ray.recommendations.code-health.language-specific.go-config
  (:require [hotspots-x-ray.recommendations.code-health.rule-weights :as rule-weights]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as penalty-type]))

(def ^:private rule->go-penalty-weight
  ;; Later maps win in merge, so only the bumpy-road weight differs from the shared table.
  (merge rule-weights/rule->penalty-weight
         {penalty-type/bumpy-road 0.5}))

(defn ->go-specific-thresholds
  [default-penalty-point-thresholds]
  ;; Keys in the literal maps replace the same keys from the defaults.
  (merge default-penalty-point-thresholds
         {:penalty-weight-fn rule->go-penalty-weight}
         {:many-primitives 15
          :primive-fn-args-ratio 0.4
          :god-function-loc 80
          :dear-god-function-cc 150
          :cc-mean 5}))
