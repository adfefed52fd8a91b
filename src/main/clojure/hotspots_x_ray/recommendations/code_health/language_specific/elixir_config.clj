;; Builds Elixir code-health thresholds by reusing the Erlang thresholds and adding
;; embedded-code-block line limits.
(ns hotspots-x-ray.recommendations.code-health.language-specific.elixir-config
  (:require [hotspots-x-ray.recommendations.code-health.language-specific.erlang-config :as erlang-config]))

(defn ->elixir-specific-thresholds
  [default-penalty-point-thresholds]
  ;; These two keys win over any same-named Erlang values, because merge lets later maps override
  ;; earlier ones.
  (merge
    (erlang-config/->erlang-specific-thresholds default-penalty-point-thresholds)
    {:large-emdedded-code-block-warning-loc 100,
     :large-emdedded-code-block-alert-loc 600}))
