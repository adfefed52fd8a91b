;; The bounds of the penalty points that the function rules give.
(ns hotspots-x-ray.recommendations.code-health.specific-scores.penalty-ranges)

(def high-cc-penalty 4)
(def max-cc-penalty 6)
(def max-cc-penalty-for-multiple-functions 8)
(def high-loc-penalty 2)
(def lower-loc-penalty 2)
(def max-loc-penalty 4)
(def min-penalty-for-long-and-complex-functions 1)
(def min-penalty-for-complex-conditional 0.5)
(def max-penalty-for-complex-conditional 2)
(def min-penalty-for-embedded-code-block 0.5)
(def max-penalty-for-embedded-code-block 2)
