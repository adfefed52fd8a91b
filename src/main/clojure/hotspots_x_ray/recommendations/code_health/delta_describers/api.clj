;; Three multimethods dispatch on category alone, so each code-health category can supply its own
;; change details, description and threshold.
(ns hotspots-x-ray.recommendations.code-health.delta-describers.api)

(defmulti change-details (fn [_context category _change-type] category))

(defmulti change-description (fn [_context category _change-type] category))

(defmulti threshold (fn [_context category] category))

;; Categories with no method of their own get empty details, and nil for description and threshold.
(defmethod change-details :default [_context _category _change-type] [])
(defmethod change-description :default [_context _category _change-type] nil)
(defmethod threshold :default [_context _category] nil)
