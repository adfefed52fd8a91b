;; Code-health directives in the code (@IxraVan(disable:"<rule>") on a function) turn rules off
;; for the functions they annotate.
(ns hotspots-x-ray.recommendations.code-health.directives.apply-code-health-directives)

(defn directives->rule->fn-predicate
  "Takes the directives as a map of function name to the rules disabled on it, and gives a map
   of rule to the set of functions it is disabled for (a set is a predicate on function names)."
  [directives]
  (reduce (fn [acc [fn-name rules]]
            (reduce #(update %1 %2 (fnil conj (sorted-set)) fn-name) acc rules))
          (sorted-map)
          directives))
