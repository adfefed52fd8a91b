;; Turns the nesting listeners' Java objects into the plain maps that the analysis keeps.
(ns hotspots-x-ray.recommendations.complexity.nested-complexity-extractors)

(defn ->complex-conditional [conditionals]
  (map (fn [c]
         {:start-line (.startLine c)
          :end-line   (.endLine c)
          :branches   (.branches c)})
       conditionals))

(defn ->nesting-shape [shapes]
  (map (fn [shape]
         {:loc        (.linesOfCode shape)
          :depth      (.depth shape)
          :start-line (.startLine shape)})
       shapes))
