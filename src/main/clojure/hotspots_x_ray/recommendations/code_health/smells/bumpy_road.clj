;; The Bumpy Road smell: functions with several chunks of nested conditional logic.
(ns hotspots-x-ray.recommendations.code-health.smells.bumpy-road)

(defn has-bumps?
  "True when some function has bumps nested at least as deep as the threshold, or when legacy
   data names a worst bump."
  [{:keys [min-bump-nesting-level-of-interest]} {:keys [bumps-by-severity worst-bump]}]
  (boolean (or (some #(<= (or min-bump-nesting-level-of-interest 0) (:nesting % 0)) bumps-by-severity)
               (and (empty? bumps-by-severity) (:bumps worst-bump)))))
