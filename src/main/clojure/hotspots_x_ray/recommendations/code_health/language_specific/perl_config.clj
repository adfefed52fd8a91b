;; Adapts the shared code-health thresholds and rule weights for Perl by overriding the bumpy-road
;; weight and several size and complexity limits.
(ns hotspots-x-ray.recommendations.code-health.language-specific.perl-config
  (:require [hotspots-x-ray.recommendations.code-health.rule-weights :as rule-weights]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as penalty-type]))

(def ^:private rule->perl-penalty-weight
  ;; Later maps win in merge, so bumpy-road takes 0.4 while every other rule keeps its shared
  ;; weight.
  (merge rule-weights/rule->penalty-weight
         {penalty-type/bumpy-road 0.4}))

(defn ->perl-specific-thresholds [default-penalty-point-thresholds]
  ;; The defaults come first, so each key listed here replaces the caller's value and unlisted keys
  ;; pass through unchanged.
  (merge
    default-penalty-point-thresholds
    {:penalty-weight-fn               rule->perl-penalty-weight}
    {:large-data-declarations-delta-loc     800
     :many-primitives                       15
     :god-function-loc                      80
     :dear-god-function-cc                  150
     :cc-mean                               5
     :lcom4-suspected-low-cohesion          5
     :lcom4-low-cohesion                    5}))
