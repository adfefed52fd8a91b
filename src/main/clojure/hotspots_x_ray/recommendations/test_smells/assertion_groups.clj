;; Test smells in groups of assertions: large and duplicated assertion blocks.
(ns hotspots-x-ray.recommendations.test-smells.assertion-groups)

(def threshold-for-many-assertion-clones 2)

(defn large-assertion-blocks? [{:keys [many-large-assertion-blocks]} {:keys [assertions]}]
  (<= many-large-assertion-blocks (get assertions :n-large-assertion-blocks 0)))

(defn duplicated-assertion-blocks? [_ths {:keys [assertions]}]
  (<= threshold-for-many-assertion-clones (count (:fns-with-duplicated-assertions assertions))))
