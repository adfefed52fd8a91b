;; Describes how brain methods change between an old and a new version of the code, for the
;; brain-method penalty. Each version's complex functions are filtered down to those that the
;; function rules name as brain methods. Both lists go to change-details* with a callback that
;; labels each old/new pair as introduced, fixed or unchanged and adds a readable sentence.
(ns hotspots-x-ray.recommendations.code-health.delta-describers.brain-method
  (:require [hotspots-x-ray.recommendations.code-health.delta-describers.api :as api]
            [hotspots-x-ray.recommendations.code-health.delta-describers.common :as c]
            [hotspots-x-ray.recommendations.code-health.specific-scores.function-rules :as function-rules]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as p]))

(defn- brain-methods
  [ths code-properties]
  ;; A set acts as a predicate here: it returns the name when it is a member, and nil otherwise.
  (let [brain-method-name? (set (function-rules/names-of-brain-methods ths
                                                                      code-properties))
        brain-method? #(brain-method-name? (:name %))]
    (filter brain-method?
            (:complex-functions code-properties))))

(defn- description
  [change-type old-fn new-fn]
  ;; A fixed method has a nil new-fn, so its name falls back to the old one.
  (let [name (or (:name new-fn)
                 (:name old-fn))]
    ;; Because this case has no default clause, any other change type throws an
    ;; IllegalArgumentException.
    (case change-type
      "fixed" (format "%s is no longer a brain method" name)
      "introduced" (format "%s is a brain method" name)
      "unchanged" (format "%s is a brain method" name))))

(defn- change-details
  [ths old-code new-code]
  (c/change-details* (brain-methods ths old-code)
                     (brain-methods ths new-code)
                     (fn [old-fn new-fn]
                       ;; A nil side means the method is not a brain method in that version.
                       (let [change-type (cond
                                           (nil? old-fn) "introduced"
                                           (nil? new-fn) "fixed"
                                           :else "unchanged")]
                         {:change-type change-type
                          :description (description change-type old-fn new-fn)}))))

(defmethod api/change-details p/brain-method
  [{:keys [ths old-code new-code]} _category _change-type]
  (change-details ths old-code new-code))
