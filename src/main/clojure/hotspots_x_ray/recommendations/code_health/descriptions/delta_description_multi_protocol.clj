;; Picks a description method by the code smell's :title value.
(ns hotspots-x-ray.recommendations.code-health.descriptions.delta-description-multi-protocol)

(defmulti describe (fn [{:keys [title]}] title))

;; Titles without a matching method return nil.
(defmethod describe :default [_codesmell] nil)
