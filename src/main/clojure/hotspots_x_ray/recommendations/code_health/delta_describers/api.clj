;; Three multimethods dispatch on category alone, so each code-health category can supply its own
;; change details, description and threshold.
(ns hotspots-x-ray.recommendations.code-health.delta-describers.api)

(defmulti change-details (fn [-context category -change-type] category))

(defmulti change-description (fn [-context category -change-type] category))

(defmulti threshold (fn [-context category] category))

;; Categories with no method of their own get empty details, and nil for description and threshold.
(defmethod change-details :default [-context -category -change-type] [])
(defmethod change-description :default [-context -category -change-type] nil)
(defmethod threshold :default [-context -category] nil)
