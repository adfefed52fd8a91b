;; The default code-health thresholds: every key that the rules and descriptions read. The
;; language-specific configs merge their own values over these.
(ns hotspots-x-ray.recommendations.code-health.code-health-thresholds
  (:require [hotspots-x-ray.recommendations.code-health.rule-weights :as rule-weights]))

;; Every key here must match exactly what the rules and descriptions read from the thresholds map,
;; including spellings such as :primive-fn-args-ratio, or the lookup gives nil. The three file-size
;; values make three separate size bands: 1000–2999 is large, 3000–5999 is really large and 6000 or
;; more is gigantic. :penalty-weight-fn is called by review-content as (f category 1.0).
(def default-thresholds
  {:god-function-cc 9
   :dear-god-function-cc 50
   :god-function-loc 70
   :dear-god-function-loc 200
   :nested-complexity-of-interest 4
   :min-bump-nesting-level-of-interest 2
   :complex-conditional-max-branches-warning 2
   :complex-conditional-max-branches-alert 4
   :max-fn-args 4
   :max-ctor-args 5
   :mean-fn-args 4
   :many-functions 75
   :main-body-cc 4
   :cc-mean 4
   :median-fn-loc 30.0
   :lcom4-low-cohesion 4
   :lcom4-suspected-low-cohesion 2
   :primive-fn-args-ratio 0.3
   :string-fn-args-ratio 0.39
   :many-primitives 10
   :large-file-loc 1000
   :really-large-file-loc 3000
   :gigantic-file-loc 6000
   :small-file-loc 100
   :many-code-clones 4
   :large-data-declarations-delta-loc 500
   :max-consecutive-assertion-statements 4
   :many-large-assertion-blocks 2
   :large-emdedded-code-block-warning-loc 15
   :large-emdedded-code-block-alert-loc 30
   :knowledge-loss-for-former-contributors-warning 50
   :ownership-for-one-developer-warning 80
   :functions-to-exclude-from-cohesion #{}
   :penalty-weight-fn rule-weights/rule->penalty-weight
   :default-rules-overriden? false
   :overridden-thresholds []})
