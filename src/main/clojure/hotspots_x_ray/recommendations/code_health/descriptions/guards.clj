;; Picks a result by calling guard functions in order until one passes.
(ns hotspots-x-ray.recommendations.code-health.descriptions.guards)

; Takes [guard result] pairs and returns the result of the first pair
; whose zero-arity guard returns a truthy value, or nil if none does.
(defn report-matching-condition [guard-result-pairs]
  (some
   ;; A passing guard paired with a nil result is skipped, so later pairs are still tried.
   (fn [[g r]] (if (g) r nil))
   guard-result-pairs))
