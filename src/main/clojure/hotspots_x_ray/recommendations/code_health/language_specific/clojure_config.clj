;; Builds Clojure-specific code health settings by overlaying a custom penalty weight lookup and
;; fixed size and complexity limits onto caller-supplied default thresholds.
(ns hotspots-x-ray.recommendations.code-health.language-specific.clojure-config
  (:require [hotspots-x-ray.recommendations.code-health.rule-weights :as rule-weights]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as penalty-type]))

;; Default rule weights with Clojure-specific weights for the module and file size penalties.
(def ^:private rule->clojure-penalty-weight
  ;; Later maps win, so only these two penalty types change weight (0.5 and 0.8) and every other
  ;; rule keeps its default.
  (merge
    rule-weights/rule->penalty-weight
    {penalty-type/functions-in-single-module 0.5
     penalty-type/loc-in-single-file         0.8}))

(defn ->clojure-specific-thresholds
  [default-penalty-point-thresholds]
  ;; Merge order lets these literals override same-named default keys, while unlisted keys pass
  ;; through unchanged; the weight map works as a function because Clojure maps are callable on a
  ;; key.
  (merge
    default-penalty-point-thresholds
    {:penalty-weight-fn rule->clojure-penalty-weight}
    {:god-function-loc                          50
     :dear-god-function-loc                     200
     :many-functions                            100
     :max-consecutive-assertion-statements      6
     :many-large-assertion-blocks               4
     :god-function-cc                           8
     :dear-god-function-cc                      30
     :large-file-loc                            400
     :really-large-file-loc                     2000
     :gigantic-file-loc                         4000}))
